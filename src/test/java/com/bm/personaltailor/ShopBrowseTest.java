/*
 * Walks the browsing screens of the main activity with simulated clicks and touches and checks
 * them against the WebService store. It covers the Home banner, area pager, hot-goods grid and
 * shortcuts, and the Shop tab with its type and model choosers, refresh and load more. It also
 * covers search with its stored history and paged results, the favourite heart on a result row,
 * and the older ShopFragment with its three chained choosers. setUp builds the main screen and
 * waits for hot-goods rows, so each test starts on a filled Home tab. Tabs are reached by clicking
 * their bar entries and then found by fragment tag: "2" for Shop, "3" for Custom. addGoods grows
 * the store by copying good 1001, while pull and choose drive list gestures and dialogs that the
 * tests then wait on.
 */
package com.bm.personaltailor;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bm.personaltailor.activity.BannerActivity;
import com.bm.personaltailor.activity.GoodDetailsActivity;
import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.SearchActivity;
import com.bm.personaltailor.activity.SearchResultActivity;
import com.bm.personaltailor.adapter.HomePageAdapter;
import com.bm.personaltailor.bean.GoodBean;
import com.bm.personaltailor.fragment.CustomFragment2;
import com.bm.personaltailor.fragment.ShopFragment;
import com.bm.personaltailor.fragment.ShopFragment2;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing: the Home banner, areas, hot goods and shortcuts; the Shop tab; search; the older shop tab. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    /**
     * Built in setUp for every test; tests that need a recreated screen build their own.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Ui.standIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView hot = (GridView) main.findViewById(R.id.gv_good);
        Ui.waitFor("home filled", () -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
    }

    @Test
    public void bannerOpensItsLinkInAWebPage() {
        // Short settles: the banner moves on by itself every 3 s of the looper's clock.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.ic_banner)).getChildAt(0);
        Ui.settle(50);
        // The page actually shown is clicked rather than a child by index, because the pager also
        // keeps neighbouring pages as children.
        Ui.click(shownPage(pages));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), link.getComponent().getClassName());
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, link).setup().get();
        WebView web = (WebView) banner.findViewById(R.id.wv_banner);
        // The first banner's link loads as given. A second screen built from the same intent with
        // a different LinkUrl extra shows that the page comes from that extra.
        assertEquals("http://203.0.113.10:8098/page/1", shadowOf(web).getLastLoadedUrl());
        BannerActivity secure = Robolectric.buildActivity(BannerActivity.class,
                new Intent(link).putExtra("LinkUrl", "https://example.com/sale")).setup().get();
        assertEquals("https://example.com/sale", shadowOf((WebView) secure.findViewById(R.id.wv_banner)).getLastLoadedUrl());
        // Jumps without animation to the next banner, which has no link, so clicking it must start
        // nothing.
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);
        Ui.settle(50);
        Ui.click(shownPage(pages));
        assertNull("a banner without a link opens nothing", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeAreaOpensTheShopTabOnThatArea() {
        ViewPager areas = (ViewPager) main.findViewById(R.id.id_home_viewPager);
        // Goes to the second area page without animation; its fragment comes from the adapter, and
        // its first tile is clicked.
        areas.setCurrentItem(1, false);
        Ui.settle(300);
        Fragment page = ((HomePageAdapter) areas.getAdapter()).getItem(1);
        Ui.click(page.getView().findViewById(R.id.ll_tabe1));
        // The tile switches the main screen to the Shop tab, found here by its tag "2".
        ShopFragment2 shop = (ShopFragment2) main.getSupportFragmentManager().findFragmentByTag("2");
        Ui.waitFor("area goods", () -> shop.goodBeanList.size() > 0);
        Ui.settle(300);
        assertTrue(((RadioButton) shop.getView().findViewById(R.id.rb_shirt)).isChecked());
        // Each shown good is traced through the store, from good id to product id to the product's
        // level-2 category, which must be 161 for all 4.
        for (GoodBean shown : shop.goodBeanList) {
            String product = WebService.store().goods(shown.goodId).get("ProductId").getAsString();
            assertEquals("161", WebService.store().product(product).get("CategoryId2").getAsString());
        }
        assertEquals(4, shop.goodBeanList.size());
    }

    @Test
    public void aHomeAreaStillOpensTheShopTabOnceTheScreenIsRecreated() {
        // A separate controller lets this activity be recreated. The Custom tab is visited first
        // so that it exists when the screen is rebuilt.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.waitFor("home filled", () -> ((GridView) turned.get().findViewById(R.id.gv_good)).getCount() > 0);
        Ui.click(turned.get(), R.id.iv_dingzhi); // the Custom tab is recreated too
        Ui.click(turned.get(), R.id.tv_home);
        // recreate destroys the activity and rebuilds it from its saved state. The area tile on
        // the rebuilt Home must still reach a Shop tab, which the non-null tag lookup checks.
        turned.recreate();
        MainActivity again = turned.get();
        Ui.waitFor("home filled again", () -> ((GridView) again.findViewById(R.id.gv_good)).getCount() > 0);
        Ui.settle(300);
        ViewPager areas = (ViewPager) again.findViewById(R.id.id_home_viewPager);
        Ui.click(areas.getChildAt(0).findViewById(R.id.ll_tabe1));
        ShopFragment2 shop = (ShopFragment2) again.getSupportFragmentManager().findFragmentByTag("2");
        assertNotNull("the area tile opens the Shop tab", shop);
        Ui.waitFor("area goods", () -> shop.goodBeanList.size() > 0);
    }

    @Test
    public void hotGoodsOpenTheirDetails() {
        GridView hot = (GridView) main.findViewById(R.id.gv_good);
        GoodBean first = (GoodBean) hot.getAdapter().getItem(0);
        // performItemClick fires the grid's item listener for position 0. The started intent must
        // carry that item's goodId under GoodId.
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first.goodId, details.getStringExtra("GoodId"));
    }

    @Test
    public void homeShortcutsOpenTheCustomTabOnTheirCategory() {
        // A Home shortcut switches to the Custom tab with its category button already checked. The
        // product names arrive later, so they are waited on.
        Ui.click(main, R.id.id_home_india_shirt);
        CustomFragment2 custom = (CustomFragment2) main.getSupportFragmentManager().findFragmentByTag("3");
        assertTrue(((RadioButton) custom.getView().findViewById(R.id.rb_shirt)).isChecked());
        Ui.waitFor("T-shirt products", () -> Ui.texts(custom.getView()).contains("男款圆领T恤"));
        Ui.click(main, R.id.tv_home);
        Ui.click(main, R.id.id_home_printed_album);
        assertTrue(((RadioButton) custom.getView().findViewById(R.id.rb_grallery)).isChecked());
        Ui.waitFor("albums", () -> Ui.texts(custom.getView()).contains("方形相册"));
        // Switching shortcuts replaces the list: the T-shirt product is gone once albums show.
        assertFalse(Ui.texts(custom.getView()).contains("男款圆领T恤"));
    }

    @Test
    public void shopTabListsGoodsByTypeAndModelAndRefreshesAndLoadsMore() {
        ShopFragment2 shop = openShop();
        // The default list has 8 goods, and the T-shirt button narrows it to 6.
        assertEquals(8, shop.goodBeanList.size());
        Ui.click(shop.getView().findViewById(R.id.rb_shirt));
        Ui.waitFor("T-shirts", () -> shop.goodBeanList.size() == 6);
        Ui.settle(300); // the models' reply comes with the goods'
        Ui.click(shop.getView().findViewById(R.id.iv_type));
        // The model chooser is a popup window, reached as the latest popup on the Robolectric
        // application shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.settle(200);
        // Picking the model row narrows the list to 2 goods, closes the popup and shows the model
        // name. Reset brings back 6 goods and the placeholder text.
        Ui.click(find(pop.getContentView(), "V领"));
        Ui.waitFor("one model", () -> shop.goodBeanList.size() == 2);
        assertFalse(pop.isShowing());
        assertEquals("V领", ((TextView) shop.getView().findViewById(R.id.id_typeName)).getText().toString());
        assertTrue(Ui.texts(shop.getView()).contains("格子T"));
        Ui.click(shop.getView().findViewById(R.id.tv_reset));
        Ui.waitFor("all T-shirts again", () -> shop.goodBeanList.size() == 6);
        assertEquals("请选择产品型号", ((TextView) shop.getView().findViewById(R.id.id_typeName)).getText().toString());

        PullToRefreshGridView grid = (PullToRefreshGridView) shop.getView().findViewById(R.id.gv_good);
        // Six goods of product 201 are added last. The pull down must reload a first page of 10
        // with 新T5 first, so the list runs newest first and a page holds 10.
        addGoods("新T", "201", 6);
        pull(grid, false);
        Ui.waitFor("refreshed", () -> shop.goodBeanList.size() == 10);
        assertEquals("新T5", shop.goodBeanList.get(0).title);
        // Two pulls up are sent before the wait. The next page holds the remaining 2 of the 12
        // T-shirts (the 6 shown plus the 6 added).
        pull(grid, true);
        pull(grid, true);
        Ui.waitFor("more loaded", () -> shop.goodBeanList.size() == 12);
    }

    @Test
    public void searchStoresItsWordsAndListsMatchesPageByPage() {
        // Twelve goods named 星光0 to 星光11 are added before the Shop tab opens, and all of them
        // match the word 星.
        addGoods("星光", "101", 12);
        ShopFragment2 shop = openShop();
        Ui.click(shop.getView().findViewById(R.id.iv_right));
        Intent open = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(" 星 ");
        Ui.click(search, R.id.tv_search);
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals("星", found.getStringExtra("name"));
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, found).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) results.findViewById(R.id.lv);
        // 11 rows on the first page and 15 after one pull up. Newest come first, so the older 星空
        // is last, at position 14, after the goods added above.
        Ui.waitFor("first page", () -> list.getRefreshableView().getCount() == 11);
        Ui.settle(200);
        pull(list, true);
        Ui.waitFor("second page", () -> list.getRefreshableView().getCount() == 15);
        assertEquals("星空", ((GoodBean) list.getRefreshableView().getItemAtPosition(14)).title);

        ((EditText) search.findViewById(R.id.et_search)).setText("星");
        // Searching the same word again and then opening a new search screen shows that the
        // history keeps one entry for it.
        Ui.click(search, R.id.tv_search);
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.lv);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("星", history.getAdapter().getItem(0));
        // A history row starts a result screen for its word.
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals("星", shadowOf(again).getNextStartedActivity().getStringExtra("name"));
        // Clearing empties the shown list and the stored history, since a newly built search
        // screen shows none either.
        Ui.click(again, R.id.tv_clean);
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(0, ((ListView) Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.lv)).getAdapter().getCount());
    }

    @Test
    public void searchRefusesAnEmptyWordAndClosesWhenNothingMatches() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        // A word of only spaces counts as empty: it gets the toast, starts no screen and adds
        // nothing to the history.
        Ui.click(search, R.id.tv_search);
        assertEquals("请输入查找内容", Ui.lastToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(0, ((ListView) search.findViewById(R.id.lv)).getAdapter().getCount());
        Ui.toastsAgain();

        // A word matching nothing makes the result screen show a toast and finish itself.
        Intent none = new Intent(search, SearchResultActivity.class).putExtra("name", "没有这种");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, none).setup().get();
        Ui.waitFor("closed", results::isFinishing);
        assertEquals("查询无结果,请选择其他关键词", Ui.lastToast());
    }

    @Test
    public void searchRowHeartAsksForLoginThenTogglesTheFavourite() {
        Intent open = new Intent(main, SearchResultActivity.class).putExtra("name", "星空");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) results.findViewById(R.id.lv)).getRefreshableView();
        Ui.waitFor("a row", () -> list.getChildCount() == 2);
        // The only matching good's row is taken as child 1 of the list.
        CheckBox heart = (CheckBox) list.getChildAt(1).findViewById(R.id.id_shop_right_bg);
        // While logged out, a tap leaves the heart unchecked and opens a dialog whose bt_cancle
        // button leads to the login screen.
        Ui.click(heart);
        assertFalse(heart.isChecked());
        Ui.click(Ui.lastDialog().findViewById(R.id.bt_cancle));
        Intent login = shadowOf(results).getNextStartedActivity();
        LoginActivity2 loginPage = Robolectric.buildActivity(LoginActivity2.class, login).setup().get();
        ((EditText) loginPage.findViewById(R.id.et_phoneno)).setText(Ui.PHONE);
        ((EditText) loginPage.findViewById(R.id.et_psw)).setText(Ui.PASSWORD);
        Ui.click(loginPage, R.id.tv_logo);
        Ui.waitFor("back to the results", loginPage::isFinishing);
        // After logging in, the login screen finishes without starting anything, which returns to
        // the same results.
        assertNull(shadowOf(loginPage).getNextStartedActivity());

        // Once logged in, taps toggle the favourite. The first leaves one store entry for user 1
        // and good 1001; the second leaves none.
        Ui.click(heart);
        Ui.waitFor("added", () -> "收藏成功".equals(Ui.lastToast()));
        assertTrue(heart.isChecked());
        assertEquals(1, WebService.store().where(WebService.store().favorites, "UserId", "1", "GoodId", "1001").size());
        Ui.toastsAgain();
        Ui.click(heart);
        Ui.waitFor("removed", () -> "取消收藏成功".equals(Ui.lastToast()));
        assertEquals(0, WebService.store().where(WebService.store().favorites, "UserId", "1", "GoodId", "1001").size());
    }

    @Test
    public void olderShopTabNarrowsGoodsThroughItsThreeChoosers() {
        // A copy of product 202 as product 204, with one good, adds a third good under the same
        // level-3 category. Level 3 then shows 3 goods, and the product step narrows them to the 2
        // of product 202.
        JsonObject longSleeve = WebService.store().product("202").deepCopy();
        longSleeve.addProperty("ProductId", "204");
        longSleeve.addProperty("ProductName", "男款V领长袖");
        WebService.store().products.add(longSleeve);
        addGoods("条纹T", "204", 1);
        ShopFragment old = new ShopFragment();
        // The older tab is not on the bar, so it is added to the main container with commitNow,
        // which creates its view at once.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, old).commitNow();
        ListView list = ((PullToRefreshListView) old.getView().findViewById(R.id.lv)).getRefreshableView();
        // 6 means a header plus 5 goods, counted the way shows counts them.
        Ui.waitFor("goods", () -> list.getCount() == 6);
        Ui.click(old.getView().findViewById(R.id.id_shop_apple));
        // Tapping the level-2 chooser before any level-1 choice must create no dialog.
        assertNull("no level-2 choice yet", ShadowAlertDialog.getLatestAlertDialog());

        // Each choice narrows the previous one: 161 at level 2 gives 5 goods, 1612 at level 3
        // gives 3, and product 202 gives 2.
        choose(old, R.id.id_shop_write_phone, "男款");
        Ui.waitFor("level 2", () -> shows(list, "CategoryId2", "161", 5));
        choose(old, R.id.id_shop_apple, "V领");
        Ui.waitFor("level 3", () -> shows(list, "CategoryId3", "1612", 3));
        choose(old, R.id.id_shop_iphone6s, "男款V领T恤");
        Ui.waitFor("one product", () -> shows(list, "ProductId", "202", 2));
        assertEquals("男款V领T恤", ((TextView) old.getView().findViewById(R.id.id_shop_iphone6s)).getText().toString());
        Ui.click(old.getView().findViewById(R.id.id_shop_clear_all));
        // The second condition rules out a list still narrowed to level 2, which also counts 6
        // rows.
        Ui.waitFor("all goods", () -> list.getCount() == 6 && !shows(list, "CategoryId2", "161", 5));
        assertEquals("全部", ((TextView) old.getView().findViewById(R.id.id_shop_write_phone)).getText().toString());
    }

    /** The banner page on screen: the pager child whose left edge is where the pager has scrolled to. */
    private static View shownPage(ViewPager pager) {
        // Pages lie side by side, so the child whose left edge equals scrollX fills the pager.
        // With width 1080 and scrollX 1080, that is the child at left 1080.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page on screen");
    }

    /** Opens the Shop tab and waits for its first goods. */
    private ShopFragment2 openShop() {
        Ui.click(main, R.id.tv_shop);
        ShopFragment2 shop = (ShopFragment2) main.getSupportFragmentManager().findFragmentByTag("2");
        Ui.waitFor("shop goods", () -> shop.goodBeanList.size() > 0);
        Ui.settle(200);
        return shop;
    }

    /** Adds goods on sale (newest last) to the stand-in: name0, name1... of the product. */
    private static void addGoods(String name, String productId, int count) {
        for (int i = 0; i < count; i++) {
            // Each copy of good 1001 gets an id of "9" followed by the current goods count. With
            // 10 goods, the next ids are 910, 911, and so on.
            JsonObject g = WebService.store().goods("1001").deepCopy();
            g.addProperty("GoodId", "9" + WebService.store().goods.size());
            g.addProperty("GoodName", name + i);
            g.addProperty("ProductId", productId);
            WebService.store().goods.add(g);
        }
    }

    /** Whether the list (after its header row) holds n goods whose product has the value under key. */
    private static boolean shows(ListView list, String key, String value, int n) {
        // Starts at 1 to skip the header row at position 0, and any good whose product differs
        // under key fails at once. The count must then be n goods plus that header.
        for (int i = 1; i < list.getCount(); i++) {
            JsonObject goods = WebService.store().goods(((GoodBean) list.getItemAtPosition(i)).goodId);
            JsonObject product = WebService.store().product(goods.get("ProductId").getAsString());
            if (!value.equals(product.get(key).getAsString())) {
                return false;
            }
        }
        return list.getCount() == n + 1;
    }

    /** Taps a chooser of the older shop tab and picks the named row of the dialog it opens. */
    private static void choose(ShopFragment old, int chooser, String name) {
        Ui.click(old.getView().findViewById(chooser));
        Ui.waitFor("the chooser", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The dialog's list is found by id, and its rows are read only after a settle so that they
        // have been laid out.
        ListView rows = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_shop_fragment_dialog_listview);
        Ui.settle(200);
        for (int i = 0; i < rows.getCount(); i++) {
            // A row with no child view at that index counts as no match, so only laid-out rows can
            // be picked.
            if (name.equals(rows.getChildAt(i) == null ? null : ((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.performItemClick(rows.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** A finger drag down from the top (refresh) or up at the end (load more) of a pull-to-refresh list; waits for its reply. */
    private static void pull(PullToRefreshBase<?> box, boolean up) {
        AbsListView list = (AbsListView) box.getRefreshableView();
        if (up) {
            // For load more, the list is first scrolled to its last row so that the upward drag
            // starts at the end.
            list.setSelection(list.getCount() - 1);
            Ui.settle(200);
        }
        float x = box.getWidth() / 2f;
        float y = box.getHeight() / 2f;
        // Ten moves of 40 px from the box's centre, 400 px in all: downward to refresh, upward to
        // load more.
        float dir = up ? -1 : 1;
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            box.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + dir * step * 40, 0));
        }
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dir * 400, 0));
        // The box stays scrolled while its header or footer shows, so scrollY back at 0 is taken
        // as the refresh or load having ended.
        Ui.waitFor("the refresh to end", () -> box.getScrollY() == 0);
    }


    /** The visible text view under root showing exactly this text. */
    private static View find(View root, String text) {
        // Depth first: the root itself, then each child in order. The first match is returned, or
        // null if there is none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
