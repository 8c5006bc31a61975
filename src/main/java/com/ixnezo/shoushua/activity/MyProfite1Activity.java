/*
 * Shows a paged list of profit-analysis entries for the "type" extra, 20 per page, in a
 * pull-to-refresh list that supports both pull directions. Pull-down resets page to 1 and pull-up
 * increments it before the request is sent. Each response with id 113 is wrapped in a Message
 * whose kind, replace or append, depends on the current page. The Handler then changes the shared
 * data list and ends the refresh. Tapping an entry opens MyProfite2Activity with that entry's date
 * and account id.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnezo.shoushua.adapter.MyProfite1Adapter;
import com.ixnezo.shoushua.data.ProfiteFenxiData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class MyProfite1Activity extends BaseActionBarActivity implements HttpEngine.DataListener {
    private ImageView return_btn;
    private LinearLayout prent_ll;
    private PullToRefreshListView profite_details_list;
    private MyProfite1Adapter adapter;
    private String type;
    private ArrayList<ProfiteFenxiData> fenxiDatas;
    /**
     * Rows backing the adapter; it is cleared and refilled in place, so the adapter keeps the same
     * list instance.
     */
    private ArrayList<ProfiteFenxiData> data;
    /**
     * Page to request next; 1 marks a full reload and larger values an append.
     */
    private int page=1;
    private int count=20;
    private UserData userData;
    private final int PULL_DOWN_REFRESH_LIST = 1;
    private final int PULL_UP_REFRESH_LIST = 2;
    private final int REFRESH_FINISH = 3;
    /**
     * All list changes go through this handler, and every path ends in REFRESH_FINISH so the pull
     * indicator always stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN_REFRESH_LIST:
                    ArrayList<ProfiteFenxiData> dataRefresh = msg.getData().getParcelableArrayList("sourceDatas");
                    if (dataRefresh != null && dataRefresh.size() == 0) {
                        // 提示暂无更多数据
                    }
                    // 列表刷新
                    if (dataRefresh == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        return;
                    }
                    data.clear();
                    data.addAll(dataRefresh);
                    // The adapter is created on the first non-empty reply and reused after that,
                    // since later changes happen inside data.
                    if (adapter == null) {
                        adapter = new MyProfite1Adapter(MyProfite1Activity.this, data);
                        profite_details_list.setAdapter(adapter);
                    }
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                case PULL_UP_REFRESH_LIST:
                    ArrayList<ProfiteFenxiData> dataAdd = msg.getData().getParcelableArrayList("sourceDatas");
                    // No list means nothing to append, so only the refresh is ended.
                    if (dataAdd == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        return;
                    }
                    data.addAll(dataAdd);
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                case REFRESH_FINISH:
                    // The adapter is still null if no reply has carried rows yet, so only the
                    // indicator is stopped.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    profite_details_list.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profite1);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        userData = HandBrushHttpEngine.getInstance().getUserData();
        if (!HandBrushUtil.checkAccountSign(this,userData)){
            finish();
            return;
        }
        type = getIntent().getStringExtra("type");
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fullScreen(this,prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        profite_details_list = (PullToRefreshListView) findViewById(R.id.profite_details_list);
        // First load uses page 1 and count 20.
        HandBrushHttpEngine.getInstance().profite_fenxi(this, userData.getSaruNum(), type,page,count);
        profite_details_list.setMode(PullToRefreshBase.Mode.BOTH);
        profite_details_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                HandBrushHttpEngine.getInstance().profite_fenxi(MyProfite1Activity.this, userData.getSaruNum(), type,page,count);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request, e.g. 1 becomes 2, so the reply is treated
                // as an append.
                page++;
                HandBrushHttpEngine.getInstance().profite_fenxi(MyProfite1Activity.this, userData.getSaruNum(), type,page,count);
            }
        });
        profite_details_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DebugFlag.logBugTracer(i + "==================");
                Intent intent = new Intent(MyProfite1Activity.this, MyProfite2Activity.class);
                // The row id l, not the position, indexes data, so the adapter's item ids must
                // match indexes in data.
                intent.putExtra("data",data.get((int) l).getDate());
                intent.putExtra("id",String.valueOf(data.get((int) l).getProfiteAccountId()));
                startActivity(intent);
            }
        });
        data = new ArrayList<>();
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            // A failed page request is rolled back, e.g. page 3 returns to 2, so the next pull-up
            // asks for page 3 again.
            if (page > 1) {
                page--;
            }
            handler.sendEmptyMessage(REFRESH_FINISH);
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId==113) {
            if (object != null) {
                fenxiDatas = (ArrayList<ProfiteFenxiData>) object;
                if (fenxiDatas.size()>0){
                    Message msg = new Message();
                    // The page at reply time picks replace (page 1) or append (any later page).
                    if (page == 1) {
                        msg.what = PULL_DOWN_REFRESH_LIST;
                    } else {
                        msg.what = PULL_UP_REFRESH_LIST;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("sourceDatas", fenxiDatas);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }else{
                    // An empty reply sends a bare reload message, which only ends the refresh,
                    // then says there is no more data.
                    handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                    UtilDialog.showNormalToast("暂无更多数据！");
                }
            } else {
                // A null reply is handled the same way but shows the server-failure message
                // instead.
                handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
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
