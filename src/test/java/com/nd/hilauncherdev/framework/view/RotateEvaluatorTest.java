package com.nd.hilauncherdev.framework.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RotateEvaluatorTest {

	@Test
	public void theImageShrinksToHalfAtTheQuarterTurnAndGrowsBack() {
		RotateImageView view = new RotateImageView(RuntimeEnvironment.getApplication());
		RotateEvaluator evaluator = new RotateEvaluator(view);

		evaluator.evaluate(0.25f, 0f, 1f);
		assertEquals(45f, view.rotateDegree, 0.001f);
		assertEquals(0.75f, view.scale, 0.001f);

		evaluator.evaluate(0.5f, 0f, 1f);
		assertEquals(90f, view.rotateDegree, 0.001f);
		assertEquals(0.5f, view.scale, 0.001f);

		evaluator.evaluate(1f, 0f, 1f);
		assertEquals(180f, view.rotateDegree, 0.001f);
		assertEquals(1f, view.scale, 0.001f);
	}
}
