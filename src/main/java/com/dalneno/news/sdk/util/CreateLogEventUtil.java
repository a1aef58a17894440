package com.dalneno.news.sdk.util;

import com.dalneno.news.sdk.NewsSDKConstant;
import com.dalneno.news.sdk.log.LogEvent;

import java.util.Map;

/**
 * 创建资讯的展示与点击日志
 */
public class CreateLogEventUtil {

    public static LogEvent createShowLog(long resId, long requestId, Map extraParams) {
        return createLog(NewsSDKConstant.LOG_ACTION_SHOW, resId, requestId, extraParams);
    }

    public static LogEvent createClickLog(long resId, long requestId, Map extraParams) {
        return createLog(NewsSDKConstant.LOG_ACTION_CLICK, resId, requestId, extraParams);
    }

    /**
     * 资讯的额外参数放入extra，请求id放入data
     */
    private static LogEvent createLog(int action, long resId, long requestId, Map extraParams) {
        LogEvent logEvent = new LogEvent();
        logEvent.setAction(action);
        logEvent.setResFrom(NewsSDKConstant.LOG_TYPE_SDK);
        logEvent.setResId(resId);
        if (extraParams != null) {
            logEvent.getExtraParams().putAll(extraParams);
        }
        logEvent.getLogData().put("requestid", requestId);
        return logEvent;
    }
}
