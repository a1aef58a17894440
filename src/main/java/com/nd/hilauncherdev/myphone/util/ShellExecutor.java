package com.nd.hilauncherdev.myphone.util;

import com.nd.hilauncherdev.safecenter.util.model.ProcessInfo;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShellExecutor {
	/**
	 * Synchronized, so one instance runs one command at a time. When workdirectory is null nothing
	 * is started and "" comes back, as it does after any exception.
	 */
	public synchronized String runCommand(String[] command, String workdirectory) {
		String result = "";
		try {
			ProcessBuilder b = new ProcessBuilder(command);
			InputStream is = null;
			if (workdirectory != null) {
				b.directory(new File(workdirectory));
				// Stderr is merged into stdout, so error text ends up in the returned string.
				b.redirectErrorStream(true);
				Process process = b.start();
				is = process.getInputStream();
				byte[] re = new byte[1024];
				int r;
				while ((r = is.read(re)) != -1) {
					// Each chunk of up to 1024 bytes is decoded on its own with the default
					// charset.
					result += new String(re, 0, r);
				}
			}
			if (is != null) {
				is.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	public String readFile(String path) {
		String result = "";
		try {
			FileReader stream = new FileReader(path);
			char[] re = new char[1024];
			int r;
			while ((r = stream.read(re)) != -1) {
				result += new String(re, 0, r);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List listProcesses(){
		ShellExecutor exe = new ShellExecutor();
		// A fresh executor is used here, so this call does not share the lock of this instance.
		String result = exe.runCommand(new String[] { "ps" }, "/");
		String[] lines = result.split("\n");
		List processList = new ArrayList();
		for (String line : lines) {
			ProcessInfo pi = new ProcessInfo(line);
			// Lines whose parsed parent pid is -1 are left out of the list.
			if(pi.getParentPid() == -1){
				continue;
			}
			processList.add(pi);
		}
		return processList;
	}
}
