/*
 * Lists the team entries of a YeJiTradeDayData in the yeji_trade_myteam_item layout, each row
 * showing the team name, its formatted trading volume and an icon picked from the team type. It
 * reads the same list as YeJiTradeItemAdapter but sets no own-team markers and starts its stripes
 * with color_f. Rows are reused through a ViewHolder in the view's tag, and count, items and
 * bindings are all read from mDatas on each call.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.shoushua.data.YeJiTradeDayData;
import com.ixnezo.shoushua.utils.Utils;
import com.xiumin.shoushua.R;

public class YeJiTradeMyTeamAdapter extends BaseAdapter {
    private Context context;
    private YeJiTradeDayData mDatas;

    /**
     * Only the context is stored; mDatas remains null, and every list method reads it.
     */
    public YeJiTradeMyTeamAdapter(Context context) {
        this.context = context;
    }

    public YeJiTradeMyTeamAdapter(Context context, YeJiTradeDayData datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.getListTeam().size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.getListTeam().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so it is not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        // Fresh rows are inflated and their five views cached in a holder set as the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.yeji_trade_myteam_item, null);
            h.lirun_week = (TextView) convertView.findViewById(R.id.lirun_week);
            h.lirun_data = (ImageView) convertView.findViewById(R.id.lirun_data);
            h.lirun_amout = (TextView) convertView.findViewById(R.id.lirun_amout);
            h.lirun_team = (TextView) convertView.findViewById(R.id.lirun_team);
            h.lirun_item_bg = (LinearLayout) convertView.findViewById(R.id.lirun_item_bg);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        YeJiTradeDayData.ListTeamBean c = mDatas.getListTeam().get(position);
        h.lirun_amout.setText(Utils.formatDouble4(c.getTradingVolume()));
        h.lirun_week.setText(c.getTeamName());
        // The team type string is parsed as a double for each test: 1, 2, 4 and 5 choose an icon,
        // so "4" shows yeji_fuwu; any other number sets no image and the row keeps its previous
        // one, and text that is not a number throws NumberFormatException.
        if (Double.parseDouble(c.getTeamType()) == 1)
            h.lirun_data.setImageResource(R.drawable.yeji_putong);
        else if (Double.parseDouble(c.getTeamType()) == 2)
            h.lirun_data.setImageResource(R.drawable.yeji_chuangke);
        else if (Double.parseDouble(c.getTeamType()) == 4)
            h.lirun_data.setImageResource(R.drawable.yeji_fuwu);
        else if (Double.parseDouble(c.getTeamType()) == 5)
            h.lirun_data.setImageResource(R.drawable.yeji_yunying);

        // Even positions get color_f and odd ones home_bg; every position matches one branch, so
        // recycled rows are always restriped.
        if (position % 2 == 0)
            h.lirun_item_bg.setBackgroundColor(context.getResources().getColor(R.color.color_f));
        else if (position % 2 == 1)
            h.lirun_item_bg.setBackgroundColor(context.getResources().getColor(R.color.home_bg));
        return convertView;
    }

    private class ViewHolder {
        private TextView lirun_week, lirun_amout, lirun_team;
        private ImageView lirun_data;
        private LinearLayout lirun_item_bg;
    }
}
