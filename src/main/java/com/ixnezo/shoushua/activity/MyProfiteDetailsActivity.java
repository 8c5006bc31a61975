/*
 * Shows a paged list of profit records for one account, with the account's balance, for a chosen
 * day within about the last three months. Every request goes through
 * HandBrushHttpEngine.profite_details_list using the shared page, count and dateTime fields. The
 * date popup and pull-down both reset page to 1, and pull-up advances it. Replies reach
 * onReceivedData, which posts a Handler message that replaces the list on page 1 or appends on
 * later pages. A final REFRESH_FINISH message then notifies the adapter and stops the refresh
 * animation. Tapping a row opens a detail screen only for income rows whose business type is not
 * on a fixed exclusion list.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnezo.shoushua.adapter.LirunAdapter;
import com.ixnezo.shoushua.data.MyProfiteListData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.Constants;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyProfiteDetailsActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    private LinearLayout prent_ll;
    private ImageView return_btn;
    private LinearLayout timedate_ll;
    private TextView timedate_tv;
    private TextView profite_details_amount;
    private PullToRefreshListView profite_details_list;
    private UserData userData;
    private ListPopupWindow mPopup;
    private PullToRefreshListView mPRL_AlipayStream;
    private String type;
    /**
     * This default is overwritten in onCreate by the intent's "saleType" extra, which is null when
     * the caller does not supply it.
     */
    private String saleType = "PAYMENT";
    /**
     * This is the 1-based page of the most recent request. Pull-up increments it before sending,
     * and a network error steps it back so a retry asks for the same page.
     */
    private int page = 1;
    private int count = 10;
    /**
     * This is the day sent with every request, in yyyyMMdd form. It starts as today and is
     * replaced when a popup entry is chosen.
     */
    private String dateTime;
    private LirunAdapter adapter;
    /**
     * This is the list the adapter renders. It is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<MyProfiteListData.ProfiteBean> listDate;
    /**
     * These codes tell the Handler to replace the list, append to it, or only finish the refresh.
     */
    private final int PULL_DOWN_REFRESH_LIST = 1;
    private final int PULL_UP_REFRESH_LIST = 2;
    private final int REFRESH_FINISH = 3;
    private MyProfiteListData mDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profite_details);
        type = getIntent().getStringExtra("type");
        saleType = getIntent().getStringExtra("saleType");
        initView();
    }

    private void initView() {
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // When the account check fails the screen closes before any view is bound or any request
        // is sent.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
        } else {
            // sd formats the on-screen day label, sd1 the request key and today comparisons, and
            // sd2 the current year used when rebuilding a key from a label.
            SimpleDateFormat sd = new SimpleDateFormat("MM月dd日");
            SimpleDateFormat sd1 = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sd2 = new SimpleDateFormat("yyyy");
            Calendar calendar = Calendar.getInstance();
            dateTime = sd1.format(new Date());
            final ArrayList al = new ArrayList();
            // For example, if today is May 15, the start becomes Feb 15 and then Feb 16. The loop
            // below then emits one label per day through May 15.
            calendar.add(Calendar.MONTH, -3);// 日期减三个月
            calendar.add(Calendar.DAY_OF_MONTH, 1);// 起始日期后移一天
            calendar.getTime();
            Calendar end = Calendar.getInstance();//获取当前日期
            Long startTime = calendar.getTimeInMillis();
            Long endTime = end.getTimeInMillis();
            // One day in milliseconds, 86,400,000. The l suffix makes the last factor long, so the
            // product is computed as a long.
            Long oneDay = 1000 * 60 * 60 * 24l;
            Long time1 = startTime;
            List dates = new ArrayList();
            int i = 0;
            // 生成近三个月的日期列表
            while (time1 <= endTime) {
                Date d = new Date(time1);
                dates.add(i, new SimpleDateFormat("MM月dd日").format(d));
                time1 += oneDay;
                i++;
            }
            // 倒序放入弹窗列表，最早的一天不放入
            for (int j = dates.size() - 1; j > 0; j--) {
                al.add(dates.get(j));
            }
            mPopup = new ListPopupWindow(this);
            final ArrayAdapter adapter = new ArrayAdapter(this, R.layout.timedate_item, al);
            mPopup.setAdapter(adapter);
            mPopup.setWidth(ListPopupWindow.WRAP_CONTENT);
            // The popup takes half the screen height from Constants.displayHeight.
            mPopup.setHeight(Constants.displayHeight / 2);
            mPopup.setModal(true);
            mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Old rows are cleared at once so the previous day's records do not stay
                    // visible while the new request is in flight.
                    listDate.clear();
                    if (MyProfiteDetailsActivity.this.adapter != null) {
                        MyProfiteDetailsActivity.this.adapter.notifyDataSetChanged();
                    }
                    timedate_tv.setText(al.get(i).toString());

                    // A label such as "05月15日" becomes "0515" once the month and day markers are
                    // removed.
                    String c = al.get(i).toString().replace("月", "").replace("日", "");
                    String year = sd2.format(new Date());
                    // 所选日期晚于今天时属于上一年
                    if ((year + c).compareTo(sd1.format(new Date())) > 0) {
                        year = String.valueOf(Integer.parseInt(year) - 1);
                    }
                    dateTime = year + c;
                    // Resetting page to 1 makes the reply replace the list rather than append to
                    // it.
                    page = 1;
                    HandBrushHttpEngine.getInstance().profite_details_list(MyProfiteDetailsActivity.this, userData.getSaruNum(), type, saleType, page, count, dateTime);
                    mPopup.dismiss();
                }
            });
            // This first request uses today's date, page 1 and count 10.
            HandBrushHttpEngine.getInstance().profite_details_list(this, userData.getSaruNum(), type, saleType, page, count, dateTime);

            prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
            return_btn = (ImageView) findViewById(R.id.return_btn);
            timedate_tv = (TextView) findViewById(R.id.timedate_tv);
            timedate_tv.setText(sd.format(new Date()));
            timedate_ll = (LinearLayout) findViewById(R.id.timedate_ll);
            // Both the date row and the back button route to this activity's onClick.
            timedate_ll.setOnClickListener(this);
            profite_details_amount = (TextView) findViewById(R.id.profite_details_amount);
            profite_details_list = (PullToRefreshListView) findViewById(R.id.profite_details_list);

            Utils.fullScreen(this, prent_ll, R.color.customer_profite);
            return_btn.setOnClickListener(this);
            // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next
            // page.
            profite_details_list.setMode(PullToRefreshBase.Mode.BOTH);
            profite_details_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page = 1;
                    HandBrushHttpEngine.getInstance().profite_details_list(MyProfiteDetailsActivity.this, userData.getSaruNum(), type, saleType, page, count, dateTime);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // The pre-increment means the request carries the new page number.
                    // onReceivedData undoes it if the request fails.
                    HandBrushHttpEngine.getInstance().profite_details_list(MyProfiteDetailsActivity.this, userData.getSaruNum(), type, saleType, ++page, count, dateTime);
                }
            });
            profite_details_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row id is cast to int and used directly as the index into listDate.
                    String order = listDate.get((int) id).getOrder_external_id();
                    // Rows whose direction is the outgoing marker, and rows with any of the listed
                    // business types, only show a no-details toast. Any other row opens
                    // ProfiteDetailActivity.
                    if (listDate.get((int) id).getAccount_forward().equals("支出")) {
                        UtilDialog.showNormalToast("暂无详情");
                    } else if (listDate.get((int) id).getBiz_type().equals("单笔提现")) {
                        UtilDialog.showNormalToast("暂无详情");
                    } else if (listDate.get((int) id).getBiz_type().equals("境外返佣")) {
                        UtilDialog.showNormalToast("暂无详情");
                    } else if (listDate.get((int) id).getBiz_type().equals("红包返润")) {
                        UtilDialog.showNormalToast("暂无详情");
                    } else if(listDate.get((int) id).getBiz_type().equals("还款")){
                        UtilDialog.showNormalToast("暂无详情");
                     }else if(listDate.get((int) id).getBiz_type().equals("办卡")){
                        UtilDialog.showNormalToast("暂无详情");
                     }else if(listDate.get((int) id).getBiz_type().equals("贷款")){
                        UtilDialog.showNormalToast("暂无详情");
                     }else if(listDate.get((int) id).getBiz_type().equals("积分")){
                        UtilDialog.showNormalToast("暂无详情");
                     }else if(listDate.get((int) id).getBiz_type().equals("商城")){
                        UtilDialog.showNormalToast("暂无详情");
                     }else if(listDate.get((int) id).getBiz_type().equals("创鑫钱包")){
                        UtilDialog.showNormalToast("暂无详情");
                     }else if(listDate.get((int) id).getBiz_type().equals("激活奖励")){
                        UtilDialog.showNormalToast("暂无详情");
                     } else {
                        // The detail screen receives the order id, the row's business type, this
                        // screen's own type as "type1", and the amount as a string.
                        Intent intent = new Intent(MyProfiteDetailsActivity.this, ProfiteDetailActivity.class);
                        intent.putExtra("order", order);
                        intent.putExtra("type", listDate.get((int) id).getBiz_type());
                        intent.putExtra("type1", type);
                        intent.putExtra("money",String.valueOf( listDate.get((int) id).getAmount()));
                        startActivity(intent);
                    }
                }
            });
            listDate = new ArrayList<MyProfiteListData.ProfiteBean>();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.timedate_ll:

                // setDropDownGravity exists only from API 19, so older devices keep the default
                // alignment.
                if (Build.VERSION.SDK_INT >= 19) {
                    mPopup.setDropDownGravity(Gravity.START);
                }
                mPopup.setAnchorView(timedate_ll);
                mPopup.show();
                break;
        }
    }

    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // An errorId of 1 is treated as a network failure. page is rolled back only above 1, and
        // the refresh animation is still stopped.
        if (errorId == 1) {
            if (page > 1) {
                page--;
            }
            handler.sendEmptyMessage(REFRESH_FINISH);
            UtilDialog.showNetDisconnectDialog();
        } else {
            if (apiId == 103) {
                if (object != null) {
                    mDate = (MyProfiteListData) object;
                    // BigDecimal rounds half-up to two decimals, so 12.345 shows as 12.35.
                    // Converting back to double drops trailing zeros, so 12.50 shows as "12.5".
                    BigDecimal b1 = BigDecimal.valueOf(mDate.getTypeBalance());
                    double dd = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    profite_details_amount.setText("" + dd);

                    ArrayList<MyProfiteListData.ProfiteBean> listBeans = (ArrayList<MyProfiteListData.ProfiteBean>) mDate.getProfite();
                    // The current page decides between replacing the list (page 1) and appending
                    // (later pages).
                    if (mDate.getProfite().size() > 0) {
                        Message msg = new Message();
                        if (page == 1) {
                            msg.what = PULL_DOWN_REFRESH_LIST;
                        } else {
                            msg.what = PULL_UP_REFRESH_LIST;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("sourceDatas", listBeans);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        // This message carries no bundle, so the Handler sees null data and only
                        // finishes the refresh, leaving the existing rows in place.
                        handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                        UtilDialog.showNormalToast("暂无更多数据！");
                    }
                } else {
                    handler.sendEmptyMessage(PULL_DOWN_REFRESH_LIST);
                    UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
                }
            }
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, so the list
     * and adapter are changed on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN_REFRESH_LIST: {
                    ArrayList<MyProfiteListData.ProfiteBean> dataRefresh = msg.getData().getParcelableArrayList("sourceDatas");
                    if (dataRefresh != null && dataRefresh.size() == 0) {
                    }
                    // Data is null when the message was sent without a bundle, as in the empty and
                    // failed reply paths.
                    if (dataRefresh == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        break;
                    }
                    listDate.clear();
                    listDate.addAll(dataRefresh);
                    // The adapter is created once, on the first non-null data. Later updates reach
                    // it through mutations of listDate.
                    if (adapter == null) {
                        adapter = new LirunAdapter(MyProfiteDetailsActivity.this, listDate);
                        profite_details_list.setAdapter(adapter);
                    }
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                }
                case PULL_UP_REFRESH_LIST: {
                    ArrayList<MyProfiteListData.ProfiteBean> dataAdd = msg.getData().getParcelableArrayList("sourceDatas");
                    if (dataAdd == null) {
                        handler.sendEmptyMessage(REFRESH_FINISH);
                        break;
                    }
                    // Appended rows follow the earlier pages in request order.
                    listDate.addAll(dataAdd);
                    handler.sendEmptyMessage(REFRESH_FINISH);
                    break;
                }
                case REFRESH_FINISH:
                    // The adapter is still null if no data has arrived yet, for example after an
                    // early error.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    profite_details_list.onRefreshComplete();
                    break;
            }
        }
    };
}
