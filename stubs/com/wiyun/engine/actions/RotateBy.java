/* Stand-in for the WiYun 2D engine's RotateBy: turns a node by an angle, clockwise in degrees. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RotateBy extends IntervalAction {
	private final float angle;
	private float startAngle;

	protected RotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static RotateBy make(float duration, float angle) {
		return new RotateBy(duration, angle);
	}

	@Override
	public void start(Node target) {
		startAngle = target.getRotation();
		super.start(target);
	}

	@Override
	public void update(float t) {
		target.setRotation(startAngle + angle * t);
	}
}
