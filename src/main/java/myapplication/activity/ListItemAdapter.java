/*
 * Binds a list of ItemEntity share items to rows that show an avatar, a title, text and a grid of
 * images. getView reuses row views through a ViewHolder kept as the view tag. On each bind it
 * builds a fresh inner adapter over that item's image URIs for the NoScrollGridView, whose
 * expanding measure lets the whole grid show inside the row. Avatars and grid images load through
 * the shared image loader with one set of display options.
 */
package myapplication.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zy.imageloader.core.DisplayImageOptions;
import cn.zy.imageloader.core.ImageLoader;

import com.xiumin.shoushua.R;

import java.util.ArrayList;

/**
 * 分享文案列表：头像、标题、文案和九宫格配图
 */
public class ListItemAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ItemEntity> items;
    private DisplayImageOptions options;

    public ListItemAdapter(Context ctx, ArrayList<ItemEntity> items) {
        this.mContext = ctx;
        this.items = items;
        // Shared by avatars and grid images: a placeholder while loading and on failure, memory
        // and disk caching, and RGB_565 decoding at 2 bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.show_default_pic).showImageOnFail(R.drawable.show_default_pic)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.share_wenan_item, null);
            holder.iv_avatar = (ImageView) convertView.findViewById(R.id.wenan_avatar);
            holder.tv_title = (TextView) convertView.findViewById(R.id.wenan_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.wenan_content);
            holder.gridview = (NoScrollGridView) convertView.findViewById(R.id.wenan_grid);
            // The holder rides on the view tag, so recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ItemEntity itemEntity = items.get(position);
        holder.tv_title.setText(itemEntity.getTitle());
        holder.tv_content.setText(itemEntity.getContent());
        // Runs on every bind, including recycled rows, so each row shows the current item's
        // avatar.
        ImageLoader.getInstance().displayImage(itemEntity.getAvatar(), holder.iv_avatar, options);
        final ArrayList<String> imageUrls = itemEntity.getImageUrls();
        // Hidden when there are no images so an empty grid takes no space. A recycled row that was
        // hidden is set back to VISIBLE below.
        if (imageUrls == null || imageUrls.size() == 0) {
            holder.gridview.setVisibility(View.GONE);
        } else {
            holder.gridview.setVisibility(View.VISIBLE);
            // A new adapter on each bind holds this item's list through a final local, so a
            // recycled grid never shows another item's images.
            holder.gridview.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return imageUrls.size();
                }

                @Override
                public Object getItem(int position) {
                    return imageUrls.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView imageView = (ImageView) convertView;
                    if (imageView == null) {
                        imageView = new ImageView(mContext);
                        // Cells are square at a quarter of the screen width, for example 270x270
                        // px on a screen 1080 px wide.
                        int size = mContext.getResources().getDisplayMetrics().widthPixels / 4;
                        // AbsListView.LayoutParams, because the cell's parent is the GridView.
                        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                        // CENTER_CROP fills the square and crops images that are not square.
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView, options);
                    return imageView;
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_avatar;
        private TextView tv_title;
        private TextView tv_content;
        private NoScrollGridView gridview;
    }
}
