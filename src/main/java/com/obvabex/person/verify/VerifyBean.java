/*
 * Holds one string data value, set only reflectively; null when absent.
 */
package com.obvabex.person.verify;

public class VerifyBean {
    private String data;

    public String getData() {
        return data;
    }
}
