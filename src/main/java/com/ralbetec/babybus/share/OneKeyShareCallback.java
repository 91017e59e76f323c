/*
 * onComplete first records the share through ShareNoAdBo.setSharedOver, then posts the removal of
 * mLayer from layer. onError prints the throwable, and onCancel does nothing.
 */
package com.ralbetec.babybus.share;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享结果：分享完成后去掉广告和分享入口
 */
public class OneKeyShareCallback implements PlatformActionListener
{
	public void onComplete()
	{
		ShareNoAdBo.setSharedOver();
		// 在主线程中移除入口
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				ShareNoAdBo.layer.removeChild(ShareNoAdBo.mLayer, true);
			}
		});
	}

	public void onError(Throwable t)
	{
		t.printStackTrace();
	}

	public void onCancel()
	{
	}
}
