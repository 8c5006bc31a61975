/*
 * Feeds an ExpandableListView of transactions grouped under a label, where each generic group
 * holds its rows in getC(). Group rows show the label and set the background for the known labels.
 * Child rows pick a status icon and text from the cash status, then a channel icon from the type,
 * then fill in weekday, trade time and amount. The type step runs after the status step and can
 * overwrite the status text. Rows are recycled without a holder, so each bind looks up its child
 * views again.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnezo.shoushua.data.common;
import com.ixnezo.shoushua.data.generic;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class DingDanAdapter extends BaseExpandableListAdapter {

	Context context;
	ArrayList<generic> list;
	/**
	 * Holds the label view of whichever group was bound last; every getGroupView call overwrites
	 * it.
	 */
	TextView tv_mouth;
	boolean flag = true;


	public DingDanAdapter(Context context, ArrayList<generic> list) {

		this.context = context;
		this.list = list;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return list.get(groupPosition).getC().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Every child id and group id is 0 and hasStableIds returns false, so rows cannot be told
		// apart by id.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Only a missing row is inflated; a recycled row keeps whatever icon and text the previous
		// bind set unless a branch below sets them again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.citem,
					null);
		}
		TextView dingdan_week = (TextView) convertView.findViewById(R.id.dingdan_week);
		TextView dingdan_data = (TextView) convertView.findViewById(R.id.dingdan_data);
		TextView dingdan_amout = (TextView) convertView.findViewById(R.id.dingdan_amout1);
		ImageView dingdan_type = (ImageView) convertView.findViewById(R.id.dingdan_type);
		TextView dingdan_zhuangtai = (TextView) convertView.findViewById(R.id.dingdan_zhuangtai);
		ImageView dingdan_tubiao = (ImageView) convertView.findViewById(R.id.dingdan_tubiao);
		
		common dingdan = list.get(groupPosition).getC().get(childPosition);
		String status = dingdan.getCash_status();
		// An empty or null status leaves the icon and status text untouched. REJECT_B and
		// AUDITING_B get fixed texts. The listed literal statuses are shown as received with
		// dingdan_shenhezhong, except 未取现, which uses dingdan_weiquxian. Any other value falls to
		// the success icon and text.
		if (!TextUtils.isEmpty(status)) {
			 if ("REJECT_B".equals(status)) {
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_weiquxian);
				 dingdan_zhuangtai.setText("实时收款，复审被拒");
			 } else if ("AUDITING_B".equals(status)) {
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_shenhezhong);
				 dingdan_zhuangtai.setText("实时收款，复审中");
			 } else if ("初审中".equals(status)) {
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_shenhezhong);
				 dingdan_zhuangtai.setText(dingdan.getCash_status());
			 } else if ("复审中".equals(status)) {
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_shenhezhong);
				 dingdan_zhuangtai.setText(dingdan.getCash_status());
			 } else if ("初审拒绝".equals(status)) {
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_shenhezhong);
				 dingdan_zhuangtai.setText(dingdan.getCash_status());
			 } else if ("复审拒绝".equals(status)) {
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_shenhezhong);
				 dingdan_zhuangtai.setText(dingdan.getCash_status());
			 } else if ("等待出款".equals(status)) {
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_shenhezhong);
				 dingdan_zhuangtai.setText(dingdan.getCash_status());
			 } else if ("出款失败".equals(status)) {
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_shenhezhong);
				 dingdan_zhuangtai.setText(dingdan.getCash_status());
			 } else if ("无出款流水".equals(status)) {
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_shenhezhong);
				 dingdan_zhuangtai.setText(dingdan.getCash_status());
			 } else if ("未取现".equals(status)) {
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_weiquxian);
				 dingdan_zhuangtai.setText(dingdan.getCash_status());
			 } else { 
				 dingdan_tubiao.setImageResource(R.drawable.dingdan_success);
				 dingdan_zhuangtai.setText("实时收款，交易成功");
			 }
		}
		
		// The type picks the channel icon, and an empty or unknown type keeps whatever icon the
		// view already had. For ymf_wx the status text is replaced with a fixed text. For repay it
		// becomes a prefix plus the cash status, e.g. a status of 复审中 reads 智能还款，复审中.
		String type = dingdan.getType();
		if (!TextUtils.isEmpty(type)) {
			if ("wk".equals(type)) {
				dingdan_type.setImageResource(R.drawable.dingdan_shuaka);
			} else if ("wx".equals(type)) {
				dingdan_type.setImageResource(R.drawable.dingdan_weixin);
			} else if ("sk".equals(type)) {
				// card swipe shows the layout's default icon
				dingdan_type.setImageResource(R.drawable.dingdan_shuaka);
			} else if ("zfb".equals(type)) {
				dingdan_type.setImageResource(R.drawable.dingdan_zhifubao);
			} else if ("ymf_wx".equals(type)) {
				dingdan_type.setImageResource(R.drawable.dingdan_weixin);
				dingdan_zhuangtai.setText("一码付，交易成功");
			} else if ("qq".equals(type)) {
				dingdan_type.setImageResource(R.drawable.zhangdan_qq);
			} else if ("repay".equals(type)) {
				dingdan_type.setImageResource(R.drawable.dingdan_shuaka);
				dingdan_zhuangtai.setText("智能还款，" + dingdan.getCash_status());
			}
		}
		// Weekday, time and amount are written on every bind, so a recycled row never keeps an
		// earlier record's values here.
		dingdan_week.setText(dingdan.getDayOfWeek());
		dingdan_data.setText(dingdan.getTradeTime());
		dingdan_amout.setText(dingdan.getAmt());

		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return list.get(groupPosition).getC().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.parent,
					null);

		}
		// Looked up on every bind because group rows keep no holder.
		tv_mouth = (TextView) convertView.findViewById(R.id.tv_mouth);
		TextView kongbai = (TextView) convertView.findViewById(R.id.kongbai);
		generic zhangdanqushi_item = list.get(groupPosition);
		tv_mouth.setText(zhangdanqushi_item.getYue());
		
		// An empty label gives a background of -1, which as a colour int is opaque white
		// (0xFFFFFFFF). In that case kongbai is hidden only when the group also has no children;
		// otherwise flag is cleared. The labels 本月 and 历史 also get white, and any other label
		// leaves the background as it was.
		if ("".equals(zhangdanqushi_item.getYue())) {
			convertView.setBackgroundColor(-1);
			if (zhangdanqushi_item.getC().size() == 0) {
				kongbai.setVisibility(View.GONE);
			} else {
				flag = false;
			}
		} else if ("本月".equals(zhangdanqushi_item.getYue())) {
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		} else if ("历史".equals(zhangdanqushi_item.getYue())) {
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}
}
