/* Stand-in for the WiYun 2D engine's IntervalAction: an action over a duration that ends exactly at its end state. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class IntervalAction extends Action {
	protected final float duration;
	protected float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void start(Node target) {
		elapsed = 0;
		super.start(target);
	}

	@Override
	public void step(float dt) {
		if (!started) {
			start(target);
		}
		elapsed += dt;
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(t);
		if (callback != null) {
			callback.onUpdate(0, t);
		}
		if (t >= 1) {
			finish();
		}
	}

	/** Puts the target at the state of time t, from 0 to 1. */
	public void update(float t) {
	}
}
