/*
 * Thin wrappers that start and stop the share SDK for a given activity.
 */
package com.ralbetec.babybus.share;

import android.app.Activity;

import cn.sharesdk.framework.ShareSDK;

/**
 * 分享sdk的开启与关闭
 */
public class ShareSDKUtil
{
	public static void init(Activity act)
	{
		ShareSDK.initSDK(act);
	}

	public static void destroy(Activity act)
	{
		ShareSDK.stopSDK(act);
	}
}
