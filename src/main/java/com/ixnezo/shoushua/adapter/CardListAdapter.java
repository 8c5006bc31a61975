/*
 * Binds a list of saved cards to swipeable rows that show bank name and logo, holder name and a
 * masked card number, with a delete text revealed by swiping. Taps on the row background or on the
 * delete text go through onClick to the supplied Callback, and the row position travels as the
 * tapped view's tag. Swiping a row open closes each row recorded in NoCardInputActivity.sets, a
 * collection shared with that activity, and then records the new one, so open rows are tracked
 * outside the adapter.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnezo.shoushua.activity.NoCardInputActivity;
import com.ixnezo.shoushua.data.NoCardInfo;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.SwipeListLayout;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class CardListAdapter extends BaseAdapter implements View.OnClickListener {
	private Context mContext;
	private Callback mCallback;
	private ArrayList<NoCardInfo> mDatas;
	private LayoutInflater mInflater;
	private int index = -1;

	public CardListAdapter(Context mContext, ArrayList<NoCardInfo> mDatas,
			Callback callback) {
		this.mContext = mContext;
		this.mDatas = mDatas;
		this.mCallback = callback;
	}

	public CardListAdapter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Dispatches by view id; the callback reads the row position from the view's tag, which
	 * getView sets.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nocard_choose_cardbg_ll:
			mCallback.click1(v);
			break;
		case R.id.tv_delete:
			mCallback.click2(v);
			break;
		default:
			break;
		}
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
		ViewHolder h = null;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.card_list_item, null);
			h.mTV_Name = (TextView) convertView.findViewById(R.id.nocard_bankname);
			h.mTV_Num = (TextView) convertView.findViewById(R.id.nocard_number);
			h.Name = (TextView) convertView.findViewById(R.id.nocard_item_name);
			h.nocard_choose_cardbg_ll = (LinearLayout) convertView
					.findViewById(R.id.nocard_choose_cardbg_ll);
			h.card_img = (ImageView) convertView.findViewById(R.id.card_img);
			h.img = (ImageView) convertView.findViewById(R.id.img);
			h.swipeListLayout = (SwipeListLayout) convertView
					.findViewById(R.id.sll_main);
			h.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
			// The listener is created right after the lookup, so it keeps the layout found for
			// this row.
			h.swipeListLayout
					.setOnSwipeStatusListener(new MyOnSlipStatusListener(
							h.swipeListLayout));
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		NoCardInfo cardInfo = mDatas.get(position);
		String card_Num = cardInfo.getCardNum();
		// Masks all but the last four digits: "6222021234567890" gives "**** **** **** 7890"; a
		// number of four characters or fewer is shown as it is.
		if (card_Num.length() > 4) {
			String substring = card_Num.substring(card_Num.length() - 4,
					card_Num.length());
			h.mTV_Num.setText("**** **** **** " + substring);
		} else {
			h.mTV_Num.setText(card_Num);
		}
		Utils.cardImg(cardInfo.getBankName(), h.card_img);
		h.mTV_Name.setText(cardInfo.getBankName());
		h.Name.setText(cardInfo.getSaruAccountName());
		// Rows are recycled, so the listeners and position tags are reset on every call; otherwise
		// a reused view would report the position of the row it was first built for.
		h.nocard_choose_cardbg_ll.setOnClickListener(this);
		h.nocard_choose_cardbg_ll.setTag(position);

		h.tv_delete.setOnClickListener(this);
		h.tv_delete.setTag(position);
		return convertView;
	}

	public static class ViewHolder {
		TextView Name; // /自定义
		TextView mTV_Name; // 银行名称
		TextView mTV_Num;// 卡号
		ImageView img;
		ImageView card_img;
		LinearLayout nocard_choose_cardbg_ll;
		public static SwipeListLayout swipeListLayout;
		TextView tv_delete;
		RadioButton selectBtn;
	}

	public class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {
		public SwipeListLayout slipListLayout;

		public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
			this.slipListLayout = slipListLayout;
		}

		/**
		 * Opening a row closes and forgets each layout recorded in the shared set before adding
		 * this one; closing a row only removes it from the set if it is there.
		 */
		public void onStatusChanged(SwipeListLayout.Status status) {
			if (status == SwipeListLayout.Status.Open) {

				if (NoCardInputActivity.sets.size() > 0) {
					for (SwipeListLayout s : NoCardInputActivity.sets) {
						s.setStatus(SwipeListLayout.Status.Close, true);
						NoCardInputActivity.sets.remove(s);
					}
				}
				NoCardInputActivity.sets.add(slipListLayout);
			} else {
				if (NoCardInputActivity.sets.contains(slipListLayout))
					NoCardInputActivity.sets.remove(slipListLayout);
			}
		}

		@Override
		public void onStartCloseAnimation() {

		}

		@Override
		public void onStartOpenAnimation() {

		}

	}

	/**
	 * click1 receives taps on the row background and click2 receives taps on the delete text; both
	 * get the clicked view, whose tag holds the row position as an Integer.
	 */
	public interface Callback {
		void click1(View v);

		void click2(View v);
	}
}
