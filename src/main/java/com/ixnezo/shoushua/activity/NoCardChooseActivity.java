/*
 * Lets the user pick a card-free payment channel for an amount and a card passed in the intent.
 * initView checks the account, shows the amount and the card's bank with its last four digits, and
 * asks the server for the channel list. onReceivedData keeps only the channels whose minimum is
 * below the amount and shows them. Tapping a row routes, by channel number or trans type, to
 * another screen or to an H5 request whose reply opens a web view. onRequestStart and onRequestEnd
 * show and hide one loading dialog shared by every request.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chinapnr.android.paysdk.PayWayActivity;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.ChoosePayListAdapter;
import com.ixnezo.shoushua.data.ChoosePayListData;
import com.ixnezo.shoushua.data.FacePayData;
import com.ixnezo.shoushua.data.MyInfo;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NoCardChooseActivity extends BaseActionBarActivity implements View.OnClickListener,HttpEngine.DataListener{

    private LinearLayout prent_ll;
    private LoadingDialog dialog;
    private DecimalFormat df;
    /**
     * The amount parsed as a float, used only to build the amount in cents for the H5 request.
     */
    private float money;
    private ChoosePayListAdapter adapter;
    /**
     * choosePayListDatas holds the full server reply, and list holds the filtered rows given to
     * the adapter. Click positions index list, so they line up with the shown rows.
     */
    private ArrayList<ChoosePayListData> list,choosePayListDatas;
    private TextView nocard_choose_money,choose_tv;
    private ImageView return_btn,choose_img;
    private ListView listView;
    /**
     * state starts empty and becomes "1" or "0" only in the id 79 branch.
     */
    private String type,amount,state = "";

    private MyInfo info;

    private UserData userData;
    ////////测试交易
    private static final int REQ_CODE = 0x123;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_card_choose);
        // The dialog is created before initView so that it already exists when initView issues the
        // channel request that onRequestStart shows it for.
        dialog = new LoadingDialog(this);
        initView();

    }
    /**
     * 打开支付页面
     */
    private void gotoQuickPay(){
            Intent mIntent = new Intent(NoCardChooseActivity.this,
                    PayWayActivity.class);
            //支付方式
            mIntent.putExtra("chinapnr_pay_way_key", 2436);

            /**
             * 支付参数信息
             */
            mIntent.putExtra("pay_param_info_key", "{\"tradeMoney\":\"10\",\"saruLruid\":\"6000000006\"}");

            /**
             * 下单接口地址
             */
            mIntent.putExtra("quickpay_url_key", "http://203.0.113.10:8080/mobile/html/freecard/pay.json");

            startActivityForResult(mIntent, REQ_CODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are read only when the request code matches REQ_CODE and an Intent came back.
        if(requestCode==REQ_CODE&&data!=null){

            /**
             *  下单接口返回码
             */
            String  return_chianpnr_pay_way=data.getStringExtra("return_chianpnr_pay_way");

            /**
             * 支付后，返回商户系统的参数信息
             */
            String  pay_param_info_key=data.getStringExtra("pay_param_info_key");

        }
    }
    private void initView() {
       userData = HandBrushHttpEngine.getInstance().getUserData();
        // On a failed account check the activity finishes, and none of the views, listeners or
        // requests below are set up.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
        } else {
        info = getIntent().getParcelableExtra("info");
        type = getIntent().getStringExtra("type");
        amount = getIntent().getStringExtra("amount");
        // The "amount" extra must be numeric text: Float.parseFloat throws on null or on
        // non-numeric input.
        money = Float.parseFloat(amount);
        nocard_choose_money=(TextView) findViewById(R.id.nocard_choose_money);
        choose_tv=(TextView) findViewById(R.id.choose_tv);
        choose_img=(ImageView) findViewById(R.id.choose_img);
        String cardNo = info.getSaruBackcard();
        // Card numbers longer than four characters show only the last four: "123456789" shows as
        // "6789". Shorter numbers, or ones exactly four long, are shown whole.
        if (cardNo.length()>4){
        String lastFour=cardNo.substring(cardNo.length()-4,cardNo.length());
        choose_tv.setText(info.getParentBankName()+"("+lastFour+")");}
        else {
        choose_tv.setText(info.getParentBankName()+"("+cardNo+")");
        }
            Utils.cardImg(info.getParentBankName(),choose_img);
        listView=(ListView) findViewById(R.id.nocard_choose_list);
        nocard_choose_money.setText("￥"+amount);
        // This pattern always gives two decimals and at least one integer digit. For example, 0.6
        // formats as "0.60".
        df=new DecimalFormat("#######0.00");
        // The reply is handled in onReceivedData, where it is cast to a list of ChoosePayListData.
        HandBrushHttpEngine.getInstance().choose_pay_list(this,userData.getSaruNum(),"9");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are routed in order. O110101 opens NoCardActivity, O114141 sends an H5
                // request, and any other row with trans type 1 opens NoCardInputActivity. Rows
                // matching none of these do nothing.
                if (list.get(position).getChannelNo().equals("O110101")) {
                    Intent intent = new Intent(NoCardChooseActivity.this, NoCardActivity.class);
                    intent.putExtra("amount", amount);
                    intent.putExtra("type", "2");
                    intent.putExtra("info", info);
                    intent.putExtra("name", list.get(position).getTransName());
                    // Each fee is the amount times the row's rate, formatted with df. Amount "100"
                    // with rate1 0.006 gives "0.60".
                    intent.putExtra("ratePutong",df.format(Double.parseDouble(amount)*list.get(position).getRate1()));
                    intent.putExtra("rateHehuoren",df.format(Double.parseDouble(amount)*list.get(position).getRate2()));
                    startActivity(intent);
                    // Finishing after the start means Back from the next screen skips this
                    // chooser.
                    finish();
                }else if (list.get(position).getChannelNo().equals("O114141")) {
                    // The amount is sent in cents. Rounding absorbs float error, so money 12.5
                    // gives 1250 and money 0.1 gives 10 rather than a fraction.
                    HandBrushHttpEngine.getInstance().nocard_h5(NoCardChooseActivity.this, list.get(position).getTransUrl(),
                            String.valueOf(Math.round(money * 100)), userData.getSaruNum(), list.get(position).getChannelNo(), "", "", "", "");
                } else if (list.get(position).getTrans_type() == 1) {
                    Intent intent = new Intent(NoCardChooseActivity.this, NoCardInputActivity.class);
                    intent.putExtra("amount", amount);
                    intent.putExtra("type", (Parcelable) list.get(position));
                    intent.putExtra("info", info);
                    startActivity(intent);
                    finish();
                }
            }
        });

        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
            NoticeUtils.setStatusTextColor(true, this);
            return_btn = (ImageView) findViewById(R.id.return_btn);
            return_btn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_btn:
                finish();
                break;
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // A network error shows the disconnect dialog and dismisses the loading dialog, and no
        // apiId branch runs.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            UtilDialog.dismissLoadingDialog(this);
        } else if (apiId == 79){
            if (object != null){
                UserData checkData = (UserData) object;
                // A resultCode of 0 sets state to "1", and any other code sets it to "0". A null
                // reply only shows a toast.
                if (checkData.getResultCode() == 0){
                    state = "1";
                }else {
                    state = "0";
                }
            }else {
                UtilDialog.showNormalToast("链接服务器失败");
            }
        }else if (apiId == 80){
            if (object != null){
                FacePayData facePayData = (FacePayData) object;
                // On success the returned code_url is opened in a web view and this screen closes.
                // Otherwise the server's error message is shown. The id 100 branch below behaves
                // the same way.
                if (facePayData.getResultCode() == 0) {
                    Intent intent = new Intent(this, NoCardWebViewActivity.class);
                    intent.putExtra("url", facePayData.getCode_url());
                    startActivity(intent);
                    finish();
                }else {
                    UtilDialog.showNormalToast(facePayData.getErrorMsg());
                }
            }else {
                UtilDialog.showNormalToast("链接服务器失败！");
            }

        }else if (apiId == 100){
            if (object != null){
                FacePayData facePayData = (FacePayData) object;
                if (facePayData.getResultCode() == 0) {
                    Intent intent = new Intent(this, NoCardWebViewActivity.class);
                    intent.putExtra("url", facePayData.getCode_url());
                    startActivity(intent);
                    finish();
                }else {
                    UtilDialog.showNormalToast(facePayData.getErrorMsg());
                }
            }else {
                UtilDialog.showNormalToast("链接服务器失败！");
            }

       } else if (apiId == 93){
            if (object != null){
               // A null object in this branch leaves the list unchanged and shows no message.
               choosePayListDatas= (ArrayList<ChoosePayListData>) object;
                list= new ArrayList<>();
                for (int i=0;i<choosePayListDatas.size();i++){
                    // The comparison is strict: a channel with minimum 100 is hidden for amount
                    // "100" but shown for "100.01".
                    if (choosePayListDatas.get(i).getMinAmt()<Double.parseDouble(amount)){
                        list.add(choosePayListDatas.get(i));
                    }
                }
                // The adapter also receives the customer level, and the list height helper runs
                // after it is attached.
                adapter=new ChoosePayListAdapter(NoCardChooseActivity.this,list,userData.getCustomerLevel());
                listView.setAdapter(adapter);
                Utils.setListViewHeightBasedOnChildren(listView);
            }

        }
    }

    @Override
    public void onRequestStart(int apiId) {
        // The loading dialog can be dismissed by touching outside it, and onRequestEnd hides it
        // when the request completes.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onRequestEnd(int apiId) {
        dialog.dismiss();
    }
}
