/* Stand-in for the WiYun 2D engine's Animate: switches a sprite's frame (texture or rectangle) through an Animation. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Animate extends IntervalAction {
	private final Animation animation;

	protected Animate(Animation animation) {
		super(total(animation));
		this.animation = animation;
	}

	private static float total(Animation animation) {
		float d = 0;
		for (int i = 0; i < animation.getFrameCount(); i++) {
			d += animation.getFrameDuration(i);
		}
		return d;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	public void update(float t) {
		int n = animation.getFrameCount();
		if (n == 0 || !(target instanceof Sprite)) {
			return;
		}
		float at = t * duration;
		int i = 0;
		while (i < n - 1 && at >= animation.getFrameDuration(i)) {
			at -= animation.getFrameDuration(i);
			i++;
		}
		Object frame = animation.getFrame(i);
		if (frame instanceof Texture2D) {
			((Sprite) target).setTexture((Texture2D) frame);
		} else {
			((Sprite) target).setTextureRect((WYRect) frame);
		}
	}
}
