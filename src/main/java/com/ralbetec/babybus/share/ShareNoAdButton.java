/*
 * Press-and-hold button. A touch greys it and schedules holdOver after HOLD_TIME seconds, and
 * holdOver starts the share. An early release cancels the pending call and shows tip, so tip must
 * be assigned before use. A cancelled touch only cancels, without the tip. After holdOver has run,
 * a release finds nothing scheduled and shows no tip.
 */
package com.ralbetec.babybus.share;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 分享去广告按钮：须按住一段时间才分享(家长验证)，提前松开则显示提示
 */
public class ShareNoAdButton extends SYSprite
{
	/** 按住的时间(秒) */
	public static final float HOLD_TIME = 2f;

	/** 提示：请按住不放 */
	public SYSprite tip;

	/**
	 * One selector object is kept so that isScheduled and unschedule refer to the very one that
	 * was scheduled.
	 */
	private TargetSelector holdOver = new TargetSelector(this, "holdOver(float)", new Object[]{0f});

	public ShareNoAdButton()
	{
		super(Texture2DUtil.makePNG("box/sharenoad/btn_hold.png"));
		setTouchEnabled(true);
	}

	public boolean wyTouchesBegan(MotionEvent event)
	{
		setColor(WYColor3B.make(150, 150, 150));
		scheduleOnce(holdOver, HOLD_TIME);
		return true;
	}

	public boolean wyTouchesEnded(MotionEvent event)
	{
		setColor(WYColor3B.make(255, 255, 255));
		// 未按够时间就松开：显示提示，不分享
		if(isScheduled(holdOver))
		{
			unschedule(holdOver);
			tip.setVisible(true);
		}
		return true;
	}

	public boolean wyTouchesCancelled(MotionEvent event)
	{
		setColor(WYColor3B.make(255, 255, 255));
		unschedule(holdOver);
		return true;
	}

	/**
	 * 按够时间，开始分享
	 */
	public void holdOver(float t)
	{
		setColor(WYColor3B.make(255, 255, 255));
		ShareNoAdBo.share();
	}
}
