/*
 * Runs one welcome-screen step when an action stops, picked by the number given at construction. 1
 * adds the instructions, 2 drops welcome_1 in, 3 starts the panda sequence, and any other value
 * does nothing.
 */
package com.ralbetec.babybus.match.callback;

import com.ralbetec.babybus.match.business.WelcomeLayerBo;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ease.EaseElasticInOut;

public class ExplainCallBack implements Action.Callback {
	WelcomeLayerBo bo;
	int i;

	public ExplainCallBack(WelcomeLayerBo bo, int i) {
		this.bo = bo;
		this.i = i;

	}

	@Override
	public void onStart(int tag) {

	}

	@Override
	public void onStop(int tag) {
		if (i == 1) {
			bo.addExplain();
		} else if (i == 2) {
			// Moves welcome_1 from y 1100 to y 600 in 1 s, then resumes any paused actions on it.
			MoveTo movto = MoveTo.make(1f, 400f, 1100f, 400f, 600f).autoRelease();
			Action eled = EaseElasticInOut.make(movto).autoRelease();
			bo.welcome_1.runAction(eled);
			bo.welcome_1.resumeAllActions();
		} else if (i == 3) {
			bo.addPanda();
		}

	}

	@Override
	public void onUpdate(int tag, float d) {

	}

}
