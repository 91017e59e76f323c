/* Stand-in for the WiYun 2D engine's Layer: a node the size of the base screen; touches hit it everywhere. */
package com.wiyun.engine.nodes;

public class Layer extends Node {

	public Layer() {
		setContentSize(Director.getInstance().getBaseWidth(), Director.getInstance().getBaseHeight());
	}

	public static Layer make() {
		return new Layer();
	}
}
