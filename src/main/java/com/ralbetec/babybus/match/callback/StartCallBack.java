/*
 * Ends the welcome sequence by replacing the current scene with the game scene through a 1 s fade
 * via white.
 */
package com.ralbetec.babybus.match.callback;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.match.CommonData;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;

public class StartCallBack implements Action.Callback,Const{

	@Override
	public void onStart(int tag) {
	}
	
	@Override
	public void onStop(int tag) {
		// Textures are unloaded and the layer-1 set is loaded before any MainLayer is constructed.
		Textures.unload();
		Textures.loadLayer1();
		AudioManager.stopBackgroundMusic();
		Scene scene=Scene.make();
		// Mode 0 builds MainLayer(0,1,0) and mode 1 builds MainLayer(1,0,0). For any other mode
		// the scene stays empty but is still switched to.
		if(CommonData.mode==0){
			scene.addChild(new MainLayer(0,1,0));
		}else if(CommonData.mode==1){
			scene.addChild(new MainLayer(1,0,0));
		}
		   Director.getInstance().replaceScene(
		    		ColorFadeTransition.make(1,scene,new WYColor3B(255
		    				, 255, 255)));

	}
	
	@Override
	public void onUpdate(int tag, float d) {
	}

}
