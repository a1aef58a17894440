/*
 * Names the columns of the Android SMS content provider and holds the inbox URI, parsed once when
 * the class loads, for querying received messages.
 */
package com.nd.hilauncherdev.launcher.search.e;

import android.net.Uri;

public class SmsColumns {
    
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_THREAD_ID = "thread_id";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_DATE_SENT = "date_sent";
    public static final String COLUMN_READ = "read";
    public static final String COLUMN_SEEN = "seen";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_ID = "_id";
    /**
     * Matches the count column name from Android's BaseColumns.
     */
    public static final String COLUMN_COUNT = "_count";
    public static final String COLUMN_BODY = "body";
    
    public static final Uri URI_INBOX = Uri.parse("content://sms/inbox");
    
}
