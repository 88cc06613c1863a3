/*
 * Wraps a Version under data, alongside a response code and info message.
 */
package com.obvabex.ghqdata;

public class VersionWrapper {
    private int code;
    private String info;
    private Version data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public Version getData() {
        return data;
    }
}
