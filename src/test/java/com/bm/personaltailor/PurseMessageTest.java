/*
 * Drives the message screen reached from the Mine tab with simulated touches and checks it against
 * the WebService store. The first page holds 10 rows. An upward drag at the bottom adds 3 more,
 * and a further drag brings the end-of-list toast. A left swipe opens a row's delete control, and
 * a downward drag reloads the first page. Each test calls openMessages, which sets the msg and
 * list fields that drag and swipeFirstRow read, so those helpers need it to have run first.
 */
package com.bm.personaltailor;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.MyMsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages from Mine: ten a page, the next page at the end of the list, a pull down starts over, a swipe deletes. */
@RunWith(RobolectricTestRunner.class)
public class PurseMessageTest {

    /**
     * Set by openMessages and null until then; every helper below reads them.
     */
    private MyMsgActivity msg;
    private ListView list;

    @Before
    public void setUp() {
        Ui.standIn();
    }

    @Test
    public void messagesPageAndASwipeDeletesOne() {
        openMessages();
        String screen = Ui.texts(msg);
        assertTrue(screen, screen.contains("消息中心") && screen.contains("您的订单201704081000001008已发货。")
                && screen.contains("2017-04-13"));

        // A drag of -400 starts 20 px above the list's bottom and pushes the content up past the
        // last row. The test expects this to fetch the next page, taking the count from 10 to 13.
        drag(-400);
        Ui.waitFor("the second page", () -> list.getAdapter().getCount() == 13);
        // A second drag past the new last row finds nothing more: the count stays 13 and the
        // end-of-list toast is the sign checked.
        drag(-400);
        Ui.waitFor("the end of the list", () -> "没有更多数据了".equals(Ui.lastToast()));
        assertEquals(13, list.getAdapter().getCount());

        // Scrolls back so that child 0 is the first message, the row swipeFirstRow acts on.
        list.setSelection(0);
        Ui.settle(200);
        swipeFirstRow();
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        Ui.toastsAgain();
        // The swiped row's second child is taken as the revealed menu, and that menu's first child
        // as the delete control.
        Ui.click(((ViewGroup) row.getChildAt(1)).getChildAt(0));
        Ui.waitFor("the message deleted", () -> list.getAdapter().getCount() == 12);
        assertEquals("删除成功", Ui.lastToast());
        // The store is checked as well as the screen, so the delete has to reach the service, not
        // only the adapter.
        assertNull(WebService.store().find(WebService.store().messages, "MessageID", "1113"));
        assertFalse(Ui.texts(list).contains("您的订单201704081000001008已发货。"));
    }

    @Test
    public void aPullDownLoadsTheFirstPageAgain() {
        openMessages();
        // Removing the first message from the store directly means the screen can only change if
        // the pull really asks again. The first page still has 10 rows because 12 messages remain.
        WebService.store().messages.remove(0);
        drag(300);
        Ui.waitFor("the first page again", () -> list.getAdapter().getCount() == 10
                && !Ui.texts(list).contains("您的订单201704081000001008已发货。"));
        // Lets any late reply land before the final count, so an extra page loaded by mistake
        // would show as a count other than 10.
        Ui.settle(300);
        assertEquals(10, list.getAdapter().getCount());
    }

    private void openMessages() {
        Ui.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_mine);
        Ui.click(main, R.id.ll_msg);
        // Robolectric records started activities instead of launching them, so the message screen
        // is built by hand from the recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyMsgActivity.class.getName(), intent.getComponent().getClassName());
        msg = Robolectric.buildActivity(MyMsgActivity.class, intent).setup().get();
        list = (ListView) msg.findViewById(R.id.id_msg_listview);
        Ui.waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        Ui.settle(300);
    }

    /** A finger drag on the list by dy pixels: down (positive) from its top, up (negative) from its bottom. */
    private void drag(int dy) {
        long t = SystemClock.uptimeMillis();
        // Starts 20 px inside the edge the drag moves away from. For dy=300 it goes from y=20 to
        // 320; for dy=-400 it goes from height-20 to 400 px higher.
        int y0 = dy > 0 ? 20 : list.getHeight() - 20;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        // Ten moves 10 ms apart spread the drag evenly. With dy=-400 step i is at y0-40i, and the
        // up event comes at 120 ms, after the last move at 100 ms.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y0 + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y0 + dy, 0));
        Ui.settle(200);
    }

    /** Swipes the first row to the left, which opens its delete menu. */
    private void swipeFirstRow() {
        long t = SystemClock.uptimeMillis();
        // Touches halfway down the first visible row and moves 25 px left per step from 20 px
        // inside the right edge, 250 px in all.
        int y = list.getChildAt(0).getHeight() / 2;
        int x0 = list.getWidth() - 20;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 - 25 * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x0 - 250, y, 0));
        Ui.settle(200);
    }

}
