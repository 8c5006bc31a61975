/*
 * Lists address-book contacts with name, phone and a check box for multi-select. Checked state
 * lives in a static map from row position to Boolean. The constructor fills it with false for
 * every row, and getView reads it back; outside code reads or changes it through getIsSelected.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnezo.shoushua.data.SmsData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 短信邀请：通讯录联系人，可多选
 */

public class SmsInviteAdapter extends BaseAdapter {

	private ArrayList<SmsData> list;
	private Context context;
	// 记录每一条的选中状态
	private static HashMap<Integer, Boolean> isSelected;

	public SmsInviteAdapter(ArrayList<SmsData> list, Context context) {
		this.context = context;
		this.list = list;
		// The map is static, so building another adapter replaces it for all callers of
		// getIsSelected; its keys 0 to size-1 are row positions, not contacts.
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.sms_invite_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.sms_item_name);
			holder.phone = (TextView) convertView.findViewById(R.id.sms_item_phone);
			holder.cb = (CheckBox) convertView.findViewById(R.id.sms_item_cb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SmsData data = list.get(position);
		holder.name.setText(data.getName());
		holder.phone.setText(data.getPhone());
		// The box is set on every call because a recycled row keeps the previous row's check; a
		// missing key counts as unchecked.
		holder.cb.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		return convertView;
	}

	public static class ViewHolder {
		public TextView name;
		public TextView phone;
		public CheckBox cb;
	}
}
