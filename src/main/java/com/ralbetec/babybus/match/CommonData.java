/*
 * Holds game-wide flags and a play mode as mutable static fields that other classes read and write
 * directly.
 */
package com.ralbetec.babybus.match;

import com.ralbetec.babybus.base.Const;

/**
 * 
 * 存储游戏公共数据
 *
 */
public class CommonData implements Const {
	
	/* 音乐播放开关 */		
	public static boolean soundStatus = true;
	
	public static boolean isFirstLoad=true;
	
	public static boolean isWelcomeReturn = false;
	
	public static boolean isBoatTouchable = true;
	
	public static boolean isMenuDownTouchable = true;
	
	public static boolean isMenuUpTouchable = true;
	
	/**
	 * The fail screen's Back handler resets this to false before it returns to the welcome layer.
	 */
	public static boolean last = false;
	
	public static int mode = 0;//模式

}
