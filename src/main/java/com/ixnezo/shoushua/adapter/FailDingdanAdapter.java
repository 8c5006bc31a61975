/*
 * Binds FailDingdan records to ListView rows, each showing a channel icon chosen from the record's
 * type plus weekday, trade time and amount. Rows are inflated once and reused through a ViewHolder
 * stored in the view tag.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnezo.shoushua.data.FailDingdan;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class FailDingdanAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<FailDingdan> mDatas;


	public FailDingdanAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * The list is kept by reference rather than copied, so the caller's later changes appear after
	 * notifyDataSetChanged.
	 */
	public FailDingdanAdapter(Context context,
			ArrayList<FailDingdan> list) {
		this.context = context;
		mDatas = list;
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
		ViewHolder holder;
		// A new row is inflated and its child views looked up once; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dingdan_shenghe_item, null);
			holder.fail_type = (ImageView) convertView.findViewById(R.id.fail_dingdan_type);
			holder.fail_week = (TextView) convertView.findViewById(R.id.fail_dingdan_week);
			holder.fail_data = (TextView) convertView.findViewById(R.id.fail_dingdan_data);
			holder.fail_money = (TextView) convertView.findViewById(R.id.fail_dingdan_amout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FailDingdan info = mDatas.get(position);
		String type = info.getType();
		// The types wk, wx, sk and zfb each map to an icon; here wk uses dingdan_wuka, not the
		// dingdan_shuaka that DingDanAdapter shows for it. An empty or unknown type leaves the
		// icon the recycled row already shows.
		if (!TextUtils.isEmpty(type)) {
			if ("wk".equals(type)) {
				holder.fail_type.setImageResource(R.drawable.dingdan_wuka);
			} else if ("wx".equals(type)) {
				holder.fail_type.setImageResource(R.drawable.dingdan_weixin);
			} else if ("sk".equals(type)) {
				holder.fail_type.setImageResource(R.drawable.dingdan_shuaka);
			} else if ("zfb".equals(type)) {
				holder.fail_type.setImageResource(R.drawable.dingdan_zhifubao);
			}
		}
		// These texts are written on every bind, so a reused row never keeps a previous record's
		// weekday, time or amount.
		holder.fail_week.setText(info.getDayOfWeek());
		holder.fail_data.setText(info.getTradeTime());
		holder.fail_money.setText(info.getAmt());
		return convertView;
	}

	private class ViewHolder {
		private ImageView fail_type;
		private TextView fail_week;
		private TextView fail_data;
		private TextView fail_money;
	}
}
