/*
 * A touch-enabled sprite that chooses mode 1 when tapped, using the same 10-unit tap test as
 * Welcome_Dekaron. On release it plays the hit sound and sets language-specific texture regions on
 * itself and on welcome_1.dekaron. It then stores mode 1 in CommonData and always restores
 * welcome_1's first texture and hides Continue, which undoes what Welcome_Dekaron may have shown.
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

public class Welcome_Split extends SYSprite implements Const
{
	/**
	 * Offset of the touch from the sprite's position, set only when a touch begins on the sprite.
	 */
	float disX = 0;
	float disY = 0;
	
	/**
	 * Where the current touch started, recorded for every touch, as the reference for the drift
	 * check.
	 */
	float startX = 0;
	float startY = 0;
	
	/**
	 * True only between a touch that began on the sprite and the first drift beyond 10 units or
	 * the release.
	 */
	boolean clicked = false;
	
	Welcome_1 welcome_1;
	
	public Welcome_Split(Welcome_1 welcome_1, Texture2D tex, WYRect rect1, float x, float y)
	{
		super(tex, rect1, x, y);
		this.welcome_1 = welcome_1;
		this.setTouchEnabled(true);
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event)
	{
		// Maps view coordinates into GL space so hitTest and position math use the same system.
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

		// A move of more than 10 units on either axis turns the touch into a drag: from (50,50) to
		// (61,50) gives dx 11, so the release does nothing.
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
		// Cleared before acting, so one tap selects the mode exactly once.
		clicked = false;
		AudioManager.playEffect(R.raw.hit);
		// Both this sprite and the dekaron sprite get new regions in every language branch,
		// keeping the pair consistent.
		if(LanguageUtil.isChinese())
		{
			if(LanguageUtil.isChinese_FAN())
			{
				this.setTextureRect(WYRect.make(1, 1, 191, 47));
				welcome_1.dekaron.setTextureRect(WYRect.make(151, 49, 127, 49));
			}
			else
			{
				this.setTextureRect(WYRect.make(61, 0, 191, 51));
				welcome_1.dekaron.setTextureRect(WYRect.make(0, 149, 149, 51));	
			}
		}
		else
		{
			if(LanguageUtil.isJapanese())
			{
				this.setTextureRect(WYRect.make(181, 0, 181, 51));
				welcome_1.dekaron.setTextureRect(WYRect.make(330, 51, 181, 51));
			}
			else
			{
				this.setTextureRect(WYRect.make(170, 0, 170, 50));
				welcome_1.dekaron.setTextureRect(WYRect.make(0, 153, 185, 48));
			}
		}
		CommonData.mode = 1;
		// Unlike mode 0, these two steps run on every tap, whatever CommonData.last holds.
		welcome_1.setTexture(Textures.welcome_1);
		welcome_1.Continue.setVisible(false);
		return true;
	}
}
