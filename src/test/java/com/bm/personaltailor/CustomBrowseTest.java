/*
 * Drives the Custom tab of MainActivity under Robolectric and checks its product grid against the
 * product list in WebService.store(). setUp builds MainActivity and taps the tab icon, and tab()
 * then looks up views inside the fragment tagged "3". assertShows polls until the grid's visible
 * names equal products(), which filters the store by CategoryId1 and, when a model is given, by
 * CategoryId3, so the expected lists follow whatever the store holds. open() taps a grid cell and
 * returns the Intent that was started, so each product type is checked against the designer class
 * it opens.
 */
package com.bm.personaltailor;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.personaltailor.activity.BrowseLateralAlbumActivity;
import com.bm.personaltailor.activity.CustomPhoneCaseActivity;
import com.bm.personaltailor.activity.CustomTShirtsActivity;
import com.bm.personaltailor.activity.MainActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J41: the Custom tab lists the customisable products by type and model and opens the designer of the type. */
@RunWith(RobolectricTestRunner.class)
public class CustomBrowseTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Ui.standIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment tagged "3", which tab() reads, is the one this tap shows, and every test
        // relies on it.
        Ui.click(main, R.id.iv_dingzhi);
    }

    @Test
    public void browsesByTypeAndModelAndOpensTheDesignerOfTheType() {
        // With no tab or model chosen, the grid holds the CategoryId1 "15" products, and the first
        // of them opens the phone-case designer.
        assertShows(products("15", null));
        open(0, CustomPhoneCaseActivity.class);

        Ui.click(tab(R.id.rb_shirt));
        assertShows(products("16", null));
        // This opens the model popup that tag() reads from the application's latest PopupWindow,
        // so tag() must come after this tap.
        Ui.click(tab(R.id.iv_type));
        TextView vNeck = tag("男款", "V领");
        Ui.click(vNeck);
        // Choosing a tag puts its text in id_typeName and narrows the grid to CategoryId3 "1612".
        assertEquals("V领", ((TextView) tab(R.id.id_typeName)).getText().toString());
        assertShows(products("16", "1612"));
        String productId = open(0, CustomTShirtsActivity.class).getStringExtra("productid");
        // The productid extra must name the same store product the grid shows first, which is
        // checked through its ProductName.
        assertEquals(products("16", "1612").get(0), WebService.store().product(productId).get("ProductName").getAsString());

        Ui.click(tab(R.id.rb_grallery));
        assertShows(products("17", null));
        // Position 1 is used, so the album's goodid is checked against a product other than the
        // first.
        Intent album = open(1, BrowseLateralAlbumActivity.class);
        JsonObject product = WebService.store().product(album.getStringExtra("productid"));
        assertEquals(product.get("GoodId").getAsString(), album.getStringExtra("goodid"));
    }

    @Test
    public void resetDropsTheChosenModelAndPullingDownReloads() {
        Ui.click(tab(R.id.iv_type));
        Ui.click(tag("X品牌", "X2"));
        assertShows(products("15", "1512"));
        Ui.click(tab(R.id.tv_reset));
        assertEquals("请选择产品型号", ((TextView) tab(R.id.id_typeName)).getText().toString());
        assertShows(products("15", null));

        // The copy of product 103 is added after the grid has loaded, so only a reload can show
        // it, while products() already counts it because it reads the store on each call.
        JsonObject added = WebService.store().product("103").deepCopy();
        added.addProperty("ProductId", "104");
        added.addProperty("ProductName", "Y2 手机壳");
        WebService.store().products.add(added);
        View grid = tab(R.id.gv_good);
        // The steps send a downward drag at x 100 from y 20 to y 260, a 240-pixel pull on the
        // grid.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 260},
                {MotionEvent.ACTION_UP, 260}}) {
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
        assertShows(products("15", null));
    }

    private View tab(int id) {
        return main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(id);
    }

    /** Waits until the grid shows these product names. */
    private void assertShows(List<String> expected) {
        // Each poll settles 50 before it reads the grid, so late loads are picked up; the
        // comparison is exact and ordered.
        Ui.waitFor("the grid to show " + expected, () -> {
            Ui.settle(50);
            return shown().equals(expected);
        });
    }

    private List<String> shown() {
        GridView grid = ((PullToRefreshGridView) tab(R.id.gv_good)).getRefreshableView();
        List<String> names = new ArrayList<>();
        // Only child views currently attached to the grid are read.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.id_name)).getText().toString());
        }
        return names;
    }

    /** The stand-in's products of a type, and of a model when given. */
    private List<String> products(String type, String model) {
        List<String> names = new ArrayList<>();
        for (JsonObject p : WebService.store().where(WebService.store().products, "CategoryId1", type)) {
            // A null model keeps every product of the type; otherwise CategoryId3 must match
            // exactly.
            if (model == null || model.equals(p.get("CategoryId3").getAsString())) {
                names.add(p.get("ProductName").getAsString());
            }
        }
        return names;
    }

    /** The model tag under a heading of the open model popup. */
    private TextView tag(String heading, String model) {
        ListView rows = (ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop);
        Ui.waitFor("the models", () -> rows.getChildCount() > 0);
        // The wait ends at the first row, so the extra settle lets the remaining rows lay out
        // before they are searched.
        Ui.settle(200);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (heading.equals(((TextView) row.findViewById(R.id.id_textView)).getText().toString())) {
                ViewGroup tags = (ViewGroup) row.findViewById(R.id.id_flowlayout);
                for (int j = 0; j < tags.getChildCount(); j++) {
                    // Tags are matched by their trimmed text, and only under a row whose heading
                    // text matches.
                    if (Ui.texts(tags.getChildAt(j)).trim().equals(model)) {
                        return (TextView) tags.getChildAt(j);
                    }
                }
            }
        }
        // The message includes every text in the popup, so a missing model shows what the popup
        // did hold.
        throw new AssertionError("no model " + model + " under " + heading + " in\n" + Ui.texts(rows));
    }

    /** Taps a product and returns the designer it opened. */
    private Intent open(int position, Class<?> screen) {
        GridView grid = ((PullToRefreshGridView) tab(R.id.gv_good)).getRefreshableView();
        // This calls the grid's item listener as a tap on the child at that position would, with
        // id 0.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        // This takes the oldest unread started Intent from the shadow's queue.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
