/*
 * Mutable bean that pairs a long timestamp with four String properties. Its accessors store and
 * return values unchanged, so the strings start as null and the timestamp starts at 0.
 */
package com.nd.hilauncherdev.bean;

public class TimedRecord {
    /**
     * A raw long with no unit or range enforced by this class.
     */
    private long timestamp;
    private String name;
    private String path;
    private String type;
    private String value;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
