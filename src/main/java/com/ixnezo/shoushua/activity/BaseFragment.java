/*
 * Abstract base for the tab pages; each page builds its own root view in initView.
 */
package com.ixnezo.shoushua.activity;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * MainActivity 各标签页的基类
 */
public abstract class BaseFragment extends Fragment {

    public abstract View initView();
}
