/*
 * Binds a list of credit card records to ListView rows. Each row shows the bank, the holder name,
 * a masked card number, the bill and repayment days, and one of two query panels. Rows are
 * inflated once and reused through a ViewHolder kept in the view's tag. Taps on the chazhangdan
 * and chayue views come back to the adapter's own onClick, which forwards them to the Callback
 * given at construction. Each tapped view carries its row position as an Integer tag, so the
 * receiver can find the record.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.shoushua.data.CreditCardListData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class CreditCardListAdapter extends BaseAdapter implements View.OnClickListener {
	
	
	
	/**
	 * Receives the two query taps: click1 is fired by the chazhangdan view and click2 by the
	 * chayue view, and each view passed in has its row position as its tag.
	 */
	public interface Callback {
		public void click1(View v);
		public void click2(View v);
	} 
	
	private Context context;
	private ArrayList<CreditCardListData> mDatas;
	private Callback mCallback;


	public CreditCardListAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * The list is kept by reference rather than copied, so later changes the caller makes to it
	 * show up after notifyDataSetChanged.
	 */
	public CreditCardListAdapter(Context context,
			ArrayList<CreditCardListData> list, Callback cb) {
		this.context = context;
		mDatas = list;
		mCallback = cb;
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
		// Child views are inflated and looked up only for a brand-new row; a recycled row gets
		// back the holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the root's layout parameters from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.credit_card_list_item, null);
			holder.bank_name = (TextView) convertView
					.findViewById(R.id.bank_name);
			holder.card_name = (TextView) convertView
					.findViewById(R.id.card_name);
			holder.card_num = (TextView) convertView.findViewById(R.id.card_num);
			holder.zhangdan_tv = (TextView) convertView.findViewById(R.id.zhangdan_tv);
			holder.huankuan_tv = (TextView) convertView.findViewById(R.id.huankuan_tv);
			holder.chazhangdan = (TextView) convertView.findViewById(R.id.chazhangdan);
			holder.chayue = (TextView) convertView.findViewById(R.id.chayue);
			holder.chaxun_none_ll = (LinearLayout) convertView.findViewById(R.id.chaxun_none_ll);
			holder.chaxun_ll = (LinearLayout) convertView.findViewById(R.id.chaxun_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CreditCardListData info = mDatas.get(position);
		String cardNum = info.getCardNum();
		// Numbers longer than 8 characters keep the first and last four characters around a fixed
		// mask, e.g. 6222021234567890 becomes 6222**** **** 7890; numbers of 8 characters or fewer
		// are shown whole.
		if (cardNum.length() > 8) {
			String start = cardNum.substring(0, 4);
			String end = cardNum.substring(cardNum.length() - 4,
					cardNum.length());
			holder.card_num.setText(start + "**** **** " + end);
		} else {
			holder.card_num.setText(cardNum);
		}
		holder.bank_name.setText(String.valueOf(info.getBankName()));
		holder.card_name.setText(String.valueOf(info.getSaruAccountName()));
		holder.zhangdan_tv.setText(String.valueOf("账单日：" + info.getBillDay()));
		holder.huankuan_tv.setText(String.valueOf("还款日："+ info.getRepayDay()));
		
		// An isSupport of 1 shows chaxun_ll and hides chaxun_none_ll, and any other value does the
		// reverse; both are set on every bind because the row may be recycled.
		if (info.getIsSupport() == 1) {
			holder.chaxun_none_ll.setVisibility(View.GONE);
			holder.chaxun_ll.setVisibility(View.VISIBLE);
		} else {
			holder.chaxun_none_ll.setVisibility(View.VISIBLE);
			holder.chaxun_ll.setVisibility(View.GONE);
		}
		// The listener and position tag are set again on each bind, since a recycled row may have
		// belonged to another position.
		holder.chazhangdan.setOnClickListener(this);
		holder.chazhangdan.setTag(position);
		holder.chayue.setOnClickListener(this);
		holder.chayue.setTag(position);
		return convertView;
	}

	public class ViewHolder {
		public TextView bank_name;
		public TextView card_name;
		public TextView card_num;
		public TextView zhangdan_tv;
		public TextView huankuan_tv;
		public TextView chazhangdan;
		public TextView tieshenqing;
		public TextView chayue;
		public LinearLayout chaxun_none_ll;
		public LinearLayout chaxun_ll;

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; any other id is ignored.
		switch (v.getId()) {
		case R.id.chazhangdan:
			mCallback.click1(v);
			break;
		case R.id.chayue:
			mCallback.click2(v);
			break;
		default:
			break;
		}
	}
}
