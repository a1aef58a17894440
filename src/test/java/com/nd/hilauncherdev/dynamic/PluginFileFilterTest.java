package com.nd.hilauncherdev.dynamic;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class PluginFileFilterTest {

	@Test
	public void onlyJarAndApkFilesAreTakenAsPlugins() throws Exception {
		File dir = Files.createTempDirectory("plugins").toFile();
		for (String name : new String[] { "a.b.clock.jar", "c.d.weather.apk", "notes.txt", "jar" }) {
			new File(dir, name).createNewFile();
		}
		String[] plugins = dir.list(new PluginFileFilter());
		Arrays.sort(plugins);
		assertArrayEquals(new String[] { "a.b.clock.jar", "c.d.weather.apk" }, plugins);
	}
}
