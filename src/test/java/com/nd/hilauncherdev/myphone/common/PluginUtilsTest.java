package com.nd.hilauncherdev.myphone.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.myphone.common.ITransfer.PluginState;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginUtilsTest {

	/** plugin.apk: package org.example.notes, versionCode 3, ending in the zip comment "build 1". */
	@Test
	public void anInstalledPluginAlteredToTheSameLengthIsNoLongerTakenAsInstalled() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File plugin = new File(AppContext.PLUGIN_DIR, "org.example.notes.jar");
		plugin.getParentFile().mkdirs();
		Files.copy(getClass().getResourceAsStream("plugin.apk"), plugin.toPath(), StandardCopyOption.REPLACE_EXISTING);
		DynamicPluginUtils.installPlugin(app, WidgetType.MYPHONE_TYPE, "org.example.notes", plugin.getName(), null);
		assertEquals(PluginState.NORMAL, PluginUtils.getPluginState(app, AppContext.PLUGIN_DIR, "org.example.notes", plugin.getName()));

		RandomAccessFile file = new RandomAccessFile(plugin, "rw");
		file.seek(plugin.length() - 1);
		file.write('2');
		file.close();

		assertEquals(PluginState.OUT_OF_SYNC_FOR_INNER, PluginUtils.getPluginState(app, AppContext.PLUGIN_DIR, "org.example.notes", plugin.getName()));
	}
}
