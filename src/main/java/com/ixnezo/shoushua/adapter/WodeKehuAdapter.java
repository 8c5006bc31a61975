/*
 * Binds KehuData.ListBean entries to rows of the kehu_list_item layout, one row for each entry in
 * the list given to the three-argument constructor. Each row shows the entry's name, or a fixed
 * placeholder when the name is empty, along with its accumulated transaction value, its
 * attribution agent behind a fixed label, a grade icon and a status image. Rows are recycled
 * through a ViewHolder kept in the view tag. Any field that a bind does not set therefore stays as
 * the previous entry left it.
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

import com.ixnezo.shoushua.data.KehuData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class WodeKehuAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<KehuData.ListBean> mDatas;
	private String agent;

	public WodeKehuAdapter(Context context) {
		this.context = context;
	}

	public WodeKehuAdapter(Context context, ArrayList<KehuData.ListBean> mDatas, String agent) {
		this.context = context;
		this.mDatas = mDatas;
		this.agent = agent;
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.kehu_list_item, null);
			holder.customer_name = (TextView) convertView.findViewById(R.id.customer_name);
			holder.customer_trade = (TextView) convertView.findViewById(R.id.customer_trade);
			holder.customer_agent = (TextView) convertView.findViewById(R.id.customer_agent);
			holder.customer_level = (ImageView) convertView.findViewById(R.id.customer_level);
			holder.customer_img = (ImageView) convertView.findViewById(R.id.customer_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		KehuData.ListBean c = mDatas.get(position);

		// TextUtils.isEmpty treats both null and an empty name as empty, so either one gets the
		// placeholder text.
		if(TextUtils.isEmpty(c.getName())){
			holder.customer_name.setText("未认证");

		}else{
			holder.customer_name.setText(c.getName());
		}

		// Appending an empty string turns the value into a String. setText then shows it as text;
		// an int passed directly would be taken as a string resource id.
		holder.customer_trade.setText(c.getAccumulativeTransaction()+"");

		// The grade must be non-null. "1" hides the icon, while "2", "4" and "5" each show their
		// own drawable. Any other value sets nothing, so a recycled row keeps the previous entry's
		// icon and visibility.
		if(c.getGrade().equals("1")){
			holder.customer_level.setVisibility(View.GONE);
		}else if(c.getGrade().equals("2")){
			holder.customer_level.setVisibility(View.VISIBLE);
			holder.customer_level.setImageResource(R.drawable.customer_chuangke);
		}else if(c.getGrade().equals("4")){
			holder.customer_level.setVisibility(View.VISIBLE);
			holder.customer_level.setImageResource(R.drawable.customer_fuwu);
		}else if(c.getGrade().equals("5")){
			holder.customer_level.setVisibility(View.VISIBLE);
			holder.customer_level.setImageResource(R.drawable.customer_yunying);
		}

		holder.customer_agent.setText("归属代理："+c.getAttributionAgent());

		// Statuses 1 to 4 each pick one drawable. Other values leave whatever image the recycled
		// row last showed, because customer_img is never hidden.
		int a = c.getUserStatus();
		if(a == 1){
			holder.customer_img.setImageResource(R.drawable.customer_xinshou);
		}else if(a == 2){
			holder.customer_img.setImageResource(R.drawable.customer_qianli);
		}else if(a == 3){
			holder.customer_img.setImageResource(R.drawable.customer_liushi);
		}else if(a == 4){
			holder.customer_img.setImageResource(R.drawable.customer_huoyue);
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView customer_name;
		private TextView customer_agent;
		private TextView customer_trade;
		private ImageView customer_level;
		private ImageView customer_img;
	}

}
