// Stand-in for the AMap location SDK's AMapLocationClient (not served): reports the last known location of
// android.location.LocationManager (with a Geocoder address) to the listener on the main thread, once or
// every 2 s until stopped; when there is none, an AMapLocation with no fix and no address.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AMapLocationListener mListener;
	private AMapLocationClientOption mOption = new AMapLocationClientOption();
	private boolean mStarted;

	private final Runnable mLocate = new Runnable() {
		@Override
		public void run() {
			if (!mStarted) {
				return;
			}
			AMapLocation location = locate();
			if (mOption.onceLocation) {
				mStarted = false;
			} else {
				mHandler.postDelayed(this, mOption.interval);
			}
			if (mListener != null) {
				mListener.onLocationChanged(location);
			}
		}
	};

	public AMapLocationClient(Context context) {
		mContext = context.getApplicationContext();
	}

	public void setLocationListener(AMapLocationListener listener) {
		mListener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		mOption = option;
	}

	public void startLocation() {
		mStarted = true;
		mHandler.removeCallbacks(mLocate);
		mHandler.post(mLocate);
	}

	public void stopLocation() {
		mStarted = false;
		mHandler.removeCallbacks(mLocate);
	}

	private AMapLocation locate() {
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		String[] providers = mOption.gpsFirst
				? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}
				: new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER};
		Location found = null;
		for (String provider : providers) {
			try {
				if (found == null && lm != null) {
					// Only cached fixes are read and none is ever requested, unlike the AMap SDK,
					// which locates actively.
					found = lm.getLastKnownLocation(provider);
				}
			} catch (SecurityException | IllegalArgumentException e) {
				// no permission, or no such provider on this device
			}
		}
		if (found == null) {
			return new AMapLocation("lbs");
		}
		AMapLocation location = new AMapLocation(found);
		if (mOption.needAddress && Geocoder.isPresent()) {
			try {
				List<Address> list = new Geocoder(mContext, Locale.getDefault())
						.getFromLocation(found.getLatitude(), found.getLongitude(), 1);
				if (list != null && !list.isEmpty()) {
					location.setAddress(list.get(0).getAddressLine(0));
				}
			} catch (Exception e) {
				// no address: it stays ""
			}
		}
		return location;
	}
}
