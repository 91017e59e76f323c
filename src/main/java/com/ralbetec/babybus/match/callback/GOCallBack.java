/*
 * Runs when the ready sign's move stops: it adds the go sprite to the welcome layer and starts its
 * drop, and HideReadyCallBack runs when the drop ends.
 */
package com.ralbetec.babybus.match.callback;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.match.business.WelcomeLayerBo;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveTo;

public class GOCallBack implements Action.Callback {
	WelcomeLayerBo bo;

	public GOCallBack(WelcomeLayerBo bo) {
		this.bo = bo;

	}

	@Override
	public void onStart(int tag) {

	}

	@Override
	public void onStop(int tag) {
		SYSprite go = new SYSprite(Textures.welcome_go,400f,500f);
		// With a bottom anchor, the move from y 500 down to y 280 in 0.5 s lands the sprite's base
		// on the ready sign's line.
		go.setAnchorY(0f);
		go.setScale(0.75f,0.75f);
		bo.welcomeLayer.addChild(go);
		MoveTo movto = MoveTo.make(0.5f, 400, 500, 400f, 280f);
		go.runAction(movto);
		movto.setCallback(new HideReadyCallBack(bo));

	}

	@Override
	public void onUpdate(int tag, float d) {

	}

}
