/* Stand-in for the WiYun 2D engine's QuadParticleSystem: a ParticleSystem drawn with quads (here, not drawn). */
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {

	public QuadParticleSystem(int particleCount) {
		super(particleCount);
	}
}
