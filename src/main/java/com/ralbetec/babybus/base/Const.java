/*
 * Reads the device screen's full width and height in pixels once, when the interface is first
 * used.
 */
package com.ralbetec.babybus.base;

import android.content.res.Resources;

/**
 * 公共常量
 */
public interface Const {
	/* 屏幕真实宽高(像素) */
	int WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
	int HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;
}
