/*
 * Action-stop callback for the fail screen. Step 1 adds the board, score and buttons in that
 * order, step 2 plays the cry sound, and any other step does nothing.
 */
package com.ralbetec.babybus.match.callback;

import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.business.FailLayerBo;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.sound.AudioManager;

public class FailCallBack implements Action.Callback{
	FailLayerBo bo;
	int i;
	public FailCallBack(FailLayerBo bo, int i){
		this.bo=bo;
		this.i=i;
	}

	@Override
	public void onStart(int tag) {		
	}

	@Override
	public void onStop(int tag) {
		if(i==1){
			bo.addBoard();
			bo.addScore();
			bo.addButton();
		} else if(i==2){
			AudioManager.playEffect(R.raw.cry);			
		} 
	}

	@Override
	public void onUpdate(int tag, float d) {		
	}

}
