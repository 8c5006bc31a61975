/*
 * Feeds a list widget with one row per WaitTakeNowData entry, showing its amount, cash status,
 * trade date and day of week. The list passed to the two-argument constructor backs getCount,
 * getItem and getView directly, so changes to it appear once the list is told to refresh. getView
 * inflates each row from the dingdan_item layout only once, caches its text views in a ViewHolder
 * stored as the view's tag, and rebinds those views for every position.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvovik.library.util.DebugFlag;
import com.ixnezo.shoushua.data.WaitTakeNowData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

public class WaitTakeNowAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Must be set through the two-argument constructor before the adapter is used, because every
     * list method reads it. It is held by reference and not copied.
     */
    private ArrayList<WaitTakeNowData> mDatas;

    public WaitTakeNowAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public WaitTakeNowAdapter(Context context, ArrayList<WaitTakeNowData> drams) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = drams;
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

        // The row id is just the index, so an entry's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are looked up once. Otherwise the holder saved in the tag is reused and
        // findViewById is skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dingdan_item, null);

            holder.dingdan_week = (TextView) convertView.findViewById(R.id.dingdan_week);
            holder.dingdan_data = (TextView) convertView.findViewById(R.id.dingdan_data);
            holder.m_Amount = (TextView) convertView.findViewById(R.id.dingdan_amout2);
            holder.mTV_State = (TextView) convertView.findViewById(R.id.dingdan_zhuangtai);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final WaitTakeNowData bean = mDatas.get(position);
        holder.m_Amount.setText(bean.getAmt());
        String state = bean.getCash_status();
        holder.mTV_State.setText(state);
        // Both values go only to DebugFlag.logBugTracer and do not affect what the row shows.
        DebugFlag.logBugTracer("状态"+bean.getCash_status());
        DebugFlag.logBugTracer("周期"+bean.getDayOfWeek());
        holder.dingdan_data.setText(bean.getTradeDate());
        holder.dingdan_week.setText(bean.getDayOfWeek());

        return convertView;
    }

    private class ViewHolder {
        private TextView mTV_tradeTime;
        private TextView mTV_CardNum;
        private TextView m_Amount;
        private TextView mTV_State;
        private TextView dingdan_week;
        private TextView dingdan_data;
    }

}
