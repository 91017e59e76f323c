/* Stand-in for the WiYun 2D engine's EaseBounceOut: arrives with a few bounces. */
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

public class EaseBounceOut extends EaseAction {

	protected EaseBounceOut(IntervalAction inner) {
		super(inner);
	}

	public static EaseBounceOut make(IntervalAction inner) {
		return new EaseBounceOut(inner);
	}

	@Override
	protected float ease(float t) {
		if (t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		}
		t -= 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}
}
