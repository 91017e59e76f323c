/*
 * Builds the victory screen. The constructor copies mode, current score, best score and level into
 * a VictoryLayerBo and adds the background, monkey and cloud. It then resets the saved continue
 * progress the same way the failure screen does.
 */
package com.ralbetec.babybus.match.layer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.match.business.VictoryLayerBo;
import com.wiyun.engine.nodes.Director;

/**
 * 胜利界面
 */

public class VictoryLayer extends SYLayer implements Const {

	public VictoryLayerBo bo = new VictoryLayerBo(this);

	public VictoryLayer(int MODE, int curScore, int maxScore, int level) {
		bo.MODE = MODE;
		bo.curScore = curScore;
		bo.maxScore = maxScore;
		bo.level = level;
		bo.addBackground(Textures.victory_bg, this);
		bo.addMonkey();
		bo.addcloud();
		setContinueInfo();
	}

	/**
	 * 设置继续进度为-1
	 */
	public void setContinueInfo() {
		SharedPreferences sPref = PreferenceManager
				.getDefaultSharedPreferences(Director.getInstance()
						.getContext());
		SharedPreferences.Editor editor = sPref.edit();
		// Both keys become -1, and WelcomeLayer reads -1 in either key as no saved game.
		editor.putInt("LAST_LEVEL", -1);
		editor.putInt("LAST_SCORE", -1);
		editor.commit();
	}
}
