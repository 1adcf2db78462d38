package com.bm.personaltailor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.personaltailor.activity.GoodDetailsActivity;
import com.bm.personaltailor.activity.LogisticsActivity;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.MyOrderActivity;
import com.bm.personaltailor.activity.OrderCommentActivity;
import com.bm.personaltailor.activity.OrderDetailActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.fragment.HomeFragment;
import com.bm.personaltailor.fragment.OrderEvaluationFragment;
import com.bm.personaltailor.fragment.OrderFragment;
import com.bm.personaltailor.fragment.OrderPaymentFragment;
import com.bm.personaltailor.fragment.OrderReceiptFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs (J24-J31): my orders by status, detail, cancel, return, receipt, delete, review, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    // Seeded orders of the account (stubs/server-data/standin/seed.json), by status.
    private static final String UNPAID = "201704111000001011";       // 1
    private static final String TO_SHIP = "201704091000001009";      // 3
    private static final String SHIPPED = "201704081000001008";      // 6
    private static final String RECEIVED = "201704071000001007";     // 7, goods 1001 and 1013
    private static final String CANCELLED = "201704021000001002";    // 4

    /**
     * Set by openOrders and null until then; page, fragment and the row helpers all read it.
     */
    private MyOrderActivity orders;

    @Before
    public void setUp() {
        // Every test runs logged in; newest reads only the orders whose UserId is "1".
        Ui.standIn();
        Ui.logIn();
    }

    // ---- one test per job ----

    @Test
    public void myOrdersShowEachStatusOnItsPage() {
        // The test expects five orders per page, so each expectation takes the newest five of the
        // matching statuses: any status on the all page, 2, 3 and 6 on the to-receive page, 7 and
        // 11 on the to-review page, 1 on the unpaid page.
        openOrders();
        // each jump drops the page just shown (its reply still on the way)
        shows(newest("", 5), page(R.id.id_order, OrderFragment.class));
        shows(newest("2,3,6", 5), page(R.id.id_order_paid, OrderReceiptFragment.class));
        shows(newest("", 5), page(R.id.id_order, OrderFragment.class));
        shows(newest("7,11", 5), page(R.id.id_order_receipt, OrderEvaluationFragment.class));
        shows(newest("1", 5), page(R.id.id_order_unpaid, OrderPaymentFragment.class));
        shows(newest("7,11", 5), page(R.id.id_order_receipt, OrderEvaluationFragment.class));
        Fragment unpaid = page(R.id.id_order_unpaid, OrderPaymentFragment.class);
        String row = Ui.texts(row(unpaid, UNPAID));
        // An unpaid row shows its amount with both a cancel and a pay button.
        assertTrue(row, row.contains("128.00") && row.contains("取消订单") && row.contains("付款"));
        // paid meanwhile: a pull down shows it
        order(UNPAID).addProperty("OrderStatus", "2");
        // The test expects the pull-down to drop the now-paid order and leave the unpaid page
        // empty.
        pull(list(unpaid), false);
        shows(new ArrayList<>(), unpaid);
    }

    @Test
    public void anOrderRowOpensItsDetail() {
        // SHIPPED has status 6, so its detail offers a return and a receipt confirmation.
        OrderDetailActivity detail = openDetail(R.id.id_order_paid, OrderReceiptFragment.class, SHIPPED);
        JsonObject order = order(SHIPPED);
        assertEquals("已发货", Ui.text(detail, R.id.tv_state_big));
        assertEquals(SHIPPED, Ui.text(detail, R.id.tv_orderno));
        assertEquals("￥89.00", Ui.text(detail, R.id.tv_price));
        // Name and address are compared with the store record instead of fixed text.
        assertEquals(order.get("ShipTo").getAsString(), Ui.text(detail, R.id.tv_name));
        assertEquals(order.get("Address").getAsString(), Ui.text(detail, R.id.tv_address));
        assertEquals("SF1000000008", Ui.text(detail, R.id.tv_logistics));
        assertEquals("交易下单时间:2017-04-08 10:00:00", Ui.text(detail, R.id.tv_ordertime));
        assertTrue(Ui.texts(detail).contains("数量 x1"));
        assertEquals("申请退货", Ui.text(detail, R.id.order_cancel));
        assertEquals("确认收货", Ui.text(detail, R.id.order_pay));
    }

    @Test
    public void cancelAnUnpaidOrderFromItsRow() {
        openOrders();
        Fragment unpaid = page(R.id.id_order_unpaid, OrderPaymentFragment.class);
        // The cancel button of the unpaid row asks for confirmation first; only bt_ensure sends
        // the change.
        Ui.click(row(unpaid, UNPAID).findViewById(R.id.id_order_payment_item_cancel));
        Dialog dialog = Ui.lastDialog();
        assertEquals("请确认是否取消订单", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        Ui.click(dialog.findViewById(R.id.bt_ensure));
        Ui.waitFor("the row gone", () -> orderNos(unpaid).isEmpty());
        // Cancelling sets status 4 in the store, the status CANCELLED was seeded with.
        assertEquals("4", status(UNPAID));
    }

    @Test
    public void askForAReturnFromTheDetail() {
        OrderDetailActivity detail = openDetail(R.id.id_order_paid, OrderReceiptFragment.class, TO_SHIP);
        // order_cancel on an order waiting to ship asks for a reason in the searchC field.
        Ui.click(detail, R.id.order_cancel);
        Dialog dialog = Ui.lastDialog();
        ((EditText) dialog.findViewById(R.id.searchC)).setText("尺码不对");
        Ui.click(dialog.findViewById(R.id.bt_ensure));
        Ui.waitFor("the new state", () -> "退货申请中".equals(Ui.text(detail, R.id.tv_state)));
        assertEquals("退货申请已提交", Ui.lastToast());
        assertEquals("退货处理中", Ui.text(detail, R.id.order_cancel));
        assertEquals(View.GONE, detail.findViewById(R.id.order_pay).getVisibility());
        // The return moves the order to status 8 and stores the typed reason as RefundRemark; the
        // pay button stays hidden while the return is pending.
        assertEquals("8", status(TO_SHIP));
        assertEquals("尺码不对", order(TO_SHIP).get("RefundRemark").getAsString());
    }

    @Test
    public void confirmReceiptFromTheRow() {
        openOrders();
        Fragment toReceive = page(R.id.id_order_paid, OrderReceiptFragment.class);
        View row = row(toReceive, SHIPPED);
        assertEquals("确认收货", ((TextView) row.findViewById(R.id.id_order_payment_item_pay)).getText().toString());
        Ui.click(row.findViewById(R.id.id_order_payment_item_pay));
        // Confirming receipt moves the order off this page, since status 7 is not among 2, 3 and
        // 6, and onto the to-review page, where row waits for it.
        Ui.waitFor("the row gone", () -> !orderNos(toReceive).contains(SHIPPED));
        assertEquals("7", status(SHIPPED));
        row(page(R.id.id_order_receipt, OrderEvaluationFragment.class), SHIPPED);
    }

    @Test
    public void deleteAClosedOrderFoundByLoadingMore() {
        openOrders();
        OrderFragment all = (OrderFragment) page(R.id.id_order, OrderFragment.class);
        // CANCELLED is older than the first five, so it shows only after the pull-up loads the
        // next five.
        assertFalse(orderNos(all).contains(CANCELLED));
        pull(list(all), true);
        shows(newest("", 10), all);
        // On a cancelled order's row the pay button deletes it, with no dialog to confirm in
        // between.
        Ui.click(row(all, CANCELLED).findViewById(R.id.id_order_payment_item_pay));
        Ui.waitFor("the row gone", () -> !orderNos(all).contains(CANCELLED));
        assertNull(order(CANCELLED));
        // newest is recomputed from the store after the deletion, so the page must now match the
        // ten newest remaining orders.
        shows(newest("", 10), all);
    }

    @Test
    public void reviewTheGoodsOfAReceivedOrder() {
        openOrders();
        // The review button of a received row opens OrderCommentActivity with one row per good of
        // the order.
        Ui.click(row(page(R.id.id_order_receipt, OrderEvaluationFragment.class), RECEIVED)
                .findViewById(R.id.id_order_payment_item_pay));
        OrderCommentActivity comment = (OrderCommentActivity) next(orders, OrderCommentActivity.class).get();
        ListView goods = (ListView) comment.findViewById(R.id.lv_comment);
        assertEquals(2, goods.getChildCount());
        ((EditText) goods.getChildAt(1).findViewById(R.id.et_comment)).setText("版型很好");
        Ui.click(comment, R.id.iv_right_text);
        Ui.waitFor("the review sent", comment::isFinishing);
        assertEquals("10", status(RECEIVED));
        JsonObject review = WebService.store().find(WebService.store().comments, "ComContent", "版型很好");
        assertEquals("1013", review.get("GoodId").getAsString());

        Intent goodIntent = new Intent(comment, GoodDetailsActivity.class).putExtra(GoodDetailsActivity.GOODID, "1013");
        GoodDetailsActivity good = Robolectric.buildActivity(GoodDetailsActivity.class, goodIntent).setup().get();
        // The review then appears on the good's detail under its second tab.
        Ui.click(good, R.id.id_LinearLayout_view2);
        Ui.waitFor("the review listed", () -> Ui.texts(good).contains("版型很好"));
    }

    @Test
    public void aShippedOrderShowsItsLogistics() {
        OrderDetailActivity detail = openDetail(R.id.id_order_paid, OrderReceiptFragment.class, SHIPPED);
        Ui.click(detail, R.id.rl_logistics);
        // next checks that LogisticsActivity started, and its intent carries the order number.
        ActivityController<? extends Activity> next = next(detail, LogisticsActivity.class);
        assertEquals(SHIPPED, next.getIntent().getStringExtra("orderNo"));
        WebView web = (WebView) next.get().findViewById(R.id.wv_logistics);
        // The tracking page is loaded as data into the WebView; its HTML must contain the
        // logistics number shown on the detail and a delivery state.
        Ui.waitFor("the tracking page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("SF1000000008") && html.contains("派送中"));
    }

    // ---- rules and error paths ----

    @Test
    public void withNoOrdersTheScreenOffersTheWayHome() {
        // With the store's order list empty, the screen hides the pager and shows the no-order
        // panel.
        WebService.store().orders.clear();
        openOrders();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.rl_noorder).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.id_order_viewPager).getVisibility());
        Ui.click(orders, R.id.tv_tohome);
        // The home button sets App.loadplace to 1 before starting MainActivity, which opens the
        // fragment tagged "1" and resets loadplace to 0.
        assertEquals(1, App.loadplace);
        ActivityController<? extends Activity> main = next(orders, MainActivity.class);
        assertTrue(((MainActivity) main.get()).getSupportFragmentManager().findFragmentByTag("1") instanceof HomeFragment);
        assertEquals(0, App.loadplace);
    }

    @Test
    public void aReturnNeedsAReasonAndTheDialogsCanBeLeft() {
        openOrders();
        Fragment toReceive = page(R.id.id_order_paid, OrderReceiptFragment.class);
        Ui.click(row(toReceive, TO_SHIP).findViewById(R.id.id_order_payment_item_cancel));
        Dialog dialog = Ui.lastDialog();
        // Confirming a return with no reason is refused with a toast and the dialog stays;
        // bt_cancel closes it.
        Ui.click(dialog.findViewById(R.id.bt_ensure));
        assertEquals("请填写退货的理由", Ui.lastToast());
        assertTrue(dialog.isShowing());
        Ui.click(dialog.findViewById(R.id.bt_cancel));
        assertFalse(dialog.isShowing());

        Fragment unpaid = page(R.id.id_order_unpaid, OrderPaymentFragment.class);
        Ui.click(row(unpaid, UNPAID).findViewById(R.id.id_order_payment_item_cancel));
        Ui.click(Ui.lastDialog().findViewById(R.id.bt_cancel));
        // Both dialogs are left by cancel; the half-second settle gives any stray request time to
        // land before the statuses are checked unchanged.
        Ui.settle(500);
        assertEquals("3", status(TO_SHIP));
        assertEquals("1", status(UNPAID));
    }

    @Test
    public void aRowWhoseOrderChangedMeanwhileSaysTheChangeFailed() {
        openOrders();
        Fragment unpaid = page(R.id.id_order_unpaid, OrderPaymentFragment.class);
        View row = row(unpaid, UNPAID);
        // The store's status changes under an already shown row; the cancel request then fails,
        // the toast reports it, and status 5 stays as set.
        order(UNPAID).addProperty("OrderStatus", "5");
        Ui.click(row.findViewById(R.id.id_order_payment_item_cancel));
        Ui.click(Ui.lastDialog().findViewById(R.id.bt_ensure));
        Ui.waitFor("the toast", () -> "订单状态修改失败,请稍后再试".equals(Ui.lastToast()));
        assertEquals("5", status(UNPAID));
    }

    @Test
    public void theDetailCancelsConfirmsAndDeletesToo() {
        OrderDetailActivity unpaid = openDetail(R.id.id_order_unpaid, OrderPaymentFragment.class, UNPAID);
        Ui.click(unpaid, R.id.order_cancel);
        Ui.click(Ui.lastDialog().findViewById(R.id.bt_ensure));
        // After cancelling from the detail, the pay button turns into a delete button.
        Ui.waitFor("cancelled", () -> "订单取消".equals(Ui.text(unpaid, R.id.tv_state)));
        assertEquals("删除订单", Ui.text(unpaid, R.id.order_pay));
        Ui.toastsAgain();
        // Deleting finishes the detail and removes the order from the store.
        Ui.click(unpaid, R.id.order_pay);
        Ui.waitFor("deleted", unpaid::isFinishing);
        assertEquals("订单已删除", Ui.lastToast());
        assertNull(order(UNPAID));

        OrderDetailActivity shipped = openDetail(R.id.id_order_paid, OrderReceiptFragment.class, SHIPPED);
        // On a shipped order order_pay confirms receipt; afterwards it reads "去评价" and opens
        // OrderCommentActivity.
        Ui.click(shipped, R.id.order_pay);
        Ui.waitFor("received", () -> "已收货".equals(Ui.text(shipped, R.id.tv_state)));
        assertEquals("去评价", Ui.text(shipped, R.id.order_pay));
        assertEquals("7", status(SHIPPED));
        Ui.click(shipped, R.id.order_pay);
        assertNotNull(next(shipped, OrderCommentActivity.class));
    }

    @Test
    public void onlyAShippedOrderHasLogisticsAndAReviewNeedsText() {
        OrderDetailActivity toShip = openDetail(R.id.id_order_paid, OrderReceiptFragment.class, TO_SHIP);
        // An order still waiting to ship has no logistics: it gets a toast and no started
        // activity.
        Ui.click(toShip, R.id.rl_logistics);
        assertEquals("不在发货状态", Ui.lastToast());
        assertNull(shadowOf(toShip).getNextStartedActivity());

        openOrders();
        Ui.click(row(page(R.id.id_order_receipt, OrderEvaluationFragment.class), RECEIVED)
                .findViewById(R.id.id_order_payment_item_pay));
        OrderCommentActivity comment = (OrderCommentActivity) next(orders, OrderCommentActivity.class).get();
        int reviews = WebService.store().comments.size();
        Ui.toastsAgain();
        // Submitting with every review field empty is refused with a toast; after 300 ms the
        // screen is still open, no review was stored and the order keeps status 7.
        Ui.click(comment, R.id.iv_right_text);
        assertEquals("请至少给出一项评价", Ui.lastToast());
        Ui.settle(300);
        assertFalse(comment.isFinishing());
        assertEquals(reviews, WebService.store().comments.size());
        assertEquals("7", status(RECEIVED));
    }

    // ---- helpers ----


    /** Mine → 我的订单, as the user goes there; waits for the first page. */
    private void openOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_mine);
        Ui.click(main, R.id.ll_order);
        orders = (MyOrderActivity) next(main, MyOrderActivity.class).get();
        // The first page has arrived when either the no-order panel shows or the all page has at
        // least one row.
        Ui.waitFor("the orders", () -> orders.findViewById(R.id.rl_noorder).getVisibility() == View.VISIBLE
                || !orderNos(fragment(OrderFragment.class)).isEmpty());
    }

    /** Opens the order's detail from its row on the page behind the tab. */
    private OrderDetailActivity openDetail(int tab, Class<? extends Fragment> pageClass, String orderNo) {
        openOrders();
        // The row's ll_order area is the part that opens the detail; the detail counts as ready
        // once its state text is filled.
        Ui.click(row(page(tab, pageClass), orderNo).findViewById(R.id.ll_order));
        OrderDetailActivity detail = (OrderDetailActivity) next(orders, OrderDetailActivity.class).get();
        Ui.waitFor("the detail", () -> Ui.text(detail, R.id.tv_state).length() > 0);
        return detail;
    }

    /** Builds the screen the activity started last, after checking that it is the expected one. */
    private ActivityController<? extends Activity> next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call
        // returns the one started after it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(expected, intent).setup();
        // Gives the new screen's first loading 300 ms before it is returned.
        Ui.settle(300);
        return c;
    }

    /** Clicks the tab and returns its page once its list has arrived. */
    private Fragment page(int tab, Class<? extends Fragment> pageClass) {
        Ui.click(orders, tab);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pager scrolls there
        // The fragment can exist before its view does, so the wait is on getView.
        Ui.waitFor("the page", () -> fragment(pageClass).getView() != null);
        Ui.settle(300);
        return fragment(pageClass);
    }

    private Fragment fragment(Class<? extends Fragment> pageClass) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, so a subclass of the page class is not found; a missing
            // page is an AssertionError.
            if (f.getClass() == pageClass) {
                return f;
            }
        }
        throw new AssertionError("no page " + pageClass.getSimpleName());
    }

    private PullToRefreshBase list(Fragment page) {
        // Returned through its PullToRefreshBase type, which pull uses for its size and touch
        // events.
        return (PullToRefreshListView) page.getView().findViewById(R.id.lv_order);
    }

    /** Scrolls to the list's top and drags it down (refresh), or to its end and drags it up (load more), by 150 dp. */
    private void pull(PullToRefreshBase list, boolean up) {
        ListView lv = (ListView) list.getRefreshableView();
        // Twenty scrolls of one list height each reach the end (up) or the top (down) for any list
        // up to twenty heights long.
        for (int i = 0; i < 20; i++) {
            lv.scrollListBy(up ? lv.getHeight() : -lv.getHeight());
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        float x = list.getWidth() / 2f;
        // The drag starts 5 px inside the bottom edge for a pull-up or inside the top edge for a
        // pull-down.
        float y = up ? list.getHeight() - 5 : 5;
        // 150 dp in pixels, negative for a pull-up: at density 2.0 that is 300 px, so each of the
        // ten moves below adds 30 px.
        float drag = (up ? -150 : 150) * list.getResources().getDisplayMetrics().density;
        // Every event reuses one time stamp t, as one fast gesture.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + drag * step / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + drag, 0));
    }

    /** The page's rows as the list shows them (position 0 is the pull header). */
    private List<View> rows(Fragment page) {
        ListView lv = ((PullToRefreshListView) list(page)).getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        List<View> rows = new ArrayList<>();
        // Starts at position 1 to skip the header and builds each row with a null convertView, so
        // rows outside the visible area are read too.
        for (int p = 1; p < adapter.getCount(); p++) {
            rows.add(adapter.getView(p, null, lv));
        }
        return rows;
    }

    private List<String> orderNos(Fragment page) {
        List<String> nos = new ArrayList<>();
        for (View row : rows(page)) {
            // The order number text of each row, in list order.
            nos.add(((TextView) row.findViewById(R.id.tv_orderno)).getText().toString());
        }
        return nos;
    }

    /** Waits until the page lists these orders, in this order. */
    private void shows(List<String> expected, Fragment page) {
        // The comparison is on the whole list in order, so an extra, missing or reordered order
        // keeps the wait going.
        Ui.waitFor(expected + " on " + page.getClass().getSimpleName(), () -> orderNos(page).equals(expected));
    }

    private View row(Fragment page, String orderNo) {
        // Waits for the order to show, then returns a freshly built view of its row; the
        // AssertionError covers a row that disappears between the wait and the search.
        Ui.waitFor(orderNo + " on " + page.getClass().getSimpleName(), () -> orderNos(page).contains(orderNo));
        for (View row : rows(page)) {
            if (orderNo.equals(((TextView) row.findViewById(R.id.tv_orderno)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(orderNo + " not on " + page.getClass().getSimpleName() + " " + orderNos(page));
    }

    /** The stand-in's newest orders of the account whose status is in the list ("" = all). */
    private static List<String> newest(String statuses, int max) {
        List<String> nos = new ArrayList<>();
        List<JsonObject> all = WebService.store().where(WebService.store().orders, "UserId", "1");
        // Walks the account's orders from the last stored one backwards, treating later entries as
        // newer, and stops at max; for "7,11" and 5 it keeps orders with status 7 or 11 until five
        // are found.
        for (int i = all.size() - 1; i >= 0 && nos.size() < max; i--) {
            if (statuses.isEmpty() || Arrays.asList(statuses.split(",")).contains(all.get(i).get("OrderStatus").getAsString())) {
                nos.add(all.get(i).get("OrderNo").getAsString());
            }
        }
        return nos;
    }

    private static JsonObject order(String orderNo) {
        // The deletion checks expect null here once an order has left the store.
        return WebService.store().find(WebService.store().orders, "OrderNo", orderNo);
    }

    private static String status(String orderNo) {
        // Read with getAsString, so tests compare it with strings such as "7".
        return order(orderNo).get("OrderStatus").getAsString();
    }
}
