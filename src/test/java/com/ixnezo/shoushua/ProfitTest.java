/*
 * Robolectric tests that drive the profit screens against an in-process backend. setUp starts the
 * backend and signs in, then each test opens activities either through the main tabs or directly
 * with intent extras, and checks the text the screens render. The static helpers pay, shows, text
 * and tab have package access so other tests here can reuse them. shows polls the rendered screen,
 * so assertions run only after the content has appeared. Some tests also read or change the
 * backend's JSON store (server.db) to work out expected values or to alter the policy before a
 * screen loads.
 */
package com.ixnezo.shoushua;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.activity.MyProfite1Activity;
import com.ixnezo.shoushua.activity.MyProfite2Activity;
import com.ixnezo.shoushua.activity.MyProfiteActivity;
import com.ixnezo.shoushua.activity.MyProfiteDetailsActivity;
import com.ixnezo.shoushua.activity.MyProfiteItemActivity;
import com.ixnezo.shoushua.activity.MyRateActivity;
import com.ixnezo.shoushua.activity.ProfiteDetailActivity;
import com.ixnezo.shoushua.activity.PromotionActivity;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My profit (both accounts, ledger, splits), profit analysis, my rates and the promotion policy. */
@RunWith(RobolectricTestRunner.class)
public class ProfitTest {
    /**
     * Backend returned by Backend.start(); tests reach its actions map and its JSON store through
     * it.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Robolectric reports external storage state from this shadow, so it is set to mounted
        // before sign-in and before any activity checks storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Backend.signIn();
    }

    /** The customer saru pays yuan today with its own credit card (the backend's no-card payment and its SMS code). */
    static void pay(BackendServer server, String saru, String name, int yuan) {
        // Commits a no-card payment, reads the order number from the answer, then confirms with
        // the SMS code the backend stored under "<order>|pay"; the confirmation must return
        // resultCode 0.
        Map<String, String> p = new HashMap<String, String>();
        p.put("saruLruid", saru);
        // Amount is sent in hundredths of a yuan: 1000 yuan becomes "100000". The int product
        // overflows above about 21 million yuan.
        p.put("transAmt", String.valueOf(yuan * 100));
        p.put("acctNo", "6225881234561234");
        p.put("phoneNo", "13900139001");
        p.put("cvn2", "123");
        p.put("expDate", "2812");
        p.put("customerName", name);
        // The order number has to come from the commit answer first, because both the SMS-code key
        // and the confirm call need it.
        String order = ((JsonObject) server.actions.get("noCardCommitPay").run(p)).get("orderNo").getAsString();
        p.put("orderNo", order);
        p.put("verifyCode", server.db.getAsJsonObject("smsCodes").get(order + "|pay").getAsString());
        assertEquals(0, ((JsonObject) server.actions.get("nocardGetVersionCode").run(p)).get("resultCode").getAsInt());
    }

    /** Waits until the screen shows text, and prints it. */
    static <T extends Activity> T shows(final T activity, final String text) {
        // Polls through Backend.waitUntil. An empty text matches at once, which is how tab opens a
        // tab without waiting for content.
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return Backend.screen(activity).contains(text);
            }
        });
        // Prints the screen for test output and returns the same activity so calls can be chained.
        System.out.println(Backend.screen(activity));
        return activity;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // view is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static MainActivity tab(int tab, String loaded) {
        // Runs a fresh MainActivity through its full lifecycle, then taps the tab view and waits
        // for its loaded text.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.tap(main.findViewById(tab));
        return shows(main, loaded);
    }

    @Test
    public void myProfitShowsBothAccountsTheLedgerOfTheDayAndASplit() {
        // Paying before any screen opens puts today's payment into the totals that are checked
        // below.
        pay(server, "6000000007", "李华", 1000);
        MainActivity main = tab(R.id.main_tab_recomm, "最近更新");
        Backend.tap(main.findViewById(R.id.recomm_profite));
        MyProfiteActivity profit = shows(Backend.<MyProfiteActivity>next(main), "支付宝");
        // 代理：团队每笔交易的万3（12.75 + 今天的 0.30）；返佣：直推万15、间推万5，减去提现的 20 元
        assertEquals("13.05", text(profit, R.id.lirun_zongji1));
        Backend.tap(profit.findViewById(R.id.rebate));
        // The expected strings follow Backend.screen's bracketed form, so labels and values are
        // matched in their on-screen order.
        shows(profit, "[累计收益] [62.25] [可提现] [42.25]");
        // 按通道：无卡那一条的收益与其明细页的合计一致，今天的那笔在其中
        Backend.tap(Backend.row((ListView) profit.findViewById(R.id.profite_list), 1));
        shows(Backend.<MyProfiteDetailsActivity>next(profit), "[35.25] [星期");

        Backend.tap(profit.findViewById(R.id.myprofite_join_tv));
        // Today's ledger line is the direct rebate on the 1000 yuan payment: 1000 × 15/10000 =
        // 1.5.
        MyProfiteDetailsActivity ledger = shows(Backend.<MyProfiteDetailsActivity>next(profit), "+  1.5元");
        Backend.tap(Backend.row(((PullToRefreshListView) ledger.findViewById(R.id.profite_details_list)).getRefreshableView(), 1));
        ProfiteDetailActivity split = shows(Backend.<ProfiteDetailActivity>next(ledger), "李华");
        // The fee of 6.5 on 1000 yuan is 0.65%, the same no-card rate the rates test expects on
        // the rate screen.
        assertTrue(Backend.screen(split).contains("[交易分润] [无卡支付] [付款人] [李华] [交易金额] [￥1000.0] [我的收益] [￥1.5] [手续费] [￥6.5]"));
    }

    @Test
    public void agentSplitShowsTheSharesOfTheLevelsBetweenAndRefusesAnotherOrder() {
        // 陈静（李华推荐，李华由张明推荐，两人都是代理）的订单：张明分润万3，李华代理分润万3、返佣万15
        Intent split = new Intent().putExtra("order", "O20261206001").putExtra("type", "PAYMENT").putExtra("type1", "AGENT").putExtra("money", "0.9");
        shows(Robolectric.buildActivity(ProfiteDetailActivity.class, split).setup().get(),
                "[我的收益] [￥0.9] [手续费] [￥18.0] [下级代理收益] [￥0.9] [下级商户收益] [￥4.5]");
        // The same intent is reused with another order. The screen must then raise the not-found
        // toast instead of showing a split.
        split.putExtra("order", "O20261205001");
        Robolectric.buildActivity(ProfiteDetailActivity.class, split).setup();
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return "未找到该笔分润".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void withdrawalIsAnExpenseWithoutDetailAndAnotherDayIsLoadedFromThePicker() {
        MyProfiteActivity profit = Robolectric.buildActivity(MyProfiteActivity.class,
                new Intent().putExtra("type", "700").putExtra("phone", "13800138000")).setup().get();
        // The success/fail view is hidden when the screen opens, before any withdrawal is made.
        assertFalse(profit.findViewById(R.id.success_fail).isShown());
        shows(profit, "[可提现] [40.75]");
        Backend.tap(profit.findViewById(R.id.lirun_submit1));
        MyProfiteItemActivity withdraw = Backend.next(profit);
        // The type extra "700" reaches the withdrawal screen as customerType "CUSTOMER".
        assertEquals("CUSTOMER", withdraw.getIntent().getStringExtra("customerType"));
        Backend.tap(withdraw.findViewById(R.id.lirun_submit));
        // Submitting before the agreement checkbox is ticked only raises this toast. The test then
        // ticks it and submits again.
        assertEquals("请阅读并同意合作协议！", ShadowToast.getTextOfLatestToast());
        Backend.tap(withdraw.findViewById(R.id.check_profite));
        Backend.tap(withdraw.findViewById(R.id.lirun_submit));
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return "提现成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        MyProfiteDetailsActivity ledger = Robolectric.buildActivity(MyProfiteDetailsActivity.class, new Intent().putExtra("type", "CUSTOMER")).setup().get();
        // The withdrawal shows in the ledger as an expense of the whole available 40.75.
        shows(ledger, "-  40.75元");
        Backend.tap(Backend.row(((PullToRefreshListView) ledger.findViewById(R.id.profite_details_list)).getRefreshableView(), 1));
        // Expense rows open no screen; tapping one only raises the no-detail toast.
        assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
        // 日期选择：昨天起第一个后台没有任何记录的日子
        int day = 1;
        // %tF formats the millis as yyyy-MM-dd, and the whole store's text is searched, so the day
        // chosen has no record of any kind. The long literal keeps day × 86400000 from overflowing
        // int.
        while (server.db.toString().contains(String.format("%tF", System.currentTimeMillis() - day * 86400000L))) {
            day++;
        }
        Backend.tap(ledger.findViewById(R.id.timedate_ll));
        // The picker's list is taken from the activity's mPopup field by reflection.
        ListView days = ((ListPopupWindow) ReflectionHelpers.getField(ledger, "mPopup")).getListView();
        // Scrolls the list so that row day is on screen before it is tapped.
        days.setSelection(day);
        Backend.tap(Backend.row(days, day));
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return "暂无更多数据！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Once the empty day has loaded, the withdrawal line from today is no longer listed.
        assertFalse(Backend.screen(ledger).contains("40.75元"));
    }

    private String time(String order) {
        // Looks up the profit entry for the order in the backend store and returns its createTime;
        // callers use its first 10 characters as the date.
        return server.find("profits", "order", order).get("createTime").getAsString();
    }

    @Test
    public void analysisListsTheDaysAndOneDaysProfits() {
        // the seed's days (moved with today), as the profits of these orders hold them
        String oldest = time("O20260915001").substring(0, 10), newest = time("O20261206001").substring(0, 10), second = time("O20261201001");
        MyProfite1Activity days = shows(Robolectric.buildActivity(MyProfite1Activity.class, new Intent().putExtra("type", "CUSTOMER")).setup().get(), oldest);
        // Each day row shows the date, the count of entries and the day's total.
        assertTrue(Backend.screen(days).contains("[" + newest + "] [共1笔] [+  1.5元] [" + second.substring(0, 10) + "] [共1笔] [+  3.75元]"));
        Backend.tap(Backend.row(((PullToRefreshListView) days.findViewById(R.id.profite_details_list)).getRefreshableView(), 2));
        // The day screen shows the full createTime, while the list above showed only its date
        // part.
        shows(Backend.<MyProfite2Activity>next(days), "[无卡交易分润] [" + second + "] [+  3.75元] [交易金额：2500.0元]");
    }

    @Test
    public void ratesFollowTheLevelAndThePolicyShowsTheAgentPartOnlyToAgents() {
        // An empty text makes shows return as soon as the tab is tapped.
        MainActivity main = tab(R.id.main_tab_home, "");
        Backend.tap(main.findViewById(R.id.main_rate));
        MyRateActivity rates = shows(Backend.<MyRateActivity>next(main), "支付宝");
        // Each channel is shown with two rates, such as 0.6% and 0.55% for card payments.
        assertTrue(Backend.screen(rates).contains("[刷卡] [0.6%] [0.55%] [无卡] [0.65%] [0.58%]"));
        assertTrue(rates.findViewById(R.id.myrate_hehuoren_img).isShown());

        PromotionActivity agent = shows(Robolectric.buildActivity(PromotionActivity.class, new Intent().putExtra("role", "AGENT")).setup().get(), "万15");
        assertTrue(Backend.screen(agent).contains("[刷卡] [0.55%]"));
        assertTrue(Backend.screen(agent).contains("返给推广人89元；间推升级，返推广人29元"));
        assertTrue(agent.findViewById(R.id.promotion_daili_ll).isShown());
        // Role "700" loads the same policy but hides the agent section.
        PromotionActivity sharer = shows(Robolectric.buildActivity(PromotionActivity.class, new Intent().putExtra("role", "700")).setup().get(), "万15");
        assertFalse(sharer.findViewById(R.id.promotion_daili_ll).isShown());
        // The store is changed before a new activity is built, so the fresh screen loads the new
        // policy: 0.29 × 100 = 29 is the expected upgrade rebate.
        server.db.getAsJsonObject("promotionPolicy").addProperty("upgradeDirect", 0.29);
        server.db.getAsJsonObject("promotionPolicy").addProperty("levelupCost", 100);
        PromotionActivity cheaper = shows(Robolectric.buildActivity(PromotionActivity.class, new Intent().putExtra("role", "AGENT")).setup().get(), "万15");
        assertEquals("29", ((TextView) cheaper.findViewById(R.id.profite_shengjifanyong1)).getText().toString());
    }
}
