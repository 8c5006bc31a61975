/*
 * A set of UI helpers: status-bar tinting with a spacer view, money formatting, bank logo lookup
 * by name, a one-second click debounce, sizing a ListView to its items, an update dialog, and
 * turning a picked image Uri into a file path. Apart from the last click time, the helpers share
 * no state.
 */
package com.ixnezo.shoushua.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixnezo.shoushua.data.AndroidVersion;
import com.xiumin.shoushua.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class Utils {
    /**
     * Paired by index with BANK_IMGS, so both arrays must keep the same length and order. The
     * first key contained in the name wins, so order matters when a name contains several keys.
     */
    private static final String[] BANK_KEYS = {"工商", "建设", "农业", "交通", "招商", "浦发", "民生", "光大",
            "中信", "兴业", "平安", "华夏", "广发", "邮", "中国银行"};
    private static final int[] BANK_IMGS = {R.drawable.bank_icbc, R.drawable.bank_ccb, R.drawable.bank_abc,
            R.drawable.bank_bcm, R.drawable.bank_cmb, R.drawable.bank_spdb, R.drawable.bank_cmbc, R.drawable.bank_ceb,
            R.drawable.bank_citic, R.drawable.bank_cib, R.drawable.bank_pab, R.drawable.bank_hxb, R.drawable.bank_cgb,
            R.drawable.bank_psbc, R.drawable.bank_boc};
    /**
     * Shared by every caller, so an accepted click anywhere blocks all isNotFastClick checks for
     * one second.
     */
    private static long lastClickTime;

    /**
     * 沉浸式状态栏：状态栏着色 colorRes，linear_bar 设为状态栏高度占位
     */
    public static void fullScreen(Activity activity, LinearLayout linear_bar, int colorRes) {
        int color = activity.getResources().getColor(colorRes);
        Window window = activity.getWindow();
        // Lets content lay out under the status bar; linear_bar then fills that strip so the
        // page's own content starts below it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        int statusBarHeight = 0;
        // The height comes from the framework dimension resource. If that resource is not found,
        // the height stays 0 and the spacer collapses.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(id);
        }
        linear_bar.setVisibility(View.VISIBLE);
        linear_bar.setBackgroundColor(color);
        ViewGroup.LayoutParams params = linear_bar.getLayoutParams();
        // If the bar has no layout params yet, its height is left unchanged.
        if (params != null) {
            params.height = statusBarHeight;
            linear_bar.setLayoutParams(params);
        }
    }

    /** 金额保留两位小数 */
    public static String formatDouble4(double d) {
        // Always two decimals and at least one integer digit, for example 3 gives "3.00" and 0.5
        // gives "0.50". The decimal separator follows the default locale.
        return new DecimalFormat("0.00").format(d);
    }

    /** 银行卡图标（选中状态） */
    public static void cardImg(String bankName, ImageView imageView) {
        imageView.setImageResource(bankImg(bankName));
        imageView.setAlpha(1f);
    }

    /** 银行卡图标（未选中状态，变淡） */
    public static void cardImgNormal(String bankName, ImageView imageView) {
        imageView.setImageResource(bankImg(bankName));
        imageView.setAlpha(0.5f);
    }

    /**
     * A null or unmatched name falls back to bank_default. For example, "中国工商银行" contains "工商", so
     * it gets bank_icbc.
     */
    private static int bankImg(String bankName) {
        if (bankName != null) {
            for (int i = 0; i < BANK_KEYS.length; i++) {
                if (bankName.contains(BANK_KEYS[i])) {
                    return BANK_IMGS[i];
                }
            }
        }
        return R.drawable.bank_default;
    }

    /** 防连击：距上次点击超过 1 秒才返回 true */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so the one-second window counts from the
        // last accepted click.
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** 嵌在 ScrollView 里的 ListView：按全部子项设高度 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each item view is created fresh, with no recycled view. measure(0, 0) passes UNSPECIFIED
        // for both sizes, so each item reports its natural height.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items. For example, 3 items of 100 px with 2 px dividers give
        // 300 + 2 × 2 = 304, and zero items give 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 发现新版本：显示更新说明，“立即更新”打开下载页
     */
    public static void showVersionUpdateDialog(final Context context, final AndroidVersion version) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(version.getMessage())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL from the version data opens in whichever app handles VIEW for
                        // it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl()));
                        context.startActivity(intent);
                    }
                }).show();
    }

    /**
     * 相册选取的图片 Uri 转为文件路径；没有 _data 列时复制到缓存目录
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries its path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the _data column. A provider without it may throw or return no
            // path, and both cases fall through to the copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // The path is used only if a file really exists there; otherwise the content is
                // copied.
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // 没有 _data 列，下面复制一份
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The copy goes to the app cache under a time-based name, always ending in .jpg whatever
        // the content is.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read reports no more bytes.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure while opening or copying yields null.
            return null;
        }
    }
}
