/*
 * Shows the detail of one profit-sharing record. It reads the order number, record type and agent
 * flag from the launching intent, checks the account, and requests the detail from
 * HandBrushHttpEngine with this activity as the listener. The reply arrives in onReceivedData
 * under identify 51: its fields fill the amount, date and name labels, and its bkSaleType picks
 * the channel label and icon. The agent flag decides up front whether the sub-agent and
 * sub-merchant profit rows are shown, so their values are filled in either case but are visible
 * only for agents. The request callbacks drive no loading indicator.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.ProfiteData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

/**
 * 收益详情
 */
public class ProfiteDetailActivity extends BaseActionBarActivity implements HttpEngine.DataListener {

    private LinearLayout prent_ll; // 全沉浸式效果

    private ImageView return_btn; // 返回按钮
    private TextView title_text_profite;// 收益标题

    private TextView name; // 交易名称
    private TextView pay_money; // 交易金额
    private TextView profite_money; // 收益金额
    private TextView data; // 交易时间
    private TextView type; // 通道类型
    private String order;// 订单号
    private String saleType;// 当前价格类型
    private ImageView profite_img; // 交易类型(微信/刷卡/无卡...)
    private String type1;// 是否是代理收益

    private LinearLayout profite_agent_ll; // 下级代理
    private LinearLayout profite_customer_ll;// 下级商户
    private TextView profite_agent;// 下级代理收益
    private TextView protift_customer;// 下级商户收益
    private TextView lirun_fee;
    private String amount;
    private UserData userData;
    private String state;
    private String saru;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profite_detail);
        init();
    }

    private void init() {
        // type1 must be present, since equals is called on it directly further down; a value of
        // AGENT switches to the agent title and rows.
        type1 = getIntent().getStringExtra("type1");
        amount = getIntent().getStringExtra("money");
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);// 调用沉浸式状态栏
        NoticeUtils.setStatusTextColor(true, this); // 状态栏的字体颜色改变
        return_btn = (ImageView) findViewById(R.id.return_btn);// 返回按钮
        return_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title_text_profite = (TextView) findViewById(R.id.title_text_profite);// 标题
        profite_img = (ImageView) findViewById(R.id.profite_img);
        lirun_fee = (TextView) findViewById(R.id.lirun_fee);
        profite_agent_ll = (LinearLayout) findViewById(R.id.profite_agent_ll);
        profite_customer_ll = (LinearLayout) findViewById(R.id.profite_customer_ll);
        profite_agent = (TextView) findViewById(R.id.lirun_agent);
        protift_customer = (TextView) findViewById(R.id.lirun_customer);
        name = (TextView) findViewById(R.id.lirun_name);
        type = (TextView) findViewById(R.id.lirun_type);
        pay_money = (TextView) findViewById(R.id.lirun_paymoney);
        profite_money = (TextView) findViewById(R.id.lirun_profitemoney);
        data = (TextView) findViewById(R.id.lirun_data);
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // If the account check fails, the screen closes and returns before any request is made, so
        // no reply reaches onReceivedData.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }
        order = getIntent().getStringExtra("order");
        state = getIntent().getStringExtra("type");
        DebugFlag.logBugTracer(state);
        // Maps the type extra to the request's saleType: PAYMENT gives 2, UPGRADE gives 1, and any
        // other value leaves saleType null, which is passed on as it is. The extra must be
        // present, since equals is called on it directly.
        if (state.equals("PAYMENT")) {
            saleType = "2";
        } else if (state.equals("UPGRADE")) {
            saleType = "1";
        }
        // Visibility is set here, before the reply, so the rows keep this state when the reply
        // fills them.
        if (type1.equals("AGENT")) {
            title_text_profite.setText("代理交易分润");
            profite_agent_ll.setVisibility(View.VISIBLE);
            profite_customer_ll.setVisibility(View.VISIBLE);
        } else {
            title_text_profite.setText("交易分润");
            profite_agent_ll.setVisibility(View.GONE);
            profite_customer_ll.setVisibility(View.GONE);
        }

        DebugFlag.logBugTracer(order+"=============================");
        DebugFlag.logBugTracer(saru+"=============================");
        // Sends type1, the order number, the user's getSaruNum value and saleType; the handler
        // below treats identify 51 as the reply.
        HandBrushHttpEngine.getInstance().lirunxiangqing(this, type1, order, userData.getSaruNum(),
                saleType);
    }

    @Override
    public void onReceivedData(int identify, Object data, int errorType) {
        if (errorType == 1) {// 网络断开
            // On a network drop only the dialog is shown, and the labels keep their layout
            // defaults.
            UtilDialog.showNetDisconnectDialog();
        } else {
            if (identify == 51) {
                if (data != null) {
                    ProfiteData profiteData = (ProfiteData) data;
                    // resultCode is compared as a string, so only exactly 0 counts as success.
                    if (profiteData.getResultCode().equals("0")) {

                        name.setText(profiteData.getSaruName());
                        pay_money.setText("￥" + profiteData.getTrans_amount());
                        profite_money.setText("￥" + profiteData.getMyProfite());
                        // The this prefix is required because the data parameter shadows the data
                        // TextView field.
                        this.data.setText(profiteData.getTransDate());
                        // Each amount is shown as a ￥ prefix joined to the value as returned, so a
                        // returned 12.50 is displayed as ￥12.50.
                        lirun_fee.setText("￥" + profiteData.getAmount());// 实际手续费
                        profite_agent.setText("￥" + profiteData.getNextAgentProfite());
                        protift_customer.setText("￥" + profiteData.getLevel3Profite());
                        // bkSaleType must be non-null, since equals is called on it. Each known
                        // code sets the channel label, and all but UPORDER also set the icon.
                        // UPORDER and any unknown code therefore keep the layout's default icon,
                        // and an unknown code also leaves the channel label unchanged.
                        String bkSaleType= profiteData.getBkSaleType();
                        if (bkSaleType.equals("WEIXIN")) {
                            type.setText("微信支付");
                            profite_img.setImageResource(R.drawable.profite_weixin);
                        } else if (bkSaleType.equals("ALI")) {
                            type.setText("支付宝支付");
                            profite_img.setImageResource(R.drawable.profite_zhifubao);
                        } else if (bkSaleType.equals("POS")) {
                            type.setText("刷卡支付");
                            profite_img.setImageResource(R.drawable.profite_shuaka);
                        } else if (bkSaleType.equals("FREECARD")) {
                            type.setText("无卡支付");
                            profite_img.setImageResource(R.drawable.profite_wuka);
                        } else if (bkSaleType.equals("UPORDER")) {
                            type.setText("升级订单");
                        } else if (bkSaleType.equals("ALIPN")) {
                            type.setText("支付宝公众号");
                            profite_img.setImageResource(R.drawable.profite_zhifubao);
                        } else if (bkSaleType.equals("WXPN")) {
                            profite_img.setImageResource(R.drawable.profite_weixin);
                            type.setText("微信公众号");
                        } else if (bkSaleType.equals("QQPAY")) {
                            profite_img.setImageResource(R.drawable.zhangdan_qq);
                            type.setText("QQ支付");
                        } else if (bkSaleType.equals("FOREIGN_POS")) {
                            profite_img.setImageResource(R.drawable.profite_shuaka);
                            type.setText("境外POS支付");
                        } else if (bkSaleType.equals("RBFREECARDWEB")) {
                            type.setText("无卡前台");
                            profite_img.setImageResource(R.drawable.profite_wuka);
                        } else if (bkSaleType.equals("FREECARDWEB")) {
                            type.setText("无卡公众号");
                            profite_img.setImageResource(R.drawable.profite_wuka);
                        } else if(bkSaleType.equals("FLM_MPOS")) {
                            type.setText("Mpos交易分润");
                            profite_img.setImageResource(R.drawable.profite_shuaka);
                        }
                    } else {
                        UtilDialog.showNormalToast(profiteData.getErrorMsg());
                    }
                } else {
                    UtilDialog.showNormalToast("连接服务器失败");
                }
            }
        }
    }

    @Override
    public void onRequestStart(int apiFlag) {

    }

    @Override
    public void onRequestEnd(int apiFlag) {

    }

}
