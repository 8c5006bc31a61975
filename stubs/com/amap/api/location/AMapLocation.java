// Stand-in for the AMap location SDK's AMapLocation (not served): a Location with an address and an
// error code (0 = found, 12 = no location permission, 13 = no location known).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public static final int LOCATION_SUCCESS = 0;
	public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
	public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

	private String mAddress = "";
	private int mErrorCode;

	public AMapLocation(String provider) {
		super(provider);
	}

	public AMapLocation(Location location) {
		super(location);
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String address) {
		mAddress = address == null ? "" : address;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public void setErrorCode(int errorCode) {
		mErrorCode = errorCode;
	}
}
