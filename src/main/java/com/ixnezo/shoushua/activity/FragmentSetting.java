/*
 * Shows three figures from the yeji request and opens detail screens from four tiles.
 * onActivityCreated checks the stored user data and finishes the host activity if the check fails.
 * Otherwise init sizes the status bar spacer, sends yeji, binds the views and registers this
 * fragment as their click and refresh listener. onReceivedData for api id 115 fills the figures
 * and sets success, which three tiles require before reading yeJiData. A pull posts a delayed
 * message whose handler stops the spinner and repeats yeji.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.data.YeJiData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

import java.lang.reflect.Field;

public class FragmentSetting extends BaseFragment implements HttpEngine.DataListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{
    private LinearLayout yeji_jiju_ll, yeji_kehu_ll, yeji_jiaoyi_ll, yeji_jihuo_ll;
    private LinearLayout prent_ll;
    private TextView yeji_kehu_count, yeji_jiaoyi_count, yeji_jihuo_count;
    private UserData userData;
    private YeJiData yeJiData;
    /**
     * Set on the first non-null api id 115 response and never cleared; guards every read of
     * yeJiData in onClick.
     */
    private boolean success = false;

    private SwipeRefreshLayout mSwipeLayout;
    /**
     * The handler matches the literal 0x110 instead of this constant, so changing one means
     * changing the other.
     */
    private static final int REFRESH_COMPLETE	= 0X110;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment machinery attaches the returned view to container, hence false.
        return inflater.inflate(R.layout.fragment_coffers_layout,container,false);
    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // super.onActivityCreated runs on both branches: before finish when the check fails, after
        // init otherwise. On failure init is skipped, so all view fields stay null.
        if (!HandBrushUtil.checkAccountSign(getActivity(), userData)) {
            super.onActivityCreated(savedInstanceState);
            getActivity().finish();
        }else{
            init();
            super.onActivityCreated(savedInstanceState);
        }
    }

    private void init(){
        prent_ll = (LinearLayout) getActivity().findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        // The request is sent before the text views are looked up, and onReceivedData writes into
        // them.
        HandBrushHttpEngine.getInstance().yeji(this, userData.getSaruNum());
        mSwipeLayout = (SwipeRefreshLayout)getActivity().findViewById(R.id.id_swipe_ly);
        mSwipeLayout.setOnRefreshListener(this);
        yeji_jiju_ll = (LinearLayout)getActivity().findViewById(R.id.yeji_jiju_ll);
        yeji_kehu_count = (TextView)getActivity().findViewById(R.id.yeji_kehu_count);
        yeji_kehu_ll = (LinearLayout)getActivity().findViewById(R.id.yeji_kehu_ll);
        yeji_jiaoyi_count = (TextView)getActivity().findViewById(R.id.yeji_jiaoyi_count);
        yeji_jiaoyi_ll = (LinearLayout)getActivity().findViewById(R.id.yeji_jiaoyi_ll);
        yeji_jihuo_count = (TextView)getActivity().findViewById(R.id.yeji_jihuo_count);
        yeji_jihuo_ll = (LinearLayout)getActivity().findViewById(R.id.yeji_jihuo_ll);

        yeji_jiju_ll.setOnClickListener(this);
        yeji_kehu_ll.setOnClickListener(this);
        yeji_jiaoyi_ll.setOnClickListener(this);
        yeji_jihuo_ll.setOnClickListener(this);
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
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
            linear_bar.setVisibility(View.VISIBLE);
            int statusBarHeight1 = getStatusBarHeight1();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
            params.height = statusBarHeight1;
            linear_bar.setLayoutParams(params);
        }
    }

    /**
     * Reflectively reads the internal status_bar_height dimen id and converts it to pixels; any
     * exception is printed and yields 0.
     */
    public int getStatusBarHeight1() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // Errors are checked first, so a failed request of any id shows the disconnect dialog and
        // leaves the figures and success as they were.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 115) {
            // A null response is ignored without a message, unlike FragmentAccount, which shows a
            // toast.
            if (object != null) {
                yeJiData = (YeJiData)object;
                success = true;
                // The trade value goes through Utils.formatDouble4, while the other two are shown
                // with String.valueOf.
                yeji_jiaoyi_count.setText(Utils.formatDouble4(yeJiData.getTrade()));
                yeji_jihuo_count.setText(String.valueOf(yeJiData.getAvtice()));
                yeji_kehu_count.setText(String.valueOf(yeJiData.getKehu()));
            }
        }
    }

    /**
     * No loading dialog is shown for this fragment's requests.
     */
    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }

    @Override
    public void onRefresh() {
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 500);
    }

    @Override
    public void onClick(View view) {
        // The terminal tile needs only userData, so it works before any response. The other three
        // read yeJiData.getCustomerType() and wait for success.
        switch (view.getId()){
            case R.id.yeji_jiju_ll:
                Intent intentManage = new Intent(getActivity(), DetailsWebVideoActivity.class);
                intentManage.putExtra("type", "mposmanage");
                intentManage.putExtra("name", "终端数据");
                intentManage.putExtra("url",HandBrushHttpEngine.URL_API_SERVER+"/mobile/v6/mall/terminalManager/shopHomePage?saruLruid="+userData.getSaruNum());
                startActivity(intentManage);
                break;

            case R.id.yeji_jihuo_ll:
                if(success){
                    Intent intent3 = new Intent();
                    intent3.putExtra("type",yeJiData.getCustomerType());
                    intent3.setClass(getActivity(), YeJiProductActivity.class);
                    startActivity(intent3);
                }else{
                    UtilDialog.showNormalToast("请稍候");
                }
                break;
            case R.id.yeji_kehu_ll:
                if(success){
                    Intent intent3 = new Intent();
                    intent3.putExtra("saru",userData.getSaruNum());
                    intent3.putExtra("phone", HandBrushUtil.getPhoneNum(getActivity()));
                    intent3.putExtra("type",yeJiData.getCustomerType());
                    intent3.setClass(getActivity(), MyCustomerActivity.class);
                    startActivity(intent3);
                }else{
                    UtilDialog.showNormalToast("请稍候");
                }
                break;
            case R.id.yeji_jiaoyi_ll:
                if(success){
                    Intent intent3 = new Intent();
                    intent3.putExtra("type",yeJiData.getCustomerType());
                    intent3.setClass(getActivity(), YeJiTradeActivity.class);
                    startActivity(intent3);
                }else{
                    UtilDialog.showNormalToast("请稍候");
                }
                break;
        }
    }

    /** Handler，处理消息
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x110:
                    // 刷新数据源
                    mSwipeLayout.setRefreshing(false);
                    // The spinner is already stopped when this repeated request is sent; its
                    // result updates the figures through onReceivedData.
                    HandBrushHttpEngine.getInstance().yeji(FragmentSetting.this, userData.getSaruNum());
                    break;
            }
        }
    };
}
