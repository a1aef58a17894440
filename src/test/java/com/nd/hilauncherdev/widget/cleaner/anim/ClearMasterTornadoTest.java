package com.nd.hilauncherdev.widget.cleaner.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearMasterTornadoTest {

	@Test
	public void aRestartedRunKeepsTheTornadoSpinning() throws Exception {
		ClearMasterTornado tornado = new ClearMasterTornado(Robolectric.buildActivity(Activity.class).setup().get());
		tornado.startTornado(true, null);
		tornado.startTornado(true, null);
		Thread.sleep(100);
		try {
			assertTrue(tornado.spinAnimator.isAlive());
		} finally {
			tornado.spinAnimator.requestStop();
		}
	}

	@Test
	public void theFifthSwirlTurnsAlongItsOwnTrail() {
		ClearMasterTornado tornado = new ClearMasterTornado(Robolectric.buildActivity(Activity.class).setup().get());
		tornado.animateView(tornado.smallViews[4], 4, 74.0f, 41, 107, 129);
		assertEquals(-900.0f, tornado.trailOffsets[4], 0.01f);
	}
}
