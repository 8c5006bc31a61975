/*
 * Binds each proctList entry of a YeJiProductDayData to a yeji_trade_item_item row showing its
 * saruName, its activeNum and a drawable for its teamType. Unlike the other adapters built on this
 * data type, it also shows or hides lirun_team and lirun_fenji according to the entry's myTeam
 * flag. Its alternating background starts with home_bg rather than color_f. Views are recycled
 * through a ViewHolder in the tag, so each visibility and colour is set again on every bind.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.shoushua.data.YeJiProductDayData;
import com.xiumin.shoushua.R;

public class YeJiProductItemAdapter extends BaseAdapter{

	private Context context;
	private YeJiProductDayData mDatas;

	public YeJiProductItemAdapter(Context context) {
		this.context = context;
	}

	public YeJiProductItemAdapter(Context context, YeJiProductDayData mDatas) {
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.yeji_trade_item_item, null);
			holder.lirun_week = (TextView) convertView.findViewById(R.id.lirun_week);
			holder.lirun_data = (ImageView) convertView.findViewById(R.id.lirun_data);
			holder.lirun_amout = (TextView) convertView.findViewById(R.id.lirun_amout);
			holder.lirun_team = (TextView) convertView.findViewById(R.id.lirun_team);
			holder.lirun_fenji = (ImageView) convertView.findViewById(R.id.lirun_fenji);
			holder.lirun_item_bg = (LinearLayout) convertView.findViewById(R.id.lirun_item_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		YeJiProductDayData.ProctListBean c = mDatas.getProctList().get(position);
		holder.lirun_amout.setText(String.valueOf(c.getActiveNum()));
		holder.lirun_week.setText(c.getSaruName());
		// parseDouble runs once for each branch tried, so a teamType of "5" is parsed four times
		// before it matches. Values other than 1, 2, 4 and 5 set no image.
		if(Double.parseDouble(c.getTeamType())==1){
			holder.lirun_data.setImageResource(R.drawable.yeji_putong);
		}else if(Double.parseDouble(c.getTeamType())==2){
			holder.lirun_data.setImageResource(R.drawable.yeji_chuangke);
		}else if(Double.parseDouble(c.getTeamType())==4){
			holder.lirun_data.setImageResource(R.drawable.yeji_fuwu);
		}else if(Double.parseDouble(c.getTeamType())==5){
			holder.lirun_data.setImageResource(R.drawable.yeji_yunying);
		}

		// myTeam must be non-null, and only "1" shows both views. Any other value removes
		// lirun_team from the layout with GONE, while lirun_fenji becomes INVISIBLE and still
		// takes up its space.
		if(c.getMyTeam().equals("1")){
			holder.lirun_team.setVisibility(View.VISIBLE);
			holder.lirun_fenji.setVisibility(View.VISIBLE);
		}else{
			holder.lirun_team.setVisibility(View.GONE);
			holder.lirun_fenji.setVisibility(View.INVISIBLE);
		}

		// Even positions take home_bg and odd ones color_f, the reverse of the other adapters'
		// order.
		if(position % 2 == 0){
			holder.lirun_item_bg.setBackgroundColor(context.getResources().getColor(R.color.home_bg));
		}else if(position % 2 == 1){
			holder.lirun_item_bg.setBackgroundColor(context.getResources().getColor(R.color.color_f));
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView lirun_amout;
		private TextView lirun_team;
		private TextView lirun_week;
		private ImageView lirun_data;//图片
		private ImageView lirun_fenji;
		private LinearLayout lirun_item_bg;
	}

}
