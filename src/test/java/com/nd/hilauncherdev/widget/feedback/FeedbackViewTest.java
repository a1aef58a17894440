package com.nd.hilauncherdev.widget.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackViewTest {

	@Test
	public void aTapOnTheInflatedFeedbackBarOpensTheFeedbackScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FeedbackView view = new FeedbackView(activity, null);
		LinearLayout bar = new LinearLayout(activity);
		bar.setId(R.id.feedback);
		view.addView(bar);
		// as the layout inflater does once the children are in
		view.onFinishInflate();

		bar.performClick();
		assertEquals(FeedbackActivity.class.getName(),
				shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
