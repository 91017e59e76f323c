/* Stand-in for the ShareSDK sharing SDK's start and stop: it only keeps whether it is started. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	private static boolean started;

	public static void initSDK(Context context) {
		started = true;
	}

	public static void stopSDK(Context context) {
		started = false;
	}
}
