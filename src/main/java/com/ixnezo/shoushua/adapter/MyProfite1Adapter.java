/*
 * Lists one row per day of earnings, showing the date, the number of transactions and the amount
 * rounded to two decimals. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.ProfiteFenxiData;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 收益分析：每天的收益
 */

public class MyProfite1Adapter extends BaseAdapter {

	private Context context;
	private ArrayList<ProfiteFenxiData> mDatas;

	public MyProfite1Adapter(Context context, ArrayList<ProfiteFenxiData> mDatas) {
		super();
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty and shows no rows.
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.myprofite1_item, null);
			holder.profite1_date = (TextView) convertView.findViewById(R.id.profite1_date);
			holder.profite1_count = (TextView) convertView.findViewById(R.id.profite1_count);
			holder.profite1_amount = (TextView) convertView.findViewById(R.id.profite1_amount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProfiteFenxiData data = mDatas.get(position);
		holder.profite1_date.setText(data.getDate());
		// The count is wrapped as "共N笔", so 3 becomes "共3笔".
		holder.profite1_count.setText("共" + data.getCount() + "笔");
		// BigDecimal.valueOf starts from the double's shortest decimal text, so 3.145 rounds
		// half-up to 3.15. Turning the result back into a double drops trailing zeros, so 12.5
		// shows as "+  12.5元" and 12 as "+  12.0元".
		double amount = BigDecimal.valueOf(data.getAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		holder.profite1_amount.setText("+  " + amount + "元");
		return convertView;
	}

	private class ViewHolder {
		private TextView profite1_date, profite1_count, profite1_amount;
	}
}
