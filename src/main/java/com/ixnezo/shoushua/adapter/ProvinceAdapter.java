/*
 * Shows provinces as one-line text rows whose text is the province name; counting, layout and
 * recycling come from the generic text-list adapter.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;

import com.ixnezo.shoushua.data.ProvinceData;

import java.util.ArrayList;

/**
 * 省份列表
 */

public class ProvinceAdapter extends TextListAdapter<ProvinceData> {

	public ProvinceAdapter(Context context, ArrayList<ProvinceData> mDatas) {
		super(context, mDatas);
	}

	@Override
	protected String getText(ProvinceData item, int position) {
		return item.getProvince_name();
	}
}
