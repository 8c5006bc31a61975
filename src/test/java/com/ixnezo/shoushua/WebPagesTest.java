/*
 * Robolectric tests that build screens of the app against the backend started in setUp and check
 * that each entry opens a details web page with the expected title and URL. They also cover the
 * outside pages loaded by fixed web activities, and the credit-card application flow from empty
 * fields to the bank page. The opens helpers peek at the intent a screen just started and take the
 * started page from Backend.next. They then compare the page's title text and its WebView's last
 * loaded URL with that intent's extras. The tab test first waits for the main screen's grid and
 * pager adapters, because two of its tap targets come from them.
 */
package com.ixnezo.shoushua;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnezo.shoushua.activity.BankaInfoActivity;
import com.ixnezo.shoushua.activity.BillingDetailsActivity;
import com.ixnezo.shoushua.activity.DaiKuanWebActivity;
import com.ixnezo.shoushua.activity.DetailsWebActivity;
import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.activity.MinshengWebActivity;
import com.ixnezo.shoushua.activity.MyProfiteItemActivity;
import com.ixnezo.shoushua.activity.MyRateActivity;
import com.ixnezo.shoushua.activity.PinganWebActivity;
import com.ixnezo.shoushua.activity.PufaWebActivity;
import com.ixnezo.shoushua.data.CreditCardData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DetailsWebActivity / DetailsWebVideoActivity from every entry of the tabs, the outside pages and the credit-card application. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Kept so the card test can read what the backend stored after the submit.
     */
    private BackendServer server;

    /**
     * Runs before each test: starts the backend, then signs in, before any activity is built.
     */
    @Before
    public void setUp() {
        server = Backend.start();
        Backend.signIn();
    }

    /**
     * Reads the URL the shadowed WebView was last asked to load; the view under webId must be a
     * WebView or the cast throws.
     */
    private static String loaded(Activity page, int webId) {
        return Shadows.shadowOf((WebView) page.findViewById(webId)).getLastLoadedUrl();
    }

    /** Opens the page the activity asked for, checks it shows the title and loads the URL it was given, from the backend. */
    private static void opens(Activity from) throws Exception {
        // peek does not remove the intent from the shadow's queue, so its extras are read here and
        // the started page is then taken from Backend.next.
        Intent asked = Shadows.shadowOf(from).peekNextStartedActivity();
        DetailsWebActivity page = Backend.next(from);
        String url = asked.getStringExtra("url");
        System.out.println(Backend.screen(page) + " " + url);
        // The page title must equal the "name" extra the opening screen passed.
        assertEquals(asked.getStringExtra("name"), ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertEquals(url, loaded(page, R.id.details_web));
        // A URL passes if it is a backend mobile page carrying the fixed saruLruid parameter, or
        // if it ends in /introduction (&& binds tighter than ||). The URL is the assertion
        // message, so a failure prints it.
        assertTrue(url, url.startsWith(HandBrushHttpEngine.URL_API_SERVER + "/mobile/") && url.contains("saruLruid=6000000006")
                || url.endsWith("/introduction"));
    }

    /**
     * Taps each id in turn and checks its page before the next tap, so each check sees the intent
     * from its own tap.
     */
    private static void opens(Activity main, int... ids) throws Exception {
        for (int id : ids) {
            Backend.tap(main.findViewById(id));
            opens(main);
        }
    }

    @Test
    public void everyTabEntryOpensItsPage() throws Exception {
        // setup() takes the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView products = (GridView) main.findViewById(R.id.grid_main);
        final ViewPager banners = (ViewPager) main.findViewById(R.id.viewPager);
        // The grid and pager adapters are not there right after setup, and the grid row and banner
        // tapped below exist only once both are set.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return products.getAdapter() != null && banners.getAdapter() != null;
            }
        });
        // Lets main-looper work queued by the adapters run for 100 ms of looper time before the
        // taps.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        opens(main, R.id.main_makeMoney, R.id.main_shuakaPayment, R.id.main_gudingma, R.id.main_paymentRedbag, R.id.main_vip,
                R.id.main_onlineService, R.id.main_bk, R.id.main_dk, R.id.main_hk, R.id.main_bx, R.id.main_daishua,
                R.id.main_yangka, R.id.main_Mpos, R.id.main_chuantongPos, R.id.main_zhinengPos);
        // Taps the grid row at position 1, then checks the page that row opened.
        Backend.tap(Backend.row(products, 1));
        opens(main);
        // The tap target is the image view inside the first banner page.
        Backend.tap(banners.getChildAt(0).findViewById(R.id.recomm_erweima_bg));
        opens(main);

        // Switching tabs and idling the main looper lets pending work for the tab run before its
        // entries are looked up by id.
        Backend.tap(main.findViewById(R.id.main_tab_recomm));
        ShadowLooper.idleMainLooper();
        opens(main, R.id.recomm_redbag, R.id.account_recomm_zhengce, R.id.recomm_xinshourumen, R.id.recomm_shangxueyuan);
        Backend.tap(main.findViewById(R.id.main_tab_yeji));
        ShadowLooper.idleMainLooper();
        opens(main, R.id.yeji_jiju_ll);
    }

    @Test
    public void entriesOfOtherScreensOpenTheirPages() throws Exception {
        // Each of these screens opens its page from one entry. The two intents carry the extras
        // those screens are started with; the values are test data.
        Activity rate = Robolectric.buildActivity(MyRateActivity.class).setup().get();
        opens(rate, R.id.myrate_join);
        Intent profit = new Intent().putExtra("money", "356.80").putExtra("customerType", "AGENT");
        opens(Robolectric.buildActivity(MyProfiteItemActivity.class, profit).setup().get(), R.id.profite_xieyi);
        Intent bill = new Intent().putExtra("order", "O20261205001").putExtra("type", "1");
        opens(Robolectric.buildActivity(BillingDetailsActivity.class, bill).setup().get(), R.id.question);
    }

    @Test
    public void outsidePagesOpenInTheWebView() {
        // For the h5 type, the expected URL is URL_API_SERVER plus PATH, followed by a phone
        // number and a barndId value of 5.
        Intent h5 = new Intent().putExtra("type", "h5");
        DaiKuanWebActivity share = Robolectric.buildActivity(DaiKuanWebActivity.class, h5).setup().get();
        System.out.println(Backend.screen(share));
        assertEquals(HandBrushHttpEngine.URL_API_SERVER + HandBrushHttpEngine.PATH + "13800138000&barndId=5", loaded(share, R.id.daikuan_web));
        // The niwo type loads an outside page and shows the fixed service title instead of a
        // backend page.
        DaiKuanWebActivity loan = Robolectric.buildActivity(DaiKuanWebActivity.class, new Intent().putExtra("type", "niwo")).setup().get();
        assertEquals("http://www.niwodai.com/daikuan/", loaded(loan, R.id.daikuan_web));
        assertEquals("服务", ((TextView) loan.findViewById(R.id.title_text)).getText().toString());
        // The three bank pages are checked only by URL prefix, so any path under each host passes.
        assertTrue(loaded(Robolectric.buildActivity(MinshengWebActivity.class).setup().get(), R.id.web_minsheng).startsWith("https://creditcard.cmbc.com.cn/"));
        assertTrue(loaded(Robolectric.buildActivity(PinganWebActivity.class).setup().get(), R.id.web_pingan).startsWith("https://c.pingan.com/"));
        assertTrue(loaded(Robolectric.buildActivity(PufaWebActivity.class).setup().get(), R.id.web_pufa).startsWith("https://mbank.spdbccc.com.cn/"));
    }

    @Test
    public void creditCardApplicationOpensTheBankPage() {
        // Builds the card through its Parcel CREATOR. The fields are written in the order
        // createFromParcel reads them: two strings, then two nulls. The position is rewound to 0
        // before reading, or the read would start past the data.
        Parcel p = Parcel.obtain();
        p.writeString("招商银行");
        p.writeString("https://cc.cmbchina.com/apply");
        p.writeString(null);
        p.writeString(null);
        p.setDataPosition(0);
        CreditCardData card = CreditCardData.CREATOR.createFromParcel(p);
        final BankaInfoActivity apply = Robolectric.buildActivity(BankaInfoActivity.class, new Intent().putExtra("param", card)).setup().get();
        // The checks go field by field: with both fields empty, the name toast shows first; once a
        // name is set, the phone toast shows.
        Backend.tap(apply.findViewById(R.id.banka_info_submit));
        assertEquals("请输入申请人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.banka_info_name)).setText("张明");
        Backend.tap(apply.findViewById(R.id.banka_info_submit));
        assertEquals("请输入申请人手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.banka_info_phone)).setText("1380013");
        // A seven-digit phone passes the empty check, but its refusal arrives later. The test
        // therefore waits until the toast text changes before asserting the rejection.
        Backend.tap(apply.findViewById(R.id.banka_info_submit));
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return !"请输入申请人手机号码".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("请填写正确的姓名和手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.banka_info_phone)).setText("13800138000");
        // With a valid eleven-digit phone the submit ends in a started activity; waiting for it
        // avoids racing the request.
        Backend.tap(apply.findViewById(R.id.banka_info_submit));
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return Shadows.shadowOf(apply).peekNextStartedActivity() != null;
            }
        });
        DetailsWebActivity bank = Backend.next(apply);
        System.out.println(Backend.screen(bank));
        // The bank page shows the fixed card-centre title and loads the URL written into the
        // parcel.
        assertEquals("信用卡中心", ((TextView) bank.findViewById(R.id.title_text)).getText().toString());
        assertEquals("https://cc.cmbchina.com/apply", loaded(bank, R.id.details_web));
        // The backend's creditApplications list holds the submitted phone under applyMoblie in its
        // first entry.
        assertEquals("13800138000", server.list("creditApplications").get(0).getAsJsonObject().get("applyMoblie").getAsString());
    }
}
