/*
 * Builds a short burst of star particles drawn with additive blending. The static factory returns
 * a new system, and the constructor sets every emitter parameter, with a default of 50 particles.
 */
package com.ralbetec.babybus.match.particle;

import com.ralbetec.babybus.base.Textures;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleBigFlower extends QuadParticleSystem{
	
	public static ParticleSystem make(){
		return new ParticleBigFlower();
	}
	
	protected ParticleBigFlower() {
		this(50);
	}
	protected ParticleBigFlower(int particleCount) {	
		super(particleCount);
		
		// Emission runs for only 0.6 s. The rate set below is the maximum count divided by the
		// life, so 50 particles over a base life of 4 gives 12.5 per second, which releases only
		// about 7 or 8 particles before emission stops.
		setDuration(0.6f);
		
		// angle
		setDirectionAngleVariance(90.0f, 360.0f);
		
		// mode A
		setSpeedVariance(160.0f, 20.0f);
		
		// A negative radial acceleration pulls each particle back toward the emitter as it flies
		// outward.
		setRadialAccelerationVariance(-120.0f, 0.0f);
		setTangentialAccelerationVariance(30.0f, 0);
		
		// life of particles
		setLifeVariance(4.0f, 1.0f);
		
		// color
		setStartColorVariance(0.5f, 0.5f, 0.5f, 1.0f, 0.5f, 0.5f, 0.5f, 1.0f);
		
		setEndColorVariance(0.1f, 0.1f, 0.1f, 0.2f, 0.1f, 0.1f, 0.1f, 0.2f);
		
	  setStartSizeVariance(30.0f, 30.0f);
		setEndSizeVariance(-1.0f, 0.0f);
			
		// emission rate
		setEmissionRate(getMaxParticleCount()/getLife());

		setTexture(Textures.stars);

		// With additive blending, overlapping stars brighten each other instead of covering one
		// another.
		setBlendAdditive(true);
	}
}
