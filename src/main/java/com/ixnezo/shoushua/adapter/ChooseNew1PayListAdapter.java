/*
 * Renders payment channels to choose from, one row per AvaliableListBean: name, icon loaded by
 * ImageLoader, use count, a rating of up to three stars, the ordinary and VIP rates, a remark and
 * a per-transaction amount range. The level string given at construction decides which of the two
 * rates is labeled as current. Which tags and type label appear depends first on the channel
 * number, checked against a fixed set of codes, and then on the channel type, with the red-bag and
 * core values read per row.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zy.imageloader.core.DisplayImageOptions;
import cn.zy.imageloader.core.ImageLoader;

import com.ixnezo.shoushua.data.NewNocardList;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ChooseNew1PayListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<NewNocardList.AvaliableListBean> mDatas;
	/**
	 * Compared with "1" in getView; "1" marks the ordinary rate as current, and any other value
	 * marks the VIP rate as current.
	 */
	private String level;

	public ChooseNew1PayListAdapter(Context context, ArrayList<NewNocardList.AvaliableListBean> mDatas, String str) {
		this.context = context;
		this.mDatas = mDatas;
		this.level = str;
	}

	public ChooseNew1PayListAdapter(Context context) {
		this.context = context;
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
		// Views are looked up once per inflated row and kept in a ViewHolder tag, so recycled rows
		// skip findViewById.
		ViewHolder h = null;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.choose_new_pay_list_item, null);
			h.choose_pay_name = (TextView) convertView.findViewById(R.id.choose_pay_name);
			h.choose_pay_type = (TextView) convertView.findViewById(R.id.choose_pay_type);
			h.choose_pay_edu = (TextView) convertView.findViewById(R.id.choose_pay_edu);
			h.choose_pay_rate = (TextView) convertView.findViewById(R.id.choose_pay_rate);
			h.choose_pay_rate1 = (TextView) convertView.findViewById(R.id.choose_pay_rate1);
			h.choose_pay_flag2 = (TextView) convertView.findViewById(R.id.choose_pay_flag2);
			h.choose_pay_tips = (TextView) convertView.findViewById(R.id.choose_pay_tips);
			h.choose_pay_img = (ImageView) convertView.findViewById(R.id.choose_pay_img);
			h.choose_pay_flag3 = (LinearLayout) convertView.findViewById(R.id.choose_pay_flag3);
			h.choose_pay_flag4 = (LinearLayout) convertView.findViewById(R.id.choose_pay_flag4);
			h.choose_pay_line =  convertView.findViewById(R.id.choose_pay_line);
			h.choose_pay_tips1 =  (ImageView) convertView.findViewById(R.id.choose_pay_tips1);
			h.choose_pay_tips2 =  (ImageView) convertView.findViewById(R.id.choose_pay_tips2);
			h.choose_pay_tips3 =  (ImageView) convertView.findViewById(R.id.choose_pay_tips3);
			h.choose_pay_count =  (TextView) convertView.findViewById(R.id.choose_pay_count);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}

		NewNocardList.AvaliableListBean data = mDatas.get(position);
		// Only hides the separator when the list has exactly one entry; this method never makes it
		// visible again.
		if (mDatas.size()==1){
			h.choose_pay_line.setVisibility(View.GONE);
		}
		
		// Prefixing an empty string turns the count into text; setText with a bare int would be
		// read as a string resource id.
		h.choose_pay_count.setText(""+data.getUseCount());
		// A star count from 0 to 3 selects that many of the three images from the left; for
		// example, 2 selects the first two and leaves the third normal. Any other value leaves the
		// images as they were.
		if (data.getStarCount()==0) {
			h.choose_pay_tips1.setImageResource(R.drawable.choose_img_normal);
			h.choose_pay_tips2.setImageResource(R.drawable.choose_img_normal);
			h.choose_pay_tips3.setImageResource(R.drawable.choose_img_normal);
		} else if (data.getStarCount()==1) {
			h.choose_pay_tips1.setImageResource(R.drawable.choose_img_select);
			h.choose_pay_tips2.setImageResource(R.drawable.choose_img_normal);
			h.choose_pay_tips3.setImageResource(R.drawable.choose_img_normal);
		} else if (data.getStarCount()==2) {
			h.choose_pay_tips1.setImageResource(R.drawable.choose_img_select);
			h.choose_pay_tips2.setImageResource(R.drawable.choose_img_select);
			h.choose_pay_tips3.setImageResource(R.drawable.choose_img_normal);
		} else if (data.getStarCount()==3) {
			h.choose_pay_tips1.setImageResource(R.drawable.choose_img_select);
			h.choose_pay_tips2.setImageResource(R.drawable.choose_img_select);
			h.choose_pay_tips3.setImageResource(R.drawable.choose_img_select);
		}

		
		//普通费率
		BigDecimal b2 = new BigDecimal(data.getRate1()*100);
        // The stored rate is a fraction: multiplying by 100 gives a percent, rounded half-up to
        // two decimals, so 0.006 shows as 0.6. new BigDecimal(double) takes the double's exact
        // binary value, and the rounding clears the long tail that the multiplication can leave.
        double rate1 = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		//VIP费率
		BigDecimal b3 = new BigDecimal(data.getRate2()*100);
        double rate2 = b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		h.choose_pay_name.setText(data.getTransName()); //渠道名
		// TextUtils.isEmpty treats null and the empty string alike, so the tip is hidden for both;
		// its text is set further down.
		if (TextUtils.isEmpty(data.getRemark())) {
			h.choose_pay_tips.setVisibility(View.GONE);
		} else {
			h.choose_pay_tips.setVisibility(View.VISIBLE);
		}
		
		// Options are rebuilt for each row: a placeholder while loading or on failure, caching in
		// memory and on disk, and RGB_565 decoding at two bytes per pixel instead of the four used
		// by ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.nocard_choose) // 设置图片在下载期间显示的图片
		.showImageOnFail(R.drawable.nocard_choose)// 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();// 构建完成
		
		ImageLoader.getInstance().displayImage(data.getImgUrl(),h.choose_pay_img,options);

		// For level "1" the first line names the ordinary rate as current, for example "当前：普通费率
		// 0.6%+2", and the second line gives the VIP rate; for any other level the two swap.
		if(level.equals("1")){
			h.choose_pay_rate.setText("当前：普通费率 " + rate1 +"%+2");
			h.choose_pay_rate1.setText("VIP费率："+rate2+"%+2");
		}else{
			h.choose_pay_rate.setText("当前：VIP费率 " + rate2 +"%+2");
			h.choose_pay_rate1.setText("普通费率："+rate1+"%+2");
		}
		h.choose_pay_tips.setText(data.getRemark());
		// Made visible before the branches because the type 5, 6 and 18 branches hide it and rows
		// are reused.
		h.choose_pay_type.setVisibility(View.VISIBLE);

		// With a null or empty channel number, none of the tags, the type text or the amount range
		// is set for this row.
		if(!TextUtils.isEmpty(data.getChannelNo())){
			// Channel codes are tested before types, so a row with code O110101 but a type other
			// than 9 falls through to the type checks. This branch shows flag2 without looking at
			// the core value.
			if(data.getChannelNo().equals("O110101")&&data.getType() == 9){
				h.choose_pay_flag2.setVisibility(View.VISIBLE);
				if (data.getIsRedBag() == 0) {
					h.choose_pay_flag3.setVisibility(View.GONE);
				} else {
					h.choose_pay_flag3.setVisibility(View.VISIBLE);
				}
				h.choose_pay_flag4.setVisibility(View.GONE);
				h.choose_pay_type.setText("限本人卡");
				// Amounts are cast to int, which drops any fraction: a minimum of 10.0 and a
				// maximum of 20000.5 read "额度：10-20000元/笔".
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			}else if(data.getChannelNo().equals("O110808")){
				h.choose_pay_flag2.setVisibility(View.GONE);
				if (data.getIsRedBag() == 0) {
					h.choose_pay_flag3.setVisibility(View.GONE);
				} else {
					h.choose_pay_flag3.setVisibility(View.VISIBLE);
				}
				h.choose_pay_flag4.setVisibility(View.GONE);
				h.choose_pay_type.setText("限本人卡");
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			}else if(data.getChannelNo().equals("O111919")){
				h.choose_pay_flag2.setVisibility(View.GONE);
				if (data.getIsRedBag() == 0) {
					h.choose_pay_flag3.setVisibility(View.GONE);
				} else {
					h.choose_pay_flag3.setVisibility(View.VISIBLE);
				}
				h.choose_pay_flag4.setVisibility(View.GONE);
				h.choose_pay_type.setText("限本人卡");
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			}else if(data.getChannelNo().equals("O111818")){
				h.choose_pay_flag2.setVisibility(View.GONE);
				if (data.getIsRedBag() == 0) {
					h.choose_pay_flag3.setVisibility(View.GONE);
				} else {
					h.choose_pay_flag3.setVisibility(View.VISIBLE);
				}
				h.choose_pay_flag4.setVisibility(View.GONE);
				h.choose_pay_type.setText("限本人卡");
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			}else if(data.getChannelNo().equals("O111313")){
				h.choose_pay_flag2.setVisibility(View.GONE);
				if (data.getIsRedBag() == 0) {
					h.choose_pay_flag3.setVisibility(View.GONE);
				} else {
					h.choose_pay_flag3.setVisibility(View.VISIBLE);
				}
				// O111313 is the only branch that shows flag4.
				h.choose_pay_flag4.setVisibility(View.VISIBLE);
				h.choose_pay_type.setText("限本人卡");
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			}else if(data.getChannelNo().equals("O111414")){
				h.choose_pay_flag2.setVisibility(View.GONE);
				if (data.getIsRedBag() == 0) {
					h.choose_pay_flag3.setVisibility(View.GONE);
				} else {
					h.choose_pay_flag3.setVisibility(View.VISIBLE);
				}
				h.choose_pay_flag4.setVisibility(View.GONE);
				h.choose_pay_type.setText("限本人卡");
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			}else if (data.getType() == 5) {
				h.choose_pay_type.setVisibility(View.GONE);
				h.choose_pay_flag2.setVisibility(View.GONE);
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			} else if (data.getType() == 18) {
				h.choose_pay_type.setVisibility(View.GONE);
				h.choose_pay_flag2.setVisibility(View.GONE);
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			} else if (data.getType() == 5) {
				h.choose_pay_type.setVisibility(View.GONE);
				h.choose_pay_flag2.setVisibility(View.GONE);
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			} else if (data.getType() == 6) {
				h.choose_pay_type.setVisibility(View.GONE);
				h.choose_pay_flag2.setVisibility(View.GONE);
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			}  else if (data.getType() == 6) {
				h.choose_pay_type.setVisibility(View.GONE);
				h.choose_pay_flag2.setVisibility(View.GONE);
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			} else {
				// Any other channel shows flag2 only when the core value is 1, and shows flag3
				// unless the red-bag value is 0.
				if (data.getIsCore() == 1) {
					h.choose_pay_flag2.setVisibility(View.VISIBLE);
				} else {
					h.choose_pay_flag2.setVisibility(View.GONE);
				}
				if (data.getIsRedBag() == 0) {
					h.choose_pay_flag3.setVisibility(View.GONE);
				} else {
					h.choose_pay_flag3.setVisibility(View.VISIBLE);
				}
				h.choose_pay_flag4.setVisibility(View.GONE);
				h.choose_pay_type.setText("限本人卡");
				h.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
			}
		}
		return convertView;
	}

	/**
	 * Holds the looked-up views of one row; the three star images are filled left to right
	 * according to the star count.
	 */
	private class ViewHolder {
		private TextView choose_pay_name; // 渠道名
		private TextView choose_pay_type; // 渠道类型
		private TextView choose_pay_edu; // 额度
		private TextView choose_pay_rate; // 费率
		private TextView choose_pay_rate1; // 费率
		private TextView choose_pay_tips; // 温馨提示
		private TextView choose_pay_flag2; // 标签
		private TextView choose_pay_count; // 刷卡数
		private ImageView choose_pay_img; //商品图标
		private ImageView choose_pay_tips1; //星级
		private ImageView choose_pay_tips2; //星级
		private ImageView choose_pay_tips3; //星级
		private LinearLayout choose_pay_flag3; //标签
		private LinearLayout choose_pay_flag4; //标签
		private View choose_pay_line; //分割线
	}
}
