/*
 * Feeds a ListView with one pay_redbag_item row per PayRedBagData, showing the transaction amount,
 * the time and a red-packet button. The button's text and enabled state come from the record's
 * red-packet status: 0 offers the claim label with the button enabled, and 1 shows the amount
 * received with the button disabled. A ViewHolder stored in each row's tag lets recycled rows skip
 * the view lookups.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.PayRedBagData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 交易红包列表的适配器
 */

public class PayRedBagAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PayRedBagData> mDatas;

    public PayRedBagAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference; with the one-argument constructor it stays null and getCount
     * cannot be called.
     */
    public PayRedBagAdapter(Context context, ArrayList<PayRedBagData> mDatas) {
        this.context = context;
        this.mDatas = mDatas;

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
            convertView = LayoutInflater.from(context).inflate(R.layout.pay_redbag_item, null);
            holder.pay_redbag_money = convertView.findViewById(R.id.pay_redbag_money);
            holder.pay_redbag_time = convertView.findViewById(R.id.pay_redbag_time);
            holder.pay_redbag_btn = convertView.findViewById(R.id.pay_redbag_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayRedBagData c = mDatas.get(position);
        // String.valueOf turns the amount and time into text whatever their type, so they appear
        // exactly in their string form.
        holder.pay_redbag_money.setText(String.valueOf(c.getTransAmount()));
        holder.pay_redbag_time.setText(String.valueOf(c.getTransTime()));


        // Statuses other than 0 and 1 change neither text nor enabled state, so a recycled row
        // keeps the button it showed for its previous position.
        if (c.getRedbagStatus() == 0) {
            holder.pay_redbag_btn.setText("领取红包");
            // 复用的条目可能已被禁用
            holder.pay_redbag_btn.setEnabled(true);
        } else if (c.getRedbagStatus() == 1) {
            // Status 1 replaces the claim label with the received amount and disables the button,
            // so the row no longer reacts to taps on it.
            holder.pay_redbag_btn.setText(String.valueOf(c.getRedbagAmount()));
            holder.pay_redbag_btn.setEnabled(false);
        }


        return convertView;
    }

    private class ViewHolder {
        private TextView pay_redbag_money;
        private TextView pay_redbag_time;
        private TextView pay_redbag_btn;

    }
}
