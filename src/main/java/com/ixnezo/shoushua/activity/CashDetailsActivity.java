/*
 * Shows a paged, pull-to-refresh list of cash detail records for the signed-in user. initView
 * checks sign-in, wires the back button and requests page 1 of size count, filtered by the "type"
 * extra. Pulling down resets page to 1 and pulling up increments it, and each pull sends a new
 * request. onReceivedData turns each response into a Handler message: page 1 replaces the list,
 * later pages append, and every path ends in REFRESH_FINISH. REFRESH_FINISH notifies the adapter
 * and stops the refresh indicator. listDate is the one list shared with the adapter, so changes
 * must go through it.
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
import com.ixnezo.shoushua.adapter.CashDetailsAdapter;
import com.ixnezo.shoushua.data.CashDetailsData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class CashDetailsActivity extends BaseActionBarActivity implements HttpEngine.DataListener {

    private PullToRefreshListView mPRL_AlipayStream;
    private CashDetailsData mDate;
    private CashDetailsAdapter adapter;
    private ArrayList<CashDetailsData.ProfiteBean> listDate;
    private PullToRefreshListView cash_details_list;
    private UserData userData;
    private String saleType = "PAYMENT";
    /**
     * 1-based page number. It is raised before a pull-up request and lowered again on a network
     * error, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int count = 10;
    private String type;
    private LinearLayout prent_ll;//状态栏透明调节
    private ImageView return_btn;//返回按钮


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_details);
        initView();
    }

    private void initView() {
        userData = HandBrushHttpEngine.getInstance().getUserData();
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
        } else {
            prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
            Utils.fullScreen(this, prent_ll, R.color.color_f);
            NoticeUtils.setStatusTextColor(true, this);
            type = getIntent().getStringExtra("type");

            return_btn = (ImageView) findViewById(R.id.return_btn);
            return_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            cash_details_list = (PullToRefreshListView) findViewById(R.id.cash_details_list);
            // The first request goes out here, and its answer arrives through onReceivedData like
            // the pull requests.
            HandBrushHttpEngine.getInstance().cash_details(this, userData.getSaruNum(), page, count, type);

            // BOTH enables pull-down and pull-up, which map to the two listener methods below.
            cash_details_list.setMode(PullToRefreshBase.Mode.BOTH);
            cash_details_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page = 1;
                    HandBrushHttpEngine.getInstance().cash_details(CashDetailsActivity.this, userData.getSaruNum(), page, count, type);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page++;
                    HandBrushHttpEngine.getInstance().cash_details(CashDetailsActivity.this, userData.getSaruNum(), page, count, type);
                }
            });
            // listDate is created after the first request is sent, but the handler only runs its
            // messages after initView returns. The handler runs on this thread's looper, so
            // listDate exists by then.
            listDate = new ArrayList<>();
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            // Example: a failed request for page 3 puts page back to 2, then the refresh indicator
            // is stopped.
            if (page > 1) page--;
            handler.sendEmptyMessage(REFRESH_FINISH);
            UtilDialog.showNetDisconnectDialog();
        } else {
            if (apiId == 127) {
                if (object != null) {
                    mDate = (CashDetailsData) object;
                    ArrayList<CashDetailsData.ProfiteBean> listBeans = (ArrayList<CashDetailsData.ProfiteBean>) mDate.getProfite();
                    // An empty page sends PULL_DOWN_REFRESH_LIST with no bundle. The handler then
                    // reads a null list and only finishes the refresh, so the current rows stay.
                    if (mDate.getProfite().size() > 0) {
                        Message msg = new Message();
                        // The page number, not the pull direction, chooses replace or append: any
                        // response while page is 1 replaces the list.
                        if (page == 1) {
                            msg.what = PULL_DOWN_REFRESH_LIST;
                        } else {
                            msg.what = PULL_UP_REFRESH_LIST;
                        }
                        Bundle bundle = new Bundle();
                        // The beans travel in the message bundle under "sourceDatas", the key both
                        // handler cases read.
                        bundle.putParcelableArrayList("sourceDatas", listBeans);
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                    } else {
                        handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                        UtilDialog.showNormalToast("暂无更多数据！");
                    }
                } else {
                    // A null object still ends the refresh, through the empty-message path, before
                    // the toast.
                    handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                    UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
                }
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }

    /**
     * Message codes for the handler. Both data codes finish by posting REFRESH_FINISH.
     */
    private final int PULL_DOWN_REFRESH_LIST = 1;
    private final int PULL_UP_REFRESH_LIST = 2;
    private final int REFRESH_FINISH = 3;

    /**
     * The handler is created with the activity on the main thread, so list and adapter changes
     * happen on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN_REFRESH_LIST: {
                    Bundle bundle = msg.getData();
                    ArrayList<CashDetailsData.ProfiteBean> dataRefresh = bundle.getParcelableArrayList("sourceDatas");
                    if (dataRefresh != null && dataRefresh.size() == 0) {
                    }
                    // An empty message's bundle has no "sourceDatas", so the list is null here.
                    // Only the refresh finishes, and listDate is left as it was.
                    if (dataRefresh == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        return;
                    }
                    // clear and addAll keep the same list instance the adapter holds. The adapter
                    // is created once, on the first non-null data.
                    listDate.clear();
                    listDate.addAll(dataRefresh);
                    if (adapter == null) {
                        adapter = new CashDetailsAdapter(CashDetailsActivity.this, listDate);
                        cash_details_list.setAdapter(adapter);
                    }

                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                }
                case PULL_UP_REFRESH_LIST: {
                    Bundle bundle = msg.getData();

                    ArrayList<CashDetailsData.ProfiteBean> dataAdd = bundle.getParcelableArrayList("sourceDatas");
                    if (dataAdd == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        return;
                    }
                    // Appends in arrival order. For example, page 2's ten rows follow page 1's ten
                    // rows as rows 11 to 20.
                    listDate.addAll(dataAdd);
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                }
                // Every path ends here. onRefreshComplete runs even when no adapter exists yet, so
                // the pull indicator always stops.
                case REFRESH_FINISH: {
                    if (adapter != null) {
                        // 更新适配器
                        adapter.notifyDataSetChanged();
                    }
                    //停止刷新
                    cash_details_list.onRefreshComplete();
                    break;
                }
            }
        }
    };
}
