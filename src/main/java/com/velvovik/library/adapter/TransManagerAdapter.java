/*
 * Binds each row of a transfer cursor to a download_item view. Each row shows an icon and title,
 * plus either a progress bar or a date and size line, chosen by the transfer type in column 13 and
 * the status in column 5. The delete and reload icons of every row share this adapter as click
 * listener. Each icon carries its row id as a Long tag, which onClick reads back to call
 * NetManager. getErrorText maps a status code to a fixed key string.
 */
package com.velvovik.library.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.velvovik.library.R;
import com.velvovik.library.net.NetManager;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;

public class TransManagerAdapter extends ResourceCursorAdapter implements
        View.OnClickListener {

    /**
     * Used for size formatting and for the NetManager calls in onClick.
     */
    private Context mContext;

    public TransManagerAdapter(Context context, int layout, Cursor c) {
        super(context, layout, c);
        mContext = context;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {


        // 删除
        ImageView imgDelete = (ImageView) view.findViewById(R.id.download_delete);
        // 重新加载
        ImageView imgReload = (ImageView) view.findViewById(R.id.download_reload);
        imgReload.setClickable(false);
        imgDelete.setClickable(false);

        imgReload.setOnClickListener(this);
        imgDelete.setOnClickListener(this);

        // 传当前 下载条目的 ID
        imgDelete.setTag(Long.valueOf(cursor.getLong(0)));
        // Tags are rewritten on every bind because row views are recycled; onClick relies on this
        // to act on the right row.
        imgReload.setTag(Long.valueOf(cursor.getLong(0)));

        int transType = cursor.getInt(13);
        int status = cursor.getInt(5);
        String title = cursor.getString(6);
        long totalSizeLong = cursor.getLong(9);
        long currentSize = cursor.getLong(8);
        // Column 3 is divided by 1000 before it is passed to Util.formateTime.
        long date = cursor.getLong(3) / 1000;

        ImageView icon = (ImageView) view.findViewById(R.id.download_icon);
        FrameLayout flayout = (FrameLayout) view.findViewById(R.id.download_progress_layout);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
        TextView tvProgress = (TextView) view.findViewById(R.id.progress_text);
        TextView tvDate = (TextView) view.findViewById(R.id.complete_date);


        DebugFlag.logInfo(getClass().getSimpleName(), " id:" + cursor.getLong(0) + "type:" + transType + " status:" + status);

        // Reload visibility is reset on each bind because a recycled view may have it hidden.
        imgReload.setVisibility(View.VISIBLE);
        // 状态 4: 已完成, 5: 失败
        switch (transType) {
            case 1:
                // Type 1 rows never show reload, whatever their status.
                imgReload.setVisibility(View.INVISIBLE);
                if (status == 4 || status == 5) {
                    if (status == 5) {
                        icon.setImageResource(R.drawable.ic_fail);
                    } else {
                        icon.setImageResource(R.drawable.ic_finish);
                    }
                    flayout.setVisibility(View.GONE);
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(Util.formateTime(date) + " | " + Util.formatFileSize(mContext, totalSizeLong));
                } else {
                    icon.setImageResource(R.drawable.ic_download);
                }
                break;
            case 2:
                // For type 2, a failed row (5) keeps reload visible; only a finished row (4) hides
                // it.
                if (status == 4 || status == 5) {
                    if (status == 5) {
                        icon.setImageResource(R.drawable.ic_fail);
                    } else {
                        icon.setImageResource(R.drawable.ic_finish);
                        imgReload.setVisibility(View.INVISIBLE);
                    }
                    flayout.setVisibility(View.GONE);
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(Util.formateTime(date) + " | " + Util.formatFileSize(mContext, totalSizeLong));
                } else {
                    // Unfinished type 2 rows get ic_back; their progress part is filled in below.
                    icon.setImageResource(R.drawable.ic_back);
                }
                break;
        }


        // Only unfinished type 1 and 2 rows show progress; finished and failed rows got their date
        // line above.
        if ((1 == transType || 2 == transType)
                && status != 4 && status != 5) {

            flayout.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.GONE);

            // Type 2 with status 2 shows an indeterminate bar and the compressing tip instead of a
            // percentage.
            if (status == 2 && 2 == transType) {
                progressBar.setIndeterminate(true);
                tvProgress.setText(R.string.tip_is_compressing);
            } else {
                StringBuilder sb = new StringBuilder();
                if (totalSizeLong > 0) {
                    // Example: 512 of 2048 bytes gives 51200 / 2048 = 25, shown as "25%" followed
                    // by both formatted sizes.
                    int progress = (int) ((currentSize * 100) / totalSizeLong);
                    sb.append(progress);
                    sb.append("%  ");
                    sb.append(Formatter.formatFileSize(mContext, currentSize));
                    sb.append("/");
                    sb.append(Formatter.formatFileSize(mContext, totalSizeLong));
                    sb.append(" ");
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(progress);
                } else {
                    // With a total of 0 or less, the bar becomes indeterminate and the text stays
                    // empty, so no division by zero occurs.
                    progressBar.setIndeterminate(true);
                }
                tvProgress.setText(sb.toString());
            }


        }

        TextView tvTitle = (TextView) view
                .findViewById(R.id.download_title);
        tvTitle.setText(title);
    }

    public static String getErrorText(int pStatus) {
        String text = "";
        // Status 6 gives "download_canceled" and every other value gives "download_error"; both
        // are plain strings, not resources.
        switch (pStatus) {
            case 6:
                text = "download_canceled";
                break;
            default:
                text = "download_error";
        }
        return text;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without a tag are ignored.
        if (tag != null) {
            long id = ((Long) tag).longValue();
            int viewId = v.getId();
            // Only the two icon ids act; any other tagged view does nothing.
            if (viewId == R.id.download_delete) {
                NetManager.deleteNetItem(mContext, id);
            } else if (viewId == R.id.download_reload) {
                NetManager.setItemReload(mContext, id);
            }
        }


    }

}
