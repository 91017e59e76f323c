/*
 * Shows the pause overlay on a colour layer with alpha 200 at z-order 10000. It switches the
 * background music to the sleep track and, through a ShowPauseButtonLayerBo, adds the background,
 * button and paused panda.
 */
package com.ralbetec.babybus.match.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.business.ShowPauseButtonLayerBo;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.sound.AudioManager;

/**
 * 点击暂停按钮后显示的
 * 
 */
public class ShowPauseButtonLayer extends ColorLayer implements Const {

	public MainLayer layer;

	public ShowPauseButtonLayer(MainLayer l) {
		AudioManager.playBackgroundMusic(R.raw.sleep);
		layer = l;
		ShowPauseButtonLayerBo bo = new ShowPauseButtonLayerBo(this);

		this.setAlpha(200);

		bo.addBG();
		bo.addButton();
		bo.addPausePanda();
		this.setTouchEnabled(true);
		this.setZOrder(10000);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Returning true takes every touch that begins on this overlay.
		return true;
	}
}
