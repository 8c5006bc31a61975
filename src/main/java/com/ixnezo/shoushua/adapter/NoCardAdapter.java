/*
 * Lists saved cards for card-free payment, one nocard_item row each, showing the bank name, holder
 * name, last four digits and a bank icon, inside a swipe layout that can slide open to reveal a
 * delete button. Each time it is bound, the row at NoCardActivity.currenItem is drawn highlighted
 * and its card details are broadcast as "action.NoCardInfo" to this app's package. Checking a
 * row's radio button also broadcasts and records that row in index. Taps on a row body or its
 * delete button go to the Callback, with the row position in the view's tag. The swipe listener
 * uses the static set NoCardInputActivity.sets to close other open rows when one opens.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnezo.shoushua.activity.NoCardActivity;
import com.ixnezo.shoushua.activity.NoCardInputActivity;
import com.ixnezo.shoushua.data.NoCardInfo;
import com.ixnezo.shoushua.utils.Utils;
import com.ixnezo.shoushua.views.SwipeListLayout;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class NoCardAdapter extends BaseAdapter implements View.OnClickListener{
	
	private Context mContext;
	private ArrayList<NoCardInfo> mDatas;

	private Callback mCallback;
	/**
	 * The position whose radio button is checked; -1 matches no position, so no button starts
	 * checked.
	 */
	private int index = -1;//选中位置

	public NoCardAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * The list is kept by reference; with the one-argument constructor it stays null and getCount
	 * cannot be called.
	 */
	public NoCardAdapter(Context context, ArrayList<NoCardInfo> mDatas, Callback callback) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.mCallback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_delete:
				mCallback.click2(v);
				break;
			case R.id.nocard_choose_cardbg_ll:
				mCallback.click1(v);
				break;
			default:
				break;
		}
	}

	public interface Callback{
		public void click1(View v);

		public void click2(View v);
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.nocard_item, null);
			holder.mTV_Name = (TextView) convertView.findViewById(R.id.nocard_bankname);
			holder.mTV_Num = (TextView) convertView.findViewById(R.id.nocard_number);
			holder.Name = (TextView)convertView.findViewById(R.id.nocard_item_name);
			holder.nocard_choose_cardbg_ll = (LinearLayout)convertView.findViewById(R.id.nocard_choose_cardbg_ll);
			holder.selectBtn = (RadioButton)convertView.findViewById(R.id.nocard_cek);
			holder.img = (ImageView)convertView.findViewById(R.id.img);
			holder.card_img = (ImageView)convertView.findViewById(R.id.card_img);
			holder.swipeListLayout = (SwipeListLayout) convertView.findViewById(R.id.sll_main);
			holder.tv_delete= (TextView)convertView.findViewById(R.id.tv_delete);
			// The swipe listener is attached once per inflated row and holds that row's
			// SwipeListLayout, so it keeps working when the row is recycled for another position.
			holder.swipeListLayout.setOnSwipeStatusListener(new MyOnSlipStatusListener(holder.swipeListLayout));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NoCardInfo cardinfo = mDatas.get(position);

		String str = cardinfo.getCardNum();
		// Only the last four characters are shown, so "6222021234" becomes "1234"; a number of
		// four or fewer characters is shown whole.
		if(str.length() > 4){
			//卡号只显示末4位
			String tempStr = str.substring(str.length()-4, str.length());
			holder.mTV_Num.setText(tempStr);
		}else{
			holder.mTV_Num.setText(str);
		}
		
		//当前选中的卡高亮显示
		if(position == NoCardActivity.currenItem)
		{
			// The highlighted and normal branches both set the icon, background, check image and
			// all three text colors, so a recycled row never keeps the other state's look.
			Utils.cardImg(cardinfo.getBankName(),holder.card_img);
			holder.nocard_choose_cardbg_ll.setBackgroundResource(R.drawable.nocard_list_select_bg);
			holder.img.setImageResource(R.drawable.nocard_check_select);
			holder.Name.setTextColor(Color.parseColor("#ffffff"));
			holder.mTV_Num.setTextColor(Color.parseColor("#ffffff"));
			holder.mTV_Name.setTextColor(Color.parseColor("#ffffff"));

			//广播选中卡的信息
			Intent intent = new Intent();
			// This goes out on every bind of the current row, including rebinds caused by
			// scrolling. It carries the card number under "cardName", plus bank, cvv2, phone,
			// expiry, ID number and holder name.
			intent.putExtra("cardName", mDatas.get(position).getCardNum());
			intent.putExtra("bankName",mDatas.get(position).getBankName());
			intent.putExtra("cvv2", mDatas.get(position).getCvv2());
			intent.putExtra("phone",mDatas.get(position).getPhone());
			intent.putExtra("expData", mDatas.get(position).getExpDate());
			intent.putExtra("idcardNum", mDatas.get(position).getSaruCertNo());
			intent.putExtra("saruAccountName", mDatas.get(position).getSaruAccountName());
			intent.setAction("action.NoCardInfo");
			// setPackage limits delivery to receivers inside this app.
			intent.setPackage(mContext.getPackageName());
			mContext.sendBroadcast(intent);
			
		}
		else
		{

			Utils.cardImgNormal(cardinfo.getBankName(),holder.card_img);
			holder.nocard_choose_cardbg_ll.setBackgroundResource(R.drawable.nocard_list_normal_bg);
			holder.img.setImageResource(R.drawable.nocard_check_normal);
			holder.Name.setTextColor(Color.parseColor("#4b4b4b"));
			holder.mTV_Num.setTextColor(Color.parseColor("#4b4b4b"));
			holder.mTV_Name.setTextColor(Color.parseColor("#4b4b4b"));
			
		}
		holder.mTV_Name.setText(cardinfo.getBankName());
		holder.Name.setText(cardinfo.getSaruAccountName());

		// The listener is removed before setChecked, so restoring a recycled button's state does
		// not fire the listener left over from its previous position.
		holder.selectBtn.setOnCheckedChangeListener(null);
		holder.selectBtn.setChecked(index == position);
		final ViewHolder finalHolder = holder;
		holder.selectBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {			
				if(isChecked)
				{
					//广播选中卡的信息
					Intent intent = new Intent();
					// This broadcast carries the same extras as the highlight branch, except
					// bankName.
					intent.putExtra("cardName", mDatas.get(position).getCardNum());
					intent.putExtra("cvv2", mDatas.get(position).getCvv2());
					intent.putExtra("phone",mDatas.get(position).getPhone());
					intent.putExtra("expData", mDatas.get(position).getExpDate());
					intent.putExtra("idcardNum", mDatas.get(position).getSaruCertNo());
					intent.putExtra("saruAccountName", mDatas.get(position).getSaruAccountName());
					intent.setAction("action.NoCardInfo");
					intent.setPackage(mContext.getPackageName());
					mContext.sendBroadcast(intent);

					// Recording the position and calling notifyDataSetChanged rebinds every
					// visible row, so each other row's button is rebound unchecked through the
					// index comparison.
					index = position;
					notifyDataSetChanged();

					finalHolder.nocard_choose_cardbg_ll.setBackgroundResource(R.drawable.nocard_select_card);
					finalHolder.Name.setTextColor(Color.parseColor("#ffffff"));
					finalHolder.mTV_Num.setTextColor(Color.parseColor("#ffffff"));
					finalHolder.mTV_Name.setTextColor(Color.parseColor("#ffffff"));

				}
				else
				{
					// Unchecking restores the normal background and gray text on this holder only.
					finalHolder.nocard_choose_cardbg_ll.setBackgroundResource(R.drawable.nocard_normal_card);
					finalHolder.Name.setTextColor(Color.parseColor("#4b4b4b"));
					finalHolder.mTV_Num.setTextColor(Color.parseColor("#4b4b4b"));
					finalHolder.mTV_Name.setTextColor(Color.parseColor("#4b4b4b"));
				}
				
			}
		});

		holder.nocard_choose_cardbg_ll.setOnClickListener(this);
		// The tag holds the position at bind time, so the Callback gets the position the view
		// currently shows even after recycling.
		holder.nocard_choose_cardbg_ll.setTag(Integer.valueOf(position));

		holder.tv_delete.setOnClickListener(this);
		holder.tv_delete.setTag(Integer.valueOf(position));
		return convertView;
	}


	public static class ViewHolder {
		TextView mTV_Name;
		TextView mTV_Num;
		TextView Name;
		RadioButton selectBtn;
		ImageView img;
		ImageView card_img;
		LinearLayout nocard_choose_cardbg_ll;
		public  static SwipeListLayout swipeListLayout;
		TextView tv_delete;
	}


	/******************实现左右滑动删除***************/
	public  class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener{

		public SwipeListLayout slipListLayout;

		/**
		 * Keeps the SwipeListLayout this listener is attached to, so status changes can add it to
		 * the shared set or remove it.
		 */
		public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
			this.slipListLayout = slipListLayout;
		}


		@Override
		public void onStartCloseAnimation() {

		}

		@Override
		public void onStartOpenAnimation() {
		}

		@Override
		public void onStatusChanged(SwipeListLayout.Status status) {
			// Opening this row first closes each row recorded in the shared set and drops it from
			// the set, then records this row as the open one.
			if (status == SwipeListLayout.Status.Open) {
				//若有其他的item的状态为Open，则Close，然后移除
                if (NoCardInputActivity.sets.size() > 0 ) {
                    for (SwipeListLayout s : NoCardInputActivity.sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true);
                        NoCardInputActivity.sets.remove(s);
                    }
                }
                NoCardInputActivity.sets.add(slipListLayout);
			} else {

				// Any status other than Open removes this row from the shared set if it is there.
				if (NoCardInputActivity.sets.contains(slipListLayout)) {
					NoCardInputActivity.sets.remove(slipListLayout);
				}
			}
		}
	}



	
}
