/*
 * Signature capture screen: the user draws on a PaintView, may clear it, and on submit the drawing
 * is scaled, compressed and Base64-encoded. Both the raw bytes and the encoded string go back to
 * the caller as the activity result. The payment amount passed in the launching intent is shown
 * above the canvas. onReceivedData handles network responses by showing dialogs or toasts.
 */
package com.ixnezo.shoushua.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.data.ResponseResult;
import com.ixnezo.shoushua.utils.Base64Util;
import com.ixnezo.shoushua.utils.HandBrushImageUtil;
import com.ixnezo.shoushua.views.CallBackGes;
import com.ixnezo.shoushua.views.PaintView;
import com.xiumin.shoushua.R;

/**
 * 签名界面
 */
public class TakeNowSignatureActivity extends BaseActionBarActivity implements  CallBackGes,HttpEngine.DataListener {

	@InjectView(R.id.sign_ll)
	PaintView signPv;
	@InjectView(R.id.reset_btn)
	Button resetBtn;
	@InjectView(R.id.submit_btn)
	Button submitBtn;
	private byte[] photoBytes = null;
	private Bitmap mSignBitmap;
	private String image;
	private TextView amount1;
	private String referNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_signature);

		// Must run after setContentView, because the injector finds signPv, resetBtn and submitBtn
		// in the inflated layout; signPv is used on the next line.
		ButterKnife.inject(this);

		signPv.setCallBack(this);

		amount1 = (TextView) findViewById(R.id.amount);

		referNum = getIntent().getStringExtra("referNum");

		String amount = getIntent().getStringExtra("amount");

		// The amount extra is shown as given, prefixed with the yuan sign; a missing extra would
		// display as "null".
		amount1.setText("￥" + amount);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.reset_btn://重新签名
				signPv.clear();
				break;
			// createFile fills photoBytes and image together, so a non-null image means both
			// extras below are ready.
			case R.id.submit_btn: {//提交
				// 签名文件
				createFile();
				if(image != null) {

					// The launching intent is reused, so the caller also gets back its own extras
					// such as referNum and amount.
					Intent intent = getIntent();

					intent.putExtra("bitmap", photoBytes);

					intent.putExtra("bankImgString", image);

					setResult(Activity.RESULT_OK, intent);

					finish();
				}
			}
			break;
		}

	}

	protected void createFile() {

		mSignBitmap = signPv.getCachebBitmap();

		DebugFlag.logBugTracer("签名文件的宽：" + mSignBitmap.getWidth()+"  签名文件的高："+mSignBitmap.getHeight());

		// Width is fixed at 700 and height keeps the aspect ratio in integer math, multiplying
		// before dividing: a 1000x301 drawing becomes 700x(210700/1000) = 700x210.
		mSignBitmap = Bitmap.createScaledBitmap(mSignBitmap, 700, 700 * mSignBitmap.getHeight() / mSignBitmap.getWidth(), true);

		DebugFlag.logBugTracer("签名文件的宽：" + mSignBitmap.getWidth()+"  签名文件的高："+mSignBitmap.getHeight());

		// The compressed bytes are returned as the "bitmap" extra, and their Base64 text becomes
		// the "bankImgString" extra.
		photoBytes = HandBrushImageUtil.compressImageToByteArray(mSignBitmap);

		image = Base64Util.encode(photoBytes);

	}

	@Override
	public void isFouces(boolean focus) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ButterKnife.reset(this);

	}

	@Override
	public void onReceivedData(int apiId, Object object, int errorId) {
		// A network error (errorId 1) takes priority; apiId 7 only shows a message when the
		// server's result code is non-zero.
		if(errorId == 1) {
			UtilDialog.showNetDisconnectDialog();
		}else if (apiId == 7) {
			if(object != null) {
				ResponseResult data = (ResponseResult)object;
				if(data.getResultCode().intValue() != 0) {
					UtilDialog.showNormalToast(data.getMessage());
				}
			}else {
				UtilDialog.showNormalToast(com.velvovik.library.R.string.tip_connect_server_failed);
			}
		}
	}

	@Override
	public void onRequestStart(int apiId) {

	}

	@Override
	public void onRequestEnd(int apiId) {

	}

}
