/*
 * Runs the purse screens reached from the Mine tab through their views and checks the results
 * against the WebService store. It covers the shown balance, a withdrawal and its checks, the
 * account detail list with its pull-down refresh, and adding and removing the bank card. Clicks do
 * not launch screens: started reads the intent a click recorded on the Robolectric shadow, and
 * next builds that screen from it. openPurse keeps the purse's controller in purseCtl so that
 * backToPurse can pause and resume it after a screen it opened has finished. The tests expect user
 * "1" to begin with a 500.00 balance, one card ending in 1234, and 2 detail entries.
 */
package com.bm.personaltailor;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bm.personaltailor.activity.AddBankCardActivity;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.MyBandCardPage;
import com.bm.personaltailor.activity.MyPurseActivity;
import com.bm.personaltailor.activity.OpenLookDetailsActivty;
import com.bm.personaltailor.activity.OpenWithDrawActivty;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The purse from Mine: balance, withdrawal, account detail, adding, seeing and removing the bank card. */
@RunWith(RobolectricTestRunner.class)
public class PurseTest {

    /**
     * Set by openPurse. backToPurse needs it to drive the purse through pause and resume.
     */
    private ActivityController<MyPurseActivity> purseCtl;
    private MyPurseActivity purse;

    @Before
    public void setUp() {
        Ui.standIn();
    }

    @Test
    public void purseShowsTheBalanceAndTheCard() {
        openPurse();
        assertTrue(Ui.texts(purse).contains("我的钱包"));
        MyBandCardPage card = next(purse, R.id.ll_my_bank_card, MyBandCardPage.class);
        assertEquals("工商银行", Ui.text(card, R.id.id_my_band_card_top_textview1));
        assertEquals("1234", Ui.text(card, R.id.id_my_band_card_button_text));
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheDetail() {
        openPurse();
        OpenWithDrawActivty draw = next(purse, R.id.id_purse_left_imageView, OpenWithDrawActivty.class);
        // The withdraw screen shows the loaded balance and names the card as bank name plus its
        // last four digits.
        assertEquals("500.00", Ui.text(draw, R.id.id_with_draw_balance));
        assertEquals("工商银行(1234)", Ui.text(draw, R.id.tv_bank_card));
        type(draw, R.id.id_with_draw_amount, "120");
        Ui.click(draw, R.id.bt_apply_amount);
        // The screen finishing itself is the sign of success. Afterwards the store holds 500.00 -
        // 120 = 380.00, kept as a two-decimal string.
        Ui.waitFor("the withdrawal", draw::isFinishing);
        assertEquals("提现申请已提交", Ui.lastToast());
        assertEquals("380.00", WebService.store().user("1").get("Balance").getAsString());

        backToPurse("380.00");
        OpenLookDetailsActivty detail = next(purse, R.id.id_purse_right_imageView, OpenLookDetailsActivty.class);
        ListView rows = details(detail).getRefreshableView();
        // The store starts with 2 entries, yet the adapter counts 3 (see
        // detailRefreshesOnAPullDown), so position 0 is not an entry. After the withdrawal, 3
        // entries give 4 rows and the newest is read at position 1.
        Ui.waitFor("the detail rows", () -> rows.getAdapter().getCount() == 4);
        String first = Ui.texts(rows.getAdapter().getView(1, null, rows));
        assertTrue(first, first.contains("提现申请") && first.contains("¥ -120.00") && first.contains("¥ 380.00"));
    }

    @Test
    public void withdrawalChecksTheAmountBeforeAsking() {
        openPurse();
        OpenWithDrawActivty draw = next(purse, R.id.id_purse_left_imageView, OpenWithDrawActivty.class);
        // Each case is typed, clicked and checked on its own. An empty field and 0 both get the
        // greater-than-zero toast, and 500.01, one cent over the 500.00 balance, gets the
        // over-balance toast.
        for (String[] c : new String[][]{{"", "提现金额需大于0.00"}, {"0", "提现金额需大于0.00"},
                {"500.01", "提现金额不能超过剩余余额！"}}) {
            type(draw, R.id.id_with_draw_amount, c[0]);
            Ui.toastsAgain();
            Ui.click(draw, R.id.bt_apply_amount);
            Ui.settle(300);
            assertEquals(c[1], Ui.lastToast());
        }
        // An untouched balance after all three cases shows that the checks stop the request before
        // it reaches the service.
        assertEquals("500.00", WebService.store().user("1").get("Balance").getAsString());
        // The service refuses what the balance shown no longer covers.
        WebService.store().user("1").addProperty("Balance", "100.00");
        // Withdraw-all copies the balance the screen loaded, still 500.00, not the store's new
        // 100.00. The screen's own check therefore passes, and the refusal has to come from the
        // service.
        Ui.click(draw, R.id.id_with_draw_all);
        assertEquals("500.00", Ui.text(draw, R.id.id_with_draw_amount));
        Ui.toastsAgain();
        Ui.click(draw, R.id.bt_apply_amount);
        Ui.waitFor("the refusal", () -> "余额不足".equals(Ui.lastToast()));
        // A refused request leaves the screen open, the balance at 100.00 and the detail list at
        // its 2 entries.
        assertFalse(draw.isFinishing());
        assertEquals("100.00", WebService.store().user("1").get("Balance").getAsString());
        assertEquals(2, WebService.store().accountDetails.size());
    }

    @Test
    public void detailRefreshesOnAPullDown() {
        Ui.logIn();
        // Built directly rather than through the purse; only the logged-in state is needed.
        OpenLookDetailsActivty detail = Robolectric.buildActivity(OpenLookDetailsActivty.class).setup().get();
        PullToRefreshListView list = details(detail);
        Ui.waitFor("the detail rows", () -> list.getRefreshableView().getAdapter().getCount() == 3);
        // A copy of the first entry with a new id and remark goes first in the store. Only a fresh
        // request after the pull can take the count from 3 to 4 and show the new remark.
        JsonObject row = WebService.store().accountDetails.get(0).deepCopy();
        row.addProperty("AcountDetailId", "1203");
        row.addProperty("Remark", "推荐奖励 2");
        WebService.store().accountDetails.add(0, row);
        // dy=300 starts 20 px from the top, so this is a pull down.
        drag(list, 300);
        Ui.waitFor("the refreshed rows", () -> list.getRefreshableView().getAdapter().getCount() == 4);
        assertTrue(Ui.texts(list).contains("推荐奖励 2"));
    }

    @Test
    public void addedCardShowsInThePurseAndABadNumberIsRefused() {
        // With no card at all, the withdraw entry refuses with a toast and the card entry opens
        // the add screen instead of the card page.
        WebService.store().bankCards.clear();
        openPurse();
        Ui.click(purse, R.id.id_purse_left_imageView);
        assertEquals("您还没有添加银行账户，请您先添加银行账户信息！", Ui.lastToast());
        AddBankCardActivity add = next(purse, R.id.ll_my_bank_card, AddBankCardActivity.class);
        type(add, R.id.id_add_band_card_page_name, "李四");
        type(add, R.id.id_add_band_card_page_number, "6222020200001234");
        Ui.click(add, R.id.id_add_band_card_page_bt);
        // With the bank type empty, the form stops at that field before the number is judged.
        assertEquals("请输入银行卡类型", Ui.lastToast());
        type(add, R.id.et_bank_name, "建设银行");
        Ui.click(add, R.id.id_add_band_card_page_bt);
        // 6222020200001234 is refused here, while 6222020200001235 is accepted below though it
        // differs only in the last digit. So the check depends on the digits, not only on the
        // length.
        assertEquals("请输入正确的银行卡号", Ui.lastToast());
        // Nothing reaches the store while the form is refused.
        assertTrue(WebService.store().bankCards.isEmpty());

        type(add, R.id.id_add_band_card_page_number, "6222020200001235");
        Ui.toastsAgain();
        Ui.click(add, R.id.id_add_band_card_page_bt);
        Ui.waitFor("the card added", add::isFinishing);
        JsonObject card = WebService.store().find(WebService.store().bankCards, "UserID", "1");
        assertEquals("6222020200001235", card.get("BankCard").getAsString());
        assertEquals("李四", card.get("CardRealName").getAsString());
        // The balance is still 500.00; the wait is for the purse to load again after the resume.
        backToPurse("500.00");
        MyBandCardPage page = next(purse, R.id.ll_my_bank_card, MyBandCardPage.class);
        assertEquals("建设银行", Ui.text(page, R.id.id_my_band_card_top_textview1));
        assertEquals("1235", Ui.text(page, R.id.id_my_band_card_button_text));
    }

    @Test
    public void removedCardLeavesThePurseWithoutOne() {
        openPurse();
        MyBandCardPage page = next(purse, R.id.ll_my_bank_card, MyBandCardPage.class);
        // The right button on the card page unbinds the card, and success finishes the page with
        // the unbind toast.
        Ui.click(page, R.id.id_band_card_right_bt);
        Ui.waitFor("the card removed", page::isFinishing);
        assertEquals("解绑成功", Ui.lastToast());
        assertNull(WebService.store().find(WebService.store().bankCards, "UserID", "1"));
        backToPurse("500.00");
        // With no card left, the card entry now starts the add screen, and next asserts that
        // class.
        next(purse, R.id.ll_my_bank_card, AddBankCardActivity.class);
    }

    /** Logs in, opens Mine and its purse entry, and waits for the balance and the card state. */
    private void openPurse() {
        Ui.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_mine);
        // The purse is built from the intent recorded by the Mine tab's purse entry, and its
        // controller is kept for backToPurse.
        purseCtl = Robolectric.buildActivity(MyPurseActivity.class, started(main, R.id.ll_purse, MyPurseActivity.class)).setup();
        purse = purseCtl.get();
        // Waiting for 500.00 means later clicks see a loaded purse and card state.
        Ui.waitFor("the balance", () -> "500.00".equals(Ui.text(purse, R.id.id_purse_menty_num)));
        Ui.settle(300);
    }

    /** The purse comes back to the front after the screen it opened finished. */
    private void backToPurse(String balance) {
        // Pause then resume brings the purse back to the front. The wait passes only if the purse
        // loads its balance again on resume.
        purseCtl.pause().resume();
        Ui.waitFor("the balance " + balance, () -> balance.equals(Ui.text(purse, R.id.id_purse_menty_num)));
        Ui.settle(300);
    }

    /** Clicks the view and builds the screen it started. */
    private static <T extends Activity> T next(Activity from, int id, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, id, screen)).setup().get();
    }

    /** Clicks the view and gives the intent of the screen it started. */
    private static Intent started(Activity from, int id, Class<? extends Activity> screen) {
        Ui.click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click started a different screen, and with a null pointer if it
        // started none.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static PullToRefreshListView details(Activity detail) {
        return (PullToRefreshListView) detail.findViewById(R.id.id_look_details_listview);
    }

    /** A finger drag down the view by dy pixels (negative: up). */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        // The same gesture as the message test's drag: 20 px inside the starting edge, ten even
        // moves of dy/10, and the up event at y0+dy.
        int y0 = dy > 0 ? 20 : view.getHeight() - 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y0 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y0 + dy, 0));
        Ui.settle(200);
    }

}
