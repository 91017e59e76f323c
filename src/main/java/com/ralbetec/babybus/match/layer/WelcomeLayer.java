/*
 * Builds the start screen. It starts an update check through NetBo and reads the saved level and
 * score from the default SharedPreferences. CommonData.last becomes true only when neither value
 * is -1. It then plays the welcome music, adds the background, buttons and animals through
 * WelcomeLayerBo, and lets ShareNoAdBo check for updates and add its view.
 */
package com.ralbetec.babybus.match.layer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.box.bo.NetBo;
import com.ralbetec.babybus.match.CommonData;
import com.ralbetec.babybus.match.R;
import com.ralbetec.babybus.match.business.WelcomeLayerBo;
import com.ralbetec.babybus.share.ShareNoAdBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;

public class WelcomeLayer extends SYLayer implements Const {

	public int last_level;
	public int last_score;
	/**
	 * Created at field initialisation, so it already exists when the constructor body starts using
	 * it.
	 */
	WelcomeLayerBo bo = new WelcomeLayerBo(this);

	public WelcomeLayer() {
		NetBo netBo = new NetBo();
		netBo.checkSingleAppUpdate(this);
		// 检测是否需要继续,获取last_level,last_score;
		getContinueInfo();
		// A missing key reads as the -1 default. So a first launch, and the reset after a win or a
		// loss, both set CommonData.last to false.
		if (last_level == -1 || last_score == -1) {
			CommonData.last = false;
		} else {
			CommonData.last = true;
		}

		AudioManager.playBackgroundMusic(R.raw.welcomebg);

		bo.addBackground(Textures.beach_bg, this);
		bo.addReturnButton(this);
		bo.addwelcome();
		bo.addcattle();
		bo.addpig();
		bo.addSoundButton();

		ShareNoAdBo sb = new ShareNoAdBo();
		sb.checkUpdate();
		sb.addView(this);
	}

	/**
	 * 获取继续进度
	 */
	public void getContinueInfo() {
		SharedPreferences sPref = PreferenceManager
				.getDefaultSharedPreferences(Director.getInstance()
						.getContext());
		last_level = sPref.getInt("LAST_LEVEL", -1);
		last_score = sPref.getInt("LAST_SCORE", -1);
	}

}
