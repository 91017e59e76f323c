/*
 * Stand-in for the WiYun 2D engine's ColorFadeTransition: a scene that shows nothing of its own
 * and, once its duration has passed on the frame clock, has the Director show its target scene.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

public class ColorFadeTransition extends Scene {
	private final float duration;
	private final Scene target;
	private final WYColor3B color;

	protected ColorFadeTransition(float duration, Scene target, WYColor3B color) {
		this.duration = duration;
		this.target = target;
		this.color = color;
	}

	public static ColorFadeTransition make(float duration, Scene target, WYColor3B color) {
		return new ColorFadeTransition(duration, target, color);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		scheduleOnce(new TargetSelector(this, "showTarget(float)", new Object[] { 0f }), duration);
	}

	public void showTarget(float t) {
		Director.getInstance().replaceScene(target);
	}
}
