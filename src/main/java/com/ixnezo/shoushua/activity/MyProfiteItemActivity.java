/*
 * Confirms a profit withdrawal. The amount comes from the intent, and the holder's name, ID
 * number, bank card, bank and level are filled from a myinfo request. Submit checks the real-name
 * mark, a minimum amount of 20, and the agreement checkbox, then calls lirunsubmit. Replies arrive
 * in onReceivedData: id 38 fills the profile and the explanatory tips, and id 39 reports the
 * withdrawal result. On success it sends an "action.auth" broadcast and closes the screen.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.MyInfo;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

public class MyProfiteItemActivity extends BaseActionBarActivity implements HttpEngine.DataListener{
    private LinearLayout cash_bill;
    private LinearLayout prent_ll;
    private ImageView return_btn;
    private TextView lirun_name;
    private TextView lirun_bankname;
    private TextView lirun_banknum;
    private TextView lirun_money;
    private Button submit;
    /**
     * Taken from the "money" extra. It is shown as-is and must be a numeric string, because the
     * submit handler trims it and parses it as a double.
     */
    private String money;
    private UserData userData;
    private String customerType;
    private TextView lirun_lev;
    private TextView lirun_idcard;
    private CheckBox check;
    private TextView profite_xieyi;
    private TextView myprofite_item_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofite_item);
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        customerType = intent.getStringExtra("customerType");
        DebugFlag.logBugTracer(customerType+"商户类型。。。。");
        init();
    }

    private void init() {
        cash_bill = (LinearLayout) findViewById(R.id.cash_bill);
        // The cash bill entry opens CashDetailsActivity with customerType passed as "type", then
        // closes this screen.
        cash_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfiteItemActivity.this,CashDetailsActivity.class);
                intent.putExtra("type",customerType);
                startActivity(intent);
            finish();
            }
        });
        prent_ll= (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this,prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myprofite_item_tips = (TextView) findViewById(R.id.myprofite_item_tips);
        lirun_name = (TextView) findViewById(R.id.lirun_name);
        lirun_bankname = (TextView) findViewById(R.id.lirun_bankname);
        lirun_banknum = (TextView) findViewById(R.id.lirun_cardnum);
        lirun_money = (TextView) findViewById(R.id.lirun_money);
        profite_xieyi = (TextView) findViewById(R.id.profite_xieyi);
        check = (CheckBox) findViewById(R.id.check_profite);
        // The amount is shown with a yuan sign prefix and no reformatting.
        lirun_money.setText("￥"+money);
        DebugFlag.logBugTracer("money========="+money);
        lirun_lev = (TextView) findViewById(R.id.lirun_lev);
        lirun_idcard = (TextView) findViewById(R.id.lirun_idcard);
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // If the account check fails the screen closes. In that case the submit button and the
        // agreement link are never wired, and no profile request is sent.
        if (!HandBrushUtil.checkAccountSign(this,userData)){
        finish();
        }else{
            submit = (Button) findViewById(R.id.lirun_submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  DebugFlag.logBugTracer(Double.parseDouble(money.trim()) +"==============");
                    // The checks run in order and stop at the first failure. For example, an
                    // amount of "15.00" from a user whose mark is not 2 parses to 15.0, which is
                    // below 20, so only the minimum-amount toast appears.
                    if (userData.getRenMark()==2){
                        UtilDialog.showNormalToast("请先实名认证");
                    }else  if (Double.parseDouble(money.trim()) < 20){
                        UtilDialog.showNormalToast("提现金额小于20元不能提现");
                    }else
                    if (check.isChecked()){
                    // The original money string is sent, not the parsed double.
                    HandBrushHttpEngine.getInstance().lirunsubmit(MyProfiteItemActivity.this,userData.getSaruNum(),money,customerType);
                    }else{
                        UtilDialog.showNormalToast("请阅读并同意合作协议！");
                    }

                }
            });
            profite_xieyi.setOnClickListener(this);
            HandBrushHttpEngine.getInstance().myinfo(this,userData.getSaruNum());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.profite_xieyi:
                Intent xieyi = new Intent(this,DetailsWebVideoActivity.class);
                xieyi.putExtra("type", "xieyi");
                xieyi.putExtra("name", "合作协议");
                // The agreement page URL is the API server base plus a fixed path, with the
                // account number as the saruLruid query parameter.
                xieyi.putExtra("url", HandBrushHttpEngine.URL_API_SERVER+"/mobile/v6/bill/myProfites/cooperrative?saruLruid=" + userData.getSaruNum());
                startActivity(xieyi);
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
        // An errorId of 1 shows the network dialog and skips every reply handler.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else {
            if (apiId == 38) {
                if (object != null) {
                    MyInfo myInfo = (MyInfo) object;
                        lirun_name.setText(myInfo.getSaruAllname());
                    lirun_idcard.setText(myInfo.getSaruCertno());
                    lirun_banknum.setText(myInfo.getSaruBackcard());
                        lirun_bankname.setText(myInfo.getParentBankName());
                    lirun_lev.setText(myInfo.getCustomerLevel());
                    // Each explanation line is followed by a newline, so the tips text ends with a
                    // trailing blank line.
                    String tips = "";
                    for (int j=0;j<myInfo.getExplain().size();j++){
                        tips =tips + myInfo.getExplain().get(j)+"\n";
                    }
                    myprofite_item_tips.setText(tips);
                }else {
                    UtilDialog.showNormalToast("连接服务器失败");
                }

            }
            else if (apiId == 39){
                if (object!=null) {
                    // The reply replaces the userData field. If the withdrawal fails and the user
                    // retries, later submits read the mark and account number from this reply
                    // object.
                    userData = (UserData) object;
                    if (userData.getResultCode() == 0) {
                        UtilDialog.showNormalToast("提现成功");
                        Intent intent = new Intent();
                        // Receivers registered for "action.auth" are notified before this screen
                        // finishes.
                        intent.setAction("action.auth");
                        sendBroadcast(intent);
                        finish();
                    } else {
                        // The server's error message is shown as-is, and the screen stays open for
                        // another try.
                        UtilDialog.showNormalToast(userData.getErrorMsg());
                    }
                }
            }
            }
    }
}
