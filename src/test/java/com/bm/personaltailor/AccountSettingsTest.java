package com.bm.personaltailor;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.personaltailor.activity.BandingPhoneNumber;
import com.bm.personaltailor.activity.ChangePswActivity;
import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.SetupActivity;
import com.bm.personaltailor.activity.UnBandingPhoneNumber;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.fragment.MineFragment;
import com.bm.personaltailor.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen (change password, clear the cache, log out) and binding a phone number. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * Kept so that settings can be paused and resumed after a child screen changes the stored
     * phone binding.
     */
    private ActivityController<SetupActivity> settings;
    private SetupActivity setup;

    @Before
    public void setUp() throws Exception {
        Ui.standIn();
        Ui.logIn();
        // External storage is marked mounted so that the app can measure and clear the external
        // cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        App app = App.getInstance();
        // 2048 bytes inside the cache plus 1024 bytes in a subdirectory of the external cache make
        // 3072 bytes, which is 3.0 KB. That is the lowest size clearTheCache accepts.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img1"))) {
            out.write(new byte[2048]);
        }
        new File(app.getExternalCacheDir(), "sub").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalCacheDir(), "sub/img2"))) {
            out.write(new byte[1024]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main, R.id.tv_mine);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("5");
        Ui.click(mine.getView().findViewById(R.id.ll_setup));
        // The setup screen is built from the intent that the settings entry recorded.
        settings = controller(SetupActivity.class, main);
        setup = settings.get();
    }

    @Test
    public void changeThePasswordFromTheSettings() {
        Ui.click(setup, R.id.ll_change_psw);
        ChangePswActivity change = open(ChangePswActivity.class, setup);
        type(change, R.id.id_change_psw_old, Ui.PASSWORD);
        type(change, R.id.change_psw_new, "secret99");
        type(change, R.id.id_change_psw_new_two, "secret99");
        Ui.click(change, R.id.tv_save);
        Ui.waitFor("the change", change::isFinishing);
        assertEquals("密码修改成功", Ui.lastToast());
        assertEquals("secret99", WebService.store().user("1").get("Password").getAsString());
    }

    @Test
    public void changePasswordChecksTheFormAndTheOldPassword() {
        Ui.click(setup, R.id.ll_change_psw);
        ChangePswActivity change = open(ChangePswActivity.class, setup);
        type(change, R.id.id_change_psw_old, Ui.PASSWORD);
        type(change, R.id.change_psw_new, "secret99");
        // The confirmation does not match, so the save is refused locally with a toast and the
        // new-password field is emptied.
        type(change, R.id.id_change_psw_new_two, "secret98");
        Ui.click(change, R.id.tv_save);
        assertEquals("确认密码与新密码不一致！", Ui.lastToast());
        assertEquals("", Ui.text(change, R.id.change_psw_new));
        Ui.toastsAgain();
        type(change, R.id.id_change_psw_old, "wrong11");
        type(change, R.id.change_psw_new, "secret99");
        type(change, R.id.id_change_psw_new_two, "secret99");
        Ui.click(change, R.id.tv_save);
        Ui.waitFor("the refusal", () -> "原密码错误".equals(Ui.lastToast()));
        assertFalse(change.isFinishing());
        assertEquals(Ui.PASSWORD, WebService.store().user("1").get("Password").getAsString());
    }

    @Test
    public void clearTheCache() {
        String shown = Ui.text(setup, R.id.tv_cache);
        // Other files may add to the cache, so only a lower bound of 3.0 KB is checked.
        assertTrue(shown, shown.endsWith("KB") && Double.parseDouble(shown.replace("KB", "")) >= 3.0);
        Ui.click(setup, R.id.ll_clear);
        assertEquals("0KB", Ui.text(setup, R.id.tv_cache));
        assertEquals(0, setup.getCacheDir().list().length);
        // Both cache directories end up empty, including the subdirectory written in setUp.
        assertEquals(0, setup.getExternalCacheDir().list().length);
        // Clearing again, with the cache now empty, is expected to show the success dialog.
        Ui.click(setup, R.id.ll_clear);
        assertEquals("成功清除缓存", ((TextView) Ui.lastDialog().findViewById(R.id.tv_dialog)).getText().toString());
    }

    @Test
    public void logOutAfterConfirming() {
        Ui.click(setup, R.id.tv_loginout);
        // Cancelling the confirm dialog keeps the user logged in.
        Ui.click(Ui.lastDialog().findViewById(R.id.bt_cancel));
        assertEquals("1", App.getInstance().getUser_2().UserId);
        Ui.click(setup, R.id.tv_loginout);
        // Confirming clears the user, resets loadplace to 1, finishes settings and starts
        // LoginActivity2. getIntExtra gives 0 whether tag is 0 or absent.
        Ui.click(Ui.lastDialog().findViewById(R.id.bt_ensure));
        assertNull(App.getInstance().getUser_2());
        assertEquals(1, App.loadplace);
        assertTrue(setup.isFinishing());
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("tag", 0));
    }

    @Test
    public void bindThenUnbindAPhoneNumberFromTheSettings() {
        assertEquals("", Ui.text(setup, R.id.tv_binding_phone));
        Ui.click(setup, R.id.ll_binding_phone);
        BandingPhoneNumber bind = open(BandingPhoneNumber.class, setup);
        // With no number typed, binding is refused with a toast and no flag is saved.
        Ui.click(bind, R.id.id_binding_phone_number_ok);
        assertEquals("请输入正确的手机号", Ui.lastToast());
        assertFalse(bind.isFinishing());
        assertFalse(SPUtil.getBoolean(bind, "IS_BANDING_PHONE_NUMBER"));
        type(bind, R.id.id_binding_phone_number_writeNumber, "13912345678");
        Ui.click(bind, R.id.id_binding_phone_number_sendPhoneCode);
        // The 2.5 s settle lets the code button's countdown tick, so it shows a number below 60.
        Ui.settle(2500);
        assertTrue(Integer.parseInt(Ui.text(bind, R.id.id_binding_phone_number_sendPhoneCode)) < 60);
        // Confirming saves the flag and the number in preferences and finishes the bind screen.
        Ui.click(bind, R.id.id_binding_phone_number_ok);
        assertTrue(bind.isFinishing());
        assertTrue(SPUtil.getBoolean(bind, "IS_BANDING_PHONE_NUMBER"));
        assertEquals("13912345678", SPUtil.getString(bind, "BINDING_PHONE_NUMBER"));
        // After the pause and resume, settings shows the bound number, and its entry then leads to
        // the unbind screen.
        settings.pause().resume();
        assertEquals("13912345678", Ui.text(setup, R.id.tv_binding_phone));
        Ui.click(setup, R.id.ll_binding_phone);
        UnBandingPhoneNumber unbind = open(UnBandingPhoneNumber.class, setup);
        assertEquals("13912345678", Ui.text(unbind, R.id.id_unbinding_phone_number_account));
        Ui.click(unbind, R.id.id_unbinding_phone_number_unbind);
        assertTrue(unbind.isFinishing());
        assertFalse(SPUtil.getBoolean(unbind, "IS_BANDING_PHONE_NUMBER"));
        assertEquals("", SPUtil.getString(unbind, "BINDING_PHONE_NUMBER"));
        settings.pause().resume();
        assertEquals("", Ui.text(setup, R.id.tv_binding_phone));
        // Once unbound, the same entry opens the bind screen again.
        Ui.click(setup, R.id.ll_binding_phone);
        open(BandingPhoneNumber.class, setup);
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        return controller(type, from).get();
    }

    private static <T extends Activity> ActivityController<T> controller(Class<T> type, Activity from) {
        // getNextStartedActivity consumes the recorded intent, so each call moves on to the next
        // started screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
