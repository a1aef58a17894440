/*
 * Routes clicks on the edit view's four tab containers. Each branch compares the clicked view with
 * the parent of one tab widget and acts only when that tab is not already checked. The first two
 * tabs show the theme or wallpaper list when mCurrentType is "theme_wallpaper", and otherwise the
 * particle or slide effect list. The last two show drawer tabs. Opening an effect list or the
 * in-out tab also closes the drawer if it is open.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.view.View;

class ModeCheckClickListener implements View.OnClickListener {
    final LauncherEditView view;

    ModeCheckClickListener(LauncherEditView t) {
        view = t;
    }

    @Override
    public void onClick(View v) {
        // The match is by identity with the tab's parent, so this listener only takes effect when
        // set on those parent views.
        if (v == view.mTabTheme.getParent()) {
            if (!view.mTabTheme.isChecked()) {
                // The constant comes first, so a null mCurrentType falls into the else branch
                // instead of throwing.
                if ("theme_wallpaper".equals(view.mCurrentType)) {
                    view.showThemeList();
                } else {
                    view.showParticleEffectList();
                    if (view.mLauncher.isDrawerOpen()) {
                        view.mLauncher.closeDrawer(false);
                    }
                }
            }
        } else if (v == view.mTabWallpaper.getParent()) {
            if (!view.mTabWallpaper.isChecked()) {
                if ("theme_wallpaper".equals(view.mCurrentType)) {
                    view.showWallpaperList();
                } else {
                    view.showSlideEffectList();
                    if (view.mLauncher.isDrawerOpen()) {
                        view.mLauncher.closeDrawer(false);
                    }
                }
            }
        } else if (v == view.mTabSlideEffect.getParent()) {
            if (!view.mTabSlideEffect.isChecked()) {
                // Unlike the other tabs, this branch leaves an open drawer as it is.
                view.showDrawerSlideTab();
            }
        } else if (v == view.mTabInOutEffect.getParent()) {
            // The hint is hidden on every click, even when the tab is
            // already checked.
            view.mTabInOutEffect.setHintVisibility(View.INVISIBLE);
            if (!view.mTabInOutEffect.isChecked()) {
                view.showDrawerInOutTab();
                if (view.mLauncher.isDrawerOpen()) {
                    view.mLauncher.closeDrawer(false);
                }
            }
        }
    }
}
