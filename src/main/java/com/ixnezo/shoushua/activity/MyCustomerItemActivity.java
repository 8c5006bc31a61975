/*
 * Shows one category of the signed-in user's members as a list, chosen by the "type" and "state"
 * extras passed in by the previous screen. init() checks the account, sets the title from those
 * extras and sends one of two requests: one with the "number" extra and a derived state code, or
 * one with the user's own number and the raw type. onReceivedData accepts either response, keeps
 * it in mDate and builds a fresh adapter from its list. Tapping a row opens the detail screen with
 * the matching entry from mDate. The loading dialog is shown between onRequestStart and
 * onRequestEnd.
 */
package com.ixnezo.shoushua.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.CustomAlertDialogCreater;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.WodeKehuAdapter;
import com.ixnezo.shoushua.data.KehuData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 我的客户
 */
public class MyCustomerItemActivity extends BaseActionBarActivity implements HttpEngine.DataListener, View.OnClickListener {
	/**
	 * Passed to the adapter as its context.
	 */
	private MyCustomerItemActivity context = this;
	private ImageView return_btn;
	private TextView title_text_mycustomer;
	private LoadingDialog dialog;
	private TextView mycustomer_count;
	private TextView mycustomer_quanbu;
	private TextView mycustomer_yirenzheng;
	private TextView mycustomer_weirenzheng;
	private View mycustomer_line1;
	private View mycustomer_line2;
	private View mycustomer_line3;
	private LinearLayout prent_ll;
	private LinearLayout aaa;
	/**
	 * "type" from the intent; with state1 it picks the title and, on the "0" path, the state code
	 * sent to the server.
	 */
	private String type;
	private String state;
	/**
	 * Raw "state" extra: "0" means the member-management entry and "1" the data-analysis entry.
	 */
	private String state1;
	private ListView mPRL_AlipayStream;
	private UserData userData;
	private String phone;
	private WodeKehuAdapter adapter;
	
	/**
	 * Last response received; the item click reads from its list, so it must stay the list the
	 * adapter was built from.
	 */
	private KehuData mDate;// 客户数据
	private ArrayList<KehuData.ListBean> listDate;
	private int PAGE_SIZE = 10;
	private int page = 1;
	int count = 10;
	/**
	 * Only the value "2" adds the extra note to the count text; it starts as "0".
	 */
	private String stateType = "0";
	private final int PULL_DOWN_REFRESH_LIST = 1;
	private final int PULL_UP_REFRESH_LIST = 2;
	private final int REFRESH_FINISH = 3;
	private ListView kehu_list;

	private LinearLayout kehu_tips_ll;
	private ImageView kehu_img;
	private TextView kehu_text;
	/**
	 * "agent" extra, passed through to every adapter this screen creates.
	 */
	private String agent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycustomer_item);
		dialog = new LoadingDialog(this);
		// 跳转来的时候从上页面拿到type
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		state1 = intent.getStringExtra("state");
		phone = intent.getStringExtra("number");
		agent = intent.getStringExtra("agent");
		init();
	}

	private void init() {
		userData = HandBrushHttpEngine.getInstance().getUserData();
		// If the account check fails the screen closes before any view lookup or request, so the
		// later steps can rely on userData.
		if (!HandBrushUtil.checkAccountSign(this, userData)) {
			finish();
			return;
		}
		aaa = (LinearLayout) findViewById(R.id.aaa);
		prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
		fullScreen(this, prent_ll);
		NoticeUtils.setStatusTextColor(true, this);
		return_btn = (ImageView) findViewById(R.id.return_btn);
		return_btn.setOnClickListener(this);
		
		title_text_mycustomer = (TextView) findViewById(R.id.title_text_mycustomer);
		// The caller must supply both "state" and "type" extras, since equals is called on them
		// directly.
		if (state1.equals("0")) {
			// Maps type to the server's state code, e.g. "2" gives "2", while any value other than
			// "1", "2" or "3" gives "A".
			if (type.equals("1")) {
				state = "1";
				title_text_mycustomer.setText("直推荟员");
			} else if (type.equals("2")) {
				state = "2";
				title_text_mycustomer.setText("间推荟员");
			} else if (type.equals("3")) {
				state = "3";
				title_text_mycustomer.setText("三级荟员");
			} else {
				state = "A";
				title_text_mycustomer.setText("代理荟员" );
			}
		} else if (state1.equals("1")) {
			// The data-analysis entry hides this block and sends the raw type instead of a state
			// code.
			aaa.setVisibility(View.GONE);
			if (type.equals("1")) {
				title_text_mycustomer.setText("新手荟员");
			} else if (type.equals("2")) {
				title_text_mycustomer.setText("潜力荟员");
			} else if (type.equals("3")) {
				title_text_mycustomer.setText("流失荟员");
			} else {
				title_text_mycustomer.setText("活跃荟员");
			}
		}
		kehu_tips_ll = (LinearLayout) findViewById(R.id.kehu_tips_ll);
		
		mycustomer_count = (TextView) findViewById(R.id.mycustomer_count);
		mycustomer_quanbu = (TextView) findViewById(R.id.mycustomer_quanbu);
		mycustomer_yirenzheng = (TextView) findViewById(R.id.mycustomer_yirenzheng);
		mycustomer_weirenzheng = (TextView) findViewById(R.id.mycustomer_weirenzheng);
		mycustomer_line1 = findViewById(R.id.mycustomer_line1);
		mycustomer_line2 = findViewById(R.id.mycustomer_line2);
		mycustomer_line3 = findViewById(R.id.mycustomer_line3);
		mycustomer_quanbu.setOnClickListener(this);
		mycustomer_yirenzheng.setOnClickListener(this);
		mycustomer_weirenzheng.setOnClickListener(this);

		mPRL_AlipayStream = (ListView) findViewById(R.id.kehu_list);
		mPRL_AlipayStream.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//跳转到客户详情
				Intent intent = new Intent(MyCustomerItemActivity.this, MyCustomerDetailsActivity.class);
				// The position indexes mDate's list directly, which works because the adapter was
				// built from that same list.
				intent.putExtra("data", mDate.getList().get(position));
				startActivity(intent);
			}
		});
		
		//判断是荟员管理界面跳转还是数据分析界面跳转
		if(state1.equals("0")){
			HandBrushHttpEngine.getInstance().mykehuitem(this, phone, state);
		}else {
			HandBrushHttpEngine.getInstance().mykehuitem_fenxi(this, userData.getSaruNum(), type);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.return_btn:
			finish();
			break;
		}
	}

	@Override
	public void onReceivedData(int apiId, Object object, int errorId) {
		// An errorId of 1 only shows the network dialog, so the previous list stays on screen.
		if (errorId == 1) {
			UtilDialog.showNetDisconnectDialog();
		} else if (apiId == 47 || apiId == 109) {
			if (null != object) {
				mDate = (KehuData) object;
				if (stateType.equals("2")) {
					mycustomer_count.setText(mDate.getTotal() + "个（未提交结算卡或未拍照）");
				} else {
					mycustomer_count.setText(mDate.getTotal() + "个");
				}
				// An empty list swaps the list for the tips layout; a non-empty one reverses this,
				// so a later reply can switch either way.
				if (mDate.getList().size() == 0) {
					kehu_tips_ll.setVisibility(View.VISIBLE);
					mPRL_AlipayStream.setVisibility(View.GONE);
				} else {
					kehu_tips_ll.setVisibility(View.GONE);
					mPRL_AlipayStream.setVisibility(View.VISIBLE);
				}
				// A new adapter is built on each reply instead of refreshing the old one, so the
				// list view always shows the latest mDate list.
				ArrayList<KehuData.ListBean> listBeans = (ArrayList<KehuData.ListBean>) mDate.getList();
				adapter = new WodeKehuAdapter(context, listBeans,agent);
				mPRL_AlipayStream.setAdapter(adapter);
			}
		}
	}
	/**
	 * Asks whether to call the given number: "是" opens the dialer with a tel: URI for it, without
	 * placing the call, and "否" has no listener of its own.
	 */
	private void showUpVerDialog(final String data) {
		TextView textView = new TextView(this);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.dingdan_zhifubao);
		textView.setTextSize(16f);
		textView.setText(data);
		textView.setGravity(Gravity.CENTER);
		CustomAlertDialogCreater alertDialogCreater = CustomAlertDialogCreater.build(this);
		alertDialogCreater.setView(imageView);
		alertDialogCreater.setTitle("是否拨打电话").setView(textView);
		alertDialogCreater.setPositiveText("是");
		alertDialogCreater.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
			@Override
			public void onClick(Dialog dialog) {
				Uri uri = Uri.parse("tel:" + data);
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);

			}
		});
		alertDialogCreater.setNegativeText("否");
		alertDialogCreater.setOnNegativeListener(null);
		Dialog upVerDialog = alertDialogCreater.create();
		// The dialog cannot be cancelled, so the only way out other than the two buttons is the
		// key listener below.
		upVerDialog.setCancelable(false);
		upVerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back closes the loading dialog and the whole screen, not just this dialog; other
				// keys return false so default handling continues.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					UtilDialog.dismissLoadingDialog(MyCustomerItemActivity.this);
					finish();
					return true;
				}
				return false;
			}
		});
		upVerDialog.show();
	}
	@Override
	public void onRequestStart(int apiId) {
		// The loading dialog cannot be dismissed by an outside touch; it closes only when
		// onRequestEnd runs.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void onRequestEnd(int apiId) {
		dialog.dismiss();
	}
}
