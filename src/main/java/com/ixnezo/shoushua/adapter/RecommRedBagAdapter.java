/*
 * Feeds a ListView with one recomm_redbag_item row per RecommRedBagData, showing the referred
 * user's account name, their phone labelled as the account, and an action button. The button text
 * follows two status fields: stm status 0 shows a prompt to notify the user to get verified, and
 * stm status 1 shows the claim label. Once the red-packet status is 1, the amount replaces that
 * label. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.shoushua.data.RecommRedBagData;
import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 推荐红包列表的适配器
 */

public class RecommRedBagAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<RecommRedBagData> mDatas;

    public RecommRedBagAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so later changes made to it appear after
     * notifyDataSetChanged.
     */
    public RecommRedBagAdapter(Context context, ArrayList<RecommRedBagData> mDatas) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.recomm_redbag_item, null);
            holder.recomm_redbag_name = convertView.findViewById(R.id.recomm_redbag_name);
            holder.recomm_redbag_account = convertView.findViewById(R.id.recomm_redbag_account);
            holder.recomm_redbag_btn = convertView.findViewById(R.id.recomm_redbag_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecommRedBagData c = mDatas.get(position);
        holder.recomm_redbag_name.setText(c.getSaruAccountname());
        // The phone number is shown after a fixed "账号：" prefix.
        holder.recomm_redbag_account.setText("账号：" + c.getSaruPhone());


        // Stm statuses other than 0 and 1 leave the button text from whatever position the
        // recycled row showed before.
        if (c.getStmStatus() == 0) {
            holder.recomm_redbag_btn.setText("通知ta去认证");
        } else if (c.getStmStatus() == 1) {

            holder.recomm_redbag_btn.setText("领取红包");

            // The claim label is set first and overwritten here, so a red-packet status of 1 only
            // shows the amount when the stm status is also 1.
            if (c.getRedbagStatus() == 1) {
                holder.recomm_redbag_btn.setText(c.getAmt());
            }
        }


        return convertView;
    }

    private class ViewHolder {
        private TextView recomm_redbag_name;
        private TextView recomm_redbag_account;
        private TextView recomm_redbag_btn;

    }
}
