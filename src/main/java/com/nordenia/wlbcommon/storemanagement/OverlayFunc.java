/*
 * Draws a person's sign-in trail from the local t_store_signin table onto the map view of the
 * Activity behind the given context. It unwraps the context, clears earlier markers, and reads
 * matching rows in date order into numbered markers. It then moves the camera to the latest
 * marker.
 */
package com.nordenia.wlbcommon.storemanagement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;

import java.util.List;

/**
 * 签到轨迹: 把本地签到表中某人在时间段内的签到按时间顺序标在签到界面的地图上
 */
public class OverlayFunc {

	/**
	 * @param startDate 开始, "yyyy-MM-dd HH:mm"
	 * @param endDate   结束, "yyyy-MM-dd HH:mm"
	 * @param signfrom  签到来源, ""为全部
	 */
	public static void ShowOverlayByOperater(Context context, String operatorId, String startDate, String endDate,
			String signfrom) {
		// Unwraps wrappers until an Activity appears; the context must be or wrap an Activity
		// whose layout has R.id.mapView, or the cast below fails.
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		BaiduMap map = ((MapView) ((Activity) context).findViewById(R.id.mapView)).getMap();
		// The map is cleared before the query, so an empty result leaves a blank map next to the
		// toast.
		map.clear();
		// substr keeps the first 16 characters, down to the minute, and both bounds are inclusive
		// string comparisons; this works because the format is zero-padded. An empty signfrom
		// matches every source, which is why it is bound twice.
		List<MarkerOptions> signs = SQLiteTemplate.getDBInstance().queryForList(new SQLiteTemplate.RowMapper<MarkerOptions>() {
			@Override
			public MarkerOptions mapRow(Cursor cursor, int index) {
				// The columns are date, baidux, baiduy and address; baiduy is used as latitude and
				// baidux as longitude.
				LatLng point = new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(1)));
				return new MarkerOptions().position(point).title((index + 1) + ". " + cursor.getString(0) + " " + cursor.getString(3));
			}
		}, "select date, baidux, baiduy, address from t_store_signin where loginid=? and substr(date,1,16)>=? "
				+ "and substr(date,1,16)<=? and (?='' or signfrom=?) order by date",
				new String[] { operatorId, startDate, endDate, signfrom, signfrom });
		if (signs.isEmpty()) {
			ToastUtil.showMessage(context, R.string.notrajectory);
			return;
		}
		for (MarkerOptions sign : signs) {
			map.addOverlay(sign);
		}
		// The last marker is the latest sign-in because the query orders by date.
		map.animateMapStatus(MapStatusUpdateFactory.newLatLng(signs.get(signs.size() - 1).getPosition()));
	}
}
