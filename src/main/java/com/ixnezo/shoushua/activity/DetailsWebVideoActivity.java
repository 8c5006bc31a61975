/*
 * Web page screen that can play video full screen. It wraps the parent's progress chrome client so
 * that a page's full-screen request (onShowCustomView) adds the video view on top of the window,
 * switches to full-screen landscape, and keeps that view and its callback. hideCustomView undoes
 * all of this; it is used both by the page (onHideCustomView) and by the back key. The WebView is
 * also paused and resumed with the activity.
 */
package com.ixnezo.shoushua.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * 可全屏播放视频的网页详情：加载 "url"，标题为 "name"
 */
public class DetailsWebVideoActivity extends DetailsWebActivity {
    /**
     * Non-null exactly while a full-screen video view is attached to the decor view.
     */
    private View mCustomView;
    /**
     * Kept so the WebView can be told when the full-screen view has been closed.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, because the WebView only exists then; this lets media start
        // without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    protected WebChromeClient createChromeClient() {
        // Extends the parent client, so the progress bar still updates while the video handling is
        // added.
        return new ProgressChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second request while one view is already shown is refused at once by reporting
                // it hidden.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // Stored before the view is attached, so back-key handling can find it.
                mCustomView = view;
                mCustomViewCallback = callback;
                // The decor view covers the whole window, so a MATCH_PARENT child hides the normal
                // layout, title bar included.
                FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Hides the status bar; sensor landscape lets the user turn the phone either way.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        };
    }

    /**
     * Does nothing if no full-screen view is shown, so repeated calls from the page and from the
     * back key are harmless.
     */
    private void hideCustomView() {
        if (mCustomView == null) {
            return;
        }
        ((FrameLayout) getWindow().getDecorView()).removeView(mCustomView);
        // Cleared before the callback runs, so a new onShowCustomView triggered by it is accepted.
        mCustomView = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Goes back to portrait, not to the orientation used before.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Tells the WebView the view is gone so it can return the video to the page.
        mCustomViewCallback.onCustomViewHidden();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes full-screen video first; after that it reaches the parent's web-history
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCustomView != null) {
            hideCustomView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes pause and resume on to the WebView so media and scripts stop while the screen is
     * hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
