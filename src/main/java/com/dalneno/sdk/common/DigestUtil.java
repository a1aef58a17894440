package com.dalneno.sdk.common;

import com.dalneno.http.encrypt.DigestUtils;

/**
 * 摘要工具，用于请求签名
 */
public class DigestUtil {

    public static String md5Hex(String data) {
        return DigestUtils.md5Hex(data);
    }
}
