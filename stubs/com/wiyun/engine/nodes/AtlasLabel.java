/* Stand-in for the WiYun 2D engine's AtlasLabel: text drawn from an atlas by a CharMap; the text is kept. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class AtlasLabel extends Node {
	private final Texture2D texture;
	private final CharMap map;
	private String text;

	protected AtlasLabel(String text, Texture2D texture, CharMap map) {
		this.texture = texture;
		this.map = map;
		setAnchor(0.5f, 0.5f);
		setText(text);
	}

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		return new AtlasLabel(text, texture, map);
	}

	public void setText(String text) {
		this.text = text;
		float w = 0, h = 0;
		for (int i = 0; i < text.length(); i++) {
			WYRect r = map.getRect(text.charAt(i));
			if (r != null) {
				w += r.width;
				h = Math.max(h, r.height);
			}
		}
		setContentSize(w, h);
	}

	public String getText() {
		return text;
	}

	@Override
	protected String describe() {
		return texture + " \"" + text + "\"";
	}
}
