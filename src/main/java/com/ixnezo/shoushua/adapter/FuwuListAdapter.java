/*
 * Shows a list of MainPosData entries, each with a name and a picture that the ImageLoader
 * singleton loads asynchronously. Margins and image width are scaled from Constants.displayWidth
 * against a 750-unit design width. They are set only when a row is first inflated, so recycled
 * rows keep them. Rows are reused through a ViewHolder in the view tag.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zy.imageloader.core.DisplayImageOptions;
import cn.zy.imageloader.core.ImageLoader;

import com.ixnezo.shoushua.data.MainPosData;
import com.ixnezo.shoushua.utils.Constants;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class FuwuListAdapter extends BaseAdapter {
	
	private Context mContext;
	private ArrayList<MainPosData> mDatas;
	private LayoutInflater mInflater;
	

	public FuwuListAdapter(Context context) {
		mContext = context;
	}

	public FuwuListAdapter(Context context, ArrayList<MainPosData> list) {
		mContext = context;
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
		// Layout sizing happens only on this first inflation; a recycled row already carries the
		// sizes applied here.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fuwu_list_item, null);
			holder.mTV_img = (ImageView) convertView.findViewById(R.id.fuwu_list_img);
			holder.mTV_text = (TextView) convertView.findViewById(R.id.fuwu_list_text);
			holder.mLL = (LinearLayout) convertView.findViewById(R.id.fuwu_list_ll);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.mLL.getLayoutParams();
			// Each margin is 25/750 of the screen width, with the multiply done before the integer
			// divide, e.g. 1080 px gives 1080*25/750 = 36 px on every side.
			lp.setMargins(Constants.displayWidth * 25/750, Constants.displayWidth * 25/750, 
					Constants.displayWidth * 25/750, Constants.displayWidth * 25/750);
			holder.mLL.setLayoutParams(lp);
					
			// The image is as wide as the screen minus one margin, e.g. 1080 - 36 = 1044 px, and
			// its height follows the loaded content.
			LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(Constants.displayWidth - Constants.displayWidth*25/750, LinearLayout.LayoutParams.WRAP_CONTENT);
			holder.mTV_img.setLayoutParams(lps);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MainPosData info = mDatas.get(position);
		holder.mTV_text.setText(info.getHpgName());
		
		// Rebuilt on every bind: fuwu_test shows while loading and on failure, results are cached
		// in memory and on disk, and RGB_565 uses two bytes per pixel with no alpha.
		DisplayImageOptions options2 = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.fuwu_test).showImageOnFail(R.drawable.fuwu_test)
		.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// The image URL comes from getHpgPicurl, and the picture is set into the row's ImageView
		// when the load finishes.
		ImageLoader.getInstance().displayImage(info.getHpgPicurl(), holder.mTV_img, options2);
		return convertView;
	}

	private class ViewHolder {
		LinearLayout mLL;
		TextView mTV_text;
		ImageView mTV_img;
	}
	
}
