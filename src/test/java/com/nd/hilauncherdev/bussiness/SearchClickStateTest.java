package com.nd.hilauncherdev.bussiness;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchClickStateTest {

	@Test
	public void clickStateIsKeptInTheBusinessPreferences() {
		Context context = RuntimeEnvironment.getApplication();
		assertFalse(new SearchClickState(context).isSearchClicked());

		SearchClickState.getInstance(context).setSearchClicked(true);
		assertTrue(new SearchClickState(context).isSearchClicked());

		SearchClickState.getInstance(context).setSearchClicked(false);
		assertFalse(new SearchClickState(context).isSearchClicked());
	}
}
