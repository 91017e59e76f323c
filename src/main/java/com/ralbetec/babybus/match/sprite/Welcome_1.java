/*
 * Builds the first welcome panel, with a title image, start, explain, continue and two mode-choice
 * children, each cut from a per-language texture atlas: traditional Chinese, simplified Chinese,
 * Japanese, else English. The constructor adds all children once, placing each relative to the
 * sprite's own width and height. Start and explain slide the whole panel up off screen and hand
 * over to the WelcomeLayerBo through an ExplainCallBack once the slide ends. Continue instead
 * swaps textures and music and replaces the scene with a MainLayer built from the last saved level
 * and score. The touch handlers only record where a touch began and whether it stayed within 10
 * units.
 */
package com.ralbetec.babybus.match.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.LanguageUtil;
import com.ralbetec.babybus.match.CommonData;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.business.WelcomeLayerBo;
import com.ralbetec.babybus.match.callback.ExplainCallBack;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 *   这个类用来处理welcome中第一张图的显示
 */
public class Welcome_1 extends SYSprite implements Const{
	/**
	 * Created by addContinueButton only when CommonData.mode is 0 or 1; for any other mode it
	 * stays null.
	 */
	public SYButton Continue;
	/**
	 * Offset from the sprite's position to the touch-down point, set only when the touch hits this
	 * sprite.
	 */
	float disX=0,disY=0;
	/**
	 * GL coordinates of the latest touch-down, used as the origin of the 10-unit tap tolerance.
	 */
	float startX=0,startY=0;
	/**
	 * True after a touch-down on the sprite, and cleared once the finger moves more than 10 units
	 * on either axis.
	 */
	boolean clicked=false;
	WelcomeLayerBo bo;
	/**
	 * Kept as a field so start(float) can disable the button it was tapped from.
	 */
	SYButton start;
	public int mode;
	/**
	 * Both choice sprites receive this panel as their parent and are set only for mode 0 or 1,
	 * like Continue.
	 */
	public Welcome_Dekaron dekaron;
	public Welcome_Split split;
	/**
	 * The size of the given texture fixes getWidth() and getHeight(), which every child position
	 * below is measured from, so super must run before any add method.
	 */
	public Welcome_1(WelcomeLayerBo bo,Texture2D texture,float x,float y) {
		super(texture,x,y);
		this.bo=bo;
		addtitle();
		addStartButton();
		addExplainButton();
		addContinueButton();
		addChoiceButton();
	}
	/**
	 *  添加背景上的标题图片
	 */
	public void addtitle(){
		// Traditional Chinese is tested inside the Chinese branch, so it wins over simplified; any
		// non-Chinese, non-Japanese language falls back to the English atlas.
		if(LanguageUtil.isChinese())
		{
			if(LanguageUtil.isChinese_FAN())
			{
				// Each title sits 240 units left of the right edge and 330 below the top; with a
				// width of 800 that puts it at x = 560.
				SYSprite title=new SYSprite(Textures.welcome_fan,WYRect.make(1, 99, 424, 102),getWidth()-240,getHeight()-330);
				addChild(title);
					
			}else
			{
				SYSprite title=new SYSprite(Textures.welcome,WYRect.make(0, 51, 419,98),getWidth()-240,getHeight()-330);
				addChild(title);
			}
		}else
		{
			if(LanguageUtil.isJapanese())
			{
				SYSprite title=new SYSprite(Textures.welcome_ja,WYRect.make(0, 159, 358, 104),getWidth()-240,getHeight()-330);
				addChild(title);
			}else
			{
				SYSprite title=new SYSprite(Textures.welcome_en,WYRect.make(0, 50,332, 103),getWidth()-240,getHeight()-330);
				addChild(title);
			}
		}
		
	}
	/**
	 *  添加开始游戏按钮
	 */
	public void addStartButton(){
		if(LanguageUtil.isChinese())
	    {
			if(LanguageUtil.isChinese_FAN())
			{
				// The traditional set reuses one atlas region for both button states, so pressing
				// it shows no change; the other languages give two regions.
				start=SYButton.make(Textures.welcome_fan, WYRect.make(363, 1, 59, 31), Textures.welcome_fan, WYRect.make(363,1, 59, 31), new TargetSelector(this, "start(float)", new Object[]{0.0f}));
				start.setPosition(getWidth()-130, getHeight()-520);
				addChild(start);
				
			}else
			{
				start=SYButton.make(Textures.welcome, WYRect.make(419,51, 72, 43), Textures.welcome,WYRect.make(0, 0,61,31), new TargetSelector(this, "start(float)", new Object[]{0.0f}));
				start.setPosition(getWidth()-130, getHeight()-520);
				addChild(start);
			}
	    }else
	    {
	    	if(LanguageUtil.isJapanese())
	    	{
	    		start=SYButton.make(Textures.welcome_ja, WYRect.make(0,51, 165, 57), Textures.welcome_ja, WYRect.make(165,51,  165,57), new TargetSelector(this, "start(float)", new Object[]{0.0f}));
				start.setPosition(getWidth()-130, getHeight()-520);
				addChild(start);
	    	}else
	    	{
	    		start=SYButton.make(Textures.welcome_en,WYRect.make(332, 50, 85, 31),Textures.welcome_en, WYRect.make(417,50, 85, 31), new TargetSelector(this, "start(float)", new Object[]{0.0f}));
				start.setPosition(getWidth()-130, getHeight()-520);
				addChild(start);
	    	}
	    }
		
	}
	/**
	 *  点击开始游戏的回调函数，实现开始游戏按钮
	 */
	public void start(float t){
		AudioManager.playEffect(R.raw.hit);
		AudioManager.playEffect(R.raw.upward);
		// Blocks repeated taps from starting a second slide while this one runs.
		start.setTouchEnabled(false);
		// A 0.1 s dip from y 600 to 550, then a 1 s rise from 550 to 1100, which carries the panel
		// above the screen.
		MoveTo moveTo1=MoveTo.make(0.1f,400,600,400,550).autoRelease();
		MoveTo moveTo2=MoveTo.make(1f,400,550,400,1100).autoRelease();
		IntervalAction sequence=Sequence.make(moveTo1,moveTo2).autoRelease();
		this.runAction(sequence);
		// The callback goes on the second move, so the WelcomeLayerBo is told (with code 3, where
		// explain uses 1) only after the panel has finished leaving.
		moveTo2.setCallback(new ExplainCallBack(bo,3));
	}
	
	/**
	 *  添加游戏说明按钮
	 */
	public void addExplainButton(){
		if(LanguageUtil.isChinese())
		{
			if(LanguageUtil.isChinese_FAN())
			{
				SYButton explain=SYButton.make(Textures.welcome_fan, WYRect.make(1,202,113, 31), Textures.welcome_fan,WYRect.make(1,202, 113, 31), new TargetSelector(this, "explain(float)", new Object[]{0.0f}));
				explain.setPosition(getWidth()-135, getHeight()-585);
				addChild(explain);	
			}else
			{
				SYButton explain=SYButton.make(Textures.welcome, WYRect.make(298,149, 117, 38), Textures.welcome,WYRect.make(0,200, 111, 35), new TargetSelector(this, "explain(float)", new Object[]{0.0f}));
				explain.setPosition(getWidth()-135, getHeight()-585);
				addChild(explain);
			}
		}else
		{
			if(LanguageUtil.isJapanese())
			{
				SYButton explain=SYButton.make(Textures.welcome_ja, WYRect.make(0, 263,165, 57), Textures.welcome_ja,WYRect.make(165,263, 165, 57), new TargetSelector(this, "explain(float)", new Object[]{0.0f}));
				explain.setPosition(getWidth()-135, getHeight()-585);
				addChild(explain);
			}else
			{
				SYButton explain=SYButton.make(Textures.welcome_en, WYRect.make(328,201,144,26),Textures.welcome_en, WYRect.make(0,201, 144, 26), new TargetSelector(this, "explain(float)", new Object[]{0.0f}));
				explain.setPosition(getWidth()-135, getHeight()-585);
				addChild(explain);
			}
		}
			
		}
	/**
	 *  点击游戏说明的回调函数，实现游戏说明按钮
	 */
	public void explain(float t){
		AudioManager.playEffect(R.raw.hit);
		AudioManager.playEffect(R.raw.upward);
		// Halts whatever actions are still running on this panel before the exit slide starts;
		// unlike start, the button stays touchable.
		pauseAllActions();
		MoveTo moveTo1=MoveTo.make(0.1f,400,600,400,550).autoRelease();
		MoveTo moveTo2=MoveTo.make(1f,400,550,400,1100).autoRelease();
		IntervalAction sequence=Sequence.make(moveTo1,moveTo2).autoRelease();
		this.runAction(sequence);
		moveTo2.setCallback(new ExplainCallBack(bo,1));
	   }
	/**
	 *  添加模式选择按钮
	 */
	public void addChoiceButton(){
		// Mode 0 and mode 1 pick different atlas regions for the same two sprites, always at the
		// same places: the right one 130 units from the right edge, the left one 350, both 430
		// below the top.
		if(CommonData.mode==0)
		{
			if(LanguageUtil.isChinese())
			{
				if(LanguageUtil.isChinese_FAN())
				{
					dekaron =new Welcome_Dekaron(this,Textures.welcome_fan,WYRect.make(1,49, 149, 49),getWidth()-130,getHeight()-430);
					addChild( dekaron);
					split=new Welcome_Split(this,Textures.welcome_fan,WYRect.make(193, 1, 169, 47),getWidth()-350,getHeight()-430);
					addChild(split);
				}else
				{
					dekaron =new Welcome_Dekaron(this,Textures.welcome,WYRect.make(149, 149, 149, 51),getWidth()-130,getHeight()-430);
					addChild( dekaron);
					split=new Welcome_Split(this,Textures.welcome,WYRect.make(252, 0, 191, 51),getWidth()-350,getHeight()-430);
					addChild(split);
				}
			}else
			{
				if(LanguageUtil.isJapanese())
				{
					dekaron =new Welcome_Dekaron(this,Textures.welcome_ja,WYRect.make(0, 108, 181, 51),getWidth()-130,getHeight()-430);
					addChild( dekaron);
					split=new Welcome_Split(this,Textures.welcome_ja,WYRect.make(0, 0, 181, 51),getWidth()-350,getHeight()-430);
					addChild(split);
					
				}else
				{
					dekaron =new Welcome_Dekaron(this,Textures.welcome_en,WYRect.make(185,153, 185, 48),getWidth()-130,getHeight()-430);
					addChild( dekaron);
					split=new Welcome_Split(this,Textures.welcome_en,WYRect.make(0, 0, 170, 50),getWidth()-350,getHeight()-430);
					addChild(split);
				}
			}
		}else
			if(CommonData.mode==1)
			{
				if(LanguageUtil.isChinese())
				{
					if(LanguageUtil.isChinese_FAN())
					{
						dekaron =new Welcome_Dekaron(this,Textures.welcome_fan,WYRect.make(151, 49, 127, 49),getWidth()-130,getHeight()-430);
						addChild( dekaron);
						split=new Welcome_Split(this,Textures.welcome_fan,WYRect.make(1, 1, 191, 47),getWidth()-350,getHeight()-430);
						addChild(split);
						
					}else
					{
						dekaron =new Welcome_Dekaron(this,Textures.welcome,WYRect.make(0, 149, 149, 51),getWidth()-130,getHeight()-430);
						addChild( dekaron);
						split=new Welcome_Split(this,Textures.welcome,WYRect.make(61, 0, 191, 51),getWidth()-350,getHeight()-430);
						addChild(split);
					}
					
				}else
				{
					if(LanguageUtil.isJapanese())
					{
						dekaron =new Welcome_Dekaron(this,Textures.welcome_ja,WYRect.make(330, 51, 181, 51),getWidth()-130,getHeight()-430);
						addChild( dekaron);
						split=new Welcome_Split(this,Textures.welcome_ja,WYRect.make(181, 0, 181, 51),getWidth()-350,getHeight()-430);
						addChild(split);
					}else
					{
						dekaron =new Welcome_Dekaron(this,Textures.welcome_en,WYRect.make(0,153, 185, 48),getWidth()-130,getHeight()-430);
						addChild( dekaron);
						split=new Welcome_Split(this,Textures.welcome_en,WYRect.make(170, 0, 170, 50),getWidth()-350,getHeight()-430);
						addChild(split);
					}
				}
			}
			
		}
	/**
	 *  添加继续游戏按钮
	 */
	public void addContinueButton(){
		// In mode 0 the button appears only when CommonData.last is true; in mode 1 it is always
		// created but hidden.
		if(CommonData.mode==0)
		{
			if(LanguageUtil.isChinese())
			{
				if(LanguageUtil.isChinese_FAN())
				{
					// As in the title, traditional Chinese uses the same region for the normal and
					// pressed states.
					Continue=SYButton.make(Textures.welcome_fan, WYRect.make(115,202,52, 26), Textures.welcome_fan,WYRect.make(115,202, 52, 26), new TargetSelector(this, "Continue(float)", new Object[]{0.0f}));
					Continue.setPosition(getWidth()-150,getHeight()-645);
					addChild(Continue);
					if(!CommonData.last)
					{
						Continue.setVisible(false);
					}
				}else
				{
					Continue=SYButton.make(Textures.welcome, WYRect.make(111,200,54, 29), Textures.welcome,WYRect.make(165,200, 48, 24), new TargetSelector(this, "Continue(float)", new Object[]{0.0f}));
					Continue.setPosition(getWidth()-150,getHeight()-645);
					addChild(Continue);
					if(!CommonData.last)
					{
						Continue.setVisible(false);
					}
				}
				
			}else
			{
				if(LanguageUtil.isJapanese())
				{
					Continue=SYButton.make(Textures.welcome_ja, WYRect.make(330,263,165, 57), Textures.welcome_ja,WYRect.make(0,320, 165, 57), new TargetSelector(this, "Continue(float)", new Object[]{0.0f}));
					Continue.setPosition(getWidth()-150,getHeight()-645);
					addChild(Continue);
					if(!CommonData.last)
					{
						Continue.setVisible(false);
					}
				}else
				{
					Continue=SYButton.make(Textures.welcome_en, WYRect.make(144,201, 92, 28), Textures.welcome_en, WYRect.make(236, 201, 92, 28), new TargetSelector(this, "Continue(float)", new Object[]{0.0f}));
					Continue.setPosition(getWidth()-150,getHeight()-645);
					addChild(Continue);
					if(!CommonData.last)
					{
						Continue.setVisible(false);
					}
					
				}
			}
		}else
			if(CommonData.mode==1)
			{
				if(LanguageUtil.isChinese())
				{
					if(LanguageUtil.isChinese_FAN())
					{
						Continue=SYButton.make(Textures.welcome_fan, WYRect.make(115,202,52, 26), Textures.welcome_fan,WYRect.make(115,202, 52, 26), new TargetSelector(this, "Continue(float)", new Object[]{0.0f}));
						Continue.setPosition(getWidth()-150,getHeight()-645);
						addChild(Continue);
						// Hidden unconditionally here, whatever CommonData.last holds.
						Continue.setVisible(false);
						
					}else
					{
						Continue=SYButton.make(Textures.welcome, WYRect.make(111,200,54, 29), Textures.welcome,WYRect.make(165,200, 48, 24), new TargetSelector(this, "Continue(float)", new Object[]{0.0f}));
						Continue.setPosition(getWidth()-150,getHeight()-645);
						addChild(Continue);
						Continue.setVisible(false);
					}
					
				}else
				{
					if(LanguageUtil.isJapanese())
					{
						Continue=SYButton.make(Textures.welcome_ja, WYRect.make(330,263,165, 57), Textures.welcome_ja,WYRect.make(0,320, 165, 57), new TargetSelector(this, "Continue(float)", new Object[]{0.0f}));
						Continue.setPosition(getWidth()-150,getHeight()-645);
						addChild(Continue);
						Continue.setVisible(false);
					
					}else
					{
						Continue=SYButton.make(Textures.welcome_en, WYRect.make(144,201, 92, 28), Textures.welcome_en, WYRect.make(236, 201, 92, 28), new TargetSelector(this, "Continue(float)", new Object[]{0.0f}));
						Continue.setPosition(getWidth()-150,getHeight()-645);
						addChild(Continue);
						Continue.setVisible(false);
						
					}
				}
			}
		
		
		
		
	}
	/**
	 *  点击继续游戏的回调函数，实现继续游戏按钮
	 */
	public void Continue(float t){
		AudioManager.playEffect(R.raw.hit);
		AudioManager.playEffect(R.raw.upward);
		// The welcome atlases are released and the first game layer's textures loaded before the
		// MainLayer is built, since that layer's sprites read from Textures.
		Textures.unload();
		Textures.loadLayer1();
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.mainbg);
		Scene scene=Scene.make();
		// The level and score come from the welcome layer held by bo, not from CommonData.
		MainLayer mainlayer=new MainLayer(0,bo.welcomeLayer.last_level,bo.welcomeLayer.last_score);
		scene.addChild(mainlayer);
		// One-second fade through white into the new scene.
		Director.getInstance().replaceScene(ColorFadeTransition.make(1.0f,scene,new WYColor3B(255,255,255)));
	}
	@Override
	public boolean wyTouchesBegan(MotionEvent event){
		// Android reports screen coordinates with y down; converting to GL space makes them
		// comparable with getPositionX/Y.
		WYPoint gpoint=Director.getInstance().convertToGL(event.getX(),event.getY());
		startX=gpoint.x;
		startY=gpoint.y;
	    // Touches outside the sprite still reset startX/startY, so the tap tolerance always
	    // measures from the latest touch-down.
	    if(hitTest(gpoint.x,gpoint.y)){
		 clicked=true;
		 disX=gpoint.x-getPositionX();
		 disY=gpoint.y-getPositionY();
	    }
	    return true;
	}
	@Override
	public boolean wyTouchesMoved(MotionEvent event){
	   	WYPoint gpoint=Director.getInstance().convertToGL(event.getX(),event.getY());
	 	// The test is per axis, not a distance: from (100,100) to (105,112) the y change of 12
	 	// exceeds 10, so clicked becomes false even though x moved only 5.
	 	if(Math.abs(gpoint.x-startX)>10||Math.abs(gpoint.y-startY)>10){
	 		clicked=false;
	 	}
	    return true;
	}
	@Override
	public boolean wyTouchesEnded(MotionEvent event){
	  // Returns true without reading clicked, so every touch sequence is consumed here.
	  return true;
	}

}
