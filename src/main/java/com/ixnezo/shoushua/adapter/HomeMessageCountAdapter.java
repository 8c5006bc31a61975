/*
 * Binds message summaries to list rows, one per message type, showing a fixed title and icon
 * chosen by type code, the content text and an unread-count badge. Rows are inflated once and
 * their views cached in a ViewHolder stored as the tag for reuse. Unlike the detailed message
 * list, the title here comes from the type code rather than from the record.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnezo.shoushua.data.HomeMessageData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 消息合计适配器
 */

public class HomeMessageCountAdapter extends BaseAdapter {

	/**
	 * Set only by the two-argument constructor; getCount reads it without a null check, so a list
	 * must be supplied before the adapter is attached.
	 */
	private ArrayList<HomeMessageData> mDatas;
	private Context context;

	public HomeMessageCountAdapter(Context context) {
		super();
		this.context = context;
	}

	public HomeMessageCountAdapter(Context context, ArrayList<HomeMessageData> mDatas) {
		super();
		this.context = context;
		this.mDatas = mDatas;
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.message_list_count_item, null);
			holder.mImg_state = (ImageView) convertView.findViewById(R.id.message_count_state_iv);
			holder.mTv_title = (TextView) convertView.findViewById(R.id.message_count_title_tv);
			holder.mTv_content = (TextView) convertView.findViewById(R.id.message_count_content_tv);
			// The count badge is held as a TextView so it can show the number.
			holder.mIv_tips = (TextView) convertView.findViewById(R.id.message_num_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeMessageData data = mDatas.get(position);
		holder.mTv_content.setText(data.getContent());
		// A zero count hides the badge with INVISIBLE rather than GONE, so the row keeps its
		// layout space; any other count, negative included, is shown as text, e.g. 3 shows "3".
		if (data.getNum() == 0) {
			holder.mIv_tips.setVisibility(View.INVISIBLE);
		} else {
			holder.mIv_tips.setVisibility(View.VISIBLE);
			holder.mIv_tips.setText(String.valueOf(data.getNum()));
		}
		// Type codes "1" to "8" set both icon and title; "3" and "6" share an icon but get
		// different titles, and an unknown code sets neither.
		String type = data.getType();
		if (type.equals("1")) {//审核通知
			holder.mImg_state.setImageResource(R.drawable.message_shenhe_tips);
			holder.mTv_title.setText("审核通知");
		} else if (type.equals("2")) {      //交易信息
			holder.mImg_state.setImageResource(R.drawable.message_jiaoyi_tips);
			holder.mTv_title.setText("交易信息");
		} else if (type.equals("3")) {      //新增利润提示
			holder.mImg_state.setImageResource(R.drawable.message_lirun_tips);
			holder.mTv_title.setText("新增利润提示");
		} else if (type.equals("4")) {      //新用户注册信息
			holder.mImg_state.setImageResource(R.drawable.message_zhuce_tips);
			holder.mTv_title.setText("新用户注册信息");
		} else if (type.equals("5")) {      //升级信息
			holder.mImg_state.setImageResource(R.drawable.message_shengji_tips);
			holder.mTv_title.setText("升级提醒信息");
		} else if (type.equals("6")) {      //利润信息
			holder.mImg_state.setImageResource(R.drawable.message_lirun_tips);
			holder.mTv_title.setText("利润信息");
		} else if (type.equals("7")) {      //结算信息
			holder.mImg_state.setImageResource(R.drawable.message_jiesuan_tips);
			holder.mTv_title.setText("结算信息");
		} else if (type.equals("8")) {      //系统公告
			holder.mImg_state.setImageResource(R.drawable.message_xitong_tips);
			holder.mTv_title.setText("系统公告");
		}
		return convertView;
	}

	/**
	 * Caches the inflated row's views; stored as the row view's tag.
	 */
	private class ViewHolder {
		private ImageView mImg_state;

		private TextView mTv_title, mIv_tips, mTv_content, mTv_data;
	}
}
