/*
 * Referral QR screen. It shows the referrer's name and masked phone number from the Intent, and it
 * encodes a sign-up link built from the server address, path and full phone number as a QR image
 * using QRCodeActivity.createQRCode.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

/**
 * 推荐二维码：好友扫码打开我的推荐注册页
 */
public class RecommErweimaActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomm_erweima);
        LinearLayout prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras can be missing; a null name is shown as an empty string.
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.title_text)).setText("推荐二维码");
        ((TextView) findViewById(R.id.erweima_name)).setText("推荐人：" + (name == null ? "" : name));
        // With no phone extra, the phone text keeps the layout value and no QR code is drawn.
        TextView phoneText = (TextView) findViewById(R.id.erweima_phone);
        if (phone != null) {
            // Digits 4 to 7 of an 11-digit run are hidden, e.g. "12345678901" becomes
            // "123****8901"; other formats are left as they are.
            phoneText.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            // The full, unmasked phone number goes into the link, followed by the fixed
            // "&barndId=5" parameter.
            String url = HandBrushHttpEngine.URL_API_SERVER + HandBrushHttpEngine.PATH + phone + "&barndId=5";
            // The code is two thirds of the screen width.
            int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
            ((ImageView) findViewById(R.id.erweima_img)).setImageBitmap(QRCodeActivity.createQRCode(url, size));
        }
    }
}
