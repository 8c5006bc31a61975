// Stand-in for ShareSDK's Platform (not served): share() hands the title, text and link to an ACTION_SEND
// chooser (aimed at the platform's app when it is installed), then reports onComplete to the listener.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {

	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	private final String mName;
	private PlatformActionListener mListener;

	Platform(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		mListener = listener;
	}

	public void share(ShareParams sp) {
		try {
			Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			StringBuilder text = new StringBuilder();
			for (String part : new String[] { sp.title, sp.text, sp.url != null ? sp.url : sp.titleUrl }) {
				if (part != null && part.length() > 0) {
					text.append(text.length() > 0 ? "\n" : "").append(part);
				}
			}
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, sp.title);
			send.putExtra(Intent.EXTRA_TEXT, text.toString());
			String pkg = mName.startsWith("Wechat") ? "com.tencent.mm" : mName.equals("SinaWeibo") ? "com.sina.weibo"
					: mName.equals("QQ") ? "com.tencent.mobileqq" : "com.qzone";
			send.setPackage(pkg);
			if (send.resolveActivity(context.getPackageManager()) == null) {
				send.setPackage(null);
			}
			Intent chooser = Intent.createChooser(send, sp.title);
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(chooser);
		} catch (Exception e) {
			if (mListener != null) {
				mListener.onError(this, ACTION_SHARE, e);
			}
			return;
		}
		// Completion is reported once the chooser starts, even if the user backs out; ShareSDK
		// reports after the platform answers.
		if (mListener != null) {
			mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/** What a share sends; the share type, image and site have no place in an ACTION_SEND text and are dropped. */
	public static class ShareParams {

		String title, text, url, titleUrl;

		public void setShareType(int shareType) {
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setImageData(Bitmap imageData) {
		}

		public void setImageUrl(String imageUrl) {
		}

		public void setSite(String site) {
		}

		public void setSiteUrl(String siteUrl) {
		}
	}
}
