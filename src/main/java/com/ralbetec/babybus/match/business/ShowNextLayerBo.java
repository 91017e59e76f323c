/*
 * Drives the between-levels screen: a language-specific background, three buttons, and atlas
 * labels for current score, time, max score and level. The caller sets curScore, level, time and
 * maxScore before calling addScore or setContinueInfo, because both read these fields at call
 * time. Each button calls a method by name through a TargetSelector. Next starts level+1, Refresh
 * replays the same level and Back returns to the welcome scene. setContinueInfo stores the next
 * level and score in shared preferences for a later resume.
 */
package com.ralbetec.babybus.match.business;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.LanguageUtil;
import com.ralbetec.babybus.match.CommonData;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.ralbetec.babybus.match.layer.ShowNextLayer;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class ShowNextLayerBo extends SYBo {

	public AtlasLabel timeLabel;
	public AtlasLabel maxScoreLabel;
	public AtlasLabel curScoreLabel;
	public AtlasLabel levelLabel;
	/**
	 * These values are copied into labels only when addScore runs, so later changes do not redraw
	 * them.
	 */
	public int curScore = 0;
	public int level = 0;
	public int time = 0;
	public int maxScore = 0;

	ShowNextLayer showNextLayer;
	public ShowNextLayerBo(ShowNextLayer showNextLayer) {
		this.showNextLayer = showNextLayer;
	}

	public void addBG() {
		// Every variant is centered at (400, 240) and scaled by 1.5; only simplified Chinese uses
		// the next texture's region at x 57, while traditional Chinese has its own texture.
		if (LanguageUtil.isChinese()) {
			if(LanguageUtil.isChinese_FAN()){
				SYSprite bg = new SYSprite(Textures.next_fan);
				bg.setPosition(400, 240);
				bg.setScale(1.5f);
				showNextLayer.addChild(bg);	
			}else{				
				SYSprite bg = new SYSprite(Textures.next,
						WYRect.make(57, 0, 411, 244));
				bg.setPosition(400, 240);
				bg.setScale(1.5f);
				showNextLayer.addChild(bg);
			}
		} else if (LanguageUtil.isJapanese()) {
			SYSprite bg = new SYSprite(Textures.next, WYRect.make(0, 244, 411,
					244));
			bg.setPosition(400, 240);
			bg.setScale(1.5f);
			showNextLayer.addChild(bg);
		} else {
			SYSprite bg = new SYSprite(Textures.next, WYRect.make(0, 488, 411,
					244));
			bg.setPosition(400, 240);
			bg.setScale(1.5f);
			showNextLayer.addChild(bg);
		}
	}

	public void addButton() {

		// Buttons find their handlers by the strings "next(float)", "Back(float)" and
		// "Refresh(float)" and pass 0f, so renaming these methods or changing their float
		// parameter breaks the buttons.
		SYButton sybutton = SYButton.make(Textures.new_next, new TargetSelector(
				this, "next(float)", new Object[] { 0f }), 445, 110);
		sybutton.setTouchPriority(10000);
		showNextLayer.addChild(sybutton);

		SYButton Back = SYButton.make(Textures.home, new TargetSelector(
				this, "Back(float)", new Object[] { 0f }), 220, 110);
		Back.setTouchPriority(10000);
		showNextLayer.addChild(Back);

		SYButton Refresh = SYButton.make(Textures.new_refresh, new TargetSelector(
				this, "Refresh(float)", new Object[] { 0f }), 335, 110);
		Refresh.setTouchPriority(10000);
		showNextLayer.addChild(Refresh);
	}

	public void next(float t) {
		Scene scene = Scene.make();
		// Starts mode 0 on the following level and carries maxScore forward as the new start
		// score.
		scene.addChild(new MainLayer(0, level + 1, maxScore));
		Director.getInstance().replaceScene(
				ColorFadeTransition.make(1.0f, scene, new WYColor3B(255, 255,
						255)));
	}

	public void Back(float t) {
		// Sets CommonData.last, swaps the texture set and the background music to the welcome ones
		// before building the welcome scene.
		CommonData.last = true;
		Textures.unload();
		Textures.loadWelcome();
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.welcomebg);

		Scene scene = Scene.make();
		scene.addChild(new WelcomeLayer());
		Director.getInstance().replaceScene(
				ColorFadeTransition.make(1.0f, scene, new WYColor3B(255, 255,
						255)));
	}

	public void Refresh(float t) {
		Scene scene = Scene.make();
		// Replays the same level starting from maxScore minus curScore; with 300 and 120 the new
		// start is 180.
		scene.addChild(new MainLayer(0, level, maxScore - curScore));
		Director.getInstance().replaceScene(
                ColorFadeTransition.make(1.0f, scene, new WYColor3B(255, 255,
                        255)));
	}

	public void addSeconds() {
		// A 27x28 piece of the next texture at (410, 240), on the same row as timeLabel.
		SYSprite bg = new SYSprite(Textures.next,
				WYRect.make(411, 488, 27, 28));
		bg.setPosition(410, 240);
		showNextLayer.addChild(bg);
	}

	public void addScore() {

		CharMap cm = CharMap.make();
		cm.autoRelease();
		// Same 20x19 digit grid as the game screen's score atlas.
		cm.mapChar(WYRect.make(0, 0, 20, 19), '0');
		cm.mapChar(WYRect.make(20, 0, 20, 19), '1');
		cm.mapChar(WYRect.make(40, 0, 20, 19), '2');
		cm.mapChar(WYRect.make(0, 19, 20, 19), '3');
		cm.mapChar(WYRect.make(20, 19, 20, 19), '4');
		cm.mapChar(WYRect.make(40, 19, 20, 19), '5');
		cm.mapChar(WYRect.make(0, 38, 20, 19), '6');
		cm.mapChar(WYRect.make(20, 38, 20, 19), '7');
		cm.mapChar(WYRect.make(40, 38, 20, 19), '8');
		cm.mapChar(WYRect.make(0, 57, 20, 19), '9');

		// Rows from top: current score at y 300, time at y 240, max score at y 180.
		maxScoreLabel = AtlasLabel.make(maxScore + "",
				Textures.score, cm).autoRelease();
		maxScoreLabel.setPosition(350, 180);
		maxScoreLabel.setScale(1.1F, 1.1F);
		showNextLayer.addChild(maxScoreLabel);

		curScoreLabel = AtlasLabel.make(curScore + "",
				Textures.score, cm).autoRelease();
		curScoreLabel.setPosition(350, 300);
		curScoreLabel.setScale(1.1F, 1.1F);
		showNextLayer.addChild(curScoreLabel);

		timeLabel = AtlasLabel
				.make(time + "", Textures.score, cm).autoRelease();
		timeLabel.setPosition(350, 240);
		timeLabel.setScale(1.1F, 1.1F);
		showNextLayer.addChild(timeLabel);

		CharMap cm3 = CharMap.make();
		cm3.autoRelease();
		// Ten 29x27 digit cells in one row of the number texture starting at x 0, larger than the
		// per-animal counters further along that row.
		cm3.mapChar(WYRect.make(0, 0, 29, 27), '0');
		cm3.mapChar(WYRect.make(29, 0, 29, 27), '1');
		cm3.mapChar(WYRect.make(58, 0, 29, 27), '2');
		cm3.mapChar(WYRect.make(87, 0, 29, 27), '3');
		cm3.mapChar(WYRect.make(116, 0, 29, 27), '4');
		cm3.mapChar(WYRect.make(145, 0, 29, 27), '5');
		cm3.mapChar(WYRect.make(174, 0, 29, 27), '6');
		cm3.mapChar(WYRect.make(203, 0, 29, 27), '7');
		cm3.mapChar(WYRect.make(232, 0, 29, 27), '8');
		cm3.mapChar(WYRect.make(261, 0, 29, 27), '9');
		levelLabel = AtlasLabel.make(level + "", Textures.number,
				cm3).autoRelease();
		levelLabel.setScale(1.1F, 1.1F);
		showNextLayer.addChild(levelLabel);

		// Only Chinese moves the level number left to x 390; Japanese and all other languages use
		// x 440.
		if (LanguageUtil.isChinese()) {
			levelLabel.setPosition(390, 370);
		} else if (LanguageUtil.isJapanese()) {
			levelLabel.setPosition(440, 370);
		} else {
			levelLabel.setPosition(440, 370);
		}
	}

	//保存继续游戏用的关卡与分数
	public void setContinueInfo() {
		SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext());
		SharedPreferences.Editor editor = sPref.edit();
		// Saves the next level capped at 10: level 3 stores 4, while level 10 stores 10 again.
		editor.putInt("LAST_LEVEL", level + 1 <= 10 ? level + 1 : level);
		editor.putInt("LAST_SCORE", maxScore);
		editor.commit();
	}
}
