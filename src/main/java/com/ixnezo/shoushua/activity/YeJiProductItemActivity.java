/*
 * Shows the product entries of one account for a single day or month, together with two summary
 * figures. The caller passes month (shown as the header), saruLruid and type. initView sends the
 * day or month request to match. onReceivedData stores the YeJiProductDayData in listDate, fills
 * the two figures and binds the list. Tapping an entry whose getMyTeam is "1" opens
 * YeJiProductMyTeamActivity with AGENT "1"; other entries do nothing.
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
import com.ixnezo.shoushua.adapter.YeJiProductItemAdapter;
import com.ixnezo.shoushua.data.YeJiProductDayData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

/**
 * 按日或按月的产品业绩列表
 */
public class YeJiProductItemActivity extends BaseActionBarActivity implements HttpEngine.DataListener {

    private ImageView return_btn;
    private TextView product_details_data, product_details_zhiying, product_details_huoban;

    private String saruLruid, month, type;

    private ListView profite_product_details_list;
    /**
     * Set on each response and read by the click handler to find the tapped row's getMyTeam flag.
     */
    private YeJiProductDayData listDate;
    private LinearLayout prent_ll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ye_ji_product_item);
        initView();
    }

    private void initView() {
        month = getIntent().getStringExtra("month");
        saruLruid = getIntent().getStringExtra("saruLruid");
        type = getIntent().getStringExtra("type");
        product_details_data = findViewById(R.id.product_details_data);
        product_details_zhiying = findViewById(R.id.product_details_zhiying);
        product_details_huoban = findViewById(R.id.product_details_huoban);
        // The month extra is shown as the header before any data arrives.
        product_details_data.setText(month);
        prent_ll = findViewById(R.id.prent_ll);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        profite_product_details_list = (ListView) findViewById(R.id.profite_product_details_list);

        Utils.fullScreen(this, prent_ll, R.color.color_f);

        NoticeUtils.setStatusTextColor(true, this);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        profite_product_details_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only rows flagged "1" lead further. The intent carries this screen's own
                // saruLruid, month and type, not values from the row.
                if (listDate.getProctList().get(i).getMyTeam().equals("1")) {
                    Intent intent = new Intent(YeJiProductItemActivity.this, YeJiProductMyTeamActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("saruLruid", saruLruid);
                    intent.putExtra("month", month);
                    intent.putExtra("AGENT", "1");
                    startActivity(intent);
                }
            }
        });
        // Any type other than "day" takes the month request, which answers with apiId 122.
        if (type.equals("day")) {
            HandBrushHttpEngine.getInstance().yeji_product_day(this, saruLruid, month);
        } else {
            HandBrushHttpEngine.getInstance().yeji_product_month(this, saruLruid, month);
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 121) {
            if (object == null) return;
            listDate = (YeJiProductDayData) object;
            // For apiId 121 the two figures come from the day team-activity counts.
            product_details_zhiying.setText(String.valueOf(listDate.getMyDayTeamAct()));
            product_details_huoban.setText(String.valueOf(listDate.getOtherDayTeamAct()));
            profite_product_details_list.setAdapter(new YeJiProductItemAdapter(this, listDate));
        } else if (apiId == 122) {
            if (object == null) return;
            listDate = (YeJiProductDayData) object;
            // For apiId 122 the figures are month volumes, cast to int, so 88.6 shows as 88.
            product_details_zhiying.setText(String.valueOf((int)listDate.getMyMonthVolume()));
            product_details_huoban.setText(String.valueOf((int)listDate.getOtherMonthVolume()));
            profite_product_details_list.setAdapter(new YeJiProductItemAdapter(this, listDate));
        }
    }

    /**
     * No loading indicator is shown for these requests.
     */
    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }
}
