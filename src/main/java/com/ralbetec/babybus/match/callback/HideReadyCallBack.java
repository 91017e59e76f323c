/*
 * Runs after the go sprite lands: it plays the go sound and moves the ready sign from y 280 to y
 * -100, below the screen, in 0.5 s. StartCallBack runs when that move stops.
 */
package com.ralbetec.babybus.match.callback;

import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.business.WelcomeLayerBo;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.sound.AudioManager;

public class HideReadyCallBack implements Action.Callback  {
	WelcomeLayerBo bo;

	public HideReadyCallBack(WelcomeLayerBo bo) {
		this.bo = bo;

	}

	@Override
	public void onStart(int tag) {

	}

	@Override
	public void onStop(int tag) {
		AudioManager.playEffect(R.raw.go);
		MoveTo movto = MoveTo.make(0.5f, 400f, 280f,400f,-100f);
		
		bo.ready.runAction(movto);
		movto.setCallback(new StartCallBack());

	}

	@Override
	public void onUpdate(int tag, float d) {

	}

}
