/*
 * FrameLayout whose only child is a platform TimePicker created in code and kept in a
 * package-visible field.
 */
package com.obvabex.hnsupport.hntimedialog;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TimePicker;

/**
 * 时间对话框显示的选择视图
 */

public class RadialPickerLayout extends FrameLayout {
    TimePicker timePicker;

    public RadialPickerLayout(Context context) {
        super(context);
        timePicker = new TimePicker(context);
        addView(timePicker);
    }
}
