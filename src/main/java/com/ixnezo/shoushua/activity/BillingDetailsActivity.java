/*
 * Shows the details of one transaction. onCreate binds the views through init, then reads the
 * "order" and "type" extras. When both extras are non-empty, it asks HandBrushHttpEngine for the
 * record, with this activity as the listener. The answer arrives in onReceivedData, which stores
 * it as a BillingDetails, turns its payment-method code into a label using a code table picked by
 * type, and fills every text view. The question link opens an online service page in
 * DetailsWebVideoActivity for the signed-in user.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.BillingDetails;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.DrawHookView1;
import com.xiumin.shoushua.R;

/**
 * 交易详情活动
 */
public class BillingDetailsActivity extends BaseActionBarActivity implements HttpEngine.DataListener,View.OnClickListener {
    private TextView billing_data;          //交易时间（账单时间）
    private TextView billing_money;          //交易金额
    private TextView billing_order;          //流水单号
    private TextView create_time;          //创建时间
    private TextView billing_type;          //交易方式
    private TextView billing_fee;          //手续费
    private TextView pay_time;          //付款时间
    private TextView yinlian_time;          //银行卡（银联交易）时间
    private TextView details_time;          //到账时间
    private TextView details_money;          //到账金额
    private TextView details_state;          //交易状态
    private TextView question;     //在线客服入口
    private TextView details_card;     //银联银行卡姓名
    private ImageView return_btn;   //返回按钮
    /**
     * order and type come from the launching intent and both must be non-empty. A type of "1"
     * selects the bkSaletype code table in onReceivedData; any other value selects the t0Setttype
     * table.
     */
    private String order;   //订单号
    private String type;   //订单类别
    /**
     * Holds the raw bkSaletype code first, then its label. A code that matches no branch, such as
     * "10", stays as the raw code and is shown as is.
     */
    private String type1;   //交易方式
    /**
     * Holds the raw t0Setttype code first, then its label. Every unmatched code, null included,
     * falls to the final else and becomes 刷卡支付.
     */
    private String type2;   //交易方式
    /**
     * Set only when a non-null result arrives for API id 52.
     */
    private BillingDetails billingDetails;
    private DrawHookView1 paint;
    private UserData userData;
    private LinearLayout prent_ll;//状态栏透明调节

    public BillingDetailsActivity() {
    }

    /**
     * init runs before the extras are read, so the views are bound before any response can fill
     * them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_details);
        init();
        order = getIntent().getStringExtra("order");
        type = getIntent().getStringExtra("type");
        // A missing or empty extra only shows a toast and sends no request, so the page keeps the
        // layout's default texts.
        if (TextUtils.isEmpty(order) || TextUtils.isEmpty(type)) {
            UtilDialog.showNormalToast("连接服务器失败，请稍后再试");
        } else {
            // The result is delivered later to onReceivedData, because this activity is passed as
            // the DataListener.
            HandBrushHttpEngine.getInstance().consumerdetail(this, order, type);
        }
    }

    /**
     * Takes the cached user from HandBrushHttpEngine. If HandBrushUtil.checkAccountSign rejects
     * it, the activity finishes without binding views or listeners.
     */
    private void init() {
        userData = HandBrushHttpEngine.getInstance().getUserData();
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
        } else {
            // DrawHookView1.color is accessed through the class, so this colour is shared by every
            // DrawHookView1 drawn afterwards.
            DrawHookView1.color = getResources().getColor(R.color.title_bg);
            billing_data = (TextView) findViewById(R.id.billing_data);
            billing_money = (TextView) findViewById(R.id.billing_money);
            billing_order = (TextView) findViewById(R.id.billing_order);
            billing_type = (TextView) findViewById(R.id.billing_type);
            billing_fee = (TextView) findViewById(R.id.billing_fee);
            question = (TextView) findViewById(R.id.question);
            details_money = (TextView) findViewById(R.id.details_money);
            pay_time = (TextView) findViewById(R.id.pay_time);
            yinlian_time = (TextView) findViewById(R.id.yinlian_time);
            details_time = (TextView) findViewById(R.id.details_time);
            details_card = (TextView) findViewById(R.id.details_card);
            create_time = (TextView) findViewById(R.id.create_time);
            details_state = (TextView) findViewById(R.id.details_state);
            prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
            fullScreen(this, prent_ll);
            NoticeUtils.setStatusTextColor(true, this);

            return_btn = (ImageView) findViewById(R.id.return_btn);
            // Logs whatever the money view holds at bind time, which is the layout's text, since
            // no response has arrived yet.
            DebugFlag.logBugTracer(billing_money.getText().toString() + "=============================金额");

            question.setOnClickListener(this);
            return_btn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first for every click, before the view-specific cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.return_btn:
                this.finish();
                break;

            case R.id.question:
                Intent intent = new Intent(this, DetailsWebVideoActivity.class);
                intent.putExtra("type", "onlineService");
                intent.putExtra("name", "在线客服");
                // The URL is the server base, the online service path and a saruLruid query
                // parameter set to the user's number. The user was loaded in init.
                intent.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/html/intelligentRepayment/onlineService" + "?saruLruid=" + userData.getSaruNum());
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 shows the disconnect dialog and leaves the views untouched. Any other errorId
        // goes on to the data handling.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else {
            // Only responses tagged 52 are handled; all other API ids are ignored here.
            if (apiId == 52) {
                if (object != null) {
                    billingDetails = (BillingDetails) object;
                    //type 为 "1" 时按 bkSaletype 显示交易方式，否则按 t0Setttype 显示
                    if ("1".equals(type)) {
                        //type1 :交易方式，7微信,8支付宝,9无卡,3/5刷卡
                        type1 = billingDetails.getBkSaletype();
                        if ("7".equals(type1)) {
                            type1 = "微信支付";
                        } else if ("8".equals(type1)) {
                            type1 = "支付宝支付";
                        } else if ("9".equals(type1)) {
                            type1 = "无卡支付";
                        } else if ("11".equals(type1)) {
                            type1 = "升级订单";
                        } else if ("12".equals(type1)) {
                            type1 = "一码付微信";
                        } else if ("13".equals(type1)) {
                            type1 = "一码付支付宝";
                        } else if ("14".equals(type1)) {
                            type1 = "公众号微信";
                        } else if ("15".equals(type1)) {
                            type1 = "公众号支付宝";
                        } else if ("3".equals(type1) || "5".equals(type1)) {
                            type1 = "刷卡支付";
                        } else if ("18".equals(type1)) {
                            type1 = "QQ钱包支付";
                        } else if ("17".equals(type1)) {
                            type1 = "无卡前台";
                        }
                        // The header date, pay time, union time and creation time all show
                        // createTime. Only details_time uses transTime.
                        billing_data.setText(billingDetails.getCreateTime());
                        billing_money.setText("￥" + billingDetails.getBcconMoney());
                        // The commission string goes through Double.parseDouble before being
                        // combined with the cash fee. The cash fee is then repeated inside the
                        // parentheses.
                        billing_fee.setText("￥"+(Double.parseDouble(billingDetails.getComm())+billingDetails.getCash_fee())+"（含提现费" + billingDetails.getCash_fee() + "元）");
                        billing_order.setText(billingDetails.getOrder());
                        billing_type.setText(type1);

                        // The arrival amount is shown through String.valueOf, with no ￥ prefix,
                        // unlike the money line.
                        details_money.setText(String.valueOf(billingDetails.getAmount()));
                        pay_time.setText(billingDetails.getCreateTime());
                        yinlian_time.setText(billingDetails.getCreateTime());
                        details_time.setText(billingDetails.getTransTime());
                        create_time.setText(billingDetails.getCreateTime());

                        String str1 = billingDetails.getCard();
                        if (TextUtils.isEmpty(str1)) {
                            // An empty or null card number gives empty parentheses, for example
                            // "BankName()SaruName".
                            details_card.setText(billingDetails.getBankName()+"()"+billingDetails.getSaruName());
                        } else {
                            // Keeps the last four characters. For example, "6222000012345678"
                            // gives "5678", shown as "BankName(5678)SaruName".
                            String str2 = str1.substring(str1.length() - 4, str1.length());
                            details_card.setText(billingDetails.getBankName()+"(" + str2 + ")"+billingDetails.getSaruName());
                        }

                        // Only an exact, case-sensitive "S" counts as settled. Any other state
                        // shows the server's reason text instead.
                        if (billingDetails.getCashState().equals("S")) {
                            details_state.setText("结算成功");
                        } else {
                            details_state.setText(billingDetails.getReason());
                        }
                    } else {
                        //type2 交易方式:1-微信支付、2-支付宝支付、3-无卡支付、4-微信公众号、其他-刷卡支付
                        type2 = billingDetails.getT0Setttype();
                        if ("1".equals(type2)) {
                            type2 = "微信支付";
                        } else if ("2".equals(type2)) {
                            type2 = "支付宝支付";
                        } else if ("3".equals(type2)) {
                            type2 = "无卡支付";
                        } else if ("4".equals(type2)) {
                            type2 = "微信公众号";
                        } else {
                            type2 = "刷卡支付";
                        }
                        billing_data.setText(billingDetails.getCreateTime());
                        billing_money.setText("￥" + billingDetails.getBcconMoney());
                        billing_fee.setText("￥"+(Double.parseDouble(billingDetails.getComm())+billingDetails.getCash_fee())+"（含提现费" + billingDetails.getCash_fee() + "元）");
                        billing_order.setText(billingDetails.getOrder());
                        billing_type.setText(type2);

                        details_money.setText(String.valueOf(billingDetails.getAmount()));
                        pay_time.setText(billingDetails.getCreateTime());
                        yinlian_time.setText(billingDetails.getCreateTime());
                        details_time.setText(billingDetails.getTransTime());
                        create_time.setText(billingDetails.getCreateTime());

                        String str1 = billingDetails.getCard();
                        if (TextUtils.isEmpty(str1)) {
                            details_card.setText(billingDetails.getBankName()+"()"+billingDetails.getSaruName());
                        } else {
                            String str2 = str1.substring(str1.length() - 4, str1.length());
                            details_card.setText(billingDetails.getBankName()+"(" + str2 + ")"+billingDetails.getSaruName());
                        }

                        if (billingDetails.getCashState().equals("S")) {
                            details_state.setText("结算成功");
                        } else {
                            details_state.setText(billingDetails.getReason());
                        }
                    }
                } else {
                    // A null result with no network error is reported as a server connection
                    // failure.
                    UtilDialog.showNormalToast("连接服务器失败");
                }
            }
        }
    }
}
