/*
 * Stand-in for the app's web service, written from the app's calls: home (banners, areas, hot goods), the
 * category tree, goods lists, search, goods info, comments, favourites and the cart. Each public method
 * answers the operation of the same name. Goods rows marked Work = "1" are users' own designs (works):
 * they are not sold in the shop lists but can be put in the cart and ordered.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.WebService.Req;

import static standin.WebService.array;
import static standin.WebService.fail;
import static standin.WebService.now;
import static standin.WebService.obj;
import static standin.WebService.ok;
import static standin.WebService.page;
import static standin.WebService.pageReply;
import static standin.WebService.str;

final class Catalogue {

    private Catalogue() {
    }

    /** The goods' level-1, 2, 3 category ids and product fields come from its product. */
    static String of(Store st, JsonObject goods, String productKey) {
        return str(st.product(str(goods, "ProductId")), productKey);
    }

    /** A goods row as the goods lists show it; Favorite is the given user's flag ("0" when no user). */
    static JsonObject goodsRow(Req r, JsonObject g, String userId) {
        Store st = r.st;
        JsonObject designer = st.user(str(g, "UserId"));
        String goodId = str(g, "GoodId");
        return obj("GoodId", goodId, "GoodName", str(g, "GoodName"), "GoodUrl", r.url(str(g, "Image")),
                "DiscountPrice", str(g, "DiscountPrice"), "MarkPrice", str(g, "MarkPrice"),
                "Favorite", st.where(st.favorites, "UserId", userId, "GoodId", goodId).isEmpty() ? "0" : "1",
                "UserName", Store.shownName(designer), "HeadUrl", r.url(str(designer, "Head")),
                "ProductId", str(g, "ProductId"), "ProductName", of(st, g, "ProductName"),
                "CategoryName", str(st.category(of(st, g, "CategoryId3")), "Name"));
    }

    /** Goods on sale (not works), newest first, filtered by category ids / product id ("-1" or "" = any). */
    private static List<JsonObject> onSale(Store st, String c1, String c2, String c3, String productId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : st.goods) {
            if (!"1".equals(str(g, "Work")) && any(c1, of(st, g, "CategoryId1")) && any(c2, of(st, g, "CategoryId2"))
                    && any(c3, of(st, g, "CategoryId3")) && any(productId, str(g, "ProductId"))) {
                rows.add(g);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    static boolean any(String filter, String value) {
        return filter.isEmpty() || "-1".equals(filter) || filter.equals(value);
    }

    private static JsonArray goodsRows(Req r, List<JsonObject> goods, String userId) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods) {
            a.add(goodsRow(r, g, userId));
        }
        return a;
    }

    private static JsonObject categoryRow(Req r, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("Photo");
        o.addProperty("CatePhotoUrl", r.url(str(c, "Photo")));
        return o;
    }

    /** Child categories of a parent, in display order. */
    private static List<JsonObject> children(Store st, String parent) {
        List<JsonObject> rows = st.where(st.categories, "ParentCategoryId", parent);
        rows.sort((a, b) -> Integer.compare(a.get("DisplaySequence").getAsInt(), b.get("DisplaySequence").getAsInt()));
        return rows;
    }

    /** Lower-case {categoryid, categoryname} rows, as the custom pages read them. */
    static JsonArray idNames(List<JsonObject> categories) {
        JsonArray a = new JsonArray();
        for (JsonObject c : categories) {
            a.add(obj("categoryid", str(c, "CategoryId"), "categoryname", str(c, "Name")));
        }
        return a;
    }

    public static Object GetBannerHomeList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject b : r.st.banners) {
            a.add(obj("PictureUrl", r.url(str(b, "Picture")), "LinkUrl", r.link(str(b, "Link"))));
        }
        return a;
    }

    /** Home areas: the level-2 categories of phone cases and T-shirts. */
    public static Object GetCategory2HomeList(Req r) {
        JsonArray a = new JsonArray();
        for (String top : new String[]{"15", "16"}) {
            for (JsonObject c : children(r.st, top)) {
                a.add(categoryRow(r, c));
            }
        }
        return a;
    }

    public static Object GetGoodsHomeList(Req r) {
        List<JsonObject> hot = r.st.where(onSale(r.st, "", "", "", ""), "Hot", "1");
        return ok("", "listtable", goodsRows(r, hot, ""));
    }

    /** Level-2 categories of a top category, each with its level-3 ones. */
    public static Object GetCategoryST(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : children(r.st, r.plain())) {
            JsonObject row = idNames(Collections.singletonList(c)).get(0).getAsJsonObject();
            row.add("category3", idNames(children(r.st, str(c, "CategoryId"))));
            a.add(row);
        }
        return ok("", "catename", a);
    }

    public static Object GetGoodsList(Req r) {
        List<JsonObject> rows = onSale(r.st, r.s("CategoryId1"), r.s("CategoryId2"), r.s("CategoryId3"), r.s("ProductId"));
        return ok("", "listtable", goodsRows(r, page(rows, r.i("intPageIndex", 1), r.i("intPageSize", 10)), r.s("UserId")));
    }

    /** Goods whose name, product name or model (level-3 category) contains the words. */
    public static Object SearchData(Req r) {
        Store st = r.st;
        String words = r.s("productName").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : onSale(st, "", "", "", "")) {
            String text = str(g, "GoodName") + " " + of(st, g, "ProductName") + " " + str(st.category(of(st, g, "CategoryId3")), "Name");
            if (!words.isEmpty() && text.toLowerCase().contains(words.toLowerCase())) {
                rows.add(g);
            }
        }
        JsonArray found = goodsRows(r, page(rows, r.i("intPageIndex", 1), r.i("intPageSize", 10)), r.s("UserId"));
        JsonObject o = found.size() == 0 ? fail(rows.isEmpty() ? "没有找到相关商品" : "没有更多数据了") : ok("");
        o.add("listtable", found);
        return o;
    }

    public static Object GetGoodsInfo(Req r) {
        Store st = r.st;
        JsonObject g = st.goods(r.s("goodid"));
        if (g == null) {
            return fail("商品不存在");
        }
        JsonObject o = goodsRow(r, g, r.s("userid"));
        o.addProperty("MessageCode", "1");
        o.addProperty("Message", "");
        o.addProperty("Description", str(g, "Description"));
        o.addProperty("Version", of(st, g, "ProductName"));
        o.addProperty("Isfavorite", str(o, "Favorite"));
        o.addProperty("size", of(st, g, "Size"));
        return o;
    }

    public static Object GetCategoriesSeCond(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : r.st.where(r.st.categories, "Depth", "2")) {
            a.add(categoryRow(r, c));
        }
        return ok("", "listtable", a);
    }

    public static Object GetCategoriesNext(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : children(r.st, r.plain())) {
            a.add(categoryRow(r, c));
        }
        return ok("", "listtable", a);
    }

    public static Object GetProductByCateid(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject p : r.st.where(r.st.products, "CategoryId3", r.plain())) {
            a.add(obj("ProductId", str(p, "ProductId"), "ProductName", str(p, "ProductName")));
        }
        return ok("", "listproduct", a);
    }

    // ---- comments ----

    public static Object GetCommentList(Req r) {
        Store st = r.st;
        List<JsonObject> all = st.where(st.comments, "GoodId", r.s("GoodId"));
        Collections.reverse(all);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : page(all, r.i("intPageIndex", 1), r.i("intPageSize", 10))) {
            JsonObject u = st.user(str(c, "UserId"));
            rows.add(obj("ComContent", str(c, "ComContent"), "CreateDate", str(c, "CreateDate"),
                    "NickName", WebService.opt(u, "NickName"), "UserName", str(u, "UserName"), "HeadUrl", r.url(str(u, "Head"))));
        }
        return ok("", "TotalCount", all.size(), "comlist", array(rows));
    }

    /** Comments on the goods of an order; the order is then completed. */
    public static Object AddCommentList(Req r) {
        Store st = r.st;
        JsonObject order = st.find(st.orders, "OrderNo", r.s("orderno"));
        JsonArray table = r.json().has("ctable") ? r.json().getAsJsonArray("ctable") : new JsonArray();
        int added = 0;
        for (JsonElement e : table) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "ComContent").trim().isEmpty() && st.goods(str(c, "GoodId")) != null && st.user(str(c, "UserId")) != null) {
                st.comments.add(obj("CommentId", st.newId(), "GoodId", str(c, "GoodId"), "UserId", str(c, "UserId"),
                        "ComContent", str(c, "ComContent").trim(), "CreateDate", now("yyyy-MM-dd'T'HH:mm:ss"),
                        "orderno", r.s("orderno")));
                added++;
            }
        }
        if (added == 0) {
            return fail("请填写评价内容");
        }
        if (order != null && ("7".equals(str(order, "OrderStatus")) || "11".equals(str(order, "OrderStatus")))) {
            order.addProperty("OrderStatus", "10");
        }
        return ok("评价成功");
    }

    // ---- favourites ----

    public static Object AddFavorite(Req r) {
        Store st = r.st;
        if (st.user(r.s("UserId")) == null) {
            return fail("请先登录");
        }
        if (st.goods(r.s("GoodId")) == null) {
            return fail("商品不存在");
        }
        if (st.where(st.favorites, "UserId", r.s("UserId"), "GoodId", r.s("GoodId")).isEmpty()) {
            st.favorites.add(obj("FavoriteId", st.newId(), "UserId", r.s("UserId"), "GoodId", r.s("GoodId"),
                    "Remark", r.s("Remark")));
        }
        return ok("收藏成功");
    }

    public static Object DeleteFavorite(Req r) {
        List<JsonObject> rows = r.st.where(r.st.favorites, "UserId", r.s("UserId"), "GoodId", r.s("GoodId"));
        r.st.favorites.removeAll(rows);
        return rows.isEmpty() ? fail("未收藏该商品") : ok("取消收藏成功");
    }

    public static Object MyFavoriteList(Req r) {
        Store st = r.st;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : st.where(st.favorites, "UserId", r.s("UserID"))) {
            JsonObject g = st.goods(str(f, "GoodId"));
            rows.add(0, obj("FavoriteId", str(f, "FavoriteId"), "GoodId", str(f, "GoodId"), "Remark", str(f, "Remark"),
                    "GoodName", str(g, "GoodName"), "GoodUrl", r.url(str(g, "Image"))));
        }
        return pageReply("listtable", rows, r.i("intPageIndex", 1), r.i("intPageSize", 10));
    }

    // ---- cart ----

    /** Adds to the user's cart line of the same goods and size, or makes a new line. */
    static void addToCart(Store st, String userId, String goodId, int quantity, String size) {
        JsonObject line = st.find(st.where(st.cart, "UserId", userId, "GoodId", goodId), "Size", size);
        if (line != null) {
            line.addProperty("Quantity", String.valueOf(Integer.parseInt(str(line, "Quantity")) + quantity));
        } else {
            st.cart.add(obj("ShopCardId", st.newId(), "UserId", userId, "GoodId", goodId, "Quantity", String.valueOf(quantity),
                    "Size", size));
        }
    }

    /** From the goods page, from a work's page, or (album) with the product id in GoodId. */
    public static Object AddShopCart(Req r) {
        Store st = r.st;
        JsonObject g = st.goods(r.s("GoodId"));
        if (g == null && st.product(r.s("GoodId")) != null) {
            g = st.goods(str(st.product(r.s("GoodId")), "GoodId"));
        }
        int quantity = r.i("Quantity", 1);
        if (st.user(r.s("UserId")) == null) {
            return fail("请先登录");
        }
        if (g == null) {
            return fail("商品不存在");
        }
        if (quantity < 1) {
            return fail("请选择购买数量");
        }
        addToCart(st, r.s("UserId"), str(g, "GoodId"), quantity, r.s("Size"));
        return ok("已加入购物车");
    }

    public static Object MyShopCartList(Req r) {
        Store st = r.st;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject line : st.where(st.cart, "UserId", r.plain())) {
            JsonObject g = st.goods(str(line, "GoodId"));
            rows.add(0, obj("ShopCardId", str(line, "ShopCardId"), "GoodId", str(line, "GoodId"),
                    "ProductId", str(g, "ProductId"), "GoodName", str(g, "GoodName"), "GoodUrl", r.url(str(g, "Image")),
                    "DiscountPrice", str(g, "DiscountPrice"), "MarkPrice", str(g, "MarkPrice"),
                    "ProductName", of(st, g, "ProductName"), "Name", of(st, g, "ProductName"),
                    "Size", str(line, "Size"), "Quantity", str(line, "Quantity"),
                    "BiaoShi", "17".equals(of(st, g, "CategoryId1")) ? "PhotoList" : ""));
        }
        return ok("", "shopcart", array(rows));
    }

    public static Object UpdateShopCart(Req r) {
        JsonObject line = r.st.find(r.st.cart, "ShopCardId", r.s("ShopCardId"));
        if (line == null) {
            return fail("购物车中没有该商品");
        }
        if (r.i("Quantity", 0) < 1) {
            return fail("数量至少为1");
        }
        line.addProperty("Quantity", String.valueOf(r.i("Quantity", 1)));
        return ok("修改成功");
    }

    public static Object DeleteShopCard(Req r) {
        List<JsonObject> rows = r.st.where(r.st.cart, "UserId", r.s("UserId"), "GoodId", r.s("GoodId"));
        r.st.cart.removeAll(rows);
        return rows.isEmpty() ? fail("购物车中没有该商品") : ok("删除成功");
    }
}
