/*
 * Holds only an int code and an info string; an absent code reads 0.
 */
package com.obvabex.zysupply;

public class PublicBean {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
