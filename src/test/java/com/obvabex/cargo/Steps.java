package com.obvabex.cargo;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvabex.cargo.cargopu.CargoPublic;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Test steps shared by the shipper's home and publishing screens. */
public final class Steps {
    private Steps() {
    }

    /** The screen the given one started last, created as Android would from that intent. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each start can be taken
        // only once.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** A screen comes back to the front after the one it started has finished. */
    public static <T extends Activity> T back(ActivityController<T> screen) {
        // This is the lifecycle order a device runs when a screen returns to the front. Skipping
        // restart or resume leaves reloads on resume untriggered.
        return screen.pause().stop().restart().resume().get();
    }

    /** The main screen of a freshly logged-in U1. */
    public static MainActivity mainAsU1() {
        Flow.login("13800000001", "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** U1's publish form, opened from the cargo tab of the main screen. */
    public static ActivityController<CargoPublic> openForm() {
        MainActivity main = mainAsU1();
        main.findViewById(R.id.mainactivity_linear_cargo).performClick();
        // Let the tab's queued work run so that the form's start intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, CargoPublic.class);
    }

    /** Row {@code position} of a list, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        // Layout runs asynchronously, so the holder may not exist yet.
        Flow.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown row whose text (view {@code id}) contains {@code text}. */
    public static View row(RecyclerView list, int id, String text) {
        // The lambda cannot assign a local, so a one-element array is used. If several rows match,
        // the last one wins.
        View[] hit = new View[1];
        Flow.waitFor(() -> {
            // Only rows currently attached are searched; a row scrolled out of view is never
            // found.
            for (int i = 0; i < list.getChildCount(); i++) {
                // This is a substring match, so a longer text that contains the name also matches.
                if (text(list.getChildAt(i), id).contains(text)) hit[0] = list.getChildAt(i);
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    public static String text(View root, int id) {
        // Throws if the id is absent under root or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        // Searching from the decor view also reaches views inside fragments and dialogs of that
        // window.
        return text(a.getWindow().getDecorView(), id);
    }

    public static void waitText(Activity a, int id, String text) {
        Flow.waitFor(() -> text(a, id).contains(text));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The first view of a type under {@code root} (the pickers in the dialogs have no id). */
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search, root first; returns null when no view of the type exists.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
