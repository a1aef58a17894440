package com.nd.hilauncherdev.myphone.battery.mybattery;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AvailableTimeAdapterTest {

	@Test
	public void highlightedTimeColoursOnlyTheUnits() {
		Context context = RuntimeEnvironment.getApplication();
		AvailableTimeAdapter adapter = new AvailableTimeAdapter(context);
		List items = new ArrayList();
		items.add(new TimeItem(adapter, "Music", "12h30m", true));
		items.add(new TimeItem(adapter, "Video", "5h", false));
		adapter.setItems(items);

		View row = adapter.getView(0, null, null);
		assertEquals("Music", ((TextView) row.findViewById(R.id.availiable_time_label)).getText().toString());
		Spanned value = (Spanned) ((TextView) row.findViewById(R.id.availiable_time_value)).getText();
		assertEquals(2, value.getSpans(0, value.length(), ForegroundColorSpan.class).length);
		assertEquals(0, value.getSpans(0, 2, ForegroundColorSpan.class).length);
		assertEquals(1, value.getSpans(2, 3, ForegroundColorSpan.class).length);

		View plain = adapter.getView(1, null, null);
		assertEquals("5h", ((TextView) plain.findViewById(R.id.availiable_time_value)).getText());
	}
}
