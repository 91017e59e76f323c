/*
 * Tracks play time in preferences. startCollection stamps a start time, and endCollection adds the
 * elapsed span to a running total. uploadDataAndStartCollection reports that total in the
 * background and subtracts only what was sent, so time added while the request is in flight
 * survives. For example, a total of 5000 is sent, 3000 more is added meanwhile, and the reply
 * leaves 3000.
 */
package com.ralbetec.babybus.box.bo;

import android.content.Context;

import com.ralbetec.babybus.base.util.NetUtil;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.wiyun.engine.nodes.Director;

import java.io.IOException;

/**
 * 收集游戏时长并上传
 */
public class CollectDataBo extends BoxBo {
	private static final String START = "collect_start_time";
	private static final String PLAY = "collect_play_time";

	/**
	 * 开始收集：记下开始玩的时间
	 */
	public void startCollection() {
		SharedPreUtil.setValue(Director.getInstance().getContext(), START, System.currentTimeMillis());
	}

	/**
	 * 结束收集：把这次玩的时间加到已玩时间上
	 */
	public void endCollection() {
		Context context = Director.getInstance().getContext();
		long start = SharedPreUtil.getValueLong(context, START);
		// A zero start means no session is open, so an end without a start, or a second end, adds
		// nothing.
		if (start > 0) {
			// A clock set backwards would give a negative span; it is counted as zero.
			addPlayTime(context, Math.max(0, System.currentTimeMillis() - start));
			SharedPreUtil.setValue(context, START, 0);
		}
	}

	/**
	 * 在后台上传已玩时间，服务器应答后扣除已上传的部分；并开始收集
	 */
	public void uploadDataAndStartCollection() {
		final Context context = Director.getInstance().getContext();
		final long time = SharedPreUtil.getValueLong(context, PLAY);
		if (time > 0) {
			new Thread() {
				public void run() {
					try {
						NetUtil.sendGetRequest(HOST + "collect.php?key=" + context.getPackageName() + "&time=" + time);
						addPlayTime(context, -time);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
		// Collection restarts whether or not an upload was needed or succeeds.
		startCollection();
	}

	/**
	 * Synchronized so that the worker thread's subtraction and a main-thread addition cannot both
	 * read the same old total.
	 */
	private static synchronized void addPlayTime(Context context, long time) {
		SharedPreUtil.setValue(context, PLAY, SharedPreUtil.getValueLong(context, PLAY) + time);
	}
}
