package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Runs lines in a shell process: su on a rooted phone (dumpsys and the like need it), else sh.
 */
public class ShellUtils {

	private static String shell = "sh";

	public static void init(Context context) {
		shell = DeviceUtils.isRooted() ? "su" : "sh";
	}

	/**
	 * Starts the shell and writes the lines to it; the caller reads the process's output.
	 */
	public static Process exec(String... lines) throws IOException {
		Process process = Runtime.getRuntime().exec(shell);
		OutputStream out = process.getOutputStream();
		try {
			for (String line : lines) {
				out.write(line.getBytes());
			}
			out.flush();
		} finally {
			out.close();
		}
		return process;
	}
}
