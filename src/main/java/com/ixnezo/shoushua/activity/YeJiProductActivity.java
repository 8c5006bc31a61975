/*
 * Shows a product performance summary for the signed-in account and lets the user drill into day
 * or month entries. initView checks the account sign and reads the "type" extra. It then wires the
 * views and sends one yeji_product request keyed by the user's SaruNum. onRequestStart and
 * onRequestEnd show and hide a loading dialog around responses tagged apiId 120, and
 * onReceivedData fills the totals and both lists from the returned YeJiProductData. A list tap
 * opens YeJiProductItemActivity when type is "AGENT", otherwise YeJiProductMyTeamActivity with
 * AGENT set to "0".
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
import com.ixnezo.shoushua.adapter.YeJiProductDayAdapter;
import com.ixnezo.shoushua.adapter.YeJiProductMonthAdapter;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.data.YeJiProductData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

/**
 * 产品业绩
 */
public class YeJiProductActivity extends BaseActionBarActivity implements HttpEngine.DataListener {

    private ImageView myprofite_return;
    private ListView profite_product_list;
    private ListView profite_product_month_list;
    private TextView product_benyue, product_benren, product_huoban, product_huoban_count, product_benren_count, product_count;
    private LinearLayout prent_ll;
    private UserData userData;
    private TextView tv_ri, tv_yue;
    private View line_ri, line_yue;
    /**
     * Holds the latest response. The item click handlers index its day and month lists by row
     * position, and the lists only get adapters in the same step that assigns it.
     */
    private YeJiProductData data;
    private LoadingDialog dialog;
    private LinearLayout agent_ll, customer_ll;
    private TextView customer_benyue;
    private String month = "0";
    /**
     * Taken from the "type" extra. "AGENT" selects the agent summary block and the item-list
     * drill-down; any other value selects the customer block and the team-list drill-down.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ye_ji_product);
        initView();
    }

    private void initView() {
        dialog = new LoadingDialog(this);
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // When the account check fails the activity closes before any view is wired or request
        // sent. The return stops the rest of initView from running after finish().
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }
        type = getIntent().getStringExtra("type");

        prent_ll = findViewById(R.id.prent_ll);
        Utils.fullScreen(this, prent_ll, R.color.color_f);
        NoticeUtils.setStatusTextColor(true, this);
        myprofite_return = findViewById(R.id.myprofite_return);
        tv_ri = findViewById(R.id.tv_ri);
        line_ri = findViewById(R.id.line_ri);
        tv_yue = findViewById(R.id.tv_yue);
        line_yue = findViewById(R.id.line_yue);

        product_benyue = findViewById(R.id.product_benyue);
        product_benren = findViewById(R.id.product_benren);
        product_huoban = findViewById(R.id.product_huoban);


        product_huoban_count = findViewById(R.id.product_huoban_count);
        product_benren_count = findViewById(R.id.product_benren_count);
        product_count = findViewById(R.id.product_count);

        myprofite_return.setOnClickListener(this);
        tv_ri.setOnClickListener(this);
        tv_yue.setOnClickListener(this);
        profite_product_list = findViewById(R.id.profite_product_list);
        profite_product_month_list = findViewById(R.id.profite_product_month_list);
        agent_ll = findViewById(R.id.agent_ll);
        customer_benyue = findViewById(R.id.customer_benyue);
        customer_ll = findViewById(R.id.customer_ll);

        // Sent after every view is found, so the callback has its TextViews and ListViews to fill.
        // The result comes back through onReceivedData on this listener.
        HandBrushHttpEngine.getInstance().yeji_product(this, userData.getSaruNum());

        profite_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Agent rows open the item list for the tapped date. The row's getDayTime is
                // passed as "month" and "day" as type, so the next screen sends its day request.
                if (type.equals("AGENT")) {
                    Intent intent = new Intent(YeJiProductActivity.this, YeJiProductItemActivity.class);
                    intent.putExtra("saruLruid", userData.getSaruNum());
                    intent.putExtra("month", data.getDayTran().get(i).getDayTime());
                    intent.putExtra("type", "day");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(YeJiProductActivity.this, YeJiProductMyTeamActivity.class);
                    intent.putExtra("type", "day");
                    intent.putExtra("saruLruid", userData.getSaruNum());
                    intent.putExtra("month", data.getDayTran().get(i).getDayTime());
                    intent.putExtra("AGENT", "0");
                    startActivity(intent);
                }
            }
        });

        profite_product_month_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the same branching as the day list, but reads getMonthTran at the tapped
                // position and passes "month" as type.
                if (type.equals("AGENT")) {
                    Intent intent = new Intent(YeJiProductActivity.this, YeJiProductItemActivity.class);
                    intent.putExtra("saruLruid", userData.getSaruNum());
                    intent.putExtra("month", data.getMonthTran().get(i).getDayTime());
                    intent.putExtra("type", "month");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(YeJiProductActivity.this, YeJiProductMyTeamActivity.class);
                    intent.putExtra("type", "month");
                    intent.putExtra("saruLruid", userData.getSaruNum());
                    intent.putExtra("month",  data.getMonthTran().get(i).getDayTime());
                    intent.putExtra("AGENT", "0");
                    startActivity(intent);
                }
            }
        });
        // Only one of the two summary blocks is made visible, chosen by the same type test used
        // for row taps.
        if (type.equals("AGENT")) {
            agent_ll.setVisibility(View.VISIBLE);
        } else {
            customer_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the back button and the day/month tabs. A tab changes only the text colours, the
     * underline and which list is shown; it sends no new request.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.myprofite_return:
                finish();
                break;
            case R.id.tv_ri:
                tv_ri.setTextColor(Color.parseColor("#32a8fc"));
                tv_yue.setTextColor(Color.parseColor("#4b4b4b"));
                line_ri.setVisibility(View.VISIBLE);
                line_yue.setVisibility(View.GONE);
                profite_product_list.setVisibility(View.VISIBLE);
                profite_product_month_list.setVisibility(View.GONE);
                break;
            case R.id.tv_yue:
                tv_ri.setTextColor(Color.parseColor("#4b4b4b"));
                tv_yue.setTextColor(Color.parseColor("#32a8fc"));
                line_ri.setVisibility(View.GONE);
                line_yue.setVisibility(View.VISIBLE);
                profite_product_list.setVisibility(View.GONE);
                profite_product_month_list.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * When errorId is 1, only the network-lost dialog is shown and the data is ignored. An apiId
     * 120 response fills the screen, and a null object leaves the screen as it is.
     */
    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 120) {
            if (object == null) return;
            data = (YeJiProductData) object;
            // getAvtice is written to both the agent and the customer month fields, so whichever
            // block is visible shows it.
            product_benyue.setText(String.valueOf(data.getAvtice()));
            // Volumes are cast to int, which drops any fraction: 1234.9 shows as 1234.
            product_benren.setText(String.valueOf((int)data.getMyMonthVolume()));
            product_huoban.setText(String.valueOf((int)data.getOtherMonthVolume()));
            customer_benyue.setText(String.valueOf(data.getAvtice()));
            product_huoban_count.setText(String.valueOf(data.getOtherCumulativeActive()));
            product_benren_count.setText(String.valueOf(data.getMyCumulativeActive()));
            product_count.setText(String.valueOf(data.getAllCumulativeActive()));
            // Both adapters get the same data object, and the selected tab decides which list is
            // visible.
            profite_product_list.setAdapter(new YeJiProductDayAdapter(this, data));
            profite_product_month_list.setAdapter(new YeJiProductMonthAdapter(this, data));
        }
    }


    /**
     * The dialog cannot be closed by an outside touch. It is shown only for apiId 120, which
     * matches the dismiss in onRequestEnd.
     */
    @Override
    public void onRequestStart(int apiId) {
        if (apiId == 120) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onRequestEnd(int apiId) {
        if (apiId == 120) {
            dialog.dismiss();
        }
    }
}
