package com.bm.personaltailor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.bm.personaltailor.activity.EditInfoActiviity;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.fragment.MineFragment;
import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's profile summary, editing the profile, and changing the avatar, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    /**
     * Kept as fields so that tests can pause and resume main and reread the Mine fragment's views.
     */
    private ActivityController<MainActivity> mc;
    private MainActivity main;
    private MineFragment mine;

    @Before
    public void setUp() {
        Ui.standIn();
        // The login happens before MainActivity is built, so Mine loads the profile instead of
        // prompting for login.
        Ui.logIn();
        mc = Robolectric.buildActivity(MainActivity.class).setup();
        main = mc.get();
        Ui.click(main, R.id.tv_mine);
        mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("5");
        // The profile arrives asynchronously; tests start only once the nickname is shown.
        Ui.waitFor("the profile", () -> Ui.texts(mine.getView()).contains("小明"));
    }

    @Test
    public void mineShowsTheProfileAndTheUnreadCount() {
        int messages = WebService.store().where(WebService.store().messages, "UserID", "1").size();
        BadgeView badge = badge(mine.getView());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(messages), badge.getText().toString());
        ImageView sex = (ImageView) mine.getView().findViewById(R.id.iv_sex);
        assertEquals(R.mipmap.sex_man, shadowOf(sex.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void editNicknameSexAndSignatureAndSeeTheReferralCode() {
        EditInfoActiviity edit = openEdit();
        // The referral code is shown at once, but the editable fields fill only after the profile
        // reply, hence the wait.
        assertEquals("R0001", Ui.text(edit, R.id.tv_referralcode));
        Ui.waitFor("the profile", () -> "小明".equals(Ui.text(edit, R.id.et_name)));
        assertEquals("喜欢自己设计", Ui.text(edit, R.id.et_signature));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_man)).isChecked());
        ((EditText) edit.findViewById(R.id.et_name)).setText("小红");
        ((RadioButton) edit.findViewById(R.id.rb_woman)).setChecked(true);
        ((EditText) edit.findViewById(R.id.et_signature)).setText("爱画画");
        Ui.click(edit, R.id.tv_logo);
        Ui.waitFor("the save", edit::isFinishing);
        assertEquals("资料修改成功", Ui.lastToast());
        JsonObject user = WebService.store().user("1");
        assertEquals("小红", user.get("NickName").getAsString());
        // Checking the woman button is stored as Sex 0. Head stays at its old value, because
        // saving the text fields does not touch the avatar.
        assertEquals(0, user.get("Sex").getAsInt());
        assertEquals("爱画画", user.get("Signature").getAsString());
        assertEquals("blue.png", user.get("Head").getAsString());
        // back on Mine, the summary shows the new name and the woman's sign
        mc.pause().resume();
        Ui.waitFor("the new name", () -> Ui.texts(mine.getView()).contains("小红"));
        ImageView sex = (ImageView) mine.getView().findViewById(R.id.iv_sex);
        assertEquals(R.mipmap.sex_woman, shadowOf(sex.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void changeTheAvatarFromTheGallery() {
        EditInfoActiviity edit = openEdit();
        PopupWindow popup = openAvatarPopup(edit);
        Ui.click(popup.getContentView().findViewById(R.id.tv_album_select));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Bitmap cropped = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The gallery result carries the bitmap under the "data" extra.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertAvatarUploaded(edit);
    }

    @Test
    public void changeTheAvatarFromTheCamera() throws Exception {
        // The camera path needs mounted external storage and a content provider under the
        // MediaStore authority.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        EditInfoActiviity edit = openEdit();
        PopupWindow popup = openAvatarPopup(edit);
        Ui.click(popup.getContentView().findViewById(R.id.tv_photograph));
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app's output Uri names the file the camera would write, so the test writes a JPEG
        // there itself.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap shot = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera returns no data, since the photo is in the file. The app is then expected to
        // start a crop, whose null result also leads to the upload.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        assertAvatarUploaded(edit);
    }

    private void assertAvatarUploaded(EditInfoActiviity edit) {
        Ui.waitFor("the upload", () -> "头像上传成功".equals(Ui.lastToast()));
        String head = WebService.store().user("1").get("Head").getAsString();
        assertTrue(WebService.store().uploads.containsKey(head));
        byte[] jpeg = WebService.store().uploads.get(head);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the upload holds JPEG bytes.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // the new avatar is served back: Mine asks again and loads it from the stand-in
        mc.pause().resume();
        Ui.waitFor("the new avatar", () -> !MemoryCacheUtils.findCacheKeysForImageUri(
                "http://203.0.113.10:8098/img/" + head, ImageLoader.getInstance().getMemoryCache()).isEmpty());
    }

    private EditInfoActiviity openEdit() {
        Ui.click(mine.getView().findViewById(R.id.iv_person));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditInfoActiviity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EditInfoActiviity.class, next).setup().get();
    }

    private static PopupWindow openAvatarPopup(EditInfoActiviity edit) {
        Ui.waitFor("the profile", () -> "小明".equals(Ui.text(edit, R.id.et_name)));
        Ui.click(edit, R.id.iv_head);
        // The avatar choice appears as a popup window, taken here as the latest one the
        // application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }


    /**
     * Depth-first search for the first BadgeView in the tree; returns null when there is none.
     */
    private static BadgeView badge(View view) {
        if (view instanceof BadgeView) {
            return (BadgeView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BadgeView found = badge(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
