/*
 * Builds a query-string fragment of device facts: sv, then osv, cpu, imei, imsi, nt and dm, each
 * value URL-encoded as UTF-8. An empty IMEI or IMSI is sent as "0".
 */
package com.nd.hilauncherdev.myphone.sysinfo;

import android.content.Context;
import android.os.Build;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.net.URLEncoder;

public class SystemInfoParams {

    public static String buildQueryParams() {
        Context context = AppContext.getApplicationContext();
        // The result starts with & rather than ?, e.g. "&sv=...&osv=28&cpu=...", so it follows
        // existing parameters.
        StringBuilder queryParams = new StringBuilder("&sv=");
        try {
            queryParams.append(URLEncoder.encode(DeviceUtils.getSoftwareVersion(context), "UTF-8"));
            queryParams.append("&osv=").append(URLEncoder.encode(Build.VERSION.SDK_INT + "", "UTF-8"));
            queryParams.append("&cpu=").append(URLEncoder.encode(DeviceUtils.getCpuInfo(), "UTF-8"));
            queryParams.append("&imei=");
            String imei = DeviceUtils.getImei(context);
            if (StringUtils.isEmpty(imei)) {
                queryParams.append(URLEncoder.encode("0", "UTF-8"));
            } else {
                queryParams.append(URLEncoder.encode(imei, "UTF-8"));
            }
            queryParams.append("&imsi=");

            String imsi = DeviceUtils.getImsi(context);
            if (StringUtils.isEmpty(imsi)) {
                queryParams.append(URLEncoder.encode("0", "UTF-8"));
            } else {
                queryParams.append(URLEncoder.encode(imsi, "UTF-8"));
            }

            queryParams.append("&nt=").append(URLEncoder.encode(DeviceUtils.getNetworkType(context), "UTF-8"));
            queryParams.append("&dm=").append(URLEncoder.encode(Build.MODEL, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryParams.toString();
    }

}
