/*
 * On enter, the layer creates a banner view and adds it to the Activity's content over the game
 * view. On exit it removes the banner from its parent. The banner field keeps at most one banner
 * per layer between these two calls.
 */
package com.ralbetec.babybus.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adnetwork.AdBannerView;
import com.ralbetec.babybus.share.ShareNoAdBo;
import com.wiyun.engine.nodes.Director;

/**
 * 带广告条的全屏图层：在屏幕上且未去广告时显示广告条
 */
public class SYLayerAd extends SYLayer {
	private View banner;

	/**
	 * 广告条的位置，默认底部居中
	 */
	public ViewGroup.LayoutParams setADLayoutParams() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		return params;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		if (banner == null && ShareNoAdBo.isAdShowed()) {
			// The Director's context must be an Activity here, since addContentView belongs to
			// Activity.
			Activity act = (Activity) Director.getInstance().getContext();
			banner = new AdBannerView(act);
			act.addContentView(banner, setADLayoutParams());
		}
	}

	@Override
	public void onExit() {
		super.onExit();
		if (banner != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
			// Clearing the field lets the next onEnter build a fresh banner.
			banner = null;
		}
	}
}
