/*
 * Builds message-center rows that show each message's title, content, time and a category icon.
 * The icon is chosen from keywords in the message name, and the title colour depends on msState.
 * Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnezo.shoushua.data.MessageData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 消息中心适配器
 */

public class MessageAdapter extends BaseAdapter {

	private ArrayList<MessageData> mDatas;
	private Context context;

	public MessageAdapter(Context context, ArrayList<MessageData> mDatas) {
		super();
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, null);
			holder.mImg_state = (ImageView) convertView.findViewById(R.id.message_state_iv);
			holder.mTv_title = (TextView) convertView.findViewById(R.id.message_title_tv);
			holder.mTv_content = (TextView) convertView.findViewById(R.id.message_content_tv);
			holder.mTv_data = (TextView) convertView.findViewById(R.id.message_time_tv);
			// Content is clipped to two lines with an ending ellipsis; this is set only at
			// inflation because the setting stays on a recycled view.
			holder.mTv_content.setMaxLines(2);
			holder.mTv_content.setEllipsize(TextUtils.TruncateAt.END);
			// The turn-over icon in the row layout is hidden for these rows, also only once per
			// inflated view.
			convertView.findViewById(R.id.turn_over_icon).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MessageData data = mDatas.get(position);
		holder.mTv_title.setText(data.getMsName());
		holder.mTv_content.setText(data.getMsContent());
		holder.mTv_data.setText(data.getMsTime());
		// 未读消息标题加深
		holder.mTv_title.setTextColor(Color.parseColor("0".equals(data.getMsState()) ? "#333333" : "#999999"));

		// A null name becomes an empty string so the contains checks cannot throw; such a row
		// falls through to the system icon.
		String name = data.getMsName() == null ? "" : data.getMsName();
		// Checks run in this order and the first match wins, so a name containing both 审核 and 交易
		// gets message_shenhe_tips. Every branch sets an image, so a recycled row never keeps the
		// previous message's icon.
		if (name.contains("审核")) {
			holder.mImg_state.setImageResource(R.drawable.message_shenhe_tips);
		} else if (name.contains("交易")) {
			holder.mImg_state.setImageResource(R.drawable.message_jiaoyi_tips);
		} else if (name.contains("利润")) {
			holder.mImg_state.setImageResource(R.drawable.message_lirun_tips);
		} else if (name.contains("注册")) {
			holder.mImg_state.setImageResource(R.drawable.message_zhuce_tips);
		} else if (name.contains("升级")) {
			holder.mImg_state.setImageResource(R.drawable.message_shengji_tips);
		} else if (name.contains("结算")) {
			holder.mImg_state.setImageResource(R.drawable.message_jiesuan_tips);
		} else {
			holder.mImg_state.setImageResource(R.drawable.message_xitong_tips);
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView mImg_state;
		private TextView mTv_title, mTv_content, mTv_data;
	}
}
