/*
 * Builds the account tab: tiles that open other screens, plus badges and update dates filled from
 * a server response. onActivityCreated creates the loading dialog and then runs init. init checks
 * the stored user data; if the check fails it finishes the host activity. Otherwise it sends the
 * fuwu request, looks up the views and registers this fragment as their click and refresh
 * listener. The engine answers through onReceivedData, where api id 70 fills the dates and badges
 * and sets success, which gates the customer and profit tiles. A pull to refresh posts a delayed
 * message whose handler stops the spinner and repeats fuwu.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.MoreInfo;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.readystatesoftware.viewbadger.BadgeView;
import com.xiumin.shoushua.R;

import java.lang.reflect.Field;

public class FragmentAccount extends BaseFragment implements HttpEngine.DataListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

    private LinearLayout recomm_customer, recomm_profite, recomm_redbag, recomm_xinshourumen, recomm_shangxueyuan;
    private LinearLayout account_recomm_wenan, account_industryNews, account_recomm_zhengce, account_other_regist, account_recomm_erweima;
    private TextView account_recomm_wenan_time, account_industryNews_time;
    private ImageView recomm_customer_img, recomm_profite_img, recomm_redbag_img;
    /**
     * Created in onActivityCreated before init runs, so it already exists when the request started
     * in init reports back; only api ids 71 and 72 show and dismiss it.
     */
    private LoadingDialog dialog;
    /**
     * Spacer at the top of the layout that fullScreen resizes to the status bar height.
     */
    private LinearLayout prent_ll;

    private SwipeRefreshLayout id_swipe_account;
    /**
     * Message code posted by onRefresh; it only needs to match the case in mHandler.handleMessage.
     */
    private static final int REFRESH_COMPLETE	= 784;

    private UserData userData;
    private boolean flag = true;
    /**
     * Badges attached to the three tile icons; each stays hidden until its count in an api id 70
     * response is non-zero.
     */
    BadgeView badge3,badge4,badge5;
    /**
     * Last non-null api id 70 response; onClick reads its role, so it may only be used once
     * success is true.
     */
    private MoreInfo moreInfo;
    /**
     * Set on the first non-null api id 70 response and never cleared, so a later failed refresh
     * keeps the earlier moreInfo usable.
     */
    private boolean success = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugFlag.logBugTracer("onCreateView");
        // Passing false leaves attaching the view to container to the fragment machinery.
        return inflater.inflate(R.layout.fragment_account_layout,container,false);
    }

    @Override
    public View initView() {
        // Views are found through the activity in init, so this returns nothing.
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DebugFlag.logBugTracer("onActivityCreated");
        dialog = new LoadingDialog(getActivity());
        init();
        super.onActivityCreated(savedInstanceState);
    }



    private void init(){
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // When the check fails the activity is finished and the else branch is skipped, so every
        // view field and badge stays null.
        if (!HandBrushUtil.checkAccountSign(getActivity(), userData)) {
            getActivity().finish();
        }else {
            // The request goes out before the views below are looked up, and onReceivedData writes
            // into those views.
            HandBrushHttpEngine.getInstance().fuwu(this, userData.getSaruNum());

            // Lookups use getActivity().findViewById, so these ids are resolved against the whole
            // activity window rather than only this fragment's view.
            prent_ll = (LinearLayout) getActivity().findViewById(R.id.prent_ll);
            fullScreen(this, prent_ll);

            id_swipe_account = (SwipeRefreshLayout)getActivity().findViewById(R.id.id_swipe_account);
            id_swipe_account.setOnRefreshListener(this);

            recomm_customer = (LinearLayout) getActivity().findViewById(R.id.recomm_customer);
            recomm_profite = (LinearLayout) getActivity().findViewById(R.id.recomm_profite);
            recomm_redbag = (LinearLayout) getActivity().findViewById(R.id.recomm_redbag);

            recomm_customer_img = (ImageView) getActivity().findViewById(R.id.recomm_customer_img);
            recomm_profite_img = (ImageView) getActivity().findViewById(R.id.recomm_profite_img);
            recomm_redbag_img = (ImageView) getActivity().findViewById(R.id.recomm_redbag_img);

            account_recomm_wenan_time = (TextView) getActivity().findViewById(R.id.account_recomm_wenan_time);
            account_industryNews_time = (TextView) getActivity().findViewById(R.id.account_industryNews_time);

            account_recomm_wenan = (LinearLayout) getActivity().findViewById(R.id.account_recomm_wenan);
            account_industryNews = (LinearLayout) getActivity().findViewById(R.id.account_industryNews);
            account_recomm_zhengce = (LinearLayout) getActivity().findViewById(R.id.account_recomm_zhengce);
            account_other_regist = (LinearLayout) getActivity().findViewById(R.id.account_other_regist);

            recomm_xinshourumen = (LinearLayout) getActivity().findViewById(R.id.recomm_xinshourumen);
            recomm_shangxueyuan = (LinearLayout) getActivity().findViewById(R.id.recomm_shangxueyuan);
            account_recomm_erweima = (LinearLayout) getActivity().findViewById(R.id.account_recomm_erweima);

            // Each badge is bound to its icon here but shown only from onReceivedData.
            badge3 = new BadgeView(getActivity(), recomm_customer_img);
            badge4 = new BadgeView(getActivity(), recomm_profite_img);
            badge5 = new BadgeView(getActivity(), recomm_redbag_img);

            // All clickable views share this fragment as listener; onClick tells them apart by
            // view id.
            recomm_customer.setOnClickListener(this);
            recomm_profite.setOnClickListener(this);
            recomm_redbag.setOnClickListener(this);

            account_recomm_wenan.setOnClickListener(this);
            account_industryNews.setOnClickListener(this);
            account_recomm_zhengce.setOnClickListener(this);
            account_other_regist.setOnClickListener(this);

            recomm_xinshourumen.setOnClickListener(this);
            recomm_shangxueyuan.setOnClickListener(this);
            account_recomm_erweima.setOnClickListener(this);
        }
    }

    //适配4.4版本状态栏
    public void fullScreen(Fragment activity, LinearLayout linear_bar) {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getActivity().getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.start));
            } else {
                Window window = activity.getActivity().getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing into the current attributes keeps every flag already set on the window.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
            linear_bar.setVisibility(View.VISIBLE);
            int statusBarHeight1 = getStatusBarHeight1();
            // The cast requires linear_bar's parent to be a LinearLayout, otherwise a
            // ClassCastException is thrown.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
            // If getStatusBarHeight1 failed it returns 0, so the spacer is visible but zero pixels
            // high.
            params.height = statusBarHeight1;
            linear_bar.setLayoutParams(params);
        }
    }

    /**
     * Loads the platform's internal dimen class by name and reads its status_bar_height field as a
     * resource id. That id is resolved to pixels through getResources(). Any exception along the
     * way is printed and 0 is returned.
     */
    public int getStatusBarHeight1() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // The instance only serves as the argument to field.get; for a static field the value
            // does not depend on it.
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The boxed field value is turned into an int resource id through its string form.
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {

        // The error check comes first, so a failed request of any id shows the disconnect dialog
        // and leaves badges, dates and success untouched.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 70) {
            if (object != null) {
                success = true;
                moreInfo = (MoreInfo)object;
                account_recomm_wenan_time.setText("最近更新 "+moreInfo.getRecommDate());
                account_industryNews_time.setText("最近更新 "+moreInfo.getNewsDate());
                double profite = moreInfo.getProfiteToday();
                int customer = moreInfo.getMyCustomerToday();
                int redbag = moreInfo.getRedBagNum();
                // A zero count leaves the badge as it was, so a badge shown by an earlier response
                // keeps its old number after a refresh that returns zero.
                if(customer!=0){
                    badge3.setText(String.valueOf(customer));
                    badge3.setTextSize(12);
                    badge3.show();
                }
                // The profit is truncated toward zero for both the test and the text: 0.8 shows no
                // badge, and 12.9 shows 12.
                if((int)profite!=0){
                    badge4.setText(String.valueOf((int)profite));
                    badge4.setTextSize(12);
                    badge4.show();
                }
                if(redbag!=0){
                    badge5.setText(String.valueOf(redbag));
                    badge5.setTextSize(12);
                    badge5.show();
                }
            } else {
                // A null object with no error reports a server connection failure instead.
                UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
            }
        }
    }


    @Override
    public void onRequestStart(int apiId) {
        // Only ids 71 and 72 show the dialog; the api id 70 response handled in onReceivedData
        // runs without it.
        if (apiId == 72) {
            // Touching outside cannot cancel it, so it stays until onRequestEnd dismisses it for
            // the same id.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else if (apiId == 71) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onRequestEnd(int apiId) {
        if (apiId == 72) {
            dialog.dismiss();
        } else if (apiId == 71) {
            dialog.dismiss();
        }
    }
    @Override
    public void onClick(View v) {
        // The customer and profit tiles read moreInfo.getRole(), and moreInfo is null until the
        // first api id 70 response, hence the success check. The other tiles need only userData.
        switch (v.getId()){
            case R.id.recomm_customer://我的客户
                if(success){
                    Intent intent3 = new Intent();
                    intent3.putExtra("saru",userData.getSaruNum());
                    intent3.putExtra("phone",HandBrushUtil.getPhoneNum(getActivity()));
                    intent3.putExtra("type",moreInfo.getRole());
                    intent3.setClass(getActivity(), MyCustomerActivity.class);
                    startActivity(intent3);
                }else{
                    UtilDialog.showNormalToast("请稍候");
                }
                break;
            case R.id.recomm_profite://我的收益
                if(success){
                    Intent intent4 = new Intent();
                    intent4.putExtra("type",moreInfo.getRole());
                    intent4.putExtra("phone",HandBrushUtil.getPhoneNum(getActivity()));
                    intent4.setClass(getActivity(), MyProfiteActivity.class);
                    startActivity(intent4);
                }else{
                    UtilDialog.showNormalToast("请稍候");
                }
                break;
            case R.id.recomm_redbag://每日红包
                // Web tiles all open DetailsWebVideoActivity with type, name and url extras; their
                // url is URL_API_SERVER plus a path, with the user's saru number appended as
                // saruLruid where the page needs it.
                Intent intent4 = new Intent(getActivity(), DetailsWebVideoActivity.class);
                intent4.putExtra("type", "recommredbag");
                intent4.putExtra("name", "每日红包");
                intent4.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/html/dayredbag/redEnvelope?saruLruid=" + userData.getSaruNum() +"&type=0");
                startActivity(intent4);
                break;

            case R.id.account_recomm_wenan://分享文案
                startActivity(new Intent(getActivity(),ShareWenAnActivity.class));
                break;

            case R.id.account_industryNews://行业新闻
                startActivity(new Intent(getActivity(),IndustryNewsActivity.class));
                break;

            case R.id.account_recomm_zhengce://推广政策
                Intent promotion = new Intent(getActivity(), DetailsWebVideoActivity.class);
                promotion.putExtra("type", "promotion");
                promotion.putExtra("name", "推广政策");
                promotion.putExtra("url", HandBrushHttpEngine.URL_API_SERVER+"/mobile/discount/policy?saruLruid=" + userData.getSaruNum());
                startActivity(promotion);
                break;

            case R.id.account_other_regist://异业合作
                startActivity(new Intent(getActivity(),OtherRegistActivity.class));
                break;

            case R.id.recomm_xinshourumen://新手入门
                Intent intent5 = new Intent(getActivity(), DetailsWebVideoActivity.class);
                intent5.putExtra("type", "xinshourumen");
                intent5.putExtra("name", "新手入门");
                intent5.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/v5/help/helpcenter/introduction");
                startActivity(intent5);
                break;

            case R.id.recomm_shangxueyuan://商学院
                Intent intent6 = new Intent(getActivity(), DetailsWebVideoActivity.class);
                intent6.putExtra("type", "shangxueyuan");
                intent6.putExtra("name", "财商学院");
                intent6.putExtra("url", HandBrushHttpEngine.URL_API_SERVER+"/mobile/v6/businessSchool/schoolHome?saruLruid=" + userData.getSaruNum());
                startActivity(intent6);
                break;


            case R.id.account_recomm_erweima://推荐二维码
                // Passes the user's name and the phone number read from the device to the QR
                // screen.
                Intent intent = new Intent();
                intent.putExtra("name", userData.getName());
                intent.putExtra("phone", HandBrushUtil.getPhoneNum(getActivity()));
                intent.setClass(getActivity(), RecommErweimaActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Built with no Looper argument, so it runs on the Looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    // The spinner stops as soon as the delay ends, before the repeated request
                    // answers; the new data arrives later through onReceivedData.
                    id_swipe_account.setRefreshing(false);
                    HandBrushHttpEngine.getInstance().fuwu(FragmentAccount.this, userData.getSaruNum());
                    break;
            }
        }
    };


    @Override
    public void onRefresh() {
        // Each pull queues its own message, so several pulls within 500 ms each trigger a separate
        // fuwu request.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 500);
    }
}
