/*
 * Serves as the signed-in user's home screen: it checks the account and binds the tiles, product
 * grid and banner pager, then asks the server for the banner list and the product list. Both
 * replies return through onReceivedData, which dispatches on apiId and fills the pager or the
 * grid. Banner auto-rotation runs on ImageHandler's message queue and is kept in step by the
 * pager's page and scroll callbacks. Tile clicks open web or native screens, and the share popup
 * hands its icons back to onClick, which sends content through ShareSDK. Share results return as
 * small codes posted to handler1 for toasts, and a broadcast receiver registered in onCreate signs
 * in again on two actions.
 */
package com.ixnezo.shoushua.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velvovik.library.CustomAlertDialogCreater;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.MainBannerAdapter;
import com.ixnezo.shoushua.adapter.MainGridAdapter;
import com.ixnezo.shoushua.adapter.MainPosAdapter;
import com.ixnezo.shoushua.data.AppBean;
import com.ixnezo.shoushua.data.MainBannerData;
import com.ixnezo.shoushua.data.MainPosData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.views.HorizontalListView;
import com.xiumin.shoushua.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import myapplication.activity.NoScrollGridView;

/**
 * Acts as the listener for every callback it implements, so the pager, the HTTP engine, the views,
 * the banner adapter and ShareSDK all call back into this one instance.
 */
public class FragmentMain extends BaseFragment implements ViewPager.OnPageChangeListener, HttpEngine.DataListener, View.OnClickListener, MainBannerAdapter.Callback,
		PlatformActionListener {
	/**
	 * Stays null until a banner reply carries a non-empty list. Its size sets the number of
	 * indicator dots and is the modulus that maps ever-growing pager positions back to a banner
	 * index.
	 */
	private ArrayList<MainBannerData> mBannerImgUrls;
	private ArrayList<ImageView> mBannerViews;
	private LinearLayout main_vip, main_bill, main_rate, main_paymentRedbag, main_onlineService, main_daishua;
	private HorizontalListView horizontalListView;
	private ViewPager viewPager;
	private LinearLayout viewGroup;
	/**
	 * Holds one indicator dot per entry of mBannerImgUrls, in the same order, so a banner index is
	 * also a dot index.
	 */
	private ImageView[] tips;
	/**
	 * Stays null until the product reply arrives. Grid clicks use its positions, and the four
	 * fixed product tiles in onClick read indexes 0 to 3.
	 */
	private ArrayList<MainPosData> mainPosData;
	private ImageView main_bk, main_hk, main_dk, main_bx;
	private ImageView main_Mpos, main_chuantongPos, main_zhinengPos; // 产品
	private ImageView main_nocardPayment, main_CodePayment, main_shuakaPayment;// 无卡支付,固定码扫码,刷卡收款
	private LinearLayout main_gudingma, main_yangka, test_ll, main_makeMoney;
	/**
	 * Taken from the engine when the activity is created and replaced by a sign-in reply. onClick
	 * reads a fresh copy from the engine instead of this field.
	 */
	private UserData userData;
	private TextView main_message;
	private Broadcast broad;
	private BluetoothAdapter bluetooth;
	private LinearLayout mpos_ll, nocard_ll, huankuan_ll, prent_ll;
	private MainPosAdapter adapter;
	private ImageView weixin, pengyou, weibo, qq, kongjian;
	private PopupWindow mPopWindow, mPopWindow1;
	private NoScrollGridView grid_main;
	private FrameLayout main_banner_fl;
	private MainBannerAdapter mainBannerAdapter;
	private String isTrue;

	int width, height;

	/**
	 * The handler keeps only a weak reference back to this fragment, so queued banner messages do
	 * not keep it in memory.
	 */
	private ImageHandler handler = new ImageHandler(new WeakReference<>(this));

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		DebugFlag.logBugTracer("onCreateView");

		// init later finds these views through getActivity().findViewById, which works because the
		// inflated view is in the activity's hierarchy by the time onActivityCreated runs.
		return inflater.inflate(R.layout.fragment_xiumin_pay_new_layout, container, false);
	}

	@Override
	public View initView() {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		userData = HandBrushHttpEngine.getInstance().getUserData();
		// If the account check fails, the hosting activity is finished and init is skipped, so no
		// views are bound and no requests are sent.
		if (!HandBrushUtil.checkAccountSign(getActivity(), userData)) {
			getActivity().finish();
		} else {
			init();
		}

	}

	/**
	 * Must run after the fragment's view is attached. It binds views and listeners, starts the two
	 * home requests, sizes the banner and hides sections according to the user's flags.
	 */
	private void init() {
		main_daishua = (LinearLayout) getActivity().findViewById(R.id.main_daishua);
		prent_ll = (LinearLayout) getActivity().findViewById(R.id.prent_ll);
		// Runs first so the top bar is sized to the status bar before the rest of the layout is
		// bound.
		fullScreen(this, prent_ll);

		main_makeMoney = (LinearLayout) getActivity().findViewById(R.id.main_makeMoney);
		nocard_ll = (LinearLayout) getActivity().findViewById(R.id.nocard_ll);
		huankuan_ll = (LinearLayout) getActivity().findViewById(R.id.huankuan_ll);
		mpos_ll = (LinearLayout) getActivity().findViewById(R.id.mpos_ll);
		grid_main = (NoScrollGridView) getActivity().findViewById(R.id.grid_main);
		main_yangka = (LinearLayout) getActivity().findViewById(R.id.main_yangka);
		test_ll = (LinearLayout) getActivity().findViewById(R.id.test_ll);
		main_yangka.setOnClickListener(this);
		main_daishua.setOnClickListener(this);
		main_makeMoney.setOnClickListener(this);
		main_message = (TextView) getActivity().findViewById(R.id.main_message);
		main_message.setOnClickListener(this);
		main_bk = (ImageView) getActivity().findViewById(R.id.main_bk);
		main_hk = (ImageView) getActivity().findViewById(R.id.main_hk);
		main_dk = (ImageView) getActivity().findViewById(R.id.main_dk);
		main_bx = (ImageView) getActivity().findViewById(R.id.main_bx);

		main_bk.setOnClickListener(this);
		main_hk.setOnClickListener(this);
		main_dk.setOnClickListener(this);
		main_bx.setOnClickListener(this);

		main_nocardPayment = (ImageView) getActivity().findViewById(R.id.main_nocardPayment);// 无卡支付
		main_nocardPayment.setOnClickListener(this);
		main_CodePayment = (ImageView) getActivity().findViewById(R.id.main_CodePayment);// 固定码扫码
		main_CodePayment.setOnClickListener(this);
		main_shuakaPayment = (ImageView) getActivity().findViewById(R.id.main_shuakaPayment);// 刷卡缴费
		main_shuakaPayment.setOnClickListener(this);

		main_bill = (LinearLayout) getActivity().findViewById(R.id.main_bill);// 账单
		main_bill.setOnClickListener(this);
		main_rate = (LinearLayout) getActivity().findViewById(R.id.main_rate);// 费率
		main_rate.setOnClickListener(this);
		main_vip = (LinearLayout) getActivity().findViewById(R.id.main_vip);// 会员
		main_vip.setOnClickListener(this);
		main_paymentRedbag = (LinearLayout) getActivity().findViewById(R.id.main_paymentRedbag);// 缴费红包
		main_paymentRedbag.setOnClickListener(this);
		main_gudingma = (LinearLayout) getActivity().findViewById(R.id.main_gudingma);// 固定码收款
		main_gudingma.setOnClickListener(this);
		main_onlineService = (LinearLayout) getActivity().findViewById(R.id.main_onlineService);// 在线客服
		main_onlineService.setOnClickListener(this);
		horizontalListView = (HorizontalListView) getActivity().findViewById(R.id.mainListview);// 横滚listview
		viewPager = (ViewPager) getActivity().findViewById(R.id.viewPager);
		viewPager.setOnClickListener(this);
		// Clicks can only happen after the grid has an adapter, and the adapter is set together
		// with mainPosData, so the position is always a valid index into it.
		grid_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// An item whose name matches this fixed string takes the card-payment path gated
				// by renMark. Every other item opens its own product page.
				if (mainPosData.get(position).getHpgName().equals("\u79fb\u52a8\u6536\u6b3e")) {// 无卡支付
					// renMark 1, 5, 6 or 7 opens payment input. A value of 2 shows a dialog whose
					// positive button opens the account check screen, and any other value only
					// shows a toast.
					if (userData.getRenMark() == 1 || userData.getRenMark() == 5 || userData.getRenMark() == 6 || userData.getRenMark() == 7) {// 允许就无卡支付
						Intent nocard = new Intent(getActivity(), PaymentInputActivity.class);
						nocard.putExtra("type", "nocard");
						startActivity(nocard);
					} else {
						// 判断是否是认证,否的话提示认证
						if (userData.getRenMark() == 2) {
							CustomAlertDialogCreater dialogCreater = CustomAlertDialogCreater.build(getActivity());
							dialogCreater.setTitle("\u63d0\u793a");
							dialogCreater.setMessage("\u60a8\u8fd8\u672a\u901a\u8fc7\u8ba4\u8bc1\u5ba1\u6838");
							dialogCreater.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
								@Override
								public void onClick(Dialog dialog) {
									Intent intent = new Intent(getActivity(), AccountAuthCheckActivity.class);
									startActivity(intent);
								}
							});
							dialogCreater.setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {
								@Override
								public void onClick(Dialog dialog) {
									dialog.dismiss();
								}
							});
							dialogCreater.create().show();
						} else {
							UtilDialog.showNormalToast("\u8bf7\u5b8c\u5584\u8ba4\u8bc1\u8d44\u6599,\u5982\u5df2\u63d0\u4ea4,\u8bf7\u7b49\u5f85\u5ba1\u6838");
						}
					}
				} else {
					Intent intent5 = new Intent(getActivity(), DetailsWebVideoActivity.class);
					intent5.putExtra("type", "pos");
					intent5.putExtra("name", mainPosData.get(position).getHpgName());
					// The item URL gets '&' parameters appended, so it must already carry a query.
					// For example, goodurl "…?a=1", saruNum "123" and gdsId 9 give
					// "…?a=1&saruLruid=123&type=9".
					intent5.putExtra("url", mainPosData.get(position).getHpgGoodurl() + "&saruLruid=" + userData.getSaruNum() + "&type=" + mainPosData.get(position).getGdsId());
					startActivity(intent5);
				}
			}
		});
		/**
		 * 网络请求
		 */
		HandBrushHttpEngine.getInstance().main_banner(this, userData.getSaruNum());
		HandBrushHttpEngine.getInstance().main_pos(this, userData.getSaruNum(), "4");

		main_Mpos = (ImageView) getActivity().findViewById(R.id.main_Mpos);// MPOS
		main_Mpos.setOnClickListener(this);
		main_chuantongPos = (ImageView) getActivity().findViewById(R.id.main_chuantongPos);// 传统POS
		main_chuantongPos.setOnClickListener(this);
		main_zhinengPos = (ImageView) getActivity().findViewById(R.id.main_zhinengPos);// 智能POS
		main_zhinengPos.setOnClickListener(this);

		main_banner_fl = (FrameLayout) getActivity().findViewById(R.id.main_banner_fl);
		WindowManager wm = getActivity().getWindowManager();
		// These locals hide the fields of the same names. The banner is four times as wide as it
		// is tall, so a 1080 px screen gives a 270 px banner.
		int width = wm.getDefaultDisplay().getWidth();
		int height = width / 4;// 4:1
		// LinearLayout params are used, so main_banner_fl's parent has to be a LinearLayout for
		// the height to take effect.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		main_banner_fl.setLayoutParams(params);

		// 监听viewpager滑动
		viewPager.setOnPageChangeListener(this);

		/**
		 * 功能隐藏
		 */
		if (!TextUtils.isEmpty(userData.getShowFlag())) {
			// Each of the first three characters of showFlag controls one section, and '0' hides
			// it. For example, "011" hides only nocard_ll. A non-empty flag shorter than three
			// characters makes substring throw StringIndexOutOfBoundsException.
			if (userData.getShowFlag().substring(0, 1).equals("0")) {
				nocard_ll.setVisibility(View.GONE);
			}
			if (userData.getShowFlag().substring(1, 2).equals("0")) {
				huankuan_ll.setVisibility(View.GONE);
			}
			if (userData.getShowFlag().substring(2, 3).equals("0")) {
				mpos_ll.setVisibility(View.GONE);
			}
		}
		// The section is hidden only for the one account number compared here.
		if (userData.getSaruNum().equals("6000156585")) {
			test_ll.setVisibility(View.GONE);
		}

	}

	/**
	 * On API 21 and up, content is laid out behind the status bar and the bar gets the app colour.
	 * On API 19 and 20 the translucent-status flag is set instead. In both cases linear_bar is
	 * shown at the status bar's height so the content below it is not covered. Below API 19
	 * nothing changes.
	 */
	public void fullScreen(Fragment fragment, LinearLayout linear_bar) {
		if (Build.VERSION.SDK_INT >= 19) {
			if (Build.VERSION.SDK_INT >= 21) {
				Window window = fragment.getActivity().getWindow();
				View decorView = window.getDecorView();
				int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				decorView.setSystemUiVisibility(option);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(getResources().getColor(R.color.start));
			} else {
				Window window = fragment.getActivity().getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				attributes.flags |= flagTranslucentStatus;
				window.setAttributes(attributes);
			}
			linear_bar.setVisibility(View.VISIBLE);
			int statusHeight = getStatusBarHeight1();
			// The cast requires linear_bar's parent to be a LinearLayout.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar
					.getLayoutParams();
			params.height = statusHeight;
			linear_bar.setLayoutParams(params);
		}
	}

	/**
	 * @return 通过反射的方式获取状态栏高度
	 */
	public int getStatusBarHeight1() {
		// Any failure in the reflective lookup is caught and leaves 0 here, so the bar then
		// collapses to zero height.
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * 填充首页banner
	 */
	private void fillBanner() {

		// The adapter calls back through click1, because this fragment is passed as its Callback.
		mainBannerAdapter = new MainBannerAdapter(mBannerImgUrls, this, getActivity());
		viewPager.setAdapter(mainBannerAdapter);
		viewGroup = (LinearLayout) getView().findViewById(R.id.viewGroup);
		// Creates one dot per banner and highlights the first. Each dot is added to viewGroup with
		// a small horizontal margin.
		tips = new ImageView[mBannerImgUrls.size()];
		for (int i = 0; i < tips.length; i++) {

			ImageView imageView = new ImageView(getActivity());// 显示图片
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			tips[i] = imageView;
			if (i == 0) {
				tips[i].setBackgroundResource(R.drawable.main_banner_circle_point_selected);
			} else {
				tips[i].setBackgroundResource(R.drawable.main_banner_circle_point_normal);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 5;
			layoutParams.rightMargin = 5;
			layoutParams.gravity = Gravity.RIGHT;
			viewGroup.addView(imageView, layoutParams);
		}
		// Starting far into the page range lets the user swipe backwards at once, on the
		// assumption that the adapter reports many more pages than there are banners. With 3
		// banners the pager starts at 300, and 300 % 3 = 0 selects the first dot.
		viewPager.setCurrentItem(mBannerImgUrls.size() * 100);
		// Schedules the first automatic advance, which fires MSG_DELAY (5000 ms) later.
		handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
	}

	@Override
	public void onPageScrolled(int i, float v, int i2) {

	}

	@Override
	public void onPageSelected(int i) {
		// 页号会不断增长，所以需要对i取余，求出正确的位置
		setImageBackground(i % mBannerImgUrls.size());
		// Sends the real page number to the handler so its counter continues from where the user
		// or the pager actually is.
		handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, i, 0));
	}

	@Override
	public void onPageScrollStateChanged(int i) {
		// An idle pager schedules the next advance. When dragging starts, a message goes through
		// handleMessage, which strips any pending advance, so rotation pauses until the pager is
		// idle again.
		switch (i) {
		// viewPager 在空闲状态
		case ViewPager.SCROLL_STATE_IDLE:
			handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
			break;
		default:
			break;
		}
	}

	@Override
	public void click1(int v) {

		Intent intent5 = new Intent(getActivity(), DetailsWebVideoActivity.class);
		// Both type and name come from the banner's name, and type=0 is appended to its path with
		// '&'. The index v must be valid for mBannerImgUrls.
		intent5.putExtra("type", mBannerImgUrls.get(v).getAhpName());
		intent5.putExtra("name", mBannerImgUrls.get(v).getAhpName());
		intent5.putExtra("url", mBannerImgUrls.get(v).getAhpPath() + "&saruLruid=" + userData.getSaruNum() + "&type=0");
		startActivity(intent5);
	}

	/**
	 * 选中的图片
	 * 
	 * @param selectItems
	 */
	private void setImageBackground(int selectItems) {
		// Marks exactly one dot as selected. An index outside the tips range leaves every dot
		// unselected.
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setBackgroundResource(R.drawable.main_banner_circle_point_selected);
			} else {
				tips[i].setBackgroundResource(R.drawable.main_banner_circle_point_normal);
			}
		}
	}

	public void backgroundAlpha(float bgAlpha) {
		// 设置背景变暗
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		// Dims the whole activity window. The popup uses 0.7 while it is showing, and its dismiss
		// listener restores 1.
		lp.alpha = bgAlpha; // 0.0-1.0
		getActivity().getWindow().setAttributes(lp);
	}

	private void showPopupWindow() {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow, null);

		// A new popup is built on every call. Passing true makes it focusable, so it takes key and
		// touch focus while shown.
		mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		mPopWindow.setContentView(contentView);
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopWindow.setOutsideTouchable(true);

		weixin = (ImageView) contentView.findViewById(R.id.iv_weixin);
		pengyou = (ImageView) contentView.findViewById(R.id.iv_weixin_pengyou);
		qq = (ImageView) contentView.findViewById(R.id.iv_weibo);
		weibo = (ImageView) contentView.findViewById(R.id.iv_qq);
		kongjian = (ImageView) contentView.findViewById(R.id.iv_kongjian);

		// Routing happens by view id in onClick, so the field each icon is stored in does not
		// change which share runs.
		weixin.setOnClickListener(this);
		pengyou.setOnClickListener(this);
		qq.setOnClickListener(this);
		weibo.setOnClickListener(this);
		kongjian.setOnClickListener(this);

		Button cancle = (Button) contentView.findViewById(R.id.fenxiang_btn_cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWindow.dismiss();
			}
		});

		// 设置好参数之后再show
		mPopWindow.setTouchable(true);
		// The window is dimmed before the popup is shown. The dismiss listener below undoes it
		// whether the popup closes through cancel, an outside touch or back.
		backgroundAlpha((float) 0.7);
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 解决背景变暗的问题
					@Override
					public void onDismiss() {
						backgroundAlpha(1);
					}
				});

		mPopWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				Log.i("mengdd", "onTouch : ");

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		// This background replaces the one set above. A popup needs some background for outside
		// touches and back to dismiss it.
		mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fenxiang));

		View rootview = getView();
		// The root view serves only as the anchor for the window token, and the popup is placed at
		// the bottom of the screen.
		mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK and a data intent triggers a new sign-in with the
		// stored phone and password. The reply comes back through onReceivedData.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String phoneNum = HandBrushUtil.getPhoneNum(getActivity());
				String password = HandBrushUtil.getPassword(getActivity());
				HandBrushHttpEngine.getInstance().SignIn(this, phoneNum, password, "5");
			}
		}
	}

	@Override
	public void onReceivedData(int apiId, Object object, int errorId) {
		// errorId 1 means the network failed. A dialog is shown, any loading dialog is closed and
		// no apiId handling runs.
		if (errorId == 1) {
			UtilDialog.showNetDisconnectDialog();
			UtilDialog.dismissLoadingDialog(getActivity());
			return;
		}
		// This check is a separate if, so control continues into the chain below after it.
		if (apiId == 61) {
			if (object == null) {
				UtilDialog.showNormalToast("\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25");
			}
		}
		if (apiId == 3) {
			if (object != null) {
				// The field is replaced before resultCode is checked, so a reply with an error
				// code still becomes the current userData. getResultCode() must be non-null for
				// intValue().
				userData = (UserData) object;
				if (userData.getResultCode().intValue() != 0) {
					UtilDialog.showNormalToast(userData.getErrorMsg());
					return;
				}
			} else {
				UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
				return;
			}

		} else if (apiId == 108) {
			if (object != null) {
				AppBean appBean = (AppBean) object;
				// Here the result code is compared as the string "0", unlike the numeric check in
				// the sign-in branch.
				if (appBean.getResultCode().equals("0")) {
					Intent intent = new Intent(getActivity(), DetailsWebVideoActivity.class);
					intent.putExtra("type", "codepayment");
					intent.putExtra("name", "\u626b\u7801\u6536\u6b3e");
					// The query starts with '?', so code_url is expected to carry no query of its
					// own.
					intent.putExtra("url", appBean.getCode_url() + "?saruLruid=" + userData.getSaruNum());
					startActivity(intent);
				} else {
					UtilDialog.showNormalToast(appBean.getErrorMsg());
				}
			} else {
				UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
			}
		} else if (apiId == 102) {// 首页banner
			if (object != null) {
				ArrayList<MainBannerData> bannerDatas = (ArrayList<MainBannerData>) object;
				// An empty list is ignored, so any banners already shown stay as they are.
				if (bannerDatas.size() > 0) {
					mBannerImgUrls = bannerDatas;
					// The reply can arrive after the fragment has detached. fillBanner needs the
					// activity to create dot views, so it is skipped then.
					if (getActivity() != null) {
						fillBanner();
					}
				}
			} else {
				UtilDialog.showNormalToast("\u83b7\u53d6\u9996\u9875banner\u5931\u8d25\uff01");
			}

		} else if (apiId == 104) {// 首页pos
			if (object != null) {
				// A new adapter is set on every reply. The grid click handler reads this same
				// list, so both stay in step.
				mainPosData = (ArrayList<MainPosData>) object;
				grid_main.setAdapter(new MainGridAdapter(getActivity(), mainPosData));

			}
		}

	}

	@Override
	public void onRequestStart(int apiId) {

	}

	@Override
	public void onRequestEnd(int apiId) {

	}

	@Override
	public void onClick(View v) {
		// Each click reads the current user from the engine, so it sees any sign-in that happened
		// after init.
		final UserData userData = HandBrushHttpEngine.getInstance().getUserData();
		userData.getKey62();
		// 判断是否登录,否的话跳转到登录界面
		if (!HandBrushUtil.checkAccountSign(getActivity(), userData)) {
			return;
		}
		// Dispatches by view id. This covers both the home tiles and the share icons inside the
		// popup, which use this same listener.
		switch (v.getId()) {

			case R.id.main_makeMoney : {// 赚钱
				Intent intent7 = new Intent(getActivity(), DetailsWebVideoActivity.class);
				intent7.putExtra("type", "vip");
				intent7.putExtra("name", "\u8d26\u6237\u5347\u7ea7");
				// main_makeMoney and main_vip open the same page with the same type and name.
				intent7.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/v6/usr/myCustomer/makeMoney?saruLruid=" + userData.getSaruNum());
				startActivity(intent7);
			}
				break;

			case R.id.main_message : {// 信息
				Intent message = new Intent(getActivity(), MessageCountActivity.class);
				startActivity(message);
			}
				break;
			case R.id.main_shuakaPayment : {// 商城
				Intent shangcheng = new Intent(getActivity(), DetailsWebVideoActivity.class);
				shangcheng.putExtra("type", "shangcheng");
				shangcheng.putExtra("name", "\u673a\u5177\u9886\u53d6");
				shangcheng.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/v6/mall/terminalShop/terminalList1?saruLruid=" + userData.getSaruNum());
				startActivity(shangcheng);
				break;
			}

			case R.id.main_CodePayment : {// 码支付

				// This tile does not start a payment. It opens the share popup, and the popup's
				// icons come back into this method.
				showPopupWindow();

				break;
			}

			case R.id.main_nocardPayment : {// 无卡支付
				// Applies the same renMark rules as the product grid's payment item.
				if (userData.getRenMark() == 1 || userData.getRenMark() == 5 || userData.getRenMark() == 6 || userData.getRenMark() == 7) {// 允许就无卡支付
					Intent nocard = new Intent(getActivity(), PaymentInputActivity.class);
					nocard.putExtra("type", "nocard");
					startActivity(nocard);
				} else {
					// 判断是否是认证,否的话提示认证
					if (userData.getRenMark() == 2) {
						CustomAlertDialogCreater dialogCreater = CustomAlertDialogCreater.build(getActivity());
						dialogCreater.setTitle("\u63d0\u793a");
						dialogCreater.setMessage("\u60a8\u8fd8\u672a\u901a\u8fc7\u8ba4\u8bc1\u5ba1\u6838");
						dialogCreater.setOnPositiveListener(new CustomAlertDialogCreater.DialogBtnListner() {
							@Override
							public void onClick(Dialog dialog) {
								Intent intent = new Intent(getActivity(), AccountAuthCheckActivity.class);
								startActivity(intent);
							}
						});
						dialogCreater.setOnNegativeListener(new CustomAlertDialogCreater.DialogBtnListner() {
							@Override
							public void onClick(Dialog dialog) {
								dialog.dismiss();
							}
						});
						dialogCreater.create().show();
					} else {
						UtilDialog.showNormalToast("\u8bf7\u5b8c\u5584\u8ba4\u8bc1\u8d44\u6599,\u5982\u5df2\u63d0\u4ea4,\u8bf7\u7b49\u5f85\u5ba1\u6838");
					}
				}

			}
				break;

			case R.id.main_bill : {
				startActivity(new Intent(getActivity(), BillActivity.class));
			}
				break;
			case R.id.main_rate : {
				startActivity(new Intent(getActivity(), MyRateActivity.class));
			}
				break;

			case R.id.main_gudingma : {
				Intent code = new Intent(getActivity(), DetailsWebVideoActivity.class);
				code.putExtra("type", "code");
				code.putExtra("name", "\u626b\u7801\u6536\u6b3e");
				code.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/v6/sweepcode/toGather?saruLruid=" + userData.getSaruNum());
				startActivity(code);
				break;
			}

			case R.id.main_paymentRedbag : {// 缴费红包
				Intent intent4 = new Intent(getActivity(), DetailsWebActivity.class);
				intent4.putExtra("type", "paymentRedbag");
				intent4.putExtra("name", "\u4ea4\u6613\u7ea2\u5305");
				intent4.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/html/dayredbag/tradeRedEnvelope?saruLruid=" + userData.getSaruNum());
				startActivity(intent4);
				break;
			}

			case R.id.main_vip : {// 账户升级
				Intent intent6 = new Intent(getActivity(), DetailsWebVideoActivity.class);
				intent6.putExtra("type", "vip");
				intent6.putExtra("name", "\u8d26\u6237\u5347\u7ea7");
				intent6.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/v6/usr/myCustomer/makeMoney?saruLruid=" + userData.getSaruNum());
				startActivity(intent6);
				break;
			}

			case R.id.main_onlineService : {// 在线客服
				Intent intent1 = new Intent(getActivity(), DetailsWebVideoActivity.class);
				intent1.putExtra("type", "onlineService");
				intent1.putExtra("name", "\u5728\u7ebf\u5ba2\u670d");
				intent1.putExtra("url",
						HandBrushHttpEngine.URL_API_SERVER + "/mobile/html/intelligentRepayment/onlineService?saruLruid=" + userData.getSaruNum());
				startActivity(intent1);
				break;
			}

			case R.id.main_bk : {// pos机
				// The four product tiles read fixed indexes: bk uses 0, hk uses 1, dk uses 2 and
				// bx uses 3. A null list only shows a toast. A list with fewer than four items
				// throws IndexOutOfBoundsException for the higher indexes.
				if (mainPosData != null) {
					Intent intent5 = new Intent(getActivity(), DetailsWebVideoActivity.class);
					intent5.putExtra("type", "pos");
					intent5.putExtra("name", mainPosData.get(0).getHpgName());
					intent5.putExtra("url",
							mainPosData.get(0).getHpgGoodurl() + "&saruLruid=" + userData.getSaruNum() + "&type=" + mainPosData.get(0).getGdsId());
					startActivity(intent5);
				} else {
					UtilDialog.showNormalToast("\u8bf7\u7a0d\u5019");
				}
				break;
			}
			case R.id.main_dk : {
				if (mainPosData != null) {
					Intent intent5 = new Intent(getActivity(), DetailsWebVideoActivity.class);
					intent5.putExtra("type", "pos");
					intent5.putExtra("name", mainPosData.get(2).getHpgName());
					intent5.putExtra("url",
							mainPosData.get(2).getHpgGoodurl() + "&saruLruid=" + userData.getSaruNum() + "&type=" + mainPosData.get(2).getGdsId());
					startActivity(intent5);
				} else {
					UtilDialog.showNormalToast("\u8bf7\u7a0d\u5019");
				}
				break;
			}
			case R.id.main_hk : {
				if (mainPosData != null) {
					Intent intent5 = new Intent(getActivity(), DetailsWebVideoActivity.class);
					intent5.putExtra("type", "pos");
					intent5.putExtra("name", mainPosData.get(1).getHpgName());
					intent5.putExtra("url",
							mainPosData.get(1).getHpgGoodurl() + "&saruLruid=" + userData.getSaruNum() + "&type=" + mainPosData.get(1).getGdsId());
					startActivity(intent5);
				} else {
					UtilDialog.showNormalToast("\u8bf7\u7a0d\u5019");
				}
				break;
			}
			case R.id.main_bx : {
				if (mainPosData != null) {
					Intent intent5 = new Intent(getActivity(), DetailsWebVideoActivity.class);
					intent5.putExtra("type", "pos");
					intent5.putExtra("name", mainPosData.get(3).getHpgName());
					intent5.putExtra("url",
							mainPosData.get(3).getHpgGoodurl() + "&saruLruid=" + userData.getSaruNum() + "&type=" + mainPosData.get(3).getGdsId());
					startActivity(intent5);
				} else {
					UtilDialog.showNormalToast("\u8bf7\u7a0d\u5019");
				}
				break;
			}

			case R.id.main_daishua : {// 代刷代还
				Intent intent3 = new Intent(getActivity(), DetailsWebVideoActivity.class);
				intent3.putExtra("type", "daishua");
				intent3.putExtra("name", "\u4ee3\u5237\u4ee3\u8fd8");
				intent3.putExtra("url",
						HandBrushHttpEngine.URL_API_SERVER + "/mobile/html/freecard/isActivity?saruLruid=" + userData.getSaruNum());
				startActivity(intent3);
				break;
			}

			case R.id.main_yangka : {// 养卡
				Intent yangka = new Intent(getActivity(), DetailsWebVideoActivity.class);
				yangka.putExtra("type", "yangka");
				yangka.putExtra("name", "\u517b\u5361\u63d0\u989d");
				yangka.putExtra("url",
						HandBrushHttpEngine.URL_API_SERVER + "/mobile/html/finance/mentionTheAmount?saruLruid=" + userData.getSaruNum());
				startActivity(yangka);
				break;
			}
			case R.id.main_Mpos : {// Mpos
				Intent intentMpos1 = new Intent(getActivity(), DetailsWebActivity.class);
				intentMpos1.putExtra("type", "Mpos");
				intentMpos1.putExtra("name", "MPOS");
				intentMpos1.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/v5/mall/shoporder/pos?saruLruid=" + userData.getSaruNum() + "&type=1");
				startActivity(intentMpos1);
				break;
			}

			case R.id.main_chuantongPos : {// 传统Pos
				Intent chuantongPos = new Intent(getActivity(), DetailsWebActivity.class);
				chuantongPos.putExtra("type", "chuantongPos");
				chuantongPos.putExtra("name", "\u4f20\u7edfPOS");
				chuantongPos.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/v5/mall/shoporder/pos?saruLruid=" + userData.getSaruNum() + "&type=2");
				startActivity(chuantongPos);
				break;
			}

			case R.id.main_zhinengPos : {// 智能pos
				Intent zhinengPos = new Intent(getActivity(), DetailsWebActivity.class);
				zhinengPos.putExtra("type", "zhinengPos");
				zhinengPos.putExtra("name", "\u667a\u80fdPOS");
				zhinengPos.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/v5/mall/shoporder/pos?saruLruid=" + userData.getSaruNum() + "&type=3");
				startActivity(zhinengPos);
				break;
			}

			case R.id.iv_weixin_pengyou : {// 微信朋友圈
				Platform.ShareParams sp2 = new Platform.ShareParams();
				sp2.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);// 设置分享内容形式为网页
				sp2.setTitle(getResources().getString(R.string.share_text));
				// The regex masks the middle four digits of any run of eleven digits. For example,
				// "12345678901" becomes "123****8901", and shorter numbers stay unchanged.
				sp2.setText("\u63a8\u8350\u4eba" + HandBrushUtil.getPhoneNum(getActivity()).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "\u9080\u60a8\u4f7f\u7528"
						+ getResources().getString(R.string.app_name) + "\uff0c\u652f\u4ed8\u751f\u6001\u521b\u4eab\u835f\uff0c\u6ce8\u518c\u5373\u4f1a\u5458\uff0c\u7528\u6237\u8d39\u7387\u4f4e\uff0c\u5206\u4eab\u591a\u8d5a\u94b1\u3002");
				sp2.setImageData(HandBrushHttpEngine.drawableToBitamp(getActivity().getResources().getDrawable(R.drawable.app_icon)));
				// The link itself contains the unmasked phone number, appended after PATH.
				sp2.setUrl(HandBrushHttpEngine.URL_API_SERVER + HandBrushHttpEngine.PATH + HandBrushUtil.getPhoneNum(getActivity()) + "&barndId=5");
				Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
				wechatMoments.setPlatformActionListener(FragmentMain.this); // 设置分享事件回调
				// The share runs asynchronously, and its outcome reaches onComplete, onError or
				// onCancel on this fragment.
				wechatMoments.share(sp2);
				break;
			}
			case R.id.iv_weixin : {// 微信
				Platform.ShareParams sp1 = new Platform.ShareParams();
				sp1.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);// 设置分享内容形式为网页
				sp1.setTitle(getResources().getString(R.string.share_text));
				sp1.setText("\u63a8\u8350\u4eba" + HandBrushUtil.getPhoneNum(getActivity()).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "\u9080\u60a8\u4f7f\u7528"
						+ getResources().getString(R.string.app_name) + "\uff0c\u652f\u4ed8\u751f\u6001\u521b\u4eab\u835f\uff0c\u6ce8\u518c\u5373\u4f1a\u5458\uff0c\u7528\u6237\u8d39\u7387\u4f4e\uff0c\u5206\u4eab\u591a\u8d5a\u94b1\u3002");
				sp1.setImageData(HandBrushHttpEngine.drawableToBitamp(getActivity().getResources().getDrawable(R.drawable.app_icon)));
				sp1.setUrl(HandBrushHttpEngine.URL_API_SERVER + HandBrushHttpEngine.PATH + HandBrushUtil.getPhoneNum(getActivity()) + "&barndId=5");
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				wechat.setPlatformActionListener(FragmentMain.this); // 设置分享事件回调
				wechat.share(sp1);
				break;
			}

			case R.id.iv_weibo : {// 微博
				// Weibo receives only text and a bitmap, with no share type, title or link.
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setText("\u63a8\u8350\u4eba" + HandBrushUtil.getPhoneNum(getActivity()).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "\u9080\u60a8\u4f7f\u7528"
						+ getResources().getString(R.string.app_name) + "\uff0c\u652f\u4ed8\u751f\u6001\u521b\u4eab\u835f\uff0c\u6ce8\u518c\u5373\u4f1a\u5458\uff0c\u7528\u6237\u8d39\u7387\u4f4e\uff0c\u5206\u4eab\u591a\u8d5a\u94b1\u3002");
				sp.setImageData(HandBrushHttpEngine.drawableToBitamp(getActivity().getResources().getDrawable(R.drawable.app_icon)));
				Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				sinaWeibo.setPlatformActionListener(FragmentMain.this); // 设置分享事件回调
				sinaWeibo.share(sp);
				break;
			}

			// QQ uses a remote image URL and a title link instead of a bitmap and web-page type.
			case R.id.iv_qq : {// QQ
				Platform.ShareParams sp3 = new Platform.ShareParams();
				sp3.setTitle(getResources().getString(R.string.share_text));
				sp3.setText("\u63a8\u8350\u4eba" + HandBrushUtil.getPhoneNum(getActivity()).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "\u9080\u60a8\u4f7f\u7528"
						+ getResources().getString(R.string.app_name) + "\uff0c\u652f\u4ed8\u751f\u6001\u521b\u4eab\u835f\uff0c\u6ce8\u518c\u5373\u4f1a\u5458\uff0c\u7528\u6237\u8d39\u7387\u4f4e\uff0c\u5206\u4eab\u591a\u8d5a\u94b1\u3002");
				sp3.setImageUrl(HandBrushHttpEngine.IMAGE_PATH);
				sp3.setTitleUrl(HandBrushHttpEngine.URL_API_SERVER + HandBrushHttpEngine.PATH + HandBrushUtil.getPhoneNum(getActivity()) + "&barndId=5");

				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				qq.setPlatformActionListener(FragmentMain.this); // 设置分享事件回调
				qq.share(sp3);
				break;
			}

			case R.id.iv_kongjian : {// QQ空间
				// QZone sends the same title, link, text and image URL as QQ, plus a site name and
				// site URL.
				Platform.ShareParams sp4 = new Platform.ShareParams();

				sp4.setTitle(getResources().getString(R.string.share_text));
				sp4.setTitleUrl(HandBrushHttpEngine.URL_API_SERVER + HandBrushHttpEngine.PATH + HandBrushUtil.getPhoneNum(getActivity()) + "&barndId=5");
				sp4.setText("\u63a8\u8350\u4eba" + HandBrushUtil.getPhoneNum(getActivity()).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "\u9080\u60a8\u4f7f\u7528"
						+ getResources().getString(R.string.app_name) + "\uff0c\u652f\u4ed8\u751f\u6001\u521b\u4eab\u835f\uff0c\u6ce8\u518c\u5373\u4f1a\u5458\uff0c\u7528\u6237\u8d39\u7387\u4f4e\uff0c\u5206\u4eab\u591a\u8d5a\u94b1\u3002");
				sp4.setImageUrl(HandBrushHttpEngine.IMAGE_PATH);
				sp4.setSite("示例网络公司");
				sp4.setSiteUrl("http://www.shareportal.example");

				Platform qzone = ShareSDK.getPlatform(QZone.NAME);
				qzone.setPlatformActionListener(FragmentMain.this); // 设置分享事件回调
																	// 执行图文分享
				qzone.share(sp4);
				break;
			}

		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		DebugFlag.logBugTracer("onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugFlag.logBugTracer("onCreate");
		// The receiver is registered on the activity in onCreate and unregistered in onDestroy. It
		// therefore lives across view recreation, but not past the fragment's destruction.
		broad = new Broadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.auth1");
		intentFilter.addAction("action.NoCard");
		getActivity().registerReceiver(broad, intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(broad);
	}

	/**
	 * Both actions do the same thing: they sign in again with the stored phone and password, and
	 * the reply arrives in onReceivedData.
	 */
	private class Broadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("action.auth1")) {

				String phoneNum = HandBrushUtil.getPhoneNum(getActivity());
				String password = HandBrushUtil.getPassword(getActivity());
				HandBrushHttpEngine.getInstance().SignIn(FragmentMain.this, phoneNum, password, "5");

			} else if (action.equals("action.NoCard")) {

				String phoneNum = HandBrushUtil.getPhoneNum(getActivity());
				String password = HandBrushUtil.getPassword(getActivity());
				HandBrushHttpEngine.getInstance().SignIn(FragmentMain.this, phoneNum, password, "5");

			}
		}
	}

	/**
	 * 这里处理图片的轮询
	 */
	public static class ImageHandler extends Handler {

		/**
		 * 请求更新显示的View。
		 */
		protected static final int MSG_UPDATE_IMAGE = 1;
		/**
		 * 请求暂停轮播。
		 */
		protected static final int MSG_KEEP_SILENT = 2;
		/**
		 * 请求恢复轮播。
		 */
		protected static final int MSG_BREAK_SILENT = 3;
		/**
		 * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使轮播的页面出错。 例如当前如果在第一页，本来准备播放的是第二页，
		 * 而这时候用户滑动到了末页， 则应该播放的是第一页，如果继续按照原来的第二页播放，则逻辑上有问题。
		 */
		protected static final int MSG_PAGE_CHANGED = 4;

		// 轮播间隔时间
		protected static final long MSG_DELAY = 5000;

		// 使用弱引用避免Handler泄露.这里的泛型参数可以不是Activity，也可以是Fragment等
		private WeakReference<FragmentMain> weakReference;
		/**
		 * Tracks the pager position that the next advance will build on. It is incremented by
		 * MSG_UPDATE_IMAGE and reset from arg1 of MSG_PAGE_CHANGED, which fillBanner's initial
		 * setCurrentItem also triggers.
		 */
		private int currentItem = 0;

		protected ImageHandler(WeakReference<FragmentMain> wk) {
			weakReference = wk;
		}

		@Override
		public void handleMessage(Message msg) {

			Log.d("liumin", "receive message " + msg.what);
			FragmentMain fragment = weakReference.get();
			if (fragment == null) {
				// Activity已经回收，无需再处理UI了
				return;
			}
			// 检查消息队列并移除未发送的消息，这主要是避免在复杂环境下消息出现重复等问题。
			if (fragment.handler.hasMessages(MSG_UPDATE_IMAGE)) {
				fragment.handler.removeMessages(MSG_UPDATE_IMAGE);
			}
			switch (msg.what) {
				case MSG_UPDATE_IMAGE :
					currentItem++;
					// setCurrentItem runs onPageSelected straight away, so the MSG_PAGE_CHANGED it
					// posts is queued before the delayed update below.
					fragment.viewPager.setCurrentItem(currentItem);
					// 准备下次播放
					fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
					break;
				case MSG_KEEP_SILENT :
					// 只要不发送消息就暂停了
					break;
				case MSG_BREAK_SILENT :
					fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
					break;
				case MSG_PAGE_CHANGED :
					// 记录当前的页号，避免播放的时候页面显示不正确。
					fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
					currentItem = msg.arg1;
					break;

			}
		}

	}

	/**
	 * Created on the thread that builds the fragment, so share results posted from any callback
	 * thread are shown as toasts on that thread. Codes 1 to 4 and 7 are per-platform successes, 5
	 * is a cancel and 6 is an error that carries the message text in obj.
	 */
	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1 :
					Toast.makeText(getActivity(), "\u5fae\u535a\u5206\u4eab\u6210\u529f", Toast.LENGTH_LONG).show();
					break;
				case 2 :
					Toast.makeText(getActivity(), "\u5fae\u4fe1\u5206\u4eab\u6210\u529f", Toast.LENGTH_LONG).show();
					break;
				case 3 :
					Toast.makeText(getActivity(), "\u670b\u53cb\u5708\u5206\u4eab\u6210\u529f", Toast.LENGTH_LONG).show();
					break;
				case 4 :
					Toast.makeText(getActivity(), "QQ\u5206\u4eab\u6210\u529f", Toast.LENGTH_LONG).show();
					break;
				case 5 :
					Toast.makeText(getActivity(), "\u53d6\u6d88\u5206\u4eab", Toast.LENGTH_LONG).show();
					break;
				case 6 :
					// When the throwable had no message, obj is null and the text "null" is
					// appended.
					Toast.makeText(getActivity(), "\u5206\u4eab\u5931\u8d25\u554a" + msg.obj, Toast.LENGTH_LONG).show();
					break;
				case 7 :
					Toast.makeText(getActivity(), "QQ\u7a7a\u95f4\u5206\u4eab\u6210\u529f", Toast.LENGTH_LONG).show();
					break;
			}
		}
	};

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		// The reply is matched by platform name. Any platform not listed here completes without a
		// toast.
		if (platform.getName().equals(SinaWeibo.NAME)) {
			handler1.sendEmptyMessage(1);
		} else if (platform.getName().equals(Wechat.NAME)) {
			handler1.sendEmptyMessage(2);
		} else if (platform.getName().equals(WechatMoments.NAME)) {
			handler1.sendEmptyMessage(3);
		} else if (platform.getName().equals(QQ.NAME)) {
			handler1.sendEmptyMessage(4);
		} else if (platform.getName().equals(QZone.NAME)) {
			handler1.sendEmptyMessage(7);
		}

	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		throwable.printStackTrace();
		Message msg = new Message();
		msg.what = 6;
		msg.obj = throwable.getMessage();
		handler1.sendMessage(msg);
	}

	@Override
	public void onCancel(Platform platform, int i) {
		// A cancel on any platform maps to the same code.
		handler1.sendEmptyMessage(5);
	}
}
