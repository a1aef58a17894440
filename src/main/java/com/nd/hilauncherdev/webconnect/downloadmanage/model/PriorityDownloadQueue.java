/*
 * Wi-Fi-only counterpart of the download queue, with static active and waiting lists, at most
 * MAX_ACTIVE active, and a smaller getPrioritySize value winning. enqueueByPriority starts a new
 * record only on Wi-Fi. It preempts the active record with the largest size value when the
 * newcomer's value is smaller; otherwise the newcomer waits. Workers free slots through
 * removeDownload and refill them with pollNextWaiting, which hands out the waiting record with the
 * smallest size value while Wi-Fi is on. Losing Wi-Fi pauses every active record. All public
 * methods lock on the class, and the two private scans are called only from locked methods.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;

import java.util.Vector;

public class PriorityDownloadQueue {

    private static final Vector activeDownloads = new Vector();

    private static final Vector waitingDownloads = new Vector();

    private static final int MAX_ACTIVE = 1;

    public static synchronized boolean addActiveDownload(final BaseDownloadInfo info) {
        if (!activeDownloads.contains(info)) {
            activeDownloads.add(info);
            return true;
        }
        return false;
    }

    /**
     * Marks info silent and initialises its state, then starts it only when its identification is
     * in neither list; returns whether it was started.
     */
    static synchronized boolean startSilently(final Context context, final BaseDownloadInfo info) {
        info.setSilent();
        info.initState(context);
        if (!isDownloading(info.getIdentification())) {
            info.start(context);
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless the identification, saved directory and saved name are all non-empty. It
     * then cancels every waiting and then every active record that shares either the
     * identification or the file path.
     */
    public static synchronized void cancelConflicting(final BaseDownloadInfo info) {
        if (TextUtils.isEmpty(info.getIdentification()) || TextUtils.isEmpty(info.getSavedDir()) || TextUtils.isEmpty(info.getSavedName())) {
            return;
        }
        for (final BaseDownloadInfo waiting : (Vector<BaseDownloadInfo>) waitingDownloads) {
            if (waiting.getIdentification().equals(info.getIdentification()) || waiting.getFilePath().equals(info.getFilePath())) {
                waiting.cancel();
            }
        }
        for (final BaseDownloadInfo active : (Vector<BaseDownloadInfo>) activeDownloads) {
            if (active.getIdentification().equals(info.getIdentification()) || active.getFilePath().equals(info.getFilePath())) {
                active.cancel();
            }
        }
    }

    public static synchronized void removeDownload(final String url) {
        waitingDownloads.remove(new BaseDownloadInfo(url));
        activeDownloads.remove(new BaseDownloadInfo(url));
    }

    /**
     * Returns the active record with the largest getPrioritySize value, keeping the earliest on
     * ties: sizes 5, 9, 9 give index 1. Returns null for an empty list.
     */
    private static BaseDownloadInfo getHighestPriorityActive() {
        int highestPriority = 0;
        int highestIdx = -1;
        for (int j = 0; j < activeDownloads.size(); j++) {
            final BaseDownloadInfo active = (BaseDownloadInfo) activeDownloads.get(j);
            if (j == 0 || active.getPrioritySize() > highestPriority) {
                highestPriority = active.getPrioritySize();
                highestIdx = j;
            }
        }
        return highestIdx != -1 ? (BaseDownloadInfo) activeDownloads.get(highestIdx) : null;
    }

    /**
     * Removes and returns the waiting record with the smallest getPrioritySize value, keeping the
     * earliest on ties: sizes 7, 3, 3 remove index 1. Index 0 always seeds the minimum, so the
     * initial 0 is never compared against; an empty list gives null.
     */
    private static BaseDownloadInfo pollLowestPriorityWaiting() {
        int lowestPriority = 0;
        int lowestIdx = -1;
        for (int j = 0; j < waitingDownloads.size(); j++) {
            final BaseDownloadInfo waiting = (BaseDownloadInfo) waitingDownloads.get(j);
            if (j == 0 || waiting.getPrioritySize() < lowestPriority) {
                lowestPriority = waiting.getPrioritySize();
                lowestIdx = j;
            }
        }
        return lowestIdx != -1 ? (BaseDownloadInfo) waitingDownloads.remove(lowestIdx) : null;
    }

    /**
     * Without Wi-Fi the record always waits. On Wi-Fi with the slot full, it is compared against
     * the active record with the largest size value. Newcomer 4 against active 9 pauses that
     * record, moves it to waiting and starts the newcomer; newcomer 9 against 9 is not smaller, so
     * it waits. The preempted record stays in activeDownloads until removeDownload runs. Returns
     * true whenever info was to start, even if addActiveDownload found it already active.
     */
    public static synchronized boolean enqueueByPriority(final Context context, final BaseDownloadInfo info) {
        boolean canStartNow = DeviceUtils.isWifiEnabled(context);
        if (canStartNow && activeDownloads.size() >= MAX_ACTIVE) {
            final BaseDownloadInfo lowestActive = getHighestPriorityActive();
            if (lowestActive != null && info.getPrioritySize() < lowestActive.getPrioritySize()) {
                pauseDownload(lowestActive.getIdentification());
                addWaitingDownload(lowestActive);
            } else {
                canStartNow = false;
            }
        }
        if (canStartNow) {
            if (addActiveDownload(info)) {
                info.setState(info.getDownloadingState());
            }
        } else {
            info.setState(info.getWaitingState());
            addWaitingDownload(info);
        }
        return canStartNow;
    }

    public static synchronized void addWaitingDownload(final BaseDownloadInfo info) {
        if (!waitingDownloads.contains(info)) {
            waitingDownloads.add(info);
        }
    }

    /**
     * Hands out a waiting record only when the active slot is free and Wi-Fi is on;
     * mIsPausingByHand is not consulted.
     */
    public static synchronized BaseDownloadInfo pollNextWaiting(final Context context) {
        if (activeDownloads.size() < MAX_ACTIVE && DeviceUtils.isWifiEnabled(context)) {
            return pollLowestPriorityWaiting();
        }
        return null;
    }

    /**
     * Active records take precedence over waiting ones with the same identification.
     */
    public static synchronized BaseDownloadInfo findDownload(final String identification) {
        final BaseDownloadInfo probe = new BaseDownloadInfo(identification);
        final int activeIdx = activeDownloads.indexOf(probe);
        if (activeIdx != -1) {
            return (BaseDownloadInfo) activeDownloads.get(activeIdx);
        }
        final int waitingIdx = waitingDownloads.indexOf(probe);
        if (waitingIdx != -1) {
            return (BaseDownloadInfo) waitingDownloads.get(waitingIdx);
        }
        return null;
    }

    public static synchronized Vector getActiveDownloads() {
        return activeDownloads;
    }

    public static synchronized Vector getWaitingDownloads() {
        return waitingDownloads;
    }

    public static synchronized void clearWaitingDownloads() {
        waitingDownloads.clear();
    }

    public static synchronized boolean isDownloading(final String identification) {
        return findDownload(identification) != null;
    }

    /**
     * Pauses the record if it is tracked and always returns true; the record stays in its list.
     */
    public static synchronized boolean pauseDownload(final String identification) {
        final BaseDownloadInfo info = findDownload(identification);
        if (info != null) {
            info.pause();
        }
        return true;
    }

    /**
     * Cancels a tracked record; an untracked identification falls through to
     * DownloadDispatcher.removeDownloadData, whose result is returned.
     */
    public static synchronized boolean cancelDownload(final Context context, final String identification) {
        final BaseDownloadInfo active = findDownload(identification);
        if (active != null) {
            active.cancel();
            return true;
        }
        return DownloadDispatcher.removeDownloadData(context, new BaseDownloadInfo(identification));
    }

    private static synchronized void startNextWaiting(final Context context) {
        final BaseDownloadInfo next = pollNextWaiting(context);
        if (next != null) {
            next.start(context);
        }
    }

    /**
     * Used when Wi-Fi is lost; every active record is paused regardless of its size value.
     */
    private static synchronized void pauseAllActive() {
        for (final BaseDownloadInfo info : (Vector<BaseDownloadInfo>) activeDownloads) {
            pauseDownload(info.getIdentification());
        }
    }

    /**
     * pollNextWaiting repeats the Wi-Fi check, so this guard only saves a lookup.
     */
    public static synchronized void startNextIfOnline(final Context context) {
        if (DeviceUtils.isWifiEnabled(context)) {
            startNextWaiting(context);
        }
    }

    /**
     * With Wi-Fi on, at most one waiting record is started; with Wi-Fi off, every active one is
     * paused.
     */
    public static synchronized void onNetworkChanged(final Context context) {
        if (DeviceUtils.isWifiEnabled(context)) {
            startNextWaiting(context);
        } else {
            pauseAllActive();
        }
    }
}
