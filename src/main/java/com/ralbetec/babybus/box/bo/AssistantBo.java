/*
 * Records launch statistics in preferences: the first launch time is stored once, and a start
 * counter rises by one on each call, so the first call leaves it at 1.
 */
package com.ralbetec.babybus.box.bo;

import android.content.Context;

import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.wiyun.engine.nodes.Director;

/**
 * 伙伴系统
 */
public class AssistantBo extends BoxBo {

	/**
	 * 初始化伙伴系统：记下首次启动时间，启动次数加一
	 */
	public static void init() {
		Context context = Director.getInstance().getContext();
		if (SharedPreUtil.getValueLong(context, "assistant_first_time") == 0) {
			SharedPreUtil.setValue(context, "assistant_first_time", System.currentTimeMillis());
		}
		SharedPreUtil.setValue(context, "assistant_starts", SharedPreUtil.getValueLong(context, "assistant_starts") + 1);
	}
}
