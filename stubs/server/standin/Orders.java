/*
 * Stand-in for the app's web service, written from the app's calls: coupons and orders (add from the cart
 * lines, list by status, detail, cancel, receipt, refund, delete, logistics). Each public method answers
 * the operation of the same name. Order status: 1 unpaid, 2 to review, 3 to ship, 4/5 cancelled, 6 shipped,
 * 7 received, 8 refund asked, 9 refunded, 10 completed, 11 refund refused. Nothing here pays an order.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.WebService.Req;

import static standin.WebService.fail;
import static standin.WebService.money;
import static standin.WebService.now;
import static standin.WebService.num;
import static standin.WebService.obj;
import static standin.WebService.ok;
import static standin.WebService.page;
import static standin.WebService.str;

final class Orders {

    private Orders() {
    }

    // ---- coupons ----

    /** "1" unused, "0" used, "-1" expired (an unused coupon past its end date). */
    private static String couponStatus(JsonObject c) {
        if ("0".equals(str(c, "Status"))) {
            return "0";
        }
        return str(c, "EndDate").compareTo(now(null)) < 0 ? "-1" : "1";
    }

    /** The user's unused coupons whose threshold the amount reaches. */
    private static List<JsonObject> usable(Store st, String userId, double amount) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.where(st.coupons, "UserId", userId)) {
            if ("1".equals(couponStatus(c)) && num(str(c, "ConditionValue")) <= amount) {
                rows.add(c);
            }
        }
        return rows;
    }

    public static Object IsCoupons(Req r) {
        int n = usable(r.st, r.s("UserId"), num(r.s("OrderTotalMoney"))).size();
        return n == 0 ? fail("无可用优惠券") : ok("有" + n + "张可用优惠券");
    }

    public static Object GetMemberCoupons(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : r.st.where(r.st.coupons, "UserId", r.s("UserId"))) {
            if (couponStatus(c).equals(r.s("Status"))) {
                JsonObject row = c.deepCopy();
                row.addProperty("Status", couponStatus(c));
                a.add(row);
            }
        }
        return ok("", "listtable", a);
    }

    // ---- orders ----

    private static double goodsAmount(JsonObject order) {
        double sum = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            sum += num(str(e.getAsJsonObject(), "ItemAdjustedPrice")) * num(str(e.getAsJsonObject(), "Quantity"));
        }
        return sum;
    }

    /** What the order costs: goods + freight - coupon. */
    private static String total(JsonObject order) {
        double freight = num(str(order, "Freight"));
        return money(Math.max(0, goodsAmount(order) + (freight > 0 ? freight : 0) - num(str(order, "CouponValue"))));
    }

    private static int totalGoods(JsonObject order) {
        int n = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            n += Integer.parseInt(str(e.getAsJsonObject(), "Quantity"));
        }
        return n;
    }

    private static JsonArray itemRows(Req r, JsonObject order) {
        JsonArray a = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject g = r.st.goods(str(item, "GoodId"));
            item.addProperty("goodurl", r.url(str(g, "Image")));
            item.addProperty("GoodName", str(g, "GoodName"));
            item.addProperty("ProductName", Catalogue.of(r.st, g, "ProductName"));
            a.add(item);
        }
        return a;
    }

    public static Object AddOrder(Req r) {
        Store st = r.st;
        String userId = r.s("UserId");
        JsonObject address = st.find(st.where(st.addresses, "UserId", userId), "AdressId", r.s("AdressId"));
        JsonArray sent = r.json().has("orderitem") ? r.json().getAsJsonArray("orderitem") : new JsonArray();
        if (st.user(userId) == null) {
            return fail("请先登录");
        }
        if (address == null) {
            return fail("请选择收货地址");
        }
        if (sent.size() == 0) {
            return fail("请选择要购买的商品");
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = st.goods(str(i, "GoodId"));
            int quantity = num(str(i, "Quantity")) >= 1 ? (int) num(str(i, "Quantity")) : 0;
            if (g == null || quantity == 0) {
                return fail("商品信息有误");
            }
            items.add(obj("GoodId", str(g, "GoodId"), "ProductId", str(g, "ProductId"), "Size", str(i, "Size"),
                    "Quantity", String.valueOf(quantity), "ItemListPrice", str(g, "MarkPrice"),
                    "ItemAdjustedPrice", str(g, "DiscountPrice")));
        }
        JsonObject order = obj("OrderNo", now("yyyyMMddHHmmss") + st.newId(), "UserId", userId, "OrderStatus", "1",
                "ordertime", now(null), "AdressId", str(address, "AdressId"), "ShipTo", str(address, "ShipperName"),
                "Mobile", str(address, "ShipperMobile"), "Address", Accounts.fullAddress(st, address),
                "Remark", r.s("Remark"), "Freight", money(num(r.s("Freight")) > 0 ? num(r.s("Freight")) : 0),
                "CouponCode", "", "CouponValue", "0.00", "ShipOrderNumber", "", "RefundRemark", "", "items", items);
        if (!r.s("CouponCode").isEmpty()) {
            JsonObject coupon = st.find(usable(st, userId, goodsAmount(order)), "CouponId", r.s("CouponCode"));
            if (coupon == null) {
                return fail("优惠券不可用");
            }
            coupon.addProperty("Status", "0");
            order.addProperty("CouponCode", r.s("CouponCode"));
            order.addProperty("CouponValue", str(coupon, "CouponValue"));
        }
        st.orders.add(order);
        // What was ordered leaves the cart.
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            st.cart.removeAll(st.where(st.cart, "UserId", userId, "GoodId", str(i, "GoodId"), "Size", str(i, "Size")));
        }
        return ok("订单提交成功", "orderno", str(order, "OrderNo"));
    }

    /** The user's orders, newest first, whose status is in the comma list ("" = all); a bare array. */
    public static Object MyOrderList(Req r) {
        List<String> statuses = Arrays.asList(r.s("Status").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.st.where(r.st.orders, "UserId", r.s("UserId"))) {
            if (r.s("Status").isEmpty() || statuses.contains(str(o, "OrderStatus"))) {
                rows.add(0, o);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : page(rows, r.i("intPageIndex", 1), r.i("intPageSize", 10))) {
            a.add(obj("OrderNo", str(o, "OrderNo"), "OrderStatus", str(o, "OrderStatus"), "TotalGoods", totalGoods(o),
                    "TotalAmount", total(o), "itemlist", itemRows(r, o)));
        }
        return a;
    }

    public static Object GetOrderInfo(Req r) {
        JsonObject o = r.st.find(r.st.orders, "OrderNo", r.plain());
        if (o == null) {
            return fail("订单不存在");
        }
        return ok("", "orderstatus", str(o, "OrderStatus"), "ordertime", str(o, "ordertime"), "OrderTotal", total(o),
                "CouponValue", str(o, "CouponValue"), "ShipTo", str(o, "ShipTo"), "Mobile", str(o, "Mobile"),
                "Address", str(o, "Address"), "ShipOrderNumber", str(o, "ShipOrderNumber"));
    }

    /** Moves an order from one of the given statuses to the next one. */
    private static JsonObject move(Req r, String orderNo, String to, String message, String... from) {
        JsonObject o = r.st.find(r.st.orders, "OrderNo", orderNo);
        if (o == null) {
            return fail("订单不存在");
        }
        if (!Arrays.asList(from).contains(str(o, "OrderStatus"))) {
            return fail("当前订单状态不能进行此操作");
        }
        o.addProperty("OrderStatus", to);
        return ok(message);
    }

    public static Object CancleOrder(Req r) {
        return move(r, r.plain(), "4", "订单已取消", "1");
    }

    public static Object ReceiptGoods(Req r) {
        return move(r, r.plain(), "7", "已确认收货", "3", "6");
    }

    public static Object RefundOrder(Req r) {
        JsonObject reply = move(r, r.s("OrderNo"), "8", "退货申请已提交", "2", "3", "6", "7");
        if ("1".equals(str(reply, "MessageCode"))) {
            r.st.find(r.st.orders, "OrderNo", r.s("OrderNo")).addProperty("RefundRemark", r.s("RefundRemark"));
        }
        return reply;
    }

    public static Object DeleteOrder(Req r) {
        JsonObject order = r.st.find(r.st.orders, "OrderNo", r.plain());
        JsonObject reply = move(r, r.plain(), "0", "订单已删除", "4", "5", "9", "10");
        if ("1".equals(str(reply, "MessageCode"))) {
            r.st.orders.remove(order);
        }
        return reply;
    }

    /** The order's shipping steps as the HTML the logistics page shows. */
    public static Object GetKuaidi100(Req r) {
        JsonObject o = r.st.find(r.st.orders, "OrderNo", r.plain());
        if (o == null) {
            return obj("MessageCode", "0", "Message", "订单不存在", "Content", "<p>订单不存在</p>");
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if (str(o, "ShipOrderNumber").isEmpty()) {
            html.append("<p>暂无物流信息</p>");
        } else {
            html.append("<p>快递单号：").append(str(o, "ShipOrderNumber")).append("</p>");
            for (JsonElement e : o.has("Tracks") ? o.getAsJsonArray("Tracks") : new JsonArray()) {
                html.append("<p>").append(e.getAsString()).append("</p>");
            }
            html.append("<p>收货人：").append(str(o, "ShipTo")).append(" ").append(str(o, "Address")).append("</p>");
        }
        return ok("", "Content", html.append("</body></html>").toString());
    }
}
