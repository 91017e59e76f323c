/* Stand-in for the WiYun 2D engine's Sequence: runs its actions one after another; each one's callback fires. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
	private final Action[] actions;
	private int index;

	protected Sequence(Action... actions) {
		super(total(actions));
		this.actions = actions;
	}

	static float total(Action[] actions) {
		float d = 0;
		for (Action a : actions) {
			d += a.getDuration();
		}
		return d;
	}

	public static Sequence make(Action... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		index = 0;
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
		while (index < actions.length) {
			actions[index].step(dt);
			if (!actions[index].isDone()) {
				return;
			}
			index++;
			dt = 0;
		}
		finish();
	}
}
