package com.base.webpage;

public class CharsetDetector {

    /**
     * 获取网页的编码
     */
    public static String detectCharset(String pageString) {
        // Takes the text after the first "=" that follows "charset", up to the next quote, double
        // or single. For example, charset="gbk" and content='text/html; charset=gbk' give gbk.
        // With no "charset" the result is UTF-8, and with no closing quote this throws.
        int indexOfCharset = pageString.indexOf("charset");
        String charset = "UTF-8";
        if (indexOfCharset >= 0) {
            int indexOfEqual = pageString.indexOf("=", indexOfCharset);
            int endPos = pageString.indexOf("\"", indexOfEqual + 2);
            int singleQuotePos = pageString.indexOf("'", indexOfEqual + 2);
            if (singleQuotePos >= 0 && (endPos < 0 || singleQuotePos < endPos)) {
                endPos = singleQuotePos;
            }
            charset = pageString.substring(indexOfEqual+1, endPos);
            if(charset.substring(0,1).equals("\"") || charset.substring(0,1).equals("'")){
            	charset = charset.substring(1,charset.length());
            }
        }
        System.out.println("页面的编码 = " + charset);
        return charset;
    }
}
