/* Stand-in for the WiYun 2D engine's ParticleSystem: keeps its settings and emits nothing. */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

public class ParticleSystem extends Node {
	private final int maxParticleCount;
	private float duration = -1;
	private float life;
	private float lifeVariance;
	private float emissionRate;
	private float[] directionAngle, speed, radialAcceleration, tangentialAcceleration, startColor, endColor,
			startSize, endSize;
	private Texture2D texture;
	private boolean blendAdditive;

	protected ParticleSystem(int particleCount) {
		maxParticleCount = particleCount;
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public void setDuration(float d) {
		duration = d;
	}

	public void setLifeVariance(float life, float variance) {
		this.life = life;
		lifeVariance = variance;
	}

	public float getLife() {
		return life;
	}

	public void setEmissionRate(float rate) {
		emissionRate = rate;
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		directionAngle = new float[] { angle, variance };
	}

	public void setSpeedVariance(float speed, float variance) {
		this.speed = new float[] { speed, variance };
	}

	public void setRadialAccelerationVariance(float accel, float variance) {
		radialAcceleration = new float[] { accel, variance };
	}

	public void setTangentialAccelerationVariance(float accel, float variance) {
		tangentialAcceleration = new float[] { accel, variance };
	}

	public void setStartColorVariance(float r, float g, float b, float a, float rv, float gv, float bv, float av) {
		startColor = new float[] { r, g, b, a, rv, gv, bv, av };
	}

	public void setEndColorVariance(float r, float g, float b, float a, float rv, float gv, float bv, float av) {
		endColor = new float[] { r, g, b, a, rv, gv, bv, av };
	}

	public void setStartSizeVariance(float size, float variance) {
		startSize = new float[] { size, variance };
	}

	public void setEndSizeVariance(float size, float variance) {
		endSize = new float[] { size, variance };
	}

	public void setTexture(Texture2D tex) {
		texture = tex;
	}

	public void setBlendAdditive(boolean additive) {
		blendAdditive = additive;
	}

	@Override
	protected String describe() {
		return texture == null ? null : texture.toString();
	}
}
