/*
 * Posted by ThemeClickListener when an "apt" path is unknown to ThemeManager2; it shows a confirm
 * dialog with the delete title and the commonSDError message, and its button only dismisses it.
 */
package com.nd.hilauncherdev.theme.localtheme;

import com.nd.hilauncherdev.framework.ViewFactory;

class ShowNotifyRunnable implements Runnable {

    final ThemeClickListener outer;

    ShowNotifyRunnable(ThemeClickListener themeclicklistener) {
        outer = themeclicklistener;
    }

    @Override
    public void run() {
        ViewFactory.createConfirmDialog(outer.activity.context,
                outer.activity.context.getString(R.string.dialog_delete_title),
                         outer.activity.context.getString(R.string.commonSDError),
                         new DismissDialogListener(this),
                        true).show();
    }
}
