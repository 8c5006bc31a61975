package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.HelpData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 常见问题列表(只显示问题，点击后显示答案)
 */

public class CustomerHelpAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HelpData> mDatas;

	public CustomerHelpAdapter(Context context, ArrayList<HelpData> mDatas) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.customer_help_item, null);
		}
		TextView help_question = (TextView) convertView.findViewById(R.id.help_question_tv);
		help_question.setText((position + 1) + "、" + mDatas.get(position).getQaQuestion());
		return convertView;
	}
}
