/*
 * Shows cities as one-line text rows whose text is the city name; row layout and recycling come
 * from the parent adapter.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;

import com.ixnezo.shoushua.data.CityData;

import java.util.ArrayList;

/**
 * 城市列表
 */

public class CityAdapter extends TextListAdapter<CityData> {

	public CityAdapter(Context context, ArrayList<CityData> mDatas) {
		super(context, mDatas);
	}

	@Override
	protected String getText(CityData item, int position) {
		return item.getCity_name();
	}
}
