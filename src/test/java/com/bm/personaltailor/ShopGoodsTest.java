/*
 * Drives the goods details page, its favourite popup menu and the favourites list in Robolectric,
 * checking both the text on screen and the rows in the WebService store. Before each test, setUp
 * resets the service and the app's statics. open builds the details activity from a GoodId extra
 * and waits for its fragment tagged "1". openMenu taps the top-right icon and returns the popup it
 * shows. pick drags the wheel in the dialog a field opens. Replies arrive on background threads,
 * so each check that follows an action polls through Ui.waitFor, which runs the main looper until
 * the condition holds.
 */
package com.bm.personaltailor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.personaltailor.activity.GoodDetailsActivity;
import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.MyCollectActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jp.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods details (prices, description, size and quantity, reviews), favourites there, and the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {

    @Before
    public void setUp() {
        // Each test starts from the seeded store, so a favourite one test adds or removes is not
        // seen by the next; earlier tests' pending replies are dropped first.
        Ui.standIn();
    }

    @Test
    public void detailsShowTheGoodsWithSizeQuantityAndReviews() {
        // The text fields can be read right away because open has already waited for fragment "1";
        // the review count and the picture arrive later, so they are polled.
        GoodDetailsActivity details = open("1006");
        assertEquals("字母T", Ui.text(details, R.id.tv_name));
        assertEquals("￥79.00", Ui.text(details, R.id.tv_new_price));
        assertEquals("￥99.00", Ui.text(details, R.id.tv_old_price));
        assertEquals("设计师小青", Ui.text(details, R.id.tv_user_name));
        assertEquals("男款圆领T恤", Ui.text(details, R.id.tv_phone_version));
        WebView description = (WebView) details.findViewById(R.id.wv_goods_details);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("字母印花圆领T恤"));
        Ui.waitFor("review count", () -> "商品评论(1)".equals(Ui.text(details, R.id.tv_Comment)));
        ImageView picture = (ImageView) details.findViewById(R.id.iv_goods_pic);
        // A drawable whose creating resource id is -1 was not built from a resource, so this waits
        // until a loaded picture fills the view.
        Ui.waitFor("the picture from the stand-in", () -> picture.getDrawable() != null
                && shadowOf(picture.getDrawable()).getCreatedFromResId() == -1);

        // The size starts at M; after a pick, both the label and the activity's size and count
        // fields hold the chosen row.
        assertEquals("M", Ui.text(details, R.id.tv_size));
        pick(details, R.id.tv_size, "L");
        assertEquals("L", Ui.text(details, R.id.tv_size));
        assertEquals("L", details.size);
        pick(details, R.id.id_act_good_details_product_number, "3");
        assertEquals("3", Ui.text(details, R.id.id_act_good_details_product_number));
        assertEquals("3", details.count);
    }

    @Test
    public void reviewsListWhoSaidWhatAndShowMoreOnRequest() {
        // The copy keeps the seeded review's other fields, such as its author, and changes only
        // the text and date, giving three reviews against a first page of two.
        JsonObject third = WebService.store().comments.get(0).deepCopy();
        third.addProperty("ComContent", "第三条评价");
        third.addProperty("CreateDate", "2017-04-01T08:00:00");
        WebService.store().comments.add(third);
        GoodDetailsActivity details = open("1001");
        // The header counts every review (3), while the list first holds only two.
        Ui.waitFor("review count", () -> "商品评论(3)".equals(Ui.text(details, R.id.tv_Comment)));
        // This tab shows the reviews fragment, tagged "2".
        Ui.click(details, R.id.id_LinearLayout_view2);
        View reviews = details.getSupportFragmentManager().findFragmentByTag("2").getView();
        ListView list = (ListView) reviews.findViewById(R.id.id_product_reviews_listview);
        Ui.waitFor("two reviews", () -> list.getAdapter().getCount() == 2);
        Ui.settle(200);
        String shown = Ui.texts(reviews);
        // The date shows the formatting: "2017-04-01T08:00:00" appears as "2017-04-01  08:00:00",
        // with the T turned into two spaces.
        assertTrue(shown, shown.contains("设计师小青") && shown.contains("第三条评价") && shown.contains("2017-04-01  08:00:00"));
        assertFalse(shown.contains("图案很清晰，手感不错。"));
        // tv_more loads the rest; once all three are listed there is nothing more to fetch, so the
        // link is hidden.
        Ui.click(reviews.findViewById(R.id.tv_more));
        Ui.waitFor("all reviews", () -> list.getAdapter().getCount() == 3);
        Ui.settle(200);
        assertTrue(Ui.texts(reviews).contains("图案很清晰，手感不错。"));
        assertEquals(View.GONE, reviews.findViewById(R.id.tv_more).getVisibility());
    }

    @Test
    public void detailsMenuFavouritesAndUnfavouritesTheGoods() {
        // Favouriting needs a logged-in user; logIn sets the seeded account, whose UserId the
        // store rows below match as "1".
        Ui.logIn();
        GoodDetailsActivity details = open("1004");
        PopupWindow menu = openMenu(details);
        Ui.click(menu.getContentView().findViewById(R.id.id_shara_collect_dialog_collect));
        Ui.waitFor("added", () -> "收藏成功".equals(Ui.lastToast()));
        // The tap also dismisses the menu, so a second action needs a fresh openMenu.
        assertFalse(menu.isShowing());
        assertEquals(1, WebService.store().where(WebService.store().favorites, "UserId", "1", "GoodId", "1004").size());

        // Without this reset, ToastUtils would drop the second toast, which comes within 3 s of
        // the first, and lastToast would still read the first one.
        Ui.toastsAgain();
        menu = openMenu(details);
        ImageView heart = (ImageView) menu.getContentView().findViewById(R.id.iv_collect);
        // On reopening, the heart shows the favourited icon; the same item then removes the
        // favourite.
        assertEquals(R.mipmap.shoucang2, shadowOf(heart.getDrawable()).getCreatedFromResId());
        Ui.click(menu.getContentView().findViewById(R.id.id_shara_collect_dialog_collect));
        Ui.waitFor("removed", () -> "取消收藏成功".equals(Ui.lastToast()));
        assertEquals(0, WebService.store().where(WebService.store().favorites, "UserId", "1", "GoodId", "1004").size());
    }

    @Test
    public void detailsAskALoggedOutUserToLogInAndReportAMissingGoods() {
        // With no user logged in, the favourite tap shows the login prompt dialog instead of
        // calling the store.
        GoodDetailsActivity details = open("1004");
        Ui.click(openMenu(details).getContentView().findViewById(R.id.id_shara_collect_dialog_collect));
        assertTrue(details.dialog.isShowing());
        assertEquals("请先登录", ((TextView) details.dialog.findViewById(R.id.tv_dialog)).getText().toString());
        // Tapping bt_cancle starts LoginActivity2 with tag 2 and adds no favourite row.
        Ui.click(details.dialog.findViewById(R.id.bt_cancle));
        Intent login = shadowOf(details).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        assertEquals("back to the goods after login", 2, login.getIntExtra("tag", 0));
        assertTrue(WebService.store().where(WebService.store().favorites, "GoodId", "1004").isEmpty());

        // GoodId 999 matches no goods, yet open still returns, because fragment "1" is added even
        // then; the toast reports the missing goods.
        open("999");
        assertEquals("商品不存在", Ui.lastToast());
    }

    @Test
    public void myFavouritesListOpenAndRemoveThem() {
        Ui.logIn();
        // The mine tab's ll_collect starts MyCollectActivity, and that intent is replayed into
        // buildActivity so its extras reach the list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_mine);
        Ui.click(main.findViewById(R.id.ll_collect));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectActivity.class.getName(), open.getComponent().getClassName());
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class, open).setup().get();
        GridView grid = ((PullToRefreshGridView) mine.findViewById(R.id.gv_good)).getRefreshableView();
        // User 1's seeded favourites hold a single goods, id 1002, whose name contains 樱花.
        Ui.waitFor("my favourite", () -> grid.getChildCount() == 1);
        assertTrue(Ui.texts(mine).contains("樱花"));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("1002", shadowOf(mine).getNextStartedActivity().getStringExtra("GoodId"));

        // iv_cancel on a cell removes the favourite from both the adapter and the store, with the
        // same toast as on the details page.
        Ui.click(grid.getChildAt(0).findViewById(R.id.iv_cancel));
        Ui.waitFor("removed", () -> grid.getAdapter().getCount() == 0);
        assertEquals("取消收藏成功", Ui.lastToast());
        assertTrue(WebService.store().where(WebService.store().favorites, "UserId", "1").isEmpty());
    }

    /** Opens the goods page and waits for its details. */
    private static GoodDetailsActivity open(String goodId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class).putExtra("GoodId", goodId);
        GoodDetailsActivity details = Robolectric.buildActivity(GoodDetailsActivity.class, intent).setup().get();
        // Fragment "1" appears once the goods reply is handled, so this waits on that rather than
        // on a fixed time.
        Ui.waitFor("the goods", () -> details.getSupportFragmentManager().findFragmentByTag("1") != null);
        // The extra 200 ms lets work posted after the fragment is added run before the caller
        // reads the views.
        Ui.settle(200);
        return details;
    }

    private static PopupWindow openMenu(GoodDetailsActivity details) {
        Ui.click(details, R.id.iv_right);
        // The latest popup is the one this tap showed, so each call returns a new window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the view, turns the wheel of the dialog it opens to the text and confirms. */
    private static void pick(GoodDetailsActivity details, int view, String text) {
        Ui.click(details, view);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.wheelView);
        long t = SystemClock.uptimeMillis();
        // The drag starts at y=100 and moves up 2 px per step, 50 ms apart, until the wheel
        // selects the text; it fails once y reaches -2000, after at most 1050 moves.
        float y = 100;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        while (!text.equals(wheel.getSelectedText())) {
            assertTrue("no row " + text, y > -2000);
            y -= 2;
            t += 50;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // The up event's time is a second after the last move.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y, 0));
        // The wait lets the wheel finish scrolling, so the positive button confirms the row that
        // was reached.
        Ui.settle(400);
        Ui.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

}
