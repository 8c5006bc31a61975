/*
 * Feeds a list with one row per entry of the month list in a YeJiTradeData, each row showing the
 * entry's time label and its trading volume formatted by Utils.formatDouble4. Rows are built from
 * yeji_trade_month_item and recycled through a ViewHolder stored in the view's tag, so lookups
 * happen once per inflated row while text and stripe color are rebound on every getView call. The
 * count, the items and each row's contents all come from the same monthly list.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.shoushua.data.YeJiTradeData;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

public class YeJiTradeMonthAdapter extends BaseAdapter {
    private Context context;
    private YeJiTradeData mDatas;

    /**
     * Keeps just the context and leaves mDatas null, though getCount, getItem and getView all read
     * it.
     */
    public YeJiTradeMonthAdapter(Context context) {
        this.context = context;
    }

    public YeJiTradeMonthAdapter(Context context, YeJiTradeData datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.getMonthTran().size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.getMonthTran().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves and shift if the month list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        // Without a view to reuse, the row is inflated and its views cached in a new holder; a
        // reused row returns its holder from the tag.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.yeji_trade_month_item, null);
            h.payment_name = (TextView) convertView.findViewById(R.id.payment_name);
            h.payment_money = (TextView) convertView.findViewById(R.id.payment_money);
            h.payment_bg = (LinearLayout) convertView.findViewById(R.id.payment_bg);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        YeJiTradeData.MonthTranBean c = mDatas.getMonthTran().get(position);
        h.payment_name.setText(c.getDayTime());
        h.payment_money.setText(Utils.formatDouble4(c.getTradingVolume()));
        // Stripe by parity: position 3 gives 3 % 2 = 1 and takes home_bg, position 4 gives 0 and
        // takes color_f.
        if (position % 2 == 0)
            h.payment_bg.setBackgroundColor(context.getResources().getColor(R.color.color_f));
        else if (position % 2 == 1)
            h.payment_bg.setBackgroundColor(context.getResources().getColor(R.color.home_bg));
        return convertView;
    }

    private class ViewHolder {
        private TextView payment_name, payment_money;
        private LinearLayout payment_bg;
    }
}
