/* Stand-in for the WiYun 2D engine's Shake: jiggles a node around where it starts, and puts it back. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

import java.util.Random;

public class Shake extends IntervalAction {
	private final float radius;
	private final Random random = new Random();
	private float startX, startY;

	protected Shake(float duration, float radius) {
		super(duration);
		this.radius = radius;
	}

	public static Shake make(float duration, float radius) {
		return new Shake(duration, radius);
	}

	@Override
	public void start(Node target) {
		startX = target.getPositionX();
		startY = target.getPositionY();
		super.start(target);
	}

	@Override
	public void update(float t) {
		if (t >= 1) {
			target.setPosition(startX, startY);
		} else {
			target.setPosition(startX + (random.nextFloat() * 2 - 1) * radius, startY + (random.nextFloat() * 2 - 1) * radius);
		}
	}
}
