/*
 * Runnable that plays the given effect through EffectManager, then snaps the drawer's sliding view
 * to the target screen, passing 500; StartEffectAltTask runs the same steps.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.framework.effect.EffectManager;

class StartEffectTask implements Runnable {
    final DrawerMainView drawerView;
    final int effectType;
    final int targetScreen;
    
    StartEffectTask(DrawerMainView drawerView, int effectType, int targetScreen) {
        this.drawerView = drawerView;
        this.effectType = effectType;
        this.targetScreen = targetScreen;
    }
    
    @Override
    public void run() {
        EffectManager.playEffect(effectType);
        drawerView.slidingView.snapToScreen(targetScreen, 500);
    }
    
}
