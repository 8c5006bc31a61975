/*
 * Shows the user's settlement records as a two-group expandable list, one group for the current
 * month and one for history. On creation it checks the account sign and, if that passes, sends one
 * bill query. This activity is the listener, so the reply comes back later through onReceivedData.
 * There the current-month and other-month beans are copied into common rows and wrapped in two
 * generic groups. Those groups feed a new JieSuanAdapter, and Set then expands every group and
 * keeps it expanded. Tapping a row opens billing details only when its reason reads exactly
 * "交易成功"; any other row shows its reason as a toast.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.JieSuanAdapter;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.data.common;
import com.ixnezo.shoushua.data.generic;
import com.ixnezo.shoushua.data.parsing;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.xiumin.shoushua.R;

import java.util.ArrayList;
import java.util.List;

public class JieSuanActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    private ExpandableListView ev;
    /**
     * Stays null until the first reply with apiId 8 arrives; the child click listener reads it,
     * which works because rows only exist once the adapter is set.
     */
    private JieSuanAdapter mAdapter;
    /**
     * Holds the last parsed reply; only onReceivedData writes it.
     */
    private parsing bean;
    private UserData userData;
    /**
     * 结算记录List界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_suan);
       getSupportActionBar().show();
       setTitle("结算记录");
		init();
    }
	private void init() {
        ev = (ExpandableListView) findViewById(R.id.expandableListView2);
        userData = HandBrushHttpEngine.getInstance().getUserData();

        // If the sign check fails the screen closes and returns before the request is sent or the
        // click listener is set.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }else {
            // Passes the account's saruNum with 1 and 100; the result arrives asynchronously in
            // onReceivedData.
            HandBrushHttpEngine.getInstance().queryWaterBill1(this,userData.getSaruNum(),1,100);
        }
        ev.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                DebugFlag.logBugTracer(groupPosition + "==================" +childPosition + "........................"+id);
                // The cast holds because every child the adapter holds is built by the two
                // GetCollection methods below.
                common children = (common) mAdapter.getChild(groupPosition, childPosition);
                // The isEmpty check runs first, so a null reason never reaches equals and falls
                // through to the toast branch instead.
                if(!TextUtils.isEmpty(children.getReason())&&children.getReason().equals("交易成功")){
                    Intent intent = new Intent(JieSuanActivity.this,BillingDetailsActivity.class);
                    intent.putExtra("order",children.getOrder());
                    // Passes type "2" along with the row's order so the details screen can tell
                    // this caller apart.
                    intent.putExtra("type","2");
                    startActivity(intent);
                }else{
                    UtilDialog.showNormalToast(children.getReason());
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
    }
    // 获取本月收集数据
    private ArrayList<common> GetCollectionCurrentMouth(List<parsing.CurrentMonthBean> data_CurrentMonth) {
        ArrayList<common> co = new ArrayList<common>();
        for (parsing.CurrentMonthBean currentMonth : data_CurrentMonth) {
            common teo = new common();
            teo.setState(currentMonth.getState());
            teo.setReason(currentMonth.getReason());
            teo.setAmt(currentMonth.getAmt());
            teo.setDayOfWeek(currentMonth.getDayOfWeek());
            teo.setIsCurrentMonth(currentMonth.getIsCurrentMonth());
            teo.setTradeTime(currentMonth.getTradeTime());
            teo.setType(currentMonth.getType());
            teo.setOrder(currentMonth.getOrder());
            co.add(teo);
        }
        return co;
    }

    // 获取历史收集数据
    private ArrayList<common> GetCollectionOtherMonth(List<parsing.OtherMonthBean> data_otherMonth) {
        ArrayList<common> co = new ArrayList<common>();

        for (parsing.OtherMonthBean currentMonth : data_otherMonth) {
            common teo = new common();
            teo.setState(currentMonth.getState());
            teo.setAmt(currentMonth.getAmt());
            teo.setReason(currentMonth.getReason());
            teo.setDayOfWeek(currentMonth.getDayOfWeek());
            teo.setIsCurrentMonth(currentMonth.getIsCurrentMonth());
            teo.setTradeTime(currentMonth.getTradeTime());
            teo.setType(currentMonth.getType());
            teo.setOrder(currentMonth.getOrder());
            co.add(teo);
        }

        return co;
    }

    /**
     * 设置绑定
     */
    private void Set() {

        // getCount counts visible flat rows, which equals the number of groups only while all are
        // collapsed; that holds here because Set runs straight after setAdapter, so with two
        // groups it expands indices 0 and 1.
        final int groupCount = ev.getCount(); // 参数值为组项目的数目
        for (int i = 0; i < groupCount; i++) { // 展开组项目显示列表项目
            ev.expandGroup(i);
        }

        // Consuming every group click stops the user from collapsing the groups that were just
        // expanded.
        ev.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() { // 屏蔽本身的点击组事件（onGroupClick）
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        ev.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId is checked before apiId, so a disconnect shows the dialog whichever request it
        // came from.
        if (errorId == 1) {//网络断开
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 8){
            if (object != null) {
                bean = (parsing) object;
                // Group order is fixed: index 0 holds current-month rows and index 1 holds history
                // rows, each labelled by setYue.
                ArrayList<generic> c = new ArrayList<generic>();
                // 本月信息
                List<parsing.CurrentMonthBean> data_CurrentMonth = bean.getCurrentMonth();
                // 历史信息
                List<parsing.OtherMonthBean> data_otherMonth = bean.getOtherMonth();
                // 本月的数据
                generic generic_teo = new generic();
                generic_teo.setYue("本月");
                generic_teo.setC(GetCollectionCurrentMouth(data_CurrentMonth));
                c.add(generic_teo);

                // 历史的数据
                generic generic_one = new generic();
                generic_one.setYue("历史");
                generic_one.setC(GetCollectionOtherMonth(data_otherMonth));
                c.add(generic_one);

                // Each reply builds a fresh adapter that replaces the old one, and Set expands its
                // groups again.
                mAdapter = new JieSuanAdapter(this, c);
                ev.setAdapter(mAdapter);
                Set();
            } else {
                // A null reply for this request means the server could not be reached, so only a
                // toast is shown.
                UtilDialog.showNormalToast("连接服务器失败！");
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
