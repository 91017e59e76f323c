/*
 * Stand-in for the WiYun 2D engine's Texture2D: nothing is uploaded to a GPU; a texture is the
 * asset's path and the width and height read from its PNG header. A missing asset fails loudly.
 */
package com.wiyun.engine.opengl;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture2D extends BaseObject {
	private final String path;
	private final int width;
	private final int height;

	private Texture2D(String path, int width, int height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	public static Texture2D makePNG(String path) {
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			DataInputStream data = new DataInputStream(in);
			byte[] head = new byte[16];
			data.readFully(head);
			if ((head[1] != 'P') || (head[2] != 'N') || (head[3] != 'G')) {
				throw new IllegalArgumentException("not a PNG: " + path);
			}
			Texture2D t = new Texture2D(path, data.readInt(), data.readInt());
			TextureManager.getInstance().add(t);
			return t;
		} catch (IOException e) {
			throw new IllegalArgumentException("texture asset missing: " + path, e);
		}
	}

	public String getPath() {
		return path;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return path;
	}
}
