package com.nd.hilauncherdev.safecenter.util.model;

/**
 * ps 输出的一行：USER PID PPID ... NAME；不是进程行（如表头）时父进程号为 -1
 */
public class ProcessInfo {

    private int pid = -1;
    private int parentPid = -1;
    private String name = "";

    public ProcessInfo(String line) {
        String[] fields = line.trim().split("\\s+");
        if (fields.length < 3) {
            return;
        }
        try {
            pid = Integer.parseInt(fields[1]);
            parentPid = Integer.parseInt(fields[2]);
            name = fields[fields.length - 1];
        } catch (NumberFormatException e) {
            pid = -1;
            parentPid = -1;
        }
    }

    public int getPid() {
        return pid;
    }

    public int getParentPid() {
        return parentPid;
    }

    /**
     * 进程名去掉 ":" 后的子进程名，如 com.example:remote 得 com.example
     */
    public String getPackageName() {
        int i = name.indexOf(':');
        return i < 0 ? name : name.substring(0, i);
    }
}
