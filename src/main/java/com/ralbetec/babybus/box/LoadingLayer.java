/*
 * Shows a loading picture, then half a second later calls the Textures method named by res and
 * replaces the scene with a new instance of the class named by layer.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 载入页：显示载入图，稍后载入 res 指定的 Textures 资源，再进入 layer 指定的图层
 */
public class LoadingLayer extends SYLayer {
	private final String layer;
	private final String res;

	public LoadingLayer(String layer, String res) {
		this.layer = layer;
		this.res = res;
		addChild(new SYSprite(Texture2DUtil.makePNG("box/loading.png"), 400, 240));
		// 等场景运行后再切换
		scheduleOnce(new TargetSelector(this, "load(float)", new Object[] { 0f }), 0.5f);
	}

	public void load(float t) {
		try {
			// res must name a public static no-argument method of Textures, such as loadWelcome,
			// and layer a fully qualified Node class with a public no-argument constructor.
			Textures.class.getMethod(res).invoke(null);
			Scene scene = Scene.make();
			scene.addChild((Node) Class.forName(layer).getConstructor().newInstance());
			Director.getInstance().replaceScene(scene);
		} catch (ReflectiveOperationException e) {
			// Any reflection failure is rethrown unchecked with both names, including an exception
			// thrown by the called method.
			throw new IllegalStateException("cannot open " + layer + " after " + res, e);
		}
	}
}
