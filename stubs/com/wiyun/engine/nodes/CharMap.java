/* Stand-in for the WiYun 2D engine's CharMap: which rectangle of an atlas shows each character. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;
import java.util.Map;

public class CharMap extends BaseObject {
	private final Map<Integer, WYRect> rects = new HashMap<Integer, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, int c) {
		rects.put(c, rect);
	}

	public WYRect getRect(int c) {
		return rects.get(c);
	}
}
