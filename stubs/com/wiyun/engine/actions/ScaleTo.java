/* Stand-in for the WiYun 2D engine's ScaleTo: scales a node from one scale to another. */
package com.wiyun.engine.actions;

public class ScaleTo extends IntervalAction {
	private final float from, to;

	protected ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	@Override
	public void update(float t) {
		target.setScale(from + (to - from) * t);
	}

	public ScaleTo reverse() {
		return new ScaleTo(duration, to, from);
	}
}
