/*
 * Stand-in for the app's web service, written from the app's calls: customisation (customisable products,
 * phone-case plates, T-shirt colours, template and material categories and lists, album page templates,
 * the image pre-fetch list), works (saved designs: save, list, info) and album pages (get, save, delete).
 * Each public method answers the operation of the same name. Design categories have a Kind ("template",
 * "material", "photo" = album page templates) and a CategoryId ("1" phone case, "2" T-shirt, "3" album).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.WebService.Req;

import static standin.WebService.array;
import static standin.WebService.fail;
import static standin.WebService.now;
import static standin.WebService.obj;
import static standin.WebService.ok;
import static standin.WebService.page;
import static standin.WebService.pageReply;
import static standin.WebService.str;

final class Custom {

    private Custom() {
    }

    public static Object SGetShowPhotoList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.st.products) {
            if (r.s("categoryid1").equals(str(p, "CategoryId1")) && Catalogue.any(r.s("categoryid2"), str(p, "CategoryId2"))
                    && Catalogue.any(r.s("categoryid3"), str(p, "CategoryId3"))) {
                rows.add(obj("productid", str(p, "ProductId"), "productname", str(p, "ProductName"),
                        "photourl", r.url(str(p, "Photo")), "discountprice", str(p, "DiscountPrice"),
                        "markprice", str(p, "MarkPrice"), "goodid", str(p, "GoodId")));
            }
        }
        return ok("", "listtable", array(page(rows, r.i("intpageindex", 1), r.i("intpagesize", 10))));
    }

    public static Object SGetCategoryList(Req r) {
        Store st = r.st;
        return ok("", "category1", Catalogue.idNames(st.where(st.categories, "Depth", "1")),
                "category2", Catalogue.idNames(st.where(st.categories, "Depth", "2")),
                "category3", Catalogue.idNames(st.where(st.categories, "Depth", "3")));
    }

    /** Level-2 and level-3 categories under a top category. */
    public static Object SGetCategoryListst(Req r) {
        Store st = r.st;
        List<JsonObject> second = st.where(st.categories, "ParentCategoryId", r.plain());
        List<JsonObject> third = new ArrayList<>();
        for (JsonObject c : second) {
            third.addAll(st.where(st.categories, "ParentCategoryId", str(c, "CategoryId")));
        }
        return ok("", "category2", Catalogue.idNames(second), "category3", Catalogue.idNames(third));
    }

    /** Every image the phone-case and T-shirt editors read from the local copies. */
    public static Object GetPhotoList(Req r) {
        Set<String> files = new LinkedHashSet<>();
        for (JsonObject c : r.st.designCates) {
            files.add(str(c, "Photo"));
            files.add(str(c, "Icon"));
        }
        for (JsonObject i : r.st.designItems) {
            files.add(str(i, "Photo"));
            files.add(str(i, "Tpl"));
        }
        for (JsonObject p : r.st.products) {
            for (JsonElement colour : p.has("Colors") ? p.getAsJsonArray("Colors") : new JsonArray()) {
                Collections.addAll(files, colour.getAsString().split(","));
            }
        }
        files.remove("");
        JsonArray a = new JsonArray();
        for (String f : files) {
            a.add(obj("photourl", r.url(f)));
        }
        return ok("", "listphoto", a);
    }

    public static Object GetProductInfo(Req r) {
        JsonObject p = r.st.product(r.plain());
        return p == null ? fail("产品不存在") : ok("", "productname", str(p, "ProductName"), "des", str(p, "Des"),
                "size", str(p, "Size"));
    }

    public static Object SGetPlateImage(Req r) {
        JsonObject p = r.st.product(r.plain());
        return p == null ? fail("产品不存在") : ok("", "photourl", r.url(str(p, "Plate")));
    }

    /** The shirt colours: "front,back" image pairs; the first is the default shirt. */
    public static Object SGetTXuColorImage(Req r) {
        JsonObject p = r.st.product(r.plain());
        JsonArray a = new JsonArray();
        for (JsonElement colour : p != null && p.has("Colors") ? p.getAsJsonArray("Colors") : new JsonArray()) {
            String[] pair = colour.getAsString().split(",");
            a.add(obj("photourl", r.url(pair[0]) + "," + r.url(pair[1]), "productId", r.plain()));
        }
        return p == null ? fail("产品不存在") : ok("", "listphotourl", a);
    }

    private static Object cates(Req r, String kind, String categoryId, String productId) {
        if (r.st.product(productId) == null) {
            return fail("产品不存在");
        }
        JsonArray a = new JsonArray();
        for (JsonObject c : r.st.where(r.st.designCates, "Kind", kind, "CategoryId", categoryId)) {
            a.add(obj("templatecateid", str(c, "Id"), "name", str(c, "Name"), "photourl", r.url(str(c, "Photo")),
                    "TemplatePhotoUrl", r.url(str(c, "Icon"))));
        }
        return ok("", "itemlist", a);
    }

    public static Object SGetTemplateCateList(Req r) {
        return cates(r, "template", r.s("categoryid"), r.s("productid"));
    }

    public static Object SGetMaterialCateList(Req r) {
        return cates(r, "material", r.s("categoryid"), r.s("productid"));
    }

    public static Object SGetPhotoTemplateCateList(Req r) {
        return cates(r, "photo", "3", r.plain());
    }

    private static Object items(Req r, String cateId) {
        JsonArray a = new JsonArray();
        for (JsonObject i : r.st.where(r.st.designItems, "CateId", cateId)) {
            a.add(obj("photourl", r.url(str(i, "Photo")), "TemplateUrl", r.url(str(i, "Tpl"))));
        }
        return ok("", "listphotourl", a);
    }

    public static Object SGetTemplate_New(Req r) {
        return items(r, r.plain());
    }

    public static Object SGetMaterialList_New(Req r) {
        return items(r, r.plain());
    }

    /** The album designer sends {PhotoContentId, TemplateId}. */
    public static Object SGetTemplatePhoto(Req r) {
        return items(r, r.s("TemplateId"));
    }

    // ---- works ----

    /** Saves a design as the user's own goods; with a quantity it also goes to the cart. */
    public static Object SaveWorks(Req r) {
        Store st = r.st;
        JsonObject p = st.product(r.s("productid"));
        if (st.user(r.s("userid")) == null) {
            return fail("请先登录");
        }
        if (p == null) {
            return fail("产品不存在");
        }
        String front = st.saveImage(r.s("frontimage"));
        if (front == null) {
            return fail("没有收到作品图片");
        }
        String id = st.newId();
        st.goods.add(obj("GoodId", id, "Work", "1", "UserId", r.s("userid"), "ProductId", str(p, "ProductId"),
                "GoodName", r.s("goodname").isEmpty() ? str(p, "ProductName") : r.s("goodname"), "Image", front,
                "FrontTemplate", st.saveImage(r.s("fronttemplateimage")), "Back", st.saveImage(r.s("backimage")),
                "BackTemplate", st.saveImage(r.s("backtemplateimage")), "PhotoType", r.s("phototype"),
                "Size", r.s("size"), "DiscountPrice", str(p, "DiscountPrice"), "MarkPrice", str(p, "MarkPrice"),
                "Description", str(p, "Des"), "CreateDate", now(null)));
        if (r.i("quantity", 0) > 0) {
            Catalogue.addToCart(st, r.s("userid"), id, r.i("quantity", 1), r.s("size"));
            return ok("作品已保存并加入购物车");
        }
        return ok("作品已保存");
    }

    /** A work's sizes: the chosen one first, then the product's others. */
    private static String sizes(Store st, JsonObject work) {
        List<String> all = new ArrayList<>();
        for (String s : Catalogue.of(st, work, "Size").split(",")) {
            if (!s.isEmpty()) {
                all.add(s);
            }
        }
        all.remove(str(work, "Size"));
        if (!str(work, "Size").isEmpty()) {
            all.add(0, str(work, "Size"));
        }
        return String.join(",", all);
    }

    private static JsonObject workRow(Req r, JsonObject g) {
        return obj("GoodId", str(g, "GoodId"), "GoodName", str(g, "GoodName"), "GoodUrl", r.url(str(g, "Image")),
                "ProductId", str(g, "ProductId"), "ProductName", Catalogue.of(r.st, g, "ProductName"),
                "Name", Catalogue.of(r.st, g, "ProductName"), "CategoryId1", Catalogue.of(r.st, g, "CategoryId1"),
                "Description", str(g, "Description"), "Size", sizes(r.st, g));
    }

    /** The user's works of one top category, newest first; albums count once the user designed a page. */
    public static Object GetMyWorks(Req r) {
        Store st = r.st;
        String userId = r.s("UserID");
        List<JsonObject> rows = new ArrayList<>();
        if ("17".equals(r.s("CategoryId1"))) {
            for (JsonObject p : st.where(st.products, "CategoryId1", "17")) {
                List<JsonObject> pages = st.where(st.albumWorks, "UserId", userId, "ProductId", str(p, "ProductId"));
                if (!pages.isEmpty()) {
                    rows.add(0, obj("GoodId", str(p, "GoodId"), "GoodName", str(p, "ProductName"),
                            "GoodUrl", r.url(str(pages.get(0), "Composite")), "ProductId", str(p, "ProductId"),
                            "ProductName", str(p, "ProductName"), "Name", str(p, "ProductName"), "CategoryId1", "17",
                            "Description", str(p, "Des")));
                }
            }
        } else {
            for (JsonObject g : st.where(st.goods, "Work", "1", "UserId", userId)) {
                if (Catalogue.of(st, g, "CategoryId1").equals(r.s("CategoryId1"))) {
                    rows.add(0, workRow(r, g));
                }
            }
        }
        return pageReply("listtable", rows, r.i("intPageIndex", 1), r.i("intPageSize", 10));
    }

    public static Object GetMyWorksInfo(Req r) {
        JsonObject g = r.st.goods(r.plain());
        return g == null || !"1".equals(str(g, "Work")) ? fail("作品不存在") : ok("", "works", workRow(r, g));
    }

    // ---- album pages ----

    /** The album's pages; each carries the user's design of it, or nulls when not designed yet. */
    public static Object GetPhotoContent(Req r) {
        Store st = r.st;
        JsonArray a = new JsonArray();
        for (JsonObject p : st.where(st.albumPages, "ProductId", r.s("productid"))) {
            JsonObject w = st.find(st.where(st.albumWorks, "UserId", r.s("userid")), "PhotoContentId", str(p, "PhotoContentId"));
            a.add(obj("photocontentid", str(p, "PhotoContentId"), "productid", str(p, "ProductId"),
                    "photocname", str(p, "Name"), "photocurl", r.url(str(p, "Photo")), "thumbnailurl", r.url(str(p, "Thumb")),
                    "workalbumid", w == null ? null : str(w, "WorkAlbumId"),
                    "workalbumburl", w == null ? null : r.url(str(w, "Front")),
                    "watemplateburl", w == null ? null : r.url(str(w, "Composite"))));
        }
        return ok("", "contentlist", a);
    }

    public static Object SaveWorksPhoto(Req r) {
        Store st = r.st;
        JsonObject page = st.find(st.where(st.albumPages, "ProductId", r.s("productid")), "PhotoContentId", r.s("photocontentid"));
        if (st.user(r.s("userid")) == null) {
            return fail("请先登录");
        }
        if (page == null) {
            return fail("相册页不存在");
        }
        String front = st.saveImage(r.s("frontimage"));
        String composite = st.saveImage(r.s("WaTemplateBUrl"));
        if (front == null || composite == null) {
            return fail("没有收到作品图片");
        }
        st.albumWorks.removeAll(st.where(st.albumWorks, "UserId", r.s("userid"), "PhotoContentId", r.s("photocontentid")));
        st.albumWorks.add(obj("WorkAlbumId", st.newId(), "UserId", r.s("userid"), "ProductId", r.s("productid"),
                "PhotoContentId", r.s("photocontentid"), "Front", front, "Template", st.saveImage(r.s("fronttemplateimage")),
                "Composite", composite));
        return ok("保存成功");
    }

    public static Object DeleteWorksPhoto(Req r) {
        return r.st.albumWorks.remove(r.st.find(r.st.albumWorks, "WorkAlbumId", r.plain())) ? ok("删除成功") : fail("作品不存在");
    }
}
