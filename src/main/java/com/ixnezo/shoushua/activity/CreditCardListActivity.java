/*
 * Shows the signed-in user's settlement card details and their list of credit cards. It also lets
 * the user delete a card and open a screen to change their personal details. Once the account
 * check passes, the personal info request (api 38) and the card list request (api 48, type "1")
 * start together. Every reply comes back through onReceivedData, dispatched by api id. A
 * successful delete (api 50) triggers a fresh list request, and each request shows the loading
 * dialog from onRequestStart until onRequestEnd. Row buttons call back through click1 and click2
 * with the row position stored in the view tag.
 */
package com.ixnezo.shoushua.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.CustomAlertDialogCreater;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.CardListAdapter;
import com.ixnezo.shoushua.adapter.CreditCardListAdapter;
import com.ixnezo.shoushua.data.CreditCardListData;
import com.ixnezo.shoushua.data.CreditQueryBillData;
import com.ixnezo.shoushua.data.MyInfo;
import com.ixnezo.shoushua.data.NoCardInfo;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.ixnezo.shoushua.views.SwipeListLayout;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class CreditCardListActivity extends BaseActionBarActivity implements HttpEngine.DataListener, CardListAdapter.Callback {

	/**
	 * 我的信用卡列表
	 * */
	private ListView credit_card_list;// 显示所有的信用卡信息
	private CreditCardListAdapter adapter;// 信用卡列表的适配器
	private ArrayList<CreditCardListData> datas;// 信用卡列表数据
	private LoadingDialog dialog;
	private LinearLayout prent_ll;
	private ImageView return_btn;
	private ImageView card_list_img;// 信用卡的图片
	private TextView card_name, bank_name, card_num;// 持卡人姓名，银行名，卡号
	private MyInfo info;// 个人信息
	private ImageView card_update_submit;// 更改资料按钮
	private CardListAdapter noCardAdapter;
	private ArrayList<NoCardInfo> cardInfo;
	private UserData userData;
	/**
	 * Row index saved by click1 and read later by the delete dialog's confirm handler, so it must
	 * be set before the dialog is shown.
	 */
	int position1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_card_list);
		initView();
	}

	private void initView() {
		dialog = new LoadingDialog(CreditCardListActivity.this);
		userData = HandBrushHttpEngine.getInstance().getUserData();
		// If the account check fails, the activity finishes and none of the views or listeners
		// below are set up.
		if (!HandBrushUtil.checkAccountSign(this, userData)) {
			finish();
		} else {
			HandBrushHttpEngine.getInstance().myinfo(CreditCardListActivity.this, userData.getSaruNum());
			HandBrushHttpEngine.getInstance().getcardinfo(CreditCardListActivity.this, userData.getSaruNum(), "1");// 所有信用卡信息
			credit_card_list = (ListView) findViewById(R.id.credit_card_list);
			prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
			fullScreen(CreditCardListActivity.this, prent_ll);
			NoticeUtils.setStatusTextColor(true, CreditCardListActivity.this);
			card_list_img = (ImageView) findViewById(R.id.card_list_img);
			return_btn = (ImageView) findViewById(R.id.return_btn);
			return_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CreditCardListActivity.this.finish();
				}
			});
			card_name = (TextView) findViewById(R.id.card_name);
			card_update_submit = (ImageView) findViewById(R.id.card_update_submit);// 更改资料按钮
			bank_name = (TextView) findViewById(R.id.bank_name);
			card_num = (TextView) findViewById(R.id.card_num);
			card_update_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The details screen needs both the full name and the ID number. These only
					// exist after api 38 has returned, so before that the user gets a network hint
					// instead.
					if (info != null && !TextUtils.isEmpty(info.getSaruAllname()) && !TextUtils.isEmpty(info.getSaruCertno())) {
						Intent intent = new Intent();// 创建Intent对象。
						intent.putExtra("name", info.getSaruAllname());
						intent.putExtra("idcard", info.getSaruCertno());
						intent.setClass(CreditCardListActivity.this, UpdataInfoActivity.class);
						// Request code 1 is matched in onActivityResult, which reloads the
						// personal info when the edit succeeds.
						CreditCardListActivity.this.startActivityForResult(intent, 1);
					}else{
						UtilDialog.showNormalToast("请检查网络是否正常");
					}
				}
			});
			credit_card_list.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					switch (scrollState) {
						case SCROLL_STATE_TOUCH_SCROLL:
							// When the user starts dragging the list, each swipe row in the static
							// set shared with NoCardInputActivity is closed and removed from the
							// set, so no row stays open while scrolling.
							if (NoCardInputActivity.sets.size() > 0) {
								for (SwipeListLayout s : NoCardInputActivity.sets) {
									s.setStatus(SwipeListLayout.Status.Close, true);
									NoCardInputActivity.sets.remove(s);
								}
							}
						default:
							break;
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				}

			});
		}
	}

	@Override
	public void onReceivedData(int apiId, Object object, int errorId) {
		if (errorId == 1) {
			UtilDialog.showNetDisconnectDialog();
		} else {
			// Api 101 sends a bill query by SMS: a result code of "0" opens the SMS app with the
			// returned phone number and text. Any other code shows "not supported".
			if (apiId == 101) {
				if (object != null) {
					CreditQueryBillData mQueryBillData = (CreditQueryBillData) object;
					if (mQueryBillData.getResultCode().equals("0")) {
						doSendSMSTo(mQueryBillData.getPhone(), mQueryBillData.getContent());
					} else {
						UtilDialog.showNormalToast("暂不支持！");
					}
				} else {
					UtilDialog.showNormalToast("连接服务器失败！");
				}
			} else if (apiId == 38) {// 个人信息请求
				if (object != null) {
					DebugFlag.logBugTracer("我的资料");
					info = (MyInfo) object;
					card_name.setText(info.getSaruAllname());// 持卡人姓名
					card_num.setText(info.getSaruBackcard());// 结算卡号
					bank_name.setText(info.getParentBankName());// 银行名称
					Utils.cardImg(info.getParentBankName(), card_list_img);// 根据银行名称显示不同的卡图标
				} else {
					UtilDialog.showNormalToast("连接服务器失败");
				}
			} else if (apiId == 50) {// 删除信用卡请求
				if (object != null) {
					UserData mUserData = (UserData) object;
					// A result code of 0 means the card was deleted, so the list is requested
					// again with the same type "1", which refreshes it through api 48.
					if (mUserData.getResultCode().intValue() == 0) {
						UtilDialog.showNormalToast(mUserData.getErrorMsg());
						HandBrushHttpEngine.getInstance().getcardinfo(CreditCardListActivity.this, userData.getSaruNum(), "1");
					} else {
						UtilDialog.showNormalToast(mUserData.getErrorMsg());
					}
				} else {
					UtilDialog.showNormalToast("连接服务器失败");
				}
			} else if (apiId == 48) {// 银行卡列表
				if (object != null) {
					// Each list reply replaces cardInfo and builds a new adapter. The delete
					// handlers index into this list by row position.
					cardInfo = (ArrayList<NoCardInfo>) object;
					noCardAdapter = new CardListAdapter(this, cardInfo, this);
					credit_card_list.setAdapter(noCardAdapter);
					noCardAdapter.notifyDataSetChanged();
				} else {
					UtilDialog.showNormalToast("连接服务器失败");
				}
			}
		}

	}

	@Override
	public void onRequestStart(int apiId) {
		// One shared loading dialog serves every request and cannot be dismissed by touching
		// outside it. Overlapping requests therefore share a single show and dismiss pair.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void onRequestEnd(int apiId) {
		dialog.dismiss();
	}

	/**
	 * 调用短信接口发送短信
	 * 如果短信接口不存在ActivityNotFoundException
	 */
	public void doSendSMSTo(String phone, String message) {
		// Numbers that fail the global phone number format check are ignored silently, and no SMS
		// screen opens.
		if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
			intent.putExtra("sms_body", message);
			startActivity(intent);
		}
	}

	// 从跳到的界面接收过来的值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {// 资料修改界面结果返回
			// A resultCode of -1 is RESULT_OK, and the returned data must also be non-null before
			// the personal info is fetched again.
			if (resultCode == -1 && null != data) {
				HandBrushHttpEngine.getInstance().myinfo(CreditCardListActivity.this, userData.getSaruNum());
			}
		}
	}

	@Override
	public void click1(View v) {
		// The adapter puts the row position in the tag as an Integer. Confirming in the dialog
		// then deletes cardInfo at that index.
		position1 = (Integer) v.getTag();
		showUpVerDialog("确认删除该信用卡？");
	}

	@Override
	public void click2(View v) {
		int position = (Integer) v.getTag();
		// Closes the swipe layout held in a static field of the adapter's ViewHolder, then asks
		// for the delete straight away with no confirmation dialog.
		CardListAdapter.ViewHolder.swipeListLayout.setStatus(SwipeListLayout.Status.Close, true);
		HandBrushHttpEngine.getInstance().deletecardinfo(CreditCardListActivity.this, cardInfo.get(position).getId());
	}

	/**
	 * 删除确认弹框
	 *
	 * @param reason 提示内容
	 */
	private void showUpVerDialog(String reason) {
		// The message view caps its height at 350 px and scrolls when the text is longer.
		TextView textView = new TextView(this);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.dingdan_zhifubao);
		textView.setTextSize(14);
		textView.setMaxHeight(350);
		textView.setMovementMethod(ScrollingMovementMethod.getInstance());
		textView.setGravity(Gravity.CENTER);
		textView.setText(reason);
		CustomAlertDialogCreater customAlertDialogCreater = CustomAlertDialogCreater.build(this);
		customAlertDialogCreater.setView(imageView);
		customAlertDialogCreater.setTitle("提示").setView(textView);
		customAlertDialogCreater.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
			@Override
			public void onClick(Dialog dlg) {
				HandBrushHttpEngine.getInstance().deletecardinfo(CreditCardListActivity.this, cardInfo.get(position1).getId());
			}
		});
		customAlertDialogCreater.setPositiveText("确定");
		customAlertDialogCreater.setNegativeText("取消");
		customAlertDialogCreater.setOnNegativeListener(null);

		Dialog dialog = customAlertDialogCreater.create();
		// The dialog cannot be cancelled, and the back key is caught below. Pressing back
		// dismisses any loading dialog and closes the whole activity, not just the dialog.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					UtilDialog.dismissLoadingDialog(CreditCardListActivity.this);
					CreditCardListActivity.this.finish();
					return true;
				} else {
					return false;
				}
			}
		});
		dialog.show();
	}
}
