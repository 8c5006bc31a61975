/*
 * Fills each row of a payment-channel list from the ChoosePayListData at the same position,
 * reusing row views through a ViewHolder stored as the view's tag. getView sets the name, image,
 * remark and two fee lines whose order depends on the level given at construction. It then sets
 * badges, a type label and an amount range, chosen by channel number and, failing that, by type.
 * The data list and level are set only by the three-argument constructor and are read on every
 * call.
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

import com.ixnezo.shoushua.data.ChoosePayListData;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ChoosePayListAdapter extends BaseAdapter {
    /**
     * Source of the LayoutInflater used when a row must be inflated.
     */
    private Context context;
    /**
     * Read by position in getView and sized by getCount. The caller's list is kept rather than
     * copied, and it must be set before the adapter is used.
     */
    private ArrayList<ChoosePayListData> mDatas;
    /**
     * Compared with "1" to choose which fee is labelled current; it must be non-null.
     */
    private String level;

    public ChoosePayListAdapter(Context context) {
        this.context = context;
    }

    public ChoosePayListAdapter(Context context, ArrayList<ChoosePayListData> mDatas,String level) {
        this.context = context;
        this.mDatas = mDatas;
        this.level = level;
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
        // The position serves as the id, so ids are tied to order rather than to items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the child lookups happen only for a new row; the holder is then attached
        // as the tag for later reuse.
        if(null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_pay_list_item, null);
            holder.choose_pay_name = (TextView) convertView.findViewById(R.id.choose_pay_name);
            holder.choose_pay_type = (TextView) convertView.findViewById(R.id.choose_pay_type);
            holder.choose_pay_edu = (TextView) convertView.findViewById(R.id.choose_pay_edu);
            holder.choose_pay_rate = (TextView) convertView.findViewById(R.id.choose_pay_rate);
            holder.choose_pay_rate1 = (TextView) convertView.findViewById(R.id.choose_pay_rate1);
            holder.choose_pay_flag2 = (TextView) convertView.findViewById(R.id.choose_pay_flag2);
            holder.choose_pay_tips = (TextView) convertView.findViewById(R.id.choose_pay_tips);
            holder.choose_pay_img =(ImageView) convertView.findViewById(R.id.choose_pay_img);
            holder.choose_pay_flag3 = (LinearLayout) convertView.findViewById(R.id.choose_pay_flag3);
            holder.choose_pay_flag4 = (LinearLayout) convertView.findViewById(R.id.choose_pay_flag4);
            holder.choose_pay_line = convertView.findViewById(R.id.choose_pay_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ChoosePayListData data = mDatas.get(position);

        // A lone row needs no divider under it, so the line view is hidden.
        if(mDatas.size() == 1) {
            holder.choose_pay_line.setVisibility(View.GONE);
        }

        // Each rate is scaled by 100 and rounded half up to two decimals, so 0.0123456 becomes
        // 1.23456, then 1.23, and is shown as "1.23%+2". Converting back to a double drops
        // trailing zeros, so 0.006 prints as 0.6.
        BigDecimal b1 = new BigDecimal(data.getRate1()*100);
        double rate1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        BigDecimal b2 = new BigDecimal(data.getRate2()*100);
        double rate2 = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


        holder.choose_pay_name.setText(data.getTransName());

        // The remark decides only visibility here; its text is applied after the fee lines.
        if(TextUtils.isEmpty(data.getRemark())) {
            holder.choose_pay_tips.setVisibility(View.GONE);
        } else {
            holder.choose_pay_tips.setVisibility(View.VISIBLE);
        }

        // A fresh options object is built per row. The placeholder covers loading and failure,
        // results are cached in memory and on disk, and RGB_565 decodes without alpha at two bytes
        // per pixel.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.nocard_choose)
                .showImageOnFail(R.drawable.nocard_choose)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(data.getImgUrl(),holder.choose_pay_img, options);


        // Only the exact string "1" makes the ordinary fee (rate1) the current one; every other
        // level puts rate2 first.
        if(level.equals("1")){
            holder.choose_pay_rate.setText("当前：普通费率 "+rate1+"%+2");
            holder.choose_pay_rate1.setText("VIP费率："+rate2+"%+2");
        }else{
            holder.choose_pay_rate.setText("当前：VIP费率 "+rate2+"%+2");
            holder.choose_pay_rate1.setText("普通费率："+rate1+"%+2");
        }

        holder.choose_pay_tips.setText(data.getRemark());


        // Reset before the channel checks, so every row starts with the type label shown and both
        // badge layouts hidden. This includes a row with no channel number, whatever the reused
        // view showed before.
        holder.choose_pay_type.setVisibility(View.VISIBLE);
        holder.choose_pay_flag3.setVisibility(View.GONE);
        holder.choose_pay_flag4.setVisibility(View.GONE);
        // TextUtils.isEmpty treats null like an empty string, so a row without a channel number
        // gets only the reset above.
        if(!TextUtils.isEmpty(data.getChannelNo())){
            // The first channel also needs type 9. With another type it falls through the later
            // channel tests to the type tests and the final branch.
            if(data.getChannelNo().equals("O110101")&&data.getType() == 9){

                holder.choose_pay_flag2.setVisibility(View.VISIBLE);

                // The red-bag badge is hidden for 0 and shown for any other value; each channel
                // branch uses the same rule.
                if(data.getIsRedBag() == 0) {
                    holder.choose_pay_flag3.setVisibility(View.GONE);
                } else {
                    holder.choose_pay_flag3.setVisibility(View.VISIBLE);
                }

                holder.choose_pay_flag4.setVisibility(View.GONE);
                holder.choose_pay_type.setText("限本人卡");
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
            }else if(data.getChannelNo().equals("O110808")){

                holder.choose_pay_flag2.setVisibility(View.GONE);

                if(data.getIsRedBag() == 0) {
                    holder.choose_pay_flag3.setVisibility(View.GONE);
                } else {
                    holder.choose_pay_flag3.setVisibility(View.VISIBLE);
                }

                holder.choose_pay_flag4.setVisibility(View.GONE);
                holder.choose_pay_type.setText("限本人卡");
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");

            }else if(data.getChannelNo().equals("O111919")){

                holder.choose_pay_flag2.setVisibility(View.GONE);

                if(data.getIsRedBag() == 0) {
                    holder.choose_pay_flag3.setVisibility(View.GONE);
                } else {
                    holder.choose_pay_flag3.setVisibility(View.VISIBLE);
                }

                holder.choose_pay_flag4.setVisibility(View.GONE);
                holder.choose_pay_type.setText("限本人卡");
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");

            }else if(data.getChannelNo().equals("O111818")){

                holder.choose_pay_flag2.setVisibility(View.GONE);

                if(data.getIsRedBag() == 0) {
                    holder.choose_pay_flag3.setVisibility(View.GONE);
                } else {
                    holder.choose_pay_flag3.setVisibility(View.VISIBLE);
                }

                holder.choose_pay_flag4.setVisibility(View.GONE);
                holder.choose_pay_type.setText("限本人卡");
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");

            }else if(data.getChannelNo().equals("O111313")){

                holder.choose_pay_flag2.setVisibility(View.GONE);

                if(data.getIsRedBag() == 0) {
                    holder.choose_pay_flag3.setVisibility(View.GONE);
                } else {
                    holder.choose_pay_flag3.setVisibility(View.VISIBLE);
                }

                // Of all the branches, only this channel shows choose_pay_flag4.
                holder.choose_pay_flag4.setVisibility(View.VISIBLE);
                holder.choose_pay_type.setText("限本人卡");
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");

            }else if(data.getChannelNo().equals("O111414")){

                holder.choose_pay_flag2.setVisibility(View.GONE);

                if(data.getIsRedBag() == 0) {
                    holder.choose_pay_flag3.setVisibility(View.GONE);
                } else {
                    holder.choose_pay_flag3.setVisibility(View.VISIBLE);
                }

                holder.choose_pay_flag4.setVisibility(View.GONE);
                holder.choose_pay_type.setText("限本人卡");
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");

            }else if(data.getType() == 5){

                // Reached only when no listed channel number matched. The type label and
                // choose_pay_flag2 are hidden, and the badge layouts stay hidden from the reset.
                holder.choose_pay_type.setVisibility(View.GONE);
                holder.choose_pay_flag2.setVisibility(View.GONE);
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");

            }else if(data.getType() == 18){

                holder.choose_pay_type.setVisibility(View.GONE);
                holder.choose_pay_flag2.setVisibility(View.GONE);
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");

            }else if(data.getType() == 5){

                holder.choose_pay_type.setVisibility(View.GONE);
                holder.choose_pay_flag2.setVisibility(View.GONE);
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");

            }else if(data.getType() == 6){

                holder.choose_pay_type.setVisibility(View.GONE);
                holder.choose_pay_flag2.setVisibility(View.GONE);
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");

            } else if (data.getType() == 6){

                holder.choose_pay_type.setVisibility(View.GONE);
                holder.choose_pay_flag2.setVisibility(View.GONE);
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");

            }else {

                // Default branch: choose_pay_flag2 shows only when isCore is 1, and the red-bag
                // badge follows isRedBag as in the channel branches.
                if(data.getIsCore() == 1) {
                    holder.choose_pay_flag2.setVisibility(View.VISIBLE);
                } else {
                    holder.choose_pay_flag2.setVisibility(View.GONE);
                }

                if(data.getIsRedBag() == 0) {
                    holder.choose_pay_flag3.setVisibility(View.GONE);
                } else {
                    holder.choose_pay_flag3.setVisibility(View.VISIBLE);
                }

                holder.choose_pay_flag4.setVisibility(View.GONE);
                holder.choose_pay_type.setText("限本人卡");
                // The amounts are cast to int, so any fraction is cut off rather than rounded.
                holder.choose_pay_edu.setText("额度："+(int)data.getMinAmt()+"-"+(int)data.getMaxAmt()+"元/笔");
            }
        }
        return convertView;
    }

    /**
     * Child views of one row, looked up once at inflation and reused each time the row is rebound.
     */
    private class ViewHolder {
        private TextView choose_pay_name;
        private TextView choose_pay_type;
        private TextView choose_pay_edu;
        private TextView choose_pay_rate;
        private TextView choose_pay_rate1;
        private TextView choose_pay_flag2;
        private LinearLayout choose_pay_flag3;
        private LinearLayout choose_pay_flag4;
        private TextView choose_pay_tips;
        private ImageView choose_pay_img;
        private View choose_pay_line;
    }
}
