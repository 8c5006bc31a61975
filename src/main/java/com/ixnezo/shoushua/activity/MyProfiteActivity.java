/*
 * Shows the signed-in account's profit summary: total, yesterday's and today's figures, the
 * current balance, and a per-sale-type list drawn against a scale of five axis labels. The "type"
 * extra picks the AGENT or CUSTOMER view. onCreate binds the views and checks the account sign,
 * then requests profitedetail. The agent and rebate buttons re-request the data for the other
 * type. Each api-37 response replaces mDate, which the list-item and withdraw click handlers read.
 * onRequestStart and onRequestEnd show and dismiss the loading dialog around each request.
 */
package com.ixnezo.shoushua.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.ProfiteListAdapter;
import com.ixnezo.shoushua.data.MyProfiteData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.ixnezo.shoushua.views.NumberBeat;
import com.ixnezo.shoushua.views.RoundRateView;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyProfiteActivity extends BaseActionBarActivity implements HttpEngine.DataListener, View.OnClickListener {
    private ImageView myprofite_return;
    private TextView agent, rebate;
    private String customerType = "";//代理  AGENT  商家   CUSTOMER
    private ProfiteListAdapter adapter;
    private int PAGE_SIZE = 10;
    private int page = 1;
    private String stateType = "0";
    private LoadingDialog dialog;
    private ListView profite_list;
    /**
     * Holds the last api-37 result; it is null until the first response arrives and is replaced on
     * each tab switch.
     */
    private MyProfiteData mDate;
    private TextView myprofite_join_tv;
    private String phone;
    private String type;
    private TextView profite_fenxi;
    private LinearLayout prent_ll;
    //盈利新增饼图
    private RoundRateView lirun_xinzeng1;
    private NumberBeat weiti1, xinzeng, weiti;
    private TextView submit1, submit, zongji, zongji1, profite_zuori;
    private TextView shuzhi1, shuzhi2, shuzhi3, shuzhi4, shuzhi5;

    private LinearLayout success_fail;
    private TextView success_fail1;

    private LinearLayout list_header;


    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofite);
        dialog = new LoadingDialog(this);

        success_fail = (LinearLayout) findViewById(R.id.success_fail);
        success_fail1 = (TextView) findViewById(R.id.success_fail1);
        type = getIntent().getStringExtra("type");
        phone = getIntent().getStringExtra("phone");
        // Any type other than "AGENT" is treated as CUSTOMER. Only agents see the success_fail
        // block, and only customers see success_fail1.
        if (type.equals("AGENT")) {
            customerType = "AGENT";
            success_fail.setVisibility(View.VISIBLE);
            success_fail1.setVisibility(View.GONE);
        } else {
            customerType = "CUSTOMER";
            success_fail.setVisibility(View.GONE);
            success_fail1.setVisibility(View.VISIBLE);
        }
        // 分析按钮
        profite_fenxi = (TextView) findViewById(R.id.profite_fenxi);
        profite_list = (ListView) findViewById(R.id.profite_list);
        shuzhi1 = (TextView) findViewById(R.id.shuzhi1);
        shuzhi2 = (TextView) findViewById(R.id.shuzhi2);
        shuzhi3 = (TextView) findViewById(R.id.shuzhi3);
        shuzhi4 = (TextView) findViewById(R.id.shuzhi4);
        shuzhi5 = (TextView) findViewById(R.id.shuzhi5);
        lirun_xinzeng1 = (RoundRateView) findViewById(R.id.lirun_xinzeng1);
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        Utils.fullScreen(MyProfiteActivity.this, prent_ll, R.color.customer_profite1);
        agent = (TextView) findViewById(R.id.agent);
        rebate = (TextView) findViewById(R.id.rebate);
        myprofite_join_tv = (TextView) findViewById(R.id.myprofite_join_tv);
        profite_zuori = (TextView) findViewById(R.id.myprofite_zuori);
        myprofite_return = (ImageView) findViewById(R.id.myprofite_return);
        myprofite_return.setOnClickListener(this);
        myprofite_join_tv.setOnClickListener(this);
        agent.setOnClickListener(this);
        rebate.setOnClickListener(this);
        profite_fenxi.setOnClickListener(this);

        zongji1 = (TextView) findViewById(R.id.lirun_zongji1);
        weiti1 = (NumberBeat) findViewById(R.id.lirun_weiti1);
        submit1 = (TextView) findViewById(R.id.lirun_submit1);


        submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdraw button does nothing until profit data has arrived.
                if (mDate == null) {
                    return;
                }
                Intent intent = new Intent();
                // The current balance is passed as a string, and this screen closes once the item
                // screen opens.
                intent.putExtra("money", String.valueOf(mDate.getCurrentBalance()));
                intent.putExtra("customerType", customerType);
                intent.setClass(MyProfiteActivity.this, MyProfiteItemActivity.class);
                startActivity(intent);
                finish();
            }
        });


        userData = HandBrushHttpEngine.getInstance().getUserData();
        // If the account sign check fails, the activity closes without registering the item
        // listener or sending any request.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
        } else {
            profite_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MyProfiteActivity.this, MyProfiteDetailsActivity.class);
                    intent.putExtra("type", customerType);
                    // The position indexes mDate's profit list, which is the same list handed to
                    // the adapter, so each row maps to its own sale type.
                    intent.putExtra("saleType", mDate.getProfiteList().get(position).getSaleType());
                    startActivity(intent);
                }
            });
            // The first request sends the raw type extra, while customerType holds the normalised
            // value. The two differ when the extra is neither "AGENT" nor "CUSTOMER".
            HandBrushHttpEngine.getInstance().profitedetail(this, userData.getSaruNum(), type);

        }


    }


    //盈利详情
    @Override
    public void onReceivedData(int apiId, Object result, int returnCode) {
        if (returnCode == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 37 && result != null) {
            mDate = (MyProfiteData) result;
            // Balances are truncated toward zero by the int cast, e.g. 123.9 becomes 123.
            int[] money = new int[mDate.getProfiteList().size()];

            for (int i = 0; i < mDate.getProfiteList().size(); i++) {

                money[i] = (int) mDate.getProfiteList().get(i).getBalance();
            }

            // bubbleSort returns the largest balance, which is scaled by 1.2 for headroom and
            // rounded up. For a maximum of 123: 147.6, then 148, giving labels 29, 58, 87, 116 and
            // 145. The division by 5 happens first, so the top label is 145, not 148.
            double s = bubbleSort(money) * 1.2;
            double s1 = Math.ceil(s);

            int s3 = (int) s1;
            // The top of the scale never falls below 10, so an empty list (max 0) still gives
            // labels 2, 4, 6, 8 and 10.
            if (s3 <= 10) {
                s3 = 10;
            }
            shuzhi1.setText("" + s3 / 5);
            shuzhi2.setText("" + s3 / 5 * 2);
            shuzhi3.setText("" + s3 / 5 * 3);
            shuzhi4.setText("" + s3 / 5 * 4);
            shuzhi5.setText("" + s3 / 5 * 5);

            // bubbleSort runs again on the array it has already sorted, so it logs the same
            // maximum.
            DebugFlag.logBugTracer(bubbleSort(money) + "---" + s3 * 1000 / 5 + "---" + s3 * 1000 / 4 + "---" + s3 * 1000 / 3 + "---" + s3 * 1000 / 2 + "---" + s3 * 1000 / 1 + "---" + s3 * 1000 + "---" + s3 + "====" + s1);

            // Each figure is rounded half-up to two decimals, e.g. 12.345 becomes 12.35.
            double zongjin = BigDecimal.valueOf(mDate.getBalanceAll()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double zuori = BigDecimal.valueOf(mDate.getBalanceYesterday()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double jinri = BigDecimal.valueOf(mDate.getBalanceToday()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            lirun_xinzeng1.showNumberWithAnimation((float) jinri);
            weiti1.showNumberWithAnimation((float) mDate.getCurrentBalance());
            zongji1.setText(zongjin + "");
            profite_zuori.setText(zuori + "");

            // The same s3 used for the axis labels is passed to the adapter along with the rows.
            adapter = new ProfiteListAdapter(this, (ArrayList<MyProfiteData.ProfiteListBean>) mDate.getProfiteList(), s3);
            profite_list.setAdapter(adapter);
            NoCardActivity.setListViewHeightBasedOnChildren(profite_list);
        }

    }

    //冒泡排序
    public int bubbleSort(int[] array) {
        // An empty array returns 0 rather than indexing position -1.
        if (array.length == 0) {
            return 0;
        }
        // Sorts the caller's array ascending in place; after the passes, the last element is the
        // maximum.
        for (int i = 0; i < array.length - 1; i++) {
            for (int j = 0; j < array.length - 1 - i; j++) {
                if (array[j] > array[j + 1]) {
                    int b = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = b;
                }
            }
        }
        return array[array.length - 1];
    }


    @Override
    public void onRequestStart(int i) {
        // While a request runs, a touch outside the loading dialog cannot dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRequestEnd(int i) {
        dialog.dismiss();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.myprofite_return:
                finish();
                break;
            case R.id.agent:
                // customerType changes as soon as a tab is tapped, before the response arrives.
                // The detail and analysis screens opened in between already get the new type.
                customerType = "AGENT";
                agent.setBackground(getResources().getDrawable(R.drawable.myprofite_btn_blueleft));
                rebate.setBackground(null);
                HandBrushHttpEngine.getInstance().profitedetail(this, userData.getSaruNum(), "AGENT");
                break;
            case R.id.rebate:
                customerType = "CUSTOMER";
                rebate.setBackground(getResources().getDrawable(R.drawable.myprofite_btn_blueright));
                agent.setBackground(null);
                HandBrushHttpEngine.getInstance().profitedetail(this, userData.getSaruNum(), "CUSTOMER");
                break;
            case R.id.myprofite_join_tv:
                Intent intent = new Intent(this, MyProfiteDetailsActivity.class);
                intent.putExtra("type", customerType);
                startActivity(intent);
                break;
            // The analysis button opens MyProfite1Activity for the type currently selected.
            case R.id.profite_fenxi: {
                Intent intent2 = new Intent(this, MyProfite1Activity.class);
                intent2.putExtra("type", customerType);
                startActivity(intent2);
            }
            break;
        }
    }


}
