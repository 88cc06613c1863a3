package com.obvabex.hnnet;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 根据文件后缀获取MIME类型
 */

public class HN_Mime {

    public static String getMimeFile(File file) {
        String name = file.getName();
        // lastIndexOf gives -1 when the name has no dot, so +1 yields 0 and the whole lowercased
        // name is looked up. For "Photo.JPG" the lookup key is "jpg".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}
