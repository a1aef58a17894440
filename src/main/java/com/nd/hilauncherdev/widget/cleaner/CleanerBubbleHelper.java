/*
 * Shows a random tip bubble over the first 1x1 cleaner widget on the workspace, no more than once
 * per configured interval. The show time stored in LauncherPreferences links the two halves:
 * showCleanerBubble writes it after attaching a bubble, and shouldShowBubble compares it with now.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.framework.view.bubble.BubbleBuilder;
import com.nd.hilauncherdev.framework.view.bubble.BubbleItem;
import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CleanerBubbleHelper {

    private static final int BUBBLE_DURATION_MS = 7000;

    public static void showCleanerBubble(WeakReference launcherRef) {
        // Nothing happens until the interval has passed, or when the weak reference has been
        // cleared.
        if (!shouldShowBubble() || launcherRef.get() == null) {
            return;
        }
        Launcher launcher = (Launcher) launcherRef.get();
        List<View> widgets = findCleanerWidgets(launcher.getWorkspace2());
        if (widgets == null || widgets.size() == 0) {
            return;
        }
        View widget = widgets.get(0);
        if (widget == null) {
            LauncherPreferences.getInstance().setCleanerWidgetBubbleShowTime(System.currentTimeMillis());
            return;
        }
        // A widget on another screen gets no bubble and no stored time, so a later call can try
        // again.
        if (widget.getParent() != launcher.getWorkspace2().getCurrentCellLayout()) {
            return;
        }
        String tip = getRandomTip(launcher);
        BubbleItem item = new BubbleBuilder(widget).withTitle(tip).withShowTime(BUBBLE_DURATION_MS).getItem();
        // Any bubble already on the widget is removed so only the new one is attached; the new
        // bubble shows for 7000 ms.
        BubbleManager.getInstance().dismissBubble(widget);
        BubbleManager.getInstance().attachBubble(item, widget);
        LauncherPreferences.getInstance().setCleanerWidgetBubbleShowTime(System.currentTimeMillis());
    }

    private static String getRandomTip(Context context) {
        String tip = "";
        if (context != null) {
            String[] tips = context.getResources().getStringArray(R.array.cleaner_widget_bubbles);
            // Math.random() is in [0, 1), so with 4 tips a value of 0.9 gives index 3, and no
            // index reaches the length.
            int index = (int) (Math.random() * tips.length);
            tip = tips[index];
        }
        return tip;
    }

    private static boolean shouldShowBubble() {
        long lastTime = LauncherPreferences.getInstance().getCleanerWidgetBubbleShowTime();
        long now = System.currentTimeMillis();
        // The interval preference is in hours, so 24 gives 86,400,000 ms; Math.abs also lets a
        // stored future time pass once it is far enough away.
        int intervalMs = LauncherPreferences.getInstance().getCleanerInterval() * 60 * 60 * 1000;
        return Math.abs(now - lastTime) > intervalMs;
    }

    public static List<View> findCleanerWidgets(Workspace workspace) {
        // Returns null for a null workspace and otherwise a list that may be empty; each workspace
        // child is cast to CellLayout.
        if (workspace == null) {
            return null;
        }
        List<View> widgets = new ArrayList();
        for (int i = 0; i < workspace.getChildCount(); i++) {
            CellLayout cellLayout = (CellLayout) workspace.getChildAt(i);
            if (cellLayout != null) {
                for (int j = 0; j < cellLayout.getChildCount(); j++) {
                    View view = cellLayout.getChildAt(j);
                    if (view instanceof CleanerWidget1x1) {
                        widgets.add(view);
                    }
                }
            }
        }
        return widgets;
    }

    public static void handleCount(int countValue) {
    }

    public static void handleTip(String tipValue) {
    }
}
