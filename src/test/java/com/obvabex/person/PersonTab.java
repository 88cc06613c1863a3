package com.obvabex.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the person tab's tests: show the tab, choose a photo in the picker, find a dialog, read what an image view loads. */
public final class PersonTab {
    /**
     * Raised before each write, so every picked PNG differs from the last one: 0x336699 + 0x101010
     * = 0x4376A9 on the first call, then 0x5386B9.
     */
    private static int color = 0x336699;

    private PersonTab() {
    }

    /** Logs in as a seeded account and shows MainActivity's person tab. */
    public static MainActivity open(String phone) {
        // Every seeded account these tests use has this password.
        Flow.login(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainactivity_linear_person).performClick();
        // Runs the work the tab switch posted, so the person fragment is in place before return.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The user chooses a new small PNG in the photo picker that {@code from} has just opened. */
    public static File pick(Activity from) throws IOException {
        File png = File.createTempFile("photo", ".png");
        // A 4×4 image is enough for a valid PNG and keeps the upload small.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, color += 0x101010);
        ImageIO.write(image, "png", png);
        // The picker is built from the intent the tap started. It then starts its own chooser, and
        // that request is answered with the PNG's file URI as if the user had chosen it.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        return png;
    }

    /** The address the image view was last told to load. */
    public static String uri(SimpleDraweeView view) {
        // Reads the uri= entry from the controller's string form, up to the next comma or brace.
        // Gives null when there is none, and callers use String.valueOf, so null becomes "null".
        Matcher m = Pattern.compile("uri=([^,}]+)").matcher(String.valueOf(view.getController()));
        return m.find() ? m.group(1) : null;
    }

    /** Waits for the shown alert dialog with this title (the app may show others meanwhile). */
    public static AlertDialog dialog(String title) {
        // A one-element array, because the lambda cannot assign a local.
        AlertDialog[] found = new AlertDialog[1];
        Flow.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A later matching dialog overwrites an earlier one, so the last shown match is
                // returned.
                if (d instanceof AlertDialog && d.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns the whole body of a GET to the address.
     */
    public static byte[] fetch(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }
}
