/* Stand-in for the WiYun 2D engine's Animation: frames (textures or rectangles of one) and how long each shows. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

public class Animation extends BaseObject {
	private final List<Object> frames = new ArrayList<Object>();
	private final List<Float> durations = new ArrayList<Float>();

	public Animation(int id) {
	}

	public Animation(int id, float duration, Texture2D... textures) {
		addFrame(duration, textures);
	}

	public void addFrame(float duration, Texture2D... textures) {
		for (Texture2D t : textures) {
			frames.add(t);
			durations.add(duration);
		}
	}

	public void addFrame(float duration, WYRect... rects) {
		for (WYRect r : rects) {
			frames.add(r);
			durations.add(duration);
		}
	}

	public int getFrameCount() {
		return frames.size();
	}

	/** A frame: a Texture2D or a WYRect. */
	public Object getFrame(int i) {
		return frames.get(i);
	}

	public float getFrameDuration(int i) {
		return durations.get(i);
	}
}
