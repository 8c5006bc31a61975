/*
 * Shows the signed-in user's trade-volume summary, with a day list and a month list switched by
 * two tabs. initView first checks the account sign and finishes the screen if it fails; otherwise
 * it binds the views and sends the yeji_trade request for the user's number. The reply, handled in
 * onReceivedData under apiId 116, fills three totals and sets new adapters on both lists. A
 * loading dialog is shown in onRequestStart and dismissed in onRequestEnd for that same id.
 * Tapping a row opens a detail screen that depends on the "type" extra, passing that row's date
 * and whether it came from the day or month list.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.YeJiTradeDayAdapter;
import com.ixnezo.shoushua.adapter.YeJiTradeMonthAdapter;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.data.YeJiTradeData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

/**
 * Registers itself as the click listener for the tabs and the back icon, and as the data listener
 * for the network engine.
 */
public class YeJiTradeActivity extends BaseActionBarActivity implements HttpEngine.DataListener{
    private TextView tv_ri;
    private TextView tv_yue;
    private TextView money_payment;
    private TextView money_zhiying;
    private TextView money_huoban;
    private ListView profite_payment_day_list;
    private ListView profite_payment_month_list;

    private View line_ri;
    private View line_yue;

    private LinearLayout prent_ll;

    private LoadingDialog dialog;
    /**
     * Set only when a 116 reply arrives with a non-null object; both row-click handlers index into
     * it, and the lists have no adapter, and so no rows, until the same reply sets them.
     */
    private YeJiTradeData tradeData;
    private ImageView myprofite_return;
    private String month="0";
    private UserData userData;
    /**
     * Read once from the "type" intent extra; only the value "AGENT" sends row taps to
     * YeJiTradeItemActivity, and any other value sends them to YeJiTradeMyteamActivity.
     */
    private String type;
    private int page=1;
    private int count=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ye_ji_trade);
        initView();
    }
    private void initView() {
        dialog = new LoadingDialog(this);
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // On a failed sign check the screen finishes and the rest of initView is skipped, so no
        // views are bound and no request is sent.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
        } else {
            type = getIntent().getStringExtra("type");

            prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
            Utils.fullScreen(this, prent_ll, R.color.color_f);//沉侵式状态栏
            NoticeUtils.setStatusTextColor(true, this);

            myprofite_return = (ImageView) findViewById(R.id.myprofite_return);
            tv_ri = (TextView) findViewById(R.id.tv_ri);
            line_ri = findViewById(R.id.line_ri);
            tv_yue = (TextView) findViewById(R.id.tv_yue);
            line_yue = findViewById(R.id.line_yue);
            money_payment = (TextView) findViewById(R.id.money_payment);
            money_zhiying = (TextView) findViewById(R.id.money_zhiying);
            money_huoban = (TextView) findViewById(R.id.money_huoban);
            tv_ri.setOnClickListener(this);
            tv_yue.setOnClickListener(this);
            myprofite_return.setOnClickListener(this);
            // The result comes back through onReceivedData, which only acts on apiId 116.
            HandBrushHttpEngine.getInstance().yeji_trade(YeJiTradeActivity.this,userData.getSaruNum());

            //日交易量列表
            profite_payment_day_list = (ListView) findViewById(R.id.profite_payment_day_list);
            //月交易量列表
            profite_payment_month_list = (ListView) findViewById(R.id.profite_payment_month_list);
            // position is used directly as an index into getDayTran(), so the day adapter's row
            // order must match that list.
            profite_payment_day_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (type.equals("AGENT")){
                        Intent intent=new Intent(YeJiTradeActivity.this,YeJiTradeItemActivity.class);
                        intent.putExtra("saruLruid",userData.getSaruNum());
                        // The row's date goes in the "month" extra even for a day row; the "type"
                        // extra tells the next screen whether it is a day or a month.
                        intent.putExtra("month", tradeData.getDayTran().get(position).getDayTime());
                        intent.putExtra("type","day");
                        startActivity(intent);
                    }else {
                        Intent intent=new Intent(YeJiTradeActivity.this,YeJiTradeMyteamActivity.class);
                        intent.putExtra("type", "day");
                        intent.putExtra("saruLruid",userData.getSaruNum());
                        intent.putExtra("month",tradeData.getDayTran().get(position).getDayTime());
                        // Passing "0" makes YeJiTradeMyteamActivity request personal trade data
                        // instead of team data.
                        intent.putExtra("AGENT","0");//个人日交易量
                        startActivity(intent);
                    }



                }
            });
            // Works like the day-list handler but indexes into getMonthTran() and sends "month" as
            // the type.
            profite_payment_month_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (type.equals("AGENT")) {
                        Intent intent = new Intent(YeJiTradeActivity.this, YeJiTradeItemActivity.class);
                        intent.putExtra("saruLruid", userData.getSaruNum());
                        intent.putExtra("month", tradeData.getMonthTran().get(position).getDayTime());
                        intent.putExtra("type", "month");
                        startActivity(intent);
                    }else {
                        Intent intent=new Intent(YeJiTradeActivity.this,YeJiTradeMyteamActivity.class);
                        intent.putExtra("type", "month");
                        intent.putExtra("saruLruid",userData.getSaruNum());
                        intent.putExtra("month",tradeData.getMonthTran().get(position).getDayTime());
                        intent.putExtra("AGENT","0");//个人月交易量
                        startActivity(intent);
                    }
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        // The base class gets the click first; this switch then handles only the back icon and the
        // two tabs.
        super.onClick(v);
        switch (v.getId()){
            case R.id.myprofite_return:
                finish();
                break;
            // Selecting the day tab, for example, turns its text blue and shows its underline and
            // the day list, while the month tab turns grey and its underline and list are hidden;
            // the state before the first tap comes from the layout.
            case R.id.tv_ri:
                tv_ri.setTextColor(Color.parseColor("#32a8fc"));
                tv_yue.setTextColor(Color.parseColor("#4b4b4b"));
                line_ri.setVisibility(View.VISIBLE);
                line_yue.setVisibility(View.GONE);
                profite_payment_day_list.setVisibility(View.VISIBLE);
                profite_payment_month_list.setVisibility(View.GONE);
                break;
            case R.id.tv_yue:
                tv_ri.setTextColor(Color.parseColor("#4b4b4b"));
                tv_yue.setTextColor(Color.parseColor("#32a8fc"));
                line_ri.setVisibility(View.GONE);
                line_yue.setVisibility(View.VISIBLE);
                profite_payment_day_list.setVisibility(View.GONE);
                profite_payment_month_list.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // Only errorId 1 is treated as a network failure; any other value goes on to the switch
        // and uses the object.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            return;
        } else {
            switch (apiId) {
                case 116:
                    // A null object leaves the totals and lists as they were.
                    if (object != null) {
                        tradeData= (YeJiTradeData) object;
                        money_payment.setText(Utils.formatDouble4(tradeData.getMonthVolume()));
                        money_zhiying.setText(Utils.formatDouble4(tradeData.getMyMonthVolume()));
                        money_huoban.setText(Utils.formatDouble4(tradeData.getOtherMonthVolume()));

                        // Each reply creates fresh adapters, so a later reply fully replaces the
                        // rows shown before.
                        profite_payment_day_list.setAdapter(new YeJiTradeDayAdapter(this,tradeData));
                        profite_payment_month_list.setAdapter(new YeJiTradeMonthAdapter(this,tradeData));
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onRequestStart(int apiId) {
        switch (apiId) {
            case 116:
                // Touching outside cannot dismiss the dialog, so it stays up until onRequestEnd
                // dismisses it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;

        }
    }

    @Override
    public void onRequestEnd(int apiId) {
        switch (apiId) {
            case 116:
                dialog.dismiss();
                break;

        }
    }
}
