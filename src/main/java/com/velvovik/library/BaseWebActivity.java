/*
 * Web-view activity built on the base title bar: onCreate shows the bar, loads the web_view
 * layout, and sets up the WebView with JavaScript on and a custom user agent. Page alerts and
 * confirms appear as non-cancelable app dialogs. Downloads go to an ACTION_VIEW intent.
 * File-chooser requests go through one pending ValueCallback that is stored in mUploadMessage and
 * completed in onActivityResult. addJsResiver exposes a bridge named "Android" so page scripts can
 * send strings to a receiver.
 */
package com.velvovik.library;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;

public class BaseWebActivity extends BaseActionBarActivity {

	protected WebView mWb_View;
	protected WebSettings webSettings;

	/**
	 * Holds at most one pending chooser callback; a new request replaces it and onActivityResult
	 * clears it.
	 */
	protected ValueCallback<Uri> mUploadMessage;
	protected final static int FILECHOOSER_RESULTCODE = 1;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate then calls setTheme(mTheme), and that later call is the one that wins.
		setTheme(R.style.Theme_AppCompat_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		// Needed because the base onCreate hides the action bar.
		getSupportActionBar().show();
		mWb_View = (WebView) findViewById(R.id.webview);
		mWb_View.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		mWb_View.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
					String mimetype, long contentLength) {
				// The download URL is handed to whatever app views it; the WebView itself
				// downloads nothing.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			}

		});

		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);

		mWb_View.setWebChromeClient(new WebChromeClient() {

			// Returning true tells the WebView the app shows the dialog. result.confirm() unblocks
			// the page's script, and because the dialog cannot be cancelled, the button is the
			// only way to close it.
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				CustomAlertDialogCreater creater = CustomAlertDialogCreater.build(BaseWebActivity.this);
				creater.setTitle(getString(R.string.app_name)).setMessage(message)
						.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {

							@Override
							public void onClick(Dialog dialog) {
								result.confirm();
							}
						}).setCancelAble(false);
				creater.create().show();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				CustomAlertDialogCreater creater = CustomAlertDialogCreater.build(BaseWebActivity.this);
				// Positive maps to confirm() and negative to cancel(), which the page sees as true
				// and false.
				creater.setTitle(getString(R.string.app_name)).setMessage(message)
						.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {

							@Override
							public void onClick(Dialog dialog) {
								result.confirm();
							}
						}).setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {

							@Override
							public void onClick(Dialog dialog) {
								result.cancel();
							}
						}).setCancelAble(false);
				creater.create().show();
				return true;
			}

			// These overloads are not overrides; older WebView versions call them by name, and all
			// of them funnel into the single-argument form.
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType,
					String capture) {
				openFileChooser(uploadMsg);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
				openFileChooser(uploadMsg);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				System.out.println("openFileChooser");
				mUploadMessage = uploadMsg;
				// Opens a chooser for any openable content type with request code
				// FILECHOOSER_RESULTCODE, which onActivityResult matches.
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				BaseWebActivity.this.startActivityForResult(
						Intent.createChooser(i, "Image Browser"), FILECHOOSER_RESULTCODE);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				// Adapts the array callback to the single-Uri path: null stays null, and one Uri
				// becomes a one-element array. Returning true promises the callback will be
				// called.
				openFileChooser(new ValueCallback<Uri>() {
					@Override
					public void onReceiveValue(Uri value) {
						filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
					}
				});
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				progressBar.setProgress(newProgress);
			}

		});

		webSettings = mWb_View.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// Replaces the default user agent entirely; if Util.getVersion returns 1.2 the string is
		// GK_ANDROID;1.2;Android.
		String userAgent = String
				.format("GK_ANDROID;%s;Android", Util.getVersion(this));

		webSettings.setUserAgentString(userAgent);
		webSettings.setJavaScriptEnabled(true);
	}

	/**
	 * 注册名为 "Android" 的 JS 接口
	 * 
	 * @param receiver
	 */
	public void addJsResiver(Context context, WebAppInterface.JsReceiver receiver) {
		// Must be called after onCreate, because mWb_View is assigned there. Page scripts call
		// Android.send(msg), which reaches receiver.send.
		mWb_View.addJavascriptInterface(new WebAppInterface(context, receiver), "Android");
	}

	public static class WebAppInterface {

		private JsReceiver mJsReceiver;

		Context mContext;

		public WebAppInterface(Context c, JsReceiver receiver) {
			mJsReceiver = receiver;
			mContext = c;
		}

		@JavascriptInterface
		public void send(String message) {
			mJsReceiver.send(message);
		}

		@JavascriptInterface
		public void processHTML(String html) {
			DebugFlag.logInfo("BaseWebAtivity", html);
		}

		public interface JsReceiver {
			public void send(String message);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;
			// A cancelled pick, or one with no data, passes null so the WebView ends the request;
			// the callback is cleared afterward so it is used only once.
			Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}

}
