package com.nd.hilauncherdev.myphone.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import com.nd.hilauncherdev.myphone.util.TaskCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest {

	/** Back twice cancels the run; the task's own finish after that must not end it a second time. */
	@Test
	public void aCancelledRunFinishesOnceWhenItsTaskEnds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] finishes = new int[1];
		ProgressDialog dialog = new ProgressDialog(activity, "Press back again to stop", "Backup", "Copying", new Runnable() {
			@Override
			public void run() {
			}
		}, new TaskCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
				finishes[0]++;
			}
		});
		dialog.show();

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		dialog.notifyFinish();
		ShadowLooper.idleMainLooper();

		assertEquals(1, finishes[0]);
	}
}
