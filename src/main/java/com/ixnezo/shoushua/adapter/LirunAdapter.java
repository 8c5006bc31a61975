/*
 * Lists profit entries, each row showing weekday, transaction date and a signed amount in yuan,
 * with row backgrounds alternating by position. Rows are inflated once and their views cached in a
 * ViewHolder stored as the tag for reuse.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.shoushua.data.MyProfiteListData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 我的利润展示信息
 */

public class LirunAdapter extends BaseAdapter {

	/**
	 * Set only by the two-argument constructor and read without a null check, so a list must be
	 * supplied before the adapter is attached.
	 */
	private ArrayList<MyProfiteListData.ProfiteBean> mDatas;

	private Context context;

	public LirunAdapter(Context context) {
		super();
		this.context = context;
	}

	public LirunAdapter(Context context, ArrayList<MyProfiteListData.ProfiteBean> mDatas) {
		super();
		this.context = context;
		this.mDatas = mDatas;
	}
	
	@Override
	public int getCount() {
		return mDatas.size();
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
		ViewHolder  holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lirun_item, null);
			holder.lirun_week = (TextView) convertView.findViewById(R.id.lirun_week);
			holder.lirun_data = (TextView) convertView.findViewById(R.id.lirun_data);
			holder.lirun_amout = (TextView) convertView.findViewById(R.id.lirun_amout);
			holder.lirun_item_bg = (LinearLayout) convertView.findViewById(R.id.lirun_item_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyProfiteListData.ProfiteBean profit = mDatas.get(position);
		// "支出" prefixes a minus sign and "收入" a plus sign, e.g. amount 12.5 marked 收入 shows "+
		// 12.5元"; any other direction leaves the amount text unset on this bind, and a null
		// direction throws NullPointerException.
		if (profit.getAccount_forward().equals("支出")) {
			holder.lirun_amout.setText("-  "+profit.getAmount()+"元");
		}else if (profit.getAccount_forward().equals("收入")){
			holder.lirun_amout.setText("+  "+profit.getAmount()+"元");
		}
		holder.lirun_week.setText(profit.getDayOfWeek());
		holder.lirun_data.setText(profit.getTransDate());
		// Even positions get the home background and odd ones the other colour; positions are
		// never negative, so the two branches cover every row, and setting the colour on each bind
		// makes a recycled row match its new position.
		if (position % 2 == 0) {
			holder.lirun_item_bg.setBackgroundColor(context.getResources().getColor(R.color.home_bg));
		}else if (position % 2 == 1) {
			holder.lirun_item_bg.setBackgroundColor(context.getResources().getColor(R.color.color_f));
		}
		return convertView;
	}

	private class ViewHolder{
		private TextView  lirun_week, lirun_data, lirun_amout;
		private LinearLayout lirun_item_bg;
	}
}
