/*
 * Holds an integer coordinate array with a settable sort position and orders instances by that
 * position only, so lists of them can be sorted; the coordinates never take part in comparison.
 */
package com.nd.hilauncherdev.launcher.support;

/**
 * 位置定义
 *
 */
public class IndexedPosition implements Comparable {

    private int position;
    private int[] coords;

    public int getPosition() {
        return position;
    }

    public IndexedPosition(int[] aiCoords) {
        // The array is stored as given, so later changes by the caller show through getCoords.
        this.coords = aiCoords;
    }

    public void setPosition(int i) {
        position = i;
    }

    @Override
    public int compareTo(Object another) {
        return comparePosition((IndexedPosition) another);
    }

    /**
     * Returns -1, 0 or 1 by the sign of the position difference, e.g. 3 against 7 gives -1; a null
     * argument also gives -1.
     */
    public int comparePosition(IndexedPosition indexedposition) {
        int i = -1;
        if (indexedposition != null) {
            if (position - indexedposition.position == 0)
                i = 0;
            else
                i = position - indexedposition.position <= 0 ? -1 : 1;
        }
        return i;
    }

    public int[] getCoords() {
        return coords;
    }
}
