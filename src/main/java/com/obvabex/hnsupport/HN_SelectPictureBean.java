/*
 * Holds three paths for one picture; path and cutPath can be read and written, while compressPath
 * can only be written. Each stays null until its setter runs.
 */
package com.obvabex.hnsupport;

/**
 * 选择的图片: 原图、裁剪后、压缩后的路径
 */

public class HN_SelectPictureBean {
    private String path;
    private String cutPath;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
