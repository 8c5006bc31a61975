// Stand-in for support-v4's NotificationCompat (r7's Builder lacks setProgress and build; this shadows it):
// the Builder hands on to android.app.Notification.Builder, on a default channel from Android 8 on.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Passes each setter to the platform Notification.Builder; on Android 8 and later it also creates
 * and uses a low-importance channel with id default, unlike the support library's one-argument
 * Builder.
 */
public class NotificationCompat {

	public static class Builder {

		static final String CHANNEL_ID = "default";

		private final Notification.Builder mBuilder;

		public Builder(Context context) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				if (nm.getNotificationChannel(CHANNEL_ID) == null) {
					nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_LOW));
				}
				mBuilder = new Notification.Builder(context, CHANNEL_ID);
			} else {
				mBuilder = new Notification.Builder(context);
			}
		}

		public Builder setContentTitle(CharSequence title) {
			mBuilder.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text) {
			mBuilder.setContentText(text);
			return this;
		}

		public Builder setSmallIcon(int icon) {
			mBuilder.setSmallIcon(icon);
			return this;
		}

		public Builder setTicker(CharSequence tickerText) {
			mBuilder.setTicker(tickerText);
			return this;
		}

		public Builder setOngoing(boolean ongoing) {
			mBuilder.setOngoing(ongoing);
			return this;
		}

		public Builder setAutoCancel(boolean autoCancel) {
			mBuilder.setAutoCancel(autoCancel);
			return this;
		}

		public Builder setProgress(int max, int progress, boolean indeterminate) {
			mBuilder.setProgress(max, progress, indeterminate);
			return this;
		}

		public Notification build() {
			return mBuilder.build();
		}
	}
}
