package com.nd.hilauncherdev.drawer.view.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {

	private static Map row(String label) {
		Map map = new HashMap();
		map.put("label", label);
		return map;
	}

	private static void filter(SearchAdapter adapter, String text) {
		adapter.getFilter().filter(text);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void keepsRowsWithAWordStartingWithTheTextAndAnEmptyTextRestoresAll() {
		List data = new ArrayList();
		data.add(row("Photo Editor"));
		data.add(row("Camera"));
		data.add(row("Edge Browser"));
		SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), data,
				android.R.layout.simple_list_item_1, new String[]{"label"}, new int[]{android.R.id.text1});

		filter(adapter, "ED");
		assertEquals(2, adapter.getCount());
		assertEquals("Photo Editor", ((Map) adapter.getItem(0)).get("label"));

		filter(adapter, "cam");
		assertEquals(1, adapter.getCount());

		filter(adapter, "");
		assertEquals(3, adapter.getCount());
	}

	@Test
	public void aRowWhoseTwoLabelsBothMatchIsListedOnce() {
		List data = new ArrayList();
		Map both = row("Photo Editor");
		both.put("summary", "Edit pictures");
		data.add(both);
		Map one = row("Camera");
		one.put("summary", "Take pictures");
		data.add(one);
		SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), data,
				android.R.layout.simple_list_item_2, new String[]{"label", "summary"},
				new int[]{android.R.id.text1, android.R.id.text2});

		filter(adapter, "ed");
		assertEquals(1, adapter.getCount());
	}
}
