package com.bm.personaltailor;

import android.app.Activity;
import android.widget.TextView;

import com.bm.personaltailor.activity.FindPassWordActivity;
import com.bm.personaltailor.activity.LoginActivity;
import com.bm.personaltailor.activity.MainActivity;
import com.bm.personaltailor.activity.RegisterActivity;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.util.SPUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The older login, register and find-password screens, each opened by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class AccountOlderScreensTest {

    private static final String NEW_PHONE = "13712345678";

    @Before
    public void setUp() {
        Ui.standIn();
        App.getInstance().setUser(null);
    }

    @Test
    public void olderLoginRemembersThePasswordUnlessSwitchedOff() {
        // After Ui.logIn, the older screen is expected to open with the account and password
        // already filled in.
        Ui.logIn();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Ui.PHONE, Ui.text(login, R.id.id_login_userName));
        assertEquals(Ui.PASSWORD, Ui.text(login, R.id.id_login_password));
        // Submitting the prefilled fields is expected to start MainActivity and keep the user from
        // the reply.
        Ui.click(login, R.id.id_login_ok);
        Ui.waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小明", App.getInstance().getUser_2().NickName);
        // Tapping the remember control switches isSavePassword off; get falls back to true when
        // the key is missing. A screen built after that opens with both fields empty.
        Ui.click(login, R.id.id_id_login_remind_mi);
        assertFalse((Boolean) SPUtil.get(login, "isSavePassword", true));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", Ui.text(again, R.id.id_login_userName));
        assertEquals("", Ui.text(again, R.id.id_login_password));
    }

    @Test
    public void olderRegisterSendsTheSmsCodeWithTheNewAccount() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_nickName, "newuser");
        type(register, R.id.et_register_phoneNumber, NEW_PHONE);
        type(register, R.id.et_register_loginPsw, "abc12345");
        // Without a code, registration is refused locally before any code is requested.
        Ui.click(register, R.id.id_register_ok);
        assertEquals("验证码不能为空", dialogText());
        Ui.click(register, R.id.tv_code);
        Ui.waitFor("the SMS code", () -> WebService.store().smsCodes.containsKey(NEW_PHONE));
        Ui.settle(300);
        // The screen stays open while the code countdown runs.
        assertFalse(register.isFinishing());
        Ui.toastsAgain();
        type(register, R.id.et_register_code, WebService.store().smsCodes.get(NEW_PHONE));
        Ui.click(register, R.id.id_register_ok);
        Ui.waitFor("the registration", register::isFinishing);
        assertEquals("注册成功", Ui.lastToast());
        // The account is found by UserName, which takes the nickname typed above. Registration on
        // this screen does not log the new user in.
        JsonObject created = WebService.store().find(WebService.store().users, "UserName", "newuser");
        assertEquals(NEW_PHONE, created.get("Cellphone").getAsString());
        assertEquals("abc12345", created.get("Password").getAsString());
        assertNull(App.getInstance().getUser_2());
    }

    @Test
    public void olderFindPasswordSetsTheNewPassword() {
        // this screen has no way to ask for a code and expects "123456": the SMS the user got carries it
        WebService.store().smsCodes.put(Ui.PHONE, "123456");
        FindPassWordActivity find = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
        type(find, R.id.id_find_password_phoneNumber, Ui.PHONE);
        // A code other than the planted "123456" is refused locally with a dialog, before any
        // request.
        type(find, R.id.id_find_password_code, "654321");
        type(find, R.id.id_find_password_newPassword, "newpass77");
        Ui.click(find, R.id.id_find_password_ok);
        assertEquals("验证码错误", dialogText());
        type(find, R.id.id_find_password_code, "123456");
        Ui.click(find, R.id.id_find_password_ok);
        Ui.waitFor("the reset", find::isFinishing);
        assertEquals("密码已重置，请登录", Ui.lastToast());
        assertEquals("newpass77", WebService.store().user("1").get("Password").getAsString());
    }

    /**
     * Casting to TextView also covers EditText fields.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Gives "" when no dialog is showing, otherwise the text of its tv_dialog.
     */
    private static String dialogText() {
        TextView text = Ui.lastDialog() == null || !Ui.lastDialog().isShowing() ? null
                : (TextView) Ui.lastDialog().findViewById(R.id.tv_dialog);
        return text == null ? "" : text.getText().toString();
    }
}
