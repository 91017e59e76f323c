/* Stand-in for the WiYun 2D engine: a point in the 800x480 base space, y up. */
package com.wiyun.engine.types;

public class WYPoint {
	public float x;
	public float y;

	public static WYPoint make(float x, float y) {
		WYPoint p = new WYPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
