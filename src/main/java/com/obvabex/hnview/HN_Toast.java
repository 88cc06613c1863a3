/*
 * Shows a short toast through the application context, so it needs no Activity.
 */
package com.obvabex.hnview;

import android.widget.Toast;

public class HN_Toast {

    public static void show(String text) {
        Toast.makeText(HN_Application.getHN_ApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
