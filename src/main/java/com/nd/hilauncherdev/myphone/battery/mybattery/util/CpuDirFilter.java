package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu: "cpu" followed by digits only.
 */
class CpuDirFilter implements FileFilter {
	private static final Pattern CORE = Pattern.compile("cpu[0-9]+");

	@Override
	public boolean accept(File file) {
		return CORE.matcher(file.getName()).matches();
	}
}
