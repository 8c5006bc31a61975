/*
 * Lists each channel's settlement cost as the channel name with its rate shown as a percentage.
 * Rows are recycled, but the two text views are looked up on every call because no holder is kept.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.PromotionData;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 推广返佣：各通道结算成本
 */

public class PromotionAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PromotionData.Rld1ListBean> mDatas;

	public PromotionAdapter(Context context, ArrayList<PromotionData.Rld1ListBean> mDatas) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.promotion_item, null);
		}
		TextView promotion_channel = (TextView) convertView.findViewById(R.id.promotion_channel_tv);
		TextView promotion_rate = (TextView) convertView.findViewById(R.id.promotion_rate_tv);
		PromotionData.Rld1ListBean c = mDatas.get(position);
		promotion_channel.setText(c.getChannelName());
		// The rate is multiplied by 100 and rounded half-up to two places. For example, 0.006
		// becomes 0.60, which the double prints as 0.6, so the row shows "0.6%".
		double rate = new BigDecimal(c.getRate() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		promotion_rate.setText(rate + "%");
		return convertView;
	}
}
