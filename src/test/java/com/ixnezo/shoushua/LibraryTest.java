/*
 * Robolectric tests that drive library screens and helpers against the backend started before each
 * test. The two nested activities subclass the library bases only to record what the JS bridge and
 * a network request deliver. The static helpers texts, dialog and press read the newest dialog as
 * visible text and answer it. Each test builds an activity, triggers the behaviour, waits with
 * Backend.waitUntil where work runs off the main thread, then asserts on shadows (loaded URLs,
 * started intents, toasts), on files or on the content provider.
 */
package com.ixnezo.shoushua;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixnezo.shoushua.Base.BaseActivity;
import com.ixnezo.shoushua.activity.ChoiceDeviceActivity;
import com.ixnezo.shoushua.data.SavedBanksData;
import com.ixnezo.shoushua.utils.SqliteBanksMan;
import com.velvovik.library.BaseWebActivity;
import com.velvovik.library.Config;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.data.FileData;
import com.velvovik.library.database.DatabaseColumns;
import com.velvovik.library.gallery.touchview.UrlTouchImageView;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilDialog;
import com.xiumin.shoushua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJsResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import cn.zy.volley.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library's web base, UtilDialog, UrlTouchImageView, SqliteBanksMan and Base.BaseActivity's network(). */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** The README's example of BaseWebActivity: a page of the backend with the "Android" JS bridge. */
    public static class HelpWebActivity extends BaseWebActivity {
        /**
         * Collects, in arrival order, every message the page sends through the bridge; the first
         * test reads it after calling send directly.
         */
        final List<String> fromPage = new ArrayList<String>();

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The lines below use mWb_View, which this class never creates, so the base onCreate
            // has to run first.
            super.onCreate(savedInstanceState);
            // The first test fetches the "Android" JavaScript interface and expects its send to
            // land in fromPage, so this registration is what adds that interface.
            addJsResiver(this, new WebAppInterface.JsReceiver() {
                @Override
                public void send(String message) {
                    fromPage.add(message);
                }
            });
            // The first test checks exactly this address through getLastLoadedUrl.
            mWb_View.loadUrl(HttpEngine.URL_API_SERVER + "/mobile/html/help");
        }
    }

    /** The README's example of Base.BaseActivity: a request through network(), errors to mErrorListener. */
    public static class BanksActivity extends BaseActivity {
        /**
         * Holds each successfully parsed body in delivery order; the network test polls until it
         * is non-empty.
         */
        final List<String> answers = new ArrayList<String>();

        void load(String action) {
            // A GET to the action under the backend's interface path; any failure goes to
            // mErrorListener, which the last test expects to toast "network error" for an unknown
            // action.
            network(new Request<String>(Request.Method.GET, HttpEngine.URL_API_SERVER + "/PhonePospInterface/" + action, mErrorListener) {
                @Override
                protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                    // The body is decoded explicitly as UTF-8 so that the Chinese bank names
                    // compare equal in the test; the cache entry comes from the response headers.
                    return com.android.volley.Response.success(new String(response.data, Charset.forName("UTF-8")),
                            HttpHeaderParser.parseCacheHeaders(response));
                }

                @Override
                protected void deliverResponse(String json) {
                    // Only successful responses reach this point; errors never add to answers.
                    answers.add(json);
                }
            });
        }
    }

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the backend up; the returned server is
        // not needed here.
        Backend.start();
    }

    /**
     * Walks the view tree depth-first and joins each visible non-empty TextView as " [text]". A
     * hidden view returns "" at once, so its whole subtree is skipped. Example: a dialog with a
     * message and two buttons gives " [message] [取消] [确定]", and the confirm assertion depends on
     * that order.
     */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String out = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " [" + ((TextView) view).getText() + "]" : "";
        // The instanceof test sits in the loop condition, so for a plain view the loop body never
        // runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    /** The latest dialog as a user reads it. */
    static String dialog() {
        // getLatestDialog still returns a dismissed dialog, hence the isShowing check; a dialog
        // must have been created earlier because d is dereferenced.
        Dialog d = ShadowDialog.getLatestDialog();
        String out = d.isShowing() ? "Dialog:" + texts(d.getWindow().getDecorView()) : "no dialog";
        System.out.println(out);
        return out;
    }

    /**
     * The latest dialog must be an AlertDialog; idling the main looper afterwards lets the click
     * handler and the dismissal run before the next assertion.
     */
    static void press(int button) {
        Backend.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void webPageAlertsConfirmsDownloadsAndTalksThroughTheBridge() {
        // setup() takes the activity through create, start and resume, so the URL load and the
        // bridge from onCreate are already in place.
        HelpWebActivity web = Robolectric.buildActivity(HelpWebActivity.class).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webview);
        assertEquals(HttpEngine.URL_API_SERVER + "/mobile/html/help", shadowOf(view).getLastLoadedUrl());
        // The user agent is expected as three parts joined by semicolons, with the middle part
        // taken from Util.getVersion.
        assertEquals("GK_ANDROID;" + Util.getVersion(web) + ";Android", view.getSettings().getUserAgentString());
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        final List<String> results = new ArrayList<String>();
        // Records getResult for every JsResult that reaches the receiver; the list ends as
        // "[true]", because only the alert's OK reaches it, while the confirm's cancel is checked
        // through its shadow.
        JsResult.ResultReceiver receiver = new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                results.add(String.valueOf(result.getResult()));
            }
        };

        // The alert has to appear as a dialog showing the page's message; pressing OK confirms the
        // JsResult.
        chrome.onJsAlert(view, "", "请先完成实名认证", new JsResult(receiver));
        assertTrue(dialog().contains("[请先完成实名认证]"));
        press(DialogInterface.BUTTON_POSITIVE);
        JsResult confirm = new JsResult(receiver);
        // The confirm dialog must show the message, then the cancel button, then the OK button.
        chrome.onJsConfirm(view, "", "确定删除这张卡吗？", confirm);
        assertTrue(dialog().contains("[确定删除这张卡吗？] [取消] [确定]"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[true]", results.toString());
        // The negative button has to cancel the confirm's JsResult instead of confirming it.
        assertTrue(((ShadowJsResult) Shadow.extract(confirm)).wasCancelled());

        // A download of an apk address must start an activity whose data is that same address.
        shadowOf(view).getDownloadListener().onDownloadStart(HttpEngine.URL_API_SERVER + "/mobile/app.apk", "", "", "application/vnd.android.package-archive", 10);
        assertEquals(HttpEngine.URL_API_SERVER + "/mobile/app.apk", shadowOf(web).getNextStartedActivity().getDataString());
        ((BaseWebActivity.WebAppInterface) shadowOf(view).getJavascriptInterface("Android")).send("paid:6000000006");
        // The bridge is called directly instead of from page script because the shadow WebView
        // runs no JavaScript.
        assertEquals("[paid:6000000006]", web.fromPage.toString());
    }

    @Test
    public void fileInputGetsTheChosenFileOrNothingWhenCancelled() {
        // The plain base activity suffices here, since the file chooser needs no subclass.
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webview);
        final List<String> chosen = new ArrayList<String>();
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen.add(value == null ? "null" : value[0].toString());
            }
        };
        // Returning true means the client keeps the callback and must answer it, either with a
        // file or with null.
        assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null));
        // The started intent is a chooser wrapping a GET_CONTENT request for any type.
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " */*", pick.getAction() + " " + pick.getType());
        // RESULT_OK with a data URI must reach the callback as an array whose first element is
        // that URI.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/sign.jpg")));

        // A second request has to be accepted after the first callback was used; cancelling it
        // must deliver null, recorded as "null".
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("[file:///sdcard/DCIM/sign.jpg, null]", chosen.toString());
    }

    @Test
    public void utilDialogsLoadClearTheCacheAndLogOut() throws Exception {
        // A bare BaseActivity is enough as the host for the library's dialogs.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The loading dialog lives in a static field, and dismissing it sets the field to null, so
        // the test checks for null rather than isShowing.
        UtilDialog.showDialogLoading(screen, "正在加载…", null, false);
        assertTrue(UtilDialog.loadingDialog.isShowing());
        UtilDialog.dismissLoadingDialog(screen);
        assertNull(UtilDialog.loadingDialog);

        // A 10-byte file under the local file path for "abc"; confirming the clear-cache dialog
        // must delete it and show the success toast.
        File cached = TransferTest.write(new File(Config.getLocalFilePath("abc")), new byte[10]);
        UtilDialog.showDialogClearCache(screen);
        assertTrue(dialog().contains("[确定清除本地缓存吗？]"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        // With null arguments no dialog mentioning 新版本 may appear.
        UtilDialog.showCanUpdateDialog(screen, null, null);
        assertFalse(dialog().contains("新版本"));
        // A second cached file written before logout; logout must leave it in place.
        File kept = TransferTest.write(new File(Config.getLocalFilePath("def")), new byte[10]);
        UtilDialog.showLogoutDialog(screen);
        // Logout goes through two dialogs: OK on the first, then the negative button on the
        // second, after which the screen must be finishing; the dialog() calls only print them.
        dialog();
        press(DialogInterface.BUTTON_POSITIVE);
        dialog();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(kept.exists() && screen.isFinishing());
    }

    /**
     * Builds the file record UrlTouchImageView.setUrl fetches: mount 1, with the given path, hash
     * and size.
     */
    private static FileData photo(String fullpath, String filehash, long filesize) {
        FileData data = new FileData();
        data.setMountId(1);
        data.setFullpath(fullpath);
        data.setFilehash(filehash);
        data.setFilesize(filesize);
        return data;
    }

    @Test
    public void imageViewerShowsALocalPhotoAndOneFetchedFromTheBackendButNotATextFile() throws Exception {
        // The fetched views request files from the backend, so the session is signed in first.
        Backend.signIn();
        // With invalid data disallowed, the shadow BitmapFactory returns null for bytes that are
        // not an image, which is what makes the text file fail to open.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Context app = RuntimeEnvironment.getApplication();
        // Clears the transfer rows so waitRows counts only the downloads this test starts.
        app.getContentResolver().delete(DatabaseColumns.NetColumns.CONTENT_URI, null, null);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The three views are placed in one layout set as the content, so they are attached and
        // laid out like on a real screen.
        LinearLayout content = new LinearLayout(screen);
        final UrlTouchImageView local = new UrlTouchImageView(screen, (Bitmap) null);
        final UrlTouchImageView fetched = new UrlTouchImageView(screen, (Bitmap) null);
        final UrlTouchImageView text = new UrlTouchImageView(screen, (Bitmap) null);
        content.addView(local);
        content.addView(fetched);
        content.addView(text);
        screen.setContentView(content);

        // The decoded bytes are written to pos.png; both image views are later expected to show a
        // drawable 2 pixels wide.
        File png = TransferTest.write("pos.png", android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==", 0));
        // The local view decodes the file directly, without a transfer row.
        local.setLocalUrl(png.getPath());
        // The remote view queues a download recorded as a transfer row; the test waits for one row
        // with status 4 and then for the view's text to show.
        fetched.setUrl(photo("/手机相册/pos.png", TransferTest.PNG, 73));
        TransferTest.waitRows(app, "status = 4", 1);
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return fetched.getTextView().getVisibility() == View.VISIBLE;
            }
        });
        System.out.println(Backend.screen(screen));
        // the gallery shows the photo again when its download reports (UIConstant.ACTION_GALLERY)
        fetched.reExcute();
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return fetched.getTextView().getVisibility() == View.GONE;
            }
        });
        // Both views report the same width, so the local file and the downloaded copy decoded to
        // the same image.
        assertEquals(2, local.getImageView().getDrawable().getIntrinsicWidth());
        assertEquals(2, fetched.getImageView().getDrawable().getIntrinsicWidth());

        // not an image: fetched once more, then given up
        text.setUrl(photo("/文档/收款说明.txt", TransferTest.TXT, 67));
        // The text file's first download is the second row with status 4 overall.
        TransferTest.waitRows(app, "status = 4", 2);
        // The newest status-4 row comes first under "_id DESC"; its first column is read as the
        // row id and kept as the baseline for the retry.
        android.database.Cursor c = app.getContentResolver().query(DatabaseColumns.NetColumns.CONTENT_URI, null, "status = 4", null, "_id DESC");
        c.moveToFirst();
        long firstTry = c.getLong(0);
        c.close();
        // A retry must produce a newer row, that is one with an id above the baseline.
        text.reExcute();
        TransferTest.waitRows(app, "status = 4 AND _id > " + firstTry, 1);
        // The next retry gives up, and the view's text must change to 图片打开失败.
        text.reExcute();
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return text.getTextView().getText().toString().equals("图片打开失败");
            }
        });
        System.out.println(Backend.screen(screen));
    }

    /**
     * Builds a saved bank entry from bank name, holder name and card number.
     */
    private static SavedBanksData bank(String bankName, String holder, String cardNum) {
        SavedBanksData data = new SavedBanksData();
        data.setBankName(bankName);
        data.setCreditName(holder);
        data.setCardNum(cardNum);
        return data;
    }

    @Test
    public void savedBanksAreKeptOncePerCardNumber() {
        // Four adds: the third repeats the first card number with another holder, the fourth has a
        // null holder. Only two entries remain, the first carrying the later holder name and still
        // in first place, and the entry with no holder is not kept.
        SqliteBanksMan.addBanks(bank("招商银行", "张明", "6225881234561234"));
        SqliteBanksMan.addBanks(bank("中国银行", "赵强", "6259660011223344"));
        SqliteBanksMan.addBanks(bank("招商银行", "张明明", "6225881234561234"));
        SqliteBanksMan.addBanks(bank("中国工商银行", null, "6222021234567890123"));
        List<SavedBanksData> banks = SqliteBanksMan.getBanksList();
        System.out.println(banks);
        assertEquals(2, banks.size());
        assertEquals("张明明", banks.get(0).getCreditName());
        assertEquals("赵强", banks.get(1).getCreditName());
    }

    @Test
    public void titleBarTakesAViewBesideTheBackButton() {
        // ChoiceDeviceActivity serves as a host with a title bar.
        ChoiceDeviceActivity device = Robolectric.buildActivity(ChoiceDeviceActivity.class).setup().get();
        final List<View> tapped = new ArrayList<View>();
        TextView edit = new TextView(device);
        edit.setText("编辑");
        device.setLeftFunctionView(edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped.add(v);
            }
        });
        // The added view must share its parent with the back button, and one tap must reach its
        // listener exactly once.
        assertEquals(device.getHomeBackBtn().getParent(), edit.getParent());
        Backend.tap(edit);
        assertEquals(1, tapped.size());
    }

    @Test
    public void networkOfBaseActivityLoadsThroughVolleyAndToastsAFailure() {
        // The first load must bring a body naming both banks; the second uses an action the
        // backend lacks, so the error listener has to show the "network error" toast.
        final BanksActivity screen = Robolectric.buildActivity(BanksActivity.class).setup().get();
        screen.load("getBanks");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return !screen.answers.isEmpty();
            }
        });
        System.out.println(screen.answers);
        assertTrue(screen.answers.get(0).contains("\"bankName\":\"中国工商银行\"") && screen.answers.get(0).contains("招商银行"));
        screen.load("noSuchAction");
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean met() {
                return "network error".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
