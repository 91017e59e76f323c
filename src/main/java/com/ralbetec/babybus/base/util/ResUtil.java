/*
 * Looks up a string resource by id through the Director's Android context.
 */
package com.ralbetec.babybus.base.util;

import com.wiyun.engine.nodes.Director;

/**
 * 资源工具
 */
public class ResUtil {

	/**
	 * 取字符串资源
	 */
	public static String getValue(int id) {
		return Director.getInstance().getContext().getString(id);
	}
}
