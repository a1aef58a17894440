/*
 * Operations each drawer preview mode supplies to DrawerPreviewController, which picks one.
 */
package com.nd.hilauncherdev.drawer.view;

public interface DrawerMode {

    public boolean isOpen();
    
    public void show();
    
    public void hide();
    
    public void dropItem(int screen, Object item);
    
    public void cleanup();
}
