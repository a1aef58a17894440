/*
 * Worker thread that renders the weather widget bitmap and hands it to a BitmapListener. setup
 * must run before start to supply the context, view and WidgetRenderer. run loops: it fills a
 * WidgetState from WeatherManager, decides whether to request a new template, then renders and
 * delivers the bitmap. It repeats while pendingCount stays above zero. requestRefresh and
 * incrementPending raise that count under pendingLock, so passes requested during drawing are
 * queued.
 */
package com.nd.hilauncherdev.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.widget.render.WidgetRenderer;
import com.nd.hilauncherdev.weather.widget.model.WidgetState;
import com.nd.hilauncherdev.weather.widget.view.BitmapListener;

public class WeatherWidgetUpdater extends Thread {

    private Context context;
    private WeatherManager weatherStore;
    private Integer pendingCount = 0;
    private final Object pendingLock = new Object();
    private boolean lastFailed = false;
    private boolean refreshRequested;
    private boolean forceRefresh = false;
    private BitmapListener view = null;
    private WidgetRenderer renderer = null;

    public void run() {
        if (view == null) return;

        weatherStore = WeatherManager.getInstance(context);
        // Starts true when no current city is set; it is later passed to createRequest and stays
        // true once set.
        boolean needRefresh = weatherStore.getCurrentCity() == null;

        WidgetState widgetState = new WidgetState();
        renderer.setData(widgetState);
        boolean firstRun = true;
        //出错时重新执行，直到没有待处理的更新请求
        while (true) {
            try {
                do {
                    weatherStore.fillWidgetState(widgetState);
                    if (!widgetState.hasEntry()) {
                        needRefresh = true;
                    }

                    renderer.setUpdating(forceRefresh);
                    // hasFailed reports whether the latest pass found no entry to show.
                    lastFailed = !widgetState.hasEntry();

                    if (!needRefresh) {
                        needRefresh = weatherStore.getCityCount() == 0;
                    }

                    // A new template is built on the first pass, after requestRefresh, or while
                    // data is missing; other passes only redraw with the existing template.
                    if(firstRun || refreshRequested || needRefresh) {
                        renderer.setTemplate(view.createRequest(needRefresh));

                        firstRun = false;
                    }

                    drawWidget();

                    if (refreshRequested) refreshRequested = false;

                } while (consumePending());
                // An exception skips consumePending, so the outer loop retries the same pass
                // without using up a pending count.
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private boolean consumePending() {
        synchronized (pendingLock) {
            // With the count at 2, the first call leaves 1 and returns true, and the second leaves
            // 0 and stops. A count of 0 still allows exactly one pass and ends at -1.
            pendingCount--;
            return pendingCount > 0;
        }
    }

    private void drawWidget() {
        Bitmap widget = renderer.renderBitmap();

        view.onBitmapLoaded(widget);
    }

    public void setup(Context ctx, int layoutResId, BitmapListener v) {
        context = ctx.getApplicationContext();
        if (context == null) context = ctx;

        view = v;
        renderer = new WidgetRenderer(ctx, layoutResId);
    }

    public boolean hasFailed() {
        return lastFailed;
    }

    public void setForceRefresh(boolean force) {
        forceRefresh = force;
    }

    public void requestRefresh() {
        synchronized (pendingLock) {
            pendingCount++;
        }
        refreshRequested = true;
    }

    public void incrementPending() {
        synchronized (pendingLock) {
            pendingCount++;
        }
    }
}
