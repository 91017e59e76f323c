/*
 * Runs the round timer for a MainLayer. addtime draws the time bar and schedules tarTime, which
 * calls time once per second. Each tick counts down, plays or stops the low-time warning and
 * redraws the bar. When the time reaches zero, it picks a win or a fail for the current mode.
 * plusTime adds bonus seconds. pause and ShowPauseButtonLayerBo.GoOn stop and restart the same
 * tarTime selector. addtime must run before time, plusTime or showTime, because those use timeBar.
 */
package com.ralbetec.babybus.match.business;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.sprite.SoundBtn;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.layer.FailLayer;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.ralbetec.babybus.match.layer.ShowPauseButtonLayer;
import com.ralbetec.babybus.match.layer.VictoryLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class TimeBo extends SYBo implements Const{

	/**
	 * The game layer this timer drives; it supplies mode, scoreBo, matchBo and the win flag.
	 */
	MainLayer layer;
	int MAXTIME;  //最大的时间.	
	int PERTIME;  //小格子的宽度;
	int time;  //剩余的时间
	int playTime; //一共玩的时间
	/**
	 * This single selector object is passed to schedule and unschedule everywhere, so it is built
	 * once, in the constructor.
	 */
	TargetSelector tarTime;
	SYSprite timeBar; //时间条
	int plusTime; //加了多少时间
	/**
	 * True while the low-time warning sound is playing.
	 */
	public boolean isPlayTimeOut;
	
	public TimeBo(MainLayer layer){
		this.layer = layer;
		// Both modes fill the same 720-pixel bar: 240 s × 3 px and 120 s × 6 px. Any other mode
		// leaves MAXTIME and PERTIME at 0.
		if(layer.mode == 0){
			MAXTIME = 240;
			PERTIME = 3;
		}else if(layer.mode == 1){
			MAXTIME = 120;
			PERTIME = 6;
		}
		time = MAXTIME;
		plusTime = 0;
		tarTime = new TargetSelector(this, "time(float)",new Object[]{0.0f});
	}
	public void addtime(){
		
		// The border uses the top 19-pixel strip of the texture and the bar uses the strip below
		// it. With anchorX 0, the bar keeps its left end at x 60 when it is cut shorter.
		SYSprite timeBorder = new SYSprite(Textures.s1_time,WYRect.make(0,0,722,19),60,405);
		timeBorder.setAnchorX(0);
		layer.addChild(timeBorder);
		
		timeBar = new SYSprite(Textures.s1_time,WYRect.make(0,19,722,19),60,405);
		timeBar.setAnchorX(0);
		layer.addChild(timeBar);
		
		
		layer.schedule(tarTime, 1.0f);
		

	}
	public void time(float t){
		time--;
		// The warning starts once, on the tick where time drops below 8 (at 7). It stops on a
		// later tick if bonus time has lifted time back to 8 or more; for example, 5 plus 10 gives
		// 15, and the next tick, at 14, stops it.
		if(time < 8 && !isPlayTimeOut){
			AudioManager.playEffect(R.raw.time);
			isPlayTimeOut = true;
		}
		if(isPlayTimeOut && time >= 8) {
			isPlayTimeOut = false;
			AudioManager.stopEffect(R.raw.time);
		}
		
		showTime(time);
		// Played time counts bonus seconds too. For example, MAXTIME 240, time 200 and plusTime 10
		// give 50.
		playTime = MAXTIME -time +plusTime;
		if(time == 0){
			if(layer.mode == 1){  //生存模式
				// In survival mode, the round is won only with a nonzero score of at least
				// maxScore that also differs from pre_maxScore; any other result goes to the fail
				// scene.
				if(layer.scoreBo.curScore >= layer.scoreBo.maxScore && layer.scoreBo.curScore != 0 && layer.scoreBo.curScore != layer.scoreBo.pre_maxScore){
					layer.matchBo.win();
				}
				else{
					Textures.unload();
					Textures.loadFailLayer();
					layer.unschedule(tarTime);
					Scene scene=Scene.make();
					// Mode 1 passes maxScore and level 0 to FailLayer, while mode 0 passes
					// startScore and the actual level.
					scene.addChild(new FailLayer(layer.mode,layer.scoreBo.curScore,layer.scoreBo.maxScore,0));
					Director.getInstance().replaceScene(ColorFadeTransition.make(1.0f, scene,new WYColor3B(255,255,255)));
				}
			}
			else if(layer.mode == 0){
				if(layer.scoreBo.curScore >= layer.scoreBo.targetScore){
					layer.matchBo.win();
				} else {
					Textures.unload();
					Textures.loadFailLayer();
					layer.unschedule(tarTime);
					layer.matchBo.unscheduleTarTip();
					Scene scene=Scene.make();
					scene.addChild(new FailLayer(layer.mode,layer.scoreBo.curScore,layer.startScore,layer.level));
					Director.getInstance().replaceScene(ColorFadeTransition.make(1.0f, scene,new WYColor3B(255,255,255)));
				}
			}
		}

	}
	//增加时间
	public void plusTime(){
		// Unscheduling and rescheduling restarts the one-second interval. Both steps are skipped
		// once the layer has won, so the timer is not restarted then.
		if(!layer.win) layer.unschedule(tarTime);
		plusTime += 10;
		// Bonus time is capped at MAXTIME. For example, with MAXTIME 120 and time 115, 125 is over
		// the cap, so plusTime gains only 5 and time becomes 120.
		if(time + 10 > MAXTIME) {
			plusTime -= time + 10 - MAXTIME;
			time = MAXTIME;
		}
		else time += 10;
		showTime(time);
		if(!layer.win) layer.schedule(tarTime, 1.0f);
		
	}
	public void showTime(int time){
		// The bar's width in pixels is PERTIME × time; for example, 30 s left in mode 1 gives 180
		// px.
		timeBar.setTextureRect(WYRect.make(0, 19, PERTIME*time, 19));
	}
	public SoundBtn music;
	public SYButton pause;
	public void addButton()
	{
		
		// The music button starts hidden and is kept hidden by both pause and GoOn.
		music=SoundBtn.make(Textures.sound_pause,WYRect.make(220,0,52,46),WYRect.make(168,0,52,46),680,450);
		
		music.setVisible(false);
		layer.addChild(music);
		pause=SYButton.make(Textures.pause,new TargetSelector(this, "pause(float)",new Object[]{0.0f}),730,447);
		pause.setScale(0.85f);	
		layer.addChild(pause);
		
	}
	//暂停游戏
	public void pause(float t)
	{
		// Stops both the countdown and the tip schedule before the overlay appears, and disables
		// touches on the game layer. ShowPauseButtonLayerBo.GoOn undoes each of these steps.
		layer.unschedule(tarTime);
	    layer.matchBo.unscheduleTarTip();
	   AudioManager.playEffect(R.raw.pause);		
	    music.setVisible(false);
		pause.setVisible(false);		
		AudioManager.stopBackgroundMusic();	
		layer.setAllTouchEnabled(false);
		ShowPauseButtonLayer pauselayer=new ShowPauseButtonLayer(layer);
		layer.addChild(pauselayer);
		
	}
	public void go2winMode2(float t) {
		// Stops the layer's tarFire schedule before swapping in the victory textures. It then
		// passes maxScore and level 0 to VictoryLayer, the same values the mode 1 fail path passes
		// to FailLayer.
		layer.unschedule(layer.tarFire);
		Textures.unload();
		Textures.loadVictoryLayer();
		Scene scene=Scene.make();
		scene.addChild(new VictoryLayer(layer.mode,layer.scoreBo.curScore,layer.scoreBo.maxScore,0)); //胜利模式
		Director.getInstance().replaceScene(ColorFadeTransition.make(1.0f, scene,new WYColor3B(255,255,255)));
	}

}
