/*
 * Completes a user's settlement bank details. Name and ID number come from the launching intent,
 * and the bank list and province list are requested as soon as the screen opens. The user picks a
 * bank in a dialog, a branch through SearchBankActivity, then a province and a city, where each
 * city list is fetched for the chosen province. Submit checks that every field is filled before
 * sending the update; a "0000" result returns RESULT_OK to the caller. State is passed between
 * steps through fields: bankId from the bank dialog, bank_num from the branch result, and
 * province_id and city_id from the two list dialogs.
 */
package com.ixnezo.shoushua.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.BankAdapter;
import com.ixnezo.shoushua.adapter.CityAdapter;
import com.ixnezo.shoushua.adapter.ProvinceAdapter;
import com.ixnezo.shoushua.data.BankEntity;
import com.ixnezo.shoushua.data.BranchData;
import com.ixnezo.shoushua.data.CityData;
import com.ixnezo.shoushua.data.ProvinceData;
import com.ixnezo.shoushua.data.UpdataInfoData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息补全
 */

public class UpdataInfoActivity extends BaseActionBarActivity implements View.OnClickListener,HttpEngine.DataListener{
	private TextView info_name,info_idCard;
	private EditText  info_cardNum;
	private UserData userData;
	private String name;
	private String idCardNum;
	private LinearLayout prent_ll;
	private BankAdapter adapter;
	/**
	 * Head office number of the chosen bank; it must be set before the branch search can open.
	 */
	private String bankId;
	private Spinner banks_sp;
	/**
	 * Branch number returned by SearchBankActivity and sent with the submission.
	 */
	private String bank_num;
	private List<BankEntity> banks;
	private TextView bankName;
	private Button submit_bt_next;
	private BranchData branchData;
	private BankEntity entity;
	private ImageView return_btn;
	private TextView bank_choice_btn;
	private LinearLayout choice_bank_ll;
	private LinearLayout zhihang_name_ll;
	private TextView info_province,info_city;
	private ArrayList<CityData> cityDatas;
	private ArrayList<ProvinceData> provinceDatas;
	private TextView province_tv,city_tv;
	private ProvinceAdapter proAdapter;
	private Dialog provinceDialog;
	private ProvinceData provinceData;
	/**
	 * province_id and city_id keep their last picked values; submit relies on the displayed
	 * province and city text to tell whether a choice was made.
	 */
	private int province_id;
	private int city_id;
	private Dialog cityDialog;
	private CityAdapter cityAdapter;
	private CityData cityData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updata_info);
		initView();
		userData =  HandBrushHttpEngine.getInstance().getUserData();
        // If the account check fails the screen closes, and the intent data and network requests
        // below are skipped.
        if(!HandBrushUtil.checkAccountSign(this,userData)){
            finish();
        }else {
			name = getIntent().getStringExtra("name");
			idCardNum = getIntent().getStringExtra("idcard");
			// This activity is passed as the listener, so both responses arrive in onReceivedData,
			// which fills banks and provinceDatas.
			HandBrushHttpEngine.getInstance().getBanks(this);
			//查询省市省份
			HandBrushHttpEngine.getInstance().queryProvince(this);
			info_name.setText(name);
			info_idCard.setText(idCardNum);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		//姓名
		info_name = (TextView) findViewById(R.id.info_name);
		info_idCard = (TextView) findViewById(R.id.info_idCard);
        info_cardNum = (EditText) findViewById(R.id.info_cardNum);
		//查询省市
		info_province = (TextView) findViewById(R.id.info_province);
		province_tv = (TextView)findViewById(R.id.province_tv);
		info_city = (TextView) findViewById(R.id.info_city);
		city_tv = (TextView)findViewById(R.id.city_tv);
		//银行
		banks_sp = (Spinner) findViewById(R.id.banks_sp);
		bank_choice_btn = (TextView) findViewById(R.id.bank_choice_btn);
		choice_bank_ll = (LinearLayout) findViewById(R.id.choice_bank_ll);
		bankName = (TextView) findViewById(R.id.bankName);
		zhihang_name_ll = (LinearLayout) findViewById(R.id.zhihang_name_ll);
		//下一步提交
		submit_bt_next = (Button) findViewById(R.id.submit_bt_next);
		submit_bt_next.setOnClickListener(this);
		province_tv.setOnClickListener(this);
		city_tv.setOnClickListener(this);
		choice_bank_ll.setOnClickListener(this);
		bankName.setOnClickListener(this);
		prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
		fullScreen(this,prent_ll);
		NoticeUtils.setStatusTextColor(true, this);
		return_btn = (ImageView) findViewById(R.id.return_btn);
		return_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()){
             case R.id.return_btn:
                 finish();
                 break;
			 //选择银行
             case R.id.choice_bank_ll:
                 // adapter and banks are only set once the bank list response has arrived; the
                 // dialog's item positions index the same list the adapter was built from.
                 AlertDialog.Builder builder = new AlertDialog.Builder(this);
                 builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         entity = banks.get(which);
                         bank_choice_btn.setText(entity.getBankHeadOfficeName());
                         bankId = entity.getBankHeadOfficeNum();
                     }
                 });
                 builder.setCancelable(true);
                 builder.create().show();
                 break;
             case R.id.bankName:
                 // A branch can only be searched within a chosen bank; request code 1 is matched
                 // in onActivityResult.
                 if(TextUtils.isEmpty(bankId)){
                     UtilDialog.showNormalToast("请选择银行");
                 }else{
                     Intent intent = new Intent();
                     intent.putExtra("bankId", bankId);
                     intent.setClass(this,SearchBankActivity.class);
                     startActivityForResult(intent,1);
                 }
                 break;
		 	case R.id.province_tv:
		 		toastProvinceDialog();
				break;
			case R.id.city_tv:
				// The city list is fetched again for the current province on every tap; the dialog
				// opens only when a non-empty list comes back.
				if(provinceData == null){
					UtilDialog.showNormalToast("请先选择省份！");
				}else {
					HandBrushHttpEngine.getInstance().queryCity(this,String.valueOf(provinceData.getProvince_id()));
				}
				break;
             //提交
             case R.id.submit_bt_next:
                 // Checks run in a fixed order (branch, ID number, card number, name, bank, city,
                 // province), and the first empty one shows its toast and stops. Spaces are
                 // stripped first, so "  " counts as empty.
                 String bankN = bankName.getText().toString().replace(" ","");
                 if(TextUtils.isEmpty(bankN)){
                     UtilDialog.showNormalToast("请输入银行卡所在支行信息");
                     return;
                 }
                 String name = info_idCard.getText().toString().replace(" ","");
                 if(TextUtils.isEmpty(name)){
                     UtilDialog.showNormalToast("身份证信息不可为空！");
                     return;
                 }
                 // The card number is sent with spaces removed, for example "6222 0200" becomes
                 // "62220200".
                 String eName = info_cardNum.getText().toString().replace(" ","");
                 if(TextUtils.isEmpty(eName)){
                     UtilDialog.showNormalToast("结算卡号不可为空！");
                     return;
                 }
				 // This local name variable is reused for a second check and hides the field of
				 // the same name.
				 name = info_name.getText().toString().replace(" ","");
                 if(TextUtils.isEmpty(name)){
                     UtilDialog.showNormalToast("姓名不可为空！");
                     return;
                 }
                 String wxName = bank_choice_btn.getText().toString().replace(" ","");
                 if(TextUtils.isEmpty(wxName)){
                     UtilDialog.showNormalToast("无法获取到银行列表！！");
                     return;
                 }
				 wxName = info_city.getText().toString().replace(" ","");
				 if(TextUtils.isEmpty(wxName)){
					 UtilDialog.showNormalToast("请选择城市！");
					 return;
				 }
				 wxName = info_province.getText().toString().replace(" ","");
				 if(TextUtils.isEmpty(wxName)){
					 UtilDialog.showNormalToast("请选择省份！");
					 return;
				 }
					// The branch name and card number are sent space-free, with the ids kept from
					// the dialogs and onActivityResult; the reply comes back as apiId 60.
					HandBrushHttpEngine.getInstance().updataInfo(this,String.valueOf(city_id),String.valueOf(province_id),eName,bankId,bankN,userData.getSaruNum(),bank_num);
                 break;
         }
    }

	private void toastCityDialog() {
		// A new dialog and adapter are built on each call from the latest cityDatas.
		cityDialog = new Dialog(this);
		View view = LayoutInflater.from(this).inflate(com.velvovik.library.R.layout.listview, null);
		cityDialog.setContentView(view);
		cityDialog.setTitle("选择城市");
		ListView listView = (ListView) view.findViewById(R.id.list);
		cityAdapter = new CityAdapter(this, cityDatas);
		listView.setAdapter(cityAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityData = cityDatas.get(position);
				info_city.setText(cityData.getCity_name());
				//设置城市id
				city_id = cityData.getCity_id();
				cityDialog.dismiss();

			}
		});

		cityDialog.show();
	}

	private void toastProvinceDialog() {
		provinceDialog = new Dialog(this);
		View view = LayoutInflater.from(this).inflate(com.velvovik.library.R.layout.listview, null);
		provinceDialog.setContentView(view);
		provinceDialog.setTitle("选择省份");
		ListView listView = (ListView) view.findViewById(R.id.list);
		proAdapter = new ProvinceAdapter(this, provinceDatas);
		listView.setAdapter(proAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				provinceData = provinceDatas.get(position);
				info_province.setText(provinceData.getProvince_name());
				//设置省份id
				province_id = provinceData.getProvince_id();
				// A city from the previous province no longer applies, so its text and cityData
				// are cleared.
				info_city.setText("");
				cityData = null;
				provinceDialog.dismiss();

			}
		});

		provinceDialog.show();
	}

	@Override
	public void onReceivedData(int apiId, Object object, int errorId) {
		// A network error takes priority over any apiId; the remaining branches depend on which
		// request produced the response.
		if(errorId == 1) {
			UtilDialog.showNetDisconnectDialog();
		}else if(apiId == 60){
			if (object != null) {
				UpdataInfoData updataInfoData = (UpdataInfoData) object;
				// Success is the string result code "0000"; the server's message is shown whether
				// or not the update succeeded.
				if (updataInfoData.getResultCode().equals("0000")) {
					UtilDialog.showNormalToast(((UpdataInfoData) object).getErrorMsg());
					setResult(Activity.RESULT_OK,getIntent());
					finish();
				} else {
					UtilDialog.showNormalToast(((UpdataInfoData) object).getErrorMsg());
				}

			} else {
				UtilDialog.showNormalToast("连接服务器失败");
			}
		}else if(apiId == 5){
			if (object != null) {
				// The same list backs both the spinner and the bank choice dialog in onClick.
				banks = (List<BankEntity>) object;
				adapter = new BankAdapter(this, banks);
				banks_sp.setAdapter(adapter);
			} else {
				UtilDialog.showNormalToast("连接服务器失败！");
			}
		}else if(apiId == 28){
			if (object != null) {
				ArrayList<ProvinceData> datas = (ArrayList<ProvinceData>) object;
				// An empty province list leaves provinceDatas as it was, so the province dialog
				// keeps its earlier data, if there is any.
				if(datas.size() > 0){
					provinceDatas = datas;

				}else{
					UtilDialog.showNormalToast("未查询到任何省市！");
				}
			} else {
				UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
			}
		}else if(apiId == 29){
			if (object != null) {
				ArrayList<CityData> datas = (ArrayList<CityData>) object;
				if(datas.size() > 0){
					cityDatas = datas;
					toastCityDialog();
				}else{
					UtilDialog.showNormalToast("未查询到任何省市！");
				}
			} else {
				UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);

			}
		}
	}

	@Override
	public void onRequestStart(int apiId) {

	}

	@Override
	public void onRequestEnd(int apiId) {

	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the branch search result (request code 1) with data is used; a cancelled search
		// leaves the previous branch in place.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK
				&& data != null) {
			branchData = data.getParcelableExtra(BranchData.class.getName());
			DebugFlag.logBugTracer(branchData.getBankBranchName()+"：支行信息");
            // bank_num is sent on submit, and the branch name shown in bankName is what submit
            // reads as the required branch text.
            bank_num = branchData.getBankBranchNum();
            DebugFlag.logBugTracer(bank_num+"：支行信息ID");
			bankName.setText(branchData.getBankBranchName());

		}
	}
}
