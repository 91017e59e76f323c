/*
 * After startCountTime, shows a rest reminder toast on the main thread every REST_TIME; the
 * reminder posts itself again after each showing.
 */
package com.ralbetec.babybus.box.bo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralbetec.babybus.match.R;
import com.wiyun.engine.nodes.Director;

/**
 * 休息提醒
 */
public class RestBo extends BoxBo {
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable remind = new Runnable() {
		public void run() {
			Context context = Director.getInstance().getContext();
			// 界面已销毁则不再提醒
			if (context instanceof Activity && ((Activity) context).isDestroyed()) {
				// Returning without reposting ends the chain of reminders.
				return;
			}
			Toast.makeText(context, R.string.rest_tip, Toast.LENGTH_LONG).show();
			handler.postDelayed(this, REST_TIME);
		}
	};

	/**
	 * 从现在开始计时，每满 REST_TIME 提醒休息一次
	 */
	public void startCountTime() {
		// Removing any pending reminder first keeps repeated calls from running several chains at
		// once.
		handler.removeCallbacks(remind);
		handler.postDelayed(remind, REST_TIME);
	}
}
