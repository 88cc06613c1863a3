/*
 * Holds a parsed response: an integer code, an info text and a list of LatLngXY points, all
 * exposed through getters only.
 */
package com.obvabex;

import java.util.List;

public class EntityPoints {
    private int code;
    private String info;
    private List<LatLngXY> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<LatLngXY> getData() {
        return data;
    }
}
