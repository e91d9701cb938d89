package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for Baidu's map SDK: a plain view over a BaiduMap that keeps the map's state. It
 * shows the info window as a child, draws my location at its centre (where the map centres on
 * it), and hands a tap on that point to the my-location listener and any other tap to the map
 * click listener.
 */
public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downX;
	private float downY;

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * This and showZoomControls change nothing here, whereas the SDK's view shows or hides its
	 * scale bar and zoom buttons.
	 */
	public void showScaleControl(boolean show) {
	}

	public void showZoomControls(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	private float pointRadius() {
		return 24 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.rgb(232, 240, 232));
		if (map.isMyLocationEnabled() && map.getLocationData() != null) {
			paint.setColor(Color.rgb(30, 136, 229));
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, pointRadius() / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			boolean onMe = map.isMyLocationEnabled() && map.getLocationData() != null
					&& Math.hypot(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f) <= pointRadius()
					&& Math.hypot(event.getX() - downX, event.getY() - downY) <= pointRadius();
			if (onMe && map.myLocationClickListener != null) {
				map.myLocationClickListener.onMyLocationClick();
			} else if (!onMe && map.mapClickListener != null) {
				// Gives the map's centre rather than the tapped point the SDK passes, since this
				// stub turns no screen position into a coordinate.
				map.mapClickListener.onMapClick(map.getMapStatus().target);
			}
		}
		return true;
	}
}
