package com.nd.hilauncherdev.kitset.fileselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileSelectorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void listsTheFilteredEntriesAsNamedItems() throws Exception {
		File dir = folder.newFolder("themes");
		new File(dir, "a.apt").createNewFile();
		new File(dir, "notes.txt").createNewFile();
		FileFilter apt = new FileFilter() {
			@Override
			public boolean accept(File f) {
				return f.getName().endsWith(".apt");
			}
		};

		List items = FileSelector.getInstance().listFiles(dir.getPath(), apt);
		assertEquals(1, items.size());
		FileItem item = (FileItem) items.get(0);
		assertEquals("a.apt", item.getName().toString());
		assertFalse(item.isSpecial());
		assertTrue(new FileItem(9).isSpecial());
	}
}
