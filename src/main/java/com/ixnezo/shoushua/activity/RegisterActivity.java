/*
 * Registers a new account with a phone number, an SMS verification code, a password and a
 * referrer's phone number. The code button checks the number and requests a code. While the
 * request runs the button is disabled, and a successful reply starts a 60-second resend countdown.
 * A background Timer decrements the counter and posts a message to a main-thread Handler, which
 * updates the button. The register button checks each field in turn and stops at the first
 * failure. On a successful reply it returns the phone number and password to the caller through
 * setResult and closes.
 */
package com.ixnezo.shoushua.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.Util;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.ResponseResult;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.views.BlueToothDialogCreater;
import com.xiumin.shoushua.R;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActionBarActivity implements HttpEngine.DataListener{
	//用户名编辑框
	private EditText mET_PhoneNum;
	//密码编辑框
	private EditText mET_Password;
	/**
	 * Shows or hides the characters of the confirm-password field only.
	 */
	private CheckBox regist_pass_check;
	private EditText mET_SnNum;
	//确认密码编辑框
	private EditText mET_ConfirmPassword;
	//获取验证码控件
	private TextView mBtn_ObtainAuthCode;
	//验证码编辑框
	private EditText mET_AuthCode;
	//注册按钮
	private Button mBtn_Register;
	//用户协议复选框
	private CheckBox mCB_UserProtocol;
	//用户协议控件
	private TextView mTV_UserProtocol;
	private LinearLayout prent_ll;
	private TextView return_btn;
	private EditText recomm_phone;
	private BlueToothDialogCreater dialogCreater;
	private Dialog dialog;
	private Button next_btn;
	private LinearLayout next_ll,commit_ll;
	/**
	 * Filled from the form when register is clicked. phoneNum and password are later returned to
	 * the calling activity after a successful registration.
	 */
	private String recomm;
	private String phoneNum;
	private String authCode;
    private String password;
	
	private final int SUCCESSED_CONNECTED_BLUETOOTH_DEVICE = 11;
	private final int FAIL_CONNECTED_BLUETOOTH_DEVICE = 12;
	private final int FILL_BLUETOOTH_KSN = 13;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.velvovik.library.R.layout.register_layout);
		initViews();
	}
	
	private void getBanks(){
		HandBrushHttpEngine.getInstance().getBanks(
				this);
	}

	private void initViews() {
		mET_PhoneNum = (EditText) findViewById(R.id.phone_num_edit1);
		
		prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
		fullScreen(RegisterActivity.this, prent_ll);
		NoticeUtils.setStatusTextColor(true,RegisterActivity.this);
		return_btn = (TextView)findViewById(R.id.return_btn);
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				RegisterActivity.this.finish();
			}
		});
		
		mET_Password = (EditText) findViewById(R.id.password_edit1);
		mET_ConfirmPassword = (EditText) findViewById(R.id.password_edit2);
		mBtn_Register = (Button) findViewById(R.id.regist_btn1);
		mCB_UserProtocol = (CheckBox) findViewById(R.id.user_protocol_cb);
		mTV_UserProtocol = (TextView) findViewById(R.id.user_protocol_tv);
		recomm_phone = (EditText) findViewById(R.id.recomm_phone);
		regist_pass_check = (CheckBox) findViewById(R.id.regist_pass_check);
		
		// The activity itself is the listener, so these clicks arrive in the onClick override
		// below.
		mTV_UserProtocol.setOnClickListener(this);
		mBtn_Register.setOnClickListener(this);

		mBtn_ObtainAuthCode = (TextView) findViewById(R.id.obtian_auth_code_btn);
		mBtn_ObtainAuthCode.setOnClickListener(this);
		mET_AuthCode = (EditText) findViewById(R.id.auth_code_edit1);
		
		regist_pass_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//显示密码  
					mET_ConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// Moves the cursor to the end of the text after the switch to visible text.
					mET_ConfirmPassword.setSelection(mET_ConfirmPassword.getText().length());
				} else {
					//隐藏密码  
					mET_ConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
		
	}

	/**
	 * 验证手机号码是否合法
	 */
	public static boolean isMobileNO(String mobiles) {  
        // Eleven digits: a 1, then one of 3–9, then nine more digits. For example "13812345678"
        // passes and "12812345678" fails on its second digit.
        String telRegex = "[1][3456789]\\d{9}";
        if (TextUtils.isEmpty(mobiles) && telRegex.length() != 11) {
			return false;
		} else{
			// String.matches needs the whole string to fit the pattern, so a twelfth digit or any
			// letter makes the number fail.
			return mobiles.matches(telRegex);
		}
    }  
	
	@Override
	public void onClick(View v) {
		// The base class handles the click first, then the ids below are dispatched.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.obtian_auth_code_btn:
			// Spaces are removed before checking, so "138 1234 5678" is checked as "13812345678".
			String phoneNum  = mET_PhoneNum.getText().toString().replace(" ", "");
			if(isMobileNO(phoneNum)){
				HandBrushHttpEngine.getInstance().obtainAuthCode(this,phoneNum,
						"0","5");
			}else{
				UtilDialog.showNormalToast("请输入正确的手机号码");
			}
			break;
		case R.id.regist_btn1:
			Util.hideSoftKeyBoard(this);
			// The checks run in order (agreement, phone, code, password, referrer), and the first
			// failure shows a toast and stops without sending anything.
			if(!mCB_UserProtocol.isChecked()){
				UtilDialog.showNormalToast("未同意用户协议的用户不可注册！");
                return;
            }

			this.phoneNum = mET_PhoneNum.getText().toString().replace(" ", "");
			if(!isMobileNO(this.phoneNum)){
				UtilDialog.showNormalToast("手机号码格式不正确");
                return;
			}
			
			authCode = mET_AuthCode.getText().toString().replace(" ", "");
			if(TextUtils.isEmpty(authCode)){
				UtilDialog.showNormalToast("验证码不可为空！");
                return;
			}

			// The password sent is read from the confirm field, after spaces are removed.
			String str1 = mET_ConfirmPassword.getText().toString().replace(" ", "");
			if(TextUtils.isEmpty(str1)){
				UtilDialog.showNormalToast("密码不可为空！");
                return;
			} else {
				password = str1;
			}

			recomm = recomm_phone.getText().toString().replace(" ", "");
			if (TextUtils.isEmpty(recomm)){
				UtilDialog.showNormalToast("推广人手机号不可为空");
				return;
			}

			// The request passes the same trailing "5" as the verification-code request.
			HandBrushHttpEngine.getInstance().regist(
					this,
					this.phoneNum,
					password,
					recomm,
					authCode,
					"5");
			break;
		case R.id.user_protocol_tv:
			startActivity(new Intent(this,UserProtocolActivity.class));
			break;
		}
	}

	@Override
	public void onReceivedData(int apiId, Object object, int errorId) {
		// On a network error, only the code request gets its button back; request 14's normal
		// reply path would otherwise never re-enable it.
		if (errorId == 1) {
			UtilDialog.showNetDisconnectDialog();
			if (14 == apiId) {
				mBtn_ObtainAuthCode.setEnabled(true);
				mBtn_ObtainAuthCode.setText("获取验证码");
			}
		} else {
			// Request 4 is handled as the registration reply: code 0 means success, and any other
			// code shows the server's message.
			if (4 == apiId) {
				if (null != object) {
					UserData ud = (UserData) object;
					if (ud.getResultCode() == 0) {
						Log.e("RegisterActivity", "注册成功！");
						UtilDialog.dismissLoadingDialog(this);
						//注册成功
						UtilDialog.showNormalToast("注册成功！");
						// The phone number and password are added to the intent this screen was
						// started with, so the caller can read them back.
						setResult(RESULT_OK, getIntent().putExtra("phone_num", phoneNum).putExtra("password", password));
						finish();
					}else{
						UtilDialog.showNormalToast(ud.getErrorMsg());
					}
				}else{
					UtilDialog.showNormalToast("连接服务器失败！");
				}
			}else if(14 == apiId){
				//获取验证码
				if (null != object) {
					UserData ud = (UserData) object;
					if (ud.getResultCode() == 0) {
						// Code 0 means the code was sent, so the button stays disabled and the
						// resend countdown starts.
						getCodeAgainLoadingOver();
					}else{
						UtilDialog.showNormalToast(ud.getErrorMsg());
						//发生错误也再重新进行验证码交互
						mBtn_ObtainAuthCode.setEnabled(true);
						mBtn_ObtainAuthCode.setText("获取验证码");
					}
				}else{
					// A null reply is treated like a failure: the button becomes usable again so
					// the user can retry.
					mBtn_ObtainAuthCode.setEnabled(true);
					mBtn_ObtainAuthCode.setText("获取验证码");
					UtilDialog.showNormalToast("连接服务器失败！");
				}
			}else if (15 ==apiId){
				if (null !=object){
					ResponseResult responseResult = (ResponseResult) object;
					if (responseResult.getResultCode() == 0){
						next_ll.setVisibility(View.GONE);
						commit_ll.setVisibility(View.VISIBLE);
					}else{
						UtilDialog.showTopToast(RegisterActivity.this, responseResult.getMessage());
					}
					
				}else{
					UtilDialog.showTopToast(RegisterActivity.this,com.velvovik.library.R.string.tip_connect_server_failed);
				}
			}
		}
	}

	@Override
	public void onRequestStart(int apiId) {
		// Registration shows a blocking loading dialog. A code request only disables its button
		// and changes the button text.
		if(4 == apiId){
			UtilDialog.showDialogLoading(this,"正在注册...",null,true);
		}else if(14 == apiId){
			getCodeAgainLoading();
		}
	}
	
	@Override
	public void onRequestEnd(int apiId) {
		// Only the registration dialog is closed here; the code button is restored by
		// onReceivedData, either on failure or when the countdown ends.
		if(4 == apiId){
			UtilDialog.dismissLoadingDialog(this);
		}
	}
	
	private void dissmissDialog() {
		if (dialog!=null&&dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 正在获取验证码，按钮不可点击
	 */
	private void getCodeAgainLoading(){
		// Keeps the button from sending a second code request while the first is still pending.
		mBtn_ObtainAuthCode.setEnabled(false);
		mBtn_ObtainAuthCode.setText("正在获取验证码...");
	}
	/**
	 * 验证码已发送，开始重发倒计时
	 */
	private void getCodeAgainLoadingOver(){
		mBtn_ObtainAuthCode.setEnabled(false);
		mBtn_ObtainAuthCode.setText("重发验证码(60)");
		mBtn_ObtainAuthCode.setBackgroundResource(R.drawable.customer_fenxi_bg);
		
		//一分钟只能点击重新获取一次
		//每一秒钟刷新
		seconds = 60;
		// The task runs on the Timer's own thread, so it only changes the counter and hands the
		// view update to the Handler.
		timerTask = new TimerTask() {
			
			@Override
			public void run() {
				--seconds;
				handler.sendEmptyMessage(RegisterActivity.this.TIME_TICK);
			}
		};
		timer = new Timer();
		// First tick after one second, then once a second. The first tick takes the counter from
		// 60 to 59 and shows "重发验证码(59)"; the sixtieth tick reaches 0.
		timer.schedule(timerTask, 1000, 1000);
	}
	//刷新
	private int seconds;
	private Timer timer;
	private TimerTask timerTask;
   /**
    * A final int with a constant value, so it can be used as a case label in the Handler's switch.
    */
   private final int TIME_TICK = 1;
	/**
	 * Created along with the activity, so it runs handleMessage on the thread that built the
	 * activity, where view updates are allowed.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_TICK:
				// At zero the task is cancelled so no more ticks come, and the button is enabled
				// again with its plain resend text.
				if(seconds == 0){
					timerTask.cancel();
					mBtn_ObtainAuthCode.setEnabled(true);
					mBtn_ObtainAuthCode.setBackgroundResource(R.drawable.customer_fenxi_bg);
					mBtn_ObtainAuthCode.setText("重发验证码");
				}else{
					if (seconds >= 0) {
						mBtn_ObtainAuthCode.setText("重发验证码("+seconds+")");
					}
				}
				break;

			default:
				break;
			}
		};
	};
}
