/*
 * Shows a panel that the user can drag with a finger and that has a single per-language back
 * button. The back button plays sounds, slides the panel off the top of the screen, and when the
 * slide ends hands control to the WelcomeLayerBo through an ExplainCallBack with code 2.
 */
package com.ralbetec.babybus.match.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.LanguageUtil;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.business.WelcomeLayerBo;
import com.ralbetec.babybus.match.callback.ExplainCallBack;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class Welcome_3 extends SYSprite{
	float disX=0,disY=0;
	float startX=0,startY=0;
	boolean clicked=false;
	// Whether the current touch began on the panel; only such a touch drags it.
	boolean dragging=false;
	WelcomeLayerBo bo;
	public Welcome_3(WelcomeLayerBo bo,Texture2D texture,float x,float y) {
		super(texture,x,y);
		this.bo=bo;
		// Enables the wyTouches handlers below, which record the offset on touch-down and move the
		// panel on drag.
		setTouchEnabled(true);
		addBackButton();
	}
	/**
	 *  添加游戏说明部分的返回游戏首页按钮
	 */
	public void addBackButton(){
		// The vertical offset depends on language: 550 below the top for traditional Chinese, 560
		// for Japanese, 520 otherwise.
		if(LanguageUtil.isChinese())
		{
			if(LanguageUtil.isChinese_FAN())
			{
				SYButton back=SYButton.make(Textures.welcome_fan, WYRect.make(168,202,63, 33), Textures.welcome_fan,WYRect.make(168,202, 63, 33), new TargetSelector(this, "back(float)", new Object[]{0.0f}));
				back.setPosition(getWidth()-130,getHeight()-550);
				addChild(back);	
			}else
			{
				SYButton back=SYButton.make(Textures.welcome, WYRect.make(213,200,71, 40), Textures.welcome,WYRect.make(284,200, 62, 31), new TargetSelector(this, "back(float)", new Object[]{0.0f}));
				back.setPosition(getWidth()-130,getHeight()-520);
				addChild(back);	
			}
		}else if(LanguageUtil.isJapanese()){
			SYButton back=SYButton.make(Textures.welcome_ja,WYRect.make(165,320,165,57), Textures.welcome_ja,WYRect.make(330,320, 165, 57), new TargetSelector(this, "back(float)", new Object[]{0.0f}));
			back.setPosition(getWidth()-130,getHeight()-560);
			addChild(back);	
		}else
		{
			SYButton back=SYButton.make(Textures.welcome_en,WYRect.make(0,229,98, 34),Textures.welcome_en, WYRect.make(98,229,98, 34), new TargetSelector(this, "back(float)", new Object[]{0.0f}));
			back.setPosition(getWidth()-130,getHeight()-520);
			addChild(back);	
		}
		
			
			
		
		
	}
	/**
	 *  点击返回按钮的回调函数，返回游戏首页
	 */
	public void back(float t){
		AudioManager.playEffect(R.raw.hit);
		AudioManager.playEffect(R.raw.upward);
		MoveTo moveTo1=MoveTo.make(1f,400,270,400,800).autoRelease();
		// moveTo2 runs first: a 0.1 s step from y 320 to 270, then moveTo1 rises from 270 to 800
		// over 1 s.
		MoveTo moveTo2=MoveTo.make(0.1f,400,320,400,270).autoRelease();
		IntervalAction sequence=Sequence.make(moveTo2, moveTo1).autoRelease();
		this.runAction(sequence);
		// Attached to the longer move so the WelcomeLayerBo is notified only once the panel has
		// left the screen.
		moveTo1.setCallback(new ExplainCallBack(bo,2));	
	}
	@Override
	public boolean wyTouchesBegan(MotionEvent event){
		WYPoint gpoint=Director.getInstance().convertToGL(event.getX(),event.getY());
		startX=gpoint.x;
		startY=gpoint.y;
		// Recomputed on every touch-down, so a touch that missed the panel clears any earlier drag
		// state.
		dragging=hitTest(gpoint.x,gpoint.y);
	    if(dragging){
		 clicked=true;
		 disX=gpoint.x-getPositionX();
		 disY=gpoint.y-getPositionY();
		}
		return true;
	}
	
	@Override
	public boolean wyTouchesMoved(MotionEvent event){
		WYPoint gpoint=Director.getInstance().convertToGL(event.getX(),event.getY());
		if(Math.abs(gpoint.x-startX)>10||Math.abs(gpoint.y-startY)>10){
		clicked=false;
		 }
		// Unlike Welcome_1, this panel follows the finger, using the offset captured on
		// touch-down; a touch that began outside the panel leaves it where it is.
		if(dragging){
			// Example: touch-down at (420,300) with the panel at (400,270) stores an offset of
			// (20,30); moving the finger to (450,340) places the panel at (430,310).
			setPosition((gpoint.x-disX),(gpoint.y-disY));
		}
	    return true;
	}
	
	@Override
	public boolean wyTouchesEnded(MotionEvent event){
		return true;
	}
}
