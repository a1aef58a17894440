/*
 * Static helpers that open other screens: a browser for a URL, and the news app's detail screen
 * through a content URI intent when that app's package is installed. Each launcher returns whether
 * startActivity was reached without an exception.
 */
package com.dalneno.news.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.dalneno.base.android.mob.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public final class Utils {

    private Utils() {}

    /**
     * True only when the package manager returns package info; an unknown package or any other
     * exception gives false.
     */
    public static boolean hasInstalled(Context context, String packageName) {
        try {
            if (context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES) != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    private static Intent createNewsDetailIntent(String detailType, long resId, Map extraParam, int enterType) {
        StringBuffer builder = new StringBuffer();
        builder.append(NewsSDKConstant.URI_CONTENT)
                .append(detailType + "/")
                .append(resId);
        // 参数
        if (extraParam != null && !extraParam.isEmpty()) {
            builder.append("?");
            builder.append(StringUtil.appendUriParams(extraParam));
        }
        Intent intent = new Intent(NewsSDKConstant.ACTION_ENTER_DETAIL);
        intent.setData(Uri.parse(builder.toString()));
        intent.putExtra("business", enterType);
        return intent;
    }

    /**
     * 跳转到浏览器
     */
    public static boolean enterBrowserActivity(Context context, String url) {
        // Stays false for an empty or null URL and when startActivity throws, for example when no
        // app handles the URL.
        boolean enter = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // NEW_TASK lets a non-Activity context start the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                enter = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return enter;
    }

    /**
     * 跳转到详情
     */
    public static boolean enterDetailActivity(Context context, long resid, String action, boolean fromNews, HashMap extra) {
        boolean enterDetail = false;
        // Without the news package nothing is launched and false is returned.
        if (hasInstalled(context, NewsSDKConstant.NEWS_PACKAGE_NAME)) {
            // fromNews picks mode 2 (back to news) and otherwise mode 0 (normal).
            int enterType = fromNews ? NewsSDKConstant.ACTIVITY_BACK_TO_NEWS : NewsSDKConstant.ACTIVITY_BACK_NORMAL;
            try {
                Intent intent = createNewsDetailIntent(convertActionToDetailType(action), resid, extra, enterType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                enterDetail = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return enterDetail;
    }

    private static String convertActionToDetailType(String action) {
        // Starts from the article type so a null or unknown action opens an article; equals is
        // called on the constants, so a null action is allowed.
        String detailType = NewsSDKConstant.DETAIL_TYPE_ARTICLE;
        if (NewsSDKConstant.ACTION_ARTICLE.equals(action)) {
            detailType = NewsSDKConstant.DETAIL_TYPE_ARTICLE;
        } else if (NewsSDKConstant.ACTION_PLAY.equals(action)) {
            detailType = NewsSDKConstant.DETAIL_TYPE_VIDEO;
        } else if (NewsSDKConstant.ACTION_GIF.equals(action)) {
            detailType = NewsSDKConstant.DETAIL_TYPE_GIF;
        } else if (NewsSDKConstant.ACTION_GALLERY.equals(action)) {
            detailType = NewsSDKConstant.DETAIL_TYPE_PICTURE;
        } else if (NewsSDKConstant.ACTION_TOPIC.equals(action)) {
            detailType = NewsSDKConstant.DETAIL_TYPE_TOPIC;
        }
        return detailType;
    }
}
