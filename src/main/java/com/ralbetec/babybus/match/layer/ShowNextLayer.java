/*
 * Shows an overlay between levels on a colour layer with alpha 200 at z-order 10000. The
 * constructor keeps the MainLayer and passes best score, current score, level and time to a
 * ShowNextLayerBo, which adds the background, button, seconds and score and saves the continue
 * info.
 */
package com.ralbetec.babybus.match.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.match.business.ShowNextLayerBo;
import com.wiyun.engine.nodes.ColorLayer;

public class ShowNextLayer extends ColorLayer implements Const {

	public MainLayer layer;

	public ShowNextLayer(MainLayer l, int MaxScore, int level, int time,
			int curscore) {
		layer = l;
		ShowNextLayerBo bo = new ShowNextLayerBo(this);
		this.setAlpha(200);

		bo.maxScore = MaxScore;
		bo.curScore = curscore;
		bo.level = level;
		bo.time = time;

		bo.addBG();
		bo.addButton();
		bo.addSeconds();
		bo.addScore();
		bo.setContinueInfo();
		this.setTouchEnabled(true);
		this.setZOrder(10000);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Returning true takes every touch that begins on this overlay.
		return true;
	}

}
