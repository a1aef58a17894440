/*
 * Data holder for one running process, extending AppEntry's identity fields with CPU load,
 * accumulated CPU time, state, priority, command line, owner, timing, service and startup details,
 * and memory figures. Every member is a plain getter or setter with no validation, so values are
 * whatever the filling code stored. CpuTimeComparator reads getCpuTime to rank processes.
 * Numeric-looking data such as parent pid, start time, run time, cache size and memory sizes is
 * kept as text.
 */
package com.nd.hilauncherdev.safecenter.manager;

/**
 * 
 * description : 进程信息
 * 
 */

public class ProcessInfo extends AppEntry {
    /**
     * A float kept separately from cpuTime. Nothing here derives one from the other, so the
     * filling code must set both.
     */
    private float load;
    /**
     * Defaults to false, so an entry reports its data as invalid until setActive(true) is called.
     */
    private boolean active;
    private String cmd;
    /**
     * Kept as a String, so numeric comparisons need parsing first. StringUtil2.parseInt, for
     * example, gives 0 for null or malformed text.
     */
    private String parent;
    /**
     * CpuTimeComparator sorts larger values first. The unit is whatever the filling code stored,
     * so entries filled from sources with different units would not order correctly.
     */
    private long cpuTime; // 这里是CPU运行的累计时间
    private String state;
    private int priority;
    private String args;
    private String user;
    private String threadName;
    private String label;
    private String alias;
    private String startTime;

    /**
     * 获取进程的启动命令
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * 获取父进程的pid
     */
    public String getParent() {
        return parent;
    }

    /**
     * 获取该进程所用的CPU时间
     */
    public long getCpuTime() {
        return cpuTime;
    }

    /**
     * 获取进程的状态描述
     */
    public String getState() {
        return state;
    }

    /**
     * 获取进程优先级
     */
    public int getPriority() {
        return priority;
    }

    /**
     * 获取进程参数
     */
    public String getArgs() {
        return args;
    }

    /**
     * 获取进程所属用户
     */
    public String getUser() {
        return user;
    }

    /**
     * 获取进程所在线程的名字
     */
    public String getThreadName() {
        return threadName;
    }

    /**
     * 服务或者activity等进程的名字
     */
    public String getLabel() {
        return label;
    }

    /**
     * 服务或者activity等进程的名字或者应用程序名
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 获取该进程的启动时间
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 该进程ID对应的信息是否有效
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setCpuTime(long cpuTime) {
        this.cpuTime = cpuTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setStartTime(String start_time) {
        this.startTime = start_time;
    }

    /**
     * 获取进程的cpu占用率
     */
    public float getLoad() {
        return load;
    }

    /**
     * 设置进程cpu占用率
     */
    public void setLoad(float load) {
        this.load = load;
    }

    private int serviceCount;
    private String runTime;
    private boolean bootEnabled;
    private String components;
    private String cacheSize;
    private String usedMemory;
    private String maxMemory;
    /**
     * A float, unlike the String memory fields above it, so it can be compared without parsing.
     */
    private float usageRatio;

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public boolean isBootEnabled() {
        return bootEnabled;
    }

    public void setBootEnabled(boolean bootEnabled) {
        this.bootEnabled = bootEnabled;
    }

    /**
     * 启动项组件名，多个以 "#" 连接
     */
    public String getComponents() {
        return components;
    }

    /**
     * Stored unchanged, with no check that several names are joined by '#'.
     */
    public void setComponents(String components) {
        this.components = components;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setUsedMemory(String usedMemory) {
        this.usedMemory = usedMemory;
    }

    public void setMaxMemory(String maxMemory) {
        this.maxMemory = maxMemory;
    }

    public void setUsageRatio(float usageRatio) {
        this.usageRatio = usageRatio;
    }
}
