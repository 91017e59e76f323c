package com.ralbetec.babybus.base.util;

import com.wiyun.engine.opengl.Texture2D;

/**
 * 纹理工具
 */
public class Texture2DUtil {

	/**
	 * 由 assets 中的 png 生成纹理
	 */
	public static Texture2D makePNG(String path) {
		// The path is relative to assets, e.g. box/loading.png.
		return Texture2D.makePNG(path);
	}
}
