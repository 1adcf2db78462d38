package com.bm.personaltailor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.personaltailor.activity.AddressManageActivity;
import com.bm.personaltailor.activity.AddressManageChangeActivty;
import com.bm.personaltailor.activity.GoodDetailsActivity;
import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.MyAddAddressActivity;
import com.bm.personaltailor.activity.MyCouponActivity;
import com.bm.personaltailor.activity.MyOrderActivity;
import com.bm.personaltailor.activity.MyPaymentMethodActivity;
import com.bm.personaltailor.activity.MyShopOrderActivity;
import com.bm.personaltailor.activity.OrderDetailActivity;
import com.bm.personaltailor.addressView.SheShiQuDialog;
import com.bm.personaltailor.addressView.WheelView;
import com.bm.personaltailor.app.App;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Store;
import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout, payment, delivery addresses and coupons: from the goods details, the Cart and Mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    private Store st;

    @Before
    public void setUp() {
        Ui.standIn();
        st = WebService.store();
        // Every test starts as user 1; the logged-out test clears the user itself.
        Ui.logIn();
    }

    @Test
    public void addsAGoodsInTheChosenSizeAndOpensTheCartTab() {
        // MainActivity is created and stopped first so the intent the details screen sends back
        // can later reach it through restart and newIntent.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        mainController.pause().stop();
        GoodDetailsActivity details = details("1013");
        Ui.click(details, R.id.tv_size);
        // Turning the size wheel by one row selects L.
        turn(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wheelView), 1);
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("L", Ui.text(details, R.id.tv_size));
        Ui.click(bottomButton(details, R.id.id_good_details_joinShopCar));

        // Adding stores goods 1013 in size L with quantity 1 and starts MainActivity on the Cart
        // tab, now with three lines. The total 276.0 is the earlier 197.0 plus 79.0 for the new
        // checked line.
        Intent toMain = started(details);
        JsonObject line = st.find(st.cart, "GoodId", "1013");
        assertEquals("L", line.get("Size").getAsString());
        assertEquals("1", line.get("Quantity").getAsString());
        mainController.restart().newIntent(toMain).resume();
        ListView lines = cart(main, 3);
        assertTrue(Ui.texts(lines).startsWith("星球T\n男款圆领T恤\n尺码：\nL\n数量： x1\n"));
        assertEquals("￥276.0", Ui.text(main, R.id.id_shopping_allmoney));
    }

    @Test
    public void managesTheCartLinesAndTheirRunningTotal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_shopping_car);
        ListView lines = cart(main, 2); // 字母T M x2 at 79, 星空 x1 at 39
        assertEquals("￥197.0", Ui.text(main, R.id.id_shopping_allmoney));

        // Unchecking row 0 removes 2 x 79.0 = 158.0, leaving 39.0, and clears the select-all box.
        // Ticking select-all checks every line again.
        Ui.click(row(lines, 0).findViewById(R.id.id_shoppingcar_item_check));
        assertEquals("￥39.0", Ui.text(main, R.id.id_shopping_allmoney));
        assertFalse(((CheckBox) main.findViewById(R.id.id_shopping_checked)).isChecked());
        Ui.click(main, R.id.id_shopping_checked);
        assertEquals("￥197.0", Ui.text(main, R.id.id_shopping_allmoney));

        Ui.click(row(lines, 1).findViewById(R.id.id_order_paid_num));
        turn(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wheelView), 2);
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.waitFor("the new total", () -> "￥275.0".equals(Ui.text(main, R.id.id_shopping_allmoney)));
        assertEquals("3", st.find(st.cart, "ShopCardId", "701").get("Quantity").getAsString());
        Ui.settle(100);

        // With row 0 unchecked the total is 3 x 39.0 = 117.0. Deleting row 1 removes goods 1001
        // from the store.
        Ui.click(row(lines, 0).findViewById(R.id.id_shoppingcar_item_check));
        assertEquals("￥117.0", Ui.text(main, R.id.id_shopping_allmoney));
        swipeDelete(lines, 1);
        Ui.waitFor("the line deleted", () -> lines.getAdapter().getCount() == 1);
        assertEquals("￥0.0", Ui.text(main, R.id.id_shopping_allmoney)); // the line left is unchecked
        assertNull(st.find(st.cart, "GoodId", "1001"));
        swipeDelete(lines, 0);
        // Deleting the last line shows rl_noshop. tv_tohome then shows the Home fragment tagged
        // "1" and hides the Cart fragment tagged "4".
        Ui.waitFor("the empty cart", () -> main.findViewById(R.id.rl_noshop).isShown());
        assertTrue(st.where(st.cart, "UserId", "1").isEmpty());
        Ui.click(main, R.id.tv_tohome);
        Ui.settle(200);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("4").isHidden());
    }

    @Test
    public void aQuantityChangeKeepsTheUncheckedLinesOutOfTheTotal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_shopping_car);
        ListView lines = cart(main, 2); // 字母T M x2 at 79, 星空 x1 at 39
        // Row 0 is unchecked before the quantity change, and the reload afterwards must keep it
        // unchecked. So the total is 3 x 39.0 = 117.0, not 275.0.
        Ui.click(row(lines, 0).findViewById(R.id.id_shoppingcar_item_check));
        Ui.click(row(lines, 1).findViewById(R.id.id_order_paid_num));
        turn(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wheelView), 2);
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.waitFor("the reloaded cart", () -> !"￥39.0".equals(Ui.text(main, R.id.id_shopping_allmoney)));
        assertEquals("￥117.0", Ui.text(main, R.id.id_shopping_allmoney));
        assertFalse(((CheckBox) row(lines, 0).findViewById(R.id.id_shoppingcar_item_check)).isChecked());
        assertFalse(((CheckBox) main.findViewById(R.id.id_shopping_checked)).isChecked());
    }

    @Test
    public void decimalPricesAddUpToExactTotalsInTheCartAndTheOrder() {
        // 3 x 19.9 must read 59.7 in both the cart and the checkout. Adding 19.9 three times as
        // plain doubles gives 59.699999999999996.
        MainActivity main = cartOfThreeStarsAt("19.9");
        assertEquals("￥59.7", Ui.text(main, R.id.id_shopping_allmoney));
        Ui.click(main, R.id.id_shopping_car_settlement);
        assertEquals("￥59.7", Ui.text(shopOrder(started(main)), R.id.id_shop_order_commodity_price));
    }

    @Test
    public void aCouponCanBeChosenWhenTheOrderReachesItsThresholdExactly() {
        // 3 x 33 = 99.0 equals the threshold of the 99 coupon, so the hint offers a coupon and
        // choosing that coupon finishes the coupon screen.
        MainActivity main = cartOfThreeStarsAt("33");
        Ui.click(main, R.id.id_shopping_car_settlement);
        MyShopOrderActivity order = shopOrder(started(main));
        assertEquals("￥99.0", Ui.text(order, R.id.id_shop_order_commodity_price));
        Ui.waitFor("the coupon hint", () -> "有可用优惠卷,请选择".equals(Ui.text(order, R.id.id_shop_order_uses_coupon_info)));
        Ui.click(order, R.id.id_shop_order_uses_coupon);
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, started(order)).setup().get();
        ListView couponList = (ListView) coupons.findViewById(R.id.id_coupon_listview);
        Ui.waitFor("the coupons", () -> couponList.getAdapter().getCount() == 2);
        couponList.performItemClick(couponList.getChildAt(0), 0, 0); // 满99.00减10.00元
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void aCartLineOpensItsGoodsAndSettlingNeedsACheckedLine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_shopping_car);
        ListView lines = cart(main, 2);
        // Row 0's title opens GoodDetailsActivity with that line's GoodId 1006 and size M.
        Ui.click(row(lines, 0).findViewById(R.id.id_order_paid_phone_title));
        Intent goods = started(main);
        assertEquals(GoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1006", goods.getStringExtra("GoodId"));
        assertEquals("M", goods.getStringExtra("Size"));

        // With every line unchecked the total is 0.0, and settlement only toasts and starts
        // nothing.
        Ui.click(main, R.id.id_shopping_checked); // all off
        assertEquals("￥0.0", Ui.text(main, R.id.id_shopping_allmoney));
        Ui.click(main, R.id.id_shopping_car_settlement);
        assertEquals("请勾选需结算的商品", Ui.lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void addingToTheCartAsksALoggedOutUserToLogIn() {
        // Clearing the user overrides setUp. The add button then shows the login dialog, and the
        // cart keeps its two lines.
        App.getInstance().setUser(null);
        GoodDetailsActivity details = details("1001");
        Ui.click(bottomButton(details, R.id.id_good_details_joinShopCar));
        assertEquals("请先登录", ((TextView) Ui.lastDialog().findViewById(R.id.tv_dialog)).getText().toString());
        Ui.click(Ui.lastDialog().findViewById(R.id.bt_cancle));
        Intent toLogin = started(details);
        assertEquals(LoginActivity2.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(2, toLogin.getIntExtra("tag", 0));
        assertEquals(2, st.cart.size());
    }

    @Test
    public void checksOutTheCartWithAnotherAddressACouponAndARemark() {
        // Adds a second address in Shenzhen, so the address screen has two rows to choose from.
        JsonObject home = secondAddress();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_shopping_car);
        cart(main, 2);
        Ui.click(main, R.id.id_shopping_car_settlement);
        MyShopOrderActivity order = shopOrder(started(main));
        // Three items, 2 + 1, for 197.0 before any coupon.
        assertEquals("3", Ui.text(order, R.id.id_shop_order_number_products));
        assertEquals("￥197.0", Ui.text(order, R.id.id_shop_order_commodity_price));
        Ui.waitFor("the coupon hint", () -> "有可用优惠卷,请选择".equals(Ui.text(order, R.id.id_shop_order_uses_coupon_info)));

        // id_shop_order_show opens AddressManageActivity for choosing (tag 1). Tapping row 1
        // returns that address and finishes, and the result is passed to the order screen by hand
        // because the two activities are built separately.
        Ui.click(order, R.id.id_shop_order_show);
        Intent toAddresses = started(order);
        assertEquals(1, toAddresses.getIntExtra("tag", 0));
        AddressManageActivity addresses = Robolectric.buildActivity(AddressManageActivity.class, toAddresses).setup().get();
        ListView list = (ListView) addresses.findViewById(R.id.lv);
        Ui.waitFor("the addresses", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(addresses.isFinishing());
        shadowOf(order).receiveResult(toAddresses, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("李四", Ui.text(order, R.id.tv_name));
        assertEquals("科技园路8号", Ui.text(order, R.id.tv_address));

        Ui.click(order, R.id.id_shop_order_uses_coupon);
        Intent toCoupons = started(order);
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, toCoupons).setup().get();
        ListView couponList = (ListView) coupons.findViewById(R.id.id_coupon_listview);
        Ui.waitFor("the coupons", () -> couponList.getAdapter().getCount() == 2);
        // 197.0 is under the second coupon's 199 threshold, so that tap keeps the screen open. The
        // first coupon, with threshold 99, is accepted.
        couponList.performItemClick(couponList.getChildAt(1), 1, 0); // 满199.00减20.00元: not reached
        assertFalse(coupons.isFinishing());
        couponList.performItemClick(couponList.getChildAt(0), 0, 0);
        assertTrue(coupons.isFinishing());
        shadowOf(order).receiveResult(toCoupons, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("满99.00减10.00元", Ui.text(order, R.id.id_shop_order_uses_coupon_info));

        ((EditText) order.findViewById(R.id.id_shop_order_editText)).setText("周末送");
        // Confirming stores the order with address 502, the remark, coupon C10 worth 10.00 and two
        // items. It also sets the coupon's Status to "0", empties user 1's cart, finishes, and
        // starts payment with the order number.
        Ui.click(order, R.id.id_shop_order_confirm_order);
        Intent toPay = started(order);
        assertEquals(MyPaymentMethodActivity.class.getName(), toPay.getComponent().getClassName());
        JsonObject placed = st.find(st.orders, "OrderNo", toPay.getStringExtra("orderno"));
        assertEquals(home.get("AdressId").getAsString(), placed.get("AdressId").getAsString());
        assertEquals("周末送", placed.get("Remark").getAsString());
        assertEquals("C10", placed.get("CouponCode").getAsString());
        assertEquals("10.00", placed.get("CouponValue").getAsString());
        assertEquals(2, placed.getAsJsonArray("items").size());
        assertEquals("0", st.find(st.coupons, "CouponId", "C10").get("Status").getAsString());
        assertTrue(st.where(st.cart, "UserId", "1").isEmpty());
        assertTrue(order.isFinishing());
        // Payment shows the total after the coupon, 197.0 - 10.0 = 187.0, and one line per item
        // with its price.
        MyPaymentMethodActivity pay = Robolectric.buildActivity(MyPaymentMethodActivity.class, toPay).setup().get();
        assertEquals("订单编号：" + placed.get("OrderNo").getAsString(), Ui.text(pay, R.id.tv_orderno));
        assertEquals("合计：￥187.0", Ui.text(pay, R.id.tv_price));
        assertTrue(Ui.texts(pay).contains("字母T  男款圆领T恤  ￥79.0\n星空  X1 手机壳  ￥39.0\n"));
        Ui.toastsAgain();
        // Payment does not complete here: the screen and the toast report an unpaid order, and
        // OrderStatus stays "1".
        Ui.click(pay, R.id.btn_pay);
        assertEquals("支付未完成，订单未支付", Ui.text(pay, R.id.tv_pay_result));
        assertEquals("支付未完成，订单未支付", Ui.lastToast());
        assertEquals("1", placed.get("OrderStatus").getAsString());

        // MyOrderActivity loads the orders again, so the new order number must appear there.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Ui.waitFor("the new order in my orders", () -> Ui.texts(orders).contains(placed.get("OrderNo").getAsString()));
    }

    @Test
    public void buysNowFromTheDetailsToTheDefaultAddress() {
        // Buy-now skips the cart: one item of goods 1004 at 42.0 goes to checkout, which uses the
        // default address, AdressId 501.
        GoodDetailsActivity details = details("1004");
        Ui.click(bottomButton(details, R.id.id_act_good_pay_immediately));
        MyShopOrderActivity order = shopOrder(started(details));
        assertEquals("1", Ui.text(order, R.id.id_shop_order_number_products));
        assertEquals("￥42.0", Ui.text(order, R.id.id_shop_order_commodity_price));
        assertEquals("张三", Ui.text(order, R.id.tv_name));
        // With no usable coupon, the coupon row starts nothing and the placed order stores an
        // empty CouponCode.
        Ui.waitFor("no coupon", () -> "无可用优惠券".equals(Ui.text(order, R.id.id_shop_order_uses_coupon_info)));
        Ui.click(order, R.id.id_shop_order_uses_coupon);
        assertNull(shadowOf(order).getNextStartedActivity());

        Ui.click(order, R.id.id_shop_order_confirm_order);
        JsonObject placed = st.find(st.orders, "OrderNo", started(order).getStringExtra("orderno"));
        JsonObject item = placed.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("1004", item.get("GoodId").getAsString());
        assertEquals("1", item.get("Quantity").getAsString());
        assertEquals("501", placed.get("AdressId").getAsString());
        assertEquals("", placed.get("CouponCode").getAsString());
    }

    @Test
    public void anOrderNeedsAnAddress() {
        // With no addresses, checkout shows id_shop_order_hide. Confirming only toasts and starts
        // nothing, and the orders list keeps its 11 entries.
        st.addresses.clear();
        GoodDetailsActivity details = details("1004");
        Ui.click(bottomButton(details, R.id.id_act_good_pay_immediately));
        MyShopOrderActivity order = Robolectric.buildActivity(MyShopOrderActivity.class, started(details)).setup().get();
        Ui.waitFor("the address prompt", () -> order.findViewById(R.id.id_shop_order_hide).isShown());
        Ui.settle(200);
        Ui.click(order, R.id.id_shop_order_confirm_order);
        assertEquals("请选择地址", Ui.lastToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(11, st.orders.size());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheListAndFromItsDetailWithItsNumber() {
        String unpaid = "201704111000001011";
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Ui.waitFor("the unpaid order", () -> Ui.texts(orders).contains(unpaid));
        // The row is found by its order number text, not by position.
        View row = rowShowing(orders.getWindow().getDecorView(), unpaid);
        Ui.click(row.findViewById(R.id.id_order_payment_item_pay));
        Intent fromList = started(orders);
        assertEquals(unpaid, fromList.getStringExtra("orderno"));

        // ll_order opens OrderDetailActivity, whose 付款 button starts payment for the same order.
        // Paying leaves OrderStatus at "1".
        Ui.click(row.findViewById(R.id.ll_order));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started(orders)).setup().get();
        Ui.waitFor("the pay button", () -> "付款".equals(Ui.text(detail, R.id.order_pay)));
        Ui.click(detail, R.id.order_pay);
        Intent fromDetail = started(detail);
        MyPaymentMethodActivity pay = Robolectric.buildActivity(MyPaymentMethodActivity.class, fromDetail).setup().get();
        assertEquals("订单编号：" + unpaid, Ui.text(pay, R.id.tv_orderno));
        Ui.click(pay, R.id.btn_pay);
        assertEquals("1", st.find(st.orders, "OrderNo", unpaid).get("OrderStatus").getAsString());
    }

    @Test
    public void managesAddressesFromMineAndDeletesTheChosenOne() {
        secondAddress();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Mine's ll_address opens the manager. Each row shows the name, the phone, then province,
        // city, district and street.
        Ui.click(main, R.id.tv_mine);
        Ui.click(main, R.id.ll_address);
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class, started(main)).setup().get();
        ListView list = addresses(manage, 2);
        assertTrue(Ui.texts(list).contains("张三\n13800000000\n北京市 北京市 海淀区 中关村大街1号\n"));
        assertTrue(Ui.texts(list).contains("李四\n13900000000\n广东省 深圳市 南山区 科技园路8号\n"));

        // iv_right_text switches to edit mode, showing 完成 and the bottom bar. Choosing row 1 with
        // iv_select and deleting leaves only address 501.
        Ui.click(manage, R.id.iv_right_text);
        assertEquals("完成", Ui.text(manage, R.id.iv_right_text));
        assertTrue(manage.findViewById(R.id.ll_edit_bottom).isShown());
        Ui.settle(100);
        Ui.click(list.getChildAt(1).findViewById(R.id.iv_select));
        Ui.click(manage, R.id.id_delete);
        Ui.waitFor("the address deleted", () -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功", Ui.lastToast());
        List<JsonObject> left = st.where(st.addresses, "UserId", "1");
        assertEquals(1, left.size());
        assertEquals("501", left.get(0).get("AdressId").getAsString());
    }

    @Test
    public void deletingNeedsAChoiceAndSelectAllChoosesEveryAddress() {
        secondAddress();
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        ListView list = addresses(manage, 2);
        // Deleting with nothing chosen only toasts and keeps both addresses. iv_select_all chooses
        // every row, so the next delete empties the list.
        Ui.click(manage, R.id.iv_right_text);
        Ui.click(manage, R.id.id_delete);
        assertEquals("您还没有选择地址", Ui.lastToast());
        assertEquals(2, st.where(st.addresses, "UserId", "1").size());

        Ui.click(manage, R.id.iv_select_all);
        Ui.click(manage, R.id.id_delete);
        Ui.waitFor("every address deleted", () -> list.getAdapter().getCount() == 0);
        assertTrue(st.where(st.addresses, "UserId", "1").isEmpty());
    }

    @Test
    public void addsAnAddressWithTheRegionPickerAndEditsAnother() {
        ActivityController<AddressManageActivity> controller = Robolectric.buildActivity(AddressManageActivity.class).setup();
        AddressManageActivity manage = controller.get();
        ListView list = addresses(manage, 1);
        // tv_sure opens MyAddAddressActivity with tag 1 for a new address. The manager is stopped
        // so a later restart and resume reloads its list.
        Ui.click(manage, R.id.tv_sure);
        Intent toAdd = started(manage);
        assertEquals(1, toAdd.getIntExtra("tag", 0));
        controller.pause().stop();
        MyAddAddressActivity add = Robolectric.buildActivity(MyAddAddressActivity.class, toAdd).setup().get();
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "13700000000");
        type(add, R.id.et_detail_address, "天河路1号");
        type(add, R.id.et_zipcode, "510000");
        // picker() opens on Beijing. Turning the province wheel one row reaches Guangdong, whose
        // first city and district load asynchronously, and one row of the city wheel then reaches
        // Shenzhen.
        SheShiQuDialog picker = picker(add);
        turn(picker.findViewById(R.id.wheel_region_province), 1);
        Ui.waitFor("the districts of Guangzhou", () -> "天河区".equals(selected(picker, R.id.wheel_region_district)));
        assertEquals("广州市", selected(picker, R.id.wheel_region_city));
        turn(picker.findViewById(R.id.wheel_region_city), 1);
        Ui.waitFor("the districts of Shenzhen", () -> "南山区".equals(selected(picker, R.id.wheel_region_district)));
        Ui.click(picker.findViewById(R.id.btnSubmit));
        assertFalse(picker.isShowing());
        assertEquals("广东省 深圳市 南山区", Ui.text(add, R.id.id_add_address_textview_click));
        // Saving stores the picked region ids 2, 202 and 2011 with the typed fields, then finishes
        // with a toast.
        Ui.click(add, R.id.tv_sure);
        Ui.waitFor("the address saved", add::isFinishing);
        assertEquals("新增地址成功", Ui.lastToast());
        JsonObject saved = st.find(st.addresses, "ShipperName", "王五");
        assertEquals("2", saved.get("ProviceId").getAsString());
        assertEquals("202", saved.get("CityId").getAsString());
        assertEquals("2011", saved.get("AreaId").getAsString());
        assertEquals("天河路1号", saved.get("Adress").getAsString());
        assertEquals("13700000000", saved.get("ShipperMobile").getAsString());

        // Restarting reloads the manager with the new row. Row 0 is address 501, which opens the
        // form in edit mode (tag 0) with its region and default box filled in.
        controller.restart().resume();
        addresses(manage, 2);
        assertTrue(Ui.texts(list).contains("王五\n13700000000\n广东省 深圳市 南山区 天河路1号\n"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent toEdit = started(manage);
        assertEquals(0, toEdit.getIntExtra("tag", 1));
        MyAddAddressActivity edit = Robolectric.buildActivity(MyAddAddressActivity.class, toEdit).setup().get();
        assertEquals("编辑地址", Ui.text(edit, R.id.title));
        assertEquals("北京市 北京市 海淀区", Ui.text(edit, R.id.id_add_address_textview_click));
        assertTrue(((CheckBox) edit.findViewById(R.id.id_address_checkbox)).isChecked());
        // Only the phone changes; saving keeps the name and the AreaId 1002 the address already
        // had.
        type(edit, R.id.et_phone, "15900000000");
        Ui.toastsAgain();
        Ui.click(edit, R.id.tv_sure);
        Ui.waitFor("the address updated", edit::isFinishing);
        JsonObject updated = st.find(st.addresses, "AdressId", "501");
        assertEquals("15900000000", updated.get("ShipperMobile").getAsString());
        assertEquals("1002", updated.get("AreaId").getAsString());
        assertEquals("张三", updated.get("ShipperName").getAsString());
    }

    @Test
    public void theAddressFormAsksForEveryFieldAndARightPhone() {
        Intent intent = new Intent().putExtra("tag", 1);
        MyAddAddressActivity add = Robolectric.buildActivity(MyAddAddressActivity.class, intent).setup().get();
        // An empty form is refused before any phone check. Then a seven-digit phone is refused
        // even with every other field and a region filled in.
        Ui.click(add, R.id.tv_sure);
        assertEquals("请完善您的地址信息", Ui.lastToast());

        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "1370000");
        type(add, R.id.et_detail_address, "天河路1号");
        SheShiQuDialog picker = picker(add);
        // Submitting the picker untouched takes its first entries.
        Ui.click(picker.findViewById(R.id.btnSubmit));
        assertEquals("北京市 北京市 朝阳区", Ui.text(add, R.id.id_add_address_textview_click));
        Ui.toastsAgain();
        Ui.click(add, R.id.tv_sure);
        assertEquals("请输入正确的手机号", Ui.lastToast());
        Ui.settle(200);
        assertFalse(add.isFinishing());
        // The refused form neither finishes nor adds an address, so the store keeps its one
        // address.
        assertEquals(1, st.addresses.size());
    }

    @Test
    public void listsMyCouponsUnusedUsedAndExpired() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_mine);
        Ui.click(main, R.id.ll_coupon);
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, started(main)).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.id_coupon_listview);
        // The unused tab lists two coupons. replace drops each row's 删除 label so only the name and
        // validity lines are compared.
        Ui.waitFor("the unused coupons", () -> list.getAdapter().getCount() == 2);
        Ui.settle(100);
        assertEquals("满99.00减10.00元\n2017-01-01 至 2099-12-31\n满199.00减20.00元\n2017-01-01 至 2099-12-31\n",
                Ui.texts(list).replace("删除\n", ""));
        list.performItemClick(list.getChildAt(0), 0, 0); // not choosing for an order: nothing happens
        assertFalse(coupons.isFinishing());

        // id_coupon_used and id_coupon_expired reload the list with one used coupon and one
        // expired coupon.
        Ui.click(coupons, R.id.id_coupon_used);
        Ui.waitFor("the used coupon", () -> Ui.texts(list).contains("满49.00减5.00元"));
        assertEquals(1, list.getAdapter().getCount());
        Ui.click(coupons, R.id.id_coupon_expired);
        Ui.waitFor("the expired coupon", () -> Ui.texts(list).contains("满299.00减30.00元"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void theOlderAddressScreenOpensFromAnExplicitIntent() {
        // AddressManageChangeActivty lists three rows whose first does not match the store's
        // address. Checking row 0's cb and deleting removes it at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageChangeActivty.class);
        AddressManageChangeActivty old = Robolectric.buildActivity(AddressManageChangeActivty.class, intent).setup().get();
        ListView list = (ListView) old.findViewById(R.id.lv);
        Ui.settle(100);
        assertEquals(3, list.getChildCount());
        assertEquals("张三\n13800000000\n示例省示例市示例区示例路1号\n", Ui.texts(list.getChildAt(0)));
        Ui.click(list.getChildAt(0).findViewById(R.id.cb));
        Ui.click(old, R.id.id_delete);
        assertEquals(2, list.getAdapter().getCount());
        // iv_right_text starts AddressManageActivity and finishes this screen.
        Ui.click(old, R.id.iv_right_text);
        assertEquals(AddressManageActivity.class.getName(), started(old).getComponent().getClassName());
        assertTrue(old.isFinishing());
    }

    // ---- helpers ----

    /** A second, not default, address of the seeded user (Shenzhen). */
    private JsonObject secondAddress() {
        // Each pair is a field name and its value. The region ids are those picked for Shenzhen in
        // the address test, and IsDefault "0" keeps 501 as the default.
        JsonObject a = new JsonObject();
        for (String[] kv : new String[][]{{"AdressId", "502"}, {"UserId", "1"}, {"ProviceId", "2"}, {"CityId", "202"},
                {"AreaId", "2011"}, {"Adress", "科技园路8号"}, {"Zipcode", "518000"}, {"ShipperName", "李四"},
                {"ShipperMobile", "13900000000"}, {"Remark", ""}, {"IsDefault", "0"}, {"CreateDate", "2017-03-02 10:00:00"}}) {
            a.addProperty(kv[0], kv[1]);
        }
        st.addresses.add(a);
        return a;
    }

    private static GoodDetailsActivity details(String goodId) {
        // The goods screen needs only GoodId. It counts as loaded once tv_name has text and
        // fragment "1" is attached.
        GoodDetailsActivity details = Robolectric.buildActivity(GoodDetailsActivity.class,
                new Intent().putExtra("GoodId", goodId)).setup().get();
        Ui.waitFor("the goods", () -> Ui.text(details, R.id.tv_name).length() > 0
                && details.getSupportFragmentManager().findFragmentByTag("1") != null);
        Ui.settle(100);
        return details;
    }

    /** The checkout screen from the intent, once its default address has been asked for. */
    private static MyShopOrderActivity shopOrder(Intent intent) {
        // Waits for id_shop_order_show, the row shown once an address has loaded.
        assertEquals(MyShopOrderActivity.class.getName(), intent.getComponent().getClassName());
        MyShopOrderActivity order = Robolectric.buildActivity(MyShopOrderActivity.class, intent).setup().get();
        Ui.waitFor("the address", () -> order.findViewById(R.id.id_shop_order_show).isShown());
        Ui.settle(200);
        return order;
    }

    /** The Cart tab with 星空 x3 at the given price as its only checked line. */
    private MainActivity cartOfThreeStarsAt(String price) {
        // Changes the goods record rather than the cart line, so the new price reaches both the
        // cart and checkout. Row 0 is then unchecked so only this line counts, e.g. "33" gives 3 x
        // 33 = 99.0.
        JsonObject stars = st.find(st.cart, "ShopCardId", "701");
        st.goods(stars.get("GoodId").getAsString()).addProperty("DiscountPrice", price);
        stars.addProperty("Quantity", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_shopping_car);
        ListView lines = cart(main, 2);
        Ui.click(row(lines, 0).findViewById(R.id.id_shoppingcar_item_check));
        return main;
    }

    /** The Cart tab's list once it shows the given number of lines. */
    private static ListView cart(MainActivity main, int lines) {
        ListView list = (ListView) main.findViewById(R.id.lv_shopping);
        // Waits until the list is shown and holds exactly that many lines, so an earlier load with
        // another count does not pass.
        Ui.waitFor("the cart", () -> list.isShown() && list.getAdapter().getCount() == lines);
        Ui.settle(100);
        return list;
    }

    private static View row(ListView list, int position) {
        // Converts an adapter position to a child index, e.g. position 1 with first visible
        // position 1 is child 0.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The list row (under the view) whose texts hold the given text. */
    private static View rowShowing(View view, String text) {
        // Searches depth-first but compares only the direct rows of a ListView, returning the
        // first row whose texts contain the text, or null when none does.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Ui.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView addresses(AddressManageActivity manage, int count) {
        ListView list = (ListView) manage.findViewById(R.id.lv);
        // Like cart(), waits for the exact count, then settles so the rows have views.
        Ui.waitFor("the addresses", () -> list.getAdapter().getCount() == count);
        Ui.settle(100);
        return list;
    }

    /** Opens the region picker once the first province's cities and districts are in. */
    private static SheShiQuDialog picker(MyAddAddressActivity add) {
        Ui.click(add, R.id.id_add_address_change);
        // The one-element array lets the lambda keep the dialog it found.
        SheShiQuDialog[] shown = new SheShiQuDialog[1];
        Ui.waitFor("the region picker", () -> (shown[0] = shownPicker()) != null);
        SheShiQuDialog picker = shown[0];
        // The district wheel fills last, so 朝阳区 there means Beijing's cities and districts have
        // loaded.
        Ui.waitFor("the districts of Beijing", () -> "朝阳区".equals(selected(picker, R.id.wheel_region_district)));
        assertEquals("北京市", selected(picker, R.id.wheel_region_province));
        return picker;
    }

    private static SheShiQuDialog shownPicker() {
        // Only a SheShiQuDialog that is still showing counts, so an earlier dismissed picker is
        // skipped.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SheShiQuDialog && d.isShowing()) {
                return (SheShiQuDialog) d;
            }
        }
        return null;
    }

    private static String selected(SheShiQuDialog picker, int wheel) {
        return ((WheelView) picker.findViewById(wheel)).getSelectedText();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Swipes the row left to open its menu and taps the menu's first item. */
    private static void swipeDelete(ListView list, int position) {
        View row = row(list, position);
        // Presses near the right edge at the row's middle, drags left in two steps over 1.5 s and
        // releases; a positive scrollX means the menu opened. A tap 20 px from the right edge then
        // hits the menu item.
        int y = row.getTop() + row.getHeight() / 2;
        int x = list.getWidth() - 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 5, y, 0));
        assertTrue("the menu opened", row.getScrollX() > 0);
        t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, list.getWidth() - 20, y, 0));
        Ui.settle(200);
    }

    /** The bottom bar's button of the details screen (the description fragment holds a second, idle copy). */
    private static View bottomButton(GoodDetailsActivity details, int id) {
        // Searching only the root's last child keeps the lookup away from other views with the
        // same id.
        ViewGroup root = (ViewGroup) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).findViewById(id);
    }

    /** Drags the wheel up by the given number of rows, slowly, and lets it come to rest. */
    private static void turn(View wheel, int rows) {
        // A row is 2.2 times a 16 sp text size in pixels, e.g. 35 px at density 1, so two rows
        // drag from y 200 to 130 over 1 s. Settling 500 ms lets the wheel snap to a row.
        int row = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.2f);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 200 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 200 - rows * row, 0));
        Ui.settle(500);
    }

    /** Waits for the screen to start another one and returns the intent. */
    private static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields a new intent.
        // The array carries it out of the lambda.
        Ui.waitFor("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

}
