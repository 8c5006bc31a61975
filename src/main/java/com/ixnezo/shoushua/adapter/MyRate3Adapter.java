/*
 * Feeds a ListView with one myrate_item row per NewRateData.RldList3Bean, showing the channel name
 * and two rate strings exactly as the bean returns them. getView reuses a recycled row through the
 * ViewHolder kept in its tag, so the three findViewById lookups happen only when a row is first
 * inflated.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.NewRateData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 费率设置的适配器
 */

public class MyRate3Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<NewRateData.RldList3Bean> mDatas;
    private int lever;


    /**
     * Leaves mDatas null, and getCount and getView dereference it, so rows can only be shown by an
     * adapter built with the three-argument constructor.
     */
    public MyRate3Adapter(Context context) {
        this.context = context;
    }

    public MyRate3Adapter(Context context, ArrayList<NewRateData.RldList3Bean> mDatas, int lever) {
        this.context = context;
        // The list is kept by reference, so later changes the caller makes to it appear after
        // notifyDataSetChanged.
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
        // Row ids are just positions, so they do not stay with an item when the list changes.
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
            // The holder is stored in the view's tag so that a recycled convertView can take the
            // else branch and skip the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewRateData.RldList3Bean c = mDatas.get(position);

        // All three texts are set on every call, so a recycled row never keeps values from its
        // previous position.
        holder.rate_putong.setText(c.getOptimization());
        holder.rate_type.setText(c.getChannelName());
        holder.rate_hehuoren.setText(c.getOrdinary());


        return convertView;
    }

    private class ViewHolder {
        private TextView rate_hehuoren;
        private TextView rate_putong;
        private TextView rate_type;

    }


}
