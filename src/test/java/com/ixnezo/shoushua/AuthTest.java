/*
 * Robolectric tests that drive the real-name authentication and merchant registration screens end
 * to end, against a BackendServer started before each test. Static helpers act for the user and
 * the device. tap clears the click guard and the toast; answerCamera plays the system camera;
 * cardCamera runs the card camera screen and forwards its result. pick and pickBranch choose from
 * list dialogs and from the branch search screen, and the wait helpers poll through Backend until
 * async replies arrive. Each test signs in and fills forms, then checks toasts, dialogs, started
 * screens and what the server recorded for merchant 6000000006.
 */
package com.ixnezo.shoushua;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnezo.shoushua.activity.AccountAuthActivity;
import com.ixnezo.shoushua.activity.AccountAuthCheckActivity;
import com.ixnezo.shoushua.activity.AuthMerchantActivity;
import com.ixnezo.shoushua.activity.AuthMerchantCameraActivity;
import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.activity.PaymentInputActivity;
import com.ixnezo.shoushua.activity.SearchBankActivity;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.OutputStream;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Real-name authentication from the home tab, and the merchant's shop data and photos. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /**
     * A fresh server for each test, used through its merchant records to seed data and to check
     * results.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Mounted external storage and granted camera and storage permissions let the screens take
        // photos without prompts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The host's camera: writes a JPEG to the file the capture intent names and answers OK. */
    static void answerCamera(Activity a) throws Exception {
        // Takes the capture intent the activity just started, so later peeks see the next intent.
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing to this path fills the very file the screen named, as a camera app writes to
        // EXTRA_OUTPUT.
        OutputStream out = new FileOutputStream(uri.getPath().substring("/root".length())); // FileProvider: content://AUTHORITY/root/PATH
        // 800x500 is under the 1280-pixel bound, so CameraActivity keeps it at full size.
        Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Result data is null because the photo comes through the file, not the intent.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Taps a view as a user (past the double-tap guard); returns the toast it leads to within the wait, or null. */
    static String tap(Activity a, int id) {
        // Zeroing the last click time makes the guard treat every tap as the first.
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        // Cleared so that the returned text can only come from this tap.
        ShadowToast.reset();
        Backend.tap(a.findViewById(id));
        // Runs work posted to the main thread. A toast that needs a server reply may come later,
        // and tapForToast waits for that.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The myapplication camera module as the host runs it: started by {@code from}, answered, its result handed back. */
    static void cardCamera(Activity from) throws Exception {
        // Peeked rather than taken, so the intent stays queued; it is kept to route the camera's
        // result back to the starter.
        Intent request = shadowOf(from).peekNextStartedActivity();
        Activity camera = Backend.next(from);
        answerCamera(camera);
        // Delivers whatever the camera screen set, OK or cancelled, as the starter's activity
        // result.
        shadowOf(from).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Taps and waits for the toast the tap leads to. */
    static String tapForToast(Activity a, int id) {
        // tap has already cleared the previous toast, so toast waits only for a new one.
        tap(a, id);
        return toast();
    }

    static String toast() {
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitText(final Activity a, final int id) {
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                // Non-empty text shows that the screen has filled the field, for example after
                // reading a photo.
                return text(a, id).length() > 0;
            }
        });
    }

    /** Waits until the activity has started another one. */
    static Intent started(final Activity a) {
        // Only peeks, leaving the intent for the caller to take.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(a).peekNextStartedActivity();
    }

    /** Picks item {@code which} of the latest list dialog (banks: AlertDialog; provinces, cities: Dialog with a list). */
    static void pick(int which) {
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        // Compared by identity with the latest AlertDialog to tell the bank dialog from the
        // province and city dialogs.
        ListView list = d == ShadowAlertDialog.getLatestAlertDialog() ? ((AlertDialog) d).getListView() : (ListView) d.findViewById(R.id.list);
        Backend.tap(Backend.row(list, which));
        // Runs the click handling that the row tap posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the SearchBankActivity {@code from} started: searches with {@code keyWord}, picks row {@code which}, hands the branch back. */
    static void pickBranch(Activity from, String keyWord, int which) {
        Intent request = started(from);
        SearchBankActivity search = Backend.next(from);
        type(search, R.id.search_edit, keyWord);
        // An empty keyword is sent through the keyboard search action instead of the button.
        if (keyWord.isEmpty()) {
            ((EditText) search.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            Backend.tap(search.findViewById(R.id.search_btn));
        }
        final ListView list = (ListView) search.findViewById(R.id.bank_list);
        // Waits until results are loaded before picking; row which must exist.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return list.getAdapter().getCount() > 0;
            }
        });
        System.out.println(Backend.screen(search));
        Backend.tap(Backend.row(list, which));
        // The search screen's result is handed to the starter as its activity result.
        shadowOf(from).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /**
     * Leaves the check screen at the bank card step: the ID card photo is taken, its number field
     * has been filled, and next has been tapped.
     */
    private AccountAuthCheckActivity authCheck() throws Exception {
        Backend.signIn();
        AccountAuthCheckActivity check = Robolectric.buildActivity(AccountAuthCheckActivity.class).setup().get();
        tap(check, R.id.auth_camera_btn);
        answerCamera(check);
        waitText(check, R.id.auth_account_idcard);
        tap(check, R.id.auth_camera_next);
        return check;
    }

    @Test
    public void realNameAuthFromHomeTabOpensGatedEntries() throws Exception {
        // Seeds renMark 2, which makes the home tab's gated entry show the prompt dialog.
        server.merchant("6000000006").addProperty("renMark", 2);
        Backend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.main_nocardPayment);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(prompt).getTitle()); // 您还未通过认证审核
        // Accepting the prompt opens the check screen.
        Backend.tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        AccountAuthCheckActivity check = Backend.next(main);
        System.out.println(Backend.screen(check));

        tap(check, R.id.auth_camera_btn);
        answerCamera(check);
        waitText(check, R.id.auth_account_idcard);
        System.out.println(Backend.screen(check));
        tap(check, R.id.auth_camera_next);
        tap(check, R.id.auth_account_bank_camera);
        cardCamera(check);
        waitText(check, R.id.auth_account_cardnum);
        // The card number read from the photo is the card on record for this merchant.
        assertEquals("6222021234567890123", text(check, R.id.auth_account_cardnum));
        type(check, R.id.auth_account_cardnum, "6228480011223344"); // another debit card, typed
        tap(check, R.id.auth_account_zhihang);
        // Searches with an empty keyword and picks the second row.
        pickBranch(check, "", 1);
        System.out.println(Backend.screen(check));
        tap(check, R.id.auth_bankcard_next);
        started(check);
        AccountAuthActivity photo = Backend.next(check);
        System.out.println(Backend.screen(photo));
        // Polls the client's cached user data until renMark is 4; at that value the gated entry
        // answers with the toast asserted next.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return HandBrushHttpEngine.getInstance().getUserData().getRenMark() == 4;
            }
        });
        assertEquals("请完善认证资料,如已提交,请等待审核", tap(main, R.id.main_nocardPayment));
        tap(photo, R.id.shenfenq);
        answerCamera(photo);
        // Submitting the photo moves renMark to 1. After that the server holds the chosen branch
        // name, and the gated entry opens the payment input screen.
        tap(photo, R.id.submit_bt);
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                return HandBrushHttpEngine.getInstance().getUserData().getRenMark() == 1;
            }
        });
        assertEquals("中国农业银行北京海淀支行", server.merchant("6000000006").get("childBankName").getAsString());
        tap(main, R.id.main_nocardPayment);
        assertEquals(PaymentInputActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settlementCardMustBeAKnownDebitCardAndReadable() throws Exception {
        // With an empty saruBackcard the card photo cannot be read, and the toast check below
        // relies on this.
        server.merchant("6000000006").addProperty("saruBackcard", ""); // no card on record: the stand-in can't read one
        AccountAuthCheckActivity check = authCheck();
        System.out.println(Backend.screen(check));
        // The checks run in order: empty account first, then the unreadable photo, then a credit
        // card, then an unsupported card.
        assertEquals("结算账号不可为空！", tap(check, R.id.auth_account_zhihang));
        tap(check, R.id.auth_account_bank_camera);
        cardCamera(check);
        assertEquals("卡片信息识别失败，请重新拍摄", toast());
        type(check, R.id.auth_account_cardnum, "6225881234561234");
        // tapForToast is used because these verdicts can arrive after tap has idled.
        assertEquals("该卡号是信用卡号！", tapForToast(check, R.id.auth_account_zhihang));
        type(check, R.id.auth_account_cardnum, "6011000012345678");
        assertEquals("不支持的结算卡，请更换结算卡！", tapForToast(check, R.id.auth_account_zhihang));
    }

    @Test
    public void submitNeedsBranchAndACardOfItsBank() throws Exception {
        final AccountAuthCheckActivity check = authCheck();
        type(check, R.id.auth_account_cardnum, "6222020000001111");
        // Branch is checked once a card number is present.
        assertEquals("支行信息不可为空！", tap(check, R.id.auth_bankcard_next));
        tap(check, R.id.auth_account_zhihang);
        pickBranch(check, "北京", 0);
        type(check, R.id.auth_account_cardnum, "6217000000002222"); // changed after the branch was chosen: another bank's card
        tap(check, R.id.auth_bankcard_next);
        // Waits for an AlertDialog with a non-empty title, which is the notice checked below.
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                return latest != null && latest.isShowing() && shadowOf(latest).getTitle().length() > 0;
            }
        });
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println(shadowOf(tip).getTitle() + " / " + Backend.screen(check));
        assertEquals("温馨提示", shadowOf(tip).getTitle());
        // The server still holds the card on record, so the mismatched number did not replace it.
        assertEquals("6222021234567890123", server.merchant("6000000006").get("saruBackcard").getAsString());
        AccountAuthActivity photo = Robolectric.buildActivity(AccountAuthActivity.class).setup().get();
        assertEquals("审核照片不可为空！", tap(photo, R.id.submit_bt));
        // Camera permission is withdrawn so the photo button has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(photo, R.id.shenfenq);
        // Delivers a denial by hand for request code 1, where -1 is
        // PackageManager.PERMISSION_DENIED.
        photo.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("提示信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private AuthMerchantActivity merchantInfo() {
        Backend.signIn();
        final AuthMerchantActivity info = Robolectric.buildActivity(AuthMerchantActivity.class).setup().get();
        Backend.waitUntil(new Backend.Condition() {
            public boolean met() {
                // Reads private fields by name, so renaming provinceDatas or banks in
                // AuthMerchantActivity breaks this wait. Both lists have to be loaded before the
                // dialogs can be used.
                return ReflectionHelpers.getField(info, "provinceDatas") != null && ReflectionHelpers.getField(info, "banks") != null;
            }
        });
        // Fills the fields the merchant tests share; each test overrides them as needed.
        type(info, R.id.merchant_nameMore, "北京张明便利店有限公司");
        type(info, R.id.merchant_nameLess, "张明便利店");
        type(info, R.id.merchant_adress, "西城区西单北大街1号");
        return info;
    }

    @Test
    public void corporateMerchantInfoThenFiveShopPhotos() throws Exception {
        AuthMerchantActivity info = merchantInfo();
        type(info, R.id.merchant_number, "91110102MA01ABCD2X");
        // Province and city come from their dialogs, the bank from its list, and the branch
        // through search.
        tap(info, R.id.merchant_province_tv);
        pick(0);
        tap(info, R.id.merchant_city_tv);
        pick(0);
        tap(info, R.id.female_rb);
        type(info, R.id.merchant_cardnum, "6222020000003333");
        tap(info, R.id.choice_bank_ll);
        pick(0);
        tap(info, R.id.bankName);
        pickBranch(info, "西单", 0);
        System.out.println(Backend.screen(info));
        tap(info, R.id.merchant_submit);
        started(info);
        AuthMerchantCameraActivity photos = Backend.next(info);
        // Fills all five photo slots, each through its own capture.
        for (int id : new int[]{R.id.camera_zhizhao, R.id.camera_mentou, R.id.camera_jingying, R.id.camera_shouyin, R.id.camera_card}) {
            tap(photos, id);
            answerCamera(photos);
        }
        assertEquals("提交成功", tapForToast(photos, R.id.merchant_camera_submit));
        // The stored record joins the picked province name with the typed street text, and records
        // the photos as a count of 5.
        assertEquals("{\"nameMore\":\"北京张明便利店有限公司\",\"nameLess\":\"张明便利店\",\"number\":\"91110102MA01ABCD2X\","
                + "\"address\":\"北京市西城区西单北大街1号\",\"type\":\"1\",\"cardNum\":\"6222020000003333\","
                + "\"bankInfo\":\"中国工商银行北京西单支行\",\"bankNum\":\"102100004951\",\"photos\":5}",
                server.merchant("6000000006").get("shop").toString());
    }

    @Test
    public void merchantInfoChecksAndRefusalsThenPhotosAreAllNeeded() throws Exception {
        AuthMerchantActivity info = merchantInfo();
        type(info, R.id.merchant_nameMore, "");
        // Each assertion shows which check fails first for the current state of the form.
        assertEquals("请输入商户全称", tap(info, R.id.merchant_submit));
        type(info, R.id.merchant_nameMore, "张明便利店");
        type(info, R.id.merchant_number, "12345");
        assertEquals("请选择省份", tap(info, R.id.merchant_submit));
        tap(info, R.id.merchant_province_tv);
        pick(0);
        // With a province chosen, the malformed tax number is the next failure.
        assertEquals("营业执照税号格式不正确", tapForToast(info, R.id.merchant_submit));
        tap(info, R.id.female_rb);
        // The branch field refuses until a bank has been picked.
        assertEquals("请选择银行", tap(info, R.id.bankName));
        // After female_rb, a settlement card number is required.
        assertEquals("请输入结算卡号", tap(info, R.id.merchant_submit));
        tap(info, R.id.male_rb);
        type(info, R.id.merchant_number, "911101020000ABCD2X");
        System.out.println(Backend.screen(info));
        // After switching to male_rb and fixing the tax number, submit opens the photo screen with
        // no card number, city or bank set.
        tap(info, R.id.merchant_submit);
        started(info);
        AuthMerchantCameraActivity photos = Backend.next(info);
        tap(photos, R.id.camera_zhizhao);
        answerCamera(photos);
        // Submitting with only the licence photo fails with a toast naming the next missing photo.
        assertEquals("门头照片不可为空", tap(photos, R.id.merchant_camera_submit));
    }
}
