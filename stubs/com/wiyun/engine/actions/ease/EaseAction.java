/* Stand-in for the WiYun 2D engine's ease actions: runs an inner action on a curve of time; its callback fires too. */
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

public abstract class EaseAction extends IntervalAction {
	protected final IntervalAction inner;

	protected EaseAction(IntervalAction inner) {
		super(inner.getDuration());
		this.inner = inner;
	}

	@Override
	public void start(Node target) {
		inner.reset(target);
		inner.start(target);
		super.start(target);
	}

	@Override
	public void update(float t) {
		inner.update(t >= 1 ? 1 : ease(t));
	}

	@Override
	public void finish() {
		inner.finish();
		super.finish();
	}

	protected abstract float ease(float t);
}
