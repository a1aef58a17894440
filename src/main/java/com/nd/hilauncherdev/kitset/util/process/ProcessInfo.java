package com.nd.hilauncherdev.kitset.util.process;

/**
 * ps 输出的一行：USER PID PPID ... NAME
 */
public class ProcessInfo {

	private int pid = -1;

	private String name = "";

	/** 解析不出进程号时 pid 为 -1 */
	public ProcessInfo(String psLine) {
		String[] cols = psLine.trim().split("\\s+");
		if (cols.length >= 2) {
			try {
				pid = Integer.parseInt(cols[1]);
				name = cols[cols.length - 1];
			} catch (NumberFormatException e) {
				pid = -1;
			}
		}
	}

	public int getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}
}
