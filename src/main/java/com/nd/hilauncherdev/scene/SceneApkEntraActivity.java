/*
 * Opens a scene for the package named in the "packageName" extra. If that app is installed, the
 * activity launches the app's scene action and finishes. Otherwise it checks the name, sets the
 * title and main-class extra, and starts a transfer of the package's .apk file.
 */
package com.nd.hilauncherdev.scene;

import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.myphone.common.BaseTransferActivity;
import com.nd.hilauncherdev.myphone.common.TransferSource;

/**
 * 从其他应用进入情景：已安装则直接启动，否则通过插件加载
 *
 */
public class SceneApkEntraActivity extends BaseTransferActivity {

    @Override
    public void onPrepare() {
        String packName = getIntent().getStringExtra("packageName");
        if (PackageUtils.isAppInstalled(this, packName)) {
            Intent intent = new Intent("com.nd.android.pandahome.scene.action");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limiting the intent to packName keeps another app with the same action from
            // answering.
            intent.setPackage(packName);
            startActivity(intent);
            finish();
        } else {
            // A non-null name that is empty or contains a path separator finishes the activity
            // before any transfer begins.
            if (packName != null && !isPlainFileName(packName)) {
                finish();
                return;
            }
            setTitle(2131297367);
            getIntent().putExtra("pluginLoaderActivity.MainClassName", "com.nd.old.desktopcontacts.MainActivity");
            startTransferWith(new TransferSource(getApplicationContext()), packName, packName + ".apk");
        }
    }

    private static boolean isPlainFileName(String name) {
        // For example, "com.x.y" passes, while "a/b" and "x..y" are rejected.
        return name.length() > 0 && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !name.contains("..");
    }

}
