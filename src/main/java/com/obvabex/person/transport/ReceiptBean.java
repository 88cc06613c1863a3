/*
 * Holds one receipt image's full URL, built by Receipt and read by the adapter.
 */
package com.obvabex.person.transport;

public class ReceiptBean {
    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
