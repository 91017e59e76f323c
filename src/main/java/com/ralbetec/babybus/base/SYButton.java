/*
 * Touchable sprite button with two looks. With no pressed texture, the pressed look is a grey tint
 * over the whole image; otherwise the texture and rect are switched between the normal pair and
 * the pressed pair. Both factories go through the one private constructor, which turns touch on. A
 * touch-down plays the click effect and shows the pressed look, and a touch-up restores the normal
 * look before the hit test decides whether the selector runs.
 */
package com.ralbetec.babybus.base;

import android.view.MotionEvent;

import com.ralbetec.babybus.match.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 按钮<br/>
 * 使用该类时，须把音效定义到 R 类中。R 类中须定义：<br/>
 * R.raw.box_click 按下时的音效<br/>
 * 在按钮上松开时调用 selector，在别处松开则不调用。
 */
public class SYButton extends SYSprite {
	private final TargetSelector selector;
	private final Texture2D normal;
	private final WYRect normalRect;
	private final Texture2D pressed;
	private final WYRect pressedRect;

	private SYButton(Texture2D normal, WYRect normalRect, Texture2D pressed, WYRect pressedRect, TargetSelector selector) {
		super(normal, normalRect);
		this.normal = normal;
		this.normalRect = normalRect;
		this.pressed = pressed;
		this.pressedRect = pressedRect;
		this.selector = selector;
		setTouchEnabled(true);
	}

	/**
	 * 整张图片的按钮，按下时变暗
	 */
	public static SYButton make(Texture2D texture, TargetSelector selector, float x, float y) {
		// Null rects and a null pressed texture select the tint path in showPressed.
		SYButton button = new SYButton(texture, null, null, null, selector);
		button.setPosition(x, y);
		return button;
	}

	/**
	 * 正常与按下分别取自两个区域的按钮
	 */
	public static SYButton make(Texture2D normal, WYRect normalRect, Texture2D pressed, WYRect pressedRect,
			TargetSelector selector) {
		// Unlike the one-texture factory, this one leaves setting the position to the caller.
		return new SYButton(normal, normalRect, pressed, pressedRect, selector);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		AudioManager.playEffect(R.raw.box_click);
		showPressed(true);
		return true;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		showPressed(false);
		// The event's view coordinates are converted into the engine's coordinates before hitTest,
		// so a release away from the button runs nothing.
		WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
		if (hitTest(point.x, point.y)) {
			selector.invoke();
		}
		return true;
	}

	private void showPressed(boolean down) {
		if (pressed == null) {
			// Grey 150 darkens the sprite; white 255 restores the texture's own colours.
			setColor(down ? WYColor3B.make(150, 150, 150) : WYColor3B.make(255, 255, 255));
		} else {
			setTexture(down ? pressed : normal);
			setTextureRect(down ? pressedRect : normalRect);
		}
	}
}
