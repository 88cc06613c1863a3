package com.obvabex.person;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obvabex.hnview.HN_ProgressDialog;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.Util;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: reads a list screen's rows as the user scrolls through them, and pulls up to load more. */
public final class Rows {
    private Rows() {
    }

    /** Scrolls the row into view and returns the view the user sees for it. */
    public static View row(RecyclerView list, int position) {
        // Only rows near the viewport have views. Scrolling, then idling 50 ms, lays the row out;
        // without it findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one TextView in every row, top to bottom. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Each row is scrolled into view in turn, because rows off screen have no view to read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the first row whose TextView shows the text. */
    public static void click(RecyclerView list, int id, String text) {
        // With no such text, indexOf gives -1 and row() fails.
        row(list, texts(list, id).indexOf(text)).performClick();
    }

    /** Scrolls to the end of the list, drags it up past its footer and lets go. */
    public static void pullUp(RecyclerView list) {
        // An empty list has no last row to scroll to, but the drag still happens.
        if (list.getAdapter().getItemCount() > 0) {
            row(list, list.getAdapter().getItemCount() - 1);
        }
        // The list's parent is the swipe layout that handles the pull gesture.
        View swipeLayout = (View) list.getParent();
        int x = swipeLayout.getWidth() / 2, y = swipeLayout.getHeight() / 2;
        // Each pair is an action and its upward offset from the centre. On a 640 px layout y goes
        // 320, 270, -80, and the release is at -80.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            MotionEvent event = MotionEvent.obtain(0, 0, e[0], x, y - e[1], 0);
            swipeLayout.dispatchTouchEvent(event);
            // The event is returned to the pool once it has been dispatched.
            event.recycle();
        }
    }

    /** Waits until the screen's request is answered (its progress dialog gone; MainActivity's update offer may open meanwhile) and the list is laid out again. */
    public static void settle() {
        // Only progress dialogs count. Other dialogs may stay open.
        Flow.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof HN_ProgressDialog && d.isShowing()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The user's step, while the list's address (set through {@code to}, now {@code url}) names no path of the server: its request fails. */
    public static void failing(Consumer<String> to, String url, Runnable step) {
        // Points the screen at a path that does not exist. The finally block restores it even if
        // the step throws, so later steps do not fail too.
        to.accept(Util.url_base + "missing");
        try {
            step.run();
            settle();
        } finally {
            to.accept(url);
        }
    }
}
