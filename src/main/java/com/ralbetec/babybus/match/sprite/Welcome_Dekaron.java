/*
 * A touch-enabled sprite that chooses mode 0 when tapped. A tap must begin on the sprite and stay
 * within 10 units of its start on both axes. On release it plays the hit sound and swaps the
 * texture regions of itself and of welcome_1.split to match the device language. It then stores
 * mode 0 in CommonData, and when CommonData.last is set it also switches welcome_1 to the second
 * welcome texture and shows its Continue node.
 */
package com.ralbetec.babybus.match.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.LanguageUtil;
import com.ralbetec.babybus.match.CommonData;
import com.ralbetec.babybus.match.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class Welcome_Dekaron extends SYSprite implements Const
{
	/**
	 * Offset of the touch from the sprite's position, recorded only when a touch begins on the
	 * sprite.
	 */
	float disX = 0;
	float disY = 0;

	/**
	 * Start point of every touch, recorded whether or not it hits, so wyTouchesMoved can measure
	 * drift.
	 */
	float startX = 0;
	float startY = 0;

	/**
	 * Set only by a touch that begins inside the sprite; cleared by drifting more than 10 units or
	 * by a release.
	 */
	boolean clicked = false;

	Welcome_1 welcome_1;

	public Welcome_Dekaron(Welcome_1 welcome_1, Texture2D tex, WYRect rect1, float x, float y)
	{
		super(tex, rect1, x, y);
		this.welcome_1 = welcome_1;
		this.setTouchEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event)
	{
		// Converts the event's view coordinates into the engine's GL space, so they compare with
		// hitTest and getPosition values.
		WYPoint point = Director.getInstance().convertToGL(event.getX(),event.getY());
		startX = point.x;
		startY = point.y;
		if(hitTest(point.x, point.y))
		{
			clicked = true;
			this.disX = point.x - this.getPositionX();
			this.disY = point.y - this.getPositionY();
		}
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event)
	{
		WYPoint point = Director.getInstance().convertToGL(event.getX(),event.getY());

		// Each axis is checked on its own: a start of (100,100) and a move to (105,112) gives dy
		// 12, which cancels the tap; a drift of exactly 10 keeps it.
		if(Math.abs(point.x - startX)>10 || Math.abs(point.y - startY)>10)
		{
			clicked = false;
		}


		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event)
	{
		// Only a tap, begun on this sprite and moved no more than 10 units, picks the mode.
		if(!clicked)
		{
			return true;
		}
		// Reset first, so a later release without a new hit on the sprite cannot pick the mode
		// again.
		clicked = false;
		AudioManager.playEffect(R.raw.hit);
		// Four cases choose regions for both sprites together: traditional Chinese, other Chinese,
		// Japanese, and any other language.
		if(LanguageUtil.isChinese())
		{
			if(LanguageUtil.isChinese_FAN())
			{
				this.setTextureRect(WYRect.make(1, 49, 149, 49));
				welcome_1.split.setTextureRect(WYRect.make(193, 1, 169, 47));
			}
			else
			{
				this.setTextureRect(WYRect.make(149, 149, 149, 51));
				welcome_1.split.setTextureRect(WYRect.make(252, 0, 191, 51));
			}
		}
		else
		{
			if(LanguageUtil.isJapanese())
			{
				this.setTextureRect(WYRect.make(0, 108, 181, 51));
				welcome_1.split.setTextureRect(WYRect.make(0, 0, 181, 51));
			}
			else
			{
				this.setTextureRect(WYRect.make(185, 153, 185, 48));
				welcome_1.split.setTextureRect(WYRect.make(0, 0, 170, 50));
			}
		}
		// Mode 0 lives in shared static state; Welcome_Split writes 1 to the same field.
		CommonData.mode = 0;
		if(CommonData.last)
		{
			// Only when CommonData.last is true; otherwise welcome_1's texture and Continue keep
			// their current state.
			welcome_1.setTexture(Textures.welcome_2);
			welcome_1.Continue.setVisible(true);
		}
		return true;
	}
}
