package com.nd.hilauncherdev.launcher.screens;

/**
 * 代表一个空闲格子
 */
public final class VacantCell {
    /**
     * The pool of VacantCell instances.
     */
    private static final int MAX_POOL_SIZE = 100;
    /**
     * Free cells form a linked stack through next, capped at MAX_POOL_SIZE and guarded by
     * sPoolLock.
     */
    private static final Object sPoolLock = new Object();
    private static VacantCell sPool;
    private static int sPoolSize = 0;

    // 分配一个新的或使用过的实例。
    public static VacantCell obtain() {
        // A reused cell keeps the values it had when recycled, so callers must set all four
        // fields.
        synchronized (sPoolLock) {
            VacantCell cell;
            if (sPool == null) {//如果池为空，实例化新对象。
                cell = new VacantCell();
            } else {// 如果可用，重新使用已有的
                cell = sPool;
                sPool = cell.next;
                sPoolSize--;
            }
            return cell;
        }
    }
    /**
     * Put a VacantCell instance to the pool, if the pools is not full.
     */
    public void recycle() {
        synchronized (sPoolLock) {
            // Once 100 cells are pooled, this cell is not kept. Do not use a cell after recycling
            // it.
            if (sPoolSize < MAX_POOL_SIZE) {
                sPoolSize++;// 通过保留此实例提高池大小。
                next = sPool;
                sPool = this;
            }
        }
    }

    public int cellX;// 格子的x坐标
    public int cellY;// 格子的y坐标
    public int spanX;// 占用格子的NUM
    public int spanY;// 占用格子的NUM

    private VacantCell next;

    @Override
    public String toString() {
        return "VacantCell[x=" + cellX + ", y=" + cellY + ", spanX=" + spanX
                + ", spanY=" + spanY + "]";
    }
}
