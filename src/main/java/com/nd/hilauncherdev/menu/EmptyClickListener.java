/*
 * Click listener with an empty body. TopMenu installs it on its own background, which makes the
 * background clickable, so taps there are consumed and do nothing.
 */
package com.nd.hilauncherdev.menu;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    @SuppressWarnings("unused")
    final TopMenu menu;

    EmptyClickListener(TopMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
    }
}
