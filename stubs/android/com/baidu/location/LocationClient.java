package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu's location SDK: on start, reports to its listeners the device's last known
 * position from Android's LocationManager (GPS, else network) and, when the options ask for it,
 * the address Android's Geocoder gives for it. No position, no report. Reports arrive on the
 * main thread.
 */
public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Locates once per call and never reads scanSpan, unlike the SDK's client, which keeps
	 * reporting at that interval when it is 1000 ms or more.
	 */
	public void start() {
		started = true;
		new Thread() {
			@Override
			public void run() {
				final BDLocation location = locate();
				if (location != null) {
					main.post(new Runnable() {
						@Override
						public void run() {
							if (started) {
								for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
									listener.onReceiveLocation(location);
								}
							}
						}
					});
				}
			}
		}.start();
	}

	public void stop() {
		started = false;
	}

	private BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		try {
			fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (fix == null) {
				fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			return null;
		}
		if (fix == null) {
			return null;
		}
		Address address = null;
		if (option.needAddress) {
			try {
				List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(),
						fix.getLongitude(), 1);
				address = found == null || found.isEmpty() ? null : found.get(0);
			} catch (Exception e) {
				address = null;
			}
		}
		// Coordinates stay as Android reports them, whereas the SDK converts them to the option's
		// coorType (bd09ll by default).
		return new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(),
				address == null ? null : address.getAdminArea(), address == null ? null : address.getLocality(),
				address == null ? null : address.getSubLocality(), address == null ? null : address.getThoroughfare());
	}
}
