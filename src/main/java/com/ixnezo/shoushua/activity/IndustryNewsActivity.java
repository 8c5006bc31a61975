/*
 * Lists news items fetched from the server for the signed-in user and opens a detail web page when
 * one is tapped. onCreate first sets up the full-screen layout and back button, then initDate
 * checks the account, requests the list and installs the click listener. The list arrives in
 * onReceivedData under apiId 86 and is stored in listDate, which the click listener later indexes
 * by row position to build the detail URL.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.IndustryNewsAdapter;
import com.ixnezo.shoushua.data.IndustryNewsData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class IndustryNewsActivity extends BaseActionBarActivity implements HttpEngine.DataListener {
    private IndustryNewsActivity context = this;
    private LinearLayout prent_ll;
    private ImageView return_btn;
    private IndustryNewsData mDate;
    private ListView industry_list;
    private IndustryNewsAdapter adapter;
    private ArrayList<IndustryNewsData> listDate;
    /**
     * The base URL already ends with "?", so the click listener appends its query parameters
     * directly, giving base + "saruLruid=<user number>&articalId=<item id>".
     */
    private String url = HandBrushHttpEngine.URL_API_SERVER + "/mobile/html/share/listDetail?";
    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_news);
        initView();
        initDate();
    }

    private void initDate() {
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // If the account check fails, the activity finishes before any request is sent or any
        // listener is installed.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
            return;
        }
        // The response is delivered to onReceivedData, because this activity is passed in as the
        // DataListener.
        HandBrushHttpEngine.getInstance().industry_news(context);
        industry_list = (ListView) findViewById(R.id.industry_list);
        industry_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailsIntent = new Intent(IndustryNewsActivity.this, DetailsWebActivity.class);
                detailsIntent.putExtra("type", "industryNews");
                detailsIntent.putExtra("name","最新行业动态");
                // The row position indexes listDate, the same list given to the adapter, so row n
                // opens the article with item n's id.
                detailsIntent.putExtra("url",url+"saruLruid="+userData.getSaruNum()+"&articalId="+listDate.get(position).getArticalId());
                startActivity(detailsIntent);
            }
        });
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // An errorId of 1 is handled as a lost connection: a dialog is shown and no apiId is
        // processed.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            return;
        }

        switch (apiId) {
            case 86:

                if (object != null) {
                    // The result replaces listDate and gets a new adapter, so every response
                    // rebuilds the whole list.
                    listDate = (ArrayList<IndustryNewsData>) object;
                    adapter = new IndustryNewsAdapter(this, listDate);
                    industry_list.setAdapter(adapter);
                } else {
                    UtilDialog.showNormalToast("连接服务器失败");
                    return;
                }
                break;
        }
    }

    @Override
    public void onRequestStart(int apiId) {

    }

    @Override
    public void onRequestEnd(int apiId) {

    }

    /**
     * Runs before initDate, so the layout and back button are set up even when the account check
     * closes the screen.
     */
    private void initView() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
