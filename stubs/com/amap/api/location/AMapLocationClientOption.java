// Stand-in for the AMap location SDK's AMapLocationClientOption (not served): the options the client reads.
package com.amap.api.location;

/**
 * Holds the options the client reads; the mode given to setLocationMode is ignored.
 */
public class AMapLocationClientOption {

	public enum AMapLocationMode {
		Hight_Accuracy
	}

	boolean needAddress = true;
	boolean gpsFirst;
	boolean onceLocation;
	long interval = 2000;

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
		this.gpsFirst = gpsFirst;
		return this;
	}

	public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
		return this;
	}
}
