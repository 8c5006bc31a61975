/*
 * Shows the signed-in user's profile: name, ID number, settlement card and bank names, all fetched
 * by request 38 once the account check passes. init() binds the views before that check, so they
 * exist even if the screen then closes. The update button passes the loaded name and ID number to
 * UpdataInfoActivity and waits for a result; a RESULT_OK reply with data makes the screen request
 * the profile again. The loading dialog covers each request.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.MyInfo;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.LoadingDialog;
import com.xiumin.shoushua.R;

public class MyInfoActivity extends BaseActionBarActivity implements HttpEngine.DataListener {

    private ImageView info_return;
    private TextView info_wanshan, updata_info;
    private TextView name, idcard, jiesuanka, bankname, zhihang;
    private ImageView lev;
    private MyInfo info;
    private LoadingDialog dialog;
    private UserData userData;
    private LinearLayout prent_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        dialog = new LoadingDialog(this);
        init();
        // userData is read after init(), and the screen closes without sending a request if the
        // account check fails.
        userData = HandBrushHttpEngine.getInstance().getUserData();
        if (!HandBrushUtil.checkAccountSign(this,userData)){
            finish();
            return;
        }
        HandBrushHttpEngine.getInstance().myinfo(this, userData.getSaruNum());
    }

    private void init() {
        info_return = (ImageView) findViewById(R.id.info_return);
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, MyInfoActivity.this);
        info_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        updata_info = (TextView) findViewById(R.id.updata_info);
        updata_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info stays null until the first reply arrives, so tapping before then, or after
                // a reply with no name or ID number, only shows a toast.
                if (info == null || TextUtils.isEmpty(info.getSaruAllname()) || TextUtils.isEmpty(info.getSaruCertno())) {
                    UtilDialog.showNormalToast("请检查网络是否正常");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", info.getSaruAllname());
                intent.putExtra("idcard", info.getSaruCertno());
                intent.setClass(MyInfoActivity.this, UpdataInfoActivity.class);
                // Request code 1 must match the case in onActivityResult that reloads the profile.
                startActivityForResult(intent, 1);
            }
        });
        info_wanshan = (TextView) findViewById(R.id.info_wanshan);
        name = (TextView) findViewById(R.id.info_name);
        idcard = (TextView) findViewById(R.id.info_idcard);
        jiesuanka = (TextView) findViewById(R.id.info_jiesuanka);
        bankname = (TextView) findViewById(R.id.info_bankname);
        zhihang = (TextView) findViewById(R.id.info_zhihang);
        lev = (ImageView) findViewById(R.id.info_lev);
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // An errorId of 1 shows the network dialog and leaves the fields as they were.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 38) {
            if (object != null) {
                DebugFlag.logBugTracer("我的资料");
                info = (MyInfo) object;
                name.setText(info.getSaruAllname());
                idcard.setText(info.getSaruCertno());
                jiesuanka.setText(info.getSaruBackcard());
                bankname.setText(info.getParentBankName());
                zhihang.setText(info.getChildBankName());
                info.getCustomerLevel();
                // This text is set only when the name is empty; otherwise it keeps whatever the
                // layout shows.
                if (TextUtils.isEmpty(info.getSaruAllname())){
                    info_wanshan.setText("未完善");
                }
            } else {
                UtilDialog.showNormalToast("连接服务器失败");
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRequestEnd(int apiId) {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A reload happens only when the editor returns RESULT_OK with a non-null Intent;
                // a cancel or a null result keeps the current values.
                if (resultCode == RESULT_OK && null != data) {
                    HandBrushHttpEngine.getInstance().myinfo(this, userData.getSaruNum());
                }
                break;
        }
    }
}
