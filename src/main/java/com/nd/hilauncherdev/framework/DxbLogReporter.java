/*
 * Reads a text file from external storage, decodes it with StringUtil2 and expects three
 * ";"-separated fields: a millisecond timestamp, an icon name and a source. When the timestamp is
 * recent it submits an analytics event carrying the icon name. Any exception, including a missing
 * file or a non-numeric first field in Long.valueOf, is caught and ignored, so nothing is
 * reported.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.StringUtil2;

public class DxbLogReporter {

    private static String LOG_TAG = "DXBLOG";

    public static void reportDxbInfo(Context context) {
        try {
            String dxbfile = Environment.getExternalStorageDirectory() + "/pandathemedxb/info.txt";
            String content = FileUtils.readFileContent(dxbfile);
            if (!TextUtils.isEmpty(content)) {

                //content 为 时间戳+;+图标名+;+推荐来源
                String decodes = new StringUtil2().decode(content);

                String s[] = decodes.split(";");
                // Exactly three fields are required; any other count ends the method without
                // reporting.
                if (s != null && s.length == 3) {
                    // 以下是正确得到内容
                    long commitCount = Long.valueOf(s[0]);
                    String iconName = s[1];
                    String drefer = s[2];

                    Log.e(LOG_TAG, commitCount + "," + iconName + "," + drefer);

                    long currentTime = System.currentTimeMillis();

                    // 半小时以内有效
                    if (((currentTime - commitCount) < 1000 * 60 * 30) && ((currentTime - commitCount) > 0)) {
                        // Reached only when the timestamp is in the past and under 30 minutes
                        // (1,800,000 ms) old; e.g. 10 minutes old passes, 40 minutes old or a
                        // future stamp is dropped.
                        if (!TextUtils.isEmpty(iconName)) {


                            // For names with this package prefix, the text after the prefix is
                            // logged before the event is sent.
                            if (iconName.contains("com.dalneno.android.pandatheme.p_")) {
                                String trackerId = iconName.substring("com.dalneno.android.pandatheme.p_".length());
                                Log.e(LOG_TAG, "commit:" + trackerId);
                                HiAnalytics.submitEvent(context,
                                        69080607, iconName);
                            } else {
                                HiAnalytics.submitEvent(context,
                                        69080607, iconName);
                            }
                        }

                    }


                }

            }
        } catch (Exception e) {
        }
    }
}
