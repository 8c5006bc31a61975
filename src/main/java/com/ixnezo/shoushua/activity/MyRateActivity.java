/*
 * Shows the signed-in user's rate tables. onCreate takes the cached user from the HTTP engine
 * singleton and closes the screen when the account check fails. Otherwise it binds the views,
 * picks one of two header images by customer level and requests rate data for the user's number.
 * The reply arrives in onReceivedData, which fills two list views from the lists and level in
 * NewRateData. The join text opens a web page for an account upgrade.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.velvovik.library.HttpEngine;
import com.velvovik.library.util.UtilDialog;
import com.ixnezo.shoushua.adapter.MyRate3Adapter;
import com.ixnezo.shoushua.adapter.MyRateAdapter;
import com.ixnezo.shoushua.data.NewRateData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class MyRateActivity extends BaseActionBarActivity implements HttpEngine.DataListener{
    private UserData userData;
    private Point point;
    private LinearLayout prent_ll;
    private ImageView myrate_hehuoren_img,myrate_putong_img,myrate_tips;
    private ImageView return_btn;
    private TextView myrate_join,myrate1,myrate2,myrate3,myrate4,myrate5,myrate6,myrate7,myrate8,myrate9,myrate10,myrate11,myrate12,myrate13,myrate14;
    private ListView listView,listView1;
    private MyRateAdapter adapter;
    private NewRateData newRateData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rate);
        point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Log.d("aaaaaaaaaaaaaaa", "the screen size is " + point.y);
        // getRealSize overwrites the same Point, so after this line point holds the full display
        // size, including system decoration areas, and no longer the usable size read just above.
        getWindowManager().getDefaultDisplay().getRealSize(point);
        Log.d("aaaaaaaaaaa", "the screen real size is " + point.x);
        userData = HandBrushHttpEngine.getInstance().getUserData();
        // When the account check fails, the activity finishes here: no views are bound and no rate
        // request is sent.
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
        } else {
            // initView must run before the visibility calls below, because it is what assigns the
            // two header image fields.
            initView();
            // Level "1" shows the putong image, and every other level value shows the hehuoren
            // image.
            if (userData.getCustomerLevel().equals("1")) {
                myrate_hehuoren_img.setVisibility(View.GONE);
                myrate_putong_img.setVisibility(View.VISIBLE);
            } else {
                myrate_hehuoren_img.setVisibility(View.VISIBLE);
                myrate_putong_img.setVisibility(View.GONE);
            }
            HandBrushHttpEngine.getInstance().myrate(this,userData.getSaruNum());
        }
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // An errorId of 1 shows the disconnect dialog and returns before any apiId branch is
        // checked.
        if (errorId == 1) {
            UtilDialog.showNetDisconnectDialog();
            return;
        }
        // Only replies with id 98 are handled here. The object is cast to NewRateData, and a null
        // object shows the server-failure toast instead.
        if (apiId == 98){
            if (object != null) {
                newRateData = (NewRateData) object;
                // The first list is built from getRldList and the second from getRldList3, and
                // both adapters also receive the level.
                adapter=new MyRateAdapter(MyRateActivity.this,(ArrayList)newRateData.getRldList(),newRateData.getLevel());
                listView.setAdapter(adapter);
                MyRate3Adapter adapter3=new MyRate3Adapter(MyRateActivity.this,(ArrayList)newRateData.getRldList3(),newRateData.getLevel());
                listView1.setAdapter(adapter3);
                // The height helper runs only after both adapters are attached, so each list view
                // is passed with its rows already set.
                NoCardActivity.setListViewHeightBasedOnChildren(listView);
                NoCardActivity.setListViewHeightBasedOnChildren(listView1);
            } else {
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
    private void initView() {
        prent_ll=(LinearLayout) findViewById(R.id.prent_ll);
        Utils.fullScreen(MyRateActivity.this,prent_ll,R.color.customer_profite);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myrate_putong_img=(ImageView) findViewById(R.id.myrate_putong_img);
        myrate_hehuoren_img=(ImageView) findViewById(R.id.myrate_hehuoren_img);
        myrate_join=(TextView) findViewById(R.id.myrate_join);
        myrate_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyRateActivity.this, DetailsWebVideoActivity.class);
                intent.putExtra("type", "vip");
                intent.putExtra("name", "账户升级");
                // The URL is the API server base plus a fixed path, with the user's number as
                // saruLruid. For number 123 it ends in "?saruLruid=123". userData is the field set
                // in onCreate.
                intent.putExtra("url", HandBrushHttpEngine.URL_API_SERVER + "/mobile/v6/usr/myCustomer/makeMoney?saruLruid=" + userData.getSaruNum());
                startActivity(intent);
            }
        });
        listView=(ListView) findViewById(R.id.myrate_list);
        listView1=(ListView) findViewById(R.id.myrate_list1);

    }
}
