/*
 * Exercises the phone-case and T-shirt designers and their preview screens under Robolectric, then
 * checks the works, cart lines and uploads recorded in WebService.store(). setUp waits until
 * DownLoadService has written every design item's picture, full size and in min, because the
 * designers read those files. Tests build a designer, edit it through pick, addText,
 * addGalleryPhoto and touch, and follow the preview Intent that next returns. Preview tests get
 * that Intent from phoneCasePreview or shirtPreview, log in with Ui.logIn and wait in finished for
 * the save to end. answer reads Ui.lastDialog, so it must follow the tap that opens its dialog.
 */
package com.bm.personaltailor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.personaltailor.activity.CustomGalleryActivity;
import com.bm.personaltailor.activity.CustomPhoneCaseActivity;
import com.bm.personaltailor.activity.CustomPhoneCaseDetailsActivity;
import com.bm.personaltailor.activity.CustomTShirtsActivity;
import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.MyProductionActivity;
import com.bm.personaltailor.activity.ProductPreViewActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.CustomBitmap;
import com.bm.personaltailor.business.DownLoadService;
import com.bm.personaltailor.view.DrawingView2;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.Store;
import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42-J45: design a phone case or a T-shirt, preview it, save it to my works or add it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class CustomDesignTest {

    /**
     * These product ids are sent as the productid extra to the phone-case and shirt designers, and
     * previews and saved works are checked against them.
     */
    private static final String CASE = "101";
    private static final String SHIRT = "201";

    @Before
    public void setUp() {
        Ui.standIn();
        // This runs before every test, so each designer starts with all design pictures on disk.
        designPictures();
    }

    @Test
    public void designsAPhoneCaseAndOpensThePreview() {
        CustomPhoneCaseActivity a = phoneCaseDesigner();
        // The photo is 6/10 of the screen width and is expected to give four yellow stars, against
        // five at 9/10 or full width and three at half width in the other tests.
        addGalleryPhoto(a, a.getWindowManager().getDefaultDisplay().getWidth() * 6 / 10);
        assertEquals(4, stars(a));
        pick(a, R.id.id_nav_custom_made_template, R.id.id_nav_custom_made_HorizontalScrollView2_ll, 1);
        pick(a, R.id.id_nav_custom_made_creative, R.id.id_nav_custom_made_HorizontalScrollView3_ll, 1);
        // The material just picked is the current layer, and it is kept to check later that
        // deleting layer entry 1 removes it from topView.
        CustomBitmap material = a.topView.get_curCustomBitmap();
        Ui.click(a, R.id.id_nav_custom_made_changeColor);
        // Colour entry 5 is expected to paint id_change_color with R.color.custom_color6.
        Ui.click(item(a, R.id.id_nav_custom_made_HorizontalScrollView4_ll, 5));
        assertEquals(a.getResources().getColor(R.color.custom_color6),
                ((ColorDrawable) a.findViewById(R.id.id_change_color).getBackground()).getColor());
        TextView entry = addText(a, "Lobster 1.4", "Hello");
        assertEquals("Hello", entry.getText().toString());
        // A font other than the default must reach the layer entry's TextView.
        assertNotEquals(Typeface.DEFAULT, entry.getTypeface());
        ViewGroup layers = (ViewGroup) a.findViewById(R.id.id_nav_custom_made_HorizontalScrollView5_ll);
        // After the photo, template, material and text there are four layers, and the strip and
        // topView must agree.
        assertEquals(4, layers.getChildCount());
        assertEquals(4, a.topView.getViews().size());

        CustomBitmap text = a.topView.get_curCustomBitmap();
        // With the text layer current, a 30-pixel horizontal drag on topView must raise only its
        // matrix's x translation by 30, within half a pixel.
        float x = matrix(text, Matrix.MTRANS_X);
        touch(a.topView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(a.topView, MotionEvent.ACTION_MOVE, 130, 100);
        touch(a.topView, MotionEvent.ACTION_UP, 130, 100);
        assertEquals(x + 30, matrix(text, Matrix.MTRANS_X), 0.5);

        // Entry 0 holds the text just added and entry 1 the material, so selecting entry 1 and
        // deleting it after the positive answer leaves three layers without the material.
        touch(layers.getChildAt(1), MotionEvent.ACTION_DOWN, 5, 5);
        touch(layers.getChildAt(1), MotionEvent.ACTION_UP, 5, 5);
        Ui.click(a, R.id.id_nav_custom_made_page5_imageview);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, layers.getChildCount());
        assertFalse(a.topView.getViews().contains(material));
        for (int tap = 0; tap < 2; tap++) { // a second tap on a text opens its editor
            touch(layers.getChildAt(0), MotionEvent.ACTION_DOWN, 5, 5);
            touch(layers.getChildAt(0), MotionEvent.ACTION_UP, 5, 5);
        }
        // The latest popup is the text editor that the second tap opened; its confirm button
        // rewrites entry 0 in place without adding a layer.
        View editor = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) editor.findViewById(R.id.id_custom_made_edittext)).setText("World");
        Ui.click(editor.findViewById(R.id.id_custom_made_dialog_button));
        assertEquals("World", Ui.texts(layers.getChildAt(0)).trim());
        assertEquals(3, layers.getChildCount());

        // The old preview files are removed first, so the exists checks below prove that this tap
        // wrote them.
        new File("/sdcard/myFolder/phonecase.png").delete();
        new File("/sdcard/myFolder/no_phonecase.png").delete();
        Ui.click(a, R.id.iv_right_text);
        // The tap first raises a confirmation whose message is checked verbatim, and only the
        // positive answer leads on to the preview.
        assertEquals("您使用的照片可能会有失真的问题产生，希望继续前往下一步吗？", answer(DialogInterface.BUTTON_POSITIVE));
        Intent preview = next(a, CustomPhoneCaseDetailsActivity.class);
        assertEquals(CASE, preview.getStringExtra("productid"));
        assertTrue(new File(preview.getStringExtra("sdcardPath")).exists());
        assertTrue(new File(preview.getStringExtra("noSdcardPath")).exists());
        // The Intent is written to a Parcel to measure what it carries to the next activity, and
        // 50 KB is the bound asserted.
        Parcel sent = Parcel.obtain();
        preview.writeToParcel(sent, 0);
        assertTrue("the Intent carries paths, not pixels, far under the binder's limit", sent.dataSize() < 50 * 1024);
        sent.recycle();
    }

    @Test
    public void savesThePhoneCaseToMyWorksAndGoesBackToTheCustomTab() {
        // MainActivity is built before the save so the Intent returned by finished() can be
        // delivered to it with newIntent and its shown tab checked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.logIn();
        CustomPhoneCaseDetailsActivity d = Robolectric.buildActivity(CustomPhoneCaseDetailsActivity.class,
                phoneCasePreview()).setup().get();
        Ui.waitFor("the product", () -> "X1 手机壳".equals(Ui.text(d, R.id.id_good_name)));

        // Tapping the preview image shows a zoom popup, and a tap on topView is expected to
        // dismiss it.
        Ui.click(d, R.id.id_product_details_page_imageview);
        PopupWindow zoom = shadowOf(d.getApplication()).getLatestPopupWindow();
        assertTrue(zoom.isShowing());
        touch(d.topView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(d.topView, MotionEvent.ACTION_UP, 50, 50);
        assertFalse(zoom.isShowing());

        ((EditText) d.findViewById(R.id.id_edit_textname)).setText("星空壳");
        Ui.click(d, R.id.id_product_details_save);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The detail screen's closing Intent is expected to bring the Custom tab, fragment "3", to
        // the front.
        main.newIntent(finished(d));
        Ui.settle(100);
        assertTrue(showsTab(main.get(), "3"));
        JsonObject work = lastGoods();
        assertEquals("星空壳", work.get("GoodName").getAsString());
        // PhotoType "1" is expected for a phone case here, and "2" for the shirt in the shirt save
        // test.
        assertEquals("1", work.get("PhotoType").getAsString());
        assertEquals(CASE, work.get("ProductId").getAsString());
        // The work's Image key must be among the uploads, and a plain save must leave no cart line
        // for its GoodId.
        assertTrue(WebService.store().uploads.containsKey(work.get("Image").getAsString()));
        assertTrue(WebService.store().where(WebService.store().cart, "GoodId", work.get("GoodId").getAsString()).isEmpty());
        Activity works = Robolectric.buildActivity(MyProductionActivity.class).setup().get();
        Ui.waitFor("the work in my works", () -> Ui.texts(works).contains("星空壳"));
    }

    @Test
    public void addsThePhoneCaseToTheCartInTheChosenQuantityUnnamed() {
        Ui.logIn();
        CustomPhoneCaseDetailsActivity d = Robolectric.buildActivity(CustomPhoneCaseDetailsActivity.class,
                phoneCasePreview()).setup().get();
        // The chosen quantity must show on the label and differ from "1", so the cart line proves
        // the wheel's value was sent.
        String quantity = chooseOnWheel(d, R.id.id_act_good_details_product_number);
        assertEquals(quantity, Ui.text(d, R.id.id_act_good_details_product_number));
        assertNotEquals("1", quantity);
        Ui.click(d, R.id.id_product_details_goShopCar);
        answer(DialogInterface.BUTTON_POSITIVE);
        finished(d);

        JsonObject work = lastGoods();
        // No name was typed, so the stored work carries the default name.
        assertEquals("未命名", work.get("GoodName").getAsString());
        JsonObject line = WebService.store().find(WebService.store().cart, "GoodId", work.get("GoodId").getAsString());
        assertEquals(quantity, line.get("Quantity").getAsString());
        // After an add to cart App.loadplace is 2, and a MainActivity built afterwards is expected
        // to show the cart tab, fragment "4".
        assertEquals(2, App.loadplace);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(showsTab(main, "4"));
        View cart = main.getSupportFragmentManager().findFragmentByTag("4").getView();
        Ui.waitFor("the cart line", () -> Ui.texts(cart).contains("未命名"));
    }

    @Test
    public void aLoggedOutUserIsSentToLogInAndComesBackToSave() {
        CustomPhoneCaseDetailsActivity d = Robolectric.buildActivity(CustomPhoneCaseDetailsActivity.class,
                phoneCasePreview()).setup().get();
        Ui.click(d, R.id.id_product_details_save);
        answer(DialogInterface.BUTTON_POSITIVE);
        // A logged-out save shows myDialog, and its bt_cancle button is what leads to
        // LoginActivity2 with tag 2, leaving App.loadplace at 4.
        assertEquals("请先登录", ((TextView) d.myDialog.findViewById(R.id.tv_dialog)).getText().toString());
        Ui.click(d.myDialog.findViewById(R.id.bt_cancle));
        Intent login = next(d, LoginActivity2.class);
        assertEquals(2, login.getIntExtra("tag", 0));
        assertEquals(4, App.loadplace);

        LoginActivity2 l = Robolectric.buildActivity(LoginActivity2.class, login).setup().get();
        ((EditText) l.findViewById(R.id.et_phoneno)).setText(Ui.PHONE);
        ((EditText) l.findViewById(R.id.et_psw)).setText(Ui.PASSWORD);
        Ui.click(l, R.id.tv_logo);
        Ui.waitFor("the login", l::isFinishing);
        // Login opened this way finishes without starting another screen, so control returns to
        // the detail activity still in place.
        assertNull(shadowOf(l).getNextStartedActivity());

        int works = WebService.store().goods.size();
        Ui.click(d, R.id.id_product_details_save);
        answer(DialogInterface.BUTTON_POSITIVE);
        finished(d);
        // The retried save adds exactly one work, owned by UserId "1".
        assertEquals(works + 1, WebService.store().goods.size());
        assertEquals("1", lastGoods().get("UserId").getAsString());
    }

    @Test
    public void starsFollowThePhotoWidthAndItsZoom() throws Exception {
        CustomPhoneCaseActivity a = phoneCaseDesigner();
        int screen = a.getWindowManager().getDefaultDisplay().getWidth();
        // A photo of 9/10 of the screen width gives the full five stars.
        addGalleryPhoto(a, screen * 9 / 10);
        assertEquals(5, stars(a));

        // The camera path needs mounted external storage and a media content provider, so
        // MediaScanner is registered under MediaStore.AUTHORITY before the tap.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        Ui.click(a, R.id.id_nav_custom_made_picture);
        Ui.click(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photograph));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a half-width JPEG to the EXTRA_OUTPUT path itself, as the camera would,
        // and then returns RESULT_OK with no data.
        Files.write(new File(shot.getPath()).toPath(), photo(screen / 2));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, a.topView.getViews().size());
        assertEquals(3, stars(a));
        Ui.click(a, R.id.id_nav_custom_made_picture);
        Ui.click(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photograph));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("a cancelled camera adds nothing", 2, a.topView.getViews().size());

        touch(a.topView, MotionEvent.ACTION_DOWN, 100, 100);
        // The second pointer goes down: pointer index 1 is packed into the action above
        // ACTION_POINTER_INDEX_SHIFT, with the pointers at (100,100) and (140,100).
        touch(a.topView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100);
        // Pointer 1 moves to (170,110), so the spread grows from 40 to about 71 pixels at a tilt
        // of about 8 degrees; the zoom drops the rating to two stars and the rotation makes
        // MSKEW_X non-zero.
        touch(a.topView, MotionEvent.ACTION_MOVE, 100, 100, 170, 110);
        assertEquals(2, stars(a));
        assertNotEquals(0, matrix(a.topView.get_curCustomBitmap(), Matrix.MSKEW_X), 0.01);

        // This drains every Intent started so far, so the null check at the end sees only what the
        // negative answer started.
        while (shadowOf(a).getNextStartedActivity() != null) {
            continue;
        }
        Ui.click(a, R.id.iv_right_text);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anEmptyCategoryListLeavesTheMenuEmpty() {
        // With no design categories in the store, each menu's category strip must stay empty in
        // all three designers, the gallery designer included.
        WebService.store().designCates.clear();
        Activity[] designers = {phoneCaseDesigner(), shirtDesigner(), Robolectric.buildActivity(CustomGalleryActivity.class, new Intent()
                .putExtra("productid", "301").putExtra("PhoneCUrl", "http://203.0.113.10:8098/img/white.png")
                .putExtra("photoContentId", "3103")).setup().get()};
        for (Activity a : designers) {
            for (int menu : new int[]{R.id.id_nav_custom_made_template, R.id.id_nav_custom_made_creative}) {
                Ui.click(a, menu);
                // The wait lasts until the last dialog is no longer showing, so the strip is read
                // after the category load.
                Ui.waitFor("the categories", () -> !Ui.lastDialog().isShowing());
                assertEquals(0, ((ViewGroup) a.findViewById(R.id.id_buttom_linearLayout)).getChildCount());
            }
        }
    }

    @Test
    public void templatesAndMaterialsFollowTheChosenCategory() {
        // Copying one item of each of these CateIds gives those categories a third entry, which
        // chooseCategory expects after tapping the second category.
        for (String cate : new String[]{"502", "522", "512"}) {
            WebService.store().designItems.add(WebService.store().find(WebService.store().designItems, "CateId", cate).deepCopy());
        }
        Activity caseDesigner = phoneCaseDesigner();
        chooseCategory(caseDesigner, R.id.id_nav_custom_made_template, R.id.id_nav_custom_made_HorizontalScrollView2_ll);
        chooseCategory(caseDesigner, R.id.id_nav_custom_made_creative, R.id.id_nav_custom_made_HorizontalScrollView3_ll);
        chooseCategory(shirtDesigner(), R.id.id_nav_custom_made_template, R.id.id_nav_custom_made_HorizontalScrollView2_ll);
    }

    @Test
    public void designsBothSidesOfAShirtAndOpensThePreview() {
        CustomTShirtsActivity a = shirtDesigner();
        Ui.click(a, R.id.id_nav_custom_made_changeColor);
        Ui.click(item(a, R.id.id_nav_custom_made_HorizontalScrollView4_ll, 1));
        // Each Colors entry is a comma-separated pair, whose first part ends choseOneImgId for the
        // front and whose second ends choseTwoImgId for the back.
        String[] black = WebService.store().product(SHIRT).getAsJsonArray("Colors").get(1).getAsString().split(",");
        assertTrue(a.choseOneImgId.endsWith("/" + black[0]));
        addGalleryPhoto(a, a.getWindowManager().getDefaultDisplay().getWidth());
        assertEquals(5, stars(a));
        pick(a, R.id.id_nav_custom_made_template, R.id.id_nav_custom_made_HorizontalScrollView2_ll, 0);
        assertEquals(2, a.topView.getViews().size());

        // Switching to the back clears isPositive, shows the colour's back image and starts the
        // back with no layers.
        Ui.click(a, R.id.id_custom_t_shirt_switch);
        assertFalse(a.isPositive);
        assertTrue(a.choseTwoImgId.endsWith("/" + black[1]));
        assertEquals(0, a.topView.getViews().size());
        Ui.click(a, R.id.id_nav_custom_made_changeColor);
        // On the back, the colour menu is expected to leave page4 hidden.
        assertFalse(a.findViewById(R.id.id_nav_custom_made_page4).isShown());
        pick(a, R.id.id_nav_custom_made_creative, R.id.id_nav_custom_made_HorizontalScrollView3_ll, 0);
        TextView text = addText(a, "Megrim", "Back");
        View row = ((ViewGroup) a.findViewById(R.id.id_nav_custom_made_HorizontalScrollView5_ll)).getChildAt(0);
        touch(row, MotionEvent.ACTION_DOWN, 5, 5);
        touch(row, MotionEvent.ACTION_UP, 5, 5);
        // Once the text layer is selected, text colour entry 2 is expected to paint it
        // R.color.custom_color3.
        Ui.click(item(a, R.id.id_nav_custom_made_HorizontalScrollView5_ll_color, 2));
        assertEquals(a.getResources().getColor(R.color.custom_color3), text.getCurrentTextColor());

        // The old side files are deleted so the checks on the six preview paths prove they were
        // written by this preview.
        for (String name : new String[]{"artworkpositive", "enlargepositive", "artworknopositive", "enlargenopositivedesign"}) {
            new File("/sdcard/myFolder/" + name + ".png").delete();
        }
        Ui.click(a, R.id.iv_right_text);
        Intent preview = next(a, ProductPreViewActivity.class);
        assertEquals(SHIRT, preview.getStringExtra("productid"));
        for (String key : new String[]{"artworkPositivePath", "thumbnailPositivePath", "enlargePositivePath",
                "artworkNoPositivePath", "thumbnailNoPositivePath", "enlargeNoPositivePath"}) {
            assertTrue(key, new File(preview.getStringExtra(key)).exists());
        }
    }

    @Test
    public void savesTheShirtInTheChosenSizeAndGoesBackToTheCustomTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.logIn();
        ProductPreViewActivity p = Robolectric.buildActivity(ProductPreViewActivity.class, shirtPreview(true)).setup().get();
        Ui.waitFor("the product", () -> "男款圆领T恤".equals(Ui.text(p, R.id.id_good_name)));
        // One indicator is shown per side, so two for a shirt.
        assertEquals(2, ((ViewGroup) p.findViewById(R.id.id_id_points)).getChildCount());
        for (Fragment side : p.list) {
            ImageView shown = (ImageView) side.getView().findViewById(R.id.id_product_details_page_imageview);
            assertNotNull(shown.getDrawable());
            Ui.click(shown);
            PopupWindow zoom = shadowOf(p.getApplication()).getLatestPopupWindow();
            // The zoom popup's second child in id_relativeLayout must be a DrawingView2, for both
            // sides.
            assertTrue(((ViewGroup) zoom.getContentView().findViewById(R.id.id_relativeLayout)).getChildAt(1) instanceof DrawingView2);
            zoom.dismiss();
        }

        String size = chooseOnWheel(p, R.id.id_good_size);
        assertEquals(size, Ui.text(p, R.id.id_good_size));
        ((EditText) p.findViewById(R.id.id_edit_textname)).setText("我的新T恤");
        Ui.click(p, R.id.id_product_details_save);
        answer(DialogInterface.BUTTON_POSITIVE);
        main.newIntent(finished(p));
        Ui.settle(100);
        assertTrue(showsTab(main.get(), "3"));
        JsonObject work = lastGoods();
        assertEquals("我的新T恤", work.get("GoodName").getAsString());
        assertEquals(size, work.get("Size").getAsString());
        assertEquals("2", work.get("PhotoType").getAsString());
        Activity works = Robolectric.buildActivity(MyProductionActivity.class).setup().get();
        Ui.click(works, R.id.tv_production_t_shirt);
        Ui.waitFor("the work in my works", () -> Ui.texts(works).contains("我的新T恤"));
        // All four side images of the work must be among the uploads.
        for (String image : new String[]{"Image", "FrontTemplate", "Back", "BackTemplate"}) {
            assertTrue(image, WebService.store().uploads.containsKey(work.get(image).getAsString()));
        }
    }

    @Test
    public void theShirtPreviewKeepsBothSidesWhenRecreatedAndARefusedSaveCanBeTriedAgain() {
        Ui.logIn();
        ActivityController<ProductPreViewActivity> turned = Robolectric.buildActivity(ProductPreViewActivity.class,
                shirtPreview(true)).setup();
        // recreate() rebuilds the activity, and both side fragments must come back with drawables.
        turned.recreate();
        ProductPreViewActivity p = turned.get();
        assertEquals(2, p.getSupportFragmentManager().getFragments().size());
        for (Fragment side : p.getSupportFragmentManager().getFragments()) {
            assertNotNull(((ImageView) side.getView().findViewById(R.id.id_product_details_page_imageview)).getDrawable());
        }

        Ui.waitFor("the product", () -> "男款圆领T恤".equals(Ui.text(p, R.id.id_good_name)));
        JsonObject shirt = WebService.store().product(SHIRT);
        // Without the shirt in the store the save is refused, and putting it back lets a second
        // save from the same screen succeed.
        WebService.store().products.remove(shirt);
        Ui.click(p, R.id.id_product_details_save);
        answer(DialogInterface.BUTTON_POSITIVE);
        Ui.waitFor("the refusal", () -> !p.mProgressBarPopupWindow.isShowing());
        assertEquals("保存失败", Ui.lastToast());
        WebService.store().products.add(shirt);
        Ui.click(p, R.id.id_product_details_save);
        answer(DialogInterface.BUTTON_POSITIVE);
        finished(p);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing file decodes to no bitmap, as on a device
    public void aShirtDesignedOnTheFrontOnlyGoesToTheCartWithThePlainBackAndItsLostArtworkOpensNothing() {
        Ui.logIn();
        Intent preview = shirtPreview(false);
        // With no back design, the preview gets no back artwork path.
        assertNull(preview.getStringExtra("artworkNoPositivePath"));
        ProductPreViewActivity p = Robolectric.buildActivity(ProductPreViewActivity.class, preview).setup().get();
        Ui.waitFor("the product", () -> "男款圆领T恤".equals(Ui.text(p, R.id.id_good_name)));
        String quantity = chooseOnWheel(p, R.id.id_act_good_details_product_number);
        Ui.click(p, R.id.id_product_details_goShopCar);
        answer(DialogInterface.BUTTON_POSITIVE);
        finished(p);

        JsonObject work = lastGoods();
        assertNotNull(((ImageView) p.list.get(1).getView().findViewById(R.id.id_product_details_page_imageview)).getDrawable());
        assertEquals("未命名", work.get("GoodName").getAsString());
        assertTrue(WebService.store().uploads.containsKey(work.get("Back").getAsString()));
        // BackTemplate is the plain back picture from imageMaxId scaled by 3/2 with integer
        // division, so a 400 by 500 picture would give 600 by 750.
        Bitmap plain = BitmapFactory.decodeFile(preview.getStringExtra("imageMaxId"));
        byte[] backTemplate = WebService.store().uploads.get(work.get("BackTemplate").getAsString());
        Bitmap sent = BitmapFactory.decodeByteArray(backTemplate, 0, backTemplate.length);
        assertEquals(plain.getWidth() * 3 / 2, sent.getWidth());
        assertEquals(plain.getHeight() * 3 / 2, sent.getHeight());
        JsonObject line = WebService.store().find(WebService.store().cart, "GoodId", work.get("GoodId").getAsString());
        assertEquals(quantity, line.get("Quantity").getAsString());
        assertEquals(Ui.text(p, R.id.id_good_size), line.get("Size").getAsString());
        assertEquals(2, App.loadplace);

        // Once the front artwork file is gone, a tap on the front image must open no popup, so the
        // latest popup stays the same object.
        new File(preview.getStringExtra("artworkPositivePath")).delete();
        PopupWindow shown = shadowOf(p.getApplication()).getLatestPopupWindow();
        Ui.click(p.list.get(0).getView().findViewById(R.id.id_product_details_page_imageview));
        assertSame(shown, shadowOf(p.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aShirtInAnotherColourCannotBePreviewedBeforeItsBackIsSeen() {
        CustomTShirtsActivity a = shirtDesigner();
        Ui.click(a, R.id.id_nav_custom_made_changeColor);
        // With colour entry 2 chosen, a preview before the back is seen shows a warning and starts
        // nothing, and the warning leaves the designer on the back, so the next tap may preview.
        Ui.click(item(a, R.id.id_nav_custom_made_HorizontalScrollView4_ll, 2));
        Ui.click(a, R.id.iv_right_text);
        Ui.waitFor("the warning", () -> Ui.lastDialog() instanceof AlertDialog && Ui.lastDialog().isShowing());
        assertEquals("反面设计未确认,不能预览", answer(DialogInterface.BUTTON_POSITIVE));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isPositive);

        Ui.click(a, R.id.iv_right_text);
        next(a, ProductPreViewActivity.class);
    }

    // ---- helpers ----


    /** DownLoadService keeps the pictures the designers read; waits until all are there. */
    private static void designPictures() {
        // Creating the service starts its downloads, and the wait passes only when each item's
        // Photo exists both in myFolder and in myFolder/min.
        Robolectric.buildService(DownLoadService.class).create();
        Store st = WebService.store();
        Ui.waitFor("the design pictures", () -> {
            for (JsonObject i : st.designItems) {
                String f = i.get("Photo").getAsString();
                if (!new File("/sdcard/myFolder/" + f).exists() || !new File("/sdcard/myFolder/min/" + f).exists()) {
                    return false;
                }
            }
            return true;
        });
    }

    private static CustomPhoneCaseActivity phoneCaseDesigner() {
        CustomPhoneCaseActivity a = Robolectric.buildActivity(CustomPhoneCaseActivity.class,
                new Intent().putExtra("productid", CASE)).setup().get();
        ImageView plate = (ImageView) a.findViewById(R.id.id_custom_made_phone_bg_color);
        // The designer is ready once the case plate has a drawable, and the settle lets the
        // remaining layout finish.
        Ui.waitFor("the case plate", () -> plate.getDrawable() != null);
        Ui.settle(200);
        return a;
    }

    private static CustomTShirtsActivity shirtDesigner() {
        CustomTShirtsActivity a = Robolectric.buildActivity(CustomTShirtsActivity.class,
                new Intent().putExtra("productid", SHIRT)).setup().get();
        ViewGroup colours = (ViewGroup) a.findViewById(R.id.id_nav_custom_made_HorizontalScrollView4_ll);
        // The shirt designer is ready once its colour strip has entries.
        Ui.waitFor("the shirt colours", () -> colours.getChildCount() > 0);
        Ui.settle(200);
        return a;
    }

    /** A phone-case design with one template, previewed. */
    private static Intent phoneCasePreview() {
        CustomPhoneCaseActivity a = phoneCaseDesigner();
        // Template entry 1 is used for every phone-case preview.
        pick(a, R.id.id_nav_custom_made_template, R.id.id_nav_custom_made_HorizontalScrollView2_ll, 1);
        Ui.click(a, R.id.iv_right_text);
        return next(a, CustomPhoneCaseDetailsActivity.class);
    }

    /** A shirt in its first colour with a template on the front, and a material on the back when asked. */
    private static Intent shirtPreview(boolean back) {
        CustomTShirtsActivity a = shirtDesigner();
        pick(a, R.id.id_nav_custom_made_template, R.id.id_nav_custom_made_HorizontalScrollView2_ll, 0);
        if (back) {
            Ui.click(a, R.id.id_custom_t_shirt_switch);
            pick(a, R.id.id_nav_custom_made_creative, R.id.id_nav_custom_made_HorizontalScrollView3_ll, 0);
        }
        Ui.click(a, R.id.iv_right_text);
        return next(a, ProductPreViewActivity.class);
    }

    /** Opens a menu (template or material), waits for its list and taps an entry of it. */
    private static void pick(Activity a, int menu, int strip, int index) {
        Ui.click(a, menu);
        ViewGroup entries = (ViewGroup) a.findViewById(strip);
        // The strip must hold more than index children before the entry is tapped.
        Ui.waitFor("the entries", () -> entries.getChildCount() > index);
        Ui.settle(200);
        Ui.click(item(a, strip, index));
    }

    /** Taps the second category of a menu: its three entries replace the first category's two. */
    private static void chooseCategory(Activity a, int menu, int strip) {
        Ui.click(a, menu);
        ViewGroup categories = (ViewGroup) a.findViewById(R.id.id_buttom_linearLayout);
        ViewGroup entries = (ViewGroup) a.findViewById(strip);
        // The first category must fill the strip with two entries before the second category is
        // tapped and three are expected.
        Ui.waitFor("the first category", () -> entries.getChildCount() == 2);
        Ui.click(categories.getChildAt(1));
        Ui.waitFor("the second category", () -> entries.getChildCount() == 3);
        Ui.click(a, R.id.id_nav_custom_made_page2_imageview);
    }

    private static View item(Activity a, int strip, int index) {
        return ((ViewGroup) a.findViewById(strip)).getChildAt(index).findViewById(R.id.id_recyclear_view_adapter_item_imageview);
    }

    /** Writes a text in a font through the text popup; returns its entry in the layer strip. */
    private static TextView addText(Activity a, String font, String text) {
        Ui.click(a, R.id.id_nav_custom_made_writeText);
        View popup = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup fonts = (ViewGroup) popup.findViewById(R.id.id_custom_made_dialog_horizontalScrollView_linearLayout);
        // The font popup is expected to list 18 fonts, and every entry whose trimmed text equals
        // font is tapped.
        assertEquals(18, fonts.getChildCount());
        for (int i = 0; i < fonts.getChildCount(); i++) {
            if (Ui.texts(fonts.getChildAt(i)).trim().equals(font)) {
                Ui.click(fonts.getChildAt(i).findViewById(R.id.id_custom_LinearLayout));
            }
        }
        ((EditText) popup.findViewById(R.id.id_custom_made_edittext)).setText(text);
        Ui.click(popup.findViewById(R.id.id_custom_made_dialog_button));
        ViewGroup layers = (ViewGroup) a.findViewById(R.id.id_nav_custom_made_HorizontalScrollView5_ll);
        // The newly written text is expected at entry 0 of the layer strip.
        return (TextView) layers.getChildAt(0).findViewById(R.id.id_recyclear_view_adapter_item_textview);
    }

    /** Picks a photo of the given width in the gallery, as the gallery app would hand it back. */
    private static void addGalleryPhoto(Activity a, int width) {
        Ui.click(a, R.id.id_nav_custom_made_picture);
        Ui.click(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album_select));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The width is part of the content URI, so each photo size gets its own registered URI.
        Uri uri = Uri.parse("content://media/external/images/media/" + width);
        byte[] png = photo(width);
        // The supplier builds a new stream for each open of the URI from the same bytes.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static byte[] photo(int width) {
        // Photos are 4:3, so a width of 720 gives 720 by 540, filled with one colour and
        // compressed as JPEG at quality 90.
        Bitmap b = Bitmap.createBitmap(width, width * 3 / 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The yellow stars of the print-quality bar. */
    private static int stars(Activity a) {
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.id_print_quality);
        assertTrue(bar.isShown());
        int yellow = 0;
        // Children 1 to 5 are the stars, and child 0 is not counted.
        for (int i = 1; i <= 5; i++) {
            if (shadowOf(((ImageView) bar.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.mipmap.yellow_xing) {
                yellow++;
            }
        }
        return yellow;
    }

    /** Sends a touch event with one pointer per x, y pair. */
    private static void touch(View v, int action, float... xy) {
        // Each x, y pair becomes one pointer whose id equals its index, and an odd trailing value
        // is dropped by the integer division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Idling the main looper runs whatever the touch posted before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private static float matrix(CustomBitmap layer, int index) {
        float[] v = new float[9];
        layer.matrix.getValues(v);
        return v[index];
    }

    /** Opens a quantity or size wheel on the label's value, drags it on and confirms; returns the text chosen. */
    private static String chooseOnWheel(Activity a, int label) {
        // The wheel must open on the label's current value, and four events 1000 ms apart drag it
        // 90 pixels up from y 200 to 110 at x 50.
        Ui.click(a, label);
        AlertDialog dialog = (AlertDialog) Ui.lastDialog();
        com.jp.wheelview.WheelView wheel = (com.jp.wheelview.WheelView) dialog.findViewById(R.id.wheelView);
        assertEquals(Ui.text(a, label), wheel.getSelectedText());
        long t = 0;
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 200}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 110},
                {MotionEvent.ACTION_UP, 110}}) {
            t += 1000;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, t, step[0], 50, step[1], 0));
        }
        // The 600 settle lets the fling end before the selected text is read and confirmed.
        Ui.settle(600);
        String chosen = wheel.getSelectedText();
        Ui.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return chosen;
    }

    /** Taps a button of the alert dialog shown last; returns its message. */
    private static String answer(int which) {
        AlertDialog dialog = (AlertDialog) Ui.lastDialog();
        // The message is read before the click, while the dialog is still the latest.
        String message = String.valueOf(shadowOf(dialog).getMessage());
        Ui.click(dialog.getButton(which));
        return message;
    }

    /** The screen of the given class that the activity started (other started screens are skipped). */
    private static Intent next(Activity a, Class<?> screen) {
        // The one-element array carries the found Intent out of the lambda.
        Intent[] started = new Intent[1];
        Ui.waitFor(screen.getSimpleName(), () -> {
            Ui.settle(50);
            // Each poll takes one started Intent, so screens of other classes are consumed and
            // skipped.
            started[0] = shadowOf(a).getNextStartedActivity();
            return started[0] != null && started[0].getComponent() != null
                    && screen.getName().equals(started[0].getComponent().getClassName());
        });
        return started[0];
    }

    /** Lets the save's progress run to its end; returns the intent the screen left with. */
    private static Intent finished(Activity a) {
        Ui.waitFor("the save to finish", () -> {
            // Each poll runs 100 ms of main-looper time, enough for the save's posted steps to
            // reach finish().
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return a.isFinishing();
        });
        return next(a, MainActivity.class);
    }

    private static boolean showsTab(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        // The tab counts as shown only when its fragment exists, is added and is not hidden.
        return f != null && f.isAdded() && !f.isHidden();
    }

    private static JsonObject lastGoods() {
        List<JsonObject> goods = WebService.store().goods;
        // Works are appended to the end of the store's goods list, so the last one is the newest.
        return goods.get(goods.size() - 1);
    }
}
