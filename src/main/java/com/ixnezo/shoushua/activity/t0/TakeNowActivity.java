/*
 * T0 cash-out details. The data comes from the Intent as either a "t0data" common object or a
 * WaitTakeNowData, with the first taking priority, and the screen shows amount, card, order, trade
 * time, cash status and an optional signature image. The details button opens
 * BillingDetailsActivity for the same order.
 */
package com.ixnezo.shoushua.activity.t0;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.ixnezo.shoushua.activity.BillingDetailsActivity;
import com.ixnezo.shoushua.data.WaitTakeNowData;
import com.ixnezo.shoushua.data.common;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

/**
 * T0 取现：刷卡交易的金额、卡号、订单、时间、取现状态和持卡人签名，可查看结算详情
 */
public class TakeNowActivity extends BaseActionBarActivity {
    /**
     * Kept as a field because the details button needs it after onCreate.
     */
    private String order;

    /**
     * The same fields are read from whichever data object is present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_now);
        LinearLayout prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        findViewById(R.id.return_btn).setOnClickListener(this);
        findViewById(R.id.takenow_details_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("T0取现");

        Intent intent = getIntent();
        String amt, card, time, status;
        // If both extras are present, this one wins.
        common t0 = intent.getParcelableExtra("t0data");
        WaitTakeNowData wait = intent.getParcelableExtra(WaitTakeNowData.class.getSimpleName());
        if (t0 != null) {
            amt = t0.getAmt();
            card = t0.getTypeName();
            time = t0.getTradeTime();
            status = t0.getCash_status();
            order = t0.getOrder();
        } else if (wait != null) {
            amt = wait.getAmt();
            card = wait.getTypeName();
            time = wait.getTradeTime();
            status = wait.getCash_status();
            order = wait.getOrder();
        } else {
            // With neither extra, every field is empty and the details button does nothing.
            amt = card = time = status = order = "";
        }
        ((TextView) findViewById(R.id.takenow_amount)).setText("￥" + amt);
        ((TextView) findViewById(R.id.takenow_card)).setText("卡号：" + card);
        ((TextView) findViewById(R.id.takenow_order)).setText("订单号：" + order);
        ((TextView) findViewById(R.id.takenow_time)).setText("交易时间：" + time);
        ((TextView) findViewById(R.id.takenow_status)).setText(TextUtils.isEmpty(status) ? "未取现" : status);
        // Signature image as raw bytes; when absent, the image view is hidden instead of left
        // blank.
        byte[] sign = intent.getByteArrayExtra("bitmap1");
        ImageView signImg = (ImageView) findViewById(R.id.takenow_sign_img);
        // A byte array that is not a valid image decodes to null and leaves the view empty.
        if (sign != null) {
            signImg.setImageBitmap(BitmapFactory.decodeByteArray(sign, 0, sign.length));
        } else {
            signImg.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the return arrow and the details button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.takenow_details_btn:
                // Returns early when the order is empty, e.g. when no data extra was given.
                if (TextUtils.isEmpty(order)) {
                    return;
                }
                // Passes the order together with type "1".
                Intent intent = new Intent(this, BillingDetailsActivity.class);
                intent.putExtra("order", order);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }
}
