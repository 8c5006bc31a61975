/*
 * Robolectric tests of collecting a payment without the card present, run against a backend server
 * whose records the tests read and change directly. Before each test the backend starts, a user
 * signs in, the static channel index is reset and a GPS fix is simulated. Tests walk the screens
 * as a user does: keypad taps, list row taps, the expiry picker and a swipe, moving to each
 * following screen with waitNext or Backend.next. Assertions compare the screen texts, toasts and
 * started intents with the orders, cards and SMS codes the server holds.
 */
package com.ixnezo.shoushua;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnezo.shoushua.activity.BillActivity;
import com.ixnezo.shoushua.activity.InsertNoCard;
import com.ixnezo.shoushua.activity.Lirun_TishiActivity;
import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.activity.NoCardActivity;
import com.ixnezo.shoushua.activity.NoCardChooseActivity;
import com.ixnezo.shoushua.activity.NoCardInputActivity;
import com.ixnezo.shoushua.activity.NoCardNextActivity;
import com.ixnezo.shoushua.activity.NoCardWebViewActivity;
import com.ixnezo.shoushua.activity.NoCardWebViewDActivity;
import com.ixnezo.shoushua.activity.NocardTakePhotoActivity;
import com.ixnezo.shoushua.activity.PaymentInputActivity;
import com.ixnezo.shoushua.activity.SubmitNocardInfoActivity;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Collecting a payment without the card present: amount, channel, card, SMS code, result; H5 channels; saving cards; sharing. */
@RunWith(RobolectricTestRunner.class)
public class NoCardTest {
    /**
     * Kept so that tests can read and change the server's orders, cards and SMS codes directly.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // External storage is reported as mounted for the screens that need it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Backend.signIn();
        // currenItem is static and would otherwise carry a value over from an earlier test.
        NoCardActivity.currenItem = 0;
        // the host's location fix, read by the AMap stand-in
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The order's location is checked later as latitude and longitude joined: 39.9 and 116.4
        // give "39.9116.4".
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Delivers the fix to the GPS provider, which the grant and the enabled provider above
        // make readable.
        Shadows.shadowOf(lm).simulateLocation(here);
    }

    /** Waits until the list or the text view of that id has been filled. */
    private static void settle(final Activity a, final int id) {
        // A ListView counts as filled once it has an adapter; any other id is cast to TextView, so
        // the id must name one of the two.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                View v = a.findViewById(id);
                return v instanceof ListView ? ((ListView) v).getAdapter() != null : ((TextView) v).getText().length() > 0;
            }
        });
    }

    /** Waits until {@code from} starts another screen and starts it. */
    private static <T extends Activity> T waitNext(final Activity from) {
        // peekNextStartedActivity leaves the intent in place, so Backend.next can still take it
        // and start the screen.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return Shadows.shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return Backend.next(from);
    }

    /**
     * Only the latest toast is compared; a matching toast replaced by a newer one is missed.
     */
    private static void waitToast(final String text) {
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        Backend.tap(a.findViewById(id));
    }

    /** Types the amount on the keypad of PaymentInputActivity and submits it. */
    private static void keyIn(PaymentInputActivity input, String amount) {
        // Keys are indexed by digit through c - '0', so the amount may hold only digits and '.'.
        // Example: "600.1" taps 6, 0, 0, the point, then 1, and then submit.
        int[] keys = {R.id.num_0_btn1, R.id.num_1_btn1, R.id.num_2_btn1, R.id.num_3_btn1, R.id.num_4_btn1,
                R.id.num_5_btn1, R.id.num_6_btn1, R.id.num_7_btn1, R.id.num_8_btn1, R.id.num_9_btn1};
        for (char c : amount.toCharArray()) {
            click(input, c == '.' ? R.id.num_point_btn1 : keys[c - '0']);
        }
        click(input, R.id.num_submit);
    }

    /** PaymentInputActivity as the home tab opens it, its settlement card loaded. */
    private static PaymentInputActivity paymentInput() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentInputActivity.class).putExtra("type", "nocard");
        PaymentInputActivity input = Robolectric.buildActivity(PaymentInputActivity.class, intent).setup().get();
        // Returns once the settlement card's text has been filled in.
        settle(input, R.id.input_tv);
        return input;
    }

    /** The channel list for the amount, loaded. */
    private static NoCardChooseActivity choose(String amount) {
        PaymentInputActivity input = paymentInput();
        keyIn(input, amount);
        NoCardChooseActivity choose = waitNext(input);
        settle(choose, R.id.nocard_choose_list);
        System.out.println(Backend.screen(choose));
        return choose;
    }

    private static void pick(Activity a, int listId, int position) {
        Backend.tap(Backend.row((ListView) a.findViewById(listId), position));
    }

    /** Swipes the saved-card row to the left, as a finger does, so that its delete button shows. */
    private static void swipeLeft(View row) {
        // Starts 10 pixels from the right edge at half height, moves 40 pixels left five times at
        // 10 ms steps and lifts 200 pixels left at 60 ms; for a 300-pixel row that is 290, 250,
        // 210, 170, 130, 90 and up at 90. The one-second idle lets the row finish opening.
        View swipe = row.findViewById(R.id.sll_main);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() - 10;
        float y = swipe.getHeight() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 200, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** NoCardActivity for 600 yuan on the quick channel, its saved cards and the location loaded. */
    private static NoCardActivity noCard() {
        // Row 0 of the list is the quick channel; the one-second idle lets the location and the
        // saved cards arrive.
        NoCardChooseActivity choose = choose("600");
        pick(choose, R.id.nocard_choose_list, 0);
        NoCardActivity nocard = Backend.next(choose);
        settle(nocard, R.id.nocard_list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println(Backend.screen(nocard));
        return nocard;
    }

    /** The SMS code the backend sent for the order. */
    private String code(String order) {
        // Codes are keyed by order number plus "|pay", so order X is read from "X|pay".
        return server.db.getAsJsonObject("smsCodes").get(order + "|pay").getAsString();
    }

    private JsonObject lastOrder() {
        // The last element of the orders list is the order created most recently.
        return server.list("orders").get(server.list("orders").size() - 1).getAsJsonObject();
    }

    /** Chooses month and year in the expiry picker that the view opens. */
    private static void expiry(Activity a, int id, String month, String year) {
        // Wheels are taken in depth-first order: the first is the month, set to month minus 1 (12
        // becomes 11), the third is the year, set to year minus 18 (28 becomes 10), and the second
        // is left alone. Picking 12/28 is later stored as "2812".
        click(a, id);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker[] wheels = new NumberPicker[3];
        Button[] ok = new Button[1];
        find((ViewGroup) picker.getWindow().getDecorView(), wheels, ok);
        wheels[0].setValue(Integer.parseInt(month) - 1);
        wheels[2].setValue(Integer.parseInt(year) - 18);
        Backend.tap(ok[0]);
    }

    /**
     * NumberPickers fill the empty slots in the order they are found and are not searched inside;
     * a later 确定 button replaces an earlier one.
     */
    private static void find(ViewGroup g, NumberPicker[] wheels, Button[] ok) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof NumberPicker) {
                for (int w = 0; w < 3; w++) {
                    if (wheels[w] == null) {
                        wheels[w] = (NumberPicker) v;
                        break;
                    }
                }
            } else if (v instanceof Button && "确定".equals(((Button) v).getText().toString())) {
                ok[0] = (Button) v;
            } else if (v instanceof ViewGroup) {
                find((ViewGroup) v, wheels, ok);
            }
        }
    }

    /** A new credit card typed on NoCardActivity (own card: name and ID are filled in). */
    private static void newCard(NoCardActivity nocard, String card) {
        // The insert icon switches the page to a new card, and expiry and CVV follow the number.
        click(nocard, R.id.nocard_insert_iv);
        type(nocard, R.id.credit_num_edit1, card);
        expiry(nocard, R.id.nocard_input_data, "12", "28");
        type(nocard, R.id.nocard_cvv, "321");
    }

    @Test
    public void payWithSavedCardFromHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The one-second idle lets the home screen finish loading before the tab is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(main, R.id.main_nocardPayment);
        PaymentInputActivity input = Backend.next(main);
        settle(input, R.id.input_tv);
        keyIn(input, "600.1");
        System.out.println(Backend.screen(input));
        NoCardChooseActivity choose = waitNext(input);
        settle(choose, R.id.nocard_choose_list);
        System.out.println(Backend.screen(choose));
        // An amount of 600.1 offers three channels.
        assertEquals(3, ((ListView) choose.findViewById(R.id.nocard_choose_list)).getCount());
        pick(choose, R.id.nocard_choose_list, 0);
        NoCardActivity nocard = Backend.next(choose);
        settle(nocard, R.id.nocard_list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println(Backend.screen(nocard));
        assertEquals("VIP 3.48+2元", text(nocard, R.id.nocard_rate_hehuoren));

        click(nocard, R.id.nocard_submit1);
        NoCardNextActivity next = waitNext(nocard);
        System.out.println(Backend.screen(next));
        // The next screen gets the order number as the "orderNum" extra, which is how the server's
        // order is found.
        String order = next.getIntent().getStringExtra("orderNum");
        JsonObject o = server.find("orders", "order", order);
        assertEquals("6225881234561234", o.get("card").getAsString());
        assertEquals(600.1, o.get("amount").getAsDouble(), 0.001);
        assertEquals(3.48, o.get("fee").getAsDouble(), 0.001);
        // Latitude and longitude of the simulated fix, joined as strings.
        assertEquals("39.9116.4", o.get("location").getAsString());
        type(next, R.id.nocard_versionCode_et, code(order));
        click(next, R.id.nocard_submitPay);
        Lirun_TishiActivity result = waitNext(next);
        settle(result, R.id.pay_detail_fee);
        System.out.println(Backend.screen(result));
        assertEquals("交易成功", text(result, R.id.pay_detail_state_tv));
        assertEquals("￥3.48", text(result, R.id.pay_detail_fee));
        assertEquals("1", o.get("state").getAsString());
    }

    @Test
    public void amountIsCheckedAndChannelsFollowIt() {
        PaymentInputActivity input = paymentInput();
        // Submitting with no amount only toasts; 4.5 is below the 5-yuan minimum, so no screen may
        // start.
        click(input, R.id.num_submit);
        assertEquals("收款金额不可为空！", ShadowToast.getTextOfLatestToast());
        keyIn(input, "4.5");
        assertEquals("收款金额不可小于5元！", ShadowToast.getTextOfLatestToast());
        System.out.println(Backend.screen(input));
        assertNull(Shadows.shadowOf(input).getNextStartedActivity());
        // the keypad stops at 7 whole digits, also for 00, and still leaves for the bill
        for (int id : new int[]{R.id.num_back_btn1, R.id.num_back_btn1, R.id.num_back_btn1, R.id.num_1_btn1, R.id.num_2_btn1,
                R.id.num_3_btn1, R.id.num_4_btn1, R.id.num_5_btn1, R.id.num_6_btn1, R.id.num_00_btn1, R.id.num_7_btn1}) {
            // Three deletes clear the three characters of "4.5"; after 123456 the 00 would give
            // eight whole digits and is dropped, then 7 fills the seventh.
            click(input, id);
        }
        assertEquals("1234567", text(input, R.id.payment_money));
        // The bill button has to open BillActivity even with the amount at its limit.
        click(input, R.id.bill);
        assertEquals(BillActivity.class.getName(), Shadows.shadowOf(input).getNextStartedActivity().getComponent().getClassName());
        // 50 yuan is below the minimum of the H5 and the large-amount channels
        NoCardChooseActivity choose = choose("50");
        ListView list = (ListView) choose.findViewById(R.id.nocard_choose_list);
        // The only channel left at 50 yuan has the number O110101.
        assertEquals(1, list.getCount());
        assertEquals("O110101", ((com.ixnezo.shoushua.data.ChoosePayListData) list.getItemAtPosition(0)).getChannelNo());
    }

    @Test
    public void payWithNewCardOnTheSamePage() {
        NoCardActivity nocard = noCard();
        // Each check is hit in turn: submit with no card number, code request with no expiry, and
        // submit with a code typed before any was requested.
        click(nocard, R.id.nocard_insert_iv);
        click(nocard, R.id.nocard_submit);
        assertEquals("信用卡号不可为空！", ShadowToast.getTextOfLatestToast());
        type(nocard, R.id.credit_num_edit1, "6225880011223344");
        type(nocard, R.id.nocard_cvv, "321");
        click(nocard, R.id.nocard_versionCode_submit);
        assertEquals("请选择有效期", ShadowToast.getTextOfLatestToast());
        expiry(nocard, R.id.nocard_input_data, "12", "28");
        type(nocard, R.id.nocard_verifyCode, "123456");
        click(nocard, R.id.nocard_submit);
        assertEquals("请先获取验证码！", ShadowToast.getTextOfLatestToast());

        // Requesting the code creates the order and starts a 60-second resend countdown on the
        // button.
        click(nocard, R.id.nocard_versionCode_submit);
        waitToast("验证码已发送");
        System.out.println(Backend.screen(nocard));
        assertEquals("重发验证码(60)", text(nocard, R.id.nocard_versionCode_submit));
        JsonObject o = lastOrder();
        assertEquals("6225880011223344", o.get("card").getAsString());
        type(nocard, R.id.nocard_verifyCode, code(o.get("order").getAsString()));
        click(nocard, R.id.nocard_submit);
        Lirun_TishiActivity result = waitNext(nocard);
        System.out.println(Backend.screen(result));
        assertEquals("1", o.get("state").getAsString());
        // For the user's own card the ID number comes from the signed-in user; the card is saved
        // with its expiry as year then month.
        assertEquals("110101199001011234", o.get("idCard").getAsString());
        // the card is kept for the next payment
        JsonObject card = server.find("cards", "cardNum", "6225880011223344");
        assertEquals("2812", card.get("expDate").getAsString());
        assertEquals("张明", card.get("saruAccountName").getAsString());
    }

    @Test
    public void backendRefusesDebitCardAndWrongCode() {
        NoCardActivity nocard = noCard();
        // The backend refuses a debit card number, which shows as a toast.
        newCard(nocard, "6222021234567890123");
        click(nocard, R.id.nocard_versionCode_submit);
        waitToast("无卡支付仅支持信用卡");
        // the second saved card; a wrong code fails its order and shows the failure screen
        nocard = noCard();
        ListView list = (ListView) nocard.findViewById(R.id.nocard_list);
        // Tapping the second row's card background selects it; the idle lets that selection take
        // effect.
        Backend.tap(Backend.row(list, 1).findViewById(R.id.nocard_choose_cardbg_ll));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(nocard, R.id.nocard_submit1);
        NoCardNextActivity next = waitNext(nocard);
        String order = next.getIntent().getStringExtra("orderNum");
        click(next, R.id.nocard_submitPay);
        assertEquals("验证码不可为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("6259660011223344", server.find("orders", "order", order).get("card").getAsString());
        // Chooses a code that cannot match: when the real one is 000000, 111111 is typed instead.
        type(next, R.id.nocard_versionCode_et, "000000".equals(code(order)) ? "111111" : "000000");
        click(next, R.id.nocard_submitPay);
        Lirun_TishiActivity result = waitNext(next);
        System.out.println(Backend.screen(result));
        assertEquals("交易失败", text(result, R.id.pay_detail_state_tv));
        assertEquals("验证码错误，交易失败", text(result, R.id.pay_detail_money1));
        assertEquals("2", server.find("orders", "order", order).get("state").getAsString());
        click(result, R.id.pay_detail_bill);
        // On the failure screen the bill button must start a dial intent for the service number.
        assertEquals("tel:400-800-8888", Shadows.shadowOf(result).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherPersonsCardFirstTimeAsksForPhotos() {
        NoCardActivity nocard = noCard();
        click(nocard, R.id.nocard_insert_iv);
        // Choosing someone else's card shows a tip dialog, and after OK the name field must be
        // empty.
        click(nocard, R.id.nocard_taren_tv);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        Backend.tap(((AlertDialog) tip).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("", text(nocard, R.id.nocard_name));
        type(nocard, R.id.nocard_name, "李四");
        type(nocard, R.id.nocard_idCard, "320101199505051234");
        type(nocard, R.id.nocard_phoneNum, "13911110000");
        type(nocard, R.id.credit_num_edit1, "6259661111222233");
        expiry(nocard, R.id.nocard_input_data, "06", "30");
        type(nocard, R.id.nocard_cvv, "555");
        click(nocard, R.id.nocard_versionCode_submit);
        waitToast("验证码已发送");
        // The order gets the typed ID number; removing it here and expecting it back after submit
        // shows that submitting sends it again.
        JsonObject o = lastOrder();
        assertEquals("320101199505051234", o.get("idCard").getAsString());
        o.remove("idCard");
        type(nocard, R.id.nocard_verifyCode, code(o.get("order").getAsString()));
        click(nocard, R.id.nocard_submit);
        SubmitNocardInfoActivity submit = waitNext(nocard);
        System.out.println(Backend.screen(submit));
        assertEquals("订单号：" + o.get("order").getAsString(), text(submit, R.id.submit_order));
        assertEquals("手续费：￥3.48", text(submit, R.id.submit_fee));
        // The other person's first payment stays in state "0", flagged for review, and leads to
        // the submit-information screen with order number and fee.
        assertEquals("0", o.get("state").getAsString());
        assertTrue(o.get("review").getAsBoolean());
        assertEquals("320101199505051234", o.get("idCard").getAsString());
    }

    @Test
    public void otherPersonsCardNeedsAnOwnTradeFirst() {
        // Every order of this user is marked failed, so no own successful trade exists and the
        // other-person option must be refused.
        for (JsonElement e : server.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("6000000006".equals(o.get("saruNum").getAsString())) {
                o.addProperty("state", "2");
            }
        }
        NoCardActivity nocard = noCard();
        click(nocard, R.id.nocard_insert_iv);
        click(nocard, R.id.nocard_taren_tv);
        assertEquals("【请先做一笔本人无卡交易】", ShadowToast.getTextOfLatestToast());
        assertEquals("张明", text(nocard, R.id.nocard_name));
    }

    @Test
    public void deleteSavedCardAndShareThePaymentLink() {
        final NoCardActivity nocard = noCard();
        ListView list = (ListView) nocard.findViewById(R.id.nocard_list);
        // The row is swiped open before its delete button is tapped; afterwards the list shrinks
        // to one card and card c2 is gone from the server.
        swipeLeft(Backend.row(list, 1));
        Backend.tap(Backend.row(list, 1).findViewById(R.id.tv_delete));
        waitToast("删除成功");
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return ((ListView) nocard.findViewById(R.id.nocard_list)).getCount() == 1;
            }
        });
        assertNull(server.find("cards", "id", "c2"));
        System.out.println(Backend.screen(nocard));
        // The share link carries user id, name, amount, fee and type N; the WeChat share sends it
        // through a chooser and the SMS share through an smsto: intent.
        String link = "/mobile/html/freecard/share?saruLruid=6000000006&name=张明&money=600&charge=3.48&type=N";
        click(nocard, R.id.nocard_weixin_ll);
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("张明请您付款600元\n"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // Idling lets the delayed success toast of the WeChat share appear.
        ShadowLooper.idleMainLooper();
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        click(nocard, R.id.nocard_sms_ll);
        Intent sms = Shadows.shadowOf(nocard).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith(link));
    }

    @Test
    public void h5ChannelsOpenTheBackendPage() {
        NoCardChooseActivity choose = choose("600");
        // Row 1 is an H5 channel: picking it creates an order with channel O114141 and loads the
        // h5pay page for that order.
        pick(choose, R.id.nocard_choose_list, 1);
        NoCardWebViewActivity web = waitNext(choose);
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.details_web)).getLastLoadedUrl();
        System.out.println(Backend.screen(web) + " " + url);
        JsonObject o = lastOrder();
        assertTrue(url.endsWith("/mobile/html/freecard/h5pay?order=" + o.get("order").getAsString()));
        assertEquals("O114141", o.get("channelNo").getAsString());

        choose = choose("600");
        // Row 2 opens a card entry screen first; after it passes its checks the order is created,
        // the card is stored with expiry 2903, and the quickpay page for that order is loaded.
        pick(choose, R.id.nocard_choose_list, 2);
        NoCardInputActivity input = Backend.next(choose);
        settle(input, R.id.nocard_input_list);
        System.out.println(Backend.screen(input));
        click(input, R.id.nocard_input_insert_iv);
        click(input, R.id.nocard_input_submit);
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        type(input, R.id.credit_input_num_edit1, "6225887766554433");
        expiry(input, R.id.nocard_input_data, "03", "29");
        type(input, R.id.nocard_input_cvv, "789");
        type(input, R.id.nocard_input_phoneNum, "13800138000");
        click(input, R.id.nocard_input_submit);
        NoCardWebViewDActivity page = waitNext(input);
        o = lastOrder();
        assertEquals("6225887766554433", o.get("card").getAsString());
        assertTrue(Shadows.shadowOf((WebView) page.findViewById(R.id.details_web)).getLastLoadedUrl()
                .endsWith("/mobile/html/freecard/quickpay?order=" + o.get("order").getAsString()));
        assertEquals("2903", server.find("cards", "cardNum", "6225887766554433").get("expDate").getAsString());
    }

    @Test
    public void saveCardAndReadPhotoInstructions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsertNoCard.class)
                .putExtra("name", "张明").putExtra("phone", "13800138000").putExtra("idCard", "110101199001011234");
        InsertNoCard insert = Robolectric.buildActivity(InsertNoCard.class, intent).setup().get();
        type(insert, R.id.credit_num_edit11, "6225885544332211");
        // The name is cleared so that the name check is reached after the CVV check.
        type(insert, R.id.nocard_name1, "");
        click(insert, R.id.nocard_insert);
        assertEquals("cvv2 不可为空！", ShadowToast.getTextOfLatestToast());
        type(insert, R.id.nocard_cvv1, "246");
        click(insert, R.id.nocard_insert);
        assertEquals("姓名不可为空！", ShadowToast.getTextOfLatestToast());
        type(insert, R.id.nocard_name1, "张明");
        System.out.println(Backend.screen(insert));
        click(insert, R.id.nocard_insert);
        waitToast("添加成功");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(insert).getResultCode());
        // No expiry is picked on this screen, yet the stored card must get "2601".
        assertEquals("2601", server.find("cards", "cardNum", "6225885544332211").get("expDate").getAsString());

        NocardTakePhotoActivity photo = Robolectric.buildActivity(NocardTakePhotoActivity.class).setup().get();
        System.out.println(Backend.screen(photo));
        // Submitting the photo instructions sets RESULT_OK and finishes the screen.
        click(photo, R.id.nocard_takephoto_submit);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(photo).getResultCode());
        assertTrue(photo.isFinishing());
    }
}
