/*
 * First-run guide, shown as swipeable text pages in a ViewPager. Page views are built on demand
 * from PAGES, and onPageSelected shows the start button only on the last page, and the skip link
 * on every other page. Either control marks the guide as seen in shared preferences, then opens
 * the login screen and closes the guide.
 */
package com.ixnezo.shoushua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.ixnezo.shoushua.authenticator.AuthenticatorActivity;
import com.xiumin.shoushua.R;

/**
 * 第一次运行时的引导页，看完后进入登录
 */
public class GuideActivity extends BaseActionBarActivity implements ViewPager.OnPageChangeListener {
    /**
     * Each entry becomes one page, and the number of entries is the page count; onPageSelected
     * uses the last index, 2 here.
     */
    private static final String[] PAGES = {
            "无卡收款\n\n信用卡快捷支付，随时随地轻松收款",
            "账单清晰\n\n每一笔交易、结算都可随时查询",
            "分享赚钱\n\n推荐好友注册使用，收益天天到账"};
    private Button mBtn_Start;
    private TextView mTV_Skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        mBtn_Start = (Button) findViewById(R.id.guide_start_btn);
        mTV_Skip = (TextView) findViewById(R.id.guide_skip_tv);
        // The activity itself handles both clicks, in onClick.
        mBtn_Start.setOnClickListener(this);
        mTV_Skip.setOnClickListener(this);
        // Each page is a plain TextView created when the pager needs it and removed when it leaves
        // the pager's cache.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(20);
                page.setText(PAGES[position]);
                // The view is added to the container here, as PagerAdapter requires before the key
                // is returned.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called by hand for page 0 below, because the listener does not fire for the page shown
        // first.
        pager.setOnPageChangeListener(this);
        // Without this call both controls would keep their layout visibility until the first
        // swipe.
        onPageSelected(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Start and skip have the same effect; skipping simply leaves out the remaining pages.
        if (v.getId() == R.id.guide_start_btn || v.getId() == R.id.guide_skip_tv) {
            // commit writes synchronously, so the flag is saved before the screen changes.
            getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
            startActivity(new Intent(this, AuthenticatorActivity.class));
            // Finishing removes the guide from the back stack, so back from login does not return
            // here.
            finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // E.g. with three pages only position 2 counts as last, showing start and hiding skip.
        boolean last = position == PAGES.length - 1;
        mBtn_Start.setVisibility(last ? View.VISIBLE : View.GONE);
        mTV_Skip.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    /**
     * The remaining scroll callbacks are required by the interface but need no action.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
