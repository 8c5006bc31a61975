/*
 * Lists an agent's rate channels: each row shows a channel name and two rates stored as fractions
 * and displayed as percentages. Rows are inflated once and their views cached in a ViewHolder
 * stored as the tag for reuse.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.JoinAgent;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 入驻代理商展示信息
 */

public class JoinAgentAdapter extends BaseAdapter {

	/**
	 * Set only by the two-argument constructor and read without a null check, so a list must be
	 * supplied before the adapter is attached.
	 */
	private ArrayList<JoinAgent.RldListBean> mDatas;
	private Context context;
	
	public JoinAgentAdapter(Context context) {
		super();
		this.context = context;
	}

	public JoinAgentAdapter(Context context, ArrayList<JoinAgent.RldListBean> mDatas) {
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
		ViewHolder  holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.join_agent_item, null);
			holder.join_agent_jin = (TextView) convertView.findViewById(R.id.join_agent_jin);
			holder.join_agent_type = (TextView) convertView.findViewById(R.id.join_agent_type);
			holder.join_agent_yin = (TextView) convertView.findViewById(R.id.join_agent_yin);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JoinAgent.RldListBean bean = mDatas.get(position);
		// The fraction is scaled by 100, rounded half-up to two places and turned back into a
		// double, so trailing zeros drop: 0.006 becomes 0.60 after rounding and displays as 0.6%.
		holder.join_agent_jin.setText(new BigDecimal((bean.getGoldRate()*100)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()+"%");
		holder.join_agent_type.setText(bean.getChannelName());
		// The second rate goes through the same conversion.
		holder.join_agent_yin.setText(new BigDecimal(bean.getSliverRate()*100).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()+"%");
		return convertView;
	}


	private class ViewHolder{
		private TextView join_agent_jin,join_agent_type,join_agent_yin;

	}
}
