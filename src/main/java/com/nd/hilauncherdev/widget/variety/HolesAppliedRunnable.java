package com.nd.hilauncherdev.widget.variety;

/**
 * Back on the view's thread once the new template's holes are applied: the icons are rebuilt.
 */
class HolesAppliedRunnable implements Runnable {
    final ApplyHolesRunnable owner;

    HolesAppliedRunnable(ApplyHolesRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.layout.populateIcons();
    }
}
