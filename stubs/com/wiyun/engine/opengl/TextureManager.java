/* Stand-in for the WiYun 2D engine's TextureManager: the list of loaded textures. */
package com.wiyun.engine.opengl;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
	private static final TextureManager INSTANCE = new TextureManager();
	private final List<Texture2D> textures = new ArrayList<Texture2D>();

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	void add(Texture2D t) {
		textures.add(t);
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
