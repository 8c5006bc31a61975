/*
 * Renders each proctList entry of a YeJiProductDetailsData as a yeji_product_details_item row
 * showing its saruName, procSn and activeTime. Views are inflated only when no recycled row is
 * given, and their lookups are cached in a ViewHolder stored as the tag. Backgrounds alternate
 * between two colours by index, and the item id is simply the index.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.shoushua.data.YeJiProductDetailsData;
import com.xiumin.shoushua.R;

public class YeJiProductDetailsAdapter extends BaseAdapter{

	private Context context;
	private YeJiProductDetailsData mDatas;

	public YeJiProductDetailsAdapter(Context context) {
		this.context = context;
	}

	public YeJiProductDetailsAdapter(Context context, YeJiProductDetailsData mDatas) {
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		// Every adapter call reaches the list through getProctList(), so the data object must have
		// been passed to the two-argument constructor first.
		return mDatas.getProctList().size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.getProctList().get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.yeji_product_details_item, null);
			holder.product_name1 = (TextView) convertView.findViewById(R.id.product_name1);
			holder.product_sn = (TextView) convertView.findViewById(R.id.product_sn);
			holder.product_time = (TextView) convertView.findViewById(R.id.product_time);
			holder.product_bg1 = (LinearLayout) convertView.findViewById(R.id.product_bg1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		YeJiProductDetailsData.ProctListBean c = mDatas.getProctList().get(position);
		holder.product_name1.setText(c.getSaruName());
		holder.product_sn.setText(c.getProcSn());
		holder.product_time.setText(c.getActiveTime());

		// Set on every bind, not only at inflation, because a recycled view may move between odd
		// and even rows. For example, the view that showed row 1 may be reused for row 6 and must
		// switch from home_bg to color_f.
		if(position % 2 == 0){
			holder.product_bg1.setBackgroundColor(context.getResources().getColor(R.color.color_f));
		}else if(position % 2 == 1){
			holder.product_bg1.setBackgroundColor(context.getResources().getColor(R.color.home_bg));
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView product_name1;
		private TextView product_sn;
		private TextView product_time;
		private LinearLayout product_bg1;
	}
}
