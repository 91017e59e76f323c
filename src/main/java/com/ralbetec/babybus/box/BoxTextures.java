/*
 * Holds the box home screen's two textures in static fields, which stay null until loadBoxLayer1
 * reads them from assets.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 盒子界面的纹理
 */
public class BoxTextures {
	public static Texture2D box_bg;
	public static Texture2D btn_enter;

	/**
	 * 载入盒子首页所需Texture。
	 */
	public static void loadBoxLayer1() {
		box_bg = Texture2DUtil.makePNG("box/box_bg.png");
		btn_enter = Texture2DUtil.makePNG("box/btn_enter.png");
	}
}
