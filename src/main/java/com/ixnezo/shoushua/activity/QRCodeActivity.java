/*
 * Face-to-face payment screen. It reads the payment type, amount, fee choices and order id from
 * the Intent and shows them, and it draws the payment code from FacePayData as a QR image two
 * thirds of the screen width. createQRCode is static and is also used by other screens to turn any
 * text into a black-and-white QR bitmap.
 */
package com.ixnezo.shoushua.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.util.DebugFlag;
import com.ixnezo.shoushua.data.FacePayData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 面对面收款二维码：微信 / 支付宝 / QQ 扫码付款
 */
public class QRCodeActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        LinearLayout prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stored under the class's simple name as key, so the sender must use the same key.
        FacePayData facePayData = getIntent().getParcelableExtra(FacePayData.class.getSimpleName());
        String type = getIntent().getStringExtra("type");
        // "alipay" and "qqPay" pick those wallets; any other value, including none, falls back to
        // WeChat.
        String payName = "alipay".equals(type) ? "支付宝" : "qqPay".equals(type) ? "QQ钱包" : "微信";
        ((TextView) findViewById(R.id.title_text)).setText(payName + "收款");
        ((TextView) findViewById(R.id.qrcode_hint)).setText("请使用" + payName + "扫一扫付款");
        ((TextView) findViewById(R.id.qrcode_amount)).setText("￥ " + getIntent().getStringExtra("amountString"));
        // The fee shown depends on the logged-in user's level.
        UserData userData = HandBrushHttpEngine.getInstance().getUserData();
        // Level "1" shows the "ratePutong" extra; any other level, or no user data, shows
        // "rateHehuoren".
        String fee = userData != null && "1".equals(userData.getCustomerLevel())
                ? getIntent().getStringExtra("ratePutong") : getIntent().getStringExtra("rateHehuoren");
        ((TextView) findViewById(R.id.qrcode_fee)).setText("手续费 ￥" + fee);
        ((TextView) findViewById(R.id.qrcode_order)).setText("订单号 " + getIntent().getStringExtra("id"));
        // Without payment data the image keeps whatever the layout sets.
        if (facePayData != null) {
            // E.g. a 1080-pixel-wide screen gives a 720 x 720 code.
            int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
            ((ImageView) findViewById(R.id.qrcode_img)).setImageBitmap(createQRCode(facePayData.getCode_url(), size));
        }
    }

    /**
     * 用 zxing 生成 size x size 的二维码图片，内容为空或生成失败时返回 null
     */
    public static Bitmap createQRCode(String content, int size) {
        // Null or empty content returns null, and setImageBitmap(null) leaves the ImageView empty.
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            // UTF-8 is set so non-ASCII content is encoded correctly; margin 1 keeps a one-module
            // quiet border instead of the wider default.
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // The bitmap uses the matrix's own size rather than the requested size.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels are stored row by row, so point (x, y) is at index y * width + x; e.g. with
            // width 720, (5, 2) is at 1445.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules are black and all others white, with no transparency.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 matches the packed int colors in the array.
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Encoding errors are logged and give null instead of an exception.
            DebugFlag.logException("QRCode", e.toString());
            return null;
        }
    }
}
