/*
 * Cleans up when a preview cell's animation ends. It points the cell's preview image at the
 * workspace CellLayout at the cell's index and redraws it. It then schedules the cell's restore
 * runnable 200 ms later and clears and hides the drag image. The bitmap is recycled last, after
 * the image view has dropped its drawable.
 */
package com.nd.hilauncherdev.drawer.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewImageView;

class PreviewCellAnimationListener implements Animation.AnimationListener {

    final Bitmap bitmap;
    final DrawerPreviewCell cell;

    PreviewCellAnimationListener(DrawerPreviewCell cell, Bitmap bitmap){
        this.cell = cell;
        this.bitmap = bitmap;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CellLayout cl = (CellLayout) cell.workspace.getChildAt(cell.cellIndex);
        PreviewImageView pi = (PreviewImageView) cell.findViewById(2131165770);
        pi.setWillBeDrawedGroup(cl);
        pi.invalidate();
        cell.postDelayed(cell.restoreRunnable, 200);
        cell.dragImage.setImageDrawable(null);
        cell.dragImage.setVisibility(View.GONE);
        bitmap.recycle();
    }
}
