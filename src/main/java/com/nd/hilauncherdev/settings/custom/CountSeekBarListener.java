/*
 * Mirrors the icon size seek bar into its host. Each progress change sets currentSize to minSize
 * plus progress and rewrites tipView. When the size equals the declared auto_size dimension, the
 * default label is added in brackets.
 */
package com.nd.hilauncherdev.settings.custom;

import android.widget.SeekBar;

/**
 * {@link IconSizeDialog}'s seek bar listener, updates the shown size.
 */
class CountSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final IconSizeDialog host;

    CountSeekBarListener(IconSizeDialog host) {
        this.host = host;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is an offset from minSize, so with a minSize of 40 a progress of 8 gives a size
        // of 48.
        host.currentSize = host.minSize + progress;
        if (host.currentSize == DimensionResolver.resolveDimensionPixels(host.context, R.dimen.auto_size)) {
            host.tipView
                    .setText(host.currentSize
                            + "("
                            + host.getContext().getResources()
                            .getString(R.string.default_value)
                            + ")");
            return;
        }

        host.tipView.setText("" + host.currentSize);
    }
}
