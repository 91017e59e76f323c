/* Stand-in for the WiYun 2D engine's CallFunc: calls a TargetSelector once, taking no time. */
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

public class CallFunc extends IntervalAction {
	private final TargetSelector selector;

	protected CallFunc(TargetSelector selector) {
		super(0);
		this.selector = selector;
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	@Override
	public void update(float t) {
		selector.invoke();
	}
}
