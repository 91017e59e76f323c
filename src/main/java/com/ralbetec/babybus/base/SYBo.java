/*
 * Shared helpers for screen logic: one puts a full-screen background beneath a node's other
 * children, one reads named frame rectangles out of a plist asset, and one adds a back button that
 * rebuilds the box home screen. The back button reaches returnBox through a TargetSelector by the
 * string "returnBox(float)", so that method's name and float parameter must stay as they are.
 */
package com.ralbetec.babybus.base;

import com.ralbetec.babybus.box.BoxLayer1;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 业务基类
 */
public class SYBo {

	/**
	 * 添加居中的整屏背景，位于其他节点之下
	 */
	public void addBackground(Texture2D texture, Node node) {
		SYSprite bg = new SYSprite(texture, 400, 240);
		node.addChild(bg, -1);
	}

	/**
	 * 从 plist 中按名字顺序取出各帧区域
	 */
	public WYRect[] getWYRects(String plist, Texture2D texture, String[] names) {
		String text;
		// The whole plist is read as UTF-8 text from the app assets; a missing or unreadable file
		// becomes an IllegalArgumentException that carries the path.
		try (InputStream in = Director.getInstance().getContext().getAssets().open(plist)) {
			text = IOUtils.toString(in, "UTF-8");
		} catch (IOException e) {
			throw new IllegalArgumentException("plist missing: " + plist, e);
		}
		WYRect[] rects = new WYRect[names.length];
		for (int i = 0; i < names.length; i++) {
			// For each name the quoted key is found, then the reluctant .*? with DOTALL crosses
			// lines to the first frame key after it, whose {{x,y},{w,h}} string gives four
			// numbers; {{240,0},{120,110}} yields x 240, y 0, width 120, height 110. Results
			// follow the order of names, not of the plist.
			Matcher m = Pattern.compile("<key>" + Pattern.quote(names[i]) + "</key>\\s*<dict>.*?<key>frame</key>\\s*"
					+ "<string>\\{\\{([-\\d.]+),([-\\d.]+)\\},\\{([-\\d.]+),([-\\d.]+)\\}\\}</string>", Pattern.DOTALL)
					.matcher(text);
			if (!m.find()) {
				throw new IllegalArgumentException("frame " + names[i] + " not in " + plist);
			}
			rects[i] = WYRect.make(Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)),
					Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4)));
		}
		return rects;
	}

	/**
	 * 添加左上角返回盒子首页的按钮
	 */
	public void addReturnButton(SYLayer layer) {
		SYButton back = SYButton.make(Textures.btn_return, new TargetSelector(this, "returnBox(float)",
				new Object[] { 0f }), 50, 430);
		layer.addChild(back);
	}

	public void returnBox(float t) {
		// Textures are unloaded before the box set loads, and only then is BoxLayer1 built, since
		// its constructor reads Textures.box_bg and Textures.btn_enter.
		Textures.unload();
		Textures.loadBoxLayer1();
		Scene scene = Scene.make();
		scene.addChild(new BoxLayer1());
		Director.getInstance().replaceScene(scene);
	}
}
