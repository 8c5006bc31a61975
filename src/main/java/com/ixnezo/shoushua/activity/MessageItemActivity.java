/*
 * Lists one category of home messages chosen by the launching intent, ten rows per page, and the
 * list can be pulled down to reload or pulled up for more. init verifies the account, reads the
 * HomeMessageData extra whose getType picks the category, sets up a full-screen layout with its
 * own back button, and sends the first home_message request for the user's getSaruNum.
 * onReceivedData switches between the list and an empty-state image and text, then passes the rows
 * to the activity's handler, which replaces the list on page 1 and appends otherwise, always
 * finishing with REFRESH_FINISH. When the intent's state extra is "0", an action.message broadcast
 * is sent once at creation.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnezo.shoushua.adapter.HomeMessageAdapter;
import com.ixnezo.shoushua.data.HomeMessageData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class MessageItemActivity extends BaseActionBarActivity implements HttpEngine.DataListener {

    /**
     * Only its getType is used, as the category argument of every home_message request.
     */
    private HomeMessageData msgData;
    /**
     * The same list instance is given to HomeMessageAdapter, so the handler edits it in place and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<HomeMessageData> mData;
    private HomeMessageAdapter mAdapter;
    private PullToRefreshListView message_item_listview;
    private UserData userData;
    /**
     * page starts at 1 and count sets 10 rows per request; after two successful pull-ups, page is
     * 3.
     */
    private int page = 1, count = 10;
    private LoadingDialog dialog;
    private TextView message_item_no_tv;
    private ImageView message_item_no_iv;
    private LinearLayout prent_ll;

    private final int PULL_DOWN_REFRESH_LIST = 1;
    private final int PULL_UP_REFRESH_LIST = 2;
    private final int REFRESH_FINISH = 3;
    private ImageView return_btn;
    /**
     * Same code scheme as the request side expects: 1 replaces rows, 2 appends, and both then post
     * 3, which redraws and ends the pull indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN_REFRESH_LIST:
                    ArrayList<HomeMessageData> dataRefresh = msg.getData()
                            .getParcelableArrayList("sourceDatas");

                    if (dataRefresh != null) {
                        if (dataRefresh.size() == 0) {

                        }
                    }

                    // An empty-code message from onReceivedData has no "sourceDatas" key, so this
                    // is null and the current rows stay on screen.
                    if (dataRefresh == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        break;
                    }
                    mData.clear();
                    mData.addAll(dataRefresh);
                    // The adapter is created on the first data and reused for every later page.
                    if (mAdapter == null) {
                        mAdapter = new HomeMessageAdapter(MessageItemActivity.this,
                                mData);
                        message_item_listview.setAdapter(mAdapter);
                    }
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                case PULL_UP_REFRESH_LIST:
                    ArrayList<HomeMessageData> dataAdd = msg.getData().getParcelableArrayList
                            ("sourceDatas");
                    if (dataAdd == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        break;
                    }
                    mData.addAll(dataAdd);
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                case REFRESH_FINISH:
                    // The adapter can still be null if no rows have ever come back, but the
                    // indicator must still be stopped.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    message_item_listview.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_item);

        init();
    }

    private void init() {
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // Failing the account check ends the activity before any view or request is set up.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        } else {
            // This extra must be present, since msgData.getType() is read for the first request
            // and on every pull.
            msgData = (HomeMessageData) getIntent().getParcelableExtra(HomeMessageData.class.getSimpleName());


            prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
            fullScreen(MessageItemActivity.this, prent_ll);
            NoticeUtils.setStatusTextColor(true, MessageItemActivity.this);

            // The layout is full-screen, so this button is the on-screen way to close it.
            return_btn = (ImageView) findViewById(R.id.return_btn);
            return_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            message_item_no_iv = (ImageView) findViewById(R.id.message_item_no_iv);
            message_item_no_tv = (TextView) findViewById(R.id.message_item_no_tv);
            message_item_listview = (PullToRefreshListView) findViewById(R.id.message_item_listview);
            message_item_listview.setMode(PullToRefreshBase.Mode.BOTH);
            message_item_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down resets to page 1 so the response replaces the whole list.
                    page = 1;
                    HandBrushHttpEngine.getInstance().home_message(MessageItemActivity
                            .this, userData.getSaruNum(), page, count, msgData.getType());
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-up moves page forward first; a good response then appends, and a
                    // network failure steps page back.
                    page++;
                    HandBrushHttpEngine.getInstance().home_message(MessageItemActivity
                            .this, userData.getSaruNum(), page, count, msgData.getType());
                }
            });

            // Must be created before the first response reaches the handler.
            mData = new ArrayList<>();
            HandBrushHttpEngine.getInstance().home_message(this, userData.getSaruNum(), page,
                   count, msgData.getType());

            // A state of "0" sends action.message once, at creation, to whatever receivers are
            // registered for that action.
            if (getIntent().getStringExtra("state").equals("0")) {
                Intent intent1 = new Intent();
                intent1.setAction("action.message");
                sendBroadcast(intent1);
            }
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 shows the network dialog; if a pull-up to page 4 fails, page goes back to 3 so
        // the next pull-up retries 4. Page 1 stays at 1.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            if (page > 1) {
                page--;
            }
            handler.sendEmptyMessage(REFRESH_FINISH);
        } else {
            switch (apiId) {
                // Only API id 71 is handled; other ids fall through.
                case 71:
                    if (object != null) {
                        ArrayList<HomeMessageData> datas =
                                (ArrayList<HomeMessageData>) object;
                        // A non-empty result shows the list again and hides the placeholder, which
                        // an earlier empty first page may have shown.
                        if (datas.size() > 0) {
                            message_item_listview.setVisibility(View.VISIBLE);
                            message_item_no_iv.setVisibility(View.GONE);
                            message_item_no_tv.setVisibility(View.GONE);
                            Message msg = new Message();
                            if (page == 1) {
                                msg.what = PULL_DOWN_REFRESH_LIST;
                            } else {
                                msg.what = PULL_UP_REFRESH_LIST;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("sourceDatas", datas);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            // Only an empty first page swaps in the placeholder; an empty later
                            // page keeps the rows, and both cases show the no-more toast.
                            if (page == 1) {
                                message_item_listview.setVisibility(View.GONE);
                                message_item_no_iv.setVisibility(View.VISIBLE);
                                message_item_no_tv.setVisibility(View.VISIBLE);
                            }
                            // Code 1 with no data reaches the handler as null, so the rows are
                            // kept and the pull indicator is closed.
                            handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                            UtilDialog.showNormalToast("已无更多信息！");
                        }
                    } else {
                        // A null result is handled the same way but without a toast.
                        handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                    }
                    break;

            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }


}
