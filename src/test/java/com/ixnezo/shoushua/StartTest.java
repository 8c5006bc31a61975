package com.ixnezo.shoushua;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Environment;
import android.widget.EditText;

import com.ixnezo.shoushua.activity.BootActivity;
import com.ixnezo.shoushua.activity.FragmentAccount;
import com.ixnezo.shoushua.activity.FragmentMain;
import com.ixnezo.shoushua.activity.FragmentSetting;
import com.ixnezo.shoushua.activity.GuideActivity;
import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.authenticator.AuthenticatorActivity;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: guide, login and the three tabs of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String TYPE = "com.handbrush.yifuguanjia";

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static AuthenticatorActivity typeLogin(AuthenticatorActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void firstRunGoesThroughGuideAndLoginToHomeTab() {
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        GuideActivity guide = Backend.next(boot);
        System.out.println(Backend.screen(guide));
        guide.findViewById(R.id.guide_skip_tv).performClick();
        final AuthenticatorActivity login = Backend.next(guide);
        System.out.println(Backend.screen(login));

        typeLogin(login, "13800138000", "123456");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return login.isFinishing();
            }
        });
        Account[] accounts = AccountManager.get(login).getAccountsByType(TYPE);
        assertEquals("13800138000", accounts[0].name);
        assertEquals("123456", AccountManager.get(login).getPassword(accounts[0]));

        MainActivity main = Backend.next(login);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println(Backend.screen(main));
    }
}
