package com.bm.personaltailor;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.personaltailor.activity.FindPassWordActivity2;
import com.bm.personaltailor.activity.LoginActivity2;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.RegisterActivity2;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register with an SMS code, and reset a forgotten password, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private static final String NEW_PHONE = "13712345678";

    @Before
    public void setUp() {
        Ui.standIn();
        App.getInstance().setUser(null);
    }

    @Test
    public void logInFromTheMineTabOpensMine() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        // With no user, tapping Mine shows a dialog, and its cancel button is expected to start
        // LoginActivity2.
        Ui.click(main, R.id.tv_mine);
        Ui.click(main.dialog.findViewById(R.id.bt_cancle));
        LoginActivity2 login = open(LoginActivity2.class, main);
        // Main is paused while login is in front, so that newIntent followed by resume below plays
        // the return to it.
        mc.pause();
        logIn(login, Ui.PHONE, Ui.PASSWORD);
        // The login reply is asynchronous; the wait ends once login has recorded the next activity
        // to start.
        Ui.waitFor("the login reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("登录成功", Ui.lastToast());
        User kept = App.getInstance().getUser_2();
        assertEquals("1", kept.UserId);
        assertEquals("小明", kept.NickName);
        // The intent that login started is handed back to the running MainActivity. After that,
        // the Mine fragment, tagged "5", is expected to be the visible one.
        mc.newIntent(shadowOf(login).getNextStartedActivity()).resume();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("5");
        assertTrue(mine.isVisible());
        Ui.waitFor("the profile", () -> Ui.texts(mine.getView()).contains("小明"));
        // Switching tabs afterwards shows the fragment tagged "4".
        Ui.click(main, R.id.tv_shopping_car);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("4").isVisible());
    }

    @Test
    public void loginWithTag2ReturnsToTheCallerAndChecksItsFields() {
        // With tag 2, a successful login is expected to finish and return to the caller rather
        // than start another screen (checked at the end of this test).
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class,
                new Intent().putExtra("tag", 2)).setup().get();
        logIn(login, "", Ui.PASSWORD);
        assertEquals("帐号不能为空", dialogText());
        logIn(login, Ui.PHONE, "123");
        assertEquals("密码长度在6~20之间", dialogText());
        logIn(login, Ui.PHONE, "654321");
        Ui.waitFor("the refusal", () -> "密码错误".equals(Ui.lastToast()));
        assertNull(App.getInstance().getUser_2());
        logIn(login, Ui.PHONE, Ui.PASSWORD);
        Ui.waitFor("the login", login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(Ui.PHONE, App.getInstance().getUser_2().cellphone);
    }

    @Test
    public void backLeavesTheLoginOpenedFromTheShopOrCustomTab() {
        // A loadplace of 4 is set first; the back press must close login and leave that value
        // unchanged.
        App.loadplace = 4;
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        // Both the down and the up event are sent, as a real back press would send them.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertEquals(4, App.loadplace);
    }

    @Test
    public void registerWithAnSmsCodeAndAReferralCodeLogsIn() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        Ui.click(login, R.id.tv_register);
        RegisterActivity2 register = open(RegisterActivity2.class, login);
        type(register, R.id.et_phone, NEW_PHONE);
        Ui.click(register, R.id.tv_code);
        Ui.waitFor("the SMS code", () -> WebService.store().smsCodes.containsKey(NEW_PHONE));
        // A short settle lets the countdown start, which disables tv_code and shows the seconds
        // left.
        Ui.settle(200);
        assertFalse(register.findViewById(R.id.tv_code).isClickable());
        assertTrue(Ui.text(register, R.id.tv_code).endsWith("秒后可重新获取"));
        type(register, R.id.et_code, WebService.store().smsCodes.get(NEW_PHONE));
        type(register, R.id.et_psw, "abc12345");
        type(register, R.id.et_referralcode, "R0002");
        ((CheckBox) register.findViewById(R.id.cb_regist)).setChecked(true);
        Ui.click(register, R.id.tv_sure);
        Ui.waitFor("the registration", () -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("注册成功", Ui.lastToast());
        // A successful registration is expected to reset loadplace to 1 and to log the new user
        // in, with the same UserId as the stored record.
        assertEquals(1, App.loadplace);
        JsonObject created = WebService.store().find(WebService.store().users, "Cellphone", NEW_PHONE);
        assertEquals("abc12345", created.get("Password").getAsString());
        assertEquals("R0002", created.get("Referrer").getAsString());
        assertEquals(created.get("UserId").getAsString(), App.getInstance().getUser_2().UserId);
    }

    @Test
    public void registerChecksTheNumberTheCodeAndTheAgreement() {
        RegisterActivity2 register = Robolectric.buildActivity(RegisterActivity2.class).setup().get();
        // The 11 digits are rejected as a phone number locally, so the toast is checked without
        // waiting.
        type(register, R.id.et_phone, "12345678901");
        Ui.click(register, R.id.tv_code);
        assertEquals("请输入正确的手机号码", Ui.lastToast());
        type(register, R.id.et_phone, NEW_PHONE);
        Ui.click(register, R.id.tv_code);
        Ui.waitFor("the SMS code", () -> WebService.store().smsCodes.containsKey(NEW_PHONE));
        Ui.settle(200);
        // Picks a code certain to differ from the issued one: "111111" if "000000" was issued,
        // otherwise "000000".
        type(register, R.id.et_code, "000000".equals(WebService.store().smsCodes.get(NEW_PHONE)) ? "111111" : "000000");
        type(register, R.id.et_psw, "abc12345");
        Ui.click(register, R.id.tv_sure);
        assertEquals("验证码错误", dialogText());
        type(register, R.id.et_code, WebService.store().smsCodes.get(NEW_PHONE));
        Ui.click(register, R.id.tv_sure);
        // With a correct code but the agreement unchecked, the form is still refused.
        assertEquals("请同意服务使用条款", dialogText());
        // The settle gives any request a chance to complete before the check that no account was
        // created.
        Ui.settle(300);
        assertNull(WebService.store().find(WebService.store().users, "Cellphone", NEW_PHONE));
        // the countdown is kept in the preferences: a register page opened again still counts down
        RegisterActivity2 again = Robolectric.buildActivity(RegisterActivity2.class).setup().get();
        // The settle lets the restored countdown tick on the new screen.
        Ui.settle(200);
        assertFalse(again.findViewById(R.id.tv_code).isClickable());
        assertTrue(Ui.text(again, R.id.tv_code).endsWith("秒后可重新获取"));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        Ui.click(login, R.id.tv_forgetpsw);
        FindPassWordActivity2 find = open(FindPassWordActivity2.class, login);
        type(find, R.id.et_phoneno, Ui.PHONE);
        Ui.click(find, R.id.tv_code);
        Ui.waitFor("the SMS code", () -> WebService.store().smsCodes.containsKey(Ui.PHONE));
        Ui.settle(200);
        type(find, R.id.et_psw, "newpass88");
        Ui.click(find, R.id.tv_sure);
        // The reset is refused locally while the code field is empty.
        assertEquals("请输入验证码", dialogText());
        type(find, R.id.et_code, WebService.store().smsCodes.get(Ui.PHONE));
        Ui.click(find, R.id.tv_sure);
        Ui.waitFor("the reset", find::isFinishing);
        assertEquals("密码已重置，请登录", Ui.lastToast());
        assertEquals("newpass88", WebService.store().user("1").get("Password").getAsString());
        Ui.toastsAgain();
        // The first login screen is still open after the find-password screen finishes, so it is
        // reused here.
        logIn(login, Ui.PHONE, "newpass88");
        Ui.waitFor("the login", () -> "登录成功".equals(Ui.lastToast()));
        assertEquals("newpass88", App.getInstance().getUser_2().password);
    }

    @Test
    public void resetRefusesAnUnknownNumber() {
        FindPassWordActivity2 find = Robolectric.buildActivity(FindPassWordActivity2.class).setup().get();
        type(find, R.id.et_phoneno, NEW_PHONE);
        Ui.click(find, R.id.tv_code);
        // An unregistered number is refused with a dialog, and no code is stored for it.
        Ui.waitFor("the refusal", () -> "该手机号未注册".equals(dialogText()));
        assertFalse(WebService.store().smsCodes.containsKey(NEW_PHONE));
    }

    /** Builds the screen the activity started last. */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void logIn(LoginActivity2 login, String phone, String password) {
        type(login, R.id.et_phoneno, phone);
        type(login, R.id.et_psw, password);
        // tv_logo is the submit button on this screen.
        Ui.click(login, R.id.tv_logo);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the message dialog on top, "" when none is showing. */
    private static String dialogText() {
        // Gives "" when no dialog was shown or it has been dismissed, so the assertions compare
        // against a message that is still on screen.
        TextView text = Ui.lastDialog() == null || !Ui.lastDialog().isShowing() ? null
                : (TextView) Ui.lastDialog().findViewById(R.id.tv_dialog);
        return text == null ? "" : text.getText().toString();
    }

}
