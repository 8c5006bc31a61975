/*
 * Lists the earnings entries of one day. Each row shows the business type, the creation time, the
 * transaction amount and the earned amount, with both amounts rounded to two decimals through
 * scale. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.MyProfite2Data;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 收益分析：某一天的收益明细
 */

public class MyProfite2Adapter extends BaseAdapter {

	private Context context;
	private ArrayList<MyProfite2Data> mDatas;

	public MyProfite2Adapter(Context context, ArrayList<MyProfite2Data> mDatas) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.myprofite2_item, null);
			holder.profite2_type = (TextView) convertView.findViewById(R.id.profite2_type);
			holder.profite2_time = (TextView) convertView.findViewById(R.id.profite2_time);
			holder.profite2_trans = (TextView) convertView.findViewById(R.id.profite2_trans);
			holder.profite2_amount = (TextView) convertView.findViewById(R.id.profite2_amount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyProfite2Data data = mDatas.get(position);
		holder.profite2_type.setText(data.getBizType());
		holder.profite2_time.setText(data.getCreateTime());
		// Both amounts go through the same rounding, so a transaction of 1000.005 shows as
		// "交易金额：1000.01元".
		holder.profite2_trans.setText("交易金额：" + scale(data.getTransAmount()) + "元");
		holder.profite2_amount.setText("+  " + scale(data.getAmount()) + "元");
		return convertView;
	}

	/**
	 * Rounds half-up to two places, starting from the double's decimal text rather than its exact
	 * binary value. It returns a double, so 2.50 comes back as 2.5 and prints without a second
	 * decimal place.
	 */
	private double scale(double d) {
		return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	private class ViewHolder {
		private TextView profite2_type, profite2_time, profite2_trans, profite2_amount;
	}
}
