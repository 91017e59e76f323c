/*
 * Stand-in for the sharing SDK's one-key share: it keeps what it is given and shows Android's
 * share chooser (ACTION_SEND with the text, the title and the image file when it exists); the
 * listener hears that the share completed once the chooser started, or of the error.
 */
package com.ralbetec.babybus.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;

public class OnekeyShare {
	private String title;
	private String text;
	private String imagePath;
	private PlatformActionListener callback;

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String url) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
	}

	public void setImagePath(String path) {
		imagePath = path;
	}

	/**
	 * This stub drops the image URL, which OnekeyShare downloads and shares.
	 */
	public void setImageUrl(String url) {
	}

	public void setSilent(boolean silent) {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.putExtra(Intent.EXTRA_TEXT, text);
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		File image = imagePath == null ? null : new File(imagePath);
		if (image != null && image.isFile()) {
			send.setType("image/*");
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
		} else {
			send.setType("text/plain");
		}
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(chooser);
		} catch (RuntimeException e) {
			if (callback != null) {
				callback.onError(e);
			}
			return;
		}
		if (callback != null) {
			callback.onComplete();
		}
	}
}
