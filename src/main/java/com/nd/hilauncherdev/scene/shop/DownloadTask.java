/*
 * Holds one queued download for DownloadQueueThread: its url, an optional save path and an install
 * type. Equality uses the url only, so two tasks for one url compare equal.
 */
package com.nd.hilauncherdev.scene.shop;

class DownloadTask {

    final SceneDownloadService service;

    public String url;
    public String savePath;
    public SimpleScene.InstallType installType;

    public DownloadTask(SceneDownloadService service, String url, String savePath, SimpleScene.InstallType installType) {
        this.service = service;
        this.installType = SimpleScene.InstallType.APT;
        this.url = url;
        this.savePath = savePath;
        this.installType = installType;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DownloadTask) {
            try {
                // A null url in the other task throws here and falls back to identity comparison.
                return ((DownloadTask) o).url.equals(this.url);
            } catch (Exception e) {
                return super.equals(o);
            }
        } else {
            return super.equals(o);
        }
    }

}
