/*
 * Runs the app's start-up path in Robolectric against a local backend: boot with and without the
 * first-run flag, the guide, the login form's checks and the sign-in at boot from a saved account.
 * Each test sets the first-run preference and the storage state before building BootActivity. It
 * then follows started activities through Backend.next and waits on background work with
 * Backend.waitUntil. The account store is checked for the stored phone and password after a good
 * login, and for no accounts after a refused login. The main screen's three tabs are checked
 * through the fragments tagged tab0 to tab2 and their visibility.
 */
package com.ixnezo.shoushua;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnezo.shoushua.activity.BootActivity;
import com.ixnezo.shoushua.activity.FragmentAccount;
import com.ixnezo.shoushua.activity.FragmentMain;
import com.ixnezo.shoushua.activity.FragmentSetting;
import com.ixnezo.shoushua.activity.GuideActivity;
import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.authenticator.AuthenticatorActivity;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start: guide, login and the three tabs of MainActivity; README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Account type under which the app keeps its sign-in in AccountManager; every account check in
     * these tests filters on it.
     */
    private static final String TYPE = "com.handbrush.yifuguanjia";

    @Before
    public void setUp() {
        Backend.start();
        // Storage is reported mounted by default so boot can go on; the storage test overrides
        // this after setUp has run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Fills the phone and password fields and taps login. The caller checks the outcome, waiting
     * where the backend has to answer.
     */
    private static void login(AuthenticatorActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        Backend.tap(login.findViewById(R.id.login_btn));
    }

    /**
     * Waits through Backend.waitUntil until the activity has called finish, which boot and login
     * do once their background checks end.
     */
    private static void waitFinished(final Activity activity) {
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Writes the isFirstRun flag into the "share" preferences before BootActivity is created,
     * because boot chooses between the guide and the saved-account path from it. commit rather
     * than apply makes the write finish before setup runs.
     */
    private static BootActivity boot(boolean firstRun) {
        RuntimeEnvironment.getApplication().getSharedPreferences("share", 0).edit().putBoolean("isFirstRun", firstRun).commit();
        return Robolectric.buildActivity(BootActivity.class).setup().get();
    }

    @Test
    public void firstRunGoesThroughGuideAndLoginToHomeTab() {
        BootActivity boot = boot(true);
        // Idle the main looper for one second so that delayed work posted by boot runs and starts
        // the guide.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GuideActivity guide = Backend.next(boot);
        System.out.println(Backend.screen(guide));
        Backend.tap(guide.findViewById(R.id.guide_skip_tv));
        AuthenticatorActivity login = Backend.next(guide);
        System.out.println(Backend.screen(login));

        // Login with the phone and password the backend knows; on success the account is saved
        // with that password and the login screen finishes.
        login(login, "13800138000", "123456");
        waitFinished(login);
        Account[] accounts = AccountManager.get(login).getAccountsByType(TYPE);
        assertEquals("13800138000", accounts[0].name);
        assertEquals("123456", AccountManager.get(login).getPassword(accounts[0]));

        MainActivity main = Backend.next(login);
        // Idle again so the main screen's first tab is attached and shown before the fragment
        // checks run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println(Backend.screen(main));
        assertTrue(main.getFragmentManager().findFragmentByTag("tab0") instanceof FragmentMain);
        assertTrue(main.getFragmentManager().findFragmentByTag("tab0").isVisible());
        // Each tab tap shows its own fragment under its tag and hides the previous one; idling the
        // looper lets the fragment transaction commit before its state is read.
        Backend.tap(main.findViewById(R.id.main_tab_recomm));
        ShadowLooper.idleMainLooper();
        assertTrue(main.getFragmentManager().findFragmentByTag("tab1") instanceof FragmentAccount);
        assertFalse(main.getFragmentManager().findFragmentByTag("tab0").isVisible());
        Backend.tap(main.findViewById(R.id.main_tab_yeji));
        ShadowLooper.idleMainLooper();
        assertTrue(main.getFragmentManager().findFragmentByTag("tab2") instanceof FragmentSetting);
        assertTrue(main.getFragmentManager().findFragmentByTag("tab2").isVisible());
        System.out.println(Backend.screen(main));
    }

    @Test
    public void withoutStorageTheStartSaysSoInsteadOfWaiting() {
        // Override the mounted state from setUp so that boot finds no storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        boot(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The message is read from the first child of the dialog's view; this is the text shown
        // instead of moving on to the next screen.
        assertEquals("没有检测到存储卡", ((TextView) ((ViewGroup) Shadows.shadowOf(dialog).getView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void settingsTabWithTheAccountGoneOpensTheLogin() {
        Backend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The account is removed after the main screen is up, so only the settings tab's check can
        // notice it is gone.
        AccountManager.get(main).removeAccountExplicitly(AccountManager.get(main).getAccountsByType(TYPE)[0]);
        Backend.tap(main.findViewById(R.id.main_tab_yeji));
        ShadowLooper.idleMainLooper();
        assertEquals(AuthenticatorActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginShowsTheMessagesOfItsChecksAndOfTheBackend() {
        AuthenticatorActivity login = Robolectric.buildActivity(AuthenticatorActivity.class).setup().get();
        // The empty-field checks show their toasts at once, before any request is made; only the
        // wrong password reaches the backend, so its toast has to be waited for.
        login(login, "", "123456");
        assertEquals("手机号不可为空！", ShadowToast.getTextOfLatestToast());
        login(login, "13800138000", "");
        assertEquals("密码不可为空！", ShadowToast.getTextOfLatestToast());
        login(login, "13800138000", "000000");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused login keeps the screen open and saves no account.
        assertFalse(login.isFinishing());
        assertEquals(0, AccountManager.get(login).getAccountsByType(TYPE).length);
    }

    @Test
    public void savedAccountSignsInAtBoot() {
        // A saved account with the right password lets boot sign in without showing the login
        // screen; the user data then holds the merchant number the backend returns for this phone.
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(new Account("13800138000", TYPE), "123456", null);
        BootActivity boot = boot(false);
        waitFinished(boot);
        assertTrue(Backend.next(boot) instanceof MainActivity);
        assertEquals("6000000006", HandBrushHttpEngine.getInstance().getUserData().getSaruNum());
    }

    @Test
    public void refusedSavedPasswordSignsOutToLogin() {
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        // This saved password differs from the backend's, so the sign-in at boot is refused, the
        // account is removed and the login screen opens.
        am.addAccountExplicitly(new Account("13800138000", TYPE), "changed", null);
        BootActivity boot = boot(false);
        waitFinished(boot);
        assertTrue(Backend.next(boot) instanceof AuthenticatorActivity);
        assertEquals(0, am.getAccountsByType(TYPE).length);
    }
}
