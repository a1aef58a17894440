package com.nd.hilauncherdev.drawer.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class DrawerDbUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesTheWholeFileAndReportsAMissingSource() throws Exception {
		byte[] data = new byte[3000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		File from = tmp.newFile("app.db");
		FileOutputStream out = new FileOutputStream(from);
		out.write(data);
		out.close();
		File to = new File(tmp.getRoot(), "copy.db");

		assertTrue(DrawerDbUtil.copyFile(from.getAbsolutePath(), to.getAbsolutePath()));
		assertArrayEquals(data, Files.readAllBytes(to.toPath()));

		assertFalse(DrawerDbUtil.copyFile(new File(tmp.getRoot(), "none.db").getAbsolutePath(), to.getAbsolutePath()));
	}
}
