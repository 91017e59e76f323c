/*
 * Builds the welcome screen on a WelcomeLayer: the swaying welcome_1 sprite, animated cattle and
 * pig, an instructions panel chosen by language, a sound toggle, and a panda followed by a ready
 * sign. Every sprite is added to the one shared layer. welcome_1 and ready stay public so the
 * callbacks can move them later. addPanda starts a hand-off: the ready sign's move ends in
 * GOCallBack, which passes through HideReadyCallBack to StartCallBack and the game scene.
 */
package com.ralbetec.babybus.match.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.sprite.SoundBtn;
import com.ralbetec.babybus.base.util.LanguageUtil;
import com.ralbetec.babybus.match.CommonData;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.callback.GOCallBack;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.ralbetec.babybus.match.sprite.Welcome_1;
import com.ralbetec.babybus.match.sprite.Welcome_3;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseBounceOut;
import com.wiyun.engine.actions.ease.EaseElasticInOut;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

public class WelcomeLayerBo extends SYBo {
	/**
	 * Layer that receives every sprite made here; GOCallBack also adds its go sprite to it.
	 */
	public WelcomeLayer welcomeLayer;
	/**
	 * Frame rectangles returned by getWYRects for each animation; index 0 is passed as the
	 * sprite's first frame.
	 */
	WYRect[] cattle;
	WYRect[] pig;
	WYRect[] panda;
	final String cattleplist = "img/welcome/Cattle_1.plist";
	final String pigplist = "img/welcome/pig.plist";
	final String pandaplist = "img/welcome/panda.plist";
	/**
	 * Public so HideReadyCallBack can move it off-screen; null until addPanda runs.
	 */
	public SYSprite ready;
	Welcome_3 welcome_3;
	/**
	 * Public so ExplainCallBack can drop it into place; addwelcome leaves it unchanged when
	 * CommonData.mode is neither 0 nor 1.
	 */
	public Welcome_1 welcome_1;
 
	public WelcomeLayerBo(WelcomeLayer welcomeLayer) {
		this.welcomeLayer = welcomeLayer;

	}

	// 主界面的添加
	public void addwelcome() {
		IntervalAction rotateby1;
		IntervalAction rotateby2;
		IntervalAction rotateby3;
		IntervalAction sequence;
		Action rotate_cattle;
		// In mode 0, CommonData.last picks the texture: welcome_1 when false, or welcome_2 with
		// its Continue child shown when true. Mode 1 always uses welcome_1.
		if (CommonData.mode == 0) {
			if (CommonData.last == false) {
				welcome_1 = new Welcome_1(this, Textures.welcome_1, 400f, 600f);
				welcome_1.setScale(0.85f, 0.85f);
				// Anchoring at the top edge makes the rotation swing the sprite from there instead
				// of turning it about its centre.
				welcome_1.setAnchorY(1f);
				// Rotates +2 degrees over 1 s, -4 over 2 s, then +2 over 1 s: a net 0 degrees per
				// 4 s cycle, so the endless repeat never drifts.
				rotateby1 = RotateBy.make(1f, 2f).autoRelease();
				rotateby2 = RotateBy.make(2f, -4f).autoRelease();
				rotateby3 = RotateBy.make(1f, 2f).autoRelease();
				sequence = Sequence.make(rotateby1, rotateby2, rotateby3)
						.autoRelease();
				rotate_cattle = RepeatForever.make(sequence).autoRelease();
				welcome_1.runAction(rotate_cattle);
				welcomeLayer.addChild(welcome_1);
			} else {
				welcome_1 = new Welcome_1(this, Textures.welcome_2, 400f, 600f);
				welcome_1.setScale(0.85f, 0.85f);
				welcome_1.setAnchorY(1f);
				rotateby1 = RotateBy.make(1f, 2f).autoRelease();
				rotateby2 = RotateBy.make(2f, -4f).autoRelease();
				rotateby3 = RotateBy.make(1f, 2f).autoRelease();
				sequence = Sequence.make(rotateby1, rotateby2, rotateby3)
						.autoRelease();
				rotate_cattle = RepeatForever.make(sequence).autoRelease();
				welcome_1.runAction(rotate_cattle);
				welcomeLayer.addChild(welcome_1);
				welcome_1.Continue.setVisible(true);

			}
		} else if (CommonData.mode == 1) {
			welcome_1 = new Welcome_1(this, Textures.welcome_1, 400f, 600f);
			welcome_1.setScale(0.85f, 0.85f);
			welcome_1.setAnchorY(1f);
			rotateby1 = RotateBy.make(1f, 2f).autoRelease();
			rotateby2 = RotateBy.make(2f, -4f).autoRelease();
			rotateby3 = RotateBy.make(1f, 2f).autoRelease();
			sequence = Sequence.make(rotateby1, rotateby2, rotateby3)
					.autoRelease();
			rotate_cattle = RepeatForever.make(sequence).autoRelease();
			welcome_1.runAction(rotate_cattle);
			welcomeLayer.addChild(welcome_1);
		}
	}
	//加载牛
	public void addcattle() {
		// Eight frames from the cattle plist, played with a 0.3 s interval and the loop flag set.
		cattle = getWYRects(cattleplist, Textures.welcome_cattle_1,
				new String[] { "封面0001.png", "封面0002.png", "封面0003.png",
						"封面0004.png", "封面0005.png", "封面0006.png",
						"封面0007.png", "封面0008.png" });
		SYSprite cattle_1 = new SYSprite(Textures.welcome_cattle_1, cattle[0],
				650f, 80f);
		cattle_1.setScale(0.8f, 0.8f);
		welcomeLayer.addChild(cattle_1);
		cattle_1.playAnimate(0.3f, cattle, true);
	}
	//添加猪
	public void addpig() {
		// Three frames, played with a 0.5 s interval and the loop flag set.
		pig = getWYRects(pigplist, Textures.welcome_pig, new String[] {
				"猪0001.png", "猪0002.png", "猪0003.png" });
		SYSprite pig_1 = new SYSprite(Textures.welcome_pig, pig[0], 250f, 80f);
		pig_1.setScale(1f, 1f);
		welcomeLayer.addChild(pig_1);
		pig_1.playAnimate(0.5f, pig, true);

	}
	//添加游戏说明
	public void addExplain() {
		// isChinese_FAN is only checked inside the Chinese branch; Japanese gets welcome_3_ja and
		// every other language welcome_3_en.
		if (LanguageUtil.isChinese()) {
			if (LanguageUtil.isChinese_FAN()) {
				welcome_3 = new Welcome_3(this, Textures.welcome_3_fan, 400f,
						800f);
				welcome_3.setScale(0.85f, 0.85f);
				welcomeLayer.addChild(welcome_3);
			} else {
				welcome_3 = new Welcome_3(this, Textures.welcome_3, 400f, 800f);
				welcome_3.setScale(0.85f, 0.85f);
				welcomeLayer.addChild(welcome_3);
			}
		} else if (LanguageUtil.isJapanese()) {
			welcome_3 = new Welcome_3(this, Textures.welcome_3_ja, 400f, 800f);
			welcome_3.setScale(0.85f, 0.85f);
			welcomeLayer.addChild(welcome_3);
		} else {
			welcome_3 = new Welcome_3(this, Textures.welcome_3_en, 400f, 800f);
			welcome_3.setScale(0.85f, 0.85f);
			welcomeLayer.addChild(welcome_3);
		}

		// Whatever texture was chosen, the panel moves from y 800 above the screen down to y 320
		// in 1 s with an elastic ease.
		MoveTo movto = MoveTo.make(1f, 400, 800f, 400f, 320f).autoRelease();
		EaseElasticInOut eled = EaseElasticInOut.make(movto).autoRelease();

		welcome_3.runAction(eled);

	}
	//添加声音按钮
	public void addSoundButton() {
		 SoundBtn music=SoundBtn.make(Textures.soundOn,Textures.soundOff, 730, 430);
		 welcomeLayer.addChild(music);
	}
	//添加熊猫
	public void addPanda() {

		// Both sounds start together as the panda appears.
		AudioManager.playEffect(R.raw.panda);
		AudioManager.playEffect(R.raw.ready);
		panda = getWYRects(
				pandaplist,
				Textures.welcome_panda,
				new String[] { "熊猫飞过去0001.png", "熊猫飞过去0002.png",
						"熊猫飞过去0003.png", "熊猫飞过去0004.png", "熊猫飞过去0005.png" });
		// Created at x 900, but the MoveTo below starts it from x 800 and carries it to x -400,
		// past the left edge, in 3 s.
		SYSprite panda1 = new SYSprite(Textures.welcome_panda, panda[0], 900f,
				280);
		panda1.setScale(0.75f, 0.75f);
		welcomeLayer.addChild(panda1);
		// Starts at x 1000, behind the panda, and settles at x 400 after a 3 s bounce-eased move.
		ready = new SYSprite(Textures.welcome_ready, 1000f, 280f);
		ready.setAnchorY(1);
		ready.setScale(0.75f, 0.75f);
		welcomeLayer.addChild(ready);
		panda1.playAnimate(0.5f, panda, true);
		// 移动
		MoveTo pandamovto = MoveTo.make(3f, 800f, 280f, -400f, 280f)
				.autoRelease();
		EaseBounceOut pandaani = EaseBounceOut.make(pandamovto).autoRelease();
		panda1.runAction(pandaani);

		MoveTo readymovto = MoveTo.make(3f, 1000f, 280f, 400f, 280f)
				.autoRelease();
		EaseBounceOut readyani = EaseBounceOut.make(readymovto).autoRelease();
		ready.runAction(readyani);
		// The callback sits on the inner MoveTo; when that move stops, GOCallBack starts the chain
		// that ends in StartCallBack's scene change.
		readymovto.setCallback(new GOCallBack(this));
	}
}
