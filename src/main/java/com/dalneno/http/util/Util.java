package com.dalneno.http.util;

import org.json.JSONObject;

import java.util.HashMap;

public class Util {

    /**
     * 只对非Latin-1字符按UTF-8做%编码，其余字符原样保留；null返回空串
     */
    public static String utf8URLencode(String text) {
        StringBuilder result = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c <= 255) {
                result.append(c);
            } else {
                try {
                    for (byte b : Character.toString(c).getBytes("UTF-8")) {
                        result.append('%').append(Integer.toHexString(b & 0xff).toUpperCase());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }

    /**
     * 字符串转整数，无法转换时返回-1
     */
    public static int strToInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 取URL最后一段路径中的业务号，如 .../themeaction/2003 得到2003，没有时返回0
     */
    public static int getInNumberByUrl(String url) {
        if (url == null) {
            return 0;
        }
        int end = url.indexOf('?');
        String path = end < 0 ? url : url.substring(0, end);
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 参数集合转为json字符串，无参数时为空串
     */
    public static String convertToJsonFormat(HashMap params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        return new JSONObject(params).toString();
    }
}
