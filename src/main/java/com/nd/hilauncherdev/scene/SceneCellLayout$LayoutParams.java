package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.screens.CellLayout$LayoutParams;

/**
 * Adds the hole this view fills. It is freed again when the view is removed or released.
 */
public class SceneCellLayout$LayoutParams extends CellLayout$LayoutParams {

    public SceneHole hole = null;

    public SceneCellLayout$LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SceneCellLayout$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public SceneCellLayout$LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan, int countX, int countY) {
        super(cellX, cellY, cellHSpan, cellVSpan, countX, countY);
    }

    @Override
    public void setup(int cellX, int cellY, int cellHSpan, int cellVSpan, int countX, int countY) {
        // Cell values are copied straight into x, y, width and height with no conversion, so in
        // this layout cells and spans are pixel values.
        this.cellX = cellX;
        this.cellY = cellY;
        this.cellHSpan = cellHSpan;
        this.cellVSpan = cellVSpan;
        x = cellX;
        y = cellY;
        width = cellHSpan;
        height = cellVSpan;
    }
}
