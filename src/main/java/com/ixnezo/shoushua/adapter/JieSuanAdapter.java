/*
 * Feeds a two-level expandable list of settlement records: each group is a generic holding a
 * header label and a list of common records, and each child row shows weekday, trade time, amount,
 * status text and icons for status and payment type. Group headers are styled by their label, and
 * the flag field carries state from the blank-label group's bind to the current-month group's
 * bind, so the result depends on the order in which the list binds groups. Child rows look up
 * their views on every call, without a holder.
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

public class JieSuanAdapter extends BaseExpandableListAdapter {
/**
 * Set false when a blank-label group with records is bound, which makes the current-month header
 * show its spacer; once false it stays false for the adapter's lifetime.
 */
boolean flag=true;
/**
 * Overwritten on each group bind, so it refers to the header view bound last.
 */
TextView tv_mouth;
Context context;
ArrayList<generic>list;
	
	public JieSuanAdapter(Context context,ArrayList<generic>list){
		super();
		this.context=context;
		this.list=list;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
	
		return list.get(groupPosition).getC().get(childPosition);
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		
		// Every child and group reports id 0; with hasStableIds returning false the list does not
		// rely on these ids.
		return 0;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.citem, null);
		}
		//初始化
		TextView dingdan_week=(TextView) convertView.findViewById(R.id.dingdan_week); //星期几
		TextView dingdan_data=(TextView) convertView.findViewById(R.id.dingdan_data); //日期
		TextView dingdan_amout=(TextView) convertView.findViewById(R.id.dingdan_amout1); //金额
		ImageView dingdan_type=(ImageView) convertView.findViewById(R.id.dingdan_type); //类别图标
		TextView dingdan_zhuangtai=(TextView) convertView.findViewById(R.id.dingdan_zhuangtai); //状态
		ImageView dingdan_tubiao=(ImageView) convertView.findViewById(R.id.dingdan_tubiao); //状态图标
 		//访问数据源
		common commonItem=list.get(groupPosition).getC().get(childPosition); 
		//配置订单状态
		dingdan_zhuangtai.setText(commonItem.getReason());
		String state=commonItem.getState();
		// "S" shows the success icon, "F" the failure icon and any other non-empty state the
		// pending icon; an empty or null state leaves the icon unchanged.
		if(!TextUtils.isEmpty(state)){
			if("S".equals(state)){
				dingdan_tubiao.setImageResource(R.drawable.dingdan_success);
			}else if("F".equals(state)){
				dingdan_tubiao.setImageResource(R.drawable.dingdan_fail);
			}else{
				dingdan_tubiao.setImageResource(R.drawable.dingdan_shenhezhong);
			}
		}
		//配置图标
		String type=commonItem.getType();
		if(!TextUtils.isEmpty(type)){
			if("wk".equals(type)){
				dingdan_type.setImageResource(R.drawable.dingdan_wuka);
			}else if("wx".equals(type)){
				dingdan_type.setImageResource(R.drawable.dingdan_weixin);
			}else if("sk".equals(type)){
				dingdan_type.setImageResource(R.drawable.dingdan_shuaka);
			}else if("zfb".equals(type)){
				dingdan_type.setImageResource(R.drawable.dingdan_zhifubao);
			}else if("ymf_wx".equals(type)){
				dingdan_type.setImageResource(R.drawable.dingdan_weixin);
				dingdan_zhuangtai.setText("一码付，交易成功");
			}
		}
		dingdan_week.setText(commonItem.getDayOfWeek());
		dingdan_data.setText(commonItem.getTradeTime());
		dingdan_amout.setText(commonItem.getAmt());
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
	//父节点显示
	@SuppressWarnings("null")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.parent, null);
		}
		tv_mouth=(TextView) convertView.findViewById(R.id.tv_mouth);
		TextView kongbai=(TextView) convertView.findViewById(R.id.kongbai);
		generic	generic=list.get(groupPosition);
		tv_mouth.setText(generic.getYue());
		// A blank label with no records hides the spacer; with records it sets flag false instead
		// and leaves the spacer as it is.
		if("".equals(generic.getYue())){
			convertView.setBackgroundColor(0xffffffff);
			if(generic.getC().size()==0){
				kongbai.setVisibility(View.GONE);
			}else{
				flag=false;
			}
		}else if("本月".equals(generic.getYue())){
			// The spacer is shown only if a blank-label group with records was bound earlier.
			if(!flag){
				kongbai.setVisibility(View.VISIBLE);
			}
			convertView.setBackgroundColor(Color.parseColor("#f6f7f7"));
		}else if("历史".equals(generic.getYue())){
			// The history header always hides the spacer.
			kongbai.setVisibility(View.GONE);
			convertView.setBackgroundColor(Color.parseColor("#f6f7f7"));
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
