/* Stand-in for the WiYun 2D engine's EaseElasticInOut: leaves and arrives with an elastic swing. */
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

public class EaseElasticInOut extends EaseAction {
	private static final float PERIOD = 0.45f;

	protected EaseElasticInOut(IntervalAction inner) {
		super(inner);
	}

	public static EaseElasticInOut make(IntervalAction inner) {
		return new EaseElasticInOut(inner);
	}

	@Override
	protected float ease(float t) {
		if (t <= 0) {
			return 0;
		}
		float s = PERIOD / 4;
		t = t * 2 - 1;
		double wave = Math.sin((t - s) * Math.PI * 2 / PERIOD);
		if (t < 0) {
			return (float) (-0.5 * Math.pow(2, 10 * t) * wave);
		}
		return (float) (Math.pow(2, -10 * t) * wave * 0.5 + 1);
	}
}
