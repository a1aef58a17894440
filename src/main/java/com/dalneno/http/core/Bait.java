/*
 * Plain holder of network probe fields, each with a default value.
 */
package com.dalneno.http.core;

/**
 * Description:网络鱼饵
 */
public class Bait {
    public String countryCode = "unknow";
    public String httpPerformance = "%sms";
    public String readPerformance = "&sms";
    public String result = "1";
    public String url;
}
