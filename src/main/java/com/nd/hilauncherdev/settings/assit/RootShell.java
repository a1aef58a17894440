/*
 * Writes shell commands, one per line, to the standard input of a given process, and can read that
 * process's output. Methods such as su, copy, chmod, remount and kill only send text. The process
 * runs the commands in the order written, so su must come before commands that need root, and
 * exitShell then close ends the session. readOutput reads until the process's output ends, so it
 * belongs after exitShell. findPid and getRemountCommand start their own processes and do not use
 * this shell.
 */
package com.nd.hilauncherdev.settings.assit;

import android.util.Log;

import com.nd.hilauncherdev.kitset.util.process.ProcessInfo;
import com.nd.hilauncherdev.kitset.util.CommandRunner;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class RootShell {
	
	private Process process;
	private PrintWriter writer;
	
	public RootShell(Process process){
		this.process = process;
		// Auto-flush is on, so each println reaches the process at once.
		writer = new PrintWriter(new BufferedWriter(
				new OutputStreamWriter(this.process.getOutputStream())), true);
	}
	
	public void su(){
		writer.println("su");
	}
	public void copyFileAsRoot(String filePath, String destPath) {
		// Do copy
		writer.println(String.format("cat %s > %s ", filePath, destPath));
	}
	
	public void chmodAsRoot(String mode, String file){
		writer.println(String.format("chmod %s %s ", mode, file));
	}
	
	public void exitShell(){
		writer.println("exit");
	}
	
	public void remountSystemWritable(){
		writer.println(getRemountCommand());
	}
	
	public void killProcess(int pid){
		writer.println("kill -9 " + pid);
	}
	
	public void killProcessByName(String name){
		writer.println("killall -9 " + name);
	}
	
	public void close(){
		writer.close();
	}
	
	public int findPid(String processName){
		// Runs ps from the root directory and parses each line, skipping lines whose parsed pid is
		// -1. Returns the pid of the first exact name match, or -1 when none matches.
		String psResult = new CommandRunner().run(new String[]{"ps"},"/");
		String[] psArray = psResult.split("\n");
		for(String ps : psArray){
			ProcessInfo info = new ProcessInfo(ps);
			if(info.getPid() != -1){
				if(info.getName().equals(processName)){
					return info.getPid();
				}
			}
		}
		return -1;
	}
	
	public String readOutput(){
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			StringBuffer buffer = new StringBuffer();
            String line = bufferedReader.readLine();
            while (line != null) {
                // Lines are joined without separators, so multi-line output comes back as one run
                // of text. Any read failure yields an empty string.
                buffer.append(line);
                line = bufferedReader.readLine();
            }
            return buffer.toString();
		} catch (Exception e) {
			return "";
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Runs mount, takes the first line mentioning /system, and builds a remount command from the
	 * first field on it that contains /dev. Example: the line "/dev/block/mtdblock3 /system yaffs2
	 * ro" gives "mount -oremount,rw /dev/block/mtdblock3 /system" plus a newline. The result is an
	 * empty string when no such line or field exists or the command fails.
	 */
	public static String getRemountCommand() {
		Process getMountProcess = null;
		String getMountCommand = "";
        try {
        	getMountProcess = Runtime.getRuntime().exec("mount");
        	getMountProcess.waitFor();
        	BufferedReader isReader = new BufferedReader(new InputStreamReader(getMountProcess.getInputStream()));
	       
            String line = isReader.readLine();
            while (line != null) {
                if(line.contains("/system")){
                	String[] stringArray = line.split("\\s");
                	if(stringArray != null && stringArray.length > 0){
                		for(int i = 0; i<stringArray.length; i++){
                			if(stringArray[i].contains("/dev")){
                				getMountCommand = "mount -oremount,rw " + stringArray[i] + " /system\n";
                				break;
                			}
                		}
                	}
                	// Stops at the first /system line even when it has no /dev field.
                	break;
                }
                line = isReader.readLine();
            } 
        }catch(Exception e){
        	e.printStackTrace();
        } finally {
        	if(getMountProcess != null){
        		try {
        			getMountProcess.destroy();
        		} catch(Exception e) {
        			e.printStackTrace();
        		}
        	}
        }
		Log.e("asd","MountPath=" +getMountCommand);
		return getMountCommand;
	}
	

}
