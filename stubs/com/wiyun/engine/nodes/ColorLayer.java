/* Stand-in for the WiYun 2D engine's ColorLayer: a layer with a colour and alpha that are kept, not drawn. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

public class ColorLayer extends Layer {

	public ColorLayer() {
		setColor(new WYColor3B(0, 0, 0));
	}
}
