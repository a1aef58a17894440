package com.nd.hilauncherdev.readme.personality;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PersonalityGuideSlidingViewTest {

	@Test
	public void aListSetAgainAfterLayoutKeepsOnePagePerItem() {
		Activity activity = Robolectric.buildActivity(PersonalityGuideActivity.class).setup().get();
		PersonalityGuideSlidingView view = (PersonalityGuideSlidingView) activity.findViewById(R.id.sliding_view);
		assertEquals(2, view.getChildCount());

		view.setList(Arrays.asList(1, 2));
		view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 1000, 800);
		assertEquals(2, view.getChildCount());
	}

	/** A slow release with page 4 centred stays on page 4 of six. */
	@Test
	public void aSlowReleaseOnTheFifthPageStaysThere() {
		Activity activity = Robolectric.buildActivity(PersonalityGuideActivity.class).setup().get();
		PersonalityGuideSlidingView view = (PersonalityGuideSlidingView) activity.findViewById(R.id.sliding_view);
		view.setList(Arrays.asList(1, 2, 3, 4, 5, 6));
		view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 1000, 800);

		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 400, 0));
		// dragged until page 4 is centred: four strides of 650 + 87.5
		view.scrollTo(2950, 0);
		view.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 500, 400, 0));
		assertEquals(4, view.getCurrentPage());
	}
}
