/*
 * Robolectric tests for registration, referred registration, forgotten password, reset and change,
 * each checked against the backend from Backend.start and the SMS codes it stores. click and
 * askCode clear the toast record before tapping, so a null toast means no answer yet, and then
 * wait for the screen's answer. askCode returns the stored code when the backend sent one, letting
 * a test type the real code, or else the refusal toast. signIn calls the HTTP engine directly and
 * returns its result code, so each password change is checked on the backend, not on screen. Only
 * some tests sign in first; registration and recovery run signed out.
 */
package com.ixnezo.shoushua;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.activity.ModifyPasswordActivity;
import com.ixnezo.shoushua.activity.OtherRegistActivity;
import com.ixnezo.shoushua.activity.PhoneActiviy;
import com.ixnezo.shoushua.activity.RegisterActivity;
import com.ixnezo.shoushua.activity.SettingActivity;
import com.ixnezo.shoushua.activity.UserProtocolActivity;
import com.ixnezo.shoushua.authenticator.AuthenticatorActivity;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.velvovik.library.HttpEngine;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registration, a referred merchant, forgot password, reset and change password. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, waits for the backend, and returns the latest toast. */
    private static String click(final Activity a, int id) {
        // Cleared first so a toast from an earlier step cannot end the wait; finishing also counts
        // as an answer, for screens that close on success.
        ShadowToast.reset();
        Backend.tap(a.findViewById(id));
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return ShadowToast.getTextOfLatestToast() != null || a.isFinishing();
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks for an SMS code through the button; returns the code the backend sent, or the toast when it refused. */
    private String askCode(final Activity a, int button, String phone, String type) {
        ShadowToast.reset();
        Backend.tap(a.findViewById(button));
        final TextView b = (TextView) a.findViewById(button);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                // The button text switching to the resend label means a code was sent; a toast
                // means the request was refused.
                return ShadowToast.getTextOfLatestToast() != null || b.getText().toString().startsWith("重发");
            }
        });
        System.out.println(Backend.screen(a));
        // Codes are stored under phone|type, for example "13512345678|0" for a registration code,
        // so the phone passed must be the one the backend received.
        String key = phone + "|" + type;
        return server.db.has("smsCodes") && server.db.getAsJsonObject("smsCodes").has(key)
                ? server.db.getAsJsonObject("smsCodes").get(key).getAsString() : ShadowToast.getTextOfLatestToast();
    }

    /** The backend's answer to a sign-in: 0 when the password is right. */
    private static int signIn(String phone, String password) {
        // A one-element array lets the anonymous listener hand back the answer; the wait polls it
        // until it is set.
        final Object[] got = new Object[1];
        HandBrushHttpEngine.getInstance().SignIn(new HttpEngine.DataListener() {
            public void onReceivedData(int apiId, Object object, int errorId) {
                got[0] = object;
            }

            public void onRequestStart(int apiId) {
            }

            public void onRequestEnd(int apiId) {
            }
        }, phone, password, "5");
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return got[0] != null;
            }
        });
        // Tests expect 0 for the right password and 2 for a wrong one.
        return ((com.ixnezo.shoushua.data.UserData) got[0]).getResultCode();
    }

    @Test
    public void registerFromLoginThenSignIn() {
        final AuthenticatorActivity login = Robolectric.buildActivity(AuthenticatorActivity.class).setup().get();
        Backend.tap(login.findViewById(R.id.login_register_tv));
        // Login starts registration for a result; its intent builds the registration screen, so
        // the result can be fed back below.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, asked.intent).setup().get();
        // Typed with spaces, while the code and the merchant are looked up without them, so the
        // screen is expected to drop the spaces.
        type(reg, R.id.phone_num_edit1, "135 1234 5678");
        type(reg, R.id.auth_code_edit1, askCode(reg, R.id.obtian_auth_code_btn, "13512345678", "0"));
        type(reg, R.id.password_edit2, "abc123");
        type(reg, R.id.recomm_phone, "13800138000");
        Backend.tap(reg.findViewById(R.id.user_protocol_cb));
        assertEquals("注册成功！", click(reg, R.id.regist_btn1));
        assertEquals("13800138000", server.merchant("13512345678").get("recommend").getAsString());

        // Drains the registration intent from the plain started-activity queue, so the peek below
        // sees only what login starts after the result.
        Shadows.shadowOf(login).getNextStartedActivity();
        // Hands registration's result back to login, which must fill the phone field and then go
        // on to the main screen.
        Shadows.shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, Shadows.shadowOf(reg).getResultIntent());
        assertEquals("13512345678", text(login, R.id.login_phone_edit));
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return Shadows.shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        MainActivity main = Backend.next(login);
        System.out.println(Backend.screen(main));
    }

    @Test
    public void registrationRefusals() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.phone_num_edit1, "1351234");
        // A short number and an already registered one are both refused before any code is sent,
        // and the button keeps its first label.
        assertEquals("请输入正确的手机号码", askCode(reg, R.id.obtian_auth_code_btn, "1351234", "0"));
        type(reg, R.id.phone_num_edit1, "13800138000");
        assertEquals("该手机号已注册", askCode(reg, R.id.obtian_auth_code_btn, "13800138000", "0"));
        assertEquals("获取验证码", text(reg, R.id.obtian_auth_code_btn));

        type(reg, R.id.phone_num_edit1, "13512345678");
        type(reg, R.id.auth_code_edit1, "000000");
        type(reg, R.id.password_edit2, "abc123");
        // Each step fixes only the refusal just seen, so the checks run as agreement, empty
        // referrer, unknown referrer, and last the code.
        assertEquals("未同意用户协议的用户不可注册！", click(reg, R.id.regist_btn1));
        Backend.tap(reg.findViewById(R.id.user_protocol_cb));
        assertEquals("推广人手机号不可为空", click(reg, R.id.regist_btn1));
        type(reg, R.id.recomm_phone, "13311112222");
        assertEquals("推荐人不存在", click(reg, R.id.regist_btn1));
        type(reg, R.id.recomm_phone, "13800138000");
        assertEquals("验证码错误", click(reg, R.id.regist_btn1));
        // a code is for one phone: 13512345678's code does not register 13512345679
        String code = askCode(reg, R.id.obtian_auth_code_btn, "13512345678", "0");
        type(reg, R.id.phone_num_edit1, "13512345679");
        type(reg, R.id.auth_code_edit1, code);
        assertEquals("验证码错误", click(reg, R.id.regist_btn1));
        assertNull(server.merchant("13512345679"));

        // The agreement text opens the protocol screen.
        Backend.tap(reg.findViewById(R.id.user_protocol_tv));
        assertTrue(Backend.next(reg) instanceof UserProtocolActivity);
    }

    @Test
    public void registerReferredMerchantFromRecommendTab() {
        Backend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.tap(main.findViewById(R.id.main_tab_recomm));
        // Lets the tab switch finish before a view on that tab is tapped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Backend.tap(main.findViewById(R.id.account_other_regist));
        OtherRegistActivity other = Backend.next(main);
        type(other, R.id.phone_num_edit1, "13612340000");
        type(other, R.id.auth_code_edit1, askCode(other, R.id.obtian_auth_code_btn, "13612340000", "0"));
        type(other, R.id.password_edit1, "abc123");
        type(other, R.id.password_edit2, "abc124");
        // A mismatched confirmation is refused before anything is registered.
        assertEquals("两次密码输入不一致！", click(other, R.id.regist_btn1));
        type(other, R.id.password_edit2, "abc123");
        assertEquals("注册成功！", click(other, R.id.regist_btn1));
        // No referrer is typed on this screen, yet the stored merchant carries one, and the new
        // account can sign in with its password.
        assertEquals("13800138000", server.merchant("13612340000").get("recommend").getAsString());
        assertEquals(0, signIn("13612340000", "abc123"));
    }

    @Test
    public void forgotPasswordFromLogin() {
        AuthenticatorActivity login = Robolectric.buildActivity(AuthenticatorActivity.class).setup().get();
        Backend.tap(login.findViewById(R.id.login_forget_tv));
        PhoneActiviy forgot = Backend.next(login);
        type(forgot, R.id.phone_num_edit11, "13512345678");
        // Recovery codes use type "1", and an unregistered phone is refused.
        assertEquals("该手机号未注册", askCode(forgot, R.id.obtian_auth_code_btn1, "13512345678", "1"));
        type(forgot, R.id.phone_num_edit11, "13800138000");
        String code = askCode(forgot, R.id.obtian_auth_code_btn1, "13800138000", "1");
        type(forgot, R.id.password_edit11, "654321");
        type(forgot, R.id.password_edit21, "654321");
        // a wrong code: the backend refuses and the screen stays, without a message
        type(forgot, R.id.auth_code_edit11, code.equals("111111") ? "222222" : "111111");
        Backend.tap(forgot.findViewById(R.id.regist_btn11));
        // With no message to wait for, one second of wall time lets the backend answer; then the
        // old password must still work and the screen stay open.
        final long until = System.currentTimeMillis() + 1000;
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return System.currentTimeMillis() > until;
            }
        });
        assertEquals(0, signIn("13800138000", "123456"));
        assertFalse(forgot.isFinishing());
        type(forgot, R.id.auth_code_edit11, code);
        assertEquals("密码重置成功", click(forgot, R.id.regist_btn11));
        assertTrue(forgot.isFinishing());
        // After the reset, the new password signs in and the old one gets 2.
        assertEquals(0, signIn("13800138000", "654321"));
        assertEquals(2, signIn("13800138000", "123456"));
    }

    @Test
    public void resetPasswordForGivenPhone() {
        ResetPasswordActivity none = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // Without a phone_num extra the submit is refused at once.
        assertEquals("手机号不可为空！", click(none, R.id.finish_btn));
        Intent intent = new Intent().putExtra("phone_num", "13900139001");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        type(reset, R.id.password_edit, "888888");
        type(reset, R.id.confirm_password_edit, "888889");
        assertEquals("两次密码输入不一致,请重新输入！", click(reset, R.id.finish_btn));
        // A mismatch also clears the password field, so both fields are typed again.
        assertEquals("", text(reset, R.id.password_edit));
        type(reset, R.id.password_edit, "888888");
        type(reset, R.id.confirm_password_edit, "888888");
        assertEquals("密码重置成功", click(reset, R.id.finish_btn));
        assertTrue(reset.isFinishing());
        // The reset applies to the phone from the extra: the new password works and the other one
        // is refused.
        assertEquals(0, signIn("13900139001", "888888"));
        assertEquals(2, signIn("13900139001", "654321"));
    }

    @Test
    public void changePasswordFromSettings() {
        Backend.signIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Backend.tap(setting.findViewById(R.id.modify_password_ll));
        ModifyPasswordActivity modify = Backend.next(setting);
        type(modify, R.id.old_pass_edit, "123456");
        type(modify, R.id.new_pass_edit, "abcdef");
        type(modify, R.id.confirm_pass_edit, "abcdeg");
        // First a mismatch, then a wrong old password with matching new ones, then the right old
        // password.
        assertEquals("两次密码输入不一致！！！", click(modify, R.id.submit_btn));
        type(modify, R.id.old_pass_edit, "12345");
        type(modify, R.id.confirm_pass_edit, "abcdef");
        assertEquals("原密码错误", click(modify, R.id.submit_btn));
        type(modify, R.id.old_pass_edit, "123456");
        assertEquals("修改密码成功！", click(modify, R.id.submit_btn));
        assertTrue(modify.isFinishing());
        // The change is checked on the backend: the new password signs in and the old one gets 2.
        assertEquals(0, signIn("13800138000", "abcdef"));
        assertEquals(2, signIn("13800138000", "123456"));
    }
}
