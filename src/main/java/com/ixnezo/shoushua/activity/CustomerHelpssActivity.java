/*
 * Shows one help question and its answer, passed as the "help1" and "help2" extras by the help
 * list screen. The user can mark the answer useful or useless through a two-button RadioGroup
 * whose icons swap on selection. initView reads the extras, finds the views, wires the listeners
 * and sets the text, and the return button finishes the activity.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

public class CustomerHelpssActivity extends BaseActionBarActivity {
    private TextView helpss_Question, helpss_Answer;
    private String help1, help2;
    private RadioGroup helpss_radioGroup;
    private RadioButton helpss_radioButton1, helpss_radioButton2;

    private LinearLayout prent_ll;
    private ImageView return_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_helpss);
        initView();

    }

    private void initView() {
        //获取数据
        help1=getIntent().getStringExtra("help1");
        help2=getIntent().getStringExtra("help2");
        //获取控件
        helpss_Question = (TextView) findViewById(R.id.helpss_Question);
        helpss_Answer = (TextView) findViewById(R.id.helpss_Answer);
        helpss_radioButton1 = (RadioButton) findViewById(R.id.helpss_radioButton1);
        helpss_radioButton2 = (RadioButton) findViewById(R.id.helpss_radioButton2);
        helpss_radioGroup = (RadioGroup) findViewById(R.id.helpss_radioGroup);
        //设置选中监听，改变按钮图标
        helpss_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.helpss_radioButton1:
                        helpss_radioButton1.setButtonDrawable(R.drawable.useful_select);
                        helpss_radioButton2.setButtonDrawable(R.drawable.useless_normal);
                        break;
                    case R.id.helpss_radioButton2:
                        helpss_radioButton1.setButtonDrawable(R.drawable.useful_normal);
                        helpss_radioButton2.setButtonDrawable(R.drawable.useless_select);
                        break;
                    default:
                        break;
                }
            }
        });

        helpss_Question.setText(help1);
        helpss_Answer.setText(help2);

        prent_ll=(LinearLayout) findViewById(R.id.prent_ll);
        // Same status-bar handling as the other screens: the root layout goes full screen and the
        // status text colour is adjusted.
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
        return_btn=(ImageView) findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
