// Stand-in for PictureSelector's LocalMedia: a chosen file (no crop or compression here, so only the path is set).
package com.yalantis.ucrop.entity;

public class LocalMedia {
    private String path;
    /**
     * With no setters here, getCutPath and getCompressPath always give null; PictureSelector's
     * LocalMedia can set both.
     */
    private String cutPath;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
