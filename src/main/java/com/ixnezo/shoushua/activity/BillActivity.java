/*
 * Shows a user's bill screen with two tabs: a pull-to-refresh expandable list of transactions
 * grouped into under-review, this-month and history sections, and a profit panel with two balances
 * and a profit detail list. onCreate wires the views, registers a broadcast receiver and, once the
 * account check passes, asks HandBrushHttpEngine.queryWaterBill for the first rows. The receiver,
 * the pull gestures and the success tab repeat that same call. Every reply comes back through
 * onReceivedData, which routes by apiId, rebuilds the matching adapter and then calls Set or Set1
 * to expand the groups. onRequestStart and onRequestEnd show and hide one shared loading dialog
 * around each request, and child clicks open detail screens using items read back from the current
 * adapter.
 */
package com.ixnezo.shoushua.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.ixnezo.shoushua.activity.t0.TakeNowActivity;
import com.ixnezo.shoushua.adapter.BillAdapter;
import com.ixnezo.shoushua.adapter.DingDanAdapter;
import com.ixnezo.shoushua.data.LirunData;
import com.ixnezo.shoushua.data.LirunItem;
import com.ixnezo.shoushua.data.Persion;
import com.ixnezo.shoushua.data.ProfiteMessage;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.data.WaitTakeNowData;
import com.ixnezo.shoushua.data.common;
import com.ixnezo.shoushua.data.generic;
import com.ixnezo.shoushua.data.parsing;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener for the back button and both tabs, and as the
 * HttpEngine.DataListener that receives every response requested from here.
 */
public class BillActivity extends BaseActionBarActivity implements OnClickListener,
        HttpEngine.DataListener {

    private String tag = "==========";
    private ImageView return_btn;
    private LinearLayout prent_ll, account_join_ll;
    private LoadingDialog dialog;

    private ImageView dingdan_wushuju;
    private ImageView dingdan_wushuju1;

    private PullToRefreshExpandableListView ev;
    private ExpandableListView listView;

    private DingDanAdapter adapter;
    private BillAdapter mAdapter;
    String waterBillUrl = "http://203.0.113.10:8085/PhonePospInterface/BankCardConsumerWater";

    private UserData userData;
    /**
     * Latest profit response; the submit button reads its current balance and does nothing while
     * this is still null.
     */
    private LirunData lirunData;
    /**
     * Latest transaction response, kept so the pull-up handler can compare its getNum against the
     * requested row count.
     */
    private parsing bean;

    private TextView account_success, account_fail,profite_message1;
    private LinearLayout dingdan_money_ll;
    private LinearLayout dingdan_lirun_ll;
    private TextView dingdan_money_tv;
    private TextView dingdan_data_tv;
    private Button submit;
    private TextView zongji, weiti;

    private Broadcast broad;
    private WaitTakeNowData nowData;
    private ImageView jiazai, jiazai1;
    /**
     * Sizes of the three lists in the latest transaction response; a sum of zero switches the
     * screen to the empty image.
     */
    int currentMonthCount, otherMonthCount, t0Count, extraCount;
    /**
     * 每页数据
     **/
    private int count = 20;
    /**
     * Step added to pullSize and totalCounts by the two tab clicks.
     */
    private int pageSize = 20;
    /**
     * Row count for pull-up loads: it starts at 50 and grows by 20 on each pull-up, so the first
     * pull-up asks for 70 rows and the second for 90, while pull-down, broadcasts and the success
     * tab still ask for count, which is 20.
     */
    private int pullSize = 50;
    int totalCounts = 10;
    /**
     * Page passed to every query; the shown code never changes it, so more rows are fetched by
     * raising the row count rather than the page.
     */
    private int page = 1;
    private boolean flag = true;

    /**
     * 用于接受广播，接受到消息就刷新
     */
    private class Broadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Both actions trigger the same reload with the default page and count, so a list
            // enlarged by pull-ups drops back to 20 rows after either broadcast.
            if (action.equals("action.account")) {
                HandBrushHttpEngine.getInstance().queryWaterBill(BillActivity.this,
                        userData.getSaruNum(), page, count);


            } else if (action.equals("action.TakeNow")) {
                HandBrushHttpEngine.getInstance().queryWaterBill(BillActivity.this,
                        userData.getSaruNum(), page, count);
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);


        // Must exist before any request starts, because onRequestStart shows it.
        dialog = new LoadingDialog(this);
        // Registered here and unregistered in onDestroy; registration comes before the account
        // check, so even when onCreate finishes early the later unregister call has a receiver to
        // remove.
        broad = new Broadcast();
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("action.account");
        intentFilter.addAction("action.TakeNow");

        // 注册广播
        registerReceiver(broad, intentFilter);

        account_join_ll = (LinearLayout) findViewById(R.id.account_join_ll);
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);

        NoticeUtils.setStatusTextColor(true, BillActivity.this);


        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(this);

        account_join_ll.setOnClickListener(this);
        profite_message1=(TextView)findViewById(R.id.profite_message1);
        // 界面
        dingdan_money_ll = (LinearLayout) findViewById(R.id.dingdan_money_ll);
        dingdan_lirun_ll = (LinearLayout) findViewById(R.id.dingdan_lirun_ll);
        dingdan_money_tv = (TextView) findViewById(R.id.dingdan_money_tv);
        dingdan_data_tv = (TextView) findViewById(R.id.dingdan_data_tv);
        dingdan_wushuju = (ImageView) findViewById(R.id.dingdan_wushuju);
        dingdan_wushuju1 = (ImageView) findViewById(R.id.dingdan_wushuju1);

        account_success = (TextView) findViewById(R.id.account_success);
        account_fail = (TextView) findViewById(R.id.account_fail);

        //内容
        ev = (PullToRefreshExpandableListView) findViewById(R.id.expandableListView1);

        // 隐藏分组指示箭头
        ev.getRefreshableView().setGroupIndicator(null);
        //去掉点击之后灰色背景
        ev.getRefreshableView().setSelector(android.R.color.transparent);
        // BOTH enables pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh below.
        ev.setMode(Mode.BOTH);
        ev.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int chilPosition,
                                        long id) {
                DebugFlag.logBugTracer(groupPosition + "==================" + chilPosition + "........................" + id);
                // Group 0 is the under-review section built from the T0 list in onReceivedData, so
                // its items carry the server's type and cash status; groups 1 and 2 hold the
                // this-month and history rows.
                if (groupPosition == 0) {

                    // Reads from the adapter installed by the latest transaction response; the
                    // cast relies on every group holding common items.
                    common item = (common) adapter.getChild(groupPosition, chilPosition);

                    // A wk row opens the submission screen with its order number, amount and
                    // server status plus a fixed type of 1.
                    if (item.getType().equals("wk")) {

                        Intent intent = new Intent(BillActivity.this, SubmitNocardInfoActivity.class);
                        intent.putExtra("orderNum", item.getOrder());
                        intent.putExtra("type", "1");
                        intent.putExtra("money", item.getAmt());
                        intent.putExtra("state", item.getCash_status());
                        startActivity(intent);

                    } else if (item.getType().equals("sk")) {

                        Intent intent = new Intent(BillActivity.this, TakeNowActivity.class);
                        // Passes the whole item as an extra, so common has to be Serializable or
                        // Parcelable for this putExtra call to compile.
                        intent.putExtra("t0data", item);
                        startActivity(intent);
                    } else if (item.getType().equals("repay")) {

                    } else {
                        // Any type other than wk, sk and repay only shows a toast asking the user
                        // to wait for the payout; repay rows ignore the click in both branches.
                        UtilDialog.showNormalToast("请耐心等待出款");
                    }
                } else {

                    common item = (common) adapter.getChild(groupPosition, chilPosition);
                    // Outside group 0, every row that is not repay opens the billing detail screen
                    // with its order number.
                    if (item.getType().equals("repay")) {
                    } else {

                        Intent intent = new Intent(BillActivity.this, BillingDetailsActivity.class);
                        intent.putExtra("order", item.getOrder());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                }
                // Returning true marks the child click as handled.
                return true;
            }


        });


        ev.setOnRefreshListener(new OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-down reloads with the default count, so rows added by earlier pull-ups are
                // absent from the next list.
                HandBrushHttpEngine.getInstance().queryWaterBill(BillActivity.this, userData.getSaruNum(), page, count);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Worked example: the first pull-up raises 50 to 70 and requests 70 rows of page
                // 1.
                pullSize = pullSize + 20;
                DebugFlag.logBugTracer("----------------" + pullSize);
                HandBrushHttpEngine.getInstance().queryWaterBill(BillActivity.this, userData.getSaruNum(), page, pullSize);

                // The check uses whatever response is stored in bean at this point: with getNum of
                // 65 and pullSize 70 the no-more-data toast appears, because fewer rows exist than
                // are being asked for.
                if (bean != null && bean.getNum() <= pullSize) {
                    UtilDialog.showNormalToast("无更多数据！");
                }
            }

        });

        submit = (Button) findViewById(R.id.lirun_submit);
        submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Until a profit response has arrived there is no balance to pass, so the click is
                // ignored.
                if (lirunData == null) {
                    return;
                }
                Intent intent = new Intent();
                // The balance goes out as the raw double string, not the two-decimal text shown in
                // weiti.
                intent.putExtra("money", String.valueOf(lirunData.getCurrent_balance()));
                intent.putExtra("customerType", "CUSTOMER");
                intent.setClass(BillActivity.this, MyProfiteItemActivity.class);
                startActivity(intent);
            }
        });

        listView = (ExpandableListView) findViewById(R.id.expandableListView);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int chilPosition,
                                        long id) {


                DebugFlag.logBugTracer(groupPosition + "==================" + chilPosition + "........................" + id);
                // Casts through mAdapter, which each profit response replaces; the order id, type
                // and amount go to the detail screen together with a fixed CUSTOMER marker.
                LirunItem item = (LirunItem) mAdapter.getChild(groupPosition, chilPosition);
                String order = item.getOrder_external_id();

                Intent intent = new Intent(BillActivity.this, ProfiteDetailActivity.class);
                intent.putExtra("order", order);
                intent.putExtra("type", item.getType());
                intent.putExtra("type1", "CUSTOMER");
                intent.putExtra("money", String.valueOf(item.getAmount()));
                startActivity(intent);

                return true;
            }
        });
        zongji = (TextView) findViewById(R.id.lirun_zongji);
        weiti = (TextView) findViewById(R.id.lirun_weiti);
        account_success.setOnClickListener(this);
        account_fail.setOnClickListener(this);

        // Read only after all listeners are set; the listeners use userData only when they fire.
        userData = HandBrushHttpEngine.getInstance().getUserData();

        // When the account check fails the activity finishes before any query is sent, so no list
        // is ever filled.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }

        // First load: page 1 with 20 rows; the reply arrives in onReceivedData.
        HandBrushHttpEngine.getInstance().queryWaterBill(BillActivity.this, userData.getSaruNum(), page, count);
        // The date label shows the device's current date in year-month-day form.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = sDateFormat.format(new Date());
        dingdan_data_tv.setText(date);

    }

    /**
     * Copies each this-month row into a common and forces the cash status to the success label,
     * since these rows carry none; an empty input yields an empty list that still becomes a
     * visible, childless group.
     */
    private ArrayList<common> GetCollectionCurrentMouth(List<parsing.CurrentMonthBean> data_CurrentMonth) {

        ArrayList<com.ixnezo.shoushua.data.common> arrayList = new ArrayList<common>();

        for (parsing.CurrentMonthBean data1 : data_CurrentMonth) {


            common group_CurrentMonth = new common();
            group_CurrentMonth.setAmt(data1.getAmt());
            group_CurrentMonth.setCash_status("交易成功");
            group_CurrentMonth.setDayOfWeek(data1.getDayOfWeek());
            group_CurrentMonth.setIsCurrentMonth(data1.getIsCurrentMonth());
            group_CurrentMonth.setTradeTime(data1.getTradeTime());
            group_CurrentMonth.setType(data1.getType());
            group_CurrentMonth.setOrder(data1.getOrder());
            arrayList.add(group_CurrentMonth);
        }
        return arrayList;
    }

    /**
     * Same copy as GetCollectionCurrentMouth but for history rows; the two differ only in the bean
     * type they read.
     */
    private ArrayList<common> GetCollectionOtherMonth(List<parsing.OtherMonthBean> data_otherMonth) {

        ArrayList<com.ixnezo.shoushua.data.common> arrayList = new ArrayList<common>();

        for (parsing.OtherMonthBean data2 : data_otherMonth) {
            common group_CurrentMonth = new common();
            group_CurrentMonth.setAmt(data2.getAmt());
            group_CurrentMonth.setCash_status("交易成功");
            group_CurrentMonth.setDayOfWeek(data2.getDayOfWeek());
            group_CurrentMonth.setIsCurrentMonth(data2.getIsCurrentMonth());
            group_CurrentMonth.setTradeTime(data2.getTradeTime());
            group_CurrentMonth.setType(data2.getType());
            group_CurrentMonth.setOrder(data2.getOrder());
            arrayList.add(group_CurrentMonth);
        }
        return arrayList;
    }

    /**
     * Converts T0 rows for the under-review group; unlike the other two converters it keeps the
     * server's cash status and type name, which the group 0 click handler forwards.
     */
    private ArrayList<common> GetCollectionOtherMonth1(List<parsing.T0Bean> data_t0Month) {

        ArrayList<common> arrayList = new ArrayList<common>();

        for (parsing.T0Bean bean : data_t0Month) {

            common group_CurrentMonth = new common();
            group_CurrentMonth.setAmt(bean.getAmt());
            group_CurrentMonth.setTypeName(bean.getTypeName());
            group_CurrentMonth.setOrder(bean.getOrder());
            group_CurrentMonth.setType(bean.getType());
            group_CurrentMonth.setCash_status(bean.getCash_status());

            group_CurrentMonth.setDayOfWeek(bean.getDayOfWeek());
            // wk rows take getTradeTime as their shown time and every other type takes
            // getTradeDate; a null type would throw here.
            if (bean.getType().equals("wk")) {
                group_CurrentMonth.setTradeTime(bean.getTradeTime());
            } else {
                group_CurrentMonth.setTradeTime(bean.getTradeDate());
            }

            arrayList.add(group_CurrentMonth);
        }
        return arrayList;
    }

    /**
     * 初始化list加工类，让list展开且改变点击样式
     */

    private void Set() {


        // 使得group默认展开

        int count = ev.getRefreshableView().getCount();

        // count is read once before the loop; with the adapter just replaced every group starts
        // collapsed, so the flat count equals the group count, three here, and each group gets
        // expanded.
        for (int i = 0; i < count; i++) {

            ev.getRefreshableView().expandGroup(i);


        }

        // 点击group时不做相应
        ev.getRefreshableView().setOnGroupClickListener(new OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click keeps the expanded groups from collapsing.
                return true;
            }
        });


        //监听第一条item的位置
        ev.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                DebugFlag.logBugTracer(firstVisibleItem + "............" + visibleItemCount + "//////////////////" + totalItemCount + ",,,,,,,,,,,,,,,,,");
                // Equality means the last row is on screen; the branch only writes a log line.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {

                    Log.e("scrolltag", "滑到顶部了");
                }

            }
        });


    }

    /**
     * Copies each profit row into a LirunItem; these are the items the profit list's child click
     * reads back.
     */
    private ArrayList<LirunItem> GetCollectionCurrentMouth1(List<LirunData.ListBean> data_CurrentMonth) {

        ArrayList<LirunItem> arrayList = new ArrayList<LirunItem>();

        for (LirunData.ListBean data1 : data_CurrentMonth) {


            LirunItem group_CurrentMonth = new LirunItem();
            group_CurrentMonth.setAmount(data1.getAmount());
            group_CurrentMonth.setDayOfWeek(data1.getDayOfWeek());
            group_CurrentMonth.setAccount_forward(data1.getAccount_forward());
            group_CurrentMonth.setBiz_type(data1.getBiz_type());
            group_CurrentMonth.setTransDate(data1.getTransDate());
            group_CurrentMonth.setOrder_external_id(data1.getOrder_external_id());
            group_CurrentMonth.setSaruLruid(data1.getSaruLruid());
            arrayList.add(group_CurrentMonth);
        }
        return arrayList;
    }

    /**
     * 初始化list加工类，让list展开且改变点击样式
     */

    private void Set1() {


        // 使得group默认展开

        int count = listView.getCount();

        // Same expansion as Set; the profit list has a single group, so the count is 1 and only
        // index 0 is expanded.
        for (int i = 0; i < count; i++) {

            listView.expandGroup(i);


        }

        // 点击group时不做相应
        listView.setOnGroupClickListener(new OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });


        //监听第一条item的位置
        listView.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Same bottom-of-list check as in Set, logging only.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {

                    Log.e("scrolltag", "滑到顶部了");
                }

            }
        });


    }


    @Override public void onResume() {
        super.onResume();
        DebugFlag.logBugTracer("onResumeonResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        DebugFlag.logBugTracer("onPauseonPause");
        flag = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugFlag.logBugTracer("onStoponStop");


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.return_btn:
                finish();
                break;
            // Shows the profit panel by hiding the transaction list and its empty image, showing
            // dingdan_lirun_ll and swapping the tab colors. It sends no request, so the panel
            // shows whatever the last profit response filled in; pullSize also grows by 20, making
            // the next pull-up ask for 20 more rows.
            case R.id.account_fail:
                pullSize = pullSize + pageSize;
                ev.setVisibility(View.GONE);
                dingdan_wushuju.setVisibility(View.GONE);
                dingdan_money_ll.setVisibility(View.GONE);
                dingdan_lirun_ll.setVisibility(View.VISIBLE);
                account_fail.setBackgroundColor(Color.parseColor("#4880a1"));
                account_fail.setTextColor(Color.parseColor("#ffffff"));
                account_success.setBackgroundColor(Color.parseColor("#dddddd"));
                account_success.setTextColor(Color.parseColor("#878787"));

                break;

            // Restores the transaction view and reloads with the default count; the reply rebuilds
            // the list and its groups.
            case R.id.account_success:
                totalCounts = totalCounts + pageSize;
                account_success.setBackgroundColor(Color.parseColor("#4880a1"));
                account_success.setTextColor(Color.parseColor("#ffffff"));
                account_fail.setBackgroundColor(Color.parseColor("#dddddd"));
                account_fail.setTextColor(Color.parseColor("#878787"));


                ev.setVisibility(View.VISIBLE);
                dingdan_lirun_ll.setVisibility(View.GONE);
                dingdan_money_ll.setVisibility(View.VISIBLE);
                dingdan_wushuju1.setVisibility(View.GONE);


                HandBrushHttpEngine.getInstance().queryWaterBill(BillActivity.this, userData.getSaruNum(), page, count);
                DebugFlag.logBugTracer(String.valueOf(totalCounts));

                break;


        }

    }


    @Override
    public void onReceivedData(int apiId, Object result, int error) {
        // An error of 1 stops the pull indicator and shows the disconnect dialog; any other error
        // value falls through to the apiId handling below.
        if (error == 1) {
            ev.onRefreshComplete();
            UtilDialog.showNetDisconnectDialog();
        } else {

            if (apiId == 42) {

                if (result != null) {
                    // The cast assumes every result for this apiId is a parsing.
                    parsing listData = (parsing) result;
                    bean = listData;

                    ArrayList<generic> arrayList = new ArrayList<generic>();

                    List<parsing.CurrentMonthBean> data_CurrentMonth = bean.getCurrentMonth();
                    List<parsing.OtherMonthBean> data_otherMonth = bean.getOtherMonth();
                    List<parsing.T0Bean> data_t0Month = bean.getT0();

                    // These size calls assume the response always supplies all three lists.
                    currentMonthCount = data_CurrentMonth.size();
                    otherMonthCount = data_otherMonth.size();
                    t0Count = data_t0Month.size();

                    // Worked example: a total of 12.345 rounds half-up to 12.35 and shows as
                    // 12.35, while 10.5 shows as 10.5 because the double drops trailing zeros.
                    BigDecimal total = BigDecimal.valueOf(bean.getTotal());
                    double tt = total.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    dingdan_money_tv.setText(String.valueOf(tt));
                    // The empty image replaces the list only when all three lists are empty;
                    // otherwise all three groups show, even those without rows.
                    if (currentMonthCount + otherMonthCount + t0Count == 0) {

                        dingdan_wushuju.setVisibility(View.VISIBLE);
                        ev.setVisibility(View.GONE);

                    } else {
                        ev.setVisibility(View.VISIBLE);
                        dingdan_wushuju.setVisibility(View.GONE);
                    }

                    // Group order is fixed: index 0 under review from T0, index 1 this month,
                    // index 2 history; the child click handler depends on index 0 being the T0
                    // group.
                    generic group_CurrentMonth = new generic();
                    group_CurrentMonth.setYue("审核中");
                    group_CurrentMonth.setC(GetCollectionOtherMonth1(data_t0Month));
                    arrayList.add(group_CurrentMonth);

                    generic group_CurrentMonth1 = new generic();
                    group_CurrentMonth1.setYue("本月");
                    group_CurrentMonth1.setC(GetCollectionCurrentMouth(data_CurrentMonth));
                    arrayList.add(group_CurrentMonth1);

                    generic group_CurrentMonth2 = new generic();
                    group_CurrentMonth2.setYue("历史");
                    group_CurrentMonth2.setC(GetCollectionOtherMonth(data_otherMonth));
                    arrayList.add(group_CurrentMonth2);

                    // A new adapter on every reply resets the expansion state, which is why Set
                    // runs last.
                    adapter = new DingDanAdapter(BillActivity.this, arrayList);
                    ev.getRefreshableView().setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The pull indicator is stopped here on success and in the null branch below
                    // alike.
                    ev.onRefreshComplete();
                    Set();
                } else {
                    ev.onRefreshComplete();
                    UtilDialog.showNormalToast("连接服务器失败！");
                }

            } else if (apiId == 37) {

                if (result != null) {
                    LirunData listData = (LirunData) result;
                    lirunData = listData;

                    // A current balance of exactly 0 disables the submit button and greys it.
                    if(lirunData.getCurrent_balance()==0){
                       submit.setEnabled(false);
                        submit.setBackgroundColor(Color.parseColor("#DCDEDD"));
                    }
                    // Both amounts are rounded like the transaction total; for example 99.995
                    // rounds half-up to 100.00 and is shown as 100.0.
                    BigDecimal total = BigDecimal.valueOf(lirunData.getBalanceAll());
                    double tt = total.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    BigDecimal total1 = BigDecimal.valueOf(lirunData.getCurrent_balance());
                    double tt1 = total1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    zongji.setText(String.valueOf(tt));
                    weiti.setText(String.valueOf(tt1));

                    // Every profit row goes under one group labelled as profit detail.
                    List<LirunData.ListBean> data_CurrentMonth = lirunData.getList();
                    ArrayList<Persion> arrayList = new ArrayList<Persion>();
                    Persion group_CurrentMonth = new Persion();
                    group_CurrentMonth.setYue("利润明细");
                    group_CurrentMonth.setC(GetCollectionCurrentMouth1(data_CurrentMonth));
                    arrayList.add(group_CurrentMonth);


                    // The empty state follows getCount from the response, not the size of the
                    // returned list.
                    if (lirunData.getCount() == 0) {
                        listView.setVisibility(View.GONE);
                        dingdan_wushuju1.setVisibility(View.VISIBLE);

                    } else {
                        listView.setVisibility(View.VISIBLE);
                        dingdan_wushuju1.setVisibility(View.GONE);
                    }
                    // Replaced on each profit response; Set1 then expands its single group.
                    mAdapter = new BillAdapter(BillActivity.this, arrayList);
                    listView.setAdapter(mAdapter);
                    Set1();

                }else{
                    UtilDialog.showNormalToast("连接服务器失败！");
                }
            }else if(apiId == 58){
                // This reply only fills the message text; a null result shows the server-failure
                // toast.
                if (result != null) {
                    ProfiteMessage listData = (ProfiteMessage) result;
                    profite_message1.setText(listData.getInfomation());
                }else{
                    UtilDialog.showNormalToast("连接服务器失败！");
                }
            }

        }
    }

    @Override
    public void onRequestStart(int apiId) {
        // Outside touches cannot close the dialog; only onRequestEnd dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    @Override
    public void onRequestEnd(int apiId) {
        dialog.dismiss();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(broad);
    }


}
