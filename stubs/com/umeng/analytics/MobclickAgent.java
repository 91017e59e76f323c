/* Stand-in for Umeng analytics: reports nothing, it keeps the names of the events it was told. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	public static final List<String> events = new ArrayList<String>();

	public static void onError(Context context) {
		events.add("onError");
	}

	public static void onPause(Context context) {
		events.add("onPause");
	}

	public static void onResume(Context context) {
		events.add("onResume");
	}
}
