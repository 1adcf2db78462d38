/*
 * Exercises the single-page designer CustomGalleryActivity in Robolectric: templates, materials,
 * text, photos from the gallery or the camera, and saving. Saving uploads the page and records an
 * albumWorks entry in the WebService store. Photos are one-colour PNGs in PHOTO written to disk
 * and returned through receiveResult, so showsPhoto can find them in an uploaded composite or a
 * picture shown later. designer() builds the screen for page 3103 of album 301 and waits for its
 * page picture, so the helpers always act on a loaded page. Failed uploads come from pointing
 * http.proxyPort at a closed port and from removing the page from albumPages.
 */
package com.bm.personaltailor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bm.personaltailor.activity.BrowseLateralAlbumActivity;
import com.bm.personaltailor.activity.CustomGalleryActivity;
import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.business.DownLoadService;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Designing one album page (CustomGalleryActivity) and uploading it with SaveWorksPhoto. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDesignTest {

    /** The colour of the photos the tests place on a page; no design picture of the stand-in has it. */
    private static final int PHOTO = Color.rgb(90, 200, 160);

    @Before
    public void setUp() {
        Ui.standIn();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void designAnEmptyPageWithTemplateMaterialTextAndPhotoThenUploadIt() throws Exception {
        // Puts a deep copy of the first CateId 552 design item into designItems before the
        // download service or any screen reads that list.
        WebService.store().designItems.add(WebService.store().find(WebService.store().designItems, "CateId", "552").deepCopy());
        Ui.logIn();
        // DownLoadService saves the design pictures under /sdcard/myFolder. The test waits for
        // blue.png there before opening the album.
        Robolectric.buildService(DownLoadService.class).create();
        Ui.waitFor("the design pictures", () -> new File("/sdcard/myFolder/blue.png").exists());
        Intent intent = new Intent(App.getInstance(), BrowseLateralAlbumActivity.class).putExtra("productid", "301").putExtra("goodid", "3001");
        ActivityController<BrowseLateralAlbumActivity> browse = Robolectric.buildActivity(BrowseLateralAlbumActivity.class, intent).setup();
        BrowseLateralAlbumActivity album = browse.get();
        Ui.waitFor("the pages", () -> "2".equals(Ui.text(album, R.id.id_currentPage)));
        ((PullToRefreshGridView) album.findViewById(R.id.gv_good)).getRefreshableView().performItemClick(null, 2, 0);
        CustomGalleryActivity page = designer(shadowOf(album).getNextStartedActivity());

        // The template tab first lists two templates. Tapping the second category reloads the row
        // with three, and applying one hides id_nav_custom_made_page2.
        Ui.click(page, R.id.id_nav_custom_made_template);
        LinearLayout templates = (LinearLayout) page.findViewById(R.id.id_nav_custom_made_HorizontalScrollView2_ll);
        Ui.waitFor("the templates", () -> templates.getChildCount() == 2);
        LinearLayout categories = (LinearLayout) page.findViewById(R.id.id_buttom_linearLayout);
        assertEquals(2, categories.getChildCount());
        Ui.click(categories.getChildAt(1));
        Ui.waitFor("the second category's templates", () -> templates.getChildCount() == 3);
        Ui.click(templates.getChildAt(1));
        Ui.waitFor("the template applied", () -> page.findViewById(R.id.id_nav_custom_made_page2).getVisibility() == View.GONE);

        // Adds a material, a text and a 100-px-wide photo, which are the three layers topView then
        // holds. The photo also makes the print-quality stars visible.
        Ui.click(page, R.id.id_nav_custom_made_creative);
        LinearLayout materials = (LinearLayout) page.findViewById(R.id.id_nav_custom_made_HorizontalScrollView3_ll);
        Ui.waitFor("the materials", () -> materials.getChildCount() == 2);
        Ui.click(materials.getChildAt(1).findViewById(R.id.id_recyclear_view_adapter_item_imageview));
        addText(page, "我的相册");
        pickPhoto(page, 100);
        assertEquals(3, page.topView.getViews().size());
        assertTrue(Ui.texts(page).contains("我的相册"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_print_quality).getVisibility());

        // Saving first shows a warning about photo distortion. Its positive button starts the
        // upload with the progress popup showing.
        Ui.click(page, R.id.iv_right_text);
        assertEquals("您使用的照片可能会有失真的问题产生，希望继续前往下一步吗？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(page.mProgressBarPopupWindow.isShowing());
        Ui.waitFor("the upload", () -> page.isSavaSuccess);
        // Advancing the main looper 30 s lets the progress text reach 100% and the screen finish
        // once isSavaSuccess is true.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("100%", page.tvProNumber.getText().toString());
        assertTrue(page.isFinishing());
        // The new work is found by user 1 and page 3103. Its Composite names an upload whose bytes
        // must decode to a picture holding the photo colour.
        JsonObject work = WebService.store().find(WebService.store().where(WebService.store().albumWorks, "UserId", "1"), "PhotoContentId", "3103");
        byte[] composite = WebService.store().uploads.get(work.get("Composite").getAsString());
        assertTrue(showsPhoto(BitmapFactory.decodeByteArray(composite, 0, composite.length)));

        // Resuming the album screen reloads it: the designed count goes from 2 to 3, and grid
        // child 2 must show the composite, checked again by colour.
        browse.pause().resume();
        Ui.waitFor("the page shown as designed", () -> "3".equals(Ui.text(album, R.id.id_currentPage)));
        ImageView shown = (ImageView) ((PullToRefreshGridView) album.findViewById(R.id.gv_good)).getRefreshableView()
                .getChildAt(2).findViewById(R.id.id_imageView);
        Ui.waitFor("the designed picture", () -> shown.getDrawable() instanceof BitmapDrawable
                && showsPhoto(((BitmapDrawable) shown.getDrawable()).getBitmap()));
    }

    @Test
    public void aPhotoNineTenthsOfTheScreenWideIsAddedWithFiveStarsAndACameraShotIsAdded() throws Exception {
        CustomGalleryActivity page = designer(null);
        int layers = page.topView.getViews().size();
        // The width is nine tenths of the display, e.g. 432 px and 324 px high on a 480-px
        // display. Children 1 to 5 of id_print_quality must all be yellow stars, and child 0 is
        // not checked.
        pickPhoto(page, page.getWindowManager().getDefaultDisplay().getWidth() * 9 / 10);
        assertEquals(layers + 1, page.topView.getViews().size());
        ViewGroup stars = (ViewGroup) page.findViewById(R.id.id_print_quality);
        for (int i = 1; i <= 5; i++) {
            assertEquals(R.mipmap.yellow_xing, shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }

        // The camera path needs mounted external storage and a content provider under the
        // MediaStore authority before tv_photograph is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        Ui.click(page, R.id.id_nav_custom_made_picture);
        Ui.click(shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photograph));
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes the shot to the path given in EXTRA_OUTPUT and returns a null data intent, as a
        // camera does when it saves to that uri. The screen then adds a second photo layer.
        writePhoto(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 100);
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(layers + 2, page.topView.getViews().size());
    }

    @Test
    public void emptyTextAddsNothingAndSavingAsksALoggedOutUserToLogIn() {
        CustomGalleryActivity page = designer(null);
        // A single space adds no title to linkTitles and keeps page5 hidden.
        addText(page, " ");
        assertEquals(0, page.linkTitles.size());
        assertEquals(View.GONE, page.findViewById(R.id.id_nav_custom_made_page5).getVisibility());

        // Saving while logged out opens the login dialog. Its bt_cancle button starts
        // LoginActivity2 with tag 2 and sets App.loadplace to 4, and albumWorks keeps its two
        // entries.
        Ui.click(page, R.id.iv_right_text);
        assertEquals("请先登录", ((android.widget.TextView) page.myDialog.findViewById(R.id.tv_dialog)).getText().toString());
        Ui.click(page.myDialog.findViewById(R.id.bt_cancle));
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("tag", 0));
        assertEquals(4, App.loadplace);
        assertEquals(2, WebService.store().albumWorks.size());
    }

    @Test
    public void aFailedUploadStopsTheProgressAndTheNextSaveWorks() throws Exception {
        Ui.logIn();
        CustomGalleryActivity page = designer(null);
        // Saves the current proxy port so it can be restored. The ServerSocket binds a free port
        // and closes right away, so requests routed through that port cannot connect.
        String standIn = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            Ui.click(page, R.id.iv_right_text);
            Ui.waitFor("the failure", () -> !page.mProgressBarPopupWindow.isShowing());
        } finally {
            System.setProperty("http.proxyPort", standIn);
        }
        // A failed request toasts its message; after 10 s of looper time, progress is back at 0
        // and the screen stays open.
        assertEquals("网络请求失败", Ui.lastToast());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, page.progress);
        assertFalse(page.isFinishing());

        // Without page 3103 in albumPages the save is refused with another toast. The page is put
        // back before the third save, which succeeds and adds a third albumWorks entry.
        JsonObject albumPage = WebService.store().find(WebService.store().albumPages, "PhotoContentId", "3103");
        WebService.store().albumPages.remove(albumPage);
        Ui.click(page, R.id.iv_right_text);
        Ui.waitFor("the refusal", () -> !page.mProgressBarPopupWindow.isShowing());
        assertEquals("上传相册设计失败", Ui.lastToast());
        WebService.store().albumPages.add(albumPage);

        Ui.click(page, R.id.iv_right_text);
        Ui.waitFor("the upload", () -> page.isSavaSuccess);
        assertEquals(3, WebService.store().albumWorks.size());
    }

    /** The page designer as the album screen opens it (page 3103 of album 301 when no intent is given). */
    private static CustomGalleryActivity designer(Intent intent) {
        // A null intent selects the default page. A non-null one, as the album screen records it,
        // is used as given.
        if (intent == null) {
            intent = new Intent(App.getInstance(), CustomGalleryActivity.class).putExtra("productid", "301")
                    .putExtra("PhoneCUrl", "http://203.0.113.10:8098/img/white.png").putExtra("photoContentId", "3103");
        }
        CustomGalleryActivity page = Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().get();
        // Callers rely on the page picture being loaded as the background of
        // id_custom_made_phone_bg_color.
        Ui.waitFor("the page picture", () -> page.findViewById(R.id.id_custom_made_phone_bg_color).getBackground() != null);
        return page;
    }

    private static void addText(CustomGalleryActivity page, String text) {
        Ui.click(page, R.id.id_nav_custom_made_writeText);
        // The writeText button shows a popup; its EditText and confirm button are found in the
        // latest popup's content view.
        View dialog = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) dialog.findViewById(R.id.id_custom_made_edittext)).setText(text);
        Ui.click(dialog.findViewById(R.id.id_custom_made_dialog_button));
    }

    /** Picks a photo in the gallery, handing the screen the picture the gallery app would return. */
    private static void pickPhoto(CustomGalleryActivity page, int width) throws Exception {
        // Chooses the album source in the picker popup, then answers the recorded ACTION_PICK
        // request with a file uri. Every call overwrites the same photo.png in the cache dir.
        Ui.click(page, R.id.id_nav_custom_made_picture);
        PopupWindow choose = shadowOf(page.getApplication()).getLatestPopupWindow();
        Ui.click(choose.getContentView().findViewById(R.id.tv_album_select));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(page.getCacheDir(), "photo.png");
        writePhoto(photo, width);
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** A photo of one colour, PHOTO, as wide as asked and three quarters as high. */
    private static void writePhoto(File photo, int width) throws Exception {
        // The height is three quarters of the width by integer division, e.g. 100 gives 75. A PNG
        // at quality 100 keeps the colour exact.
        Bitmap bitmap = Bitmap.createBitmap(width, width * 3 / 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Whether a picture holds pixels of the photo's colour (JPEG may shift each channel a little). */
    private static boolean showsPhoto(Bitmap picture) {
        // Scans column by column and returns at the first match. A pixel matches when its three
        // channel differences add up to under 20, e.g. (95, 195, 162) gives 5 + 5 + 2 = 12.
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int p = picture.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(PHOTO)) + Math.abs(Color.green(p) - Color.green(PHOTO))
                        + Math.abs(Color.blue(p) - Color.blue(PHOTO)) < 20) {
                    return true;
                }
            }
        }
        return false;
    }
}
