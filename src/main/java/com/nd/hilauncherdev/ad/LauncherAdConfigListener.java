/*
 * Launcher start hook that asks a remote endpoint for the ad show configuration, sending the
 * locally stored config version, and hands the response to ConfigResponseCallback. saveJson writes
 * received JSON into the files directory under the name that AdShowConfig.fromFile falls back to,
 * replacing any earlier copy. The hook is kept as a lazily created singleton.
 */
package com.nd.hilauncherdev.ad;

import android.content.Context;
import android.util.Log;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.exception.ProtocolException;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.support.LauncherStartListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LauncherAdConfigListener implements LauncherStartListener {

    public static final String JSON_FILE_NAME = "ad_policy";
    private static LauncherAdConfigListener listener;

    private LauncherAdConfigListener() {

    }

    public static LauncherAdConfigListener get() {
        synchronized (LauncherAdConfigListener.class) {
            if (listener == null) {
                listener = new LauncherAdConfigListener();
            }
            return listener;
        }

    }

    @Override
    public void onLauncherStart(final Context context) {
        // A ProtocolException while building the request is only printed; no request is sent, and
        // the saved policy file stays as it is.
        try {
            ((LauncherBuilder) Corgi.hw(context).url("http://config.launcher.example/action.ashx/commonaction/4"))
                    .addBodyParameter("paramname", "91LauncherAdShowConfig")
                    .addBodyParameter("ver", String.valueOf(LauncherPreferences.getInstance().getLauncherAdShowConfigVersion()))
                    .addBodyParameter("defaultvalue", "").build().enqueue(new ConfigResponseCallback(this, context));
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the old file first, then writes the string in the platform default charset. A write
     * failure is only printed and can leave the file missing or partial. AdShowConfig reads the
     * new content only when fromFile runs with force true or has not yet loaded successfully.
     */
    final void saveJson(Context context, String jsonStr) {
        File dstFile = new File(context.getFilesDir(), JSON_FILE_NAME);
        if (dstFile.exists()) {
            Log.e("pdw", "delete cache file:" + JSON_FILE_NAME);
            dstFile.delete();
        }
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(dstFile);
            outputStream.write(jsonStr.getBytes());
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
