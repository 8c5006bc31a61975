/*
 * Shows a list of profit entries, one row per ProfiteBean, with the day of week, the transaction
 * date and the amount written as a negative sum in yuan. Rows are built with the usual holder
 * pattern and get alternating background colors by position.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.shoushua.data.CashDetailsData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class CashDetailsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CashDetailsData.ProfiteBean> mDatas;

    public CashDetailsAdapter(Context context){
        this.context=context;
    }

    public CashDetailsAdapter(Context context, ArrayList<CashDetailsData.ProfiteBean> mDatas) {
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

    /**
     * Inflates the item layout only when no recycled view is given, and caches its child views in
     * a ViewHolder stored as the view's tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h=null;
        if (convertView==null){
            h = new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.lirun_item,null);
            h.lirun_week = (TextView) convertView.findViewById(R.id.lirun_week);
            h.lirun_data = (TextView) convertView.findViewById(R.id.lirun_data);
            h.lirun_amout= (TextView) convertView.findViewById(R.id.lirun_amout);
            h.lirun_item_bg= (LinearLayout) convertView.findViewById(R.id.lirun_item_bg);
            convertView.setTag(h);
        }else {
            h= (ViewHolder) convertView.getTag();
        }

        CashDetailsData.ProfiteBean profiteBean = mDatas.get(position);
        // An amount of 150 is shown as "-  150元"; the prefix and unit are fixed text around
        // whatever getAmount returns.
        h.lirun_amout.setText("-  "+profiteBean.getAmount()+"元");
        h.lirun_week.setText(profiteBean.getDayOfWeek());
        h.lirun_data.setText(profiteBean.getTransDate());

        // 奇偶行交替背景色
        if (position%2==0){
            // Even positions take color_f and odd positions home_bg; for example, position 3 gives
            // 3 % 2 == 1 and so home_bg. The color is set on every call because a recycled row
            // keeps the color of its earlier position.
            h.lirun_item_bg.setBackgroundColor(context.getResources().getColor(R.color.color_f));
        } else if (position%2==1){
             h.lirun_item_bg.setBackgroundColor(context.getResources().getColor(R.color.home_bg));
        } 
        return convertView;
    }

    private class ViewHolder{
        private TextView lirun_week;   //星期
        private TextView lirun_data;    //日期
        private TextView lirun_amout;   //金额
        private LinearLayout lirun_item_bg;
    }
}
