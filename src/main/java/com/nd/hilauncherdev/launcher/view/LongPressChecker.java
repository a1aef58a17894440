/*
 * Delayed long-press check for a PandaWidgetViewContainer: recordAttachCount stores the
 * container's current window attach count. A later run performs the long click only if the
 * container still has a parent and window focus, has not been reattached, and has not already
 * triggered.
 */
package com.nd.hilauncherdev.launcher.view;

class LongPressChecker implements Runnable {
    final PandaWidgetViewContainer container;

    LongPressChecker(PandaWidgetViewContainer container) {
        this.container = container;
    }

    private int attachCount;

    @Override
    public void run() {
        if (container.getParent() != null && container.hasWindowFocus()
                && attachCount == container.getWindowAttachCount()
                && !container.longPressTriggered) {
            if (container.performLongClick()) {
                container.longPressTriggered = true;
            }
        }
    }

    public void recordAttachCount() {
        attachCount = container.getWindowAttachCount();
    }
}
