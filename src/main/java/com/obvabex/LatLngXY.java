/*
 * Holds an x and y pair as strings, with getters only.
 */
package com.obvabex;

public class LatLngXY {
    private String x;
    private String y;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
