package com.nd.hilauncherdev.framework.view.commonview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageViewCheckBoxTest {

	@Test
	public void eachClickTogglesAndReportsTheNewState() {
		ImageViewCheckBox box = new ImageViewCheckBox(RuntimeEnvironment.getApplication());
		final List<Boolean> reported = new ArrayList<Boolean>();
		box.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onCheckedChanged(boolean checked) {
				reported.add(checked);
			}
		});

		assertFalse(box.isChecked());
		box.performClick();
		assertTrue(box.isChecked());
		box.performClick();
		assertFalse(box.isChecked());
		assertEquals(2, reported.size());
		assertTrue(reported.get(0));
		assertFalse(reported.get(1));
	}
}
