/*
 * Shows a static about page: the app name, two fixed paragraphs whose first character is restyled,
 * and a back button that closes the activity. The layout is drawn full screen, with the status-bar
 * text color adjusted.
 */
package com.ixnezo.shoushua.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.ixnezo.shoushua.utils.NoticeUtils;
import com.xiumin.shoushua.R;

public class AboutUsActivity extends BaseActionBarActivity {

    private TextView about_name;
    private  TextView  textView;
    private TextView textView1;
    private ImageView return_btn;
    private LinearLayout prent_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_layout);
        String aboutUs1 =
                "我   们致力于通过科技创新及资源整合，来改造金融支付，提升用户体验，帮助合作伙伴提升市场竞争力，实现平台、伙伴和用户三方共赢。期待与众多志同道合的伙伴一起，共同开拓未来金融支付的新格局。";
        String aboutUs =
                "我   们专注于为用户提供全面高效的收款和金融解决方案，支持刷卡、微信、支付宝和无卡等多种收款方式，多种资金到账方式。同时提供信用卡、理财、贷款、信用卡还款、征信等多种金融服务业务，为中小微商户及个人打造一站式金融服务平台。";


        // One blue color is shared by both leading-character spans.
        ColorStateList textColor = ColorStateList.valueOf(Color.parseColor("#4392F6"));


        SpannableStringBuilder builder_usus;
        SpannableStringBuilder builder;
        builder = new SpannableStringBuilder(aboutUs);
        builder_usus = new SpannableStringBuilder(aboutUs1);
        // The span covers only index 0 to 1, the leading character, drawing it bold-italic at text
        // size 45 pixels in the blue above; the rest of the paragraph keeps the TextView's own
        // style.
        builder.setSpan(new TextAppearanceSpan(null, Typeface.BOLD_ITALIC, 45, textColor, null), 0, 1, 256);
        builder_usus.setSpan(new TextAppearanceSpan(null, Typeface.BOLD_ITALIC, 45, textColor, null),
                0, 1, 256);
         textView = (TextView) findViewById(R.id.guanyu_ziti);
        textView1 = (TextView) findViewById(R.id.guanyu_ziti1);
        about_name=(TextView) findViewById(R.id.about_name);
        about_name.setText(R.string.app_name);
        // The aboutUs paragraph goes to guanyu_ziti and aboutUs1 to guanyu_ziti1, crossed from
        // their declaration order.
        textView.setText(builder);
        textView1.setText(builder_usus);
        return_btn=(ImageView)findViewById(R.id.return_btn);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        prent_ll = (LinearLayout) findViewById(R.id.prent_ll);
        // fullScreen runs after setContentView because it needs the inflated root layout prent_ll.
        fullScreen(this, prent_ll);
        NoticeUtils.setStatusTextColor(true, this);
    }

}
