/*
 * Mutable holder of two public int fields, both set by its constructor.
 */
package com.nd.android.launcherbussinesssdk.model;

public class Pair2 {
    public int first;
    public int second;
    public Pair2(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
