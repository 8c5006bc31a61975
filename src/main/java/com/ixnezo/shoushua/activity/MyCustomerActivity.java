/*
 * Shows the signed-in user's customer statistics and upgrade progress, and opens filtered customer
 * lists. onCreate reads the "saru", "phone" and "type" extras, checks the account and, if it
 * passes, starts the mycustomer request and binds the views in init(). onReceivedData fills the
 * screen when a Mycustomer result arrives. It sets flag, which gates the three upgrade buttons. A
 * redeem response with result code 0 triggers SignIn, and a later non-null login response closes
 * the screen. onRequestStart and onRequestEnd show and hide a modal LoadingDialog around every
 * request.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.Mycustomer;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.HorizontalProgressBar;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.ixnezo.shoushua.views.NumberBeat;
import com.xiumin.shoushua.R;

public class MyCustomerActivity extends BaseActionBarActivity implements View.OnClickListener, HttpEngine.DataListener, HorizontalProgressBar.ProgressListener {
    private NumberBeat count;
    private HorizontalProgressBar test;
    private UserData userData;
    private LinearLayout prent_ll;
    private TextView customer_xinzeng, daili, daili_xz, yiji, yiji_xz, erji, erji_xz, customer_qianli_tv, customer_xinshou_tv, customer_liushi_tv, customer_huoyue_tv;
    private ImageView return_btn;
    private ProgressBar progesss, progesss1, progesss2;
    private LinearLayout vip_ll, yindaili_ll, jindaili_ll, customer_xinshou_ll, customer_qianli_ll, customer_liushi_ll, customer_huoyue_ll, dailikehu, yijikehu, erjikehu;
    private TextView progesssValue, progesssValue1, progesssValue2, jian, jian1, jian2, mycustomer_recommNum, mycustomer_recommNum1, mycustomer_recommNum2;
    private Mycustomer mycustomer;
    private LoadingDialog dialog;
    /**
     * saru is sent with the mycustomer and rpgrade requests; phone goes out as "number" and type
     * as "agent" to each opened list, and type also chooses whether the agent row is filled or
     * hidden.
     */
    private String saru, phone, type;
    private View jindaili_view, yindaili_view;
    /**
     * Copies of the three counts used as numerators for the progress bars.
     */
    private int jindu = 0, jindu1 = 0, jindu2 = 0;
    /**
     * Becomes true only once a non-null Mycustomer has been stored, so the upgrade buttons never
     * read a null mycustomer before the first result.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycustomer);
        dialog = new LoadingDialog(this);
        count = (NumberBeat) findViewById(R.id.kehu_shuzi);
        Intent intent = getIntent();
        saru = intent.getStringExtra("saru");
        phone = intent.getStringExtra("phone");
        type = intent.getStringExtra("type");
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // If the sign check fails the activity finishes without sending a request or binding any
        // views.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
        } else {
            // The request is started before init() assigns the views that onReceivedData later
            // writes to.
            HandBrushHttpEngine.getInstance().mycustomer(this, saru);
            init();
        }
    }

    private void init() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        // Applies the app's full-screen layout to the root view, using the customer_profite1
        // colour.
        Utils.fullScreen(MyCustomerActivity.this, prent_ll, R.color.customer_profite1);
        progesss = (ProgressBar) findViewById(R.id.progesss1);
        progesssValue = (TextView) findViewById(R.id.progesss_value1);
        jian = (TextView) findViewById(R.id.jian);
        mycustomer_recommNum = (TextView) findViewById(R.id.mycustomer_recommNum);
        jian.setOnClickListener(this);
        progesss1 = (ProgressBar) findViewById(R.id.progesss2);
        progesssValue1 = (TextView) findViewById(R.id.progesss1_value1);
        jian1 = (TextView) findViewById(R.id.jian1);
        mycustomer_recommNum1 = (TextView) findViewById(R.id.mycustomer_recommNum1);
        jian1.setOnClickListener(this);
        progesss2 = (ProgressBar) findViewById(R.id.progesss3);
        progesssValue2 = (TextView) findViewById(R.id.progesss2_value1);
        jian2 = (TextView) findViewById(R.id.jian2);
        mycustomer_recommNum2 = (TextView) findViewById(R.id.mycustomer_recommNum2);
        jian2.setOnClickListener(this);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(this);
        jindaili_view = findViewById(R.id.jindaili_view);
        yindaili_view = findViewById(R.id.yindaili_view);
        jindaili_ll = (LinearLayout) findViewById(R.id.jindaili_ll);
        yindaili_ll = (LinearLayout) findViewById(R.id.yindaili_ll);
        vip_ll = (LinearLayout) findViewById(R.id.vip_ll);
        customer_xinshou_ll = (LinearLayout) findViewById(R.id.customer_xinshou_ll);
        customer_qianli_ll = (LinearLayout) findViewById(R.id.customer_qianli_ll);
        customer_liushi_ll = (LinearLayout) findViewById(R.id.customer_liushi_ll);
        customer_huoyue_ll = (LinearLayout) findViewById(R.id.customer_huoyue_ll);
        customer_qianli_tv = (TextView) findViewById(R.id.customer_qianli_tv);
        customer_xinshou_tv = (TextView) findViewById(R.id.customer_xinshou_tv);
        customer_liushi_tv = (TextView) findViewById(R.id.customer_liushi_tv);
        customer_huoyue_tv = (TextView) findViewById(R.id.customer_huoyue_tv);
        customer_xinzeng = (TextView) findViewById(R.id.customer_xinzeng);
        daili = (TextView) findViewById(R.id.daili_shuliang);
        daili_xz = (TextView) findViewById(R.id.daili_xinzeng);
        dailikehu = (LinearLayout) findViewById(R.id.dailikehu_ll);
        yiji = (TextView) findViewById(R.id.yiji_shuliang);
        yiji_xz = (TextView) findViewById(R.id.yiji_xinzeng);
        erji = (TextView) findViewById(R.id.erji_shuliang);
        erji_xz = (TextView) findViewById(R.id.erji_xinzeng);
        yijikehu = (LinearLayout) findViewById(R.id.yijikehu_ll);
        erjikehu = (LinearLayout) findViewById(R.id.erjikehu_ll);
        // Each list row and category row uses this activity as its click listener, so onClick
        // dispatches them by view id.
        yijikehu.setOnClickListener(this);
        erjikehu.setOnClickListener(this);
        dailikehu.setOnClickListener(this);
        customer_xinshou_ll.setOnClickListener(this);
        customer_qianli_ll.setOnClickListener(this);
        customer_liushi_ll.setOnClickListener(this);
        customer_huoyue_ll.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void onClick(View v) {
        // Each list case starts MyCustomerItemActivity with a "type" code, the phone as "number"
        // and the type extra as "agent". The "state" extra selects the kind of list.
        switch (v.getId()) {
            case R.id.return_btn:
                finish();
                break;
            // Level rows send state "0" with type "1", "2" or "A".
            case R.id.yijikehu_ll:
                Intent intent3 = new Intent();
                intent3.putExtra("type", "1");
                intent3.putExtra("number", phone);
                intent3.putExtra("state", "0");
                intent3.putExtra("agent", type);
                intent3.setClass(MyCustomerActivity.this, MyCustomerItemActivity.class);
                startActivity(intent3);
                break;
            case R.id.erjikehu_ll:
                Intent intent4 = new Intent();
                intent4.putExtra("type", "2");
                intent4.putExtra("number", phone);
                intent4.putExtra("state", "0");
                intent4.putExtra("agent", type);
                intent4.setClass(MyCustomerActivity.this, MyCustomerItemActivity.class);
                startActivity(intent4);
                break;
            case R.id.dailikehu_ll:
                Intent intent5 = new Intent();
                intent5.putExtra("type", "A");
                intent5.putExtra("number", phone);
                intent5.putExtra("state", "0");
                intent5.putExtra("agent", type);
                intent5.setClass(MyCustomerActivity.this, MyCustomerItemActivity.class);
                startActivity(intent5);
                break;
            // Redeem buttons do nothing until a Mycustomer has arrived. They only request rpgrade
            // with the target grade ("2", "4" or "5") when the matching count reaches its
            // threshold; otherwise they show a toast. Example: with getMyCustNumlvl1C() = 12 and
            // getRecommNum() = 10, rpgrade(…, "2") is sent.
            case R.id.jian:
                if (flag) {
                    if (mycustomer.getMyCustNumlvl1C() >= mycustomer.getRecommNum()) {
                        HandBrushHttpEngine.getInstance().rpgrade(this, saru, "2");
                    } else {
                        UtilDialog.showNormalToast("您的推广人数还不能兑换！");
                    }
                }
                break;
            case R.id.jian1:
                if (flag) {
                    // Compares the level-2 count against the second threshold, getRecommNum4().
                    if (mycustomer.getMyCustNumlvl2C() >= mycustomer.getRecommNum4()) {
                        HandBrushHttpEngine.getInstance().rpgrade(this, saru, "4");
                    } else {
                        UtilDialog.showNormalToast("您的推广人数还不能兑换！");
                    }
                }

                break;
            case R.id.jian2:
                if (flag) {
                    // The third button compares the level-4 count, not a level-3 one, against
                    // getRecommNum5().
                    if (mycustomer.getMyCustNumlvl4C() >= mycustomer.getRecommNum5()) {
                        HandBrushHttpEngine.getInstance().rpgrade(this, saru, "5");
                    } else {
                        UtilDialog.showNormalToast("您的推广人数还不能兑换！");
                    }
                }
                break;
            // Category rows send state "1" with type "1" to "4" for the xinshou, qianli, liushi
            // and huoyue rows, whose counts come from getNovice, getPotential, getLoss and
            // getActive.
            case R.id.customer_xinshou_ll:
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.putExtra("number", phone);
                intent.putExtra("state", "1");
                intent.putExtra("agent", type);
                intent.setClass(MyCustomerActivity.this, MyCustomerItemActivity.class);
                startActivity(intent);
                break;
            case R.id.customer_qianli_ll:
                Intent intent1 = new Intent();
                intent1.putExtra("type", "2");
                intent1.putExtra("number", phone);
                intent1.putExtra("state", "1");
                intent1.putExtra("agent", type);
                intent1.setClass(MyCustomerActivity.this, MyCustomerItemActivity.class);
                startActivity(intent1);
                break;
            case R.id.customer_liushi_ll:
                Intent intent2 = new Intent();
                intent2.putExtra("type", "3");
                intent2.putExtra("number", phone);
                intent2.putExtra("state", "1");
                intent2.putExtra("agent", type);
                intent2.setClass(MyCustomerActivity.this, MyCustomerItemActivity.class);
                startActivity(intent2);
                break;
            case R.id.customer_huoyue_ll:
                Intent intent6 = new Intent();
                intent6.putExtra("type", "4");
                intent6.putExtra("number", phone);
                intent6.putExtra("state", "1");
                intent6.putExtra("agent", type);
                intent6.setClass(MyCustomerActivity.this, MyCustomerItemActivity.class);
                startActivity(intent6);
                break;

        }
    }

    @Override
    public void currentProgressListener(float currentProgress) {

    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // errorId 1 only shows the disconnect dialog and skips all apiId handling, so no screen
        // state changes.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else {
            if (apiId == 105) {
                if (object != null) {
                    UserData userData = (UserData) object;
                    // A result code of 0 counts as success. The user is then signed in again with
                    // the stored phone number and password, so the next non-null apiId 3 response
                    // finishes this screen.
                    if (userData.getResultCode() == 0) {//兑换成功
                        UtilDialog.showNormalToast("兑换成功！");
                        //调取登录接口
                        HandBrushHttpEngine.getInstance().SignIn(MyCustomerActivity.this, HandBrushUtil.getPhoneNum(MyCustomerActivity.this), HandBrushUtil.getPassword(MyCustomerActivity.this), "5");

                    } else {
                        // Any other result code shows the server's error message, and the screen
                        // stays open.
                        UtilDialog.showNormalToast(userData.getErrorMsg());
                    }

                }
            } else if (apiId == 3) {//登录
                if (object != null) {
                    // Closes the screen once the login response arrives, whatever its content.
                    finish();
                }
            } else if (apiId == 36) {
                if (object != null) {
                    flag = true;
                    mycustomer = (Mycustomer) object;
                    // Which upgrade panel appears depends on both levels. With customer level 1
                    // and agent level 0, vip_ll, yindaili_ll and its separator view are shown.
                    // Customer level 1 with any other agent level shows jindaili_ll with its
                    // separator. Level 2 shows only yindaili_ll or jindaili_ll, without
                    // separators. Other levels leave all of them as the layout sets them.
                    if (mycustomer.getCustomerLevel() == 1) {
                        if (mycustomer.getAgentLevel() == 0) {
                            vip_ll.setVisibility(View.VISIBLE);
                            yindaili_ll.setVisibility(View.VISIBLE);
                            yindaili_view.setVisibility(View.VISIBLE);
                        } else {
                            jindaili_ll.setVisibility(View.VISIBLE);
                            jindaili_view.setVisibility(View.VISIBLE);
                        }

                    } else if (mycustomer.getCustomerLevel() == 2) {
                        if (mycustomer.getAgentLevel() == 0) {
                            yindaili_ll.setVisibility(View.VISIBLE);
                        } else {
                            jindaili_ll.setVisibility(View.VISIBLE);
                        }
                    }
                    // The three labels show the raw counts that the redeem buttons compare against
                    // their thresholds.
                    progesssValue.setText(mycustomer.getMyCustNumlvl1C() + "个");
                    progesssValue1.setText(mycustomer.getMyCustNumlvl2C() + "个");
                    progesssValue2.setText(mycustomer.getMyCustNumlvl4C() + "个");
                    mycustomer_recommNum.setText("累计直推" + mycustomer.getRecommNum() + "个认证荟员可免费兑换VIP");
                    mycustomer_recommNum1.setText("累计直推" + mycustomer.getRecommNum4() + "个VIP可免费兑换服务中心");
                    mycustomer_recommNum2.setText("累计直推" + mycustomer.getRecommNum5() + "个服务中心可免费兑换运营中心");
                    jindu = mycustomer.getMyCustNumlvl1C();
                    jindu1 = mycustomer.getMyCustNumlvl2C();
                    jindu2 = mycustomer.getMyCustNumlvl4C();
                    // Progress is count×100/threshold in integer math, multiplying first so small
                    // ratios do not truncate to 0. Example: 7 of 20 gives 700/20 = 35. Counts
                    // above the threshold are capped at 100.
                    if (mycustomer.getMyCustNumlvl1C() <= mycustomer.getRecommNum()) {
                        progesss.setProgress(jindu * 100 / mycustomer.getRecommNum());
                    } else {
                        progesss.setProgress(100);
                    }
                    if (mycustomer.getMyCustNumlvl2C() <= mycustomer.getRecommNum4()) {
                        progesss1.setProgress(jindu1 * 100 / mycustomer.getRecommNum4());
                    } else {
                        progesss1.setProgress(100);
                    }
                    if (mycustomer.getMyCustNumlvl4C() <= mycustomer.getRecommNum5()) {
                        progesss2.setProgress(jindu2 * 100 / mycustomer.getRecommNum5());
                    } else {
                        progesss2.setProgress(100);
                    }
                    // The "AGENT" type also fills the agent row (level-3 totals). Any other type
                    // hides dailikehu and leaves its texts unset.
                    if (type.equals("AGENT")) {  //如果是代理的客户列表显示  AGENT
                        // Today's new total goes into customer_xinzeng, while the overall total is
                        // animated into the NumberBeat counter.
                        customer_xinzeng.setText("" + mycustomer.getMyCustNumAllToday());
                        count.showNumberWithAnimation1(mycustomer.getMyCustNumAll());
                        yiji.setText("累计共" + mycustomer.getMyCustNumlvl1() + "个");
                        yiji_xz.setText("" + mycustomer.getMyCustNumlvl1Today());
                        erji.setText("累计共" + mycustomer.getMyCustNumlvl2() + "个");
                        erji_xz.setText("" + mycustomer.getMyCustNumlvl2Today());
                        daili.setText("累计共" + mycustomer.getMyCustNumlvl3() + "个");
                        daili_xz.setText("" + mycustomer.getMyCustNumlvl3Today());
                        customer_xinshou_tv.setText("荟员数：" + mycustomer.getNovice() + "个");
                        customer_huoyue_tv.setText("荟员数：" + mycustomer.getActive() + "个");
                        customer_qianli_tv.setText("荟员数：" + mycustomer.getPotential() + "个");
                        customer_liushi_tv.setText("荟员数：" + mycustomer.getLoss() + "个");

                    } else { //非代理的客户列表，不显示代理客户
                        dailikehu.setVisibility(View.GONE);
                        customer_xinzeng.setText("" + mycustomer.getMyCustNumAllToday());
                        count.showNumberWithAnimation1(mycustomer.getMyCustNumAll());
                        yiji.setText("累计共" + mycustomer.getMyCustNumlvl1() + "个");
                        yiji_xz.setText("" + mycustomer.getMyCustNumlvl1Today());
                        erji.setText("累计共" + mycustomer.getMyCustNumlvl2() + "个");
                        erji_xz.setText("" + mycustomer.getMyCustNumlvl2Today());
                        customer_xinshou_tv.setText("荟员数：" + mycustomer.getNovice() + "个");
                        customer_huoyue_tv.setText("荟员数：" + mycustomer.getActive() + "个");
                        customer_qianli_tv.setText("荟员数：" + mycustomer.getPotential() + "个");
                        customer_liushi_tv.setText("荟员数：" + mycustomer.getLoss() + "个");
                    }

                } else {
                    // A null Mycustomer leaves flag unchanged and only shows the connect-failed
                    // toast.
                    UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
                }
            }

        }
    }


    @Override
    public void onRequestStart(int apiId) {
        // The loading dialog is made non-dismissable by outside touches, so it stays up until
        // onRequestEnd.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRequestEnd(int apiId) {
        dialog.dismiss();

    }

}
