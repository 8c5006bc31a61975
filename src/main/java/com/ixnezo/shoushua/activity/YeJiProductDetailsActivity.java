/*
 * Lists the product detail records for one member over a day or a month. initView reads saruLruid,
 * loginLruid, month and type from the intent. Depending on whether type is "day", it sends the day
 * or the month details request with those three values. onReceivedData binds the returned
 * YeJiProductDetailsData to the single list, and responses tagged apiId 125 and 126 are handled
 * the same way.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.YeJiProductDetailsAdapter;
import com.ixnezo.shoushua.data.YeJiProductDetailsData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

/**
 * 产品业绩明细（按日或按月）
 */
public class YeJiProductDetailsActivity extends BaseActionBarActivity implements HttpEngine.DataListener {

    private ImageView return_btn;
    /**
     * saruLruid names the member whose records are shown. loginLruid carries the saruLruid of the
     * team screen that opened this one.
     */
    private String saruLruid, loginLruid, month;

    private ListView mPRL_AlipayStream;
    private LinearLayout prent_ll;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ye_ji_product_details);
        initView();
    }

    private void initView() {
        saruLruid = getIntent().getStringExtra("saruLruid");
        loginLruid = getIntent().getStringExtra("loginLruid");
        month = getIntent().getStringExtra("month");
        type = getIntent().getStringExtra("type");
        prent_ll = findViewById(R.id.prent_ll);

        return_btn = (ImageView) findViewById(R.id.return_btn);
        mPRL_AlipayStream = (ListView) findViewById(R.id.product_item_list);

        Utils.fullScreen(this, prent_ll, R.color.color_f);

        NoticeUtils.setStatusTextColor(true, this);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Any type other than "day" takes the month request.
        if (type.equals("day")) {
            HandBrushHttpEngine.getInstance().yeji_product_details_day(this, saruLruid, month, loginLruid);
        } else {
            HandBrushHttpEngine.getInstance().yeji_product_details_month(this, saruLruid, month,loginLruid);
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // A network error (errorId 1) only shows the dialog, and the list keeps whatever it
        // already had. A null object is skipped the same way.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 125) {
            if (object != null) {
                YeJiProductDetailsData item = (YeJiProductDetailsData) object;
                mPRL_AlipayStream.setAdapter(new YeJiProductDetailsAdapter(this, item));
            }
        }else if (apiId == 126) {
            if (object != null) {
                YeJiProductDetailsData item = (YeJiProductDetailsData) object;
                mPRL_AlipayStream.setAdapter(new YeJiProductDetailsAdapter(this, item));
            }
        }
    }

    /**
     * No loading indicator is shown for these requests.
     */
    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }

}
