package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK: keeps the map's state (centre, zoom and its bounds, my-location
 * data, the info window shown, the markers) and hands taps to its listeners; it draws no map.
 */
public class BaiduMap {

	public interface OnMyLocationClickListener {
		boolean onMyLocationClick();
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	private final MapView view;
	private LatLng target = new LatLng(39.915, 116.404);
	private float zoom = 12;
	private float maxZoom = 21;
	private float minZoom = 3;
	private boolean myLocationEnabled;
	private MyLocationData locationData;
	private InfoWindow infoWindow;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	OnMyLocationClickListener myLocationClickListener;
	OnMapClickListener mapClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoom = max;
		minZoom = min;
		zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (update.zoom != null) {
			zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
		}
	}

	/**
	 * Applies the change at once, whereas the SDK's map moves there with an animation.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return new MapStatus(target, zoom);
	}

	public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
		myLocationClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		view.addView(window.view);
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	public InfoWindow getShownInfoWindow() {
		return infoWindow;
	}

	public void addOverlay(MarkerOptions marker) {
		markers.add(marker);
	}

	public List<MarkerOptions> getMarkers() {
		return new ArrayList<MarkerOptions>(markers);
	}

	public void clear() {
		markers.clear();
		hideInfoWindow();
	}
}
