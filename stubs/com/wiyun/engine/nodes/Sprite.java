/*
 * Stand-in for the WiYun 2D engine's Sprite: a texture, or a rectangle of it, that gives the node
 * its size; anchored at its centre. Nothing is drawn.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private Texture2D texture;
	private WYRect rect;

	public Sprite(Texture2D texture) {
		this(texture, null);
	}

	public Sprite(Texture2D texture, WYRect rect) {
		setAnchor(0.5f, 0.5f);
		this.texture = texture;
		if (rect != null) {
			setTextureRect(rect);
		} else {
			setTexture(texture);
		}
	}

	/** Shows the whole of another texture. */
	public void setTexture(Texture2D tex) {
		texture = tex;
		rect = WYRect.make(0, 0, tex.getWidth(), tex.getHeight());
		setContentSize(rect.width, rect.height);
	}

	public void setTextureRect(WYRect r) {
		if (r == null) {
			return;
		}
		rect = r;
		setContentSize(r.width, r.height);
	}

	public Texture2D getTexture() {
		return texture;
	}

	public WYRect getTextureRect() {
		return rect;
	}

	@Override
	protected String describe() {
		return texture + " " + rect;
	}
}
