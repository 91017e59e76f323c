/* Stand-in for the WiYun 2D engine's Spawn: runs its actions together; each one's callback fires. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Spawn extends IntervalAction {
	private final Action[] actions;

	protected Spawn(Action... actions) {
		super(longest(actions));
		this.actions = actions;
	}

	private static float longest(Action[] actions) {
		float d = 0;
		for (Action a : actions) {
			d = Math.max(d, a.getDuration());
		}
		return d;
	}

	public static Spawn make(Action... actions) {
		return new Spawn(actions);
	}

	@Override
	public void start(Node target) {
		for (Action a : actions) {
			a.reset(target);
		}
		super.start(target);
	}

	@Override
	public void step(float dt) {
		if (!started) {
			start(target);
		}
		boolean all = true;
		for (Action a : actions) {
			if (!a.isDone()) {
				a.step(dt);
			}
			all &= a.isDone();
		}
		if (all) {
			finish();
		}
	}
}
