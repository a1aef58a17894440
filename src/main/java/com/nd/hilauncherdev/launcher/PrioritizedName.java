/*
 * Pairs a name with an integer priority and orders instances by ascending priority. The raw
 * compareTo casts its argument to PrioritizedName and delegates to compareWith. Compared against
 * null, the result is the instance's own priority, so priority 3 sorts after null.
 */
package com.nd.hilauncherdev.launcher;

@SuppressWarnings({ "rawtypes", "unchecked" })
class PrioritizedName implements Comparable {
    private String name;

    private int priority;

    public PrioritizedName(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public int compareTo(Object another) {
        return compareWith((PrioritizedName) another);
    }

    public int compareWith(PrioritizedName another) {
        return another == null ? this.getPriority() : this.getPriority() - another.getPriority();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

}
