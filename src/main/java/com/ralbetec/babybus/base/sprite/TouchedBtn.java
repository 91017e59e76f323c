/*
 * Base class for sprites that act as buttons. Each constructor passes its arguments to SYSprite
 * and enables touch. A press plays the click effect, greys the sprite and shrinks it. A release
 * restores its look and calls btnTouched only when the finger lifts inside the sprite.
 */
package com.ralbetec.babybus.base.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.match.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

/**
 * 带触摸响应功能的精灵<br/>
 * 使用该类时，须把音效定义到 R 类中。R 类中须定义：<br/>
 * R.raw.box_click 按下时的音效<br/>
 * 后续精灵需要触摸功能时，可直接生成类似子类，对 btnTouched 方法进行重写。
 * @category 精灵
 */
public abstract class TouchedBtn extends SYSprite {

	public TouchedBtn(Texture2D texure, WYRect rect, float x, float y) {
		super(texure, rect, x, y);
		setTouchEnabled(true);
	}

	public TouchedBtn(Texture2D texure, float x, float y) {
		super(texure, x, y);
		setTouchEnabled(true);
	}

	public TouchedBtn(Texture2D texure, WYRect rect) {
		super(texure, rect);
		setTouchEnabled(true);
	}

	public TouchedBtn(Texture2D texure) {
		super(texure);
		setTouchEnabled(true);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		AudioManager.playEffect(R.raw.box_click);
		setColor(WYColor3B.make(150, 150, 150));
		// A press scales the sprite to two thirds, so 1.0 becomes about 0.667. wyTouchesEnded
		// multiplies by 3/2 to undo this, so presses and releases must come in pairs.
		setScale(getScale() / 3.0F * 2.0F);
		return true;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		setColor(WYColor3B.make(255, 255, 255));
		setScale(getScale() / 2.0F * 3.0F);
		WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
		// The release point is converted to GL coordinates before hitTest. A finger dragged off
		// the sprite therefore resets its look without firing btnTouched.
		if (hitTest(point.x, point.y))
			btnTouched();
		return true;
	}

	/**
	 * 按钮被按下后的触发事件
	 */
	public abstract void btnTouched();
}
