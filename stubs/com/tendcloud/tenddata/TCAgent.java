/* Stand-in for TalkingData analytics: reports nothing, it keeps the names of the events it was told. */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {
	public static final List<String> events = new ArrayList<String>();

	public static void onPause(Context context) {
		events.add("onPause");
	}

	public static void onResume(Context context) {
		events.add("onResume");
	}
}
