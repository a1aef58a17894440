package com.nd.hilauncherdev.readme.v6readme;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SineEvaluatorTest {

	@Test
	public void aQuarterOfTheWayTheValueSwingsAQuarterOfTheRangeAboveTheStart() {
		SineEvaluator evaluator = new SineEvaluator(null, 0);
		assertEquals(25f, (Float) evaluator.evaluate(0.25f, 0f, 100f), 0.001f);
	}
}
