/*
 * Tests the message centre, message lists, FAQ, transaction help, industry news and share copy
 * under Robolectric against a BackendServer that setUp starts and signs in to. The shown helper
 * polls until a list's adapter has enough rows, lets the main looper run and prints the screen, so
 * later taps and reads find the rows in place. clickRow adds a list's header count, so a test's
 * row index means a data row. pullUp fires a pull-to-refresh list's load-more listener by
 * reflection. unread and row search the category adapter by type. Assertions compare what a screen
 * shows with the server's data, or with the intents and toasts that Robolectric's shadows record.
 */
package com.ixnezo.shoushua;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnezo.shoushua.activity.CommonProblemActivity;
import com.ixnezo.shoushua.activity.CustomerHelpActivity;
import com.ixnezo.shoushua.activity.CustomerHelpsActivity;
import com.ixnezo.shoushua.activity.CustomerHelpssActivity;
import com.ixnezo.shoushua.activity.DaiKuanWebActivity;
import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.activity.MessageActivity;
import com.ixnezo.shoushua.activity.MessageCountActivity;
import com.ixnezo.shoushua.activity.MessageItemActivity;
import com.ixnezo.shoushua.activity.MsgContentActivity;
import com.ixnezo.shoushua.activity.DetailsWebActivity;
import com.ixnezo.shoushua.activity.IndustryNewsActivity;
import com.ixnezo.shoushua.activity.ShareWenAnActivity;
import com.ixnezo.shoushua.data.BillingDetails;
import com.ixnezo.shoushua.data.IndustryNewsData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.data.HomeMessageData;
import com.ixnezo.shoushua.data.MessageData;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import myapplication.activity.ItemEntity;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Messages, help, industry news and share copy. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    /**
     * Set in setUp; tests read it for expected values such as FAQ answers.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.signIn();
    }

    /** Waits until the list shows at least n rows, lays the screen out and prints it. */
    static void shown(final Activity a, final AdapterView<?> list, final int n) {
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                // The adapter can be null until the screen's data arrives, so check it before
                // counting.
                return list.getAdapter() != null && list.getAdapter().getCount() >= n;
            }
        });
        // Lets posted layout work run for 100 ms so the printed screen and child views are
        // current.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        System.out.println(Backend.screen(a));
    }

    /** Clicks row i of a list as a user would (a pull-to-refresh list counts its header row). */
    static void clickRow(ListView list, int i) {
        // A pull-to-refresh list adds a header row, so data row 0 is at position
        // getHeaderViewsCount(). A plain list with no header is unchanged.
        Backend.tap(Backend.row(list, i + list.getHeaderViewsCount()));
    }

    /** The pull-up (load more) of a pull-to-refresh list. */
    @SuppressWarnings("unchecked")
    static void pullUp(PullToRefreshListView list) throws Exception {
        // Reads the private listener field of PullToRefreshBase. The screen must have registered
        // an OnRefreshListener2, or the call below finds null.
        java.lang.reflect.Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list)).onPullUpToRefresh(list);
    }

    /**
     * Returns the num of the first category of that type, or -1 if the type is not listed.
     */
    private int unread(MessageCountActivity count, String type) {
        AdapterView<?> list = (AdapterView<?>) count.findViewById(R.id.message_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            HomeMessageData d = (HomeMessageData) list.getAdapter().getItem(i);
            if (d.getType().equals(type)) {
                return d.getNum();
            }
        }
        return -1;
    }

    /**
     * Returns the adapter index of the first category of that type, or -1 if there is none.
     */
    private int row(MessageCountActivity count, String type) {
        AdapterView<?> list = (AdapterView<?>) count.findViewById(R.id.message_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((HomeMessageData) list.getAdapter().getItem(i)).getType().equals(type)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void messageCentreFromHomeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.tap(main.findViewById(R.id.main_message));
        final MessageCountActivity count = Backend.next(main);
        ListView categories = (ListView) count.findViewById(R.id.message_listview);
        // The centre lists seven categories.
        shown(count, categories, 7);
        final int trade = unread(count, "2"), settle = unread(count, "7");
        // The seed data must have more than one unread in type "2" and at least one in type "7"
        // for the checks below to mean anything.
        assertTrue(trade > 1 && settle > 0);
        clickRow(categories, row(count, "2"));
        // The next screen starts after the tap has been handled asynchronously, so poll the shadow
        // until an intent is waiting.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return Shadows.shadowOf(count).peekNextStartedActivity() != null;
            }
        });
        MessageItemActivity item = Backend.next(count);
        PullToRefreshListView trades = (PullToRefreshListView) item.findViewById(R.id.message_item_listview);
        // The list must show at least as many rows as the unread count for type "2".
        shown(item, trades.getRefreshableView(), trade);
        // Clears earlier toasts so the wait below only sees a toast from the pull-up.
        ShadowToast.reset();
        pullUp(trades);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("已无更多信息！", ShadowToast.getTextOfLatestToast());
        // the list's broadcast refreshed the counts
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return unread(count, "2") == 0;
            }
        });
        // Opening type "2" must leave type "7"'s unread count as it was.
        assertEquals(settle, unread(count, "7"));
    }

    @Test
    public void readCategoryAndMarkAllRead() {
        final MessageCountActivity count = Robolectric.buildActivity(MessageCountActivity.class).setup().get();
        ListView categories = (ListView) count.findViewById(R.id.message_listview);
        shown(count, categories, 7);
        // a category already read opens without marking anything
        clickRow(categories, row(count, "1"));
        // Taken without waiting, so a category that is already read opens at once, with state "1".
        Intent read = Shadows.shadowOf(count).getNextStartedActivity();
        assertEquals("1", read.getStringExtra("state"));
        // an unread one is marked read, then opened
        clickRow(categories, row(count, "7"));
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return Shadows.shadowOf(count).peekNextStartedActivity() != null;
            }
        });
        // An unread category opens only after it has been marked read, and it is passed state "0".
        assertEquals("0", Shadows.shadowOf(count).getNextStartedActivity().getStringExtra("state"));
        // back on the centre, "all read" refreshes the counts and opens nothing
        Backend.tap(count.findViewById(R.id.message_check));
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return unread(count, "2") == 0 && unread(count, "3") == 0;
            }
        });
        // Marking all as read refreshes the counts but starts no screen.
        assertNull(Shadows.shadowOf(count).getNextStartedActivity());
        System.out.println(Backend.screen(count));
    }

    @Test
    public void olderMessageListOpensMessage() {
        final MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        PullToRefreshListView rows = (PullToRefreshListView) list.findViewById(R.id.msg_stream_ptrl);
        shown(list, rows.getRefreshableView(), 3);
        ListView view = rows.getRefreshableView();
        // The first data row sits after the header rows; its fields are what the content screen
        // must show.
        MessageData first = (MessageData) view.getAdapter().getItem(view.getHeaderViewsCount());
        clickRow(view, 0);
        MsgContentActivity content = Backend.next(list);
        System.out.println(Backend.screen(content));
        assertEquals(first.getMsName(), ((TextView) content.findViewById(R.id.msg_title_tv)).getText().toString());
        assertEquals(first.getMsContent(), ((TextView) content.findViewById(R.id.msg_content_tv)).getText().toString());
        assertEquals(first.getMsTime(), ((TextView) content.findViewById(R.id.msg_time_tv)).getText().toString());
    }

    @Test
    public void faqListOpensAnswer() {
        CommonProblemActivity faq = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        ListView list = (ListView) faq.findViewById(R.id.common_problem_listview);
        shown(faq, list, 3);
        clickRow(list, 1);
        CustomerHelpssActivity answer = Backend.next(faq);
        System.out.println(Backend.screen(answer));
        // The FAQ list has no header, so row 1 on screen is index 1 in the server's help list.
        assertEquals(server.list("help").get(1).getAsJsonObject().get("qaAnswer").getAsString(),
                ((TextView) answer.findViewById(R.id.helpss_Answer)).getText().toString());
        RadioButton useful = (RadioButton) answer.findViewById(R.id.helpss_radioButton1);
        Backend.tap(useful);
        // Tapping the button switches its drawable to useful_select.
        assertEquals(R.drawable.useful_select, Shadows.shadowOf(useful.getButtonDrawable()).getCreatedFromResId());
    }

    @Test
    public void transactionHelpDialsServicePhone() {
        BillingDetails bill = new BillingDetails();
        bill.setBcconMoney("800.00");
        bill.setCreateTime("2026-12-05 09:30:00");
        bill.setReason("交易成功");
        bill.setOrder("O20261205001");
        bill.setSaruName("张明");
        bill.setPhone("13800138000");
        // The bill goes in as the billingDetails extra, and its money shows on the help screen.
        Intent intent = new Intent().putExtra("billingDetails", bill).putExtra("type", "无卡收款");
        CustomerHelpsActivity helps = Robolectric.buildActivity(CustomerHelpsActivity.class, intent).setup().get();
        shown(helps, (ListView) helps.findViewById(R.id.helps_listview), 3);
        Backend.tap(helps.findViewById(R.id.helps_phone_ll));
        CustomerHelpActivity help = Backend.next(helps);
        System.out.println(Backend.screen(help));
        assertEquals("800.00", ((TextView) help.findViewById(R.id.help_money)).getText().toString());
        Backend.tap(help.findViewById(R.id.help_callPhone_ll));
        Intent dial = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries a fixed service number.
        assertEquals("tel:400-800-8888", dial.getDataString());
    }

    private static MainActivity recommendTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.tap(main.findViewById(R.id.main_tab_recomm));
        // Lets the tab switch settle, then drops any intents already started so the next
        // Backend.next returns the screen opened by the following tap.
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void industryNewsOpensArticle() throws Exception {
        MainActivity main = recommendTab();
        Backend.tap(main.findViewById(R.id.account_industryNews));
        IndustryNewsActivity news = Backend.next(main);
        ListView list = (ListView) news.findViewById(R.id.industry_list);
        shown(news, list, 2);
        clickRow(list, 1);
        DetailsWebActivity page = Backend.next(news);
        System.out.println(Backend.screen(page));
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.details_web)).getLastLoadedUrl();
        // The article URL is built from the API server, the signed-in merchant 6000000006 and the
        // article id of row 1.
        assertEquals(HandBrushHttpEngine.URL_API_SERVER + "/mobile/html/share/listDetail?saruLruid=6000000006&articalId="
                + ((IndustryNewsData) list.getAdapter().getItem(1)).getArticalId(), url);
    }

    @Test
    public void shareCopyFromRecommendTab() throws Exception {
        MainActivity main = recommendTab();
        Backend.tap(main.findViewById(R.id.account_recomm_wenan));
        ShareWenAnActivity share = Backend.next(main);
        PullToRefreshListView list = (PullToRefreshListView) share.findViewById(R.id.listview1);
        shown(share, list.getRefreshableView(), 3);
        // The invite link ends with the signed-in user's phone and brand 5, joined to the API
        // server and PATH.
        String link = HandBrushHttpEngine.URL_API_SERVER + HandBrushHttpEngine.PATH + "13800138000&barndId=5";
        // Share copy item 1 must end with the invite link.
        assertTrue(((ItemEntity) list.getRefreshableView().getAdapter().getItem(1)).getContent().endsWith(link));
        ShadowToast.reset();
        pullUp(list);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("已无更多信息！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeSharePanelSendsInviteLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.tap(main.findViewById(R.id.main_CodePayment));
        // The share panel opens as a popup window, which the application shadow records.
        PopupWindow panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        Backend.tap(panel.getContentView().findViewById(R.id.iv_weixin));
        ShadowLooper.idleMainLooper();
        // The started intent wraps the share intent under EXTRA_INTENT; its text carries the
        // masked phone and ends with the link.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        System.out.println(text);
        String link = HandBrushHttpEngine.URL_API_SERVER + HandBrushHttpEngine.PATH + "13800138000&barndId=5";
        assertTrue(text.contains("推荐人138****8000") && text.endsWith(link));
        // The success toast is already up once the looper has idled.
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        // the shared link is the page the app's own 分享注册 screen loads
        DaiKuanWebActivity register = Robolectric.buildActivity(DaiKuanWebActivity.class, new Intent().putExtra("type", "h5")).setup().get();
        // With type h5, the register screen loads exactly the shared link.
        assertEquals(link, Shadows.shadowOf((WebView) register.findViewById(R.id.daikuan_web)).getLastLoadedUrl());
    }
}
