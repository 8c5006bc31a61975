/*
 * Shows the dayTran entries of a YeJiProductData as rows of the yeji_product_item layout. Each row
 * gives the entry's day time and its active value with a leading plus sign. Rows reuse their views
 * through a ViewHolder in the tag and alternate background colours by position. Every list method
 * reads getDayTran() from the held data object, which is never copied.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.shoushua.data.YeJiProductData;
import com.xiumin.shoushua.R;

public class YeJiProductDayAdapter extends BaseAdapter{

	private Context context;
	private YeJiProductData mDatas;

	public YeJiProductDayAdapter(Context context) {
		this.context = context;
	}

	public YeJiProductDayAdapter(Context context, YeJiProductData mDatas) {
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		return mDatas.getDayTran().size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.getDayTran().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.yeji_product_item, null);
			holder.payment_name = (TextView) convertView.findViewById(R.id.payment_name);
			holder.payment_money = (TextView) convertView.findViewById(R.id.payment_money);
			holder.payment_bg = (LinearLayout) convertView.findViewById(R.id.payment_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		YeJiProductData.DayTranBean c = mDatas.getDayTran().get(position);
		holder.payment_name.setText(c.getDayTime());
		// The plus sign is joined by string concatenation, so an active value of 12 shows as
		// "+12".
		holder.payment_money.setText("+"+c.getActive());

		// Even positions get color_f and odd ones get home_bg. Every row is recoloured on each
		// bind because a recycled view still carries its previous colour.
		if(position % 2 == 0){
			holder.payment_bg.setBackgroundColor(context.getResources().getColor(R.color.color_f));
		}else if(position % 2 == 1){
			holder.payment_bg.setBackgroundColor(context.getResources().getColor(R.color.home_bg));
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView payment_name;
		private TextView payment_money;
		private LinearLayout payment_bg;
	}
}
