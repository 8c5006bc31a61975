/*
 * Feeds a ListView with one myrate_item row per NewRateData.RldListBean, showing the channel name
 * and its silver and gold rates as percentages. The rates arrive as fractions, and getView scales
 * each by 100 and rounds it to two decimal places before appending a percent sign. The lever value
 * given at construction picks which of the two rate columns is drawn in the accent color. The
 * ViewHolder kept in each row's tag lets recycled rows skip the view lookups.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.NewRateData;
import com.xiumin.shoushua.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 费率设置的适配器
 */

public class MyRateAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NewRateData.RldListBean> mDatas;
    /**
     * Only 1 and 2 change colors in getView; any other value leaves the rate columns in whatever
     * color the layout or an earlier binding of the recycled row set.
     */
    private int lever;


    public MyRateAdapter(Context context) {
        this.context = context;
    }

    public MyRateAdapter(Context context, ArrayList<NewRateData.RldListBean> mDatas, int lever) {
        this.context = context;
        this.mDatas = mDatas;
        this.lever = lever;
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myrate_item, null);
            holder.rate_putong = convertView.findViewById(R.id.rate_putong);
            holder.rate_type = convertView.findViewById(R.id.rate_type);
            holder.rate_hehuoren = convertView.findViewById(R.id.rate_hehuoren);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewRateData.RldListBean c = mDatas.get(position);
        // Level 1 puts the accent color on the silver column and level 2 puts it on the gold
        // column; the other column is set to gray.
        if (lever == 1) {
            holder.rate_putong.setTextColor(Color.parseColor("#ee5d28"));
            holder.rate_hehuoren.setTextColor(Color.parseColor("#4b4b4b"));
        } else if (lever == 2) {
            holder.rate_putong.setTextColor(Color.parseColor("#4b4b4b"));
            holder.rate_hehuoren.setTextColor(Color.parseColor("#ee5d28"));
        }

        // new BigDecimal(double) keeps the exact binary value, and setScale(2, HALF_UP) trims
        // floating noise: a silver rate of 0.006 becomes about 0.6, rounds to 0.60, and
        // doubleValue turns it back into 0.6.
        double silverRate = c.getSliverRate() * 100;
        BigDecimal bd = new BigDecimal(silverRate);
        BigDecimal bdSliverRate = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        double sliverRate = bdSliverRate.doubleValue();


        double goldRate = c.getGoldRate() * 100;
        BigDecimal bd1 = new BigDecimal(goldRate);
        BigDecimal bdgoldRate = bd1.setScale(2, BigDecimal.ROUND_HALF_UP);
        double gRate = bdgoldRate.doubleValue();

        // Concatenation uses Double.toString, so trailing zeros are dropped: 0.60 shows as "0.6%",
        // and a rate of 0.01 shows as "1.0%".
        holder.rate_putong.setText(sliverRate + "%");
        holder.rate_type.setText(c.getChannelName());
        holder.rate_hehuoren.setText(gRate + "%");


        return convertView;
    }

    private class ViewHolder {
        private TextView rate_hehuoren;
        private TextView rate_putong;
        private TextView rate_type;

    }


}
