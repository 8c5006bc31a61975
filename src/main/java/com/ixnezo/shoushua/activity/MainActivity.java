/*
 * Main screen with three tabs. Clicks on the three tab labels call showTab with index 0, 1 or 2,
 * and showTab adds each tab's fragment the first time it is shown, under tag "tab" + index, then
 * shows or hides fragments. The selected index is saved across recreation. findViewById is
 * overridden to search the visible tab's views first, because the tab pages look up their controls
 * through the activity and several share the same ids.
 */
package com.ixnezo.shoushua.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvovik.library.BaseActionBarActivity;
import com.xiumin.shoushua.R;

/**
 * 主界面：首页、推广、业绩三个标签页，一次只显示一个
 */
public class MainActivity extends BaseActionBarActivity {
    /**
     * Used as the saved-state key and as the prefix for the tags "tab0", "tab1" and "tab2".
     */
    private static final String TAB_TAG = "tab";
    /**
     * The index in this array is the tab index used by showTab and by the fragment tags.
     */
    private TextView[] mTabs;
    /**
     * The fragment that findViewById searches first.
     */
    private BaseFragment mCurrent;
    /**
     * Saved in onSaveInstanceState and restored in onCreate.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order home, recomm, yeji must match the indexes in onClick and in the fragment
        // choice in showTab.
        mTabs = new TextView[]{(TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_recomm), (TextView) findViewById(R.id.main_tab_yeji)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // On a fresh start, or when no index was saved, the first tab is shown.
        int index = savedInstanceState == null ? 0 : savedInstanceState.getInt(TAB_TAG, 0);
        // After recreation, fragments restored under their tags are found by findFragmentByTag and
        // reused instead of being added again.
        showTab(index);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.main_tab_home:
                showTab(0);
                break;
            case R.id.main_tab_recomm:
                showTab(1);
                break;
            case R.id.main_tab_yeji:
                showTab(2);
                break;
        }
    }

    /**
     * 显示第 index 个标签页，第一次显示时才创建，其余隐藏
     */
    public void showTab(int index) {
        // All changes go into one transaction, so the hide and show steps are applied together.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            Fragment f = fm.findFragmentByTag(TAB_TAG + i);
            // Every existing tab except the target is hidden; tabs never shown yet have no
            // fragment to hide.
            if (f != null && i != index) {
                ft.hide(f);
            }
            mTabs[i].setSelected(i == index);
            // The selected label uses the "start" color, the others gray.
            mTabs[i].setTextColor(i == index ? getResources().getColor(R.color.start) : Color.GRAY);
        }
        // Looked up by tag, so a fragment created earlier keeps its state and is shown instead of
        // being rebuilt.
        BaseFragment current = (BaseFragment) fm.findFragmentByTag(TAB_TAG + index);
        if (current == null) {
            // Index 0 creates FragmentMain, 1 FragmentAccount, and any other value
            // FragmentSetting.
            current = index == 0 ? new FragmentMain() : index == 1 ? new FragmentAccount() : new FragmentSetting();
            ft.add(R.id.main_content, current, TAB_TAG + index);
        } else {
            ft.show(current);
        }
        // Set before the commit, which runs later, so findViewById may see a current fragment
        // whose view does not exist yet.
        mCurrent = current;
        mIndex = index;
        // commit is asynchronous, so the fragment views appear after the main looper runs the
        // transaction.
        ft.commit();
    }

    /**
     * 标签页用 getActivity().findViewById 找自己的控件，各页都有 prent_ll，先在当前页里找
     */
    @Override
    public <T extends View> T findViewById(int id) {
        // Skipped while the current fragment has no view yet, e.g. just after showTab added it.
        if (mCurrent != null && mCurrent.getView() != null) {
            // E.g. prent_ll exists in several tabs; a search from the activity root could return
            // another tab's copy, so the visible tab is searched first.
            T view = mCurrent.getView().findViewById(id);
            if (view != null) {
                return view;
            }
        }
        // Ids not found in the current tab, such as the tab labels, come from the activity's own
        // layout.
        return super.findViewById(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the index is saved; the fragments are restored by the framework under their tags.
        outState.putInt(TAB_TAG, mIndex);
    }
}
