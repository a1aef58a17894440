package com.nd.hilauncherdev.launcher.model;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The table, selection and arguments that a provider URI stands for.
 * <p>
 * Paths are /package/table or /package/table/id; an id narrows the selection to that row.
 */
class UriQuery {

    final String table;
    final String selection;
    final String[] selectionArgs;

    UriQuery(Uri uri) {
        this(uri, null, null);
    }

    UriQuery(Uri uri, String where, String[] args) {
        java.util.List<String> segments = uri.getPathSegments();
        table = segments.get(segments.size() >= 3 ? 1 : segments.size() - 1);
        if (segments.size() >= 3) {
            String idWhere = "_id=" + ContentUris.parseId(uri);
            selection = TextUtils.isEmpty(where) ? idWhere : idWhere + " AND (" + where + ")";
        } else {
            selection = where;
        }
        selectionArgs = args;
    }
}
