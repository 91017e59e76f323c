/*
 * Draws one cell of a match-game grid as a sprite cut from a shared atlas, where type 9 is a bomb.
 * On a touch, the card becomes the selection (shared through layer.selectedCard), swaps with an
 * adjacent selected card, or swaps with a neighbour when the touch is dragged. Each swap goes
 * through layer.matchBo.rebuildArrays. A locked card only shakes. bomb and _bomb play the removal
 * animation, add particle emitters, and remove the card after 0.6 s. falldown slides the card off
 * the bottom of the screen.
 */
package com.ralbetec.babybus.match.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Shake;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Random;

public class Card extends SYSprite implements Const{

	ParticleSystem emitter;
	
	public boolean locked = false; //是否为锁卡
	public boolean timed = false; //是否为时间卡
	boolean isSelected = false; //是否处于选中状态
	/**
	 * These are recorded on touch-down only when this card is, or becomes, the selection.
	 * wyTouchesMoved measures the swipe from them.
	 */
	float pre_x = -1,pre_y = -1; //记录touch开始的坐标
	
	final float DISTANCE = 25;  //定义多大距离算move
	
	boolean isTouchBegin = false;  //touch是否开始
	/**
	 * Set true on every touch-down and cleared once a swipe swap fires or the touch ends, so one
	 * touch triggers at most one swipe swap.
	 */
	boolean isHandler = false;  //是否进行了移动的handler查
	
	SYSprite border = null; //被选中边框 
	SYSprite lock = null; //锁
	SYSprite time = null; //时间
	
	public int type; //类型
	MainLayer layer;
	/**
	 * i is the row and j the column: i is checked against ROW and j against COL, and both are
	 * passed to layer.getXY.
	 */
	public int i,j; //记录位置
	
	/**
	 * All three wrap the same pulse sequence, hand2.
	 */
	RepeatForever tip1, tip2, selected;
	
	int isTip = 0; //是否在提示中，0、无，1、tip1，2、tip2
	
	public Card(int _type,int _i,int _j,MainLayer _layer)
	{
		super(Textures.s1_animal); //卡片
		
		WYRect rect = null;
		// Only types 1 to 9 map to an atlas region, and each region is 59x59. Any other type
		// leaves rect null.
		switch (_type){
		case 1:
			rect = WYRect.make(184, 0, 59, 59);break;
		case 2:
			rect = WYRect.make(0, 62, 59, 59);break;
		case 3:
			rect = WYRect.make(148, 62, 59, 59);break;
		case 4:
			rect = WYRect.make(0, 121, 59, 59);break;
		case 5:
			rect = WYRect.make(59, 121, 59, 59);break;
		case 6:
			rect = WYRect.make(118, 121, 59, 59);break;
		case 7:
			rect = WYRect.make(177, 121, 59, 59);break;
		case 8:
			rect = WYRect.make(0, 180, 59, 59);break;
		case 9:
			rect = WYRect.make(89, 62, 59, 59);break;  //炸弹
		}
		
		setTextureRect(rect);
		type = _type;
		layer = _layer;
		i=_i; j=_j;
		
		// This must follow the assignments to layer and type, because addLock reads layer.hasLock,
		// layer.cards and type.
		addLock(); //添加锁
		
		// The pulse scales from 0.9 to 1.2 over one second and then reverses, so each cycle lasts
		// two seconds.
		ScaleTo hand1 = ScaleTo.make(1,0.9f,1.2f).autoRelease();
		ScaleTo hand11 = hand1.reverse();
		Sequence hand2 = Sequence.make(hand1,hand11).autoRelease();
		tip1 = RepeatForever.make(hand2);
		tip2 = RepeatForever.make(hand2);
		
		selected = RepeatForever.make(hand2);
		
		setTouchEnabled(true);
		
		// A bomb loops four frames at 0.1 s each.
		if (type==9){
			Animation boom = new Animation(0, 0.1f, Textures.zhadan1, Textures.zhadan2, Textures.zhadan3, Textures.zhadan4).autoRelease();
			Animate floating = Animate.make(boom).autoRelease();
			runAction(RepeatForever.make(floating));
		}
	}
	public boolean wyTouchesBegan(MotionEvent event) {
		AudioManager.playEffect(R.raw.hit);
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		
		isHandler = true;
		
		boolean isCons = false;
		
		// A bomb detonates at its own cell as soon as it is touched and then updates the board.
		// Selection is never involved.
		if (type==9){ //如果是炸弹
			layer.matchBo.bomb(i,j,1);
			layer.matchBo.update();
			
			isCons = true;
		}
		else{
			///////////////////////////////// 卡片逻辑 /////////////////////////////////////
			if (!locked){ //未被锁
				if (layer.selectedCard == null){ //上一个没有选中图片
					layer.selectedCard = this;  //赋值选中图片
					this.addBorder();
					pre_x = p.x;
					pre_y = p.y;
					isTouchBegin = true;
				}
				else if(layer.selectedCard!=this){ //如果第一次点击的不是同一张图片
					// The cards are adjacent when they share a row and their columns differ by 1,
					// or share a column and their rows differ by 1. For example, a selection at
					// (2,3) with this card at (2,4) is adjacent, while (3,4) is diagonal and falls
					// to the else branch, which moves the selection instead.
					if((layer.selectedCard.i==i && Math.abs(layer.selectedCard.j-j)==1)||(layer.selectedCard.j==j && Math.abs(layer.selectedCard.i-i)==1)){ 
						//如果这两个图片是相邻的
						layer.selectedCard.removeBorder(); //移除前者的边框
						// Layer touches are switched off around the rebuildArrays call, which
						// swaps, scans and clears.
						layer.setTouchEnabled(false); //取消touch
						layer.matchBo.rebuildArrays(i,j,layer.selectedCard.i,layer.selectedCard.j);  //交换位置,扫描,消除
						layer.setTouchEnabled(true);
						
						isCons = true;
					}else{
						layer.selectedCard.removeBorder();
						layer.selectedCard = this;
						this.addBorder();
						pre_x = p.x;
						pre_y = p.y;
						isTouchBegin = true;
					}
				}else if(layer.selectedCard == this){
					pre_x = p.x;
					pre_y = p.y;
					isTouchBegin = true;
				}else{
					isCons = super.wyTouchesBegan(event);
				}
			}else{  //被锁
				// The shake displaces the card, so onStop snaps it back to its grid position from
				// layer.getXY.
				Shake shake = Shake.make(0.5f,2);
				shake.autoRelease();
				shake.setCallback(new Action.Callback(){
					public void onStart(int tag) {}
					public void onUpdate(int tag, float ut) {}
					public void onStop(int tag) {
						setPosition(layer.getXY(i,j));
						}});
				runAction(shake);
				isCons = true;
			}
		}	
		return isCons;
	}
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		// A drag counts only when the touch began on the selected card and no swap has fired
		// during this touch yet.
		if (isTouchBegin){
			float moveX = p.x-pre_x;
			float moveY = p.y-pre_y;
			
			if (isHandler){
				// The horizontal axis wins ties, and the threshold is strictly greater than 25.
				// For example, moveX=30 with moveY=10 is a right swipe, while moveX=20 does
				// nothing.
				if (Math.abs(moveX)>=Math.abs(moveY) && Math.abs(moveX)>DISTANCE){
					if (moveX>DISTANCE){ //如果move距离超过了判定,右滑
						// The neighbour must be inside the grid, unlocked and not a bomb.
						// Otherwise the drag is ignored, isHandler stays true, and further
						// movement may still swap.
						if (j+1<layer.matchBo.COL && !layer.cards[i][j+1].locked && layer.cards[i][j+1].type!=9){
							setTouchEnabled(false);
							removeBorder();
							layer.setTouchEnabled(false);
							layer.matchBo.rebuildArrays(i,j,i,j+1);
							layer.setTouchEnabled(true);
							isHandler = false;
						}
					}else if(moveX<-DISTANCE){ //如果move距离超过了判定,左滑
						if (j-1>=0 && !layer.cards[i][j-1].locked && layer.cards[i][j-1].type!=9){
							setTouchEnabled(false);
							removeBorder();
							layer.setTouchEnabled(false);
							layer.matchBo.rebuildArrays(i,j,i,j-1);
							layer.setTouchEnabled(true);
							isHandler = false;
						}
					}
				}else if (Math.abs(moveY)>Math.abs(moveX) && Math.abs(moveY)>DISTANCE){
					// GL y grows upward, so an upward drag targets row i+1.
					if (moveY>DISTANCE){ //如果move距离超过了判定,上滑
						if (i+1<layer.matchBo.ROW && !layer.cards[i+1][j].locked && layer.cards[i+1][j].type!=9){
							setTouchEnabled(false);
							removeBorder();
							layer.setTouchEnabled(false);
							layer.matchBo.rebuildArrays(i,j,i+1,j);
							layer.setTouchEnabled(true);
							isHandler = false;
						}
					}else if(moveY<-DISTANCE){ //如果move距离超过了判定,下滑
						if (i-1>=0 && !layer.cards[i-1][j].locked && layer.cards[i-1][j].type!=9){
							setTouchEnabled(false);
							removeBorder();
							layer.setTouchEnabled(false);
							layer.matchBo.rebuildArrays(i,j,i-1,j);
							layer.setTouchEnabled(true);
							isHandler = false;
						}
					}
				}
			}
		}
		// Moves are always reported as handled.
		return true;
	}
	public boolean wyTouchesEnded(MotionEvent event) {
		// Resetting both flags means a new swipe needs a new touch-down.
		isTouchBegin = false;
		isHandler = false;
		return super.wyTouchesEnded(event);
	}
	
	//////////////////////////////// 以下为一些方法 /////////////////////////////////
	public void addBorder(){
		// Centres a 61x61 frame on the card and starts the selection pulse.
		border = new SYSprite(Textures.s1_animal,WYRect.make(62, 0, 61, 61));
		border.setPosition(getWidth()/2,getHeight()/2);
		addChild(border);
		runAction(selected);
		isSelected = true;
	}
	public void removeBorder(){
		// The isSelected guard makes repeat calls no-ops. setScale(1) undoes whatever scale the
		// stopped pulse left behind.
		if (isSelected){
			isSelected = false;
			stopAction(selected);
			setScale(1);
			if (border!=null){
				removeChild(border, true);
				border = null;
			}
		}
	}
	
	/**
	 * Input and looping actions stop first. The lock and time icons are then removed. A time card
	 * passes the world position of its icon to layer.timeJump.
	 */
	public void bomb(boolean isBomb){
		setTouchEnabled(false);
		setEnabled(false);
		stopAllActions(); //stop掉循环动作
		if (locked){
			removeChild(lock, true); //去掉锁
			AudioManager.playEffect(R.raw.key);
		}
		if (timed){
			removeChild(time, true); //去掉时间
			layer.timeJump(convertToWorldSpace(time.getPositionX(),time.getPositionY()));
		}
		_bomb(0);
	}
	/**
	 * The card switches to the removal frame and then loops a two-frame flicker at 0.06 s per
	 * frame. addEmitter runs after each 0.12 s pass of the flicker. removeSelf is scheduled once,
	 * at 0.6 s.
	 */
	public void _bomb(float delta){
		setTextureRect(WYRect.make(59, 180, 58, 58)); //消除
		AudioManager.playEffect(R.raw.remove_and_move);
		Animation boom = new Animation(0, 1).autoRelease();
		boom.addFrame(0.06f,WYRect.make(117, 180, 58, 58));
		boom.addFrame(0.06f,WYRect.make(59, 180, 58, 58));
		
		Animate floating = Animate.make(boom).autoRelease();
		CallFunc f = CallFunc.make(new TargetSelector(this,"addEmitter(float)",new Object[]{0.0f}));
		f.autoRelease();
		Sequence sequ = Sequence.make(floating, f);
		sequ.autoRelease();
		RepeatForever forever = RepeatForever.make(sequ).autoRelease();
		runAction(forever);
		
		scheduleOnce(new TargetSelector(this, "removeSelf(float)", new Object[]{0.0f}), 0.6f);
	}
	public void addLock(){
		Random random = new Random();
		if (layer.hasLock){ //是否具有锁
			int lockNum = getLockNum();
			// There is a 1-in-30 chance of a lock, and only while fewer than 2 cards already in
			// layer.cards are locked.
			if (random.nextInt(30)==1 && lockNum<2 && type!=9){
				locked = true;
				lock = new SYSprite(Textures.s1_animal,WYRect.make(0, 0, 62, 62));
				lock.setPosition(getWidth()/2, getHeight()/2);
				addChild(lock);
			}
		}
		// Only unlocked cards that are not bombs can carry a timer, with a 1-in-20 chance. The
		// timer icon is anchored at the card's bottom-right corner.
		if (!locked && layer.hasTime && type!=9){ //是否具有时间卡
			if (random.nextInt(20)==1){
				timed = true;
				time = new SYSprite(Textures.s1_animal,WYRect.make(59, 62, 30, 24));
				time.setAnchor(1,0);
				time.setPosition(getWidth(), 0);
				addChild(time);
			}
		}
	}
	public void showTip1(){
		isTip = 1;
		runAction(tip1);
	}
	public void showTip2(){
		isTip = 2;
		runAction(tip2);
	}
	/**
	 * The scale is reset because stopping a pulse leaves the card mid-scale.
	 */
	public void stopTip(){
		setScale(1);
		if (isTip==1){
			stopAction(tip1);
		}else if(isTip==2){
			stopAction(tip2);
		}
		isTip=0;
	}
	/**
	 * Counts the locked, non-null entries in layer.cards. It returns 0 while the grid is still
	 * null, which is the case while it is first being built.
	 */
	public int getLockNum(){ //统计有几个锁
		int num = 0;
		if (layer.cards!=null){
			for (int i=0;i<layer.cards.length;i++){
				for (int j=0;j<layer.cards[i].length;j++){
					if (layer.cards[i][j]!=null)
						if (layer.cards[i][j].locked)
							num++;
				}
			}
			
			return num;
		}else{
			return num ;
		}
	}
	public void addEmitter(float deltaTime){
		// Loads the particle system from the flower raw resource and centres it on the card.
		emitter = ParticleLoader.load(R.raw.flower); 

		emitter.autoRelease();
		addChild(emitter);
		emitter.setPosition(getWidth()/2,getHeight()/2);
	}
	/**
	 * The delay is i*0.3 s plus a random 0 to 0.495 s. For example, row 2 with nextInt 40 waits
	 * 0.6+0.2=0.8 s, then moves to y=-100 over 0.3 s, so lower rows fall first. When the move
	 * stops, the card removes itself from layer.
	 */
	public void falldown() //下落动作
	{
		setTouchEnabled(false);
		setEnabled(false);
		stopAllActions(true); //stop掉循环动作
		Random random = new Random();
		float delta = random.nextInt(100)/200f; //随机延迟
		DelayTime duration1 = DelayTime.make(i*0.3f+delta).autoRelease();
		MoveTo move = MoveTo.make(0.3f,getPositionX(),getPositionY(),getPositionX(),-100);
		Sequence s = Sequence.make(duration1,move).autoRelease();
		s.setCallback(new Action.Callback() {
			public void onStart(int tag) {}
			public void onUpdate(int tag, float ut) {}
			public void onStop(int tag) {
				layer.removeChild(Card.this,true); //移除
				}});
		runAction(s);
	}
	public void removeSelf(float delta)
	{
		// Only the emitter that was added last is held in the field.
		if (emitter!=null)
			removeChild(emitter, true);
		layer.removeChild(this, true);
	}
}
