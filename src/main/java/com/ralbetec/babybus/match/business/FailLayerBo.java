/*
 * Builds a fail screen on a given FailLayer: a panda that drops in while it animates, a result
 * board chosen by language, digit labels for the scores and level, and navigation buttons. MODE,
 * curScore, maxScore and level must be set before addBoard, addScore and addButton run, because
 * these read the fields at build time. The panda's animation and its drop each carry a
 * FailCallBack holding this object, tagged 1 and 2. Each button handler replaces the scene with a
 * one-second fade from white, after setting up textures where its target needs them.
 */
package com.ralbetec.babybus.match.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.LanguageUtil;
import com.ralbetec.babybus.match.CommonData;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.callback.FailCallBack;
import com.ralbetec.babybus.match.layer.FailLayer;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class FailLayerBo extends SYBo{
	
	public FailLayer faillayer;
	//熊猫动画各帧区域
    public WYRect panda[];  
    final String pandaplist = "img/fail/fail_panda.plist";
    public SYSprite panda1; 
    
	/**
	 * Only 0 and 1 are handled. Any other value adds no board, leaves the score labels
	 * unpositioned, shows no return button and makes Refresh only stop the music.
	 */
	public int MODE ;
	public int curScore = 0 ;      //本关得分
	public int maxScore = 0 ;      //最高得分
	public int level = 0 ;        //等级
	public AtlasLabel curScoreLabel ;
	public AtlasLabel maxScoreLabel ;
	public AtlasLabel levelLabel ;
	
	public FailLayerBo(FailLayer layer){
		this.faillayer = layer;
	}
	
	public void addpanda() {
		//播放音乐  失败时的熊猫动画音效
		AudioManager.playEffect(R.raw.failpanda);
		
		panda = getWYRects(pandaplist,Textures.fail_panda,new String[]{
        		"失败熊猫0001.png",
        		"失败熊猫0002.png",
        		"失败熊猫0003.png",
        		"失败熊猫0004.png",
        		"失败熊猫0005.png",	
        		"失败熊猫0006.png",	
        		"失败熊猫0007.png"	
        		});
		// The sprite is created with frame 6 (index 5) at y 600, which is above the 480-high base.
		panda1 = new SYSprite(Textures.fail_panda,panda[5],400,600);
		faillayer.addChild(panda1);
		
		Animation animation = new Animation(0, 0).autoRelease();
		// The indices play 5,6,5,6, then 0,1,0,1, then 2,3,4,2,3,4. That is 14 frames drawn from
		// all seven rects, so getWYRects must return all seven.
		animation.addFrame(0.3f, panda[5],panda[6],panda[5],panda[6],
				panda[0],panda[1],panda[0],panda[1],panda[2],panda[3],panda[4],panda[2],panda[3],panda[4]);
		Animate animate = Animate.make(animation).autoRelease();	
		panda1.runAction(animate);
		animate.setCallback(new FailCallBack(this,1));
		
		// In one second this moves the panda from (400, 700) down to (400, 200) while the frame
		// animation runs alongside it.
		MoveTo moveTo = MoveTo.make(1, 400, 700, 400, 200).autoRelease();
		panda1.runAction(moveTo);
		moveTo.setCallback(new FailCallBack(this,2));

	}
	
	/**
	 * 
	* @Description: fail时 board
	 */
	public void addBoard() {
		
		AudioManager.playEffect(R.raw.failboard);
		
		// MODE 0 uses the dekaron board textures and MODE 1 uses the split ones. Traditional
		// Chinese is checked only inside the Chinese branch, and any language that is neither
		// Chinese nor Japanese gets the English texture.
		if(MODE == 0){
			if(LanguageUtil.isChinese()) {
				if(LanguageUtil.isChinese_FAN()) {
					SYSprite board = new SYSprite(Textures.dekaron_fan, 400, 240);
					faillayer.addChild(board);
				}else{
					SYSprite board = new SYSprite(Textures.dekaron, 400, 240);
					faillayer.addChild(board);
				}
			}else if(LanguageUtil.isJapanese()) {
				SYSprite board = new SYSprite(Textures.dekaron_ja, 400, 240);
				faillayer.addChild(board);
			}else {
				SYSprite board = new SYSprite(Textures.dekaron_en, 400, 240);
				faillayer.addChild(board);
			}
			
		}else if(MODE == 1){
			if(LanguageUtil.isChinese()) {
				if(LanguageUtil.isChinese_FAN()) {
					SYSprite board = new SYSprite(Textures.split_fan, 400, 240);
					faillayer.addChild(board);
				}else{
					SYSprite board = new SYSprite(Textures.split, 400, 240);
					faillayer.addChild(board);
				}
			}else if(LanguageUtil.isJapanese()) {
				SYSprite board = new SYSprite(Textures.split_ja, 400, 240);
				faillayer.addChild(board);
			}else {
				SYSprite board = new SYSprite(Textures.split_en, 400, 240);
				faillayer.addChild(board);
			}
		}
	}
	
	/**
	 * 
	* @Description:  添加分数
	 */
	public void addScore(){
		//分数
		CharMap map = CharMap.make();
		map.autoRelease();
		// The score atlas is a grid of 20x19 cells, three per row. Digit d sits at column d%3 and
		// row d/3, so '7' maps to (20, 38) and '9' to (0, 57).
		map.mapChar(WYRect.make(0, 0, 20, 19), '0');
		map.mapChar(WYRect.make(20, 0, 20, 19), '1');
		map.mapChar(WYRect.make(40, 0, 20, 19), '2');
		map.mapChar(WYRect.make(0, 19, 20, 19), '3');
		map.mapChar(WYRect.make(20, 19, 20, 19), '4');
		map.mapChar(WYRect.make(40, 19, 20, 19), '5');
		map.mapChar(WYRect.make(0, 38, 20, 19), '6');
		map.mapChar(WYRect.make(20, 38, 20, 19), '7');
		map.mapChar(WYRect.make(40, 38, 20, 19), '8');
		map.mapChar(WYRect.make(0, 57, 20, 19), '9');
		
		// The label text is fixed from maxScore and curScore as they are now; changing those
		// fields later does not update the labels.
		maxScoreLabel = AtlasLabel.make(maxScore + "", Textures.score, map).autoRelease();
		maxScoreLabel.setScale(1.3f, 1.3f);
		faillayer.addChild(maxScoreLabel);
		
		curScoreLabel = AtlasLabel.make(curScore + "", Textures.score, map).autoRelease();
		curScoreLabel.setScale(1.3f, 1.3f);
		faillayer.addChild(curScoreLabel);
		
		if(MODE==0){
			// In MODE 0 the max label is placed and then hidden, and the level label takes the
			// upper slot at y 225.
			maxScoreLabel.setPosition(440, 135);
			curScoreLabel.setPosition(440, 140);
			
				//等级
				CharMap map1 = CharMap.make();
				map1.autoRelease();
				// The level atlas is one row of 29x27 cells, so digit d starts at x = 29*d; for
				// example, '8' maps to x 232.
				map1.mapChar(WYRect.make(0, 0, 29, 27), '0');
				map1.mapChar(WYRect.make(29, 0, 29, 27), '1');
				map1.mapChar(WYRect.make(58, 0, 29, 27), '2');
				map1.mapChar(WYRect.make(87, 0, 29, 27), '3');
				map1.mapChar(WYRect.make(116, 0, 29, 27), '4');
				map1.mapChar(WYRect.make(145, 0, 29, 27), '5');
				map1.mapChar(WYRect.make(174, 0, 29, 27), '6');
				map1.mapChar(WYRect.make(203, 0, 29, 27), '7');
				map1.mapChar(WYRect.make(232, 0, 29, 27), '8');
				map1.mapChar(WYRect.make(261, 0, 29, 27), '9');
				levelLabel = AtlasLabel.make(level + "", Textures.number, map1).autoRelease();
				levelLabel.setScale(0.9f, 0.9f);
				levelLabel.setPosition(440, 225);
				faillayer.addChild(levelLabel);
				
				maxScoreLabel.setVisible(false);
		}else if(MODE==1){
			maxScoreLabel.setPosition(440, 140);
			// In MODE 1 the current score moves up to y 225, and the max score stays visible at y
			// 140.
			curScoreLabel.setPosition(440, 225);
		}
	
	}
	
	/**
	 * 
	* @Description:添加按钮
	 */
	public void addButton() {
		// Back
				SYButton Back = SYButton.make(Textures.home, new TargetSelector(this, "Back(float)", new Object[] { 0.0f }), 60, 420);
				faillayer.addChild(Back);
				
				SYButton refresh = SYButton.make(Textures.new_refresh, new TargetSelector(this, "Refresh(float)", new Object[] { 0.0f }), 580, 60);
				faillayer.addChild(refresh);
				
				// The return button exists only in MODE 0; both modes get the home and refresh
				// buttons.
				if(MODE == 0){
					SYButton endreturn = SYButton.make(Textures.return_btn, new TargetSelector(this, "endreturn(float)",
							new Object[] { 0.0f }), 430, 60);
					faillayer.addChild(endreturn);
				}
	}
	
	/**
	 * 
	* @Description: 返回系统模式的主页面
	 */
	public void endreturn(float dt) {
		
		// The textures are swapped for the layer1 set before a MainLayer with arguments (0, 1, 0)
		// is built.
		Textures.unload();
		Textures.loadLayer1();
		
        Scene scene = Scene.make();
        scene.addChild(new MainLayer(0,1,0));

        Director.getInstance().replaceScene(ColorFadeTransition.make(1f, scene, new WYColor3B(255,255,255)));
	}
	
	/**
	 * 
	* @Description: 刷新
	* @param dt    
	 */
	public void Refresh(float dt) {
		
		AudioManager.stopBackgroundMusic();
		// 播放点击音效
		AudioManager.playEffect(R.raw.hit);
		
		// A MODE 0 retry keeps the current textures and passes the current level and maxScore to a
		// new MainLayer. A MODE 1 retry reloads the layer1 textures and starts MainLayer(1, 0, 0).
		if(MODE == 0){
			Scene scene = Scene.make();
		    scene.addChild(new MainLayer(0,level,maxScore));

		    Director.getInstance().replaceScene(ColorFadeTransition.make(1f, scene, new WYColor3B(255,255,255)));
		}else if(MODE == 1){
			
			Textures.unload();
			Textures.loadLayer1();

			Scene scene = Scene.make();
	        scene.addChild(new MainLayer(1,0,0));

	        Director.getInstance().replaceScene(ColorFadeTransition.make(1f, scene, new WYColor3B(255,255,255)));
		}

	}
	
	/**
	 * set CommonData for the next time to enter welcomelayer
	 * @param dt
	 */
	public void Back(float dt) {
		AudioManager.stopBackgroundMusic();
		// 播放点击音效
		AudioManager.playEffect(R.raw.hit);
		// The welcome textures must load before WelcomeLayer is constructed below.
		CommonData.last=false;
		Textures.unload();
		Textures.loadWelcome();
        Scene scene = Scene.make();
        scene.addChild(new WelcomeLayer());
 
        Director.getInstance().replaceScene(ColorFadeTransition.make(1f, scene, new WYColor3B(255,255,255)));
	}

}
