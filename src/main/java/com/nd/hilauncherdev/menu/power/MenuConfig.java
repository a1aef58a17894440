package com.nd.hilauncherdev.menu.power;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MenuConfig {

	public static final int RETRY_COUNT = 10;
	public static final int MAX_ATTEMPTS = 10;
	public static final int TIMEOUT_MS = 5 * 1000;

	public static void runCommand(String command) throws IOException, InterruptedException {
		// An empty or null command does nothing. Each call probes the super shell again first,
		// which starts a separate process.
		if (!"".equals(command) && (null != command) && isSuperShellAvailable()) {
			Process process = Runtime.getRuntime().exec(new String[] { "/system/bin/panda_super_shell", "com.nd.android.launcher.permission.SUPER_SHELL" });
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(command + "\n");
			os.writeBytes("exit\n");
			os.flush();
			// Both output streams go to loggers started before waitFor, so output is consumed
			// while the command runs.
			StreamLogger errorStream = new StreamLogger(process.getErrorStream(), "ERROR");
			StreamLogger stdoutStream = new StreamLogger(process.getInputStream(), "STDOUT");
			errorStream.start();
			stdoutStream.start();
			process.waitFor();
		}
	}

	/**
	 * Looks in /system/bin first, then /system/xbin. An empty or null name, or any error, yields
	 * false.
	 */
	public static boolean commandExists(String filename){
		boolean found = false;
		if (!"".equals(filename) && (null != filename)) {
			try {
				File file = new File("/system/bin/" + filename);
					found = file.exists();
				if(!found){
					file = new File("/system/xbin/" + filename);
					found = file.exists();
				}
			} catch (Exception e) {
			}
		}
		return found;
	}

	/** 释放资源文件到/system/bin/内 */
	public static void copyToSystemBin(InputStream inputStream, String filename){
		// On a failed write, /system/bin is opened up through the super shell and the write is
		// retried once with the same stream. The retry continues from wherever the first attempt
		// stopped reading.
		if (null != inputStream) {
			try {
				writeToFile(inputStream, new File("/system/bin/" + filename));
			} catch (Exception e) {
				try {
					runCommand("chmod 777 /system/bin");
					writeToFile(inputStream, new File("/system/bin/" + filename));
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks and closes the input stream as well, so callers must not use it
	 * afterwards.
	 */
	private static void writeToFile(InputStream inputStream, File outputFile) throws IOException{
		FileOutputStream fos = new FileOutputStream(outputFile);
		byte[] buf = new byte[1024];
		int len = 0;
		while ((len = inputStream.read(buf)) != -1) {
			fos.write(buf, 0, len);
		}
		fos.flush();
		inputStream.close();
		fos.close();
	}

	/** 测试 /system/bin/panda_super_shell 是否可用 */
	public static boolean isSuperShellAvailable() {
		// Defaults to true. Only output containing "su: permission denied", or an exception, marks
		// the shell unavailable. All output is read before waitFor.
		boolean result = true;
		try {
			Process process = Runtime.getRuntime().exec(new String[] { "/system/bin/panda_super_shell", "com.nd.android.launcher.permission.SUPER_SHELL" });
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("exit\n");
			os.flush();

	        int bufferSize = 1024;
	        byte[] buffer = new byte[bufferSize];
	        StringBuffer outSb = new StringBuffer();
	        InputStream is = process.getInputStream();
	        int readSize = 0;
	        while((readSize = is.read(buffer)) != -1){
	            outSb.append(new String(buffer, 0, readSize));
	        }
	        process.waitFor();
	        is.close();
	        os.close();
	        String outSbStr = outSb.toString();
	        if(outSbStr.contains("su: permission denied")){
	            result = false;
	        }

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return result;
	}

}
