package com.nd.hilauncherdev.plugin;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.nd.hilauncherdev.framework.AppHintConstants;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

/**
 * Watches the message conversations and, on each change, sends the count of unread SMS and MMS
 * as the messaging app's hint (the APP_HINT_FILTER broadcast that the icons' hint receivers read).
 */
public class AppHintObserver extends ContentObserver {

    private static final Uri[] UNREAD_URIS = {
            Uri.parse("content://sms/inbox"), Uri.parse("content://mms/inbox")
    };

    private final Context context;

    public AppHintObserver(Context context) {
        super(new Handler());
        this.context = context.getApplicationContext();
    }

    @Override
    public void onChange(boolean selfChange) {
        Intent intent = new Intent(HiBroadcastReceiver.APP_HINT_FILTER);
        intent.putExtra(AppHintConstants.HINT_TYPE_KEY, AppHintConstants.MMS_TYPE_KEY);
        intent.putExtra(AppHintConstants.HINT_COUNT_KEY, countUnread());
        context.sendBroadcast(intent);
    }

    private int countUnread() {
        int count = 0;
        for (Uri uri : UNREAD_URIS) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] {"_id"}, "read = ?",
                    new String[] {"0"}, null);
            if (cursor != null) {
                count += cursor.getCount();
                cursor.close();
            }
        }
        return count;
    }
}
