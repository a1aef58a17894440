package com.nd.hilauncherdev.launcher.search;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.launcher.search.view.HotWordView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the user does on the search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** A tap on the hot words' refresh before the words came still lets a later tap change them. */
	@Test
	public void refreshingTheHotWordsBeforeTheyCameStillWorksOnceTheyDo() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		HotWordView hotWords = (HotWordView) search.findViewById(R.id.mHotWordParent);
		View refresh = search.findViewById(R.id.mChangeHotWordLayout);
		TextView first = (TextView) search.findViewById(R.id.tv1);
		// as before the loader answers: shown, without words
		hotWords.setVisibility(View.VISIBLE);
		tap(refresh);

		List words = new ArrayList();
		for (int i = 1; i <= 8; i++) {
			words.add(new PopularWordInfo(0, "word " + i));
		}
		// then the loader answers with eight words
		hotWords.setData(words);
		String shown = first.getText().toString();
		tap(refresh);
		assertNotEquals(shown, first.getText().toString());
	}
}
