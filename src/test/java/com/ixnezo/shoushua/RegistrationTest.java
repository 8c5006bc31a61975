package com.ixnezo.shoushua;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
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
        ShadowToast.reset();
        a.findViewById(id).performClick();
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
        a.findViewById(button).performClick();
        final TextView b = (TextView) a.findViewById(button);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return ShadowToast.getTextOfLatestToast() != null || b.getText().toString().startsWith("重发");
            }
        });
        System.out.println(Backend.screen(a));
        String key = phone + "|" + type;
        return server.db.has("smsCodes") && server.db.getAsJsonObject("smsCodes").has(key)
                ? server.db.getAsJsonObject("smsCodes").get(key).getAsString() : ShadowToast.getTextOfLatestToast();
    }

    /** The backend's answer to a sign-in: 0 when the password is right. */
    private static int signIn(String phone, String password) {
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
        return ((com.ixnezo.shoushua.data.UserData) got[0]).getResultCode();
    }

    @Test
    public void registerFromLoginThenSignIn() {
        final AuthenticatorActivity login = Robolectric.buildActivity(AuthenticatorActivity.class).setup().get();
        login.findViewById(R.id.login_register_tv).performClick();
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, asked.intent).setup().get();
        type(reg, R.id.phone_num_edit1, "135 1234 5678");
        type(reg, R.id.auth_code_edit1, askCode(reg, R.id.obtian_auth_code_btn, "13512345678", "0"));
        type(reg, R.id.password_edit2, "abc123");
        type(reg, R.id.recomm_phone, "13800138000");
        ((CheckBox) reg.findViewById(R.id.user_protocol_cb)).setChecked(true);
        assertEquals("注册成功！", click(reg, R.id.regist_btn1));
        assertEquals("13800138000", server.merchant("13512345678").get("recommend").getAsString());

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
}
