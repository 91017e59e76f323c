package com.ralbetec.babybus.base.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.match.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;

/**
 * 音效开关按钮<br/>
 * 使用该类时，须把音效定义到 R 类中。R 类中须定义：<br/>
 * R.raw.box_click 按下时的音效<br/>
 * @category 精灵
 */
public class SoundBtn extends SYSprite {
	/**
	 * This is shared by every SoundBtn and read by other code to decide whether to play effects;
	 * it starts true, so sound is on until a button is tapped.
	 */
	public static boolean soundOn = true;// 音效是否开启，可根据这个变量值来决定是否播放音效，全局控制。

	/**
	 * 获取一个开关按钮。区别于 make(Texture2D, Texture2D, x, y)，是正常情况下图片和关闭情况下图片，取自同一图片。
	 * 
	 * @param text
	 *            按钮图片
	 * @param soundonRect
	 *            音效开启情况下的矩形取图区域
	 * @param soundoffRect
	 *            音效关闭情况下的矩形取图区域
	 * @param x
	 *            x 坐标
	 * @param y
	 *            y 坐标
	 * @return 一个开关按钮
	 */
	public static SoundBtn make(Texture2D text, WYRect soundonRect, WYRect soundoffRect, float x, float y) {
		WYRect rect;
		// Creating a button also sets the background volume to match soundOn, so a new scene
		// starts at the right volume before any tap.
		if (soundOn) {
			rect = soundonRect;
			AudioManager.setBackgroundVolume(1.0f);
		} else {
			rect = soundoffRect;
			AudioManager.setBackgroundVolume(0.0f);
		}
		return new SoundBtn(text, rect, soundonRect, soundoffRect, x, y);
	}

	/**
	 * 获取一个开关按钮。区别于 make(Texture2D text, WYRect, WYRect, x, y)，是正常情况下图片和关闭情况下图片，是不同图片。
	 * 
	 * @param textOn
	 *            自己指定的开启图片
	 * @param textOff
	 *            自己指定的关闭图片
	 * @param x
	 *            x 坐标
	 * @param y
	 *            y 坐标
	 * @return 一个开关按钮
	 */
	public static SoundBtn make(Texture2D textOn, Texture2D textOff, float x, float y) {
		Texture2D text;
		if (soundOn) {
			text = textOn;
			AudioManager.setBackgroundVolume(1.0f);
		} else {
			text = textOff;
			AudioManager.setBackgroundVolume(0.0f);
		}
		return new SoundBtn(text, textOn, textOff, x, y);
	}

	WYRect soundoffRect;
	WYRect soundonRect;

	private SoundBtn(Texture2D text, WYRect rect, WYRect soundonRect, WYRect soundoffRect, float x, float y) {
		// The image first shown is whichever rect matched soundOn at creation; both rects are kept
		// so a tap can switch between them.
		super(text, rect, x, y);			
		this.soundoffRect = soundoffRect;
		this.soundonRect = soundonRect;
		setTouchEnabled(true);
	}

	Texture2D textOn;
	Texture2D textOff;

	private SoundBtn(Texture2D text, Texture2D textOn, Texture2D textOff, float x, float y) {
		super(text, x, y);
		this.textOn = textOn;
		this.textOff = textOff;
		setTouchEnabled(true);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		// The click plays on touch-down no matter what soundOn is, and the button stays greyed
		// until the touch ends.
		AudioManager.playEffect(R.raw.box_click);
		setColor(WYColor3B.make(150, 150, 150));
		return true;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		setColor(WYColor3B.make(255, 255, 255));
		// A button made with two textures swaps the texture, while a button made with one texture
		// and two rects swaps the rect. textOn and textOff are null in the rect form.
		if (textOn != null && textOff != null) {
			if (soundOn) {
				AudioManager.setBackgroundVolume(0.0f);		
				setTexture(textOff);
			} else {
				AudioManager.setBackgroundVolume(1.0f);
				setTexture(textOn);
			}
			// The flag is flipped only after volume and image are set from its old value, so a tap
			// always sets the opposite of the current state.
			soundOn = !soundOn ;
		} else {
			if (soundOn) {
				AudioManager.setBackgroundVolume(0.0f);			
				setTextureRect(soundoffRect);
			} else {
				AudioManager.setBackgroundVolume(1.0f);
				setTextureRect(soundonRect);
			}
			soundOn = !soundOn ;
		}
		return true;
	}
}
