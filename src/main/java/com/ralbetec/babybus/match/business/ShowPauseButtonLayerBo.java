/*
 * Builds the pause overlay shown on top of a running MainLayer and handles its three buttons.
 * addBG, addButton and addPausePanda fill the overlay with a background, the buttons and a looping
 * panda animation. GoOn resumes the round by undoing what TimeBo.pause did. Back leaves for the
 * welcome screen, and Refresh restarts the same round. The buttons reach these handlers through
 * TargetSelector strings such as "GoOn(float)", so renaming a handler means changing its string
 * too.
 */
package com.ralbetec.babybus.match.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.ralbetec.babybus.match.layer.ShowPauseButtonLayer;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class ShowPauseButtonLayerBo extends SYBo{
	
	/**
	 * The overlay these nodes are added to; its layer field gives the running MainLayer, whose
	 * timer, tips, touch state and settings the handlers read.
	 */
	ShowPauseButtonLayer showpausebuttonlayer;
	
	public ShowPauseButtonLayerBo(ShowPauseButtonLayer showpausebuttonlayer)
	{
		this.showpausebuttonlayer=showpausebuttonlayer;
			
	}
	
	
	public void addBG()
	{
		// Crops a 367x412 region starting at y 52 from the sound_pause texture, stretches it to
		// 1.2 times its width and centres it at (400,240).
		SYSprite bg=new SYSprite(Textures.sound_pause,WYRect.make(0,52,367,412));
		bg.setScaleX(1.2f);
		bg.setPosition(400,240);
		showpausebuttonlayer.addChild(bg);
		
	}
	
	
	
	public void addButton()
	{
		// The handler is looked up by its name and signature string, and it receives the single
		// argument 0.0f. The three buttons sit on y 100 at x 290, 400 and 510.
		SYButton GoOn=SYButton.make(Textures.go_on,new TargetSelector(this, "GoOn(float)",new Object[]{0.0f}),510,100);
		GoOn.setTouchPriority(10000);
		showpausebuttonlayer.addChild(GoOn);
		 
		SYButton Back=SYButton.make(Textures.home,new TargetSelector(this, "Back(float)",new Object[]{0.0f}),290,100);
		Back.setTouchPriority(10000);
		showpausebuttonlayer.addChild(Back);
		
		SYButton refresh=SYButton.make(Textures.new_refresh,new TargetSelector(this, "Refresh(float)",new Object[]{0.0f}),400,100);
		refresh.setTouchPriority(10000);
		showpausebuttonlayer.addChild(refresh);
	}
	
	/**
	 * Reverses each step of TimeBo.pause. It restarts the one-second countdown with the same
	 * tarTime selector, restarts the tips, shows the pause button again and re-enables touches on
	 * the game layer.
	 */
	public void GoOn(float t)
	{  
		AudioManager.playEffect(R.raw.touch);
		showpausebuttonlayer.layer.schedule(showpausebuttonlayer.layer.timeBo.tarTime,1.0f);
		showpausebuttonlayer.layer.matchBo.showTip();
		showpausebuttonlayer.layer.timeBo.music.setVisible(false);
		showpausebuttonlayer.layer.timeBo.pause.setVisible(true);
		showpausebuttonlayer.layer.setAllTouchEnabled(true);
		// Removes the overlay and cleans it up once the game layer has been restored, so its
		// buttons stop taking touches.
		showpausebuttonlayer.getParent().removeChild(showpausebuttonlayer, true);
		
		// The main music is stopped and then started again, so after a pause it plays from its
		// beginning.
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.mainbg);
	}
	
	public void Back(float t)
	{
		AudioManager.playEffect(R.raw.touch);
		// The loaded textures are unloaded before the welcome ones are loaded. The new scene then
		// fades in through white over one second.
		Textures.unload();
		
		Textures.loadWelcome();
		AudioManager.stopBackgroundMusic();
		 AudioManager.playBackgroundMusic(R.raw.welcomebg);
		Scene scene=Scene.make();
		scene.addChild(new WelcomeLayer());
		Director.getInstance().replaceScene(ColorFadeTransition.make(1.0f, scene,new WYColor3B(255,255,255)));
		
	}
	
	public void Refresh(float t)
	{
		AudioManager.playEffect(R.raw.touch);
		
		Scene scene=Scene.make();
		// The new MainLayer gets the old mode, level and startScore, so the round restarts from
		// the score it began with and the current score is dropped. Unlike Back, no textures are
		// unloaded or loaded here.
		scene.addChild(new MainLayer(showpausebuttonlayer.layer.mode,showpausebuttonlayer.layer.level,showpausebuttonlayer.layer.startScore));
		Director.getInstance().replaceScene(ColorFadeTransition.make(1.0f, scene,new WYColor3B(255,255,255)));
		
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.mainbg);
	}
	public void addPausePanda()
	{
		// getWYRects takes the frame rectangles for the 12 named frames from the plist, in the
		// order given, so panda[0] is the first frame shown.
		panda=this.getWYRects(pandaplist, Textures.pause_panda, new String[]{
				"\u6682\u505c00010001.png","\u6682\u505c00010002.png","\u6682\u505c00010003.png","\u6682\u505c00010004.png","\u6682\u505c00010005.png",
				"\u6682\u505c00010006.png","\u6682\u505c00010007.png","\u6682\u505c00010008.png","\u6682\u505c00010009.png","\u6682\u505c00010010.png",
				"\u6682\u505c00010011.png","\u6682\u505c00010012.png"
		});
		SYSprite panda1=new SYSprite(Textures.pause_panda,panda[0],390,280);
		panda1.setScale(1.1f, 1.1f);
		showpausebuttonlayer.addChild(panda1);
		// Each frame is shown for 0.15 s and the animation loops, so one cycle of 12 frames lasts
		// 1.8 s.
		panda1.playAnimate(0.15f, panda, true);
	}
	final String pandaplist="img/s1/pause_panda.plist";
	/**
	 * Frame rectangles, filled only by addPausePanda.
	 */
	WYRect panda[];

}
