/*
 * Runnable that removes all child views from the given workspace when run; it also keeps a
 * reference to its SceneManager owner.
 */
package com.nd.hilauncherdev.scene;

import com.nd.hilauncherdev.launcher.Workspace;

class WorkspaceClearTask implements Runnable {
    final SceneManager owner;
    final Workspace workspace;
    
    WorkspaceClearTask(SceneManager owner, Workspace workspace) {
        this.owner = owner;
        this.workspace = workspace;
    }
    
    @Override
    public void run() {
        workspace.removeAllViews();
    }
}
