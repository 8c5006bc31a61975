/*
 * Lists the members behind one account for a day or a month and opens the detail screen for a
 * tapped member. The AGENT extra picks the request family: "0" uses the plain product day/month
 * requests, and anything else uses the my-team day/month ones. Within each family, type "day" or
 * not chooses between day and month. Responses tagged apiId 121 to 124 are stored in tradeDayData
 * and bound with YeJiProductCustomerAdapter.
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
import com.ixnezo.shoushua.adapter.YeJiProductCustomerAdapter;
import com.ixnezo.shoushua.data.YeJiProductDayData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

/**
 * 团队产品业绩列表
 */
public class YeJiProductMyTeamActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    private ImageView return_btn;
    private String saruLruid, month, type, AGENT;
    private ListView yeji_trade_myteam_list;
    private TextView yeji_trade_myteam_date;
    private LinearLayout prent_ll;
    private YeJiProductDayData tradeDayData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ye_ji_product_my_team);
        initView();
    }

    private void initView() {

        prent_ll = findViewById(R.id.prent_ll);
        return_btn = findViewById(R.id.return_btn);
        yeji_trade_myteam_date = findViewById(R.id.yeji_trade_myteam_date);
        yeji_trade_myteam_list = findViewById(R.id.yeji_trade_myteam_list);

        Utils.fullScreen(this, prent_ll, R.color.color_f);
        NoticeUtils.setStatusTextColor(true, this);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Extras are read after the views are wired, since only the request choice and the header
        // depend on them.
        month = getIntent().getStringExtra("month");
        saruLruid = getIntent().getStringExtra("saruLruid");
        type = getIntent().getStringExtra("type");
        AGENT = getIntent().getStringExtra("AGENT");
        yeji_trade_myteam_date.setText(month);
        // YeJiProductActivity passes "0" and YeJiProductItemActivity passes "1"; any value other
        // than "0" takes the my-team branch.
        if (AGENT.equals("0")) {
            if (type.equals("day")) {
                HandBrushHttpEngine.getInstance().yeji_product_day(this, saruLruid, month);
            } else {
                HandBrushHttpEngine.getInstance().yeji_product_month(this, saruLruid, month);
            }
        } else {
            if (type.equals("day")) {
                HandBrushHttpEngine.getInstance().yeji_product_myteam_day(this, saruLruid, month);
            } else {
                HandBrushHttpEngine.getInstance().yeji_product_myteam_month(this, saruLruid, month);
            }
        }
        yeji_trade_myteam_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each tap looks up the member at the tapped position in the getProctList of the
                // last response received.
                Intent intent = new Intent(YeJiProductMyTeamActivity.this, YeJiProductDetailsActivity.class);
                intent.putExtra("type", type);
                // The tapped member becomes the subject of the details screen, and this screen's
                // own saruLruid is forwarded as loginLruid.
                intent.putExtra("saruLruid", tradeDayData.getProctList().get(i).getSaruLruid());
                intent.putExtra("loginLruid", saruLruid);
                intent.putExtra("month", month);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // A network error only shows the dialog. All four success branches bind the list the same
        // way, and a null object returns without changing it.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 123) {
            if (object == null) return;
            tradeDayData = (YeJiProductDayData) object;
            yeji_trade_myteam_list.setAdapter(new YeJiProductCustomerAdapter(this, tradeDayData));
        } else if (apiId == 124) {
            if (object == null) return;
            tradeDayData = (YeJiProductDayData) object;
            yeji_trade_myteam_list.setAdapter(new YeJiProductCustomerAdapter(this, tradeDayData));
        } else if (apiId == 121) {
            if (object == null) return;
            tradeDayData = (YeJiProductDayData) object;
            yeji_trade_myteam_list.setAdapter(new YeJiProductCustomerAdapter(this, tradeDayData));
        } else if (apiId == 122) {
            if (object == null) return;
            tradeDayData = (YeJiProductDayData) object;
            yeji_trade_myteam_list.setAdapter(new YeJiProductCustomerAdapter(this, tradeDayData));
        }
    }

    /**
     * No loading dialog is shown for these requests.
     */
    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }
}
