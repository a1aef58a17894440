package com.nd.hilauncherdev.launcher.search.adapter;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.nd.hilauncherdev.launcher.search.model.SearchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchResultAdapterTest {

	/**
	 * A row that showed the contact Ann and is reused for a message found by the search: a tap on
	 * its call area does not call Ann.
	 */
	@Test
	public void aReusedRowDoesNotCallThePreviousContact() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SearchResultAdapter adapter = new SearchResultAdapter(activity, null, activity);
		SearchItem contact = new SearchItem("an");
		contact.text = "Ann";
		contact.description = "5550100";
		contact.priority = 2;
		SearchItem message = new SearchItem("an");
		message.text = "5550199";
		message.description = "Meet Ann at noon";
		message.priority = 12;
		adapter.addItem(contact);
		adapter.addItem(message);
		ListView list = new ListView(activity);

		View row = adapter.getView(0, null, list);
		row = adapter.getView(1, row, list);
		row.findViewById(R.id.call_area).performClick();

		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
