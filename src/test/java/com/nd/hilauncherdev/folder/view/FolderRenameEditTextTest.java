package com.nd.hilauncherdev.folder.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderRenameEditTextTest {

	@Test
	public void reportsEachNewSelectionToItsListener() {
		FolderRenameEditText edit = new FolderRenameEditText(RuntimeEnvironment.getApplication());
		edit.setText("Games");
		final List<int[]> reported = new ArrayList<int[]>();
		edit.setOnSelectionChangedListener(new OnSelectionChangedListener() {
			@Override
			public void onSelectionChanged(int selStart, int selEnd) {
				reported.add(new int[]{selStart, selEnd});
			}
		});

		edit.setSelection(0, 5);
		edit.setSelection(2);

		int[] last = reported.get(reported.size() - 1);
		assertEquals(2, last[0]);
		assertEquals(2, last[1]);
		assertEquals(0, reported.get(reported.size() - 2)[0]);
		assertEquals(5, reported.get(reported.size() - 2)[1]);
	}
}
