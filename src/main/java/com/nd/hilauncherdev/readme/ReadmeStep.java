package com.nd.hilauncherdev.readme;

/**
 * 新手引导的一步：编号，及是否还未看过
 */
public class ReadmeStep {

    private final int id;

    private boolean pending = true;

    public ReadmeStep(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * 已看过该步的引导
     */
    public void markDone() {
        pending = false;
    }
}
