package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

public class DockbarCellLayout$LayoutParams extends ViewGroup.MarginLayoutParams {
	@ViewDebug.ExportedProperty
	public int cellX;
	public int cellY;
	public int spanX;
	public int spanY;

	public int rank = -1;
	public boolean useFixedWidth = false;
	public boolean skipLayout = false;

	/**
	 * The rank is stored in cellX, and the rank field stays -1. The size stays MATCH_PARENT until
	 * setCellInfo runs.
	 */
	public DockbarCellLayout$LayoutParams(int rank) {
		super(MATCH_PARENT, MATCH_PARENT);
		this.cellX = rank;
	}

	public DockbarCellLayout$LayoutParams(int cellX, int cellY, int spanX, int spanY) {
		super(MATCH_PARENT, MATCH_PARENT);
		this.setCellInfo(cellX, cellY, spanX, spanY);
	}

	// Horizontal location in the cell
	@ViewDebug.ExportedProperty
	int pixelX;
	
	// Vertical location in the cell
	@ViewDebug.ExportedProperty
	int pixelY;

	public DockbarCellLayout$LayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	public DockbarCellLayout$LayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

	public DockbarCellLayout$LayoutParams(int pixelX, int pixelY, int pixsizeX, int pixsizeY, int cellX, int cellY, int spanX, int spanY) {
		super(MATCH_PARENT, MATCH_PARENT);
	}

	public void setCellInfo(int cellHor, int cellVer, int cellHSpan, int cellVSpan){
		// Spans are always forced to 1, whatever is passed in.
		spanX=1;
		spanY=1;
		// In scene mode the arguments are pixels: with spacing 100, pixel 250 gives cell 2, and
		// the raw pixels are kept in pixelX/pixelY. Otherwise they are cell indices. In both cases
		// the size becomes one cell spacing.
		if (LauncherConstants.isOnScene()) {
			cellX = cellHor / DockbarInitializer.getCellSpacingX();
			cellY = cellVer / DockbarInitializer.getCellSpacingY();

			this.pixelX = cellHor;
			this.pixelY = cellVer;

			this.width = DockbarInitializer.getCellSpacingX();
			this.height = DockbarInitializer.getCellSpacingY();
		}else{
			cellX = cellHor;
			cellY = cellVer;
			this.width = DockbarInitializer.getCellSpacingX();
			this.height = DockbarInitializer.getCellSpacingY();
		}
		
	}
	
}
