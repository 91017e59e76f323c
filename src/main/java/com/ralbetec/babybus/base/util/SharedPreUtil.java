/*
 * Reads and writes the app's default SharedPreferences. The string methods take the context from
 * the Director, while the long methods take it as a parameter.
 */
package com.ralbetec.babybus.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wiyun.engine.nodes.Director;

/**
 * 默认 SharedPreferences 的读写
 */
public class SharedPreUtil {

	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getValue(String key) {
		return getValue(key, null);
	}

	public static String getValue(String key, String defValue) {
		return getPreferences(Director.getInstance().getContext()).getString(key, defValue);
	}

	public static void setValue(String key, String value) {
		// commit writes to disk before returning, so these setters block the calling thread.
		getPreferences(Director.getInstance().getContext()).edit().putString(key, value).commit();
	}

	public static long getValueLong(Context context, String key) {
		// An unset key reads as 0, which callers treat as never stored.
		return getPreferences(context).getLong(key, 0);
	}

	public static void setValue(Context context, String key, long value) {
		getPreferences(context).edit().putLong(key, value).commit();
	}
}
