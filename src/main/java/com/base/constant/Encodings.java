/*
 * Holds the MIME type and charset names used when handing HTML to the web view.
 */
package com.base.constant;

/**
 * 编码相关的常量类
 */
public class Encodings {

    public static String mimeHtml = "text/html";
    public static String charsetLatin1 = "iso8859-1";
    public static String charsetUtf8 = "utf-8";
    public static String charsetGbk = "gbk";
    public static String charsetGb2312 = "gb2312";
}
