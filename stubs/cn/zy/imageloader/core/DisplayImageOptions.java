// Stand-in for the maker's repackaged Universal-Image-Loader (cn.zy.imageloader, not served): display
// options handed on to UIL 1.9.5's DisplayImageOptions.
package cn.zy.imageloader.core;

import android.graphics.Bitmap;

/**
 * Wraps Universal-Image-Loader's DisplayImageOptions; the Builder passes each of its five settings
 * on to that library's own builder.
 */
public class DisplayImageOptions {

	final com.nostra13.universalimageloader.core.DisplayImageOptions mOptions;

	DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
		mOptions = options;
	}

	public static class Builder {

		private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder mBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

		public Builder showImageOnLoading(int imageRes) {
			mBuilder.showImageOnLoading(imageRes);
			return this;
		}

		public Builder showImageOnFail(int imageRes) {
			mBuilder.showImageOnFail(imageRes);
			return this;
		}

		public Builder cacheInMemory(boolean cacheInMemory) {
			mBuilder.cacheInMemory(cacheInMemory);
			return this;
		}

		public Builder cacheOnDisk(boolean cacheOnDisk) {
			mBuilder.cacheOnDisk(cacheOnDisk);
			return this;
		}

		public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
			mBuilder.bitmapConfig(bitmapConfig);
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(mBuilder.build());
		}
	}
}
