/*
 * Implements a background-music toggle that shows one of two atlas regions. tag selects rect1 when
 * true and rect2 when false. A touch that starts inside the button flips tag immediately as a
 * preview. Ending inside toggles CommonData.soundStatus and sets the background volume to 1 or 0.
 * Ending after leaving the button restores tag. setButtonStatus sets the displayed state without
 * changing the sound.
 */
package com.ralbetec.babybus.match.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.match.CommonData;
import com.ralbetec.babybus.match.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class MyButton extends Sprite implements Const{
	private WYRect rect1;
	private WYRect rect2;
	private boolean tag = true;
	/**
	 * True only while the current touch began inside the button and has not left it. Once false,
	 * it stays false until the next touch-down.
	 */
	private boolean isInBtn;
	/** The current touch began on the button, so tag was flipped on touch-down. */
	private boolean isPressed;
	private Texture2D tex;

	protected MyButton(Texture2D tex, WYRect rect1, WYRect rect2) {
		super(tex, rect1);
		setTouchEnabled(true);
		this.tex = tex;
		this.rect1 = rect1;
		this.rect2 = rect2;
	}

	public static MyButton make(Texture2D tex, WYRect rect1, WYRect rect2) {

		return new MyButton(tex, rect1, rect2);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		AudioManager.playEffect(R.raw.touch);
		WYPoint p = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		isInBtn = hitTest(p.x, p.y);
		isPressed = isInBtn;
		if (isInBtn) {
			tag = !tag;
			if (tag) {
				setTextureRect(rect1);
			} else {
				setTextureRect(rect2);
			}
		}
		return true;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		AudioManager.playEffect(R.raw.touch);
		WYPoint p = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		if (hitTest(p.x, p.y) && isInBtn) {
			if (tag) {
				setTextureRect(rect1);
			} else {
				setTextureRect(rect2);
			}
		} else if (isPressed) {
			if (tag) {
				setTextureRect(rect2);
			} else {
				setTextureRect(rect1);
			}
			isInBtn = false;
		}
		return true;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		if (hitTest(p.x, p.y) && isInBtn) {
			if (tag) {
				setTextureRect(rect1);
			} else {
				setTextureRect(rect2);
			}
			// The global sound flag flips, and the volume is set to 1 when it is on and 0 when it
			// is off.
			CommonData.soundStatus = !CommonData.soundStatus;
			if (CommonData.soundStatus) // 暂停音乐或者播放音乐
				AudioManager.setBackgroundVolume(1);
			else
				AudioManager.setBackgroundVolume(0);
		} else if (isPressed) {
			// Undoes the touch-down flip, so the button returns to its earlier state.
			tag = !tag;
			if (tag) {
				setTextureRect(rect1);
			} else {
				setTextureRect(rect2);
			}
		}

		return true;
	}

	/**
	 * Sets the displayed state directly and leaves CommonData.soundStatus and the volume
	 * untouched.
	 */
	public void setButtonStatus(boolean status) {
		tag = status;
		if (tag) {
			setTextureRect(rect1);
		} else {
			setTextureRect(rect2);
		}
	}
}
