/*
 * Shows a list of profit records fetched from the network for the "data" and "id" strings passed
 * in the launching Intent. onCreate inflates the layout and calls initView, which binds the views,
 * reads both extras and sends the profite2 request with this activity as listener. The response
 * comes back through onReceivedData: for api 114 with a non-null result, the records are wrapped
 * in a MyProfite2Adapter and shown in the list. Return code 1 shows the network-disconnected
 * dialog instead.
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
import com.ixnezo.shoushua.adapter.MyProfite2Adapter;
import com.ixnezo.shoushua.data.MyProfite2Data;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class MyProfite2Activity extends BaseActionBarActivity  implements HttpEngine.DataListener{
    private ImageView return_btn;
    private LinearLayout prent_ll;
    private String data;
    private ListView profite2_list;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profite2);
        initView();
    }

    @Override
    public void onReceivedData(int apiId, Object result, int returnCode) {
        // The return code is checked before the api id, so a failed call of any api shows the
        // dialog and leaves the list unchanged.
        if (returnCode == 1) {
            UtilDialog.showNetDisconnectDialog();
        } else if (apiId == 114&&result!=null) {
            // Unchecked cast: the result for api 114 is taken to be a list of MyProfite2Data.
            ArrayList<MyProfite2Data> myProfite2Data=(ArrayList<MyProfite2Data>)result;
            MyProfite2Adapter adapter = new MyProfite2Adapter(MyProfite2Activity.this,myProfite2Data);
            profite2_list.setAdapter(adapter);
        }
    }

    @Override
    public void onRequestStart(int i) {

    }

    @Override
    public void onRequestEnd(int i) {

    }
    private void initView() {
        prent_ll=(LinearLayout) findViewById(R.id.prent_ll);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        data = getIntent().getStringExtra("data");
        id = getIntent().getStringExtra("id");
        fullScreen(MyProfite2Activity.this,prent_ll);
        NoticeUtils.setStatusTextColor(true, MyProfite2Activity.this);
        // The list is bound before the request is sent, because the response handler sets its
        // adapter.
        profite2_list=(ListView)findViewById(R.id.profite2_list);
        HandBrushHttpEngine.getInstance().profite2(MyProfite2Activity.this,data,id);
    }
}
