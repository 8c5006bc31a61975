/*
 * Shows the detail for one day or month picked on the summary screen, using the "month",
 * "saruLruid" and "type" intent extras. After the account sign check passes, it sends the daily
 * request when type is "day" and the monthly request otherwise. Replies under apiId 116 and 117
 * are handled the same way: two totals and a list adapter are filled from a YeJiTradeDayData.
 * Tapping a row whose getMyTeam() value is "1" opens YeJiTradeMyteamActivity with AGENT "1", which
 * shows team data for the same date and period. No loading dialog is used, because both request
 * callbacks are empty.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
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
import com.ixnezo.shoushua.adapter.YeJiTradeItemAdapter;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.data.YeJiTradeDayData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

public class YeJiTradeItemActivity extends BaseActionBarActivity implements HttpEngine.DataListener{

    private LinearLayout prent_ll;
    private ImageView return_btn;

    private TextView payment_item_data;
    private TextView payment_item_zhiying;
    private TextView payment_item_huoban;

    private ListView profite_payment_item_list;

    private UserData mUserData;
    private String month;//传进来的日期
    private String saruLruid;
    /**
     * Set only by a 116 or 117 reply; the row-click handler reads it, and rows exist only after
     * that reply sets the adapter.
     */
    private YeJiTradeDayData tradeDayData;
    private String type;//判断是按天还是按月查询
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ye_ji_trade_item);
        initView();
    }
    private void initView() {
        mUserData = HandBrushHttpEngine.getInstance().getUserData();
        // If the sign check fails, the screen finishes without reading extras or sending a
        // request.
        if (!HandBrushUtil.checkAccountSign(this, mUserData)) {
            finish();
        }else {
            month=getIntent().getStringExtra("month");
            saruLruid=getIntent().getStringExtra("saruLruid");
            type=getIntent().getStringExtra("type");
            prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
            return_btn = (ImageView) findViewById(R.id.return_btn);

            payment_item_data = (TextView) findViewById(R.id.payment_item_data);
            payment_item_zhiying = (TextView) findViewById(R.id.payment_item_zhiying);
            payment_item_huoban = (TextView) findViewById(R.id.payment_item_huoban);
            // The date string is shown exactly as the calling screen passed it, with no
            // reformatting.
            payment_item_data.setText(month);
            Utils.fullScreen(this, prent_ll, R.color.color_f);//沉侵式状态栏
            NoticeUtils.setStatusTextColor(true, this);

            return_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            profite_payment_item_list= (ListView) findViewById(R.id.profite_payment_item_list);
            profite_payment_item_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows whose getMyTeam() is anything other than "1" do nothing when tapped;
                    // position is used directly as an index into getListTeam().
                    if (tradeDayData.getListTeam().get(position).getMyTeam().equals("1")){//值为1时跳转到我的团队界面
                        Intent intent = new Intent(YeJiTradeItemActivity.this, YeJiTradeMyteamActivity.class);
                        // The day or month type is passed on unchanged, so the team screen queries
                        // the same period as this one.
                        intent.putExtra("type", type);
                        intent.putExtra("saruLruid",saruLruid);
                        intent.putExtra("month", month);
                        intent.putExtra("AGENT","1");//我的团队交易量
                        startActivity(intent);
                    }

                }
            });
            // Any type other than "day", including a missing or misspelled "month", takes the
            // monthly branch.
            if (type.equals("day")){
                HandBrushHttpEngine.getInstance().yeji_trade_day(YeJiTradeItemActivity.this,saruLruid,month);
            }else {
                HandBrushHttpEngine.getInstance().yeji_trade_month(YeJiTradeItemActivity.this,saruLruid,month);
            }

        }
    }
    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            return;
        } else {
            switch (apiId) {
                // The 116 and 117 branches are identical, so the day and month replies update the
                // screen the same way.
                case 116:
                    if (object != null) {
                        tradeDayData= (YeJiTradeDayData) object;
                        // Only the two split totals are filled here; the date view keeps the value
                        // set in initView.
                        payment_item_zhiying.setText(Utils.formatDouble4(tradeDayData.getMyMonthVolume()));
                        payment_item_huoban.setText(Utils.formatDouble4(tradeDayData.getOtherMonthVolume()));
                        profite_payment_item_list.setAdapter(new YeJiTradeItemAdapter(this,tradeDayData));
                    }
                    break;
                case 117:
                    if (object != null) {
                        tradeDayData= (YeJiTradeDayData) object;
                        payment_item_zhiying.setText(Utils.formatDouble4(tradeDayData.getMyMonthVolume()));
                        payment_item_huoban.setText(Utils.formatDouble4(tradeDayData.getOtherMonthVolume()));
                        profite_payment_item_list.setAdapter(new YeJiTradeItemAdapter(this,tradeDayData));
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
}
