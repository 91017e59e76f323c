/* Stand-in for the WiYun 2D engine: a rectangle of a texture, x and y from its top left corner. */
package com.wiyun.engine.types;

public class WYRect {
	public float x;
	public float y;
	public float width;
	public float height;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.x = x;
		r.y = y;
		r.width = width;
		r.height = height;
		return r;
	}

	@Override
	public String toString() {
		return "{" + x + "," + y + "," + width + "," + height + "}";
	}
}
