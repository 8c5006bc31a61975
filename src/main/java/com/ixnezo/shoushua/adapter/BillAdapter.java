/*
 * Expandable list of profit records. Each Persion is one group, titled by getYue, and its getC
 * list supplies the child rows. Group and child views are reused through convertView, and children
 * get a signed amount and alternating background colors.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.shoushua.data.LirunItem;
import com.ixnezo.shoushua.data.Persion;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 利润明细：分组为月份标题，子项为每笔利润
 */

public class BillAdapter extends BaseExpandableListAdapter {

	/**
	 * Used to inflate rows and read colors.
	 */
	Context context;
	/**
	 * The list is used as passed, so changes to it show after notifyDataSetChanged.
	 */
	ArrayList<Persion> list;

	/**
	 * Groups come straight from the list with no copy or sorting.
	 */
	public BillAdapter(Context context, ArrayList<Persion> list) {

		this.context = context;
		this.list = list;
	}

	/**
	 * Returns the LirunItem at that group and child position.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return list.get(groupPosition).getC().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	/**
	 * Existing row views are reused; each field is set on every call so stale values from an
	 * earlier row do not remain.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Inflated without a parent, so the root's layout parameters in the XML are not applied.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lirun_item,
					null);
		}
		TextView lirun_week = (TextView) convertView.findViewById(R.id.lirun_week);
		TextView lirun_data = (TextView) convertView.findViewById(R.id.lirun_data);
		TextView lirun_amout = (TextView) convertView.findViewById(R.id.lirun_amout);
		LinearLayout lirun_item_bg = (LinearLayout) convertView.findViewById(R.id.lirun_item_bg);

		// Looked up again directly instead of through getChild.
		LirunItem item = list.get(groupPosition).getC().get(childPosition);
		// Only "支出" entries get a minus sign; any other direction, including null, gets a plus,
		// e.g. amount "12.50" shows as "-  12.50元".
		if ("支出".equals(item.getAccount_forward())) {
			lirun_amout.setText("-  " + item.getAmount() + "元");
		} else {
			lirun_amout.setText("+  " + item.getAmount() + "元");
		}
		lirun_week.setText(item.getDayOfWeek());
		lirun_data.setText(item.getTransDate());
		// Even children use home_bg and odd ones color_f, so stripes restart in each group.
		lirun_item_bg.setBackgroundColor(context.getResources().getColor(
				childPosition % 2 == 0 ? R.color.home_bg : R.color.color_f));
		return convertView;
	}

	/**
	 * Groups with a null child list count as having no children.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {

		// E.g. a group with 3 items reports 3, and a null list reports 0.
		return list.get(groupPosition).getC() == null ? 0 : list.get(groupPosition).getC().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		return list.size();
	}

	/**
	 * Ids are just positions, which is why hasStableIds returns false.
	 */
	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	/**
	 * Reuses the view like the child rows, and shows only the month title.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.parent,
					null);
		}
		TextView tv_mouth = (TextView) convertView.findViewById(R.id.tv_mouth);
		// The month text comes from getYue, as given.
		tv_mouth.setText(list.get(groupPosition).getYue());
		return convertView;
	}

	/**
	 * Ids change when the list changes, so the list view must not rely on them across updates.
	 */
	@Override
	public boolean hasStableIds() {

		return false;
	}

	/**
	 * Children are selectable, so child click events reach any listener on the list.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}
}
