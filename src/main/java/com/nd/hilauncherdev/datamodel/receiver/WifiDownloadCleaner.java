/*
 * Runnable posted after a package is added. It scans the entries directly inside
 * LauncherImageUtil.WIFI_DOWNLOAD_PATH and deletes the first whose name contains the package name.
 * A missing or unlistable directory ends the scan without error.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

import java.io.File;

/**
 * 下载安装包初次安装完成后，自动删掉下载的包
 */
class WifiDownloadCleaner implements Runnable {

    final String packageName;
    final PackageAddedReceiver outerReceiver;

    WifiDownloadCleaner(PackageAddedReceiver outerReceiver, String packageName){
        this.outerReceiver = outerReceiver;
        this.packageName = packageName;
    }

    @Override
    public void run() {

        String rootDir = LauncherImageUtil.WIFI_DOWNLOAD_PATH;

        File mtDir = null;
        File subTarDirs[] = null;
        String mtDirs[] = {rootDir+"/"};
        boolean isFined = false;
        for(int i = 0;i<mtDirs.length ;i++){
            mtDir = new File(mtDirs[i]);
            if(!mtDir.exists())
                continue;
            subTarDirs = mtDir.listFiles();
            if(subTarDirs==null)
                continue;
            for (int j = 0; j < subTarDirs.length; j++) {
                // Substring match: "com.a" also matches "com.a.b_2.apk". Only the first match in
                // listFiles order is deleted, and File.delete removes a directory only when it is
                // empty.
                if(subTarDirs[j].getName().contains(packageName)){
                    isFined  = true;
                    subTarDirs[j].delete();
                    break;
                }
            }
            if(isFined)
            	break;
        }
    }
}
