/*
 * Robolectric tests for QR collection, the card-present receipt and its signature, the T0
 * signature result and the kept reader type, each run against a backend that setUp starts and
 * signs in to. channels waits for the channel list's adapter, and choose waits until the activity
 * finishes or a new toast appears, because the answers to the orders come back asynchronously. The
 * tests check rendered text, intent extras and results, and the newest record in server.db's
 * orders array. draw feeds a down-move-up gesture to a signature pad.
 */
package com.ixnezo.shoushua;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixnezo.shoushua.activity.AboutUsActivity;
import com.ixnezo.shoushua.activity.BillingDetailsActivity;
import com.ixnezo.shoushua.activity.ChoiceDeviceActivity;
import com.ixnezo.shoushua.activity.FragmentMain;
import com.ixnezo.shoushua.activity.PaymentInputActivity;
import com.ixnezo.shoushua.activity.QRCodeActivity;
import com.ixnezo.shoushua.activity.Qrcode_qq_weixinActivity;
import com.ixnezo.shoushua.activity.SignActivity;
import com.ixnezo.shoushua.activity.SignatureActivity;
import com.ixnezo.shoushua.activity.TakeNowSignatureActivity;
import com.ixnezo.shoushua.activity.t0.TakeNowActivity;
import com.ixnezo.shoushua.data.FacePayData;
import com.ixnezo.shoushua.utils.SharedPreferencesUtil;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** QR collection, the card-present receipt with its signature, and the T0 cash-out signature. */
@RunWith(RobolectricTestRunner.class)
public class QrSignTest {
    /**
     * Backend from Backend.start(); tests read its orders array through db.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Storage is reported as mounted before sign-in, as in the other test classes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Backend.signIn();
    }

    private static Qrcode_qq_weixinActivity channels(Intent intent) {
        // Builds the QR channel activity and waits until its list has an adapter, so the channels
        // are shown before any test taps one.
        final Qrcode_qq_weixinActivity qr = Robolectric.buildActivity(Qrcode_qq_weixinActivity.class, intent).setup().get();
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return ((ListView) qr.findViewById(R.id.qrcode_choose_list)).getAdapter() != null;
            }
        });
        System.out.println(Backend.screen(qr));
        return qr;
    }

    /** Clicks the channel and waits until the order's answer has come. */
    private static void choose(final Activity qr, int position) {
        // The current toast is kept and compared by reference, so a new toast ends the wait even
        // if its text is the same.
        final CharSequence toast = ShadowToast.getTextOfLatestToast();
        ListView list = (ListView) qr.findViewById(R.id.qrcode_choose_list);
        Backend.tap(Backend.row(list, position));
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return qr.isFinishing() || ShadowToast.getTextOfLatestToast() != toast;
            }
        });
    }

    private JsonObject lastOrder() {
        // Newest order is the last element of the array; an empty array would make get(-1) throw.
        return server.db.getAsJsonArray("orders").get(server.db.getAsJsonArray("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void qrCollectionShowsTheOrdersCode() {
        // The type extra "code" sends the amount input on to the QR channel flow.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentInputActivity.class).putExtra("type", "code");
        PaymentInputActivity input = Robolectric.buildActivity(PaymentInputActivity.class, intent).setup().get();
        // Taps 8, point, 1, 1 and submit, which enters 8.11.
        for (int id : new int[]{R.id.num_8_btn1, R.id.num_point_btn1, R.id.num_1_btn1, R.id.num_1_btn1, R.id.num_submit}) {
            Backend.tap(input.findViewById(id));
        }
        // The intent the input screen started is handed to channels, which builds the activity
        // from it.
        Qrcode_qq_weixinActivity qr = channels(Shadows.shadowOf(input).getNextStartedActivity());
        // Position 0 is the channel whose label the screen assertion below expects.
        choose(qr, 0);
        QRCodeActivity code = Backend.next(qr);
        String screen = Backend.screen(code);
        System.out.println(screen);
        JsonObject order = lastOrder();
        // The amount is a double, so it is compared with a 0.001 tolerance.
        assertEquals(8.11, order.get("amount").getAsDouble(), 0.001);
        assertEquals("7", order.get("type").getAsString());
        assertEquals("6000000006", order.get("saruNum").getAsString());
        assertTrue(screen, screen.contains("[微信收款] [￥ 8.11] [手续费 ￥0.03]") && screen.contains(order.get("order").getAsString()));
        assertNotNull(((ImageView) code.findViewById(R.id.qrcode_img)).getDrawable());
        FacePayData pay = code.getIntent().getParcelableExtra("FacePayData");
        // The code URL must end with the facepay path for this order's number.
        assertTrue(pay.getCode_url(), pay.getCode_url().endsWith("/mobile/html/facepay/qrcode?order=" + order.get("order").getAsString()));
    }

    @Test
    public void qrChannelsRefuseAmountsOutsideTheirLimits() {
        // Order count is taken first, so the test can prove that the refused choice created no
        // order.
        int orders = server.db.getAsJsonArray("orders").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Qrcode_qq_weixinActivity.class)
                .putExtra("saru", "6000000006").putExtra("type", "alipay").putExtra("amount", "4000");
        Qrcode_qq_weixinActivity qr = channels(intent);
        choose(qr, 1);
        assertEquals("单笔金额须在1-3000元之间", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.db.getAsJsonArray("orders").size());
    }

    @Test
    public void receiptIsSignedAndShownForTakeNow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class).putExtra("sn", "SN8800120261020")
                .putExtra("money", "680").putExtra("cardNum", "6225881234561234").putExtra("refer_num", "O20261207001");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        System.out.println(Backend.screen(sign));
        // The back key is consumed (onKeyDown returns true) and the activity stays open, so the
        // receipt cannot be left without signing.
        assertTrue(sign.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(sign.isFinishing());
        Backend.tap(sign.findViewById(R.id.sign_ll));
        SignatureActivity signature = Backend.next(sign);
        System.out.println(Backend.screen(signature));
        // Tapping submit comes after a stroke has been drawn on the pad.
        draw(signature.findViewById(R.id.sign_ll));
        Backend.tap(signature.findViewById(R.id.submit_btn));
        TakeNowActivity takeNow = Backend.next(signature);
        String screen = Backend.screen(takeNow);
        System.out.println(screen);
        // The T0 screen shows the amount, the cash-out status, the card number and the order
        // number from the receipt's extras.
        assertTrue(screen, screen.contains("[￥680] [未取现] [卡号：6225881234561234] [订单号：O20261207001]"));
        assertNotNull(((ImageView) takeNow.findViewById(R.id.takenow_sign_img)).getDrawable());
        Backend.tap(takeNow.findViewById(R.id.takenow_details_btn));
        final BillingDetailsActivity details = Backend.next(takeNow);
        // Details load asynchronously, so the test waits for the payment-type text.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return Backend.screen(details).contains("刷卡支付");
            }
        });
        System.out.println(Backend.screen(details));
    }

    @Test
    public void takeNowSignatureReturnsTheSignature() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeNowSignatureActivity.class)
                .putExtra("referNum", "O20261207001").putExtra("amount", "680");
        TakeNowSignatureActivity signature = Robolectric.buildActivity(TakeNowSignatureActivity.class, intent).setup().get();
        draw(signature.findViewById(R.id.sign_ll));
        // Resetting and drawing again shows that submitting after a reset still returns a
        // signature.
        Backend.tap(signature.findViewById(R.id.reset_btn));
        draw(signature.findViewById(R.id.sign_ll));
        Backend.tap(signature.findViewById(R.id.submit_btn));
        // The result carries the bitmap bytes, a non-empty image string and the referNum echoed
        // back.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(signature).getResultCode());
        Intent result = Shadows.shadowOf(signature).getResultIntent();
        assertTrue(result.getByteArrayExtra("bitmap").length > 0);
        assertFalse(result.getStringExtra("bankImgString").isEmpty());
        assertEquals("O20261207001", result.getStringExtra("referNum"));
    }

    @Test
    public void readerTypeIsKept() {
        ChoiceDeviceActivity device = Robolectric.buildActivity(ChoiceDeviceActivity.class).setup().get();
        Backend.tap(device.findViewById(R.id.bluetooth_card_reader_rb));
        // Tapping the bluetooth option stores "bluetooth" under device_type in
        // SharedPreferencesUtil.
        assertEquals("bluetooth", SharedPreferencesUtil.getInstance(device).getStringValue("device_type"));
        // A new activity reads the stored type and checks that option, without starting any other
        // screen.
        device = Robolectric.buildActivity(ChoiceDeviceActivity.class).setup().get();
        assertTrue(((android.widget.RadioButton) device.findViewById(R.id.bluetooth_card_reader_rb)).isChecked());
        assertNull(Shadows.shadowOf(device).getNextStartedActivity());
        // With the FragmentMain extra, choosing the audio reader starts AboutUsActivity and
        // finishes the chooser.
        device = Robolectric.buildActivity(ChoiceDeviceActivity.class, new Intent().putExtra(FragmentMain.class.getName(), true)).setup().get();
        assertNull(Shadows.shadowOf(device).getNextStartedActivity());
        Backend.tap(device.findViewById(R.id.audio_card_reader_rb));
        assertEquals(AboutUsActivity.class.getName(), Shadows.shadowOf(device).getNextStartedActivity().getComponent().getClassName());
        assertTrue(device.isFinishing());
    }

    private static void draw(View pad) {
        // All three events share down time t, with event times 10 ms apart, and form one stroke
        // from (20,20) to (200,40) with meta state 0.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 40, 0));
    }
}
