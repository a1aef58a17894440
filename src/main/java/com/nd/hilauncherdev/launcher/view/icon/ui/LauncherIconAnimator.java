/*
 * Scales a folder background drawable for an icon and fades the icon's hint and mask paints with
 * it. Callers set running, pending, start time and progress, then call applyFadeIn or applyFadeOut
 * on each step, with progress treated as a 0–255 value. applyScale centers the drawable on the
 * icon cell chosen by the current size mode. consumePending ends a pending animation by restoring
 * the label and mask.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

public class LauncherIconAnimator {

	public static final float MAX_SCALE = 1.2f;
	private boolean running = false;
	private boolean pending = false;
	private long startTime;
	private long progress;

	private Drawable drawable;

	private LauncherIconData iconData;
	private IconDrawState owner;

	public LauncherIconAnimator(Context context, LauncherIconData data, IconDrawState owner) {
		Resources resources = context.getResources();
		
		// Folder style 0 uses the default folder background, 1 the Android-style one, and any
		// other value the theme background, all taken from IconBitmapCache.
		if (SettingsPreference.getInstance().getFolderStyle() == 0)
			drawable = new BitmapDrawable(resources, IconBitmapCache.getInstance().getDefaultFolderBg(resources));
		else if (SettingsPreference.getInstance().getFolderStyle() == 1)
			drawable = new BitmapDrawable(resources, IconBitmapCache.getInstance().getAndroidFolderBg(resources));
		else
			drawable = new BitmapDrawable(resources, IconBitmapCache.getInstance().getThemeBg(resources));

		iconData = data;
		this.owner = owner;
	}

	public void resetScale() {
		applyScale(MAX_SCALE);
	}

	/**
	 * Picks the cell for the current mode: large, medium when the size type is 1, and otherwise
	 * small. The cell's height is the square side, top + side/2 is the vertical center, and half
	 * of iconData.cellX is the horizontal center. Side 48, top 22 and scale 1.2 give a 57.6 square
	 * centered at y 46.
	 */
	public void applyScale(float scale) {
		int cellWidth;
		int cellHeight;
		if (owner.isLargeIconMode()) {
			cellWidth = iconData.layout.largeIcon.bounds.height();
			cellHeight = iconData.layout.largeIcon.bounds.top + cellWidth / 2;
		} else if (SettingsPreference.getInstance().getAppIconSizeType() == 1) {
			cellWidth = iconData.layout.mediumIcon.bounds.height();
			cellHeight = iconData.layout.mediumIcon.bounds.top + cellWidth / 2;
		} else {
			cellWidth = iconData.layout.smallIcon.bounds.height();
			cellHeight = iconData.layout.smallIcon.bounds.top + cellWidth / 2;
		}

		int cell = iconData.cellX / 2;
		int cellCenterX = cell;
		int cellCenterY = cellHeight;
		float scalewidth = cellWidth * scale;
		float scaleHeight = cellWidth * scale;
		drawable.setBounds(BitmapUtil2.getRectByCenter(cellCenterX, cellCenterY, scalewidth, scaleHeight));
	}

	/**
	 * If a finish is pending, shows the label, clears selection, sets the mask alpha back to
	 * TEXT_ALPHA and returns true. Otherwise it snaps the drawable to MAX_SCALE and returns false.
	 */
	public boolean consumePending() {
		if (pending) {
			owner.setText(true);
			iconData.setSelected(false);
			iconData.maskPaint.setAlpha(IconLayoutCache.TEXT_ALPHA);
			pending = false;
			return true;
		} else {
			resetScale();
			return false;
		}
	}

	public void applyFadeIn() {

		// Scale climbs from 0 to MAX_SCALE while the hint alpha falls from 255 to 0. Progress 128
		// gives factor ≈ 0.60, alpha 127 and shadow radius ≈ 0.50.
		float factor = progress * MAX_SCALE / 255;
		int shadowAlpha = (int) (255 - progress);
		float shadowFactor = shadowAlpha / 255f;

		applyScale(factor);
		iconData.setSelected(true);
		iconData.getHintPaint().setAlpha(shadowAlpha);

		// The shadow layer is set only when BaseLauncher.sEnabled is on; otherwise the paint keeps
		// whatever shadow it already had.
		if (BaseLauncher.sEnabled) {
			iconData.getHintPaint().setShadowLayer(shadowFactor, 1.0f, 1.0f, Color.BLACK);
		}

		iconData.maskPaint.setAlpha(shadowAlpha);
	}

	public void applyFadeOut() {
		// Mirror of applyFadeIn: scale shrinks from MAX_SCALE to 0 while the hint alpha rises with
		// progress and the mask alpha rises to TEXT_ALPHA. Progress 255 gives factor 0, alpha 255
		// and mask 150.
		float factor = MAX_SCALE - (progress * MAX_SCALE / 255);
		applyScale(factor);
		iconData.setSelected(true);
		float shadowFactor = progress / 255f;
		iconData.getHintPaint().setAlpha((int) progress);

		if (BaseLauncher.sEnabled) {
			iconData.getHintPaint().setShadowLayer(shadowFactor, 1.0f, 1.0f, Color.BLACK);
		}

		iconData.maskPaint.setAlpha((int) (IconLayoutCache.TEXT_ALPHA * (float) progress / 255.0f));
	}

	/**
	 * True while the animation runs or while a finish still waits for consumePending.
	 */
	public boolean isActive() {
		return running || pending;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	/**
	 * Rebuilds the drawable with the same folder-style choice as the constructor, picking up
	 * bitmaps the cache has reloaded. The new drawable has no bounds until applyScale runs again.
	 */
	public void refreshDrawable(Context context) {
		Resources resources = context.getResources();

		if (SettingsPreference.getInstance().getFolderStyle() == 0)
			drawable = new BitmapDrawable(resources, IconBitmapCache.getInstance().getDefaultFolderBg(resources));
		else if (SettingsPreference.getInstance().getFolderStyle() == 1)
			drawable = new BitmapDrawable(resources, IconBitmapCache.getInstance().getAndroidFolderBg(resources));
		else
			drawable = new BitmapDrawable(resources, IconBitmapCache.getInstance().getThemeBg(resources));
	}
}
