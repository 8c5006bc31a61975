/*
 * Binds industry news items to list rows showing the headline, a short date, a time and a picture
 * decoded from its string form by Base64Util. Rows are inflated once and their views cached in a
 * ViewHolder stored as the tag, so rebinding a recycled row only updates text and image.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnezo.shoushua.data.IndustryNewsData;
import com.ixnezo.shoushua.utils.Base64Util;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 行业新闻适配器
 */

public class IndustryNewsAdapter extends BaseAdapter {
	private Context mContext;

	private ArrayList<IndustryNewsData> items;

	public IndustryNewsAdapter(Context ctx, ArrayList<IndustryNewsData> items) {
		this.mContext = ctx;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list is reported as empty, so the list shows no rows instead of failing in
		// getCount.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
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
			convertView = View.inflate(mContext, R.layout.industry_news_item, null);
			holder.industry_iv = (ImageView) convertView.findViewById(R.id.industry_item_iv);
			holder.industry_context = (TextView) convertView.findViewById(R.id.industry_item_context);
			holder.industry_date = (TextView) convertView.findViewById(R.id.industry_item_date);
			holder.industry_time = (TextView) convertView.findViewById(R.id.industry_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		IndustryNewsData itemEntity = items.get(position);
		holder.industry_context.setText(itemEntity.getArticalTitle());
		// Takes characters 5 to 9 and 11 to 15 of the creation time; for a time written as
		// yyyy-MM-dd HH:mm:ss these are MM-dd and HH:mm, and a string shorter than 16 characters
		// throws StringIndexOutOfBoundsException.
		holder.industry_date.setText(itemEntity.getCreateTime().substring(5, 10));
		holder.industry_time.setText(itemEntity.getCreateTime().substring(11, 16));
		// The image is decoded from its string on every bind, including each time a recycled row
		// is rebound.
		Bitmap bitmap = Base64Util.convertStringToIcon(itemEntity.getImgData());
		holder.industry_iv.setImageBitmap(bitmap);
		return convertView;
	}

	class ViewHolder {
		private ImageView industry_iv;
		private TextView industry_context, industry_date, industry_time;
	}
}
