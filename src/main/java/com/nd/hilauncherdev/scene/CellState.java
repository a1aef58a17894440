/*
 * Per-item state that SceneData returns for enabled, span and view-state queries.
 */
package com.nd.hilauncherdev.scene;

public class CellState {

    public boolean enabled = false;
    public int spanX;
    public int spanY;
    public int viewState = 0;
}
