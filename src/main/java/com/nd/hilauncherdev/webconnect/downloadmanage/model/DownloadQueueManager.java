/*
 * Keeps process-wide static lists of active and waiting download records and decides which one
 * runs. At most MAX_ACTIVE records are active at a time, and each record is gated on its
 * mobile-data flag: records allowed on mobile need any network, the rest need Wi-Fi. Workers
 * report back through removeDownload, addWaitingDownload and pollNextWaiting. Network events go
 * through onNetworkChanged, which pauses disallowed active records and starts one eligible waiting
 * record. Lookups build a probe BaseDownloadInfo from an identification and rely on its equals for
 * contains, indexOf and remove. Every method except setDownloadNetworkPolicy is synchronized on
 * the class.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;

import java.util.Vector;

public class DownloadQueueManager {

    /**
     * Records currently allowed to transfer; enqueueDownload can leave this above MAX_ACTIVE,
     * because the record it pauses is not removed here.
     */
    private static final Vector activeDownloads = new Vector();

    /**
     * Records waiting for a free slot or a usable network; pollNextWaiting scans them in insertion
     * order.
     */
    private static final Vector waitingDownloads = new Vector();

    private static final int MAX_ACTIVE = 1;

    /**
     * Time in milliseconds of the last successful enqueueDownload; 0 means none yet and disables
     * the one-second throttle.
     */
    private static long lastStartTime = 0L;

    /**
     * Adds info only if no equal record is already active, so the return value tells whether the
     * list changed.
     */
    public static synchronized boolean addActiveDownload(final BaseDownloadInfo info) {
        if (!activeDownloads.contains(info)) {
            activeDownloads.add(info);
            return true;
        }
        return false;
    }

    /**
     * Tries applyNetworkPolicy first; only when info is tracked in neither list is it marked
     * silent, given the mobile flag, initialised and started. Returns true when applyNetworkPolicy
     * handled it or the record was started.
     */
    static synchronized boolean startWithNetworkPolicy(final Context context, final BaseDownloadInfo info, final boolean mobileEnabled) {
        if (!applyNetworkPolicy(context, info, mobileEnabled)) {
            info.setSilent();
            info.set23GEnable(mobileEnabled);
            info.initState(context);
            if (!isDownloading(info.getIdentification())) {
                info.start(context);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Makes info active, preempting the newest active record when the slot is full. Example with
     * MAX_ACTIVE 1: last start at 10000 ms and a call at 10600 ms gives 600 < 1000, so it returns
     * false and nothing changes; at 11200 ms the last active record is paused and info is added.
     */
    public static synchronized boolean enqueueDownload(final Context context, final BaseDownloadInfo info) {
        if (info == null) return false;
        final long prevStartTime = lastStartTime;
        final long curTime = System.currentTimeMillis();
        // The one-second throttle applies only when the slot is full; with a free slot the call is
        // always accepted.
        if (activeDownloads.size() >= MAX_ACTIVE) {
            if (prevStartTime != 0L && (curTime - prevStartTime) < 1000L) {
                return false;
            }
            final BaseDownloadInfo lastActive = (BaseDownloadInfo) activeDownloads.get(activeDownloads.size() - 1);
            // pauseDownload clears the by-hand flag, so canStartNow will not later reject the
            // preempted record as paused by hand.
            pauseDownload(lastActive.getIdentification());
        }
        if (addActiveDownload(info)) {
            // The throttle timestamp moves only on success, so a duplicate info does not reset it.
            lastStartTime = curTime;
            info.setState(info.getDownloadingState());
            return true;
        }
        return false;
    }

    /**
     * Returns true when the identification is tracked. An active record whose mobile flag differs
     * gets the new flag and a full onNetworkChanged pass, which may pause it. A waiting record is
     * taken off the waiting list and started at once with the new flag, without canStartNow's
     * checks.
     */
    public static synchronized boolean applyNetworkPolicy(final Context context, final BaseDownloadInfo info, final boolean mobileEnabled) {
        if (info == null || info.getIdentification() == null) return false;
        final BaseDownloadInfo probe = new BaseDownloadInfo(info.getIdentification());
        final int activeIdx = activeDownloads.indexOf(probe);
        if (activeIdx != -1) {
            final BaseDownloadInfo active = (BaseDownloadInfo) activeDownloads.get(activeIdx);
            if (active != null && active.get23GEnable() != mobileEnabled) {
                active.set23GEnable(mobileEnabled);
                onNetworkChanged(context);
            }
            return true;
        }
        final int waitingIdx = waitingDownloads.indexOf(probe);
        if (waitingIdx != -1) {
            final BaseDownloadInfo waiting = (BaseDownloadInfo) waitingDownloads.remove(waitingIdx);
            waiting.set23GEnable(mobileEnabled);
            waiting.start(context);
            return true;
        }
        return false;
    }

    /**
     * Vector.remove drops only the first equal record from each list; the argument is used as the
     * probe's identification.
     */
    public static synchronized void removeDownload(final String url) {
        waitingDownloads.remove(new BaseDownloadInfo(url));
        activeDownloads.remove(new BaseDownloadInfo(url));
    }

    /**
     * False when info is null, the active slot is full or the record was paused by hand. Otherwise
     * a mobile-allowed record needs any network and a Wi-Fi-only one needs Wi-Fi enabled.
     */
    public static synchronized boolean canStartNow(final Context context, final BaseDownloadInfo info) {
        if (info == null || activeDownloads.size() >= MAX_ACTIVE || info.mIsPausingByHand) {
            return false;
        }
        final boolean mobileEnabled = info.get23GEnable();
        return mobileEnabled ? DeviceUtils.isNetworkAvailable(context) : DeviceUtils.isWifiEnabled(context);
    }

    /**
     * Ignores duplicates, so re-queuing a record that is already waiting keeps its original
     * position.
     */
    public static synchronized void addWaitingDownload(final BaseDownloadInfo info) {
        if (!waitingDownloads.contains(info)) {
            waitingDownloads.add(info);
        }
    }

    /**
     * Removes and returns the first waiting record, in list order, that canStartNow accepts.
     * Because canStartNow also checks the active slot, this returns null whenever activeDownloads
     * is full, and also for an empty list.
     */
    public static synchronized BaseDownloadInfo pollNextWaiting(final Context context) {
        if (!waitingDownloads.isEmpty()) {
            for (int j = 0; j < waitingDownloads.size(); j++) {
                final BaseDownloadInfo candidate = (BaseDownloadInfo) waitingDownloads.get(j);
                if (canStartNow(context, candidate)) {
                    return (BaseDownloadInfo) waitingDownloads.remove(j);
                }
            }
        }
        return null;
    }

    /**
     * Active records take precedence over waiting ones with the same identification; a null
     * identification gives null.
     */
    public static synchronized BaseDownloadInfo findDownload(final String identification) {
        if (identification == null) return null;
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

    /**
     * Returns the live list, not a copy, so callers that change it change the queue.
     */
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
     * Automatic pause: it clears mIsPausingByHand before pausing, unlike setPausedByHand with
     * true, and the record stays in whichever list holds it.
     */
    public static synchronized void pauseDownload(final String identification) {
        setPausedByHand(identification, false);
    }

    public static synchronized void setPausedByHand(final String identification, final boolean pausedByHand) {
        final BaseDownloadInfo info = findDownload(identification);
        if (info != null) {
            info.mIsPausingByHand = pausedByHand;
            info.pause();
        }
    }

    /**
     * Clears the by-hand flag and reuses applyNetworkPolicy with the record's own flag. An active
     * record sees no flag change and is left as is; a waiting record is removed and started.
     */
    public static synchronized void resumeDownload(final Context context, final String identification) {
        final BaseDownloadInfo info = findDownload(identification);
        if (info != null) {
            info.mIsPausingByHand = false;
            applyNetworkPolicy(context, info, info.get23GEnable());
        }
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

    public static synchronized void startNext(final Context context) {
        startNextWaiting(context);
    }

    /**
     * Reads network and Wi-Fi state once and pauses every active record whose required network is
     * missing. It then starts at most one waiting record, and only if pollNextWaiting finds a free
     * slot.
     */
    public static synchronized void onNetworkChanged(final Context context) {
        final boolean networkReady = DeviceUtils.isNetworkAvailable(context);
        final boolean wifiReady = DeviceUtils.isWifiEnabled(context);
        for (final BaseDownloadInfo info : (Vector<BaseDownloadInfo>) activeDownloads) {
            final boolean allowed = info.get23GEnable() ? networkReady : wifiReady;
            if (!allowed) {
                pauseDownload(info.getIdentification());
            }
        }
        final BaseDownloadInfo next = pollNextWaiting(context);
        if (next != null) {
            next.start(context);
        }
    }

    /**
     * Not synchronized itself, so the lookup and onNetworkChanged take the class lock separately;
     * a null or untracked identification does nothing.
     */
    public static void setDownloadNetworkPolicy(final Context context, final String identification, final boolean mobileEnabled) {
        if (identification == null) return;
        final BaseDownloadInfo info = findDownload(identification);
        if (info != null) {
            info.set23GEnable(mobileEnabled);
            onNetworkChanged(context);
        }
    }
}
