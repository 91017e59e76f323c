/*
 * Builds and maintains the score display for a match level, in one of two modes taken from the
 * layer: mode 1 keeps a best score in shared preferences, and mode 0 compares the score against a
 * target and calls the match's win when it is reached. The caller runs addScore, addScoreWord and
 * addAnimalsLabel once to create the labels and sprites. After each move, per-type counts gather
 * in staticsDiff through staticsTypeNum. addStatics folds them into statics, and updateScore
 * redraws the labels and plays animal sounds. diff2Zero then clears the counts for the next move.
 */
package com.ralbetec.babybus.match.business;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.LanguageUtil;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.ralbetec.babybus.match.layer.ShowNextLayer;
import com.ralbetec.babybus.match.layer.VictoryLayer;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;

//分数控制类。1,初始化分数控件。2,维护分数
public class ScoreBo extends SYBo implements Const {
	/**
	 * Created by addScore; mode 1 shows the stored best score here, mode 0 shows targetScore
	 * instead.
	 */
	public AtlasLabel maxScoreLabel;
	public AtlasLabel curScoreLabel;
	public int curScore = 0;
	public int maxScore = 0;
	public int targetScore = 0;
	/**
	 * Best score as loaded at construction; updateScore raises maxScore on a new record but leaves
	 * this value unchanged.
	 */
	public int pre_maxScore = 0;
	/**
	 * Preference key shared by getMaxScore and the record write in updateScore.
	 */
	final String KEY = "MaxScore";
	
	MainLayer layer;
	
	//各类动物的累计数量
	public int[] statics;
	/**
	 * Counts added since the last diff2Zero, indexed like statics; updateScore plays a type's
	 * sound only while its entry here is above zero.
	 */
	public int[] staticsDiff;
	public AtlasLabel[] typeScoreLabel;
	
	/**
	 * Indexed by animal type, so entry 0 is a placeholder and types 1 to 8 map to their calls.
	 */
	int[] sounds = { 0, R.raw.rabbit, R.raw.dinosaur, R.raw.cow,//动物叫声声音
			R.raw.dog, R.raw.pig, R.raw.cat, R.raw.monkey, R.raw.tiger };
	
	/**
	 * Read from the end, so type 1 sits on the top row at y 250 and type 8 at y 40.
	 */
	float[] LEVEL_ICON_LOC_Y = { 40, 70, 100, 130, 160, 190, 220, 250 };//动物编号 y坐标
	
	/**
	 * Both count arrays hold 10 entries, so types 0 to 9 can be indexed, but only 8 type labels
	 * exist, which caps layer.max at 8.
	 */
	public ScoreBo(MainLayer layer) {
		this.layer = layer;
		maxScore = getMaxScore();
		pre_maxScore = maxScore;
		curScore = layer.startScore;
		statics = new int[10];
		staticsDiff = new int[10];
		typeScoreLabel = new AtlasLabel[8];
		
		targetScore = layer.targetScore;
	}
	
	//这里根据动物的种类数 控制创建个数  这里按照8个设计
	public void addScore() {
		// Digits sit three per row in 20x19 cells of the score texture, so '0' to '2' use the
		// first row and '9' starts the fourth at y 57.
		CharMap cm = CharMap.make();
		cm.autoRelease();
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
		
		
		// If mode is neither 0 nor 1, neither label is created and updateScore would fail on
		// curScoreLabel.
		if (layer.mode == 1) {
			//根据分数ATLAS创建分数
			maxScoreLabel = AtlasLabel.make(maxScore + "",
					Textures.score, cm).autoRelease();
			maxScoreLabel.setScale(1.1F, 1.1F);
			maxScoreLabel.setPosition(710, 340);
			layer.addChild(maxScoreLabel);
			curScoreLabel = AtlasLabel.make(curScore + "",
					Textures.score, cm).autoRelease();
			curScoreLabel.setScale(1.1F, 1.1F);
			curScoreLabel.setPosition(710, 280);
			layer.addChild(curScoreLabel);
		} else if(layer.mode == 0){
			maxScoreLabel = AtlasLabel.make(targetScore + "",
					Textures.score, cm).autoRelease();
			maxScoreLabel.setScale(1.1F, 1.1F);
			maxScoreLabel.setPosition(710, 330);
			layer.addChild(maxScoreLabel);
			curScoreLabel = AtlasLabel.make(curScore + "",
					Textures.score, cm).autoRelease();
			curScoreLabel.setScale(1.1F, 1.1F);
			curScoreLabel.setPosition(710, 280);
			layer.addChild(curScoreLabel);
		}

		//记录动物数的ATLAS
		CharMap cm1 = CharMap.make();
		cm1.autoRelease();
		// Ten 18x21 digit cells in one row of the number texture, starting at x 290.
		cm1.mapChar(WYRect.make(290, 0, 18, 21), '0');
		cm1.mapChar(WYRect.make(308, 0, 18, 21), '1');
		cm1.mapChar(WYRect.make(326, 0, 18, 21), '2');
		cm1.mapChar(WYRect.make(344, 0, 18, 21), '3');
		cm1.mapChar(WYRect.make(362, 0, 18, 21), '4');
		cm1.mapChar(WYRect.make(380, 0, 18, 21), '5');
		cm1.mapChar(WYRect.make(398, 0, 18, 21), '6');
		cm1.mapChar(WYRect.make(416, 0, 18, 21), '7');
		cm1.mapChar(WYRect.make(434, 0, 18, 21), '8');
		cm1.mapChar(WYRect.make(452, 0, 18, 21), '9');
		
		// Type i gets label i-1 at row length-i; with max 3, types 1, 2 and 3 land at y 250, 220
		// and 190.
		for (int i = 1; i < layer.max + 1; i++) {
			typeScoreLabel[i - 1] = AtlasLabel.make(statics[i]
					+ "", Textures.number, cm1).autoRelease();
			typeScoreLabel[i - 1].setPosition(757,
					LEVEL_ICON_LOC_Y[LEVEL_ICON_LOC_Y.length - i]);
			typeScoreLabel[i - 1].setScale(0.85F, 0.85F);
			layer.addChild(typeScoreLabel[i - 1]);
		}

	}

	/**
	 * Returns 0 when no best score has been stored yet.
	 */
	public int getMaxScore() {
		return PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext()).getInt(KEY, 0);
	}

	
	/*
	 * 关键函数,根据statics值更新各个label,有新增的动物种类播放叫声
	 */
	public void updateScore() {
		// 1,更新分数与最高分
		curScore = getScore();
		// Requires addScore to have run, since the labels are created there.
		curScoreLabel.setText(String.format("%d", curScore));
		if (layer.mode == 1) {
			// Each new record is written and committed at once, so the stored best stays current
			// even if the level ends early.
			if (curScore > maxScore) {//不断更新最高分
				maxScore = curScore;
				SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext());
				SharedPreferences.Editor editor = sPref.edit();
				editor.putInt(KEY, curScore);
				editor.commit();
				
				maxScoreLabel.setText(String.format("%d", maxScore));
			}
		}else if(layer.mode == 0){
			// Fires on every update while the score stays at or above the target, not just the
			// first time it is crossed.
			if(curScore >= targetScore){
				layer.matchBo.win();
			}
		}
		
		// Sounds depend on staticsDiff, so addStatics must run before this method and diff2Zero
		// only after it.
		for (int i = 1; i < layer.max + 1; i++) {
			typeScoreLabel[i - 1].setText(String.format("%d", statics[i]));
			if (staticsDiff[i] > 0) {
				AudioManager.playEffect(sounds[i]);
			}
		}
	}
	
	//添加分数标题文字
	public void addScoreWord(){
		
		// Title sprites come from s1_word sub-rectangles chosen by language, except traditional
		// Chinese, which uses the separate max and current textures in mode 1.
		if (layer.mode == 1) {
			if (LanguageUtil.isChinese()) {
				if(LanguageUtil.isChinese_FAN()){
					SYSprite maxDW = new SYSprite(Textures.max, 680, 375);
					layer.addChild(maxDW);
					
					SYSprite curDW = new SYSprite(Textures.current, 680,
							307);
					layer.addChild(curDW);
				}else{					
					SYSprite maxDW = new SYSprite(Textures.s1_word, WYRect.make(
							57, 0, 62, 25), 680, 375);
					layer.addChild(maxDW);
					
					SYSprite curDW = new SYSprite(Textures.s1_word, WYRect.make(
							184, 0, 65, 25), 680, 307);
					layer.addChild(curDW);
				}
			} else if (LanguageUtil.isJapanese()) {
				SYSprite maxDW = new SYSprite(Textures.s1_word, WYRect.make(
						159, 25, 96, 23), 700, 375);
				layer.addChild(maxDW);
				SYSprite curDW = new SYSprite(Textures.s1_word, WYRect.make(0, 0,
						57, 21), 680, 307);
				layer.addChild(curDW);
			} else {
				SYSprite maxDW = new SYSprite(Textures.s1_word, WYRect.make(
						106, 68, 134, 22), 713, 375);
				layer.addChild(maxDW);
				SYSprite curDW = new SYSprite(Textures.s1_word, WYRect.make(0,
						25, 68, 20), 680, 307);
				layer.addChild(curDW);
			}
		}else if(layer.mode == 0){
			// The top title sits above maxScoreLabel, which in this mode shows the target; both
			// Chinese variants share the same top rectangle.
			if (LanguageUtil.isChinese()) {
				if(LanguageUtil.isChinese_FAN()){
					SYSprite maxDW = new SYSprite(Textures.s1_word, WYRect.make(
							119, 0, 65, 25), 680, 365);
					layer.addChild(maxDW);
					
					SYSprite curDW = new SYSprite(Textures.current, 680,
							307);
					layer.addChild(curDW);
				}else{					
					SYSprite maxDW = new SYSprite(Textures.s1_word, WYRect.make(
							119, 0, 65, 25), 680, 365);
					layer.addChild(maxDW);
					
					SYSprite curDW = new SYSprite(Textures.s1_word, WYRect.make(
							184, 0, 65, 25), 680, 307);
					layer.addChild(curDW);
				}
			} else if (LanguageUtil.isJapanese()) {
				SYSprite maxDW = new SYSprite(Textures.s1_word, WYRect.make(
						68, 25, 91, 43), 695, 370);
				layer.addChild(maxDW);
				SYSprite curDW = new SYSprite(Textures.s1_word, WYRect.make(0, 0,
						57, 21), 680, 307);
				layer.addChild(curDW);
			} else {
				SYSprite maxDW = new SYSprite(Textures.s1_word, WYRect.make(
						0, 68, 106, 43), 697, 365);
				layer.addChild(maxDW);
				SYSprite curDW = new SYSprite(Textures.s1_word, WYRect.make(0,
						25, 68, 20), 680, 307);
				layer.addChild(curDW);
			}
		}
	}
	
	//添加动物小图片
	public void addAnimalsLabel() {

		// Animal icons are 72x36 cells, three per row, in the same type order as the counts.
		WYRect[] anims = { WYRect.make(0, 0, 72, 36),
				WYRect.make(72, 0, 72, 36), WYRect.make(144, 0, 72, 36),
				WYRect.make(0, 36, 72, 36), WYRect.make(72, 36, 72, 36),
				WYRect.make(144, 36, 72, 36), WYRect.make(0, 72, 72, 36),
				WYRect.make(72, 72, 72, 36) };
		for (int i = 0; i < layer.max; i++) {
			SYSprite sprite = new SYSprite(Textures.animals, anims[i]);
			// Icon i uses row length-i-1, the same row as count label i-1, so each icon lines up
			// left of its count at x 757.
			sprite.setPosition(685, LEVEL_ICON_LOC_Y[LEVEL_ICON_LOC_Y.length
					- i - 1]);
			sprite.setScale(0.85f, 0.85f);
			layer.addChild(sprite);
		}
	}

	public void staticsTypeNum(int type, int num) {
		// type must be 0 to 9 to fit the 10-entry arrays; num may be any amount and repeated calls
		// add up.
		staticsDiff[type] += num;
	}

	public void diff2Zero() {
		for (int i = 0; i < staticsDiff.length; i++) {
			staticsDiff[i] = 0;
		}
	}

	public void addStatics() {
		// Adds every pending count, including index 0, which neither getScore nor updateScore
		// reads.
		for (int i = 0; i < statics.length; i++) {
			statics[i] += staticsDiff[i];
		}

	}

	public int getScore() {
		// Each counted animal is worth 10 points on top of the start score; startScore 50 with 3
		// of type 1 and 2 of type 4 gives 50 + 30 + 20 = 100.
		int score = layer.startScore;
		for (int i = 1; i < statics.length; i++) {
			score += statics[i] * 10;
		}
		return score;
	}

	public void go2winMode1(float t){
		// Takes a float like a scheduled callback and stops layer.tarFire first.
		layer.unschedule(layer.tarFire);
		// Levels below 10 overlay the next-level screen, passing playTime and the points earned
		// this level, curScore minus startScore.
		if (layer.level < 10) {
			layer.addChild(new ShowNextLayer(layer, curScore, layer.level,
					layer.timeBo.playTime, curScore - layer.startScore));
		} else {//成功页面

			// The victory scene swaps the whole texture set, then fades in through white over one
			// second.
			Textures.unload();
			Textures.loadVictoryLayer();

			Scene scene = Scene.make();
			scene.addChild(new VictoryLayer(0, curScore, layer.startScore,layer.level));
			Director.getInstance().replaceScene(
					ColorFadeTransition.make(1.0f, scene, new WYColor3B(255,
							255, 255)));
		}
	}
}
