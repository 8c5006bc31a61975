package com.ixnezo.shoushua.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.HomeMessageCountAdapter;
import com.ixnezo.shoushua.data.HomeMessageData;
import com.ixnezo.shoushua.data.MessageCountData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * Shows unread counts per message type. Tapping a type that has unread messages first marks it
 * read (api 74), then opens MessageItemActivity.
 */
public class MessageCountActivity extends BaseActionBarActivity implements HttpEngine.DataListener {

    private ListView message_listview;
    private CheckBox message_check;
    private LoadingDialog dialog;
    private UserData userData;
    private ArrayList<HomeMessageData> mData;
    private HomeMessageCountAdapter mAdapter;
    private HomeMessageData data;
    /**
     * false means the read-all came from a row tap, so success opens that row. true means it came
     * from the check box, so success reloads the counts.
     */
    private boolean flag = true;
    private LinearLayout prent_ll;
    private ImageView return_btn;
    private Broadcast broad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_count);
        initView();
    }

    private void initView() {
        dialog = new LoadingDialog(this);
        userData = HandBrushHttpEngine.getInstance().getUserData();
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        } else {
            // MessageItemActivity broadcasts "action.message" when opened with state "0". This
            // receiver then reloads the counts.
            broad = new Broadcast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action.message");
            registerReceiver(broad, intentFilter);

            HandBrushHttpEngine.getInstance().home_message_count(MessageCountActivity.this,
                    userData.getSaruNum());

            prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
            fullScreen(MessageCountActivity.this, prent_ll);
            NoticeUtils.setStatusTextColor(true, MessageCountActivity.this);

            return_btn = (ImageView) findViewById(R.id.return_btn);
            message_check = (CheckBox) findViewById(R.id.message_check);
            message_listview = (ListView) findViewById(R.id.message_listview);
            return_btn.setOnClickListener(this);
            message_check.setOnClickListener(this);
            message_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row is kept in data so the api 74 reply can open it once marking
                    // read is done.
                    data = mData.get(position);
                    // With no unread messages, the row opens straight away with state "1". No read
                    // request is made and no refresh broadcast is sent.
                    if (mData.get(position).getNum() == 0) {
                        Intent intent = new Intent(MessageCountActivity.this,
                                MessageItemActivity.class);
                        intent.putExtra(HomeMessageData.class.getSimpleName(), data);
                        intent.putExtra("state", "1");
                        startActivity(intent);
                    } else {
                        flag = false;
                        HandBrushHttpEngine.getInstance().message_readAll(MessageCountActivity.this,
                                userData.getSaruNum(), mData.get(position).getType());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.message_check:
                // Marks the check-box path, so a successful reply reloads the counts instead of
                // opening a row.
                flag = true;
                HandBrushHttpEngine.getInstance().message_readAll(MessageCountActivity.this,
                        userData.getSaruNum(), "");
                break;
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else {
            switch (apiId) {
                case 97:
                    if (object != null) {
                        // Each reply brings a new list object, so a new adapter is built around
                        // it.
                        mData = (ArrayList<HomeMessageData>) object;
                        message_listview.setVisibility(View.VISIBLE);
                        mAdapter = new HomeMessageCountAdapter(MessageCountActivity.this, mData);
                        message_listview.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
                    }
                    break;
                case 74:
                    if (object != null) {
                        MessageCountData messageCountData = (MessageCountData) object;

                        // Only result code "0000" counts as success. Any other code shows the
                        // server's error text, and nothing else happens.
                        if (messageCountData.getResultCode().equals("0000")) {
                            Intent intent1 = new Intent();
                            // Tells other receivers of "action.messageCount" that the unread
                            // counts changed.
                            intent1.setAction("action.messageCount");
                            sendBroadcast(intent1);
                            if (!flag) {
                                Intent intent = new Intent(this, MessageItemActivity.class);
                                intent.putExtra(HomeMessageData.class.getSimpleName(), data);
                                intent.putExtra("state", "0");
                                startActivity(intent);
                            } else {
                                HandBrushHttpEngine.getInstance().home_message_count(
                                        MessageCountActivity.this, userData.getSaruNum());
                            }
                        } else {
                            UtilDialog.showNormalToast(messageCountData.getErrorMsg());
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        // The loading dialog is used only for apis 72 and 71. Outside touches cannot close it, and
        // onRequestEnd dismisses it for the same ids.
        if (apiId == 72) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (apiId == 71) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onRequestEnd(int apiId) {
        if (apiId == 72) {
            dialog.dismiss();
        } else if (apiId == 71) {
            dialog.dismiss();
        }
    }

    private class Broadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.message")) {
                HandBrushHttpEngine.getInstance().home_message_count(MessageCountActivity.this,
                        userData.getSaruNum());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 未登录时直接结束，接收器未注册
        if (broad != null) {
            unregisterReceiver(broad);
        }
    }
}
