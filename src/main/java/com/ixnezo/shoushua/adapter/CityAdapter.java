package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.CityData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 城市列表
 */

public class CityAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CityData> mDatas;

	public CityAdapter(Context context, ArrayList<CityData> mDatas) {
		super();
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.text_list_item, null);
		}
		TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
		item_name.setText(mDatas.get(position).getCity_name());
		return convertView;
	}
}
