/* Stand-in for the WiYun 2D engine's DelayTime: waits. */
package com.wiyun.engine.actions;

public class DelayTime extends IntervalAction {

	protected DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}
}
