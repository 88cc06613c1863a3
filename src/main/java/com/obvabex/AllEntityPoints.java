/*
 * Read-only holder of a numeric code, an info text and a list of PointData; nothing in it sets
 * them.
 */
package com.obvabex;

import java.util.List;

public class AllEntityPoints {
    private int code;
    private String info;
    private List<PointData> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<PointData> getData() {
        return data;
    }
}
