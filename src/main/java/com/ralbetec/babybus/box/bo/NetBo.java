/*
 * Checks for a newer app version. A worker thread fetches JSON for this package and compares its
 * versionCode with the installed one. It then stores the download url and posts the adding of an
 * update button at (600, 430) to the main thread. Tapping the button reaches update by its string
 * name, which opens the stored url with a view intent.
 */
package com.ralbetec.babybus.box.bo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.util.NetUtil;
import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.utils.TargetSelector;

import org.json.JSONObject;

/**
 * 联网业务
 */
public class NetBo extends BoxBo {
	private String url;

	/**
	 * 在后台检查本应用的新版本；有新版本时在图层上加更新按钮
	 */
	public void checkSingleAppUpdate(final SYLayer layer) {
		final Context context = Director.getInstance().getContext();
		new Thread() {
			public void run() {
				try {
					JSONObject obj = new JSONObject(NetUtil.sendGetRequest(HOST + "checkUpdate.php?key=" + context.getPackageName()));
					int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					// A server versionCode of 12 against an installed 11 shows the button; an
					// equal or lower code shows nothing.
					if (obj.getInt("versionCode") > installed) {
						// The url is stored before the button is posted, so it is already set by
						// the time update can run.
						url = obj.getString("url");
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							public void run() {
								layer.addChild(SYButton.make(Texture2DUtil.makePNG("box/btn_update.png"),
										new TargetSelector(NetBo.this, "update(float)", new Object[] { 0f }), 600, 430));
							}
						});
					}
				} catch (Exception e) {
					// 出错时不显示更新按钮
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 打开新版本的下载地址
	 */
	public void update(float t) {
		Director.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
