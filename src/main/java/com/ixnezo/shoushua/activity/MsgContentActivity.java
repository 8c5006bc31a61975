/*
 * Shows one message passed in by the caller. It reads a HomeMessageData from the launching intent,
 * fills in the title, body and time, and picks an icon from the message type. The user's customer
 * level chooses the wording of the join prompt. Opening a message whose state extra is "0" sends
 * an "action.message" broadcast. View setup, including the back button, runs before the account
 * check, so a failed check still finishes with the header already in place.
 */
package com.ixnezo.shoushua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.ixnezo.shoushua.data.HomeMessageData;
import com.ixnezo.shoushua.data.UserData;
import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.ixnezo.shoushua.utils.HandBrushUtil;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

public class MsgContentActivity extends BaseActionBarActivity {


    private TextView mTV_MsgTitle;
    private TextView mTV_MsgContent;
    private TextView mTV_MsgTime;
    private TextView message_join_tv;
    private View msg_line;
    private ImageView message_title_img;
    private LinearLayout message_join_iv;
    private UserData userData;
    private LinearLayout prent_ll;
    private ImageView return_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_content);
        initView();
        init();

    }

    private void init() {
        // If the account check fails, the activity finishes and none of the message views are
        // bound or filled.
        userData = HandBrushHttpEngine.getInstance().getUserData();
        if (!HandBrushUtil.checkAccountSign(this, userData)) {
            finish();
        }else {
            mTV_MsgTitle = (TextView) findViewById(R.id.msg_title_tv);
            mTV_MsgContent = (TextView) findViewById(R.id.msg_content_tv);
            mTV_MsgTime = (TextView) findViewById(R.id.msg_time_tv);
            message_join_tv = (TextView) findViewById(R.id.message_join_tv);

            msg_line = findViewById(R.id.msg_line);

            message_title_img = (ImageView) findViewById(R.id.message_title_img);
            message_join_iv = (LinearLayout) findViewById(R.id.message_join_iv);

            //根据用户级别显示不同方式的加入方式
            if (userData.getCustomerLevel().equals("1")) {
                message_join_tv.setText("更多利润返佣？快速加入创业合伙人>>");
            } else {
                message_join_tv.setText("更多升级返佣？快速加入普通代理>>");
            }

            // The message is read under the class's simple name as its extra key, so the sender
            // must use the same key; if it is absent, the text views keep their layout content.
            msgData = getIntent().getParcelableExtra(HomeMessageData.class.getSimpleName());
            if (msgData != null) {
                mTV_MsgTitle.setText(msgData.getTitle());// 信息的标题
                mTV_MsgContent.setText(msgData.getContent());// 信息的内容
                mTV_MsgTime.setText(msgData.getCreateTime());// 时间
                String type = msgData.getType();
                // Types 3, 5 and 6 also make the divider and join link visible; types outside 1 to
                // 8 leave the icon as the layout sets it.
                if (type.equals("1")) {
                    message_title_img.setImageResource(R.drawable.message_shenhe_tips1);
                } else if (type.equals("2")) {
                    message_title_img.setImageResource(R.drawable.message_jiaoyi_tips1);
                } else if (type.equals("3")) {
                    msg_line.setVisibility(View.VISIBLE);
                    message_join_iv.setVisibility(View.VISIBLE);

                    message_title_img.setImageResource(R.drawable.message_lirun_tips1);
                } else if (type.equals("4")) {
                    message_title_img.setImageResource(R.drawable.message_zhuce_tips1);
                } else if (type.equals("5")) {
                    message_join_iv.setVisibility(View.VISIBLE);
                    msg_line.setVisibility(View.VISIBLE);
                    message_title_img.setImageResource(R.drawable.message_shengji_tips1);
                } else if (type.equals("6")) {
                    message_join_iv.setVisibility(View.VISIBLE);
                    msg_line.setVisibility(View.VISIBLE);

                    message_title_img.setImageResource(R.drawable.message_lirun_tips1);
                } else if (type.equals("7")) {
                    message_title_img.setImageResource(R.drawable.message_jiesuan_tips1);
                } else if (type.equals("8")) {
                    message_title_img.setImageResource(R.drawable.message_xitong_tips1);
                }
            }

            //根据state值判断信息是否是已读未读
            if (getIntent().getStringExtra("state").equals("0")) {
                Intent intent = new Intent();
                intent.setAction("action.message");
                sendBroadcast(intent);
            }
        }

    }

    /**
     * Filled once in init from the intent extra and read only there.
     */
    private HomeMessageData msgData;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        // Called before init, so the back button works even while the account check decides
        // whether to finish.
        fullScreen(this,prent_ll);
        NoticeUtils.setStatusTextColor(true,this);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
