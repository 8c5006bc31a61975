/*
 * Collects a merchant's certification details and sends them to the server, branching on an
 * account type that is "0" or "1". After the account check passes, setup requests the bank list
 * and the province list. Every server reply comes back through onReceivedData, which picks a
 * branch by apiId and stores or shows the payload. Picking a province clears the city. Tapping the
 * city row queries the cities for that province, and the city dialog opens only when that reply
 * holds at least one entry. A bank branch is chosen in SearchBankActivity, which returns through
 * onActivityResult and sets the branch ID that submit sends.
 */
package com.ixnezo.shoushua.activity;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户认证信息录入界面
 */
public class AuthMerchantActivity extends BaseActionBarActivity implements
		View.OnClickListener, HttpEngine.DataListener {
	// 商户全称
	private EditText merchant_nameMore;
	// 商户简称
	private EditText merchant_nameLess;
	// 营业执照号码
	private EditText merchant_number;
	// 商户省
	private TextView merchant_province;
	// 省布局
	private LinearLayout merchant_province_tv;
	// 商户市
	private TextView merchant_city;
	// 市布局
	private TextView merchant_city_tv;
	// 商户详细地址
	private EditText merchant_adress;
	// 商户提交
	private Button merchant_submit;
	// 父布局
	private LinearLayout prent_ll;

	// 省数据集合
	private ArrayList<ProvinceData> provinceDatas;
	private Dialog provinceDialog;
	private ProvinceAdapter proAdapter;
	/**
	 * Province picked in the province dialog; tapping the city row shows a toast instead of
	 * querying cities while this is null.
	 */
	private ProvinceData provinceData;
	private int province_id;

	// 市数据集合
	private ArrayList<CityData> cityDatas;
	// 支行数据
	private BranchData branchData;
	/**
	 * Built anew every time a non-empty city list arrives, so it always lists the latest
	 * cityDatas.
	 */
	private Dialog cityDialog;
	private CityAdapter cityAdapter;
	private CityData cityData;
	private int city_id;
	
	// 整个左上角返回按钮
	private ImageView return_btn;
	private UserData userData;
	private Spinner banks_sp;
	private RadioButton male_rb;
	private RadioButton female_rb;
	private RadioGroup gender_rg;
	private EditText merchant_cardnum;
	private TextView bank_choice_btn;
	private LinearLayout choice_bank_ll;
	private List<BankEntity> banks;
	private BankAdapter adapter;
	private BankEntity entity;
	/**
	 * Head-office number of the bank picked in the bank dialog; while it is empty, tapping
	 * bankName shows a toast and does not open the branch search.
	 */
	private String bankId;
	private TextView bankName;
	private LinearLayout zhihang_name_ll;
	// 支行ID
	private String bank_num = "";
	private LinearLayout auth_merchant_duigong_ll;
	// 对公类型，0为对私，1为对公
	private String type = "0";
	// 银行卡卡号
	private String cardNum = "";
	// 银行卡所在支行信息
	private String bankInfo = "";
	// 银行卡所在银行
	private String bank = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_merchant);
		initView();
	}

	/**
	 * If checkAccountSign fails, the activity finishes before any view is bound or listener set.
	 * Otherwise the bank and province requests are issued first, and their replies are handled in
	 * onReceivedData.
	 */
	private void initView() {
		userData = HandBrushHttpEngine.getInstance().getUserData();
		if (!HandBrushUtil.checkAccountSign(this, userData)) {
			finish();
		} else {
			HandBrushHttpEngine.getInstance().getBanks(this);
			HandBrushHttpEngine.getInstance().queryProvince(this);

			merchant_nameMore = (EditText) findViewById(R.id.merchant_nameMore);
			merchant_nameLess = (EditText) findViewById(R.id.merchant_nameLess);
			merchant_number = (EditText) findViewById(R.id.merchant_number);
			merchant_province = (TextView) findViewById(R.id.merchant_province);
			merchant_province_tv = (LinearLayout) findViewById(R.id.merchant_province_tv);
			merchant_city = (TextView) findViewById(R.id.merchant_city);
			merchant_city_tv = (TextView) findViewById(R.id.merchant_city_tv);
			merchant_adress = (EditText) findViewById(R.id.merchant_adress);
			merchant_submit = (Button) findViewById(R.id.merchant_submit);
			merchant_submit.setOnClickListener(this);
			merchant_city_tv.setOnClickListener(this);
			merchant_province_tv.setOnClickListener(this);
			//沉浸式模式
			prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
			fullScreen(this, prent_ll);
			NoticeUtils.setStatusTextColor(true, this);
			
			// 整个左上角返回按钮
			return_btn = (ImageView) findViewById(R.id.return_btn);
			return_btn.setOnClickListener(this);
			
			banks_sp = (Spinner) findViewById(R.id.banks_sp);
			
			male_rb = (RadioButton) findViewById(R.id.male_rb);
			male_rb.setOnClickListener(this);
			
			female_rb = (RadioButton) findViewById(R.id.female_rb);
			female_rb.setOnClickListener(this);
			
			gender_rg = (RadioGroup) findViewById(R.id.gender_rg);
			gender_rg.setOnClickListener(this);
			
			merchant_cardnum = (EditText) findViewById(R.id.merchant_cardnum);
			merchant_cardnum.setOnClickListener(this);
		
			bank_choice_btn = (TextView) findViewById(R.id.bank_choice_btn);
			bank_choice_btn.setOnClickListener(this);
			
			choice_bank_ll = (LinearLayout) findViewById(R.id.choice_bank_ll);
			choice_bank_ll.setOnClickListener(this);
			
			bankName = (TextView) findViewById(R.id.bankName);
			bankName.setOnClickListener(this);
			
			zhihang_name_ll = (LinearLayout) findViewById(R.id.zhihang_name_ll);
			zhihang_name_ll.setOnClickListener(this);
			
			auth_merchant_duigong_ll = (LinearLayout) findViewById(R.id.auth_merchant_duigong_ll);
			
			// Checking male_rb sets type to "0" and hides auth_merchant_duigong_ll, while checking
			// female_rb sets type to "1" and shows it; submit reads this type to decide whether
			// the card fields are required.
			gender_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
					case R.id.male_rb:
						//0表示对私
						type = "0";
						auth_merchant_duigong_ll.setVisibility(View.GONE);
						break;
					case R.id.female_rb:
						//1表示对公
						type = "1";
						auth_merchant_duigong_ll.setVisibility(View.VISIBLE);
						break;
					default:
						break;
					}
					
				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_btn:
			finish();
			break;
		case R.id.merchant_province_tv:
			toastProvinceDialog();
			break;
		case R.id.merchant_city_tv:
			// Cities are fetched per province, so the chosen province's ID is sent and the dialog
			// opens later from the reply.
			if (provinceData == null) {
				UtilDialog.showNormalToast("请先选择省份！");
			} else {
				HandBrushHttpEngine.getInstance().queryCity(this,
						String.valueOf(provinceData.getProvince_id()));
			}
			break;
		case R.id.choice_bank_ll:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The adapter is the one built from the bank list reply, and which indexes the same
			// banks list, so a chosen row maps to its BankEntity.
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
			// The branch search is scoped to one bank, so a head-office number must be chosen
			// first.
			if (TextUtils.isEmpty(bankId)) {
				UtilDialog.showNormalToast("请选择银行");
			}else {
				Intent intent = new Intent();
				intent.putExtra("bankId", bankId);
				intent.setClass(this, SearchBankActivity.class);
				// Request code 1 is the value onActivityResult checks before reading the branch.
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.merchant_submit:
			submit();
			break;
		default:
			break;
		}

	}

	/**
	 * Checks fields in a fixed order and stops at the first empty one with a toast: full name,
	 * short name, license number, address, province, then the card fields when type is "1". For
	 * example, a blank short name shows "请输入商户简称" and the license number is never read.
	 */
	private void submit() {
		String nameMore = merchant_nameMore.getText().toString().trim();
		if (TextUtils.isEmpty(nameMore)) {
			Toast.makeText(this, "请输入商户全称", Toast.LENGTH_SHORT).show();
		} else {
			String nameLess = merchant_nameLess.getText().toString().trim();
			if (TextUtils.isEmpty(nameLess)) {
				Toast.makeText(this, "请输入商户简称", Toast.LENGTH_SHORT).show();
			} else {
				String number = merchant_number.getText().toString().trim();
				if (TextUtils.isEmpty(number)) {
					Toast.makeText(this, "请输入营业执照税号", Toast.LENGTH_SHORT)
							.show();
				} else {
					String adress = merchant_adress.getText().toString().trim();
					if (TextUtils.isEmpty(adress)) {
						Toast.makeText(this, "请输入具体地址", Toast.LENGTH_SHORT)
								.show();
					} else {
						// All spaces are removed, so a province label made only of spaces counts
						// as empty.
						String province = merchant_province.getText().toString()
								.replace(" ", "");
						if (TextUtils.isEmpty(province)) {
							Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT)
									.show();
						} else {
							// The card number, branch text and bank name are required only for
							// type "1"; each is stored in its field before the next check runs.
							if (type.equals("1")) {
								cardNum = merchant_cardnum.getText().toString()
										.replace(" ", "");
								if (TextUtils.isEmpty(cardNum)) {
									UtilDialog.showNormalToast("请输入结算卡号");
									return;
								}
								bankInfo = bankName.getText().toString()
										.replace(" ", "");
								if (TextUtils.isEmpty(bankInfo)) {
									UtilDialog.showNormalToast("请输入银行卡所在支行信息");
									return;
								}
								bank = bank_choice_btn.getText().toString()
										.replace(" ", "");
								if (TextUtils.isEmpty(bank)) {
									UtilDialog.showNormalToast("无法获取到银行列表！");
									return;
								}
								
							}
							// Province and address are joined with no separator, so "Hebei" and
							// "Road 5" are sent as "HebeiRoad 5". With type "0", cardNum, bankInfo
							// and bank_num keep whatever earlier actions left in them, or "" if
							// they were never set.
							HandBrushHttpEngine.getInstance().auth_merchant_info(
									this, userData.getSaruNum(), nameMore,
									nameLess, number, province + adress,type,cardNum,bankInfo,bank_num);
						}
					}
				}
			}
		}

	}

	/**
	 * The selection handler stores the picked city and its ID, shows its name, and closes the
	 * dialog.
	 */
	private void toastCityDialog() {
		cityDialog = new Dialog(this);
		View view = LayoutInflater.from(this).inflate(com.velvovik.library.R.layout.listview, null);
		cityDialog.setContentView(view);
		cityDialog.setTitle("选择城市");
		ListView listView = (ListView) view.findViewById(R.id.list);
		cityAdapter = new CityAdapter(this, cityDatas);
		listView.setAdapter(cityAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				cityData = cityDatas.get(position);
				merchant_city.setText(cityData.getCity_name());
				city_id = cityData.getCity_id();
				cityDialog.dismiss();
			}
		});
		cityDialog.show();
	}

	/**
	 * Opens a fresh dialog over provinceDatas each time it is called.
	 */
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				provinceData = provinceDatas.get(position);
				merchant_province.setText(provinceData.getProvince_name());
				province_id = provinceData.getProvince_id();
				// A new province invalidates the earlier city, so the city text and cityData are
				// cleared and the user must pick a city again.
				merchant_city.setText("");
				cityData = null;
				provinceDialog.dismiss();
			}
		});
		provinceDialog.show();
	}

	@Override
	public void onReceivedData(int apiId, Object object, int errorId) {
		// When errorId is 1, only the disconnect dialog is shown and the payload is ignored for
		// every apiId.
		if (errorId == 1) {
			UtilDialog.showNetDisconnectDialog();
		} else {
			if (apiId == 28) {
				// 查询省份
				if (object != null) {
					ArrayList<ProvinceData> data = (ArrayList<ProvinceData>) object;
					// An empty list leaves any earlier provinceDatas in place and only shows a
					// toast.
					if (data.size() > 0) {
						provinceDatas = data;
					} else {
						UtilDialog.showNormalToast("未查询到任何省市！");
					}

				} else {
					UtilDialog
							.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
				}
			} else if (apiId == 29) {
				// 查询城市
				if (object != null) {
					ArrayList<CityData> data = (ArrayList<CityData>) object;
					if (data.size() > 0) {
						cityDatas = data;
						// The city dialog is opened only here, after a non-empty reply, so an
						// empty or failed query never shows it.
						toastCityDialog();
					} else {
						UtilDialog.showNormalToast("未查询到任何省市！");
					}

				} else {
					UtilDialog
							.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
				}
			} else if (apiId == 84) {
				// 提交商户认证信息
				if (object != null) {
					UserData userData = (UserData) object;
					// A result code of 0 is treated as success and moves on to
					// AuthMerchantCameraActivity. This activity is finished so back navigation
					// skips the form. Any other code shows the server's error message.
					if (userData.getResultCode() == 0) {
						startActivity(new Intent(this, AuthMerchantCameraActivity.class));
						finish();
					} else {
						UtilDialog.showNormalToast(userData.getErrorMsg());
					}

				} else {
					UtilDialog
							.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
				}
			} else if(apiId == 5) {
				// 初始化银行列表
				if(object != null) {
					// One list backs both the spinner and the bank dialog, so an index chosen in
					// the dialog matches banks.
					banks = (List<BankEntity>) object;
					adapter = new BankAdapter(this, banks);
					banks_sp.setAdapter(adapter);
				}else {
					UtilDialog.showNormalToast("连接服务器失败！");
				}
			}
		}
	}

	/**
	 * Nothing is done when a request starts.
	 */
	@Override
	public void onRequestStart(int apiId) {

	}

	/**
	 * Nothing is done when a request ends.
	 */
	@Override
	public void onRequestEnd(int apiId) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1, the branch search, is handled here. A cancelled result or a missing
		// Intent leaves the earlier branch and bank_num unchanged.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK && data != null) {
				// The branch is read under the BranchData class name as its extra key.
				branchData = data
						.getParcelableExtra(BranchData.class.getName());
				DebugFlag.logBugTracer(branchData.getBankBranchName()
						+ "：支行信息");
				// The branch number is the value sent as bank_num on submit. The branch name shown
				// in bankName is what submit checks as bankInfo.
				bank_num = branchData.getBankBranchNum();
				DebugFlag.logBugTracer(bank_num + "：支行信息ID");
				bankName.setText(branchData.getBankBranchName());
			}
		}
	}

}
