/*
 * Runs the login screen. The phone and password typed in are stripped of spaces and sent through
 * HandBrushHttpEngine, and replies for api id 3 come back through the DataListener callbacks. A
 * successful reply stores the credentials as an AccountManager account of ACCOUNT_TYPE, then opens
 * MainActivity and finishes this screen. The register and forgot-password screens are started for
 * a result and may return a phone number and password to prefill. On start, the phone field is
 * filled from the first stored account.
 */
package com.ixnezo.shoushua.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.activity.MainActivity;
import com.ixnezo.shoushua.activity.PhoneActiviy;
import com.ixnezo.shoushua.activity.RegisterActivity;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

/**
 * 登录界面：登录成功后把手机号和密码存为 AccountManager 账户
 */
public class AuthenticatorActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    public static final String ACCOUNT_TYPE = "com.handbrush.yifuguanjia";
    /**
     * Request codes tell onActivityResult which screen returned; only REQUEST_REGISTER can trigger
     * an automatic login.
     */
    private static final int REQUEST_REGISTER = 1;
    private static final int REQUEST_FORGET = 2;

    private EditText mET_Phone;
    private EditText mET_Password;
    /**
     * Set by login and read later by saveAccount when the reply arrives, so the saved account
     * matches what was sent even if the fields are edited meanwhile.
     */
    private String phoneNum;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticator);
        LinearLayout prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        mET_Phone = (EditText) findViewById(R.id.login_phone_edit);
        mET_Password = (EditText) findViewById(R.id.login_password_edit);
        Button login = (Button) findViewById(R.id.login_btn);
        TextView register = (TextView) findViewById(R.id.login_register_tv);
        TextView forget = (TextView) findViewById(R.id.login_forget_tv);
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forget.setOnClickListener(this);
        // Only the phone is prefilled, never the password, and only from the first account of this
        // type.
        Account[] accounts = AccountManager.get(this).getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length > 0) {
            mET_Phone.setText(accounts[0].name);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.login_register_tv:
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.login_forget_tv:
                startActivityForResult(new Intent(this, PhoneActiviy.class), REQUEST_FORGET);
                break;
        }
    }

    private void login() {
        // All spaces are removed, so "1 2 3" becomes "123" and a field holding only spaces counts
        // as empty.
        phoneNum = mET_Phone.getText().toString().replace(" ", "");
        password = mET_Password.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            UtilDialog.showNormalToast("手机号不可为空！");
        } else if (TextUtils.isEmpty(password)) {
            UtilDialog.showNormalToast("密码不可为空！");
        } else {
            // Nothing is sent until both fields are non-empty; the reply arrives in
            // onReceivedData.
            HandBrushHttpEngine.getInstance().SignIn(this, phoneNum, password, "5");
        }
    }

    /**
     * 保存账户：同名账户只更新密码，其他账户删除
     */
    private void saveAccount() {
        // Leaves at most one account of this type. With A and B stored, logging in as B removes A
        // and updates B's password; logging in as C removes both and adds C.
        AccountManager am = AccountManager.get(this);
        boolean exists = false;
        for (Account account : am.getAccountsByType(ACCOUNT_TYPE)) {
            if (account.name.equals(phoneNum)) {
                am.setPassword(account, password);
                exists = true;
            } else {
                am.removeAccountExplicitly(account);
            }
        }
        if (!exists) {
            am.addAccountExplicitly(new Account(phoneNum, ACCOUNT_TYPE), password, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs RESULT_OK and a phone_num extra. A missing password clears the password field, and
        // a forgot-password result only prefills the fields without logging in.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("phone_num") != null) {
            mET_Phone.setText(data.getStringExtra("phone_num"));
            String pass = data.getStringExtra("password");
            mET_Password.setText(pass == null ? "" : pass);
            if (requestCode == REQUEST_REGISTER && pass != null) {
                login();
            }
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // Replies for other api ids are ignored.
        if (apiId != 3) {
            return;
        }
        // errorId 1 shows the network-disconnected dialog; a null object means no usable reply
        // arrived.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (object == null) {
            UtilDialog.showNormalToast("连接服务器失败！");
        } else {
            UserData userData = (UserData) object;
            if (userData.getResultCode() == 0) {
                // On success the account is saved before MainActivity starts and this screen
                // finishes.
                UtilDialog.dismissLoadingDialog(this);
                saveAccount();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // The message falls back from errorMsg to message, and then to a fixed "登录失败".
                String msg = TextUtils.isEmpty(userData.getErrorMsg()) ? userData.getMessage() : userData.getErrorMsg();
                UtilDialog.showNormalToast(TextUtils.isEmpty(msg) ? "登录失败" : msg);
            }
        }
    }

    @Override
    public void onRequestStart(int apiId) {
        if (apiId == 3) {
            UtilDialog.showDialogLoading(this, "正在登录...", null, true);
        }
    }

    @Override
    public void onRequestEnd(int apiId) {
        if (apiId == 3) {
            UtilDialog.dismissLoadingDialog(this);
        }
    }
}
