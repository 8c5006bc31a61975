/*
 * Shows the help screen for one billing record. onCreate reads a parcelable BillingDetails and a
 * type string from the launching Intent and fills the summary text views, while initView wires the
 * click listeners and asks HandBrushHttpEngine for the help question list, with this activity as
 * listener. The list arrives in onReceivedData, which stores it in helpData and binds it to the
 * ListView through CustomerHelpAdapter. Tapping an item sends that entry's question and answer to
 * CustomerHelpssActivity. onClick either finishes, forwards the record's type, time, money and
 * reason to CustomerHelpActivity, or switches between the list and the problem panel.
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
import com.ixnezo.shoushua.adapter.CustomerHelpAdapter;
import com.ixnezo.shoushua.data.BillingDetails;
import com.ixnezo.shoushua.data.HelpData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class CustomerHelpsActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener {
    private TextView helps_type,helps_money,helps_time,helps_state,helps_order,helps_name,helps_phone,helps_problem_tv;

    private LinearLayout helps_phone_ll,helps_problem_ll,helps_problem_lls;
    private ListView helps_listview;
    private CustomerHelpAdapter mAdapter;
    private BillingDetails billingDetails;
    private String type;

    private LinearLayout prent_ll;
    private ImageView return_btn;
    /**
     * Set only by onReceivedData, and item clicks index into it, so it stays null until the list
     * loads; no adapter is set before then, so there are no items to tap.
     */
    private ArrayList<HelpData> helpData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_helps);
        // initView must run first because the setText calls below use the views it looks up; it
        // also starts the network request, so the response can arrive any time after this.
        initView();
        //获取传过来的数据
        billingDetails = (BillingDetails) getIntent().getParcelableExtra("billingDetails");
          // Shown as-is here and later forwarded to CustomerHelpActivity under the same "type"
          // key.
          type = getIntent().getStringExtra("type");
        //给已经获取到的数据赋值
        helps_type.setText(type);
        helps_money.setText(billingDetails.getBcconMoney());
        helps_time.setText(billingDetails.getCreateTime());
        helps_state.setText(billingDetails.getReason());
        helps_order.setText(billingDetails.getOrder());
        helps_name.setText(billingDetails.getSaruName());
        helps_phone.setText(billingDetails.getPhone());
    }

    private void initView() {
        //获取界面中用到的控件
        helps_type = (TextView) findViewById(R.id.helps_type);
        helps_money = (TextView) findViewById(R.id.helps_money);
        helps_time = (TextView) findViewById(R.id.helps_time);
        helps_state = (TextView) findViewById(R.id.helps_state);
        helps_phone_ll = (LinearLayout) findViewById(R.id.helps_phone_ll);

        helps_order = (TextView) findViewById(R.id.helps_order);
        helps_name = (TextView) findViewById(R.id.helps_name);
        helps_phone = (TextView) findViewById(R.id.helps_phone);
        helps_problem_ll = (LinearLayout) findViewById(R.id.helps_problem_ll);
        helps_phone_ll.setOnClickListener(this);
        helps_problem_ll.setOnClickListener(this);
        helps_problem_lls = (LinearLayout) findViewById(R.id.helps_problem_lls);
        helps_problem_lls.setOnClickListener(this);
        //给listview各个item设置点击监听
        helps_listview = (ListView) findViewById(R.id.helps_listview);
        helps_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // position maps straight into helpData because the adapter was built on that same
                // list in onReceivedData.
                intent.putExtra("help1",helpData.get(position).getQaQuestion());
                intent.putExtra("help2",helpData.get(position).getQaAnswer());
                intent.setClass(CustomerHelpsActivity.this, CustomerHelpssActivity.class);
                startActivity(intent);
            }
        });
        // The request runs asynchronously and its result comes back through onReceivedData on this
        // listener.
        HandBrushHttpEngine.getInstance().customerHelp(this);

        prent_ll=(LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        return_btn=(ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        // The base class gets every click first; only the ids below add behaviour here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.helps_phone_ll:
                // Only type, time, money and reason are forwarded; order, name and phone stay on
                // this screen.
                Intent intent=new Intent();
                intent.putExtra("type",type);
                intent.putExtra("time",billingDetails.getCreateTime());
                intent.putExtra("money",billingDetails.getBcconMoney());
                intent.putExtra("state",billingDetails.getReason());
                intent.setClass(CustomerHelpsActivity.this, CustomerHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.helps_problem_ll:

                // Opening the problem panel hides both the list and its own trigger row, and the
                // helps_problem_lls case reverses all three, so only one of the two states shows
                // at a time.
                helps_listview.setVisibility(View.GONE);
                helps_problem_ll.setVisibility(View.GONE);
                helps_problem_lls.setVisibility(View.VISIBLE);
                break;
            case R.id.helps_problem_lls:
                helps_problem_lls.setVisibility(View.GONE);
                helps_problem_ll.setVisibility(View.VISIBLE);
                helps_listview.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 is checked before apiId, so on that error the disconnect dialog shows and no
        // data is bound.
        if(errorId==1){
            UtilDialog.showNetDisconnectDialog();
        }else if(apiId==65){
            // A null result with no error only shows a toast; helpData and the current adapter
            // keep their earlier values.
            if(object!=null){
                // The unchecked cast relies on the engine returning an ArrayList of HelpData for
                // api id 65.
                helpData = (ArrayList<HelpData>) object;
                // Each successful response builds a new adapter that replaces any earlier one.
                mAdapter=new CustomerHelpAdapter(this,helpData);
                helps_listview.setAdapter(mAdapter);
            }else{
                UtilDialog.showNormalToast("连接服务器失败！");
            }
        }
    }

    /**
     * Left empty, so no loading indicator is shown while the request runs.
     */
    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }
}
