package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK: hears the positions a LocationClient reports.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
