/*
 * Holds an int code and a data object with one URL string; absent data leaves getData() null.
 */
package com.obvabex.zysupply;

public class UpdateBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String updateUrl;

        public String getUpdateUrl() {
            return updateUrl;
        }
    }
}
