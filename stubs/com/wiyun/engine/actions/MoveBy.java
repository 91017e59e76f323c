/* Stand-in for the WiYun 2D engine's MoveBy: moves a node by an offset from where it starts. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveBy extends IntervalAction {
	private final float dx, dy;
	private float startX, startY;

	protected MoveBy(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	@Override
	public void start(Node target) {
		startX = target.getPositionX();
		startY = target.getPositionY();
		super.start(target);
	}

	@Override
	public void update(float t) {
		target.setPosition(startX + dx * t, startY + dy * t);
	}

	public MoveBy reverse() {
		return new MoveBy(duration, -dx, -dy);
	}
}
