/*
 * Shows the outcome of one payment from the extras it is started with: amount, order, payment type
 * and an optional failure message. A non-empty message switches the screen to the failed layout
 * and sets state to "1"; otherwise it shows success and sets state "2". It also sends two
 * requests, a fee query for the payment type and a level-rate query, whose replies come back
 * through onReceivedData keyed by apiId. The detail button reads state to choose between opening
 * billing details and dialing the service phone. The users's renMark decides whether the
 * account-auth panel is shown.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.CashFeeData;
import com.ixnezo.shoushua.data.LeverUpdate;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Lirun_TishiActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener {
    private TextView pay_detail_state_tv;
    private ImageView return_btn;
    private TextView pay_detail_money;
    private TextView pay_detail_money1;
    private LinearLayout pay_detail_money_ll;
    private TextView pay_detail_order;
    private TextView pay_detail_type;
    private TextView pay_detail_fee;
    private TextView pay_detail_time;
    private TextView pay_detail_bill;
    private TextView pay_detail_return;
    private ImageView pay_detail_state_img;
    private LinearLayout pay_detail_bill_ll;
    private String money;
    private String order;
    private String type;
    private String fee;
    private Button tips_submit;
    private LinearLayout tips_ll;
    /**
     * The initial empty string is replaced by getStringExtra, which may yield null;
     * TextUtils.isEmpty treats both the same way.
     */
    private String message = "";
    private UserData userData;
    /**
     * Holds "1" for failure or "2" for success; initView sets it and onClick reads it.
     */
    private String state;
    private LinearLayout prent_ll;
    //费率本地保存
    private LeverUpdate leverUpdate;
    private int save;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lirun__tishi);
        initView();
    }

    private void initView() {
        userData = HandBrushHttpEngine.getInstance().getUserData();

        // If the sign check fails the screen closes before any view is bound or any request is
        // sent.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }else {
            prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
            fullScreen(this,prent_ll);
            NoticeUtils.setStatusTextColor(true,this);
            return_btn = (ImageView) findViewById(R.id.return_btn);
            return_btn.setOnClickListener(this);

            pay_detail_state_img = (ImageView) findViewById(R.id.pay_detail_state_img);
            pay_detail_state_tv = (TextView) findViewById(R.id.pay_detail_state_tv);
            pay_detail_money = (TextView) findViewById(R.id.pay_detail_money);
            pay_detail_money1 = (TextView) findViewById(R.id.pay_detail_money1);
            pay_detail_order = (TextView) findViewById(R.id.pay_detail_order);
            pay_detail_type = (TextView) findViewById(R.id.pay_detail_type);
            pay_detail_fee = (TextView) findViewById(R.id.pay_detail_fee);
            pay_detail_time = (TextView) findViewById(R.id.pay_detail_time);
            pay_detail_bill = (TextView) findViewById(R.id.pay_detail_bill);
            pay_detail_bill.setOnClickListener(this);
            pay_detail_return = (TextView) findViewById(R.id.pay_detail_return);
            pay_detail_return.setOnClickListener(this);
            pay_detail_bill_ll = (LinearLayout) findViewById(R.id.pay_detail_bill_ll);
            pay_detail_money_ll = (LinearLayout) findViewById(R.id.pay_detail_money_ll);
            //交易时间
            Date date = new Date();
            SimpleDateFormat dataTime = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
            pay_detail_time.setText("" + dataTime.format(date));

            money = getIntent().getStringExtra("money");
            order = getIntent().getStringExtra("order");

            type = getIntent().getStringExtra("type");
            message = getIntent().getStringExtra("message");
            //交易类型、费率
            if (!TextUtils.isEmpty(money)) {
                if(type.equals("无卡支付")){
                    HandBrushHttpEngine.getInstance().cashFeelist(this, money, "1", userData.getSaruNum());
                }
                else if(type.equals("微信支付")){
                    HandBrushHttpEngine.getInstance().cashFeelist(this, money, "2", userData.getSaruNum());
                }
                else if (type.equals("支付宝支付")){
                    HandBrushHttpEngine.getInstance().cashFeelist(this, money, "3", userData.getSaruNum());
                }

            }

            pay_detail_type.setText(type);
            pay_detail_order.setText(order);
            // 查询等级升级费率
            HandBrushHttpEngine.getInstance().leverupdate(this,userData.getSaruNum(), userData.getCustomerLevel());
            //交易失败
            if (!TextUtils.isEmpty(message)) {
                pay_detail_state_img.setImageResource(R.drawable.pay_detail_fail);
                pay_detail_state_tv.setText("交易失败");
                pay_detail_state_tv.setTextColor(getResources().getColor(R.color.orange_color));
                pay_detail_money1.setVisibility(View.VISIBLE);
                pay_detail_money_ll.setVisibility(View.GONE);
                pay_detail_money1.setText(message);
                pay_detail_bill.setText("联系客服");
                state = "1";
            }else {
                //交易成功
                pay_detail_state_img.setImageResource(R.drawable.pay_detail_success);
                pay_detail_state_tv.setText("交易成功");
                pay_detail_state_tv.setTextColor(getResources().getColor(R.color.green));
                pay_detail_money_ll.setVisibility(View.VISIBLE);
                pay_detail_money1.setVisibility(View.GONE);
                pay_detail_money.setText(money);
                pay_detail_bill.setText("查看结算详情");
                state = "2";
            }

            //用户认证
            tips_submit = (Button) findViewById(R.id.tips_submit);
            tips_ll = (LinearLayout) findViewById(R.id.tips_ll);
            tips_submit.setOnClickListener(this);

            // A renMark of 4 shows the auth panel. Any other value hides it, and both level
            // branches make the bill row visible.
            if(userData.getRenMark() == 4){
                tips_ll.setVisibility(View.VISIBLE);
            }else{
                tips_ll.setVisibility(View.GONE);
                if(userData.getCustomerLevel().equals("1")){
                    pay_detail_bill_ll.setVisibility(View.VISIBLE);
                }else{
                    pay_detail_bill_ll.setVisibility(View.VISIBLE);
                }

            }
        }


    }

    //点击事件监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.return_btn:
                finish();
                break;
            //账户认证
            case R.id.tips_submit:
                // finish runs after the new screen starts, so going back from account auth skips
                // this result page.
                Intent intent = new Intent(this, AccountAuthActivity.class);
                startActivity(intent);
                finish();
                break;
            //查看结算详情或联系客服
            case R.id.pay_detail_bill:
                // Success opens billing details with the order and type "1". Any other state opens
                // the dialer with the service phone.
                if (state.equals("2")) {
                    Intent intent1 = new Intent(this, BillingDetailsActivity.class);
                    intent1.putExtra("order", order);
                    intent1.putExtra("type","1");
                    startActivity(intent1);
                } else {
                    //呼叫服务商
                    String contactPhone = userData.getServicePhone();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Uri uri = Uri.parse("tel:" + contactPhone);
                    Intent intent1 = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent1);
                }
                break;
            //重新交易
            case R.id.pay_detail_return:
                finish();
                break;
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId is checked before apiId, so a disconnect shows the dialog for either request.
        if (errorId == 1) {//网络断开
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 67) {
            if (object != null) {
                CashFeeData cashFeeData = (CashFeeData) object;
                // Customer level "1" shows HandFee1 and every other level shows HandFee2, each
                // with a yuan sign in front.
                if(userData.getCustomerLevel().equals("1")){
                    pay_detail_fee.setText("￥"+cashFeeData.getHandFee1());
                }else{
                    pay_detail_fee.setText("￥"+cashFeeData.getHandFee2());
                }

            } else {
                // A null fee reply shows the library's connect-failed string as a toast.
                UtilDialog.showNormalToast(getResources().getString(com.velvovik.library.R.string.tip_connect_server_failed));
            }
        } else if (apiId == 35) {
            // 等级升级费率
            if (object != null) {
              leverUpdate  = (LeverUpdate) object;

                info();

            }
        }
    }

    private void info() {
        // Each rate is multiplied by 100 and rounded half-up to two decimals; for example, 0.006
        // becomes 0.6 and is then held as 0.60. The results are kept only in local variables.
        double num11feiLv= new BigDecimal(leverUpdate.getRate21()* 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double num11feiLv1 = new BigDecimal(leverUpdate.getRate22()* 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double num31 = new BigDecimal(leverUpdate.getRate31()* 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double num32 = new BigDecimal(leverUpdate.getRate32()* 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double num41 = new BigDecimal(leverUpdate.getRate41()* 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double num42 = new BigDecimal(leverUpdate.getRate42()* 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }
}
