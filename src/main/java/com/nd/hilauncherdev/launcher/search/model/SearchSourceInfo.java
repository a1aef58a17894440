/*
 * Simple holder for a source's label, count and type; all fields are public, and label and type
 * also have getters and setters.
 */
package com.nd.hilauncherdev.launcher.search.model;

public class SearchSourceInfo {

    public String label; // 搜索结果项标题
    public int count;
    public int type;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
