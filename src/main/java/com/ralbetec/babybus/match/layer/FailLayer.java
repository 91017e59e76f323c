/*
 * Builds the failure screen. The constructor copies the mode, current score, best score and level
 * into a FailLayerBo helper and has it add the background and the panda. It then clears the saved
 * continue progress.
 */
package com.ralbetec.babybus.match.layer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.match.business.FailLayerBo;
import com.wiyun.engine.nodes.Director;

/**
 * 失败界面
 */

public class FailLayer extends SYLayer implements Const {

	public FailLayerBo bo = new FailLayerBo(this);

	public FailLayer(int MODE, int curScore, int maxScore, int level) {
		bo.MODE = MODE;
		bo.curScore = curScore;
		bo.maxScore = maxScore;
		bo.level = level;
		bo.addBackground(Textures.fail_bg, this);
		bo.addpanda();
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
		// Writing -1 to both keys makes WelcomeLayer set CommonData.last to false on its next
		// start.
		editor.putInt("LAST_LEVEL", -1);
		editor.putInt("LAST_SCORE", -1);
		editor.commit();
	}
}
