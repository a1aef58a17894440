/*
 * Sets the theme item's icon, either the thumbnail or the fallback, on the loader's image view.
 */
package com.nd.hilauncherdev.launcher.edit;

class ThemeImageSetTask implements Runnable {
    final ThemeImageLoadTask loader;

    ThemeImageSetTask(ThemeImageLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.imageView.setImageDrawable(loader.item.icon);
    }
}
