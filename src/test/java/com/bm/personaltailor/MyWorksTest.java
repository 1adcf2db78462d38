/*
 * Drives the my-works screens under Robolectric against the standin WebService, whose store both
 * seeds what the screens load and is read back to check what they changed. Each test builds real
 * activities, taps views by id through the Ui helpers, and waits for the asynchronous replies
 * before asserting on grids, texts, toasts and the next started intent. The private helpers find a
 * page's grid among the activity's fragments, open a work's detail screen and wait for it to fill,
 * and replay a drag on the pull-to-refresh frame. Ui.standIn runs before every test, and tests
 * that need an account call Ui.logIn themselves.
 */
package com.bm.personaltailor;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bm.personaltailor.activity.BrowseLateralAlbumActivity;
import com.bm.personaltailor.activity.CustomPhoneCaseDetailsActivity;
import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.MyProductionActivity;
import com.bm.personaltailor.activity.ProductDetailsActivty;
import com.bm.personaltailor.activity.ProductPreViewActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.fragment.ProductionPhoneCaseFragment;
import com.bm.personaltailor.fragment.ProductionPictureFragment;
import com.bm.personaltailor.fragment.ProductionTShirtFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;

import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My works (MyProductionActivity and its three pages), a work's page (ProductDetailsActivty) and the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {

    @Before
    public void setUp() {
        Ui.standIn();
    }

    @Test
    public void myWorksFromMineOpensAPhoneCaseWorkAndPutsItInTheCart() {
        Ui.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_mine);
        Ui.click(main, R.id.ll_production);
        // The works screen is built from the intent MainActivity started rather than from a fresh
        // one, so it gets whatever extras the mine tab put there.
        MyProductionActivity works = Robolectric.buildActivity(MyProductionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        GridView cases = grid(works, ProductionPhoneCaseFragment.class);
        Ui.waitFor("the phone-case works", () -> cases.getCount() == 1);
        // The grid item text is asserted as the work's own name above the good's name, joined by a
        // newline.
        assertTrue(Ui.texts(cases).contains("我的手机壳\nX1 手机壳"));
        cases.performItemClick(null, 0, 0);

        ProductDetailsActivty work = details(shadowOf(works).getNextStartedActivity());
        assertEquals("X1 手机壳", Ui.text(work, R.id.id_good_name));
        assertEquals("我的手机壳", Ui.text(work, R.id.id_edit_textname));
        // The size row is hidden for a phone-case work; the T-shirt test reads a size from the
        // same screen.
        assertEquals(View.GONE, work.findViewById(R.id.id_size_showAndHind).getVisibility());
        Ui.click(work, R.id.id_product_details_goShopCar);
        Ui.waitFor("the work in the cart", work::isFinishing);
        assertEquals("1", WebService.store().find(WebService.store().cart, "GoodId", "4001").get("Quantity").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
        // After the cart tap the screen finishes, starts MainActivity and leaves App.loadplace at
        // 2.
        assertEquals(2, App.loadplace);
    }

    @Test
    public void theTShirtAndAlbumPagesOpenTheirWorks() {
        Ui.logIn();
        // Built directly, with no intent from MainActivity; the phone-case page is the one shown
        // first.
        MyProductionActivity works = Robolectric.buildActivity(MyProductionActivity.class).setup().get();
        Ui.click(works, R.id.tv_production_t_shirt);
        GridView shirts = grid(works, ProductionTShirtFragment.class);
        Ui.waitFor("the T-shirt works", () -> shirts.getCount() == 1);
        shirts.performItemClick(null, 0, 0);
        ProductDetailsActivty shirt = details(shadowOf(works).getNextStartedActivity());
        assertEquals("我的T恤", Ui.text(shirt, R.id.id_edit_textname));
        assertEquals("M", Ui.text(shirt, R.id.id_good_size));

        Ui.click(works, R.id.tv_production_picture);
        GridView albums = grid(works, ProductionPictureFragment.class);
        Ui.waitFor("the album works", () -> albums.getCount() == 1);
        assertTrue(Ui.texts(albums).contains("方形相册"));
        // An album work does not go to ProductDetailsActivty: its tap starts
        // BrowseLateralAlbumActivity with the product and good ids as string extras.
        albums.performItemClick(null, 0, 0);
        Intent album = shadowOf(works).getNextStartedActivity();
        assertEquals(BrowseLateralAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("301", album.getStringExtra("productid"));
        assertEquals("3001", album.getStringExtra("goodid"));
    }

    @Test
    public void aPageRebuiltOrPulledDownShowsEachWorkOnceAndNoneItNoLongerHolds() {
        Ui.logIn();
        // recreate() tears the activity down and builds it again, as a rotation would, so the
        // pages checked below belong to the second instance.
        ActivityController<MyProductionActivity> turned = Robolectric.buildActivity(MyProductionActivity.class).setup();
        turned.recreate();
        MyProductionActivity works = turned.get();
        synchronized (WebService.class) { // the album page's first reply comes after its view is gone
            Ui.click(works, R.id.tv_production_picture);
            Ui.click(works, R.id.tv_production_phone_case);
        }
        Ui.settle(300);
        // Back on the album page once the late reply has had 300 ms to arrive, it must show the
        // single seeded album work once, not once per request.
        Ui.click(works, R.id.tv_production_picture);
        GridView albums = grid(works, ProductionPictureFragment.class);
        Ui.waitFor("the album works", () -> albums.getCount() == 1);
        Ui.click(works, R.id.tv_production_phone_case);
        Ui.click(works, R.id.tv_production_picture);
        // Leaving and returning gives a new grid; after 300 ms it must still count one work, so a
        // reload on return may not append to what was already shown.
        GridView rebuilt = grid(works, ProductionPictureFragment.class);
        Ui.settle(300);
        assertEquals(1, rebuilt.getCount());

        Ui.click(works, R.id.tv_production_phone_case);
        GridView cases = grid(works, ProductionPhoneCaseFragment.class);
        Ui.waitFor("the phone-case works", () -> cases.getCount() == 1);
        synchronized (WebService.class) { // taps come before the pull-down's reply
            // Dragging the frame down from height 20 through 60 to 260 asks for a refresh; the
            // grid must be empty right after the main looper idles and fill again only from the
            // new reply.
            pull(cases, 20, 60, 260);
            ShadowLooper.idleMainLooper();
            assertEquals("the grid offers no work to tap", 0, cases.getCount());
        }
        Ui.waitFor("the phone-case works again", () -> cases.getCount() == 1);
    }

    @Test
    public void aFailedPullUpIsAskedForAgainByTheNext() throws Exception {
        Ui.logIn();
        // Ten copies of good 4001 with GoodIds 4900 to 4909 make eleven phone-case works, one more
        // than the first page of ten that the next wait expects.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = WebService.store().goods("4001").deepCopy();
            copy.addProperty("GoodId", "490" + i);
            WebService.store().goods.add(copy);
        }
        MyProductionActivity works = Robolectric.buildActivity(MyProductionActivity.class).setup().get();
        GridView cases = grid(works, ProductionPhoneCaseFragment.class);
        Ui.waitFor("the first page", () -> cases.getCount() == 10);
        // Selecting the tenth item scrolls the grid to its end, where a drag upward asks for the
        // next page.
        cases.setSelection(9);
        Ui.settle(100);
        // The current http.proxyPort is kept so the finally block can put it back.
        String standIn = System.getProperty("http.proxyPort");
        // A ServerSocket on port 0 gets a free port and is closed at the end of the try, so the
        // property then names a port nothing listens on, and the pull-up is expected to end in the
        // failure toast.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            pull(cases, 260, 220, 20);
            Ui.waitFor("the failure", () -> "网络请求失败".equals(Ui.lastToast()));
        } finally {
            System.setProperty("http.proxyPort", standIn);
        }
        // With the property restored, the same upward drag must fetch the second page and bring
        // the count to eleven, so the failed request must not count as a page already loaded.
        pull(cases, 260, 220, 20);
        Ui.waitFor("the second page", () -> cases.getCount() == 11);
    }

    @Test
    public void aLoggedOutUserIsAskedToLogInAndAGoodThatIsNoWorkIsRefused() {
        // No Ui.logIn here, so the cart tap meets the login prompt instead of reaching the store.
        ProductDetailsActivty work = details(new Intent(App.getInstance(), ProductDetailsActivty.class).putExtra("GoodId", "4001"));
        Ui.click(work, R.id.id_product_details_goShopCar);
        assertEquals("请先登录", ((TextView) work.myDialog.findViewById(R.id.tv_dialog)).getText().toString());
        // In this dialog bt_cancle is the button that leads to LoginActivity2, with tag 2 and
        // App.loadplace set to 5.
        Ui.click(work.myDialog.findViewById(R.id.bt_cancle));
        Intent login = shadowOf(work).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("tag", 0));
        assertEquals(5, App.loadplace);

        // Good 1001 is not a work, so the details screen shows the toast and the cart keeps its
        // two seeded entries.
        details(new Intent(App.getInstance(), ProductDetailsActivty.class).putExtra("GoodId", "1001"));
        assertEquals("作品不存在", Ui.lastToast());
        assertEquals(2, WebService.store().cart.size());
    }

    @Test
    public void theShareDialogShowsOnThePreviewScreens() {
        Activity[] screens = {
                details(new Intent(App.getInstance(), ProductDetailsActivty.class).putExtra("GoodId", "4001")),
                Robolectric.buildActivity(CustomPhoneCaseDetailsActivity.class,
                        new Intent().putExtra("productid", "101")).setup().get(),
                Robolectric.buildActivity(ProductPreViewActivity.class,
                        new Intent().putExtra("productid", "201")).setup().get()};
        // Each of the three preview screens has its share button at iv_right; the dialog it shows
        // holds only the share text and is dismissed before the next screen is tried.
        for (Activity screen : screens) {
            Ui.click(screen, R.id.iv_right);
            AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(share.isShowing());
            assertEquals("分享\n", Ui.texts(share.getWindow().getDecorView()));
            share.dismiss();
        }
    }

    /**
     * Builds and sets up the details screen for the intent, then waits until either the good's
     * name is filled in or a toast has appeared, so callers can check both a loaded work and a
     * refused one.
     */
    private static ProductDetailsActivty details(Intent intent) {
        ProductDetailsActivty work = Robolectric.buildActivity(ProductDetailsActivty.class, intent).setup().get();
        Ui.waitFor("the work", () -> Ui.text(work, R.id.id_good_name).length() > 0 || Ui.lastToast() != null);
        return work;
    }

    /** The works grid of the page of that class. */
    /** Drags the grid's pull-to-refresh frame from one height through another to a third, and lets go. */
    private static void pull(GridView grid, int from, int through, int to) {
        // The PullToRefreshGridView frame is the grid's parent, and the drag is dispatched to the
        // frame rather than to the grid.
        View frame = (View) grid.getParent();
        // Down at the first height, move through the second to the third, and up at the third, all
        // at x = 100 with event time 0; a rising sequence such as 20, 60, 260 drags down, a
        // falling one such as 260, 220, 20 drags up.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, through}, {MotionEvent.ACTION_MOVE, to},
                {MotionEvent.ACTION_UP, to}}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
    }

    /**
     * Returns the grid of the first attached fragment of that class; all three pages use the same
     * view id id_production_phone_case_listview, and a page that is not attached fails with an
     * AssertionError.
     */
    private static GridView grid(FragmentActivity works, Class<? extends Fragment> page) {
        for (Fragment f : works.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return ((PullToRefreshGridView) f.getView().findViewById(R.id.id_production_phone_case_listview)).getRefreshableView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }
}
