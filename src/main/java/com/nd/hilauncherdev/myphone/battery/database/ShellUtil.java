/*
 * Runs an external command and collects its output, reads a whole text file into a string, and
 * lists processes by parsing each line of ps output into a ProcessInfo. Failures are printed and
 * swallowed, so callers get whatever text was read, possibly empty.
 */
package com.nd.hilauncherdev.myphone.battery.database;

import com.nd.hilauncherdev.kitset.util.process.ProcessInfo;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShellUtil {

	/**
	 * Synchronized, so concurrent calls on one instance run one after another. A null workdir
	 * starts no process and returns an empty string. Otherwise stderr is merged into stdout and
	 * read in 1024-byte chunks until the stream ends.
	 */
	public synchronized String execCommand(String[] command, String workdir) {
        StringBuffer result = new StringBuffer();
        try {
            ProcessBuilder builder = new ProcessBuilder(command);
            InputStream in = null;
            if (workdir != null) {
            	builder.directory(new File(workdir));
            	builder.redirectErrorStream(true);
                Process process = builder.start();
                in = process.getInputStream();
                byte[] re = new byte[1024];
                int len;
                while ((len = in.read(re)) != -1) {
                	result = result.append(new String(re, 0, len));
                }
            }
            if (in != null) {
            	in.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result.toString();
        
    }
	
	/**
	 * 读取文件内容
	 */
	public String readFile(String path) {
        FileReader fr = null;
        String info = "";
        try {
            fr = new FileReader(path);
            char[] data = new char[1024];
            int len = 0;
            info = "";
            while ((len = fr.read(data)) != -1) {
                info += new String(data, 0, len);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }
	
	/**
	 * 列出进程信息
	 */
	public List listProcesses() {
		List<ProcessInfo> list = new ArrayList<ProcessInfo>();
		// Uses a fresh instance, so this call does not hold the lock of the instance it runs on.
		ShellUtil util = new ShellUtil();
		String tmp = util.execCommand(new String[] {
			"ps"
		}, "/");
		String[] lines = tmp.split("\n");
		for (String line : lines) {
			ProcessInfo info = new ProcessInfo(line);
			// Lines for which ProcessInfo reports pid -1 are dropped.
			if (info.getPid() != -1) {
				list.add(info);
			}
		}
		return list;
	}
	
}
