/*
 * Sprite base whose constructors can also place the sprite at a point, plus helpers that play a
 * frame animation, built either from rects of one texture or from a list of textures. Both public
 * helpers build an Animation with id 0 and equal frame times. They hand it to the private
 * overload, which wraps it in RepeatForever when loop is true and runs it on this sprite.
 */
package com.ralbetec.babybus.base;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * 精灵基类
 */
public class SYSprite extends Sprite {

	public SYSprite(Texture2D texture) {
		super(texture);
	}

	public SYSprite(Texture2D texture, WYRect rect) {
		super(texture, rect);
	}

	public SYSprite(Texture2D texture, float x, float y) {
		super(texture);
		setPosition(x, y);
	}

	public SYSprite(Texture2D texture, WYRect rect, float x, float y) {
		super(texture, rect);
		setPosition(x, y);
	}

	/**
	 * 播放帧动画(同一纹理的不同区域)
	 */
	public void playAnimate(float frameTime, WYRect[] frames, boolean loop) {
		Animation animation = new Animation(0);
		// Every frame lasts frameTime; four frames at 0.1 give one pass of 0.4 seconds.
		animation.addFrame(frameTime, frames);
		playAnimate(animation, loop);
	}

	/**
	 * 播放帧动画(不同纹理)
	 */
	public void playAnimate(float frameTime, Texture2D[] frames, boolean loop) {
		playAnimate(new Animation(0, frameTime, frames), loop);
	}

	private void playAnimate(Animation animation, boolean loop) {
		Animate animate = Animate.make(animation);
		Action action = loop ? RepeatForever.make(animate) : animate;
		runAction(action);
	}
}
