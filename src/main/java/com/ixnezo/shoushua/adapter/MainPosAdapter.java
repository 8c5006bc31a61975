/*
 * Reuses the home-page grid cell adapter unchanged for the horizontal product list; only the
 * constructor is declared.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;

import com.ixnezo.shoushua.data.MainPosData;

import java.util.ArrayList;

/**
 * 首页pos产品横向列表，条目与宫格相同
 */

public class MainPosAdapter extends MainGridAdapter {

	public MainPosAdapter(Context context, ArrayList<MainPosData> mDatas) {
		super(context, mDatas);
	}
}
