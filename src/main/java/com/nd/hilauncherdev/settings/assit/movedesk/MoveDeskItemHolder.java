package com.nd.hilauncherdev.settings.assit.movedesk;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row in the list of moveable homes.
 */
class MoveDeskItemHolder {
    final MoveDeskItemAdapter adapter;

    ImageView icon;
    TextView label;

    MoveDeskItemHolder(MoveDeskItemAdapter adapter) {
        this.adapter = adapter;
    }
}
