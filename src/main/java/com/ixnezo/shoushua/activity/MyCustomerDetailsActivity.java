/*
 * Shows one customer's details, taken from the KehuData.ListBean Parcelable passed as the "data"
 * extra. initView binds the views, applies the full-screen layout with dark status-bar text, and
 * fills every field once. The back button only finishes the activity.
 */
package com.ixnezo.shoushua.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.ixnezo.shoushua.data.KehuData;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

public class MyCustomerDetailsActivity extends BaseActionBarActivity {

    private LinearLayout prent_ll;
    private ImageView return_btn, details_level;
    private TextView details_name, details_creat, details_count, details_day, details_acount, details_auth, details_recomm, details_agent;
    private KehuData.ListBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer_details);
        initView();
    }

    private void initView() {
        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        return_btn = (ImageView) findViewById(R.id.return_btn);
        details_name = (TextView) findViewById(R.id.details_name);
        details_creat = (TextView) findViewById(R.id.details_creat);
        details_level = (ImageView) findViewById(R.id.details_level);
        details_count = (TextView) findViewById(R.id.details_count);
        details_day = (TextView) findViewById(R.id.details_day);
        details_acount = (TextView) findViewById(R.id.details_acount);
        details_auth = (TextView) findViewById(R.id.details_auth);
        details_recomm = (TextView) findViewById(R.id.details_recomm);
        details_agent = (TextView) findViewById(R.id.details_agent);
        // Lays the content under the status bar, and the next call switches the status-bar text
        // colour so it stays readable.
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, MyCustomerDetailsActivity.this);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The bean is read once here, so the screen reflects only the values passed at launch.
        data = getIntent().getParcelableExtra("data");
        // An empty name is shown as the "未认证" (unverified) prefix followed by the phone number.
        if (TextUtils.isEmpty(data.getName())) {
            details_name.setText("未认证 " + data.getPhone());
        } else {
            details_name.setText(data.getName() + " " + data.getPhone());
        }

        details_creat.setText("注册时间：" + data.getDate());
        // Grades "1", "2", "4" and "5" each pick a badge drawable. Any other grade leaves the
        // ImageView with whatever image the layout gives it.
        if (data.getGrade().equals("1")) {

            details_level.setImageResource(R.drawable.yeji_putong);

        } else if (data.getGrade().equals("2")) {

            details_level.setImageResource(R.drawable.yeji_chuangke);

        } else if (data.getGrade().equals("4")) {

            details_level.setImageResource(R.drawable.yeji_fuwu);

        } else if (data.getGrade().equals("5")) {

            details_level.setImageResource(R.drawable.yeji_yunying);
        }
        // Numeric fields are converted with String.valueOf, because setText with an int would be
        // treated as a resource id.
        details_count.setText(String.valueOf(data.getAccumulativeTransaction()));
        details_day.setText(String.valueOf(data.getThirtyDays()));
        details_acount.setText(String.valueOf(data.getStraightPush()));
        details_auth.setText(String.valueOf(data.getAuthentication()));
        // Referee and attribution agent are already text and are set directly.
        details_recomm.setText(data.getReferee());
        details_agent.setText(data.getAttributionAgent());
    }
}
