/*
 * Shows a paged, pull-to-refresh list of share items for the signed-in user. Pulling down resets
 * page to 1 and pulling up increments it; both pulls and the first load call share_wenan with page
 * and PAGE_SIZE. onReceivedData turns each reply into a handler message: page 1 replaces the
 * shared itemEntity list and later pages append to it. Each handler path ends in REFRESH_FINISH,
 * which refreshes the adapter and stops the pull indicator.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

import myapplication.activity.ItemEntity;
import myapplication.activity.ListItemAdapter;

public class ShareWenAnActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    private ListView listview;
    private UserData userData;
    private LoadingDialog dialog;
    private PullToRefreshListView mPRL_AlipayStream;
    /**
     * Items requested per page, sent unchanged with every request.
     */
    private  int PAGE_SIZE=5;
    /**
     * 1-based number of the last requested page. The pull listeners set it, and onReceivedData
     * reads it to choose between replacing and appending.
     */
    private int page=1;
    private final int PULL_DOWN_REFRESH_LIST = 1;
    private final int PULL_UP_REFRESH_LIST = 2;
    private final int REFRESH_FINISH = 3;
    /**
     * Backing list for the adapter; created in initData before the first request and afterwards
     * only changed in place.
     */
    ArrayList<ItemEntity> itemEntity;
    private LinearLayout prent_ll;
    private ImageView return_btn;
    private ArrayList<ItemEntity> itemEntities;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_wen_an);
        initView();
        initData();

    }
    private ListItemAdapter adapter;
    /**
     * Created on the activity's construction thread, so list changes and adapter refreshes happen
     * there whatever thread delivers the reply.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case PULL_DOWN_REFRESH_LIST:
                    ArrayList<ItemEntity> dataRefresh = msg.getData().getParcelableArrayList("sourceDatas");
                    if (dataRefresh != null && dataRefresh.size() == 0) {
                    }

                    // An empty message carries no data bundle, so the list read here is null. This
                    // is how empty or failed replies only stop the refresh indicator.
                    if (dataRefresh == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        return;
                    }
                    itemEntity.clear();
                    itemEntity.addAll(dataRefresh);
                    // The adapter is built once, on the first list that arrives, and then reused;
                    // later changes reach it through notifyDataSetChanged in REFRESH_FINISH.
                    if (adapter== null) {
                        adapter = new ListItemAdapter(ShareWenAnActivity.this, itemEntity);
                        mPRL_AlipayStream.setAdapter(adapter);
                    }
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                case PULL_UP_REFRESH_LIST:
                    ArrayList<ItemEntity> dataAdd = msg.getData().getParcelableArrayList("sourceDatas");
                    if (dataAdd == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        return;
                    }
                    // Adds the page after the existing rows; the adapter is notified only when
                    // REFRESH_FINISH runs.
                    itemEntity.addAll(dataAdd);
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                case REFRESH_FINISH:
                    // Null until the first list arrives, so an empty first load only stops the
                    // indicator.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    mPRL_AlipayStream.onRefreshComplete();
                    break;

            }

        };
    };

    private void initData() {
        dialog = new LoadingDialog(this);

        userData = HandBrushHttpEngine.getInstance().getUserData();
        if (!HandBrushUtil.checkAccountSign(ShareWenAnActivity.this, userData)) {
            finish();
            return;
        }

        mPRL_AlipayStream = (PullToRefreshListView) findViewById(R.id.listview1);
        mPRL_AlipayStream.setMode(PullToRefreshBase.Mode.BOTH);
        mPRL_AlipayStream
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 下拉刷新
                        page = 1;
                        HandBrushHttpEngine.getInstance().share_wenan(ShareWenAnActivity.this, userData.getSaruNum(), page, PAGE_SIZE);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 上拉加载更多
                        page += 1;
                        HandBrushHttpEngine.getInstance().share_wenan(ShareWenAnActivity.this, userData.getSaruNum(), page, PAGE_SIZE);
                    }
                });


        // Must exist before the first request below, because the handler fills it.
        itemEntity = new ArrayList<>();
        HandBrushHttpEngine.getInstance().share_wenan(this, userData.getSaruNum(), page, PAGE_SIZE);
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            // Rolls back a failed page so the next pull-up requests it again: a failure at page 3
            // leaves page 2, and the next pull-up asks for 3.
            if (page > 1) {
                page -= 1;
            }
            handler.sendEmptyMessage(REFRESH_FINISH);
            return;
        }
        if (apiId == 87) {
            if (object != null) {
                ArrayList<ItemEntity> itemEntitys = (ArrayList<ItemEntity>) object;
                if (itemEntitys.size() > 0) {
                    Message msg = new Message();
                    // Page 1 means a first load or pull-down, so the list is replaced; any other
                    // page is appended.
                    if (page == 1) {
                        msg.what = PULL_DOWN_REFRESH_LIST;
                    } else {
                        msg.what = PULL_UP_REFRESH_LIST;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("sourceDatas", itemEntitys);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    // An empty list is reported with an empty message, so the handler only
                    // finishes the refresh; page keeps its incremented value.
                    handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                    UtilDialog.showNormalToast("已无更多信息！");
                }
            } else {
                // A null reply also just ends the refresh, without a toast.
                handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
            }

        }
    }

    @Override
    public void onRequestStart(int apiId) {
        // Tapping outside cannot close the loading dialog; it opens for every request and closes
        // in onRequestEnd.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRequestEnd(int apiId) {

        dialog.dismiss();
    }

    private void initView() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);

        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
