/*
 * Lets the user pick a scan-to-pay channel for a fixed amount, create the pay order, and open the
 * QR code screen for it. initView reads the amount and wallet type from the intent and asks the
 * server for the channel list. The reply to request 93 fills the ListView. A click on a row
 * computes two rate-based amounts and sends a pay request in cents. The reply to request 20, 21 or
 * 78 carries those amounts, with a type label, to QRCodeActivity. The shared fields putong,
 * hehuoren and choosePayListDatas tie the click to the later reply, so the reply must follow the
 * click.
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
import com.ixnezo.shoushua.adapter.ChoosePayListAdapter;
import com.ixnezo.shoushua.data.ChoosePayListData;
import com.ixnezo.shoushua.data.FacePayData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**<h1>微信付款码、支付宝付款码</h1>*/
public class Qrcode_qq_weixinActivity extends BaseActionBarActivity implements HttpEngine.DataListener{
	
	private ListView listView;
	private TextView qrcode_qq_weixin_amount;
	/**
	 * putong and hehuoren are written on each row click and read only when the pay reply arrives,
	 * so they hold the values of the last row clicked.
	 */
	private String amount,type,saru,putong,hehuoren;
	/**
	 * The float copy of amount is used only to build the cents value sent to the pay calls.
	 */
	private float money;
	/**
	 * Created in initView and shared by the amount label and the rate calculations in the click
	 * listener.
	 */
	private DecimalFormat df;
	private ImageView return_btn;
	private LinearLayout prent_ll;
	private UserData userData;
	/**
	 * A single dialog shown and hidden for every request this screen makes.
	 */
	private LoadingDialog dialog;

	/**
	 * Stays null until the reply to request 93 arrives; the list has no rows before then, so a
	 * click cannot reach it while it is null.
	 */
	private ArrayList<ChoosePayListData> choosePayListDatas;
	private ChoosePayListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_qq_weixin);
		dialog = new LoadingDialog(Qrcode_qq_weixinActivity.this);
		initView();
	}

	private void initView(){
		userData = HandBrushHttpEngine.getInstance().getUserData();
		// If the check fails, the screen closes at once and none of the views, listeners or
		// requests below are set up.
		if(!HandBrushUtil.checkAccountSign(this, userData)){
			finish();
			return;
		}
		qrcode_qq_weixin_amount = (TextView)findViewById(R.id.qrcode_qq_weixin_amount);
		listView = (ListView)findViewById(R.id.qrcode_choose_list);
		// The extras "amount" and "type" must be present: type is compared with equals and amount
		// is parsed as a number further down.
		saru = getIntent().getStringExtra("saru");
		amount = getIntent().getStringExtra("amount");
		type = getIntent().getStringExtra("type");
		// A type of "weixin" requests the list with channel code "5"; any other value, including
		// an Alipay request, uses "6".
		if (type.equals("weixin")){
			HandBrushHttpEngine.getInstance().choose_pay_list(Qrcode_qq_weixinActivity.this,userData.getSaruNum(),"5");
		}else{
			HandBrushHttpEngine.getInstance().choose_pay_list(Qrcode_qq_weixinActivity.this,userData.getSaruNum(),"6");
		}
		money = Float.parseFloat(amount);
		double Amount = Double.parseDouble(amount);
		// At least one integer digit and exactly two decimals, so 5 shows as "5.00" and 0.5 as
		// "0.50".
		df = new DecimalFormat("#######0.00");
		qrcode_qq_weixin_amount.setText("￥ "+df.format(Amount));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows whose type is 5, 18 or 6 start a pay request; any other row type is
				// ignored.
				if (choosePayListDatas.get(position).getType() == 5){
					//微信
					putong = String.valueOf(df.format(Double.parseDouble(amount)*choosePayListDatas.get(position).getRate1()));
					hehuoren = String.valueOf(df.format(Double.parseDouble(amount)*choosePayListDatas.get(position).getRate2()));
					// The amount goes to the server in cents, rounded rather than truncated:
					// "19.99" as a float times 100 is just under 1999, and Math.round turns that
					// into 1999.
					HandBrushHttpEngine.getInstance().weChatFacePay(Qrcode_qq_weixinActivity.this, Math.round(money*100)+"",saru,"N");
				}else if (choosePayListDatas.get(position).getType() == 18){
					//QQ
					putong = String.valueOf(df.format(Double.parseDouble(amount)*choosePayListDatas.get(position).getRate1()));
					hehuoren = String.valueOf(df.format(Double.parseDouble(amount)*choosePayListDatas.get(position).getRate2()));
					HandBrushHttpEngine.getInstance().qqFacePay(Qrcode_qq_weixinActivity.this, Math.round(money*100)+"",saru,"N");
				}else if (choosePayListDatas.get(position).getType() == 6){
					//支付宝
					putong = String.valueOf(df.format(Double.parseDouble(amount)*choosePayListDatas.get(position).getRate1()));
					hehuoren = String.valueOf(df.format(Double.parseDouble(amount)*choosePayListDatas.get(position).getRate2()));
					// Unlike the WeChat and QQ calls, this one passes the user's own saru number,
					// not the "saru" extra.
					HandBrushHttpEngine.getInstance().aliFacePay(Qrcode_qq_weixinActivity.this,  Math.round(money*100)+"", userData.getSaruNum(), "N");
				}
			}
		});


		prent_ll = (LinearLayout)findViewById(R.id.prent_ll);
		fullScreen(this,prent_ll);
		NoticeUtils.setStatusTextColor(true,Qrcode_qq_weixinActivity.this);
		return_btn = (ImageView) findViewById(R.id.return_btn);
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	@Override
	public void onReceivedData(int apiId, Object object, int errorId) {
		// errorId 1 covers every request: it shows the disconnect dialog and sends no data to any
		// branch below.
		if (errorId == 1) {
			UtilDialog.showNetDisconnectDialog();
			UtilDialog.dismissLoadingDialog(this);
		} else {
			// A reply with result code 0 forwards the order and the amounts computed at click
			// time. Any other code only shows the server's message.
			if (apiId == 20) {
				
				if(object!=null){
					FacePayData facedata = (FacePayData) object;
					if (facedata.getResultCode() == 0) {
						String id  = facedata.getOrderNo();
						Intent intent = new Intent(Qrcode_qq_weixinActivity.this,
								QRCodeActivity.class);
						intent.putExtra(FacePayData.class.getSimpleName(),
								facedata);
						// The original amount string is passed on unformatted, next to the
						// formatted rate amounts.
						intent.putExtra("amountString", amount);
						intent.putExtra("ratePutong", putong);
						intent.putExtra("rateHehuoren", hehuoren);
						intent.putExtra("type", "weChatPay");
						intent.putExtra("upType", "1");
						intent.putExtra("id",id);
						startActivity(intent);
						// finish removes this screen from the back stack, so backing out of the QR
						// screen does not return to the channel list.
						finish();
					}else{
						UtilDialog.showNormalToast(facedata.getErrorMsg());
					}
				}
				
			} else if (apiId == 21) {
				
				// Handled like request 20, except the order is labelled "alipay" for
				// QRCodeActivity.
				if(object!=null){
					FacePayData facedata = (FacePayData) object;
					if (facedata.getResultCode() == 0) {
						String id  = facedata.getOrderNo();
						Intent intent = new Intent(Qrcode_qq_weixinActivity.this,
								QRCodeActivity.class);
						intent.putExtra(FacePayData.class.getSimpleName(),
								facedata);
						intent.putExtra("amountString", amount);
						intent.putExtra("ratePutong", putong);
						intent.putExtra("rateHehuoren", hehuoren);
						intent.putExtra("type", "alipay");
						intent.putExtra("upType", "1");
						intent.putExtra("id",id);
						startActivity(intent);
						finish();
					}else{
						UtilDialog.showNormalToast(facedata.getErrorMsg());
					}
				}
				
			} else if (apiId == 78) {
				
				// Handled like request 20, except the order is labelled "qqPay".
				if(object!=null){
					FacePayData facedata = (FacePayData) object;
					if (facedata.getResultCode() == 0) {
						String id  = facedata.getOrderNo();
						Intent intent = new Intent(Qrcode_qq_weixinActivity.this,
								QRCodeActivity.class);
						intent.putExtra(FacePayData.class.getSimpleName(),
								facedata);
						intent.putExtra("amountString", amount);
						intent.putExtra("ratePutong", putong);
						intent.putExtra("rateHehuoren", hehuoren);
						intent.putExtra("type", "qqPay");
						intent.putExtra("upType", "1");
						intent.putExtra("id",id);
						startActivity(intent);
						finish();
					}else{
						UtilDialog.showNormalToast(facedata.getErrorMsg());
					}
				}
				
			} else if (apiId == 93){

				if (object != null) {
					// Each reply replaces the list and adapter outright; the customer level is
					// passed on so the adapter can use it for each row.
					choosePayListDatas = (ArrayList<ChoosePayListData>) object;
					adapter = new ChoosePayListAdapter(Qrcode_qq_weixinActivity.this, choosePayListDatas,userData.getCustomerLevel());
					listView.setAdapter(adapter);

				}
			}
		}
	}

	@Override
	public void onRequestStart(int apiId) {
		// Touching outside the dialog does not close it, so it stays up until onRequestEnd.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void onRequestEnd(int apiId) {
		dialog.dismiss();
	}
	
}
