package com.nd.hilauncherdev.kitset.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PluginFilesTest {

	@Test
	public void deletingAPluginRemovesItsWholeFolder() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File dex = new File(DexFileUtils.getFilesPath(context) + "/foo/foo.dex");
		new File(dex.getParentFile(), "lib").mkdirs();
		dex.createNewFile();
		assertTrue(DexFileUtils.hasDexFile(context, "foo"));

		DexFileUtils.deletePluginDir(context, "foo");

		assertFalse(dex.getParentFile().exists());
	}

	@Test
	public void cachedNetworkImagesWithoutSuffixAreAccepted() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		ImageFileFilter filter = new ImageFileFilter();
		assertTrue(filter.accept(new File(dir, "photo.PNG")));
		assertTrue(filter.accept(new File(dir, "wall.jpg%40s_480")));
		assertFalse(filter.accept(new File(dir, "notes.txt")));
	}
}
