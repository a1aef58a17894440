/*
 * Finds an installed export provider package, binds to its ExportService and routes the outcome to
 * listeners. The singleton holds two connections: bind uses ExportConnection and reports to
 * bindCallback, while bindFallback uses CurThemeServiceConnection and reports to callback.
 * readEncryptedAsset supplies the token that the connection sends to the remote service.
 */
package com.nd.hilauncherdev.export;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Base64;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.PackageUtils;

import java.io.InputStream;

public class ExportManager {
    /**
     * Primary connection used by bind.
     */
    ServiceConnection connection;
    /**
     * Alternative connection used by bindFallback.
     */
    ServiceConnection fallbackConnection;
    /**
     * Listener for bind results, also notified from ExportConnection.
     */
    ResultListener bindCallback;
    /**
     * Listener for bindFallback; setCallback overwrites it as well, so the last one set receives
     * results.
     */
    ResultListener callback;
    /**
     * Package chosen by bindService; it is never cleared, so it stays set across later calls.
     */
    String exportPackage = null;
    /**
     * Eager singleton built when the class loads, so both connections exist before any bind call.
     */
    private static ExportManager instance = new ExportManager();
    // 候选的导出服务包名
    private static String[] packageNames = new String[]{""};

    public static ExportManager getInstance() {
        return instance;
    }

    private ExportManager() {
        this.connection = new ExportConnection(this);
        this.fallbackConnection = new CurThemeServiceConnection(this);
    }

    public void setCallback(ResultListener listener) {
        this.callback = listener;
    }

    public void bind(Context context, ResultListener listener) {
        this.bindCallback = listener;
        this.bindService(context, this.connection, this.bindCallback);
    }

    public void bindFallback(Context context, ResultListener listener) {
        this.callback = listener;
        this.bindService(context, this.fallbackConnection, this.callback);
    }


    private void bindService(Context context, ServiceConnection connection,
                             ResultListener callback) {
        // The first installed name in array order wins, and the loop stops at that match.
        for (String packageName : packageNames) {
            if (PackageUtils.isAppInstalled(context, packageName)) {
                exportPackage = packageName;
                break;
            }
        }
        // With no package found, or when AdListFetcher.isBlocked() is true, the listener gets
        // false at once and no bind is tried. Otherwise Intent(String) sets the action, so package
        // "a.b" gives action "a.b.ExportService", restricted to that package. A false return from
        // bindService means no connection will arrive, so failure is reported.
        if (exportPackage == null || AdListFetcher.isBlocked()) {
            notifyResult(callback, false);
        } else if (!context.bindService(new Intent(exportPackage
                        + ".ExportService").setPackage(exportPackage), connection,
                Context.BIND_AUTO_CREATE))
            notifyResult(callback, false);
    }

    /**
     * A null listener is allowed, and the result is then dropped.
     */
    void notifyResult(ResultListener callback, boolean succeed) {
        if (callback != null)
            callback.onResult(succeed);
    }

    /**
     * 读取加密的数据
     */
    String readEncryptedAsset(Context context) {
        // Reads the whole asset into a buffer sized by available(), Base64-decodes it and
        // re-encodes it with DEFAULT flags, giving Base64 text with line wrapping and a trailing
        // newline.
        String result = null;
        try {
            InputStream inputStream = context.getAssets().open("imp_encry.txt");
            //设置一个，每次 装载信息的容器
            byte[] buffer = new byte[inputStream.available()];
            //将数据读出来，并保存到容器中
            inputStream.read(buffer);
            inputStream.close();
            /*
             * 返回以字节数组形式编码的数据，使用该字节数组创建的字符串使用BASE64编码
             */
            result = Base64.encodeToString(Base64.decode(buffer, Base64.DEFAULT), Base64.DEFAULT);
        } catch (Exception e) {
            // A missing asset, an I/O error or malformed Base64, which makes decode throw
            // IllegalArgumentException, leaves result null.
            e.printStackTrace();
        }
        return result;
    }

}
