/*
 * Drives the album page screen in Robolectric against the WebService store that Ui.standIn()
 * prepares, reading results from screen texts, recorded intents and the store's albumWorks and
 * cart lists. The id_currentPage counter shows how many of the id_totalPage pages the logged-in
 * user has designed: 2 of 4 for user 1 and 0 when logged out. Each test reloads that counter by
 * pausing and resuming the activity after it changes the store. Robolectric only records
 * startActivity intents, so every next screen is built here from the intent the previous one
 * recorded.
 */
package com.bm.personaltailor;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.personaltailor.activity.BrowseLateralAlbumActivity;
import com.bm.personaltailor.activity.CustomGalleryActivity;
import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.fragment.ShoppingCarFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album's pages (BrowseLateralAlbumActivity): opened from the Custom tab, zoom or design a page, delete, buy. */
@RunWith(RobolectricTestRunner.class)
public class AlbumBrowseTest {

    @Before
    public void setUp() {
        // Every test relies on the store contents this call sets up, such as the two albums and
        // user 1's two designed pages.
        Ui.standIn();
    }

    @Test
    public void browseFromTheCustomTabDeleteAPageDesignAndBuyTheFinishedAlbum() {
        Ui.logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // iv_dingzhi opens the Custom tab, whose fragment is tagged "3" and lists phone cases
        // first. The grid is waited for before rb_grallery switches it to the two albums.
        Ui.click(main.get(), R.id.iv_dingzhi);
        GridView albums = grid(main.get().getSupportFragmentManager().findFragmentByTag("3").getView());
        Ui.waitFor("the phone cases", () -> albums.getAdapter() != null && albums.getAdapter().getCount() > 0);
        Ui.click(main.get(), R.id.rb_grallery);
        Ui.waitFor("the albums", () -> albums.getAdapter() != null && albums.getAdapter().getCount() == 2);
        // The tap only records an intent. Stopping MainActivity first makes it leave the
        // foreground before the album screen is built from that intent.
        albums.performItemClick(null, 0, 0);
        main.pause().stop();
        ActivityController<BrowseLateralAlbumActivity> c =
                Robolectric.buildActivity(BrowseLateralAlbumActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        BrowseLateralAlbumActivity album = c.get();
        // The page count arrives asynchronously. The four pages are the cover, two inner pages and
        // the back, as the joined grid texts show.
        Ui.waitFor("the pages", () -> "4".equals(Ui.text(album, R.id.id_totalPage)));
        assertEquals("2", Ui.text(album, R.id.id_currentPage));
        assertTrue(Ui.texts(album).contains("封面\n第1页\n第2页\n封底"));

        // Child 1 is the first inner page. Its delete control removes user 1's design for it, so
        // the designed count drops from 2 to 1 and one albumWorks entry for product 301 remains.
        Ui.click(grid(album.getWindow().getDecorView()).getChildAt(1).findViewById(R.id.id_delete));
        Ui.waitFor("the page undesigned", () -> "1".equals(Ui.text(album, R.id.id_currentPage)));
        assertEquals(1, WebService.store().where(WebService.store().albumWorks, "UserId", "1", "ProductId", "301").size());

        // Adds saved designs for the three pages left undesigned. Together with the remaining one,
        // all four count as designed once the pause/resume reloads them.
        for (String page : new String[]{"3102", "3103", "3104"}) {
            design(page);
        }
        c.pause().resume();
        Ui.waitFor("every page designed", () -> "4".equals(Ui.text(album, R.id.id_currentPage)));
        // iv_right_text is the buy action. With every page designed it adds goods 3001 to the cart
        // with quantity 1 and finishes the screen.
        Ui.click(album, R.id.iv_right_text);
        Ui.waitFor("the album bought", album::isFinishing);
        JsonObject line = WebService.store().find(WebService.store().cart, "GoodId", "3001");
        assertEquals("1", line.get("Quantity").getAsString());
        // The finishing screen hands MainActivity an intent with GO_TO_PAGE "4". Delivering it
        // through restart and newIntent must leave the fragment tagged "4" shown as a
        // ShoppingCarFragment, listing the album line.
        Intent back = shadowOf(album).getNextStartedActivity();
        assertEquals("4", back.getStringExtra("GO_TO_PAGE"));
        main.restart().newIntent(back).resume();
        Ui.waitFor("the cart tab", () -> main.get().getSupportFragmentManager().findFragmentByTag("4") instanceof ShoppingCarFragment
                && !main.get().getSupportFragmentManager().findFragmentByTag("4").isHidden());
        Ui.waitFor("the album in the cart", () -> Ui.texts(main.get()).contains("方形相册"));
    }

    @Test
    public void aDesignedPageZoomsAndAnEmptyPageOpensTheDesigner() {
        Ui.logIn();
        BrowseLateralAlbumActivity album = open();
        GridView pages = grid(album.getWindow().getDecorView());
        // Position 0 is a designed page, so the tap opens a zoom popup and sets album.topView. A
        // down/up touch on topView then dismisses it.
        pages.performItemClick(null, 0, 0);
        Ui.waitFor("the zoom", () -> album.topView != null);
        PopupWindow zoom = shadowOf(album.getApplication()).getLatestPopupWindow();
        assertTrue(zoom.isShowing());
        long t = SystemClock.uptimeMillis();
        album.topView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        album.topView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(zoom.isShowing());

        // Position 2 is undesigned, so the tap starts CustomGalleryActivity for that page's
        // photoContentId instead of zooming, with the white page picture passed as PhoneCUrl.
        pages.performItemClick(null, 2, 0);
        Intent design = shadowOf(album).getNextStartedActivity();
        assertEquals(CustomGalleryActivity.class.getName(), design.getComponent().getClassName());
        assertEquals("301", design.getStringExtra("productid"));
        assertEquals("3103", design.getStringExtra("photoContentId"));
        assertTrue(design.getStringExtra("PhoneCUrl").endsWith("/img/white.png"));
    }

    @Test
    public void buyingAsksForALoginAndThenForEveryPage() {
        // The activity is built without logging in, so the designed count reads 0 and buying stops
        // at the login dialog.
        ActivityController<BrowseLateralAlbumActivity> c = controller();
        BrowseLateralAlbumActivity album = c.get();
        Ui.waitFor("the pages", () -> "4".equals(Ui.text(album, R.id.id_totalPage)));
        assertEquals("0", Ui.text(album, R.id.id_currentPage));
        Ui.click(album, R.id.iv_right_text);
        assertTrue(album.myDialog.isShowing());
        assertEquals("请先登录", ((TextView) album.myDialog.findViewById(R.id.tv_dialog)).getText().toString());
        // bt_cancle is the dialog button that starts LoginActivity2. This path must pass tag 2 and
        // leave App.loadplace at 4.
        Ui.click(album.myDialog.findViewById(R.id.bt_cancle));
        Intent login = shadowOf(album).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("tag", 0));
        assertEquals(4, App.loadplace);

        Ui.logIn();
        // After logging in, pause/resume reloads the pages for user 1, showing the two seeded
        // designs.
        c.pause().resume();
        Ui.waitFor("the user's pages", () -> "2".equals(Ui.text(album, R.id.id_currentPage)));
        // With only 2 of 4 pages designed, buying shows an alert instead of adding to the cart.
        // After 300 ms the cart still holds only user 1's two lines.
        Ui.click(album, R.id.iv_right_text);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("作品还未设计完成", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Ui.settle(300);
        assertEquals(2, WebService.store().where(WebService.store().cart, "UserId", "1").size());
    }

    /** The album as CustomFragment2 opens it: product 301 (goods 3001). */
    private ActivityController<BrowseLateralAlbumActivity> controller() {
        // productid 301 selects the album's pages and goodid 3001 is the goods the buy action puts
        // in the cart.
        Intent intent = new Intent(App.getInstance(), BrowseLateralAlbumActivity.class)
                .putExtra("productid", "301").putExtra("goodid", "3001");
        return Robolectric.buildActivity(BrowseLateralAlbumActivity.class, intent).setup();
    }

    private BrowseLateralAlbumActivity open() {
        BrowseLateralAlbumActivity album = controller().get();
        // Waits for the logged-in count, then gives the grid 200 ms more before callers click its
        // children.
        Ui.waitFor("the pages", () -> "2".equals(Ui.text(album, R.id.id_currentPage)));
        Ui.settle(200);
        return album;
    }

    private static GridView grid(android.view.View root) {
        // Both the Custom tab and the album screen hold a PullToRefreshGridView with id gv_good.
        // Item clicks and child lookups need its inner GridView.
        return ((PullToRefreshGridView) root.findViewById(R.id.gv_good)).getRefreshableView();
    }

    /** A page the user designed earlier, as CustomGalleryActivity's save leaves it in the stand-in. */
    private static void design(String page) {
        // WorkAlbumId is "9" followed by the page id, e.g. "93102" for page 3102, so each added
        // work gets its own id.
        JsonObject work = new JsonObject();
        work.addProperty("WorkAlbumId", "9" + page);
        work.addProperty("UserId", "1");
        work.addProperty("ProductId", "301");
        work.addProperty("PhotoContentId", page);
        work.addProperty("Front", "red.png");
        work.addProperty("Composite", "red.png");
        WebService.store().albumWorks.add(work);
    }
}
