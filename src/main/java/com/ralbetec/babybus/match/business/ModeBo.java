/*
 * Sets up a MainLayer for its game mode when built: the background, layer.max (how many card types
 * appear) and the switches for bombs, locks and the timer. Mode 1 always uses 8 types with all
 * three switches on. Mode 0 picks layer.max, targetScore and the switches from layer.level 1..10,
 * draws the level number and saves the level and layer.startScore. A level outside 1..10 leaves
 * those layer fields unchanged.
 */
package com.ralbetec.babybus.match.business;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYRect;

//连消模式,定时模式

public class ModeBo extends SYBo implements Const {

	MainLayer layer;
	
	public ModeBo(MainLayer layer) {
		this.layer=layer;
		
		if(layer.mode==0){
			addBackground(Textures.s1_bg,layer);
		}else if(layer.mode==1){
			addBackground(Textures.s1_bg_2,layer);
		}
		
		//快速模式状态设置
		if(layer.mode==1){
			layer.max=8;
			layer.hasBomb=true;
			layer.hasLock=true;
			layer.hasTime=true;
		//连消模式状态设置	关卡等级,分数设置
		}else if(layer.mode==0){
			// layer.max grows from 5 to 8 across the levels and targetScore from 400 to 12000.
			switch(layer.level){
				case 1:
					layer.max=5;
					layer.targetScore=400;
					layer.hasBomb=false;
					layer.hasLock=false;
					layer.hasTime=false;
				break;
				case 2:
					layer.max=5;
					layer.targetScore=1000;
					layer.hasBomb=false;
					layer.hasLock=false;
					layer.hasTime=false;
				break;
				case 3:
					layer.max=6;
					layer.targetScore=1800;
					layer.hasBomb=false;
					layer.hasLock=false;
					layer.hasTime=false;
				break;
				case 4:
					layer.max=6;
					layer.targetScore=2800;
					layer.hasBomb=true;
					layer.hasLock=false;
					layer.hasTime=false;
				break;
				case 5:
					layer.max=7;
					layer.targetScore=4000;
					layer.hasBomb=true;
					layer.hasLock=false;
					layer.hasTime=false;
				break;
				case 6:
					layer.max=7;
					layer.targetScore=5200;
					layer.hasBomb=false;
					layer.hasLock=true;
					layer.hasTime=false;
				break;
				case 7:
					layer.max=8;
					layer.targetScore=6600;
					layer.hasBomb=true;
					layer.hasLock=false;
					layer.hasTime=false;
				break;
				case 8:
					layer.max=8;
					layer.targetScore=8200;
					layer.hasBomb=true;
					layer.hasLock=true;
					layer.hasTime=false;
				break;
				case 9:
					layer.max=8;
					layer.targetScore=10000;
					layer.hasBomb=true;
					layer.hasLock=false;
					layer.hasTime=true;
				break;
				case 10:
					layer.max=8;
					layer.targetScore=12000;
					layer.hasBomb=true;
					layer.hasLock=true;
					layer.hasTime=true;
				break;
			}
			
			//添加关卡文字
			addLevelWord();
			//保存当前关卡和分数
			setContinueInfo();
		}
	
	}
	
	public void addLevelWord(){
		CharMap cm = CharMap.make();
		cm.autoRelease();
		// Each digit is a 29×27 cell in one strip, at x = 29 × digit; for example '7' starts at
		// 203.
		cm.mapChar(WYRect.make(0f,0f, 29f, 27f), '0');
	    cm.mapChar(WYRect.make(29f,0f, 29f, 27f), '1');
	    cm.mapChar(WYRect.make(58f,0f, 29f, 27f), '2');
	    cm.mapChar(WYRect.make(87f,0f, 29f, 27f), '3');
	    cm.mapChar(WYRect.make(116f,0f, 29f, 27f), '4');
	    cm.mapChar(WYRect.make(145f,0f, 29f, 27f), '5');
	    cm.mapChar(WYRect.make(174f,0f, 29f, 27f), '6');
	    cm.mapChar(WYRect.make(203f,0f, 29f, 27f), '7');
	    cm.mapChar(WYRect.make(232f,0f, 29f, 27f), '8');
	    cm.mapChar(WYRect.make(261f,0f, 29f, 27f), '9');

	    // The level is drawn as a decimal string, so level 10 shows two glyphs.
	    AtlasLabel lb=AtlasLabel.make(""+layer.level, Textures.number, cm)
	    				.autoRelease();
    	lb.setScale(0.9f, 0.9f);
		lb.setPosition(55f,452f);
		layer.addChild(lb);
	}

	public void setContinueInfo(){
		// Uses the default preferences of the Director's context.
		SharedPreferences sPref=PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext());
		SharedPreferences.Editor editor=sPref.edit();
		editor.putInt("LAST_LEVEL", layer.level);
		editor.putInt("LAST_SCORE", layer.startScore);
		// commit writes synchronously and returns a success flag, which is not checked here.
		editor.commit();
	}
	
}
