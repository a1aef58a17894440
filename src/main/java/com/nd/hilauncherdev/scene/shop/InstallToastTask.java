/*
 * Runnable that SceneInstallThread posts through the service handler when a downloaded scene
 * cannot be installed; it shows the install-failure toast.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.kitset.util.ToastUtil;

/* package */class InstallToastTask implements Runnable {

    final SceneInstallThread installThread;

    InstallToastTask(SceneInstallThread sceneInstallThread) {
        installThread = sceneInstallThread;
    }

    @Override
    public void run() {
        ToastUtil.show(installThread.service.serviceContext, R.string.sceneinstallfail);
    }

}
