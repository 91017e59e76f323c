/*
 * Runs when the time sprite's action ends: it removes the sprite, adds time through timeBo, plays
 * the delay sound and shows a flower particle burst.
 */
package com.ralbetec.babybus.match.callback;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.ralbetec.babybus.match.particle.ParticleBigFlower;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.sound.AudioManager;

public class TimeRemoveCallBack implements Action.Callback {
	MainLayer layer;
	SYSprite time;
	public TimeRemoveCallBack(MainLayer layer,SYSprite time){
		this.layer=layer;
		this.time=time;
	}

	@Override
	public void onStart(int tag) {		
	}

	@Override
	public void onStop(int tag) {
		// The true flag asks the engine to clean up the sprite as it is removed.
		layer.removeChild(time, true);
		
		layer.timeBo.plusTime();
		AudioManager.playEffect(R.raw.delay);
		// The new emitter replaces whatever layer.emitter held, and it is positioned at 28,410
		// after being added.
		layer.emitter=ParticleBigFlower.make();
		layer.addChild(layer.emitter);
		layer.emitter.setPosition(28f, 410f);
		
		
	}

	@Override
	public void onUpdate(int tag, float d) {		
	}

}
