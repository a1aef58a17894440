/*
 * Holds the text and color of a corner badge shown on a news item. Both are plain Strings, and the
 * class does no parsing or checking of the color.
 */
package com.dalneno.android.contentsdk.bean;

import java.io.Serializable;

//资讯小标签加了角标
public class NewsMark implements Serializable {
    private String wordColor;//角标背景色
    private String wordMark;//角标内容

    public String getWordColor() {
        return wordColor;
    }

    public void setWordColor(String wordColor) {
        this.wordColor = wordColor;
    }

    public String getWordMark() {
        return wordMark;
    }

    public void setWordMark(String wordMark) {
        this.wordMark = wordMark;
    }
}
