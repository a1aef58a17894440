/*
 * Broadcast receiver tied to one WidgetPreviewView that keeps the view's font, download percent
 * text and status icon in step with launcher broadcasts, then asks the view to redraw. It writes
 * straight into the view's fields, so it shares that state with the view's drawing. The
 * download-state branch acts only for a launcher widget whose package matches the broadcast's
 * identification extra. It maps each state code to the widget's selected flag, downloadPercent and
 * tipDrawable.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.drawer.widget.LauncherWidgetInfo;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.framework.view.prompt.PromptDatabase;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

/**
 * The Class WidgetPreviewReceiver.
 */
class WidgetPreviewReceiver extends HiBroadcastReceiver {
    final WidgetPreviewView view;
    
    WidgetPreviewReceiver(WidgetPreviewView view) {
        this.view = view;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if ("nd.panda.action.internal.refresh.app.name".equals(action)) {
            // Re-applies the current font to the view's text paint and redraws.
            FontUtils.applyFont(view.textPaint);
            view.invalidate();
        } else if (WidgetPreviewView.ACTION_UPDATE_VIEW.equals(action)) {
            if (view.item instanceof WidgetInfo) {
                view.postInvalidate();
            }
        } else if (DownloadActions.APK_DOWNLOAD_STATE_ACTION.equals(action)) {
            // Download-state broadcasts matter only to launcher widgets; any other item returns
            // without a redraw.
            if (!(view.item instanceof LauncherWidgetInfo)) {
                return;
            }
            LauncherWidgetInfo lwi = (LauncherWidgetInfo) view.item;
            String identification = intent.getStringExtra("identification");
            // With no identification extra the percent text is cleared. A broadcast for another
            // package changes nothing but still reaches the redraw.
            if (identification != null) {
                if (identification.equalsIgnoreCase(lwi.getLauncherPackage())) {
                    // The download manager is created on first use and kept on the view for later
                    // broadcasts.
                    if (view.downloadTask == null) {
                        view.downloadTask = new DownloadManager2(view.context);
                    }
                    int percent = intent.getIntExtra("progress", 0);
                    // A missing state extra reads as 6, which no branch handles, so only the
                    // redraw happens.
                    int state = intent.getIntExtra("state", 6);
                    // State 0 counts only while the manager still has a record for the package. It
                    // selects the widget and clears the icon. Progress 45 shows "45%", but 100
                    // shows "0%".
                    if (state == 0) {
                        if (view.downloadTask.getDownloadInfo(lwi.getLauncherPackage()) == null) {
                            return;
                        }
                        if (!lwi.isSelected()) {
                            lwi.setSelected(true);
                        }
                        view.tipDrawable = null;
                        if (percent == 100) {
                            view.downloadPercent = 0 + "%";
                        } else {
                            view.downloadPercent = percent + "%";
                        }
                    } else if (percent == 100 && state == 3) {
                        lwi.setSelected(false);
                        view.downloadPercent = "";
                        view.tipDrawable = view.context.getResources().getDrawable(R.drawable.download_finish_ico);
                    } else if (state == 2) {
                        if (PackageUtils.isPackageInstalled(view.context, lwi.getLauncherPackage())) {
                            return;
                        }
                        lwi.setSelected(false);
                        view.tipDrawable = null;
                        view.downloadPercent = "";
                    } else if (state == 1) {
                        if (view.downloadTask.getDownloadInfo(lwi.getLauncherPackage()) == null) {
                            return;
                        }
                        view.downloadPercent = "";
                        view.tipDrawable = view.context.getResources().getDrawable(R.drawable.download_pause_ico);
                    } else if (state == 4) {
                        if (view.downloadTask.getDownloadInfo(lwi.getLauncherPackage()) == null) {
                            return;
                        }
                        if (!lwi.isSelected()) {
                            lwi.setSelected(true);
                        }
                        view.downloadPercent = 0 + "%";
                    }
                }
            } else {
                view.downloadPercent = "";
            }
            // The early returns above skip this redraw.
            view.postInvalidate();
        } else if (WidgetPreviewView.ACTION_HAS_NEW_DOWNLOAD.equals(action)) {
            if (view.item instanceof WidgetInfo) {
                WidgetInfo widgetInfo = (WidgetInfo) view.item;
                // For a widget of style 5, a new download enables the prompt database and redraws.
                if (widgetInfo.getStyle() == 5) {
                    PromptDatabase.setEnabled(true);
                    view.postInvalidate();
                }
            }
        } else if (WidgetPreviewView.ACTION_INIT_DOWNLOAD_STATE.equals(action)) {
            // Only a launcher widget that is currently showing a percent is checked. If a new
            // download manager has no record for its package, the widget is deselected, the text
            // cleared and the view redrawn.
            if (view.downloadPercent == null || view.downloadPercent.equals("") || !(view.item instanceof LauncherWidgetInfo)) {
                return;
            }
            LauncherWidgetInfo widgetInfo = (LauncherWidgetInfo) view.item;
            DownloadManager2 downloadTask = new DownloadManager2(view.context);
            if (downloadTask != null && downloadTask.getDownloadInfo(widgetInfo.getLauncherPackage()) == null) {
                widgetInfo.setSelected(false);
                view.downloadPercent = "";
                view.postInvalidate();
            }
        }
    }
}
