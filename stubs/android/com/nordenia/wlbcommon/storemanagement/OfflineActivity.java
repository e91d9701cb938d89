package com.nordenia.wlbcommon.storemanagement;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Baidu map SDK's offline-map screen: nothing in the app reaches it (the sign
 * screen's offlinemap() is never called), and no map data can be had here, so it only says so.
 */
public class OfflineActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("离线地图不可用");
		setContentView(text);
	}
}
