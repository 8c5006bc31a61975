/*
 * Drives the settings screens in Robolectric against a local backend that is started and signed in
 * before each test. Taps on the settings rows are checked through the toasts they show, the
 * activities they start and the account store. The push test reads the push switch label, flips
 * it, then checks both the merchant field the backend stored and the label a freshly built screen
 * loads. Tests share only the server field set in setUp, and each test builds its own activities.
 */
package com.ixnezo.shoushua;

import android.accounts.AccountManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixnezo.shoushua.activity.AboutUsActivity;
import com.ixnezo.shoushua.activity.BuyProtolActivity;
import com.ixnezo.shoushua.activity.MyInfoActivity;
import com.ixnezo.shoushua.activity.SettingActivity;
import com.ixnezo.shoushua.activity.SettingPushActivity;
import com.ixnezo.shoushua.authenticator.AuthenticatorActivity;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings (started by the host from its manifest entry), the push switch, about and the static pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Handle returned by Backend.start; the push test reads the merchant record from it to see
     * what the switch saved.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Every test here starts signed in; settingsEntriesAndSignOut relies on that account being
        // present so it can see the count drop to zero after sign-out.
        Backend.signIn();
    }

    /**
     * Taps the view with the given id and returns the latest toast text, so a row that shows no
     * toast would return the text of an earlier toast.
     */
    private static String toastOf(SettingActivity s, int id) {
        Backend.tap(s.findViewById(id));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void settingsEntriesAndSignOut() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前已是最新版本！", toastOf(setting, R.id.check_updata_ll));
        assertEquals("清除成功", toastOf(setting, R.id.setting_cache_ll));
        Backend.tap(setting.findViewById(R.id.setting_myinfo_ll));
        assertEquals(MyInfoActivity.class.getName(), Shadows.shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        Backend.tap(setting.findViewById(R.id.about_us_ll));
        AboutUsActivity about = Backend.next(setting);
        System.out.println(Backend.screen(about));
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.about_name)).getText().toString());

        // Sign-out is checked last because it finishes the settings activity; afterwards no
        // account of the app's type may remain, and the login screen must be the next activity
        // started.
        Backend.tap(setting.findViewById(R.id.sign_out_btn));
        assertEquals(0, AccountManager.get(setting).getAccountsByType("com.handbrush.yifuguanjia").length);
        assertEquals(AuthenticatorActivity.class.getName(), Shadows.shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void pushSwitchTurnsOffAndOn() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The push screen fills its button label only once it has loaded the current state, so the
        // test waits for non-empty text before reading it.
        Backend.tap(setting.findViewById(R.id.setting_push_ll));
        final SettingPushActivity push = Backend.next(setting);
        final Button button = (Button) push.findViewById(R.id.push_btn);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return button.getText().length() > 0;
            }
        });
        System.out.println(Backend.screen(push));
        assertEquals("关 闭", button.getText().toString());
        // Tapping the switch must save through the backend, show the success toast and finish the
        // screen; the stored value is read only after the finish is seen.
        Backend.tap(button);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return push.isFinishing();
            }
        });
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Merchant 6000000006 is the signed-in user's record, the same number StartTest reads from
        // the user data after a boot sign-in; pushState 0 is what the tap stored.
        assertEquals(0, server.merchant("6000000006").get("pushState").getAsInt());

        // A second, separately built screen has to load the new state from the backend, so its
        // label must differ from the one the first screen showed.
        SettingPushActivity again = Robolectric.buildActivity(SettingPushActivity.class).setup().get();
        final Button off = (Button) again.findViewById(R.id.push_btn);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return off.getText().length() > 0;
            }
        });
        assertEquals("开 启", off.getText().toString());
    }

    @Test
    public void staticPagesShow() {
        // The static agreement page is checked through its text dump; the bracketed contains
        // checks expect Backend.screen to wrap each visible text in brackets.
        String buy = Backend.screen(Robolectric.buildActivity(BuyProtolActivity.class).setup().get());
        System.out.println(buy);
        assertTrue(buy.contains("[购买协议]") && buy.contains("机具购买协议"));
    }
}
