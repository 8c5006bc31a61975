/*
 * Fills a grid of POS products on the home page, one cell per item. Each cell shows the product
 * name and loads its picture from a URL through the image loader, with a placeholder and caching.
 * Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zy.imageloader.core.DisplayImageOptions;
import cn.zy.imageloader.core.ImageLoader;

import com.ixnezo.shoushua.data.MainPosData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 首页pos产品宫格
 */

public class MainGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MainPosData> mDatas;

	public MainGridAdapter(Context context, ArrayList<MainPosData> mDatas) {
		super();
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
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
		// View lookups run only when a new cell is inflated; a recycled cell reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.main_grid_item, null);
			holder.main_grid_img = (ImageView) convertView.findViewById(R.id.main_grid_img);
			holder.main_grid_name = (TextView) convertView.findViewById(R.id.main_grid_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MainPosData info = mDatas.get(position);
		holder.main_grid_name.setText(info.getHpgName());

		// The default picture is set for both the loading and the failure state, and images are
		// cached in memory and on disk; RGB_565 stores two bytes per pixel instead of the four of
		// ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.show_default_pic).showImageOnFail(R.drawable.show_default_pic)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(info.getHpgPicurl(), holder.main_grid_img, options);
		return convertView;
	}

	private class ViewHolder {
		private ImageView main_grid_img;
		private TextView main_grid_name;
	}
}
