/*
 * Box home screen layer: a centred background and an enter button that swaps in the welcome
 * screen.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.box.bo.BoxBo;
import com.ralbetec.babybus.match.layer.WelcomeLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 盒子首页：背景与进入游戏的按钮
 */
public class BoxLayer1 extends SYLayer {

	public BoxLayer1() {
		new BoxBo().addBackground(Textures.box_bg, this);
		// The button finds enter by the string "enter(float)", so that name and signature must not
		// change.
		addChild(SYButton.make(Textures.btn_enter, new TargetSelector(this, "enter(float)", new Object[] { 0f }), 400, 240));
	}

	/**
	 * 进入游戏欢迎页
	 */
	public void enter(float t) {
		// Textures are unloaded before the welcome set loads, and the welcome layer is built only
		// afterwards, on the newly loaded set. The switch fades through white over one second.
		Textures.unload();
		Textures.loadWelcome();
		Scene scene = Scene.make();
		scene.addChild(new WelcomeLayer());
		Director.getInstance().replaceScene(ColorFadeTransition.make(1f, scene, new WYColor3B(255, 255, 255)));
	}
}
