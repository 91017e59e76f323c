/* Stand-in for the WiYun 2D engine's Scene: the root of a node tree that the Director runs. */
package com.wiyun.engine.nodes;

public class Scene extends Node {

	public Scene() {
		setContentSize(Director.getInstance().getBaseWidth(), Director.getInstance().getBaseHeight());
	}

	public static Scene make() {
		return new Scene();
	}
}
