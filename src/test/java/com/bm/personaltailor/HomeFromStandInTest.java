/*
 * Robolectric tests start MainActivity and DownLoadService and check what they produce against the
 * data in WebService.store(). The home test first waits until the hot-goods grid has items, then
 * compares banner dots, area pages and every shown good with the store. The download test removes
 * both saved copies of the first design item's photo, then waits for the service to write them
 * again.
 */
package com.bm.personaltailor;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.bean.GoodBean;
import com.bm.personaltailor.business.DownLoadService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start fills Home from the stand-in web service, and DownLoadService keeps the design pictures it lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeFromStandInTest {

    @Before
    public void setUp() {
        Ui.standIn();
    }

    @Test
    public void homeShowsBannersAreasAndHotGoodsFromTheStandIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView goods = (GridView) main.findViewById(R.id.gv_good);
        Ui.waitFor("hot goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        Ui.settle(300);

        ViewGroup banner = (ViewGroup) main.findViewById(R.id.ic_banner);
        // The banner's second child is read as the dot row, so its child count must equal the
        // number of banners.
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        assertEquals(WebService.store().banners.size(), dots.getChildCount());
        // Areas are the categories whose ParentCategoryId is 15 or 16.
        int areas = WebService.store().where(WebService.store().categories, "ParentCategoryId", "15").size()
                + WebService.store().where(WebService.store().categories, "ParentCategoryId", "16").size();
        ViewPager areaPages = (ViewPager) main.findViewById(R.id.id_home_viewPager);
        // Each page holds two areas, rounded up: 5 areas give (5 + 1) / 2 = 3 pages, and 4 give 2.
        assertEquals((areas + 1) / 2, areaPages.getAdapter().getCount());
        String screen = Ui.texts(main);
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            GoodBean shown = (GoodBean) goods.getAdapter().getItem(i);
            JsonObject hot = WebService.store().goods(shown.goodId);
            // Each good in the grid, looked up by its goodId, must be marked Hot "1" in the store,
            // and its name must be in the gathered screen text.
            assertEquals("1", hot.get("Hot").getAsString());
            assertTrue(screen.contains(hot.get("GoodName").getAsString()));
        }
    }

    @Test
    public void downLoadServiceKeepsLargeAndSmallCopiesOfThePhotoList() {
        String name = WebService.store().designItems.get(0).get("Photo").getAsString();
        // Both copies share the photo's file name; the small one sits in the min subfolder.
        File large = new File("/sdcard/myFolder/" + name);
        File small = new File("/sdcard/myFolder/min/" + name);
        // Deleting both first means the wait below can only pass on files the service writes in
        // this run.
        large.delete();
        small.delete();
        Robolectric.buildService(DownLoadService.class).create();
        Ui.waitFor("the pictures saved", () -> large.exists() && small.exists());
    }
}
