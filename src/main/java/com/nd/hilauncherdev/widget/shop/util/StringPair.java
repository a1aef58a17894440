/*
 * Mutable holder for two strings; the no-argument constructor leaves both null until the setters
 * are called.
 */
package com.nd.hilauncherdev.widget.shop.util;

/**
 * 字符串对。
 */
public class StringPair {
	private String first;
	private String second;

	public StringPair() {

	}

	public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

	public String getFirst() {
        return first;
    }

	public void setFirst(String first) {
        this.first = first;
    }

	public String getSecond() {
        return second;
    }

	public void setSecond(String second) {
        this.second = second;
    }
}
