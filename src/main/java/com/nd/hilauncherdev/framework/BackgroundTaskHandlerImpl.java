/*
 * Routes the background-task and launcher-proxy calls to concrete actions: showing the feedback
 * dialog, toggling a Flashlight, working out memory usage on a cached thread pool, and running a
 * memory clean through RxJava. showContactUs, toggleFlashlight and getMemAvailable only delegate
 * to prepare, release and submitTask. The clean reads memory on an io thread and hands its
 * "used,free" string to CleanResultAction on the main thread. The Flashlight and the Handler are
 * kept between calls, so every toggle acts on the same object.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.datamodel.LauncherProxy;
import com.nd.hilauncherdev.kitset.flashlight.Flashlight;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.settings.feedback.FeedbackDialog;
import com.nd.hilauncherdev.widget.cleaner.CleanerFloatViewController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Background Task Handler
 */
public class BackgroundTaskHandlerImpl implements BackgroundTaskHandler, LauncherProxy {

    /**
     * Created on the first release call and reused after that; later calls ignore the context they
     * are given.
     */
    private Flashlight cleaner;
    /**
     * Bound to the Looper of the thread that builds this object, so that thread must have one,
     * such as the main thread.
     */
    private Handler handler = new Handler();
    private ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void prepare(Context context) {

        FeedbackDialog.getInstance().show(context);
    }

    @Override
    public void release(Context context) {

        if (cleaner == null) {
            cleaner = new Flashlight(context);
        }
        cleaner.toggle();
    }

    @Override
    public Future submitTask(Context context) {

        // Returns at once; the Future later yields the integer percentage that MemoryPercentTask
        // computes on a pool thread.
        return executor.submit(new MemoryPercentTask(this, context));
    }

    @Override
    public void cleanup(Context context) {

        // With no launcher there is nothing to attach the float view to, so the whole clean is
        // skipped.
        if (LauncherImageUtil.getLauncher() == null) {
            return;
        }
        final Launcher launcher = LauncherImageUtil.getLauncher();
        final CleanerFloatViewController cleaner = new CleanerFloatViewController(launcher, handler);

        cleaner.setLastTime(System.currentTimeMillis() + 1);
        cleaner.showFloatView();
        // The ad listener is registered only when ads are not hidden for this launcher.
        if (!LauncherUtils.isAdsHidden(launcher)) {
            cleaner.registerAdListener();
        }

        // clean memory in the background, then show the result on the main thread
        Observable.create(new MemoryCleanAction(this, launcher)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CleanResultAction(this, cleaner, launcher));
    }


    @Override
    public void showContactUs(Context context) {
        prepare(context);
    }

    @Override
    public void toggleFlashlight(Context context) {
        release(context);
    }

    @Override
    public Future<Integer> getMemAvailable(Context context) {
        return submitTask(context);
    }
}
