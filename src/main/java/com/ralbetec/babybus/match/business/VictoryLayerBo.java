/*
 * Builds the victory screen on a VictoryLayer: animal sprites rise or slide in with looping frame
 * animations, three clouds drift back and forth, and then a result board, score labels and buttons
 * are added. Each animal's entry movement gets a VictoryCallBack tagged with its own number from 1
 * to 5. addBoard hides all five animal sprites, so addPanda, addDog, addKangaroo, addMonkey and
 * addTiger must each have run before it. MODE, level, curScore and maxScore must be set before
 * addBoard, addScore and addButton, because they pick the board texture, label text, label
 * positions and which buttons appear.
 */
package com.ralbetec.babybus.match.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.LanguageUtil;
import com.ralbetec.babybus.match.CommonData;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.callback.VictoryCallBack;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.ralbetec.babybus.match.layer.VictoryLayer;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class VictoryLayerBo extends SYBo {
	/**
	 * Layer that receives every sprite, label and button created here.
	 */
	VictoryLayer victorylayer;
	public VictoryLayerBo(VictoryLayer victorylayer) {
		super();
		this.victorylayer = victorylayer;
	}
	//关卡级别标签
	public AtlasLabel levelLabel;
	//本关分数图集标签
	public AtlasLabel curScoreLabel;
	//最高分分数图集标签
	public AtlasLabel maxScoreLabel;
	//游戏模式，取值 0 或 1
	public int MODE;
	/**
	 * Frame rectangles cut from a plist and texture by getWYRects; element 0 is also the sprite's
	 * starting frame.
	 */
	WYRect[] monkey;
	WYRect[] dog ;
	WYRect[] kangaroo ;
	WYRect[] tiger ;
	WYRect[] panda ;

	/**
	 * Kept as fields so that addBoard can hide them later.
	 */
	public SYSprite monkey_1;
	public SYSprite panda1;
	public SYSprite dog_1;
	public SYSprite kangaroo_1;
	public SYSprite tiger_1;
	/**
	 * The four land animals read Victory_2 frames and pair them with Textures.victory_2; the panda
	 * reads Victory_1 with Textures.victory_1.
	 */
	final String dogplist = "img/victory/Victory_2.plist";
	final String kangarooplist = "img/victory/Victory_2.plist";
	final String tigerplist = "img/victory/Victory_2.plist";
	final String monkeyplist = "img/victory/Victory_2.plist";
	final String pandaplist = "img/victory/Victory_1.plist";

	//当前关卡级别
	public int level = 0;
	//当前分数
	public int curScore = 0;
	//游戏最高分
	public int maxScore = 0;
   //加载胜利动画小老虎
   public void addTiger(){
	   AudioManager.playEffect(R.raw.victoryanimals);
	   AudioManager.playEffect(R.raw.victoryanimals);
	    // The order of the frame names is the order the animation plays.
	    tiger = getWYRects(tigerplist, Textures.victory_2, new String[]{"老虎0001.png","老虎0002.png","老虎0003.png","老虎0004.png","老虎0005.png"});
		// Starts at y = -90; the MoveBy below raises it by 200, so it settles at y = 110.
		tiger_1= new SYSprite(Textures.victory_2,tiger[0],630, -90);
		tiger_1.setScale(0.9f,0.9f);
		victorylayer.addChild(tiger_1);
		// Runs through the five tiger frames with 0.3 as the delay argument, like the other
		// animals.
		tiger_1.playAnimate(0.3f, tiger, true);

		MoveBy move20 = MoveBy.make(0.5f, 0, 200).autoRelease();
		tiger_1.runAction(move20);
		// Tag 3 tells VictoryCallBack which animal finished moving.
		move20.setCallback(new VictoryCallBack(this,3));
   }
   
   //加载胜利动画袋鼠胜利
   public void addKangaroo(){
	   AudioManager.playEffect(R.raw.victoryanimals);
       kangaroo = getWYRects(kangarooplist, Textures.victory_2,new String[]{"袋鼠战胜背景0001.png","袋鼠战胜背景0002.png","袋鼠战胜背景0003.png"});
		// Starts at y = -50 and ends at y = 150 after the 200-unit rise.
		kangaroo_1 = new SYSprite(Textures.victory_2, kangaroo[0],280, -50);
		victorylayer.addChild(kangaroo_1);
		kangaroo_1.playAnimate(0.3f, kangaroo, true);
		
		MoveBy move3 = MoveBy.make(0.5f, 0, 200).autoRelease();
		kangaroo_1.runAction(move3);
		move3.setCallback(new VictoryCallBack(this,2));
	
   }
   //加载胜利动画猴子胜利
   public void addMonkey(){
	   AudioManager.playEffect(R.raw.victoryanimals);
	   AudioManager.playEffect(R.raw.victoryanimals);
		monkey = getWYRects(monkeyplist, Textures.victory_2, new String[]{"猴子战胜背景0001.png","猴子战胜背景0002.png","猴子战胜背景0003.png","猴子战胜背景0004.png"});
		// The slowest riser: it covers 200 units in 1 s, going from y = -100 to y = 100.
		monkey_1 = new SYSprite(Textures.victory_2, monkey[0],430, -100);
		victorylayer.addChild(monkey_1);	
		monkey_1.playAnimate(0.3f, monkey,true);
		MoveBy moveby=MoveBy.make(1f, 0, 200).autoRelease();
	    monkey_1.runAction(moveby);
	    moveby.setCallback(new VictoryCallBack(this,1));
	   
   }
   //加载胜利动画狗狗胜利
   public void addDog(){
	   AudioManager.playEffect(R.raw.victoryanimals);
		dog = getWYRects(dogplist, Textures.victory_2, new String[]{"狗战胜背景0001.png","狗战胜背景0002.png","狗战胜背景0003.png"});
		// Starts at y = -120 and ends at y = 80.
		dog_1 = new SYSprite(Textures.victory_2, dog[0],130, -120);
		victorylayer.addChild(dog_1);
		dog_1.playAnimate(0.3f, dog, true);
		MoveBy move01 = MoveBy.make(0.5f, 0, 200).autoRelease();
		dog_1.runAction(move01);
		move01.setCallback(new VictoryCallBack(this,4));
		
   }
   
   //为胜利界面添加白云
    public void addcloud(){
    	// The three clouds are adjacent regions of victory_1: the first is 111 wide, so the second
    	// starts at x = 111, and 111 + 73 = 184 is where the third starts.
    	SYSprite cloud = new SYSprite(Textures.victory_1, WYRect.make(0,0,111,65),-100,400);
    	victorylayer.addChild(cloud);
    	
    	SYSprite cloud_1 = new SYSprite(Textures.victory_1, WYRect.make(111,0,73,39),-100,320);
    	victorylayer.addChild(cloud_1);
    	
    	SYSprite cloud_2 = new SYSprite(Textures.victory_1, WYRect.make(184,0,57,31),900,350);
    	victorylayer.addChild(cloud_2);
    
    	// Moves 1000 units right over 11 s and back over 11 s, forever; durations of 11, 15 and 19
    	// s keep the clouds out of step.
    	MoveBy move31 = MoveBy.make(11f, 1000, 0f).autoRelease();
 		// reverse gives the opposite displacement with the same duration, so each cycle returns
 		// the cloud to its start.
 		MoveBy move41 = move31.reverse().autoRelease();
 		IntervalAction seq01 = Sequence.make(move31, move41)
 				.autoRelease();
 		Action repeat01 = RepeatForever.make(seq01).autoRelease();
 		cloud.runAction(repeat01);
 		
 		MoveBy move32 = MoveBy.make(15f, 1000, 0f).autoRelease();
 		MoveBy move42 = move32.reverse().autoRelease();
 		IntervalAction seq02 = Sequence.make(move32, move42)
 				.autoRelease();
 		Action repeat02 = RepeatForever.make(seq02).autoRelease();
 		cloud_1.runAction(repeat02);
 		
 		// This cloud starts at x = 900 and moves left, so it travels from 900 to -100 and back.
 		MoveBy move33 = MoveBy.make(19f, -1000, 0f).autoRelease();
 		MoveBy move43 = move33.reverse().autoRelease();
 		IntervalAction seq03 = Sequence.make(move33, move43)
 				.autoRelease();
 		Action repeat03 = RepeatForever.make(seq03).autoRelease();
 		cloud_2.runAction(repeat03);	
 		
    }

	//动画播放胜利小熊猫
	public void addPanda(){
		AudioManager.playEffect(R.raw.panda);
        panda = getWYRects(pandaplist, Textures.victory_1, new String[]{"熊猫战胜背景0001.png","熊猫战胜背景0002.png","熊猫战胜背景0003.png","熊猫战胜背景0004.png"});
		// The panda enters from the side instead of rising: MoveTo carries it from (800, 280) to
		// (-200, 280) over 2 s.
		panda1 = new SYSprite(Textures.victory_1, panda[0],900, 280);
		panda1.setScale(0.75f, 0.75f);
		victorylayer.addChild(panda1);
		panda1.playAnimate(0.5f, panda, true);
		MoveTo move34=MoveTo.make(2, 800, 280,-200,280).autoRelease();
		panda1.runAction(move34);
		// Tag 5 marks the panda for VictoryCallBack.
		move34.setCallback(new VictoryCallBack(this,5));
	}	
//添加通关界面	
	public void addBoard(){		
		AudioManager.playEffect(R.raw.victoryboard);
		   // MODE 0 uses the dekaron textures and MODE 1 the split textures; any other MODE adds
		   // no board.
		   if(MODE==0)
		   {
			   // The inner if/else is the whole body of isChinese(), so the else-if below belongs
			   // to the outer test: traditional Chinese, then simplified, then Japanese, with
			   // English as the fallback.
			   if(LanguageUtil.isChinese())
				   if(LanguageUtil.isChinese_FAN())
				   {
					   SYSprite split = new SYSprite(Textures.dekaron_fan, 400,240);
						victorylayer.addChild(split);
				   }else{
					   SYSprite split = new SYSprite(Textures.dekaron, 400,240);
						victorylayer.addChild(split);
				   }
					else if(LanguageUtil.isJapanese()) 
					{
						SYSprite split = new SYSprite(Textures.dekaron_ja, 400,240);
						victorylayer.addChild(split);
					}
					else{
						SYSprite split = new SYSprite(Textures.dekaron_en, 400,240);
						victorylayer.addChild(split);

					}
		   }
		   else if(MODE==1)
			{

				  // Same language choice as MODE 0, using the split texture family.
				  if(LanguageUtil.isChinese())
					   if(LanguageUtil.isChinese_FAN())
					   {
						   SYSprite split = new SYSprite(Textures.split_fan, 400,240);
						   victorylayer.addChild(split); 
					   }else{
							SYSprite split = new SYSprite(Textures.split, 400,240);
							victorylayer.addChild(split); 
					   }
				   else if(LanguageUtil.isJapanese())
				   {
						SYSprite split = new SYSprite(Textures.split_ja, 400,240);
						victorylayer.addChild(split); 
				   }
				   else{
						SYSprite split = new SYSprite(Textures.split_en, 400,240);
						victorylayer.addChild(split); 

					}

		        
	         }
		
		    // Throws a NullPointerException if any of the five add methods has not been called.
		    panda1.setVisible(false);
		    dog_1.setVisible(false);
	        kangaroo_1.setVisible(false);
	        monkey_1.setVisible(false);
	        tiger_1.setVisible(false);
		
	}	
//添加分数
public void addScore(){
	 // Digits lie in a three-column grid of 20x19 cells: '0' to '2' are in the top row, each later
	 // row is 19 lower, and '9' is alone at (0, 57). For example, '7' is in column 1 of row 2, at
	 // (20, 38).
	 CharMap characterMap = CharMap.make();// 创建图集文本映射映像
		characterMap.autoRelease();
		characterMap.mapChar(WYRect.make(0, 0, 20, 19), '0');
		characterMap.mapChar(WYRect.make(20, 0, 20, 19), '1');
		characterMap.mapChar(WYRect.make(40, 0, 20, 19), '2');
		characterMap.mapChar(WYRect.make(0, 19, 20, 19), '3');
		characterMap.mapChar(WYRect.make(20, 19, 20, 19), '4');
		characterMap.mapChar(WYRect.make(40, 19, 20, 19), '5');
		characterMap.mapChar(WYRect.make(0, 38, 20, 19), '6');
		characterMap.mapChar(WYRect.make(20, 38, 20, 19), '7');
		characterMap.mapChar(WYRect.make(40, 38, 20, 19), '8');
		characterMap.mapChar(WYRect.make(0, 57, 20, 19), '9');
		
       // The label text is the decimal form of maxScore, so a score of 0 shows "0".
       maxScoreLabel = AtlasLabel.make(""+maxScore, // 文本
    		    Textures.score, // 图集
    		    characterMap).autoRelease(); // 文本映像
    	maxScoreLabel.setScale(1.3f, 1.3f);
      	victorylayer.addChild(maxScoreLabel);
      	

      	
      	// Uses the same character map as the best-score label.
      	curScoreLabel = AtlasLabel.make(""+curScore, // 文本
      		    Textures.score, // 图集
      		    characterMap).autoRelease(); // 文本映像
      		curScoreLabel.setScale(1.3f, 1.3f);
            victorylayer.addChild(curScoreLabel);
            //区别模式坐标
             if(MODE==0){
            	 maxScoreLabel.setPosition(440, 135);
            	 curScoreLabel.setPosition(440, 140);
            
            	 // Level digits sit in one row of 29x27 cells, with x = digit * 29; for example,
            	 // '4' is at x = 116.
            	 CharMap levelMap = CharMap.make();/***创建图集文本映射映像，对应关卡数***/
         		 levelMap.autoRelease();
         		levelMap.mapChar(WYRect.make(0, 0, 29, 27), '0');
         		levelMap.mapChar(WYRect.make(29, 0, 29, 27), '1');
         		levelMap.mapChar(WYRect.make(58, 0, 29, 27), '2');
         		levelMap.mapChar(WYRect.make(87, 0, 29, 27), '3');
         		levelMap.mapChar(WYRect.make(116, 0, 29, 27), '4');
         		levelMap.mapChar(WYRect.make(145, 0, 29, 27), '5');
         		levelMap.mapChar(WYRect.make(174, 0, 29, 27), '6');
         		levelMap.mapChar(WYRect.make(203, 0, 29, 27), '7');
         		levelMap.mapChar(WYRect.make(232, 0, 29, 27), '8');
         		levelMap.mapChar(WYRect.make(261, 0, 29, 27), '9');
         		levelLabel = AtlasLabel.make("" + level, // 文本
         				Textures.number, // 图集
         				levelMap).autoRelease(); // 文本映像
         		levelLabel.setScale(1.1f,1.1f);/***整体放大到1.1倍***/
         		levelLabel.setPosition(440, 225);
         		victorylayer.addChild(levelLabel);
         		maxScoreLabel.setVisible(false);
             }
             else if(MODE==1)
             {
            	 // MODE 1 has no level label, so the current score takes the y = 225 slot that the
            	 // level uses in MODE 0.
            	 maxScoreLabel.setPosition(440, 140);
            	 
            	 curScoreLabel.setPosition(440, 225);
            	 
             }
}
	//加按钮
	public void addButton(){
		// Each handler is found by its name and signature string and called with 0.0f, so renaming
		// Back, Refresh or endreturn breaks its button.
		SYButton Back = SYButton.make(Textures.home, new TargetSelector(this,"Back(float)",new Object[]{0.0f}), 60,420);
  		victorylayer.addChild(Back);
  		
  		SYButton refresh = SYButton.make(Textures.new_refresh, new TargetSelector(this,"Refresh(float)",new Object[]{0.0f}),580,60);
  		victorylayer.addChild(refresh);
  		
  		// The return button exists only in MODE 0.
  		if(MODE==0){
          	 SYButton endreturn = SYButton.make(Textures.return_btn, new TargetSelector(this,"endreturn(float)",new Object[]{0.0f}), 430, 60);
        		victorylayer.addChild(endreturn);
               }
	}
	//返回到关卡页面
		public void endreturn(float f){
			     // Textures are unloaded before the level-page set is loaded, so the old scene's
			     // textures are not kept alongside the new ones.
			     Textures.unload();//卸载所有资源
				Textures.loadLayer1();//加载关卡页面资源
				   Scene scene = Scene.make();
	 			   scene.addChild(new MainLayer(0,1,0)); 
	 			   // Switches scenes with a 1-second fade through white, the same transition the
	 			   // other handlers use.
	 			   Director.getInstance().replaceScene(ColorFadeTransition.make(1.0f, scene,new WYColor3B(255, 255, 255)));
		}
	
	/***
	 * 重新开始
	 * @param f 未使用
	*/
	public void Refresh(float f) 
	{
		AudioManager.stopBackgroundMusic();
		AudioManager.playEffect(R.raw.hit);
		// MODE 0 restarts with the current level and maxScore and keeps the loaded textures. MODE
		// 1 reloads the level-page textures and starts with 1, 0, 0.
		if(MODE==0){
			Scene scene = Scene.make();
			scene.addChild(new MainLayer(0,level,maxScore));
			Director.getInstance().replaceScene(ColorFadeTransition.make(1.0f, scene,new WYColor3B(255, 255, 255)));
			
		}else if(MODE==1){
			Textures.unload();//卸载所有资源
			Textures.loadLayer1();//加载关卡页面资源
			Scene scene = Scene.make();
			scene.addChild(new MainLayer(1,0,0));
			Director.getInstance().replaceScene(ColorFadeTransition.make(1.0f, scene,new WYColor3B(255, 255, 255)));
		}
		}
	/**
	 * 转到欢迎界面
	 * @param f 未使用
	 */
	public void Back(float f) {
		AudioManager.stopBackgroundMusic();
		AudioManager.playEffect(R.raw.hit);
		// CommonData.last is cleared before the welcome scene is built.
		CommonData.last=false;
		// Textures are swapped for the welcome set before WelcomeLayer is constructed.
		Textures.unload();
		Textures.loadWelcome();

      Scene welcomescene = Scene.make();
  	  welcomescene.addChild(new WelcomeLayer());
	  Director.getInstance().replaceScene(ColorFadeTransition.make(1.0f, welcomescene,new WYColor3B(255, 255, 255)));
		
	}
}
