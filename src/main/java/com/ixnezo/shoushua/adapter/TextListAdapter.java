/*
 * Base for lists that show one line of text per row. It holds the context and item list, inflates
 * text_list_item, recycles rows, and asks the subclass's getText for each row's string.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xiumin.shoushua.R;

import java.util.List;

/**
 * 一行一个文字的列表(银行、支行、省份、城市、常见问题)
 */

public abstract class TextListAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> mDatas;

	public TextListAdapter(Context context, List<T> mDatas) {
		super();
		this.context = context;
		this.mDatas = mDatas;
	}

	/** 第 position 行显示的文字 */
	protected abstract String getText(T item, int position);

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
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
		// No holder is kept, so the text view is looked up on every call, recycled rows included.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.text_list_item, null);
		}
		TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
		item_name.setText(getText(mDatas.get(position), position));
		return convertView;
	}
}
