/*
 * Supplies banner pages to a ViewPager that scrolls through its images without an end. The
 * reported page count is Integer.MAX_VALUE, and each page position maps to a banner by taking it
 * modulo the list size, so the same images repeat. Each page loads its image from a URL through
 * the image loader with a default picture for loading and failure, and reports taps to the
 * Callback with the banner's list index.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zy.imageloader.core.DisplayImageOptions;
import cn.zy.imageloader.core.ImageLoader;

import com.ixnezo.shoushua.data.MainBannerData;
import com.xiumin.shoushua.R;

import java.util.List;

/**
 * @描述：首页banner适配器
 */
public class MainBannerAdapter extends PagerAdapter {
    private Context context;
    /**
     * banner数据的集合
     */
    private List<MainBannerData> mViews;

    private Callback mCallback;

    public MainBannerAdapter(List<MainBannerData> mViews, Callback callback, Context context) {
        this.mViews = mViews;
        this.mCallback = callback;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An effectively endless page count; the banner list must be non-empty, since a size of
        // zero makes each modulo below throw ArithmeticException.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a reference comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.fragment_main_item, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.recomm_erweima_bg);
        /******imageLoader********/
        DisplayImageOptions mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.show_default_pic)
                .showImageOnFail(R.drawable.show_default_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // With 3 banners, page 7 shows banner 7 % 3 = 1.
        ImageLoader.getInstance().displayImage(mViews.get(position % mViews.size()).getAhpUrl(), imageView, mOptions);

        // 为Viewpage添加点击事件
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback gets the banner index, not the page position.
                mCallback.click1(position % mViews.size());
            }
        });

        // destroyItem later removes this same view, which was returned as the page key, from the
        // container.
        container.addView(convertView);
        return convertView;
    }


    public interface Callback {
        void click1(int postion);
    }
}
