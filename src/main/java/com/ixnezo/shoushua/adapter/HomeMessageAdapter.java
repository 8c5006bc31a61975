/*
 * Binds message records to list rows showing title, content, time and a type icon, and lets each
 * row's content expand and collapse. getView inflates a row once and caches its child views in a
 * ViewHolder stored as the view's tag, so recycled rows skip the lookups. Content starts clipped
 * to maxLine lines. A check posted to run after layout shows the toggle only when the text needs
 * more lines, and clicking the toggle animates the content height between the clipped and the full
 * size.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnezo.shoushua.data.HomeMessageData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 消息适配器
 */

public class HomeMessageAdapter extends BaseAdapter {

	/**
	 * Backing list, set only by the two-argument constructor; getCount, getItem and getView read
	 * it without a null check, so a list must be supplied before the adapter is attached.
	 */
	private ArrayList<HomeMessageData> mDatas;
	private Context context;
	/**
	 * Number of lines the content shows while collapsed; both the initial height and the collapse
	 * target use it.
	 */
	int maxLine = 2;

	public HomeMessageAdapter(Context context) {
		super();
		this.context = context;
	}

	public HomeMessageAdapter(Context context, ArrayList<HomeMessageData> mDatas) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final ViewHolder viewHolder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, null);
			holder.mImg_state = (ImageView) convertView.findViewById(R.id.message_state_iv);
			holder.mTv_title = (TextView) convertView.findViewById(R.id.message_title_tv);
			holder.mTv_content = (TextView) convertView.findViewById(R.id.message_content_tv);
			holder.mTv_data = (TextView) convertView.findViewById(R.id.message_time_tv);
			holder.turn_over_icon = (TextView) convertView.findViewById(R.id.turn_over_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HomeMessageData data = mDatas.get(position);
		holder.mTv_title.setText(data.getTitle());

		holder.mTv_content.setText(data.getContent());
		holder.mTv_data.setText(data.getCreateTime());
		String type = data.getType();
		// Type codes "1" to "8" each pick an icon, with "3" and "6" sharing one; any other code
		// sets no icon here.
		if (type.equals("1")) {//审核通知
			holder.mImg_state.setImageResource(R.drawable.message_shenhe_tips);
		} else if (type.equals("2")) {      //交易信息
			holder.mImg_state.setImageResource(R.drawable.message_jiaoyi_tips);
		} else if (type.equals("3")) {      //新增利润提示
			holder.mImg_state.setImageResource(R.drawable.message_lirun_tips);
		} else if (type.equals("4")) {      //新用户注册信息
			holder.mImg_state.setImageResource(R.drawable.message_zhuce_tips);
		} else if (type.equals("5")) {      //升级信息
			holder.mImg_state.setImageResource(R.drawable.message_shengji_tips);
		} else if (type.equals("6")) {      //利润信息
			holder.mImg_state.setImageResource(R.drawable.message_lirun_tips);
		} else if (type.equals("7")) {      //结算信息
			holder.mImg_state.setImageResource(R.drawable.message_jiesuan_tips);
		} else if (type.equals("8")) {      //系统公告
			holder.mImg_state.setImageResource(R.drawable.message_xitong_tips);
		}
		// Fixes the content height to maxLine lines before measurement, e.g. a 40-pixel line
		// height gives 80 pixels.
		holder.mTv_content.setHeight(holder.mTv_content.getLineHeight() * maxLine);

		// holder is assigned in two branches, so this final copy is what the anonymous classes
		// below capture.
		viewHolder = holder;
		// The line count is only meaningful once the text view has laid out the new text, so the
		// visibility check is queued to run after layout.
		holder.mTv_content.post(new Runnable() {
			@Override
			public void run() {
				viewHolder.turn_over_icon.setVisibility(viewHolder.mTv_content.getLineCount() > maxLine ? View.VISIBLE : View.GONE);
			}
		});

		holder.turn_over_icon.setOnClickListener(new View.OnClickListener() {
			// A new listener is created on each bind, so the expanded flag starts false for each
			// bound item.
			boolean isExpand;

			@Override
			public void onClick(View v) {
				isExpand = !isExpand;
				// Cancels any running height animation so the new one starts from the current
				// height.
				viewHolder.mTv_content.clearAnimation();
				final int startHight = viewHolder.mTv_content.getHeight();
				int endHight;
				if (isExpand) {
					// endHight holds the change in height, not the target: with 40-pixel lines, 5
					// lines and a start of 80, the change is 200 - 80 = 120; collapsing from 200
					// gives 80 - 200 = -120.
					endHight = viewHolder.mTv_content.getLineHeight() * viewHolder.mTv_content.getLineCount() - startHight;
				} else {
					endHight = viewHolder.mTv_content.getLineHeight() * maxLine - startHight;
				}
				final int tempHight = endHight;
				Animation animation = new Animation() {
					@Override
					protected void applyTransformation(float interpolatedTime, Transformation t) {
						// Steps the height linearly from the start toward start plus the change;
						// at interpolatedTime 0.5 in the expand example it sets 140.
						viewHolder.mTv_content.setHeight((int) (startHight + interpolatedTime * tempHight));
					}
				};
				animation.setDuration(200);
				viewHolder.mTv_content.startAnimation(animation);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's child views so a recycled row reuses them through its tag.
	 */
	private class ViewHolder {
		private ImageView mImg_state, mIv_tips;

		private TextView mTv_title, mTv_content, mTv_data, turn_over_icon;
	}
}
