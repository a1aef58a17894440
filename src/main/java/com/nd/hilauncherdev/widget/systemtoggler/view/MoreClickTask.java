package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.view.View;

class MoreClickTask implements Runnable {
    final View.OnClickListener listener;
    final View view;

    MoreClickTask(final View.OnClickListener listener, final View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        listener.onClick(view);
    }
}
