/*
 * Applies the rule list for a URL to HTML by regex replacement, and offers helpers that write text
 * to a file.
 */
package com.base.webpage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlFilter {

    /**
     * 将文本内容保存到某个文件中
     */
    public static void writeTextFile(String filePath, String fileName, String fileContent, boolean append) {
        File filePathDir = new File(filePath);
        // mkdir creates only the last directory level, and its result is not checked.
        if (!filePathDir.exists()) {
            filePathDir.mkdir();
        }
        BufferedWriter writer;
        try {
            // The two parts are joined without a separator, so filePath must end with one. For
            // example, "/sdcard/x/" plus "a.html" gives "/sdcard/x/a.html".
            writer = new BufferedWriter(new FileWriter(filePath + fileName, append));
            writer.write(fileContent);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新写入文本文件
     */
    public static void writeNewTextFile(String rootFilePath, String fileName, String fileContent) {
        System.out.println("文件路径 = " + rootFilePath);
        writeTextFile(rootFilePath, fileName, fileContent, false);
    }

    /**
     * 过滤当前的HTML内容
     */
    public static String filterHtml(String url, String html) {

        ArrayList pattenrList = FilterRules.getInstance().getRules(url);
        // With no rules for the URL, the HTML is returned unchanged.
        if (pattenrList == null || pattenrList.size() == 0) {
            return html;
        }

        for (int i = 0; i < pattenrList.size(); i++) {
            String pattern = (String) pattenrList.get(i);
            String replacePattern = "";

            if (pattern.contains(FilterRules.replaceSeparator)) {
                // A limit of -1 keeps a trailing empty part, so "p###REPLACE BY###" yields pattern
                // p and an empty replacement.
                String [] pa = pattern.split(FilterRules.replaceSeparator, -1);
                pattern = pa[0];
                replacePattern = pa[1];
            }

            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(html);
            // Each rule runs on the output of the previous one, so rule order matters. replaceAll
            // treats $ and backslash in the replacement as special characters.
            html = m.replaceAll(replacePattern);
        }
        return html;
    }
}
