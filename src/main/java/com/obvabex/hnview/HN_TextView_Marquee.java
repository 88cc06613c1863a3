/*
 * A repeat limit of -1 loops the marquee forever, and reporting focus at all times lets it scroll
 * without real focus.
 */
package com.obvabex.hnview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯 TextView(单行,始终滚动)
 */

public class HN_TextView_Marquee extends TextView {

    public HN_TextView_Marquee(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
