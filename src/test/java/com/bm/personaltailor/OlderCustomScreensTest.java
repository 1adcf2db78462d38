/*
 * Exercises screens reached only from older code: the two older custom tabs are hosted in a bare
 * FragmentActivity, while the landscape album designer, ProductDetailsActivty and
 * ClickMyProductionActivity are built as activities. Tests tap views by id through Ui, take
 * dialogs and popup windows from Robolectric's shadows, and read the next started intent to check
 * which designer or album opens. host attaches a fragment and lets it settle; addText fills the
 * album's text popup and confirms it.
 */
package com.bm.personaltailor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bm.personaltailor.activity.BrowseLateralAlbumActivity;
import com.bm.personaltailor.activity.ClickMyProductionActivity;
import com.bm.personaltailor.activity.CustomGalleryActivity;
import com.bm.personaltailor.activity.CustomGalleryScreenActivity;
import com.bm.personaltailor.activity.CustomPhoneCaseActivity;
import com.bm.personaltailor.activity.CustomTShirtsActivity;
import com.bm.personaltailor.activity.ProductDetailsActivty;
import com.bm.personaltailor.fragment.CustomFragment;
import com.bm.personaltailor.fragment.CustomizeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens only older code reaches: CustomizeFragment and its pages, CustomFragment, the landscape album, ClickMyProductionActivity. */
@RunWith(RobolectricTestRunner.class)
public class OlderCustomScreensTest {

    @Before
    public void setUp() {
        Ui.standIn();
    }

    @Test
    public void eachPageOfTheOlderCustomTabOpensItsDesigner() {
        FragmentActivity host = host(new CustomizeFragment());
        // Titles, image ids and designers are parallel arrays indexed by page; pages 1 and 2 share
        // one image id, since both album pages use that layout id.
        String[] titles = {"印制男神T恤", "印制竖屏相册", "印制横屏相册", "印制白底手机壳"};
        int[] images = {R.id.id_nav_tshirt_imageView, R.id.id_nav_phonegraller_imageView, R.id.id_nav_phonegraller_imageView,
                R.id.id_nav_phonecase_imageview};
        Class<?>[] designers = {CustomTShirtsActivity.class, CustomGalleryActivity.class, CustomGalleryScreenActivity.class,
                CustomPhoneCaseActivity.class};
        ViewGroup dots = (ViewGroup) host.findViewById(R.id.id_custom_ll_point);
        ViewPager pager = (ViewPager) host.findViewById(R.id.id_custom_viewpager);
        assertEquals(4, dots.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Tapping a dot moves the pager there; the tapped dot is then disabled, which is how
            // the current page is marked.
            Ui.click(dots.getChildAt(i));
            Ui.settle(100);
            assertEquals(titles[i], Ui.text(host, R.id.id_custom_title));
            assertFalse(dots.getChildAt(i).isEnabled());
            // The page fragment is taken from the pager's own adapter so that its image can be
            // tapped.
            Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            Ui.click(page.getView().findViewById(images[i]));
            Dialog models = ShadowDialog.getLatestDialog();
            Ui.settle(100);
            LinearLayout brands = (LinearLayout) models.findViewById(R.id.id_dialog_two);
            // Picking the third brand in the model dialog's brand row narrows the model row to one
            // starting with "所有" and then "三星1号", and the list to four models.
            Ui.click(brands.getChildAt(2));
            assertTrue(Ui.texts(models.findViewById(R.id.id_dialog_three)).startsWith("所有\n三星1号"));
            ListView list = (ListView) models.findViewById(R.id.id_nav_phonecase_dialog_listview);
            assertEquals(4, list.getCount());
            // Choosing the first model starts the page's designer, while the dialog stays open
            // until its return button is tapped.
            Ui.click(list.getChildAt(0));
            assertEquals(designers[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            Ui.click(models.findViewById(R.id.id_nav_phonecase_dialog_return));
            assertFalse(models.isShowing());
        }
    }

    @Test
    public void theLandscapeAlbumTakesATemplateAndTextThatAnEmptiedEditRemovesThenGoesOnWithItsPicture() {
        CustomGalleryScreenActivity album = Robolectric.buildActivity(CustomGalleryScreenActivity.class).setup().get();
        assertEquals("定制横屏相册", Ui.text(album, R.id.title));
        // Opening the template row shows eight templates; picking the fourth hides page2.
        Ui.click(album, R.id.id_nav_custom_made_template);
        LinearLayout templates = (LinearLayout) album.findViewById(R.id.id_nav_custom_made_HorizontalScrollView2_ll);
        assertEquals(8, templates.getChildCount());
        Ui.click(templates.getChildAt(3).findViewById(R.id.id_recyclear_view_adapter_item_imageview));
        assertEquals(View.GONE, album.findViewById(R.id.id_nav_custom_made_page2).getVisibility());
        // An empty text adds no title to linkTitles, while a real one adds one view to topView and
        // one row to the text strip.
        addText(album, "");
        assertEquals(0, album.linkTitles.size());
        addText(album, "假期");
        assertEquals(1, album.topView.getViews().size());
        assertTrue(Ui.texts(album.findViewById(R.id.id_nav_custom_made_HorizontalScrollView5_ll)).contains("假期"));
        View row = ((ViewGroup) album.findViewById(R.id.id_nav_custom_made_HorizontalScrollView5_ll)).getChildAt(0);
        // Two down-up pairs at (5, 5) on the text's row open the editing popup for that text.
        for (int tap = 0; tap < 2; tap++) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        View editor = shadowOf(album.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) editor.findViewById(R.id.id_custom_made_edittext)).setText("");
        Ui.click(editor.findViewById(R.id.id_custom_made_dialog_button));
        assertEquals(0, album.linkTitles.size());
        assertEquals(0, album.topView.getViews().size());
        assertFalse(album.isOpenPupWindow);

        // The right-hand text button goes on to ProductDetailsActivty with a path to a picture
        // file that must decode as a bitmap.
        Ui.click(album, R.id.iv_right_text);
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(ProductDetailsActivty.class.getName(), next.getComponent().getClassName());
        assertNotNull(BitmapFactory.decodeFile(next.getStringExtra("bitmapPath")));
        ProductDetailsActivty details = Robolectric.buildActivity(ProductDetailsActivty.class, next).setup().get();
        // Arriving from the designer, the details screen shows its save button, and saving shows a
        // dialog asking whether to return to the design start page.
        assertEquals(View.VISIBLE, details.findViewById(R.id.id_product_details_save).getVisibility());
        Ui.click(details, R.id.id_product_details_save);
        assertEquals("保存成功，可到我的作品查看，是否回到创作主页？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theOlderCustomTabNarrowsByCategoryAndOpensTheAlbum() {
        FragmentActivity host = host(new CustomFragment());
        ListView products = (ListView) host.findViewById(R.id.id_nav_phonecase_dialog_listview);
        // The older tab starts on the phone-case category with three products.
        Ui.waitFor("the phone cases", () -> products.getCount() == 3);
        assertEquals("手机壳", Ui.text(host, R.id.id_phonecase));
        assertEquals("相册", Ui.text(host, R.id.id_gallery));
        Ui.click(host, R.id.id_gallery);
        Ui.waitFor("the albums", () -> products.getCount() == 2);
        // The album category lists two kinds in its second row; choosing the upright one leaves
        // one product and one page-count entry.
        LinearLayout second = (LinearLayout) host.findViewById(R.id.id_dialog_two);
        assertEquals("方形相册\n竖版相册\n", Ui.texts(second));
        Ui.click(second.getChildAt(1));
        Ui.waitFor("the upright albums", () -> products.getCount() == 1);
        assertEquals("12页\n", Ui.texts(host.findViewById(R.id.id_dialog_three)));
        Ui.settle(200);
        Ui.click(products.getChildAt(0));
        Intent album = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowseLateralAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("302", album.getStringExtra("productid"));
        // Opened from the catalogue rather than from a saved work, the album intent carries
        // productid 302 and no goodid.
        assertNull(album.getStringExtra("goodid"));
    }

    @Test
    public void clickMyProductionPagesMoveTheDot() {
        ClickMyProductionActivity works = Robolectric.buildActivity(ClickMyProductionActivity.class).setup().get();
        assertEquals("作品详情", Ui.text(works, R.id.title));
        ViewPager pager = (ViewPager) works.findViewById(R.id.id_production_viewPager);
        ViewGroup dots = (ViewGroup) works.findViewById(R.id.ll_points);
        // Three pages; dot 0 starts disabled as the current one, and moving to page 2 re-enables
        // it and disables dot 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(dots.getChildAt(0).isEnabled());
        pager.setCurrentItem(2);
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(2).isEnabled());
        // The left title button finishes the activity.
        Ui.click(works, R.id.iv_left);
        assertTrue(works.isFinishing());
    }

    private static FragmentActivity host(Fragment fragment) {
        // A plain FragmentActivity serves as host; commitNow adds the fragment to the content view
        // at once, so its views exist before the settle.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Ui.settle(100);
        return host;
    }

    private static void addText(CustomGalleryScreenActivity album, String text) {
        // Opens the text popup from the write-text button, fills its edit text and confirms, so an
        // empty string exercises the empty-input path.
        Ui.click(album, R.id.id_nav_custom_made_writeText);
        View dialog = shadowOf(album.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) dialog.findViewById(R.id.id_custom_made_edittext)).setText(text);
        Ui.click(dialog.findViewById(R.id.id_custom_made_dialog_button));
    }
}
