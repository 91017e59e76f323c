/* Stand-in for the WiYun 2D engine's RepeatForever: runs an action again each time it ends; never ends itself. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final IntervalAction action;

	protected RepeatForever(IntervalAction action) {
		this.action = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		action.reset(target);
		super.start(target);
	}

	@Override
	public void step(float dt) {
		if (!started) {
			start(target);
		}
		if (action.isDone()) {
			action.reset(target);
		}
		action.step(dt);
	}
}
