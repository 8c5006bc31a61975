/*
 * Shows a list of cards with the bank name and a card number that hides all but its last four
 * characters. Inflated rows are reused through a ViewHolder kept in the view tag.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.NoCardInfo;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class CreditRepaymentAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<NoCardInfo> mDatas;
	
	public CreditRepaymentAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * The inflater is created once here and reused for every new row; the list is kept by
	 * reference.
	 */
	public CreditRepaymentAdapter(Context context, ArrayList<NoCardInfo> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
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
		// Only a new row is inflated and looked up; a recycled row reuses the holder stored in its
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.credit_repayment_item, null);
			holder = new ViewHolder();
			holder.mTV_Name = (TextView) convertView.findViewById(R.id.credit_bankname);
			holder.mTV_Num = (TextView) convertView.findViewById(R.id.credit_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NoCardInfo info = mDatas.get(position);
		String cardNum = info.getCardNum();
		// Longer than four characters: only the last four stay visible behind a fixed mask, e.g.
		// 6222021234567890 shows as **** **** **** 7890; four or fewer characters are shown
		// unchanged.
		if (cardNum.length() > 4) {
			String end = cardNum.substring(cardNum.length() - 4,
					cardNum.length());
			holder.mTV_Num.setText("**** **** **** " + end);
		} else {
			holder.mTV_Num.setText(cardNum);
		}
		holder.mTV_Name.setText(info.getBankName());
		return convertView;
	}

	private class ViewHolder {
		TextView mTV_Name;
		TextView mTV_Num;
	}
	
}
