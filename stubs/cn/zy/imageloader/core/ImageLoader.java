// Stand-in for the maker's repackaged Universal-Image-Loader (cn.zy.imageloader, not served): hands on to
// UIL 1.9.5's ImageLoader, set up with its default configuration if nobody did so before.
package cn.zy.imageloader.core;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoader {

	private static final ImageLoader INSTANCE = new ImageLoader();

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// Plain UIL throws if used uninitialised; this inits it.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
		}
		loader.displayImage(uri, imageView, options == null ? null : options.mOptions);
	}
}
