/*
 * Lists the trade records for one date, chosen by the "AGENT" and "type" intent extras. AGENT "0"
 * (personal) requests yeji_trade_day or yeji_trade_month; any other value requests yeji_myteam_day
 * or yeji_myteam_month, with type "day" choosing the daily call each time. onReceivedData picks
 * the adapter by reply id: 118 gives a YeJiTradeDayData shown with YeJiTradeMyTeamAdapter, 119
 * gives a YeJiTradeData shown with YeJiTradeMyTeamMonthAdapter, and both 116 and 117 give a
 * YeJiTradeDayData shown with YeJiTradeCustomerAdapter. Each reply replaces the list's adapter,
 * and the request callbacks do nothing.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.YeJiTradeCustomerAdapter;
import com.ixnezo.shoushua.adapter.YeJiTradeMyTeamAdapter;
import com.ixnezo.shoushua.adapter.YeJiTradeMyTeamMonthAdapter;
import com.ixnezo.shoushua.data.YeJiTradeData;
import com.ixnezo.shoushua.data.YeJiTradeDayData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

public class YeJiTradeMyteamActivity extends BaseActionBarActivity implements HttpEngine.DataListener{

    private LinearLayout prent_ll;
    private ImageView return_btn;
    private TextView yeji_trade_myteam_date;
    private ListView yeji_trade_myteam_list;
    private String month;//传进来的日期
    private String saruLruid;
    /**
     * Holds only 119 replies, which come as a different type from the other three ids.
     */
    private YeJiTradeData yeJiTradeData;
    private YeJiTradeDayData tradeDayData;
    private String type;//值等于day表示按日查询，等于month表示按月查询
    private String AGENT;//0表示个人交易量,1表示我的团队交易量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ye_ji_trade_myteam);
        initView();
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // Only errorId 1 is treated as a network failure; any other value goes on to the switch.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            return;
        } else {
            switch (apiId) {
                case 118:
                    if (object != null) {
                        tradeDayData= (YeJiTradeDayData) object;
                        // A null object in any branch leaves the current adapter in place.
                        yeji_trade_myteam_list.setAdapter(new YeJiTradeMyTeamAdapter(this,tradeDayData));
                    }
                    break;
                case 119:
                    if (object != null) {
                        yeJiTradeData = (YeJiTradeData) object;
                        yeji_trade_myteam_list.setAdapter(new YeJiTradeMyTeamMonthAdapter(this,yeJiTradeData));
                    }
                    break;
                case 116:
                    if (object != null) {
                        tradeDayData= (YeJiTradeDayData) object;
                        yeji_trade_myteam_list.setAdapter(new YeJiTradeCustomerAdapter(this,tradeDayData));
                    }
                    break;
                case 117:
                    if (object != null) {
                        tradeDayData= (YeJiTradeDayData) object;
                        yeji_trade_myteam_list.setAdapter(new YeJiTradeCustomerAdapter(this,tradeDayData));
                    }
                    break;
                default:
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
    private void initView() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        return_btn = (ImageView) findViewById(R.id.return_btn);

        yeji_trade_myteam_date = (TextView) findViewById(R.id.yeji_trade_myteam_date);
        yeji_trade_myteam_list = (ListView) findViewById(R.id.yeji_trade_myteam_list);
        Utils.fullScreen(this, prent_ll, R.color.color_f);//沉侵式状态栏
        NoticeUtils.setStatusTextColor(true, this);

        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extras are read after the views and back button are set up but before the request,
        // because the request and the date label both need them.
        month=getIntent().getStringExtra("month");
        saruLruid=getIntent().getStringExtra("saruLruid");
        type=getIntent().getStringExtra("type");
        AGENT=getIntent().getStringExtra("AGENT");
        yeji_trade_myteam_date.setText(month);
        // Only the exact string "0" selects the personal requests; the callers in this code pass
        // "0" from the summary screen and "1" from the detail screen.
        if (AGENT.equals("0")){//个人交易量
            if (type.equals("day")){
                HandBrushHttpEngine.getInstance().yeji_trade_day(YeJiTradeMyteamActivity.this,saruLruid,month);
            }else {
                HandBrushHttpEngine.getInstance().yeji_trade_month(YeJiTradeMyteamActivity.this,saruLruid,month);
            }
        }else {//从我的团队跳转过来,加载数据
            if (type.equals("day")) {
                HandBrushHttpEngine.getInstance().yeji_myteam_day(YeJiTradeMyteamActivity.this, saruLruid, month);
            } else {
                HandBrushHttpEngine.getInstance().yeji_myteam_month(YeJiTradeMyteamActivity.this, saruLruid, month);
            }
        }
    }
}
