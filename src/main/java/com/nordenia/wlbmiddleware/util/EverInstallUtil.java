/*
 * Stores one boolean flag, under the key "everinstall", in a private SharedPreferences file named
 * by the caller.
 */
package com.nordenia.wlbmiddleware.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录本机是否安装过程序
 */
public class EverInstallUtil {

	private final SharedPreferences sp;

	public EverInstallUtil(Context context, String fileName) {
		sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public void setEverInstall(boolean everInstall) {
		// commit writes synchronously, so the value is on disk when this method returns.
		sp.edit().putBoolean("everinstall", everInstall).commit();
	}

	public boolean getEverInstall() {
		// Returns false until setEverInstall has run on the same file.
		return sp.getBoolean("everinstall", false);
	}
}
