// Stand-in for PictureSelector's PictureConfig: opens the picker (PictureSelectorActivity) and hands the chosen file to the caller.
package com.luck.picture.lib.model;

import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.Collections;
import java.util.List;

public class PictureConfig {
    private static final PictureConfig instance = new PictureConfig();
    private int type, selectMode;
    private OnSelectResultCallback callback;

    public static PictureConfig getInstance() {
        return instance;
    }

    public static PictureConfig getPictureConfig() {
        return instance;
    }

    public static void init(FunctionConfig config) {
        instance.type = config.type;
        instance.selectMode = config.selectMode;
    }

    public void init(FunctionOptions options) {
        type = options.type;
        selectMode = options.selectMode;
    }

    public void openPhoto(Context context, OnSelectResultCallback callback) {
        this.callback = callback;
        context.startActivity(new Intent(context, PictureSelectorActivity.class));
    }

    /** 1 = image, 2 = video. */
    public int getType() {
        return type;
    }

    /** Called by PictureSelectorActivity with the chosen file. */
    public void onPicked(LocalMedia media) {
        // This stub only ever hands back one file: selectMode 1 wraps it in a one-element list,
        // and any other mode uses the single-file callback, whereas PictureSelector can return
        // several.
        if (selectMode == 1) {
            callback.onSelectSuccess(Collections.singletonList(media));
        } else {
            callback.onSelectSuccess(media);
        }
    }

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);

        default void onSelectSuccess(LocalMedia media) {
            onSelectSuccess(Collections.singletonList(media));
        }
    }
}
