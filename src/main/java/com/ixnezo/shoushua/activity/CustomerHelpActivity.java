/*
 * Shows the help screen for one transaction. The type, time, state and amount come from intent
 * extras, and the service phone number comes from the signed-in user's data. A tap on the phone
 * row opens the dialer with that number. The radio pair switches its icons to mark "useful" or
 * "useless" as selected. Everything is skipped, and the activity finishes, when the account check
 * fails.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

public class CustomerHelpActivity extends BaseActionBarActivity {
	/**
	 * 一般问题
	 * */
	private TextView text1;// 一般客户提示的信息
	private RadioGroup help_radioGroup;
	private RadioButton help_radioButton1, help_radioButton2;
	private LinearLayout help_callPhone_ll;
	private LinearLayout prent_ll;
	private ImageView return_btn;
	private TextView help_phoneNum;// 客服电话号码
	private TextView help_type, help_time, help_state, help_money;// 交易类型,time，状态，金额
	private String type, time, state, money;
	private UserData userData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_help);
		userData = HandBrushHttpEngine.getInstance().getUserData();
		// The account check runs before any view is looked up, so a failure closes the screen with
		// nothing initialised.
		if(!HandBrushUtil.checkAccountSign(this,userData)){
			finish();
		}else{
			// initView has to run first because it assigns help_radioGroup and the radio buttons,
			// which get their listener further down.
			initView();
			String sourceStr = "全国客服热线 (9:00-18:00)";
			ColorStateList csl = ColorStateList.valueOf(Color.parseColor("#00CC00"));

			SpannableStringBuilder ssb = new SpannableStringBuilder(sourceStr);
			// Only characters 0 to 6, the six-character label before the opening hours, get the
			// green #00CC00 colour, style value 3 and text size 30 px. The hours part keeps the
			// TextView's default look.
			ssb.setSpan(new TextAppearanceSpan(null, 3, 30, csl, null), 0, 6, 256);

			return_btn = (ImageView) findViewById(R.id.return_btn);
			return_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomerHelpActivity.this.finish();
				}
			});
			prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
			fullScreen(CustomerHelpActivity.this, prent_ll);
			NoticeUtils.setStatusTextColor(true, CustomerHelpActivity.this);
			text1 = (TextView) findViewById(R.id.text);
			text1.setText(ssb);
			help_callPhone_ll = (LinearLayout) findViewById(R.id.help_callPhone_ll);
			help_callPhone_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The number is read from userData at tap time. ACTION_DIAL only fills in the
					// dialer and does not place the call.
					String contactPhone = userData.getServicePhone();
					Uri uri = Uri.parse("tel:" + contactPhone);
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
				}
			});

			help_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Swaps the icons so the checked button shows its selected image and the other
					// its normal one. Ids outside the two buttons change nothing.
					switch (checkedId) {
						case R.id.help_radioButton1:
							help_radioButton1.setButtonDrawable(R.drawable.useful_select);
							help_radioButton2.setButtonDrawable(R.drawable.useless_normal);
							break;
						case R.id.help_radioButton2:
							help_radioButton1.setButtonDrawable(R.drawable.useful_normal);
							help_radioButton2.setButtonDrawable(R.drawable.useless_select);
							break;
					}
				}
			});
		}

	}

	private void initView() {
		Intent intent = getIntent();
		// Any missing extra is null, and setText then shows an empty field instead of failing.
		type = intent.getStringExtra("type");// 交易类型
		time = intent.getStringExtra("time");// 交易时间
		state = intent.getStringExtra("state");// 状态
		money = intent.getStringExtra("money");// 金额
		help_radioButton1 = (RadioButton) findViewById(R.id.help_radioButton1);
		help_radioButton2 = (RadioButton) findViewById(R.id.help_radioButton2);
		help_radioGroup = (RadioGroup) findViewById(R.id.help_radioGroup);
		help_phoneNum = (TextView) findViewById(R.id.help_phoneNum);
		help_phoneNum.setText(userData.getServicePhone());
		help_type = (TextView) findViewById(R.id.help_type);
		help_money = (TextView) findViewById(R.id.help_money);
		help_time = (TextView) findViewById(R.id.help_time);
		help_state = (TextView) findViewById(R.id.help_state);
		help_type.setText(type);
		help_money.setText(money);
		help_time.setText(time);
		help_state.setText(state);

	}

}
