/*
 * Victory-screen steps chained by action stops. Values 1 to 4 add the kangaroo, tiger, dog and
 * panda, 5 adds the board, score and buttons, and other values do nothing.
 */
package com.ralbetec.babybus.match.callback;

import com.ralbetec.babybus.match.business.VictoryLayerBo;
import com.wiyun.engine.actions.Action;

public class VictoryCallBack implements Action.Callback{
	VictoryLayerBo bo;
	int i;
	public VictoryCallBack(VictoryLayerBo bo, int i){
		this.bo=bo;
		this.i=i;
	}

	@Override
	public void onStart(int tag) {		
	}

	@Override
	public void onStop(int tag) {
		if(i==1){
			bo.addKangaroo();
		} else if(i==2){
			bo.addTiger();
		} else if(i==3){
			bo.addDog();
		} else if(i==4){
			bo.addPanda();
		} else if(i==5){
			bo.addBoard();
			bo.addScore();
			bo.addButton();
		}
		
	}

	@Override
	public void onUpdate(int tag, float d) {		
	}

}
