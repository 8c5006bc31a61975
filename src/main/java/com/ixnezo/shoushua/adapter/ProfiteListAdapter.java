/*
 * Feeds a ListView with one profite_list_item row per MyProfiteData.ProfiteListBean. Each row
 * shows the entry's name, its balance rounded to two decimals, and a progress bar filled in
 * proportion to the balance against maxBalance. A thin line view and the balance label are moved
 * to start where the bar's filled part ends. That needs the bar's measured width, so the
 * positioning runs in a Runnable posted to the bar. Views are cached in a ViewHolder kept in each
 * row's tag.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnezo.shoushua.data.MyProfiteData;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ProfiteListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MyProfiteData.ProfiteListBean> mDatas;
	/**
	 * This is the largest balance in the list and serves as the 100% mark for every bar. A zero
	 * here gives an infinite or NaN ratio, which the int cast turns into Integer.MAX_VALUE or 0.
	 */
	private double maxBalance;

	public ProfiteListAdapter(Context context) {
		this.context = context;
	}

	public ProfiteListAdapter(Context context, ArrayList<MyProfiteData.ProfiteListBean> mDatas, double maxBalance) {
		this.context = context;
		this.mDatas = mDatas;
		this.maxBalance = maxBalance;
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

		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.profite_list_item, null);
			holder.container = convertView.findViewById(R.id.c);
			holder.balance= convertView.findViewById(R.id.a);
			holder.profite_list_name = convertView.findViewById(R.id.profite_list_name);
			holder.progesss2 = convertView.findViewById(R.id.progesss2);
			holder.progressLine = convertView.findViewById(R.id.b);

			// Posting defers the work until after this getView call has set the progress and the
			// bar has been laid out, so getWidth and getProgress return real values. The Runnable
			// is posted only when a row is first inflated.
			holder.progesss2.post(new Runnable() {
				@Override
				public void run() {
					//获取ProgressLine的布局参数
					FrameLayout.LayoutParams progressLineLayoutParams = (FrameLayout.LayoutParams) holder.progressLine.getLayoutParams();
					// Both offsets are width * progress / 100 in integer pixels: a 400px bar at
					// progress 26 puts the line at 104px and the label 5px further, at 109px.
					progressLineLayoutParams.setMargins(holder.progesss2.getWidth()*holder.progesss2.getProgress()/100 , 0, 0, 0);
					progressLineLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
					// The line is fixed at 2px high and stretches from its offset to the right
					// edge.
					progressLineLayoutParams.height = 2;
					holder.progressLine.setLayoutParams(progressLineLayoutParams);
					FrameLayout.LayoutParams tvPercentLayoutParams = (FrameLayout.LayoutParams) holder.balance.getLayoutParams();
					tvPercentLayoutParams.setMargins(holder.progesss2.getWidth()*holder.progesss2.getProgress()/100 + 5 , 0, 0, 0);
					tvPercentLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
					tvPercentLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
					holder.balance.setLayoutParams(tvPercentLayoutParams);
				}
			});
			convertView.setTag(holder);

		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyProfiteData.ProfiteListBean c = mDatas.get(position);
		// A zero balance is shown as "0" rather than the "0.0" the rounding branch would produce.
		if(c.getBalance() == 0){
			holder.balance.setText("0");
		}else {
			// BigDecimal.valueOf uses the double's shortest decimal string, so 12.345 rounds
			// half-up to 12.35, while a result such as 12.50 prints as "12.5".
			double balance = BigDecimal.valueOf(c.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			holder.balance.setText(balance + "");
		}
		holder.profite_list_name.setText(c.getBalanceName());
		// Progress is the balance's percentage of maxBalance, rounded up: 25.5 out of 100 gives
		// 25.5 and then 26, so any positive balance fills at least 1%.
		holder.progesss2.setProgress((int)Math.ceil(c.getBalance()*100/maxBalance));

		return convertView;

	}

	private class ViewHolder {
		private TextView profite_list_name;
		private TextView balance;
		private LinearLayout container;
		private ProgressBar progesss2;
		private View progressLine;
	}
}
