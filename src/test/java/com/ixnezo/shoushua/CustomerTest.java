/*
 * Drives the customer, performance, SMS-invite, referral-code and red-packet screens under
 * Robolectric against a local BackendServer, which setUp starts and then signs in to before each
 * test. Where figures depend on the day the test runs, tests compute the expected text from the
 * server's own lists: today picks the rows dated today, and volume adds up today's paid orders.
 * The click and row helpers tap a view or a list row and hand back the activity that tap starts,
 * so a test walks the screens one by one. Some tests change server data first, by paying or adding
 * an activation, and then expect to see it.
 */
package com.ixnezo.shoushua;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.activity.MyCustomerActivity;
import com.ixnezo.shoushua.activity.MyCustomerDetailsActivity;
import com.ixnezo.shoushua.activity.MyCustomerItemActivity;
import com.ixnezo.shoushua.activity.RecommErweimaActivity;
import com.ixnezo.shoushua.activity.SmsInviteActivity;
import com.ixnezo.shoushua.activity.YeJiProductActivity;
import com.ixnezo.shoushua.activity.YeJiProductDetailsActivity;
import com.ixnezo.shoushua.activity.YeJiProductItemActivity;
import com.ixnezo.shoushua.activity.YeJiProductMyTeamActivity;
import com.ixnezo.shoushua.activity.YeJiTradeActivity;
import com.ixnezo.shoushua.activity.YeJiTradeItemActivity;
import com.ixnezo.shoushua.activity.YeJiTradeMyteamActivity;
import com.ixnezo.shoushua.authenticator.AuthenticatorActivity;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.views.RedPacketCloseDailog;
import com.ixnezo.shoushua.views.RedPacketDailog;
import com.ixnezo.shoushua.views.RedPacketTaskDailog;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;

import static com.ixnezo.shoushua.ProfitTest.shows;
import static com.ixnezo.shoushua.ProfitTest.tab;
import static com.ixnezo.shoushua.ProfitTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My customers and free upgrades, trade and activation performance, SMS invitations, the referral QR code and red packets. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    /**
     * Set in setUp and shared by the helpers; tests read its lists for expected figures, and some
     * tests add rows to them.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Reports external storage as mounted before signing in, so any check of
        // Environment.getExternalStorageState in the app sees MEDIA_MOUNTED.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Must come after Backend.start, because signing in needs the server to be running.
        Backend.signIn();
    }

    /** The phone's contacts, as ContactsContract's provider answers SmsInviteActivity. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Always returns the same three rows, whatever the uri, projection, selection or
            // order. The numbers keep their spaces and the +86 prefix, and the invite test expects
            // them stored as plain digits, so 赵六's number becomes 13911112222.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"赵六", "+86 139 1111 2222"});
            c.addRow(new Object[]{"王芳", "137 0013 7002"});
            c.addRow(new Object[]{"钱七", "158 0000 1111"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is read-only: it gives no type, and insert, delete and update do
            // nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Polls until the latest toast's text is exactly text. Calling equals on text keeps a null
     * latest toast from throwing.
     */
    private static void waitToast(final String text) {
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * The caller picks the activity type with a witness such as
     * CustomerTest.<MyCustomerActivity>click; the result is whatever Backend.next reports as
     * started from from.
     */
    private static <T extends Activity> T click(Activity from, int id) {
        Backend.tap(from.findViewById(id));
        return Backend.next(from);
    }

    /** Clicks row i (the last one when i is -1) of the list and starts the screen it asks for. */
    private static <T extends Activity> T row(Activity from, int list, int i) {
        ListView l = (ListView) from.findViewById(list);
        // Maps -1 to the adapter's last index, so a 5-row list taps row 4. No header offset is
        // added here.
        Backend.tap(Backend.row(l, i < 0 ? l.getAdapter().getCount() - 1 : i));
        return Backend.next(from);
    }

    /** The rows of list dated today (in the time field) whose field is one of values. */
    private List<JsonObject> today(String list, String time, String field, String... values) {
        // Each row must have both the time field and the match field, because
        // get(...).getAsString() is called on them directly.
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : server.list(list)) {
            JsonObject o = e.getAsJsonObject();
            // Matches on the first ten characters of BackendServer.now(), so any time later that
            // day counts. If no values are given, no row is kept.
            if (o.get(time).getAsString().startsWith(BackendServer.now().substring(0, 10)) && Arrays.asList(values).contains(o.get(field).getAsString())) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The merchants' trade amount of today and yuan more, as the performance screens show it. */
    private String volume(int yuan, String... sarus) {
        // Starts from the extra yuan so a payment made after this call is already counted. For
        // example, with yuan 1000 and today's orders of 200 (state "1") and 50 (another state),
        // the result is "1200.00".
        double v = yuan;
        for (JsonObject o : today("orders", "createTime", "saruNum", sarus)) {
            v += "1".equals(o.get("state").getAsString()) ? o.get("amount").getAsDouble() : 0;
        }
        return String.format("%.2f", v);
    }

    /**
     * Extras for opening MyCustomerActivity directly as an AGENT user, without going through the
     * tabs.
     */
    private static Intent customers(String saru, String phone) {
        return new Intent().putExtra("saru", saru).putExtra("phone", phone).putExtra("type", "AGENT");
    }

    @Test
    public void myCustomersShowTiersSegmentsAndACustomersProfile() {
        MainActivity main = tab(R.id.main_tab_recomm, "最近更新");
        MyCustomerActivity mine = shows(CustomerTest.<MyCustomerActivity>click(main, R.id.recomm_customer), "累计共");
        // 今日新增：今天注册的直推（张明推荐）与间推（李华、王芳推荐）荟员
        int directToday = today("merchants", "createTime", "recommend", "13800138000").size();
        // Indirect members are those recommended by 李华 or 王芳, both of whom 张明 recommended
        // directly.
        int indirectToday = today("merchants", "createTime", "recommend", "13900139001", "13700137002").size();
        // The running totals are fixed by the seed data, while the today counts come from the
        // server because they depend on the test date.
        assertTrue(Backend.screen(mine).contains("[直推荟员] [累计共2个] [" + directToday + "] [间推荟员] [累计共1个] [" + indirectToday + "] [代理荟员] [累计共1个]"));
        MyCustomerItemActivity direct = shows(CustomerTest.<MyCustomerItemActivity>click(mine, R.id.yijikehu_ll), "王芳");
        assertTrue(Backend.screen(direct).contains("[直推荟员] [全部] [已认证] [未认证] [2个] [李华]"));
        // Row 1 of the direct list is 王芳; the profile's registration time is read from merchant
        // 6000000008 instead of being hard-coded.
        MyCustomerDetailsActivity profile = shows(CustomerTest.<MyCustomerDetailsActivity>row(direct, R.id.kehu_list, 1), "王芳");
        assertTrue(Backend.screen(profile).contains("[王芳 13700137002] [注册时间：" + server.merchant("6000000008").get("createTime").getAsString() + "] [累计交易] [18500.0]"));
        assertTrue(Backend.screen(profile).contains("[推荐人] [张明] [归属代理] [张明]"));

        // 分段的人数与分段列表一致
        String active = text(mine, R.id.customer_huoyue_tv).replace("荟员数：", "");
        final MyCustomerItemActivity segment = shows(CustomerTest.<MyCustomerItemActivity>click(mine, R.id.customer_huoyue_ll), "活跃荟员");
        // The segment's count fills in after its data arrives, so wait until the view is not empty
        // before comparing.
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return text(segment, R.id.mycustomer_count).length() > 0;
            }
        });
        assertEquals(active, text(segment, R.id.mycustomer_count));
        assertFalse(segment.findViewById(R.id.aaa).isShown());
    }

    @Test
    public void redeemingWithEnoughReferralsUpgradesAndSignsInAgain() {
        // Opened as the signed-in user 6000000006, who already has enough referrals to redeem, so
        // the VIP panel stays hidden.
        final MyCustomerActivity mine = shows(Robolectric.buildActivity(MyCustomerActivity.class, customers("6000000006", "13800138000")).setup().get(), "运营中心");
        assertFalse(mine.findViewById(R.id.vip_ll).isShown());
        // Redeeming succeeds, shows a toast and then finishes the screen; the level in user data
        // afterwards must be "5".
        Backend.tap(mine.findViewById(R.id.jian2));
        waitToast("兑换成功！");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return mine.isFinishing();
            }
        });
        assertEquals("5", HandBrushHttpEngine.getInstance().getUserData().getCustomerLevel());
    }

    @Test
    public void redeemingWithTooFewReferralsIsRefused() {
        // Signs in through the login screen as 13900139001, then waits until the engine's user
        // data shows saru 6000000007.
        AuthenticatorActivity login = Robolectric.buildActivity(AuthenticatorActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText("13900139001");
        ((EditText) login.findViewById(R.id.login_password_edit)).setText("654321");
        Backend.tap(login.findViewById(R.id.login_btn));
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return "6000000007".equals(HandBrushHttpEngine.getInstance().getUserData().getSaruNum());
            }
        });
        MyCustomerActivity mine = shows(Robolectric.buildActivity(MyCustomerActivity.class, customers("6000000007", "13900139001")).setup().get(), "运营中心");
        // This user needs one directly referred service centre but has 0.
        assertTrue(Backend.screen(mine).contains("[累计直推1个服务中心可免费兑换运营中心] [0个] [兑换]"));
        Backend.tap(mine.findViewById(R.id.jian2));
        // Read without waiting, so the refusal toast must be up as soon as the tap returns.
        assertEquals("您的推广人数还不能兑换！", ShadowToast.getTextOfLatestToast());
        assertFalse(mine.isFinishing());
        // The refusal leaves the server's level for 6000000007 at "1".
        assertEquals("1", server.merchant("6000000007").get("customerLevel").getAsString());
    }

    @Test
    public void tradePerformanceGoesFromTheTabToTheDayAndTheMonthOfTheTeam() {
        // 团队（李华、王芳、陈静）与李华今天已有的交易额，加上李华的这笔
        String all = volume(1000, "6000000007", "6000000008", "6000000009"), his = volume(1000, "6000000007");
        ProfitTest.pay(server, "6000000007", "李华", 1000);
        MainActivity main = tab(R.id.main_tab_yeji, all);
        YeJiTradeActivity trade = shows(CustomerTest.<YeJiTradeActivity>click(main, R.id.yeji_jiaoyi_ll), all);
        // Row 0 of the day list is 李华, showing his own total.
        shows(CustomerTest.<YeJiTradeItemActivity>row(trade, R.id.profite_payment_day_list, 0), "[李华] [" + his + "]");

        // tv_yue switches to the month list.
        Backend.tap(trade.findViewById(R.id.tv_yue));
        YeJiTradeItemActivity month = shows(CustomerTest.<YeJiTradeItemActivity>row(trade, R.id.profite_payment_month_list, 0), "我的团队");
        // Pulls out the number after [我的团队]; for "... [我的团队] [3500.00] ..." it gives "3500.00". If
        // the tag is missing, the whole screen comes back unchanged and the check below fails.
        String team = Backend.screen(month).replaceAll(".*\\[我的团队\\] \\[([0-9.]+)\\].*", "$1");
        // The last row is 陈静, and her row must show the same team figure.
        shows(CustomerTest.<YeJiTradeMyteamActivity>row(month, R.id.profite_payment_item_list, -1), "[陈静] [" + team + "]");
    }

    @Test
    public void activationPerformanceGoesFromTheTabToTheMembersTerminals() {
        // Adds a terminal activated now for 陈静 (6000000009), so today's activation counts include
        // at least this one.
        JsonObject terminal = new JsonObject();
        terminal.addProperty("procSn", "SN880019999");
        terminal.addProperty("saruNum", "6000000009");
        terminal.addProperty("activeTime", BackendServer.now());
        server.list("activations").add(terminal);
        // The tab shows today's trade volume with nothing extra added.
        MainActivity main = tab(R.id.main_tab_yeji, volume(0, "6000000007", "6000000008", "6000000009"));
        // 本月激活与业绩页的一致（等到它到了才比）
        YeJiProductActivity product = shows(CustomerTest.<YeJiProductActivity>click(main, R.id.yeji_jihuo_ll), "[本月激活] [" + text(main, R.id.yeji_jihuo_count) + "]");
        YeJiProductItemActivity day = shows(CustomerTest.<YeJiProductItemActivity>row(product, R.id.profite_product_list, 0), "我的团队");
        // Counted after the activation was added, so this number includes the new terminal.
        int chen = today("activations", "activeTime", "saruNum", "6000000009").size();
        // 直营 counts the terminals of 李华 and 王芳, and 伙伴 counts those of 陈静.
        assertTrue(Backend.screen(day).contains("[直营] [" + today("activations", "activeTime", "saruNum", "6000000007", "6000000008").size() + "] [伙伴] [" + chen + "]"));
        YeJiProductMyTeamActivity team = shows(CustomerTest.<YeJiProductMyTeamActivity>row(day, R.id.profite_product_details_list, -1), "[陈静] [" + chen + "]");
        // Row 0 of 陈静's terminals is the one added above.
        shows(CustomerTest.<YeJiProductDetailsActivity>row(team, R.id.yeji_trade_myteam_list, 0), "[陈静] [SN880019999]");
    }

    @Test
    public void smsInviteSendsToTheChosenContactsThatAreNotRegistered() {
        // Registers Contacts under ContactsContract.AUTHORITY so the invite screen's contact query
        // returns the three rows above.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        SmsInviteActivity invite = shows(Robolectric.buildActivity(SmsInviteActivity.class).setup().get(), "钱七");
        ListView contacts = (ListView) invite.findViewById(R.id.listview);
        // Picks 赵六 and 王芳. 王芳's number is a registered merchant, so only 赵六 should be invited.
        Backend.tap(contacts.getChildAt(0));
        Backend.tap(contacts.getChildAt(1));
        Backend.tap(invite.findViewById(R.id.sms_invite_submit));
        waitToast("发送成功");
        List<String> invited = new ArrayList<String>();
        for (JsonElement e : server.list("invitations")) {
            invited.add(e.getAsJsonObject().get("name").getAsString() + e.getAsJsonObject().get("phone").getAsString());
        }
        assertEquals("[赵六13911112222]", invited.toString());

        // After cancle_submit, submitting again must show the no-selection toast.
        Backend.tap(invite.findViewById(R.id.cancle_submit));
        Backend.tap(invite.findViewById(R.id.sms_invite_submit));
        waitToast("请选择要邀请的联系人");
    }

    @Test
    public void referralQrCodeCarriesTheMerchantsRegistrationLink() throws Exception {
        MainActivity main = tab(R.id.main_tab_recomm, "最近更新");
        RecommErweimaActivity code = shows(CustomerTest.<RecommErweimaActivity>click(main, R.id.account_recomm_erweima), "推荐人：张明");
        assertTrue(Backend.screen(code).contains("[138****8000]"));
        // Reads the ARGB pixels of the shown bitmap, turns them into luminance for ZXing and
        // binarizes them. MultiFormatReader throws if it finds no code, which fails the test.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.erweima_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The link is passed as the failure message. The parameter name barndId is matched exactly
        // as the app writes it.
        assertTrue(link, link.endsWith("/mobile/html/share/register?phone=13800138000&barndId=5"));
    }

    @Test
    public void redPacketDialogsShowTheirValuesAndReportTheirButtons() {
        // A bare Activity is enough to host the dialogs.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicked = new ArrayList<String>();
        // Records the simple class name of the dialog whose button was clicked and dismisses it,
        // so the list shows which dialogs reported clicks and in what order.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicked.add(dialog.getClass().getSimpleName());
                dialog.dismiss();
            }
        };
        RedPacketDailog packet = new RedPacketDailog.Builder(host, 0).setName("张明的红包").setOpenButton("开", listener).setCloseButton("关闭", listener).create();
        packet.show();
        assertEquals("张明的红包", ((TextView) packet.findViewById(R.id.red_packet_name)).getText().toString());
        Backend.tap(packet.findViewById(R.id.open_btn));
        RedPacketCloseDailog money = new RedPacketCloseDailog.Builder(host, 0).setMoney("5.00元").setCloseButton("关闭", listener).create();
        money.show();
        assertEquals("5.00元", ((TextView) money.findViewById(R.id.red_packet_mongey)).getText().toString());
        // The money dialog has no visible open button; only close remains.
        assertFalse(money.findViewById(R.id.open_btn).isShown());
        Backend.tap(money.findViewById(R.id.close));
        assertEquals("[RedPacketDailog, RedPacketCloseDailog]", clicked.toString());

        // The builder is reused, and setJindu changes the progress before each create.
        RedPacketTaskDailog.Builder task = new RedPacketTaskDailog.Builder(host, 0).setTitle("推荐任务").setJiangli("5元").setShijian("12月31日前").setMiaoshu("推荐3人注册");
        RedPacketTaskDailog two = task.setJindu("2").create();
        // Progress "2" fills the first two step labels and leaves the third empty, so the three
        // joined read "1人2人". The dialog is checked without being shown.
        assertEquals("1人2人", ((TextView) two.findViewById(R.id.task_jindu_text11)).getText() + "" + ((TextView) two.findViewById(R.id.task_jindu_text22)).getText()
                + ((TextView) two.findViewById(R.id.task_jindu_text33)).getText());
        RedPacketTaskDailog none = task.setJindu("0").create();
        none.show();
        // Progress "0" reads 未完成, and the first step row is hidden.
        assertEquals("未完成", ((TextView) none.findViewById(R.id.task_dailog_jindu)).getText().toString());
        assertFalse(none.findViewById(R.id.task_jindu_ll_1).isShown());
        assertEquals("推荐任务", ((TextView) none.findViewById(R.id.task_dailog_title)).getText().toString());
    }
}
