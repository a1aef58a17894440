package com.nd.hilauncherdev.framework.effect.finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FountainEffectTest {

	@Test
	public void aTouchReleasesParticlesAtTheFingerThatFadeUntilTheEffectFinishes() {
		FountainEffect effect = new FountainEffect();
		effect.reset();
		effect.setTouch(100f, 50f);
		effect.setState(ParticleEffect.STATE_ACTIVE);
		effect.update();

		int spawned = 0;
		for (FingerTrail particle : effect.particles) {
			if (particle.active) {
				spawned++;
				assertEquals(100f, particle.firstJoint.x, 0f);
				assertEquals(50f, particle.firstJoint.y, 0f);
			}
		}
		// at most a tenth of the 50 particles per frame
		assertEquals(5, spawned);

		effect.setState(ParticleEffect.STATE_RELEASED);
		for (int frame = 0; frame < 100 && effect.getState() != ParticleEffect.STATE_FINISHED; frame++) {
			effect.update();
		}
		assertEquals(ParticleEffect.STATE_FINISHED, effect.getState());
		for (FingerTrail particle : effect.particles) {
			assertTrue(!particle.active);
		}
	}
}
