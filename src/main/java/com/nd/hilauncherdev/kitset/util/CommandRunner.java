package com.nd.hilauncherdev.kitset.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 执行命令并取输出
 */
public class CommandRunner {

	/** 在 dir 下执行命令，返回标准输出；失败时为空串 */
	public String run(String[] command, String dir) {
		InputStream in = null;
		try {
			Process p = new ProcessBuilder(command).directory(new File(dir)).redirectErrorStream(true).start();
			in = p.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			p.waitFor();
			return out.toString();
		} catch (Exception e) {
			return "";
		} finally {
			FileUtils.closeQuietly(in);
		}
	}
}
