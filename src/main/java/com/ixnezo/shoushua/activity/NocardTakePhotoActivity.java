/*
 * Confirmation screen for the photo step of a card-not-present payment. The submit button returns
 * RESULT_OK along with the intent that started this activity. The back arrow just closes the
 * screen without setting a result, so the caller gets the default cancelled result.
 */
package com.ixnezo.shoushua.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvovik.library.BaseActionBarActivity;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

/**
 * 无卡支付拍照提交界面
 *
 */
public class NocardTakePhotoActivity extends BaseActionBarActivity implements View.OnClickListener {


    private Button    nocard_takephoto_submit;
    private ImageView return_btn;
    private LinearLayout  prent_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocard_take_photo);
        initView();
    }

    private void initView() {
        nocard_takephoto_submit= (Button) findViewById(R.id.nocard_takephoto_submit);
        nocard_takephoto_submit.setOnClickListener(this);
        prent_ll=(LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this,prent_ll);
        NoticeUtils.setStatusTextColor(true,this);
        return_btn= (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.nocard_takephoto_submit:
                // The launching intent is handed back unchanged, so the caller receives its own
                // extras in onActivityResult.
                setResult(Activity.RESULT_OK,getIntent());
                finish();
                break;
        }
    }
}
