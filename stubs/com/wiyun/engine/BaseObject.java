/*
 * Stand-in for the WiYun 2D engine (the native engine can't be had here): the root of its
 * objects. There is no native memory, so autoRelease() only hands the object back.
 */
package com.wiyun.engine;

public abstract class BaseObject {

	@SuppressWarnings("unchecked")
	public <T> T autoRelease() {
		return (T) this;
	}
}
