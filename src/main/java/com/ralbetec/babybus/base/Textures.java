/*
 * Holds the textures of every scene in public static fields and fills them, one scene at a time,
 * from PNG paths through Texture2DUtil.makePNG. Fields declared here start as null, so a layer's
 * load method has to run before that layer reads its fields. loadVictoryLayer and loadFailLayer
 * reassign many of the same fields that loadLayer1 sets, using identical paths, so either end
 * layer has its buttons and digits whichever loader ran before it. unload clears the engine's
 * TextureManager but resets none of these fields.
 */
package com.ralbetec.babybus.base;

import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.ralbetec.babybus.box.BoxTextures;
import com.ralbetec.babybus.match.Sounds;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

/**
 * 纹理缓存。把所有纹理都集中到这里，便于管理。
 *
 */
public class Textures extends BoxTextures {
	//welcome
	public static Texture2D beach_bg;
	/**
	 * This field and the rest of the group down to welcome_go are assigned only by loadWelcome,
	 * which loads the welcome sounds in the same call.
	 */
	public static Texture2D welcome;
	public static Texture2D welcome_fan;
	public static Texture2D welcome_ja;
	public static Texture2D welcome_en;
	public static Texture2D welcome_1;
	public static Texture2D welcome_2;
	public static Texture2D welcome_3;
	public static Texture2D welcome_3_fan;
	public static Texture2D welcome_3_ja;
	public static Texture2D welcome_3_en;
	public static Texture2D welcome_cattle_1;
	public static Texture2D welcome_pig;
	public static Texture2D welcome_panda;
	public static Texture2D welcome_sounds;
	public static Texture2D soundOn;
	public static Texture2D soundOff;
	public static Texture2D stars;
	/**
	 * btn_return and its two variants are read from the box folder rather than img/welcome, but
	 * loadWelcome is still the only method that assigns them.
	 */
	public static Texture2D btn_return;
	public static Texture2D btn_return1;
	public static Texture2D btn_return2;
	public static Texture2D welcome_ready;
	public static Texture2D welcome_go;
	//layer1
	public static Texture2D next_fan;
	/**
	 * The s1 fields, next, next_fan and animals are assigned only by loadLayer1.
	 */
	public static Texture2D s1_bg;
	public static Texture2D s1_bg_2;
	public static Texture2D s1_animal;
	public static Texture2D s1_word;
	public static Texture2D s1_time;
	public static Texture2D next;
	public static Texture2D animals;
	/**
	 * score, number, sound_pause and refresh are set by loadLayer1 and again by loadVictoryLayer
	 * and loadFailLayer, from the same paths each time.
	 */
	public static Texture2D score;
	public static Texture2D number;
	public static Texture2D sound_pause;
	public static Texture2D pause_panda;
	public static Texture2D refresh;
	public static Texture2D pause;
	public static Texture2D go_on;
	/**
	 * home and new_refresh are also reassigned by both end-layer loaders, while pause, go_on and
	 * new_next are set only by loadLayer1.
	 */
	public static Texture2D home;	
	public static Texture2D new_refresh;
	public static Texture2D new_next;
	//vicoryLayer
	public static Texture2D victory_bg;
	/**
	 * victory_bg, victory_1 and victory_2 are set only by loadVictoryLayer; the dekaron and split
	 * groups below are set by both loadVictoryLayer and loadFailLayer.
	 */
	public static Texture2D victory_1;
	public static Texture2D victory_2;
	public static Texture2D dekaron;
	public static Texture2D dekaron_fan;
	public static Texture2D dekaron_en;
	public static Texture2D dekaron_ja;
	public static Texture2D split;
	public static Texture2D split_en;
	public static Texture2D split_ja;
	public static Texture2D split_fan;
	/**
	 * Assigned by both end-layer loaders from img/victory/return.png; loadLayer1 never sets it.
	 */
	public static Texture2D endreturn;
	//loselayer
	public static Texture2D fail_bg;
	/**
	 * fail_bg and fail_panda are assigned only by loadFailLayer.
	 */
	public static Texture2D fail_panda;
	
	//炸弹icon
	public static Texture2D zhadan1;
	/**
	 * The four zhadan fields map to img/s1/zhadan1.png through zhadan4.png and are set only by
	 * loadLayer1.
	 */
	public static Texture2D zhadan2;
	public static Texture2D zhadan3;
	public static Texture2D zhadan4;
	//当前积分
	public static Texture2D current;
	/**
	 * current and max are set only by loadLayer1, so an end layer that reads them relies on
	 * loadLayer1 having run earlier.
	 */
	public static Texture2D max;
	//返回按钮
	public static Texture2D return_btn;
	
	/**
	 * 载入欢迎图层所需Texture。
	 */
	public static void loadWelcome() {
		beach_bg = Texture2DUtil.makePNG("img/welcome/beach_bg.png");
		welcome = Texture2DUtil.makePNG("img/welcome/welcome.png");
		welcome_fan = Texture2DUtil.makePNG("img/welcome/welcome_fan.png");
		welcome_ja = Texture2DUtil.makePNG("img/welcome/welcome_ja.png");
		welcome_en = Texture2DUtil.makePNG("img/welcome/welcome_en.png");
		
		welcome_1 = Texture2DUtil.makePNG("img/welcome/welcome_1.png");
		welcome_2 = Texture2DUtil.makePNG("img/welcome/welcome_2.png");
		welcome_3 = Texture2DUtil.makePNG("img/welcome/welcome_3.png");
		welcome_3_fan = Texture2DUtil.makePNG("img/welcome/welcome_3_fan.png");
		
		welcome_3_ja = Texture2DUtil.makePNG("img/welcome/welcome_3_ja.png");
		welcome_3_en = Texture2DUtil.makePNG("img/welcome/welcome_3_en.png");
		
		welcome_cattle_1 = Texture2DUtil.makePNG("img/welcome/Cattle_1.png");
		welcome_pig = Texture2DUtil.makePNG("img/welcome/pig.png");
		welcome_panda = Texture2DUtil.makePNG("img/welcome/panda.png");
		welcome_sounds = Texture2DUtil.makePNG("img/welcome/welcome_sound.png");
		
		welcome_ready = Texture2DUtil.makePNG("img/welcome/ready.png");
		welcome_go = Texture2DUtil.makePNG("img/welcome/go.png");
		btn_return = Texture2DUtil.makePNG("box/btn_return.png");
		btn_return1 = Texture2DUtil.makePNG("box/xiongmao.png");
		btn_return2 = Texture2DUtil.makePNG("box/yangjingback.png");
		
		soundOn = Texture2DUtil.makePNG("img/welcome/sound_on.png");
		soundOff = Texture2DUtil.makePNG("img/welcome/sound_off.png");
		
		stars = Texture2DUtil.makePNG("img/stars.png");
		// Audio for the welcome scene is loaded here as well, so one call to loadWelcome prepares
		// the scene's images and sounds together.
		Sounds.loadWelcomeSounds();
	}
	
	/**
	 * 载入第一个图层所需Texture。
	 */
	public static void loadLayer1() {
		next = Texture2DUtil.makePNG("img/s1/next.png");
		next_fan = Texture2DUtil.makePNG("img/s1/next_fan.png");
		
		s1_bg_2 = Texture2DUtil.makePNG("img/s1/s1_bg_2.png");
		s1_bg = Texture2DUtil.makePNG("img/s1/s1_bg.png");
		
		s1_animal = Texture2DUtil.makePNG("img/s1/s1_animal.png");
		pause_panda = Texture2DUtil.makePNG("img/s1/pause_panda.png");
		sound_pause = Texture2DUtil.makePNG("img/s1/sound_pause.png");
		
		animals = Texture2DUtil.makePNG("img/s1/animals.png");
		
		s1_word = Texture2DUtil.makePNG("img/s1/word.png");
		score = Texture2DUtil.makePNG("img/s1/score.png");
		s1_time = Texture2DUtil.makePNG("img/s1/s1_time.png");
		refresh = Texture2DUtil.makePNG("img/s1/refresh.png");
		
		number = Texture2DUtil.makePNG("img/s1/number.png");
		
		// pause and the four buttons after it are read from img/welcome even though this method
		// serves the first layer.
		pause = Texture2DUtil.makePNG("img/welcome/pause.png");
		
		go_on = Texture2DUtil.makePNG("img/welcome/play.png");
		home = Texture2DUtil.makePNG("img/welcome/home.png");
		new_refresh = Texture2DUtil.makePNG("img/welcome/refresh.png");
		new_next = Texture2DUtil.makePNG("img/welcome/next.png");
		
		
		zhadan1 = Texture2DUtil.makePNG("img/s1/zhadan1.png");
		zhadan2 = Texture2DUtil.makePNG("img/s1/zhadan2.png");
		zhadan3 = Texture2DUtil.makePNG("img/s1/zhadan3.png");
		zhadan4 = Texture2DUtil.makePNG("img/s1/zhadan4.png");
		
		
		current = Texture2DUtil.makePNG("img/s1/current.png");
		
		max = Texture2DUtil.makePNG("img/s1/max.png");
		
	}
	
	
	/**
	 * 载入胜利图层所需Texture。
	 */
	public static void loadVictoryLayer() {
		victory_bg = Texture2DUtil.makePNG("img/victory/victorybg.png");
		victory_1 = Texture2DUtil.makePNG("img/victory/Victory_1.png");
		victory_2 = Texture2DUtil.makePNG("img/victory/Victory_2.png");
		dekaron = Texture2DUtil.makePNG("img/victory/Dekaron.png");
		dekaron_fan = Texture2DUtil.makePNG("img/victory/Dekaron_fan.png");
		dekaron_en = Texture2DUtil.makePNG("img/victory/Dekaron_en.png");
		dekaron_ja = Texture2DUtil.makePNG("img/victory/Dekaron_ja.png");
		
		split = Texture2DUtil.makePNG("img/victory/Split.png");
		split_en = Texture2DUtil.makePNG("img/victory/Split_en.png");
		split_ja = Texture2DUtil.makePNG("img/victory/Split_ja.png");
		split_fan = Texture2DUtil.makePNG("img/victory/Split_fan.png");
		
		// These four repeat loadLayer1's assignments with identical paths; each simply overwrites
		// whatever the field held, so the victory layer is covered even when loadLayer1 was never
		// called.
		score = Texture2DUtil.makePNG("img/s1/score.png");
		refresh = Texture2DUtil.makePNG("img/s1/refresh.png");
		number = Texture2DUtil.makePNG("img/s1/number.png");
		sound_pause = Texture2DUtil.makePNG("img/s1/sound_pause.png");
		endreturn = Texture2DUtil.makePNG("img/victory/return.png");
		new_refresh = Texture2DUtil.makePNG("img/welcome/refresh.png");
		home = Texture2DUtil.makePNG("img/welcome/home.png");
		return_btn = Texture2DUtil.makePNG("img/welcome/goLastScene.png");
	}
	
	/**
	 * 载入失败图层所需Texture。
	 */
	public static void loadFailLayer(){
		// The fail layer loads the same dekaron, split and button textures as the victory layer,
		// so it does not depend on loadVictoryLayer having run.
		dekaron_fan = Texture2DUtil.makePNG("img/victory/Dekaron_fan.png");
		fail_bg = Texture2DUtil.makePNG("img/fail/failbg.png");
		fail_panda = Texture2DUtil.makePNG("img/fail/fail_panda.png");
		dekaron = Texture2DUtil.makePNG("img/victory/Dekaron.png");
		dekaron_en = Texture2DUtil.makePNG("img/victory/Dekaron_en.png");
		dekaron_ja = Texture2DUtil.makePNG("img/victory/Dekaron_ja.png");
		
		split = Texture2DUtil.makePNG("img/victory/Split.png");
		split_en = Texture2DUtil.makePNG("img/victory/Split_en.png");
		split_ja = Texture2DUtil.makePNG("img/victory/Split_ja.png");
		split_fan = Texture2DUtil.makePNG("img/victory/Split_fan.png");
		
		score = Texture2DUtil.makePNG("img/s1/score.png");
		refresh = Texture2DUtil.makePNG("img/s1/refresh.png");
		number = Texture2DUtil.makePNG("img/s1/number.png");
		sound_pause = Texture2DUtil.makePNG("img/s1/sound_pause.png");
		endreturn = Texture2DUtil.makePNG("img/victory/return.png");
		
		new_refresh = Texture2DUtil.makePNG("img/welcome/refresh.png");
		home = Texture2DUtil.makePNG("img/welcome/home.png");
		
		return_btn = Texture2DUtil.makePNG("img/welcome/goLastScene.png");
		
	}
	

	/**
	 * 卸载所有Texture。
	 */
	public static void unload() {
		// removeAllTextures empties the shared TextureManager instead of freeing the fields one by
		// one. The static fields keep their old references afterwards, and the matching load
		// method reassigns them.
		TextureManager tm = TextureManager.getInstance();
		
		tm.removeAllTextures();
	}
}
