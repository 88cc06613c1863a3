/*
 * Uses library views directly, as a caller would: the city dialog, picture selection, the two snap
 * pages, the progress dialog, the date picker and the permission helper. Callbacks append what
 * they receive to the told list, and each test compares that list with the expected sequence.
 * Spinner changes and dialog shows take effect through the main looper, so idle runs it forward
 * 100 ms after each of them.
 */
package com.obvabex.hnview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvabex.hnengine.HN_Permission;
import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnsupport.HN_SelectPictureBean;
import com.obvabex.hnsupport.hndatedialog.DatePickerDialog;
import com.obvabex.person.PersonTab;
import com.obvabex.person.verify.Verify;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Library views no screen uses, driven as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> told = new ArrayList<>();
    /**
     * On confirm it records the flag, three names and three indexes; on cancel it records the flag
     * and "cancel".
     */
    private final HN_Interface.IF_CityDialog caller = new HN_Interface.IF_CityDialog() {
        @Override
        public void cityDialogConfirm(int flag, String province, String city, String county, int p, int c, int k) {
            told.addAll(Arrays.asList(flag, province, city, county, p, c, k));
        }

        @Override
        public void cityDialogCancel(int flag) {
            told.addAll(Arrays.asList(flag, "cancel"));
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A selection reaches the dependent spinners through posted callbacks, so they are refilled
     * only after idle.
     */
    private static void select(Dialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        idle();
    }

    @Test
    public void cityDialogHandsBackChosenNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag given here comes back as the first value of each callback, which lets one
        // caller tell dialogs apart; the second dialog uses 6.
        HN_CityDialog city = new HN_CityDialog(5, caller);
        city.show(activity.getFragmentManager(), "city");
        idle();
        Dialog dialog = city.getDialog();
        select(dialog, R.id.view_spinner_province, 2);
        Spinner cities = dialog.findViewById(R.id.view_spinner_city);
        assertEquals(4, cities.getCount()); // 河北省's cities
        assertEquals("唐山市", cities.getItemAtPosition(1));
        select(dialog, R.id.view_spinner_city, 1);
        select(dialog, R.id.view_spinner_county, 12);
        dialog.findViewById(R.id.view_textview_confirm).performClick();
        // Province 2, city 1 and county 12 come back both as names and as those same indexes.
        assertEquals(Arrays.asList(5, "河北省", "唐山市", "迁安市", 2, 1, 12), told);
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing());

        told.clear();
        HN_CityDialog again = new HN_CityDialog(6, caller);
        again.show(activity.getFragmentManager(), "city2");
        idle();
        again.getDialog().findViewById(R.id.view_textview_cancel).performClick();
        assertEquals(Arrays.asList(6, "cancel"), told);
    }

    @Test
    public void selectPictureHandsBackChosenFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback records the flag and then each chosen picture's path. The expected result
        // is flag 7 followed by the path of the file from PersonTab.pick.
        new HN_SelectPicture(activity, (flag, pictures) -> {
            told.add(flag);
            for (HN_SelectPictureBean p : pictures) {
                told.add(p.getPath());
            }
        }, 7, new HN_SelectPictureConfig.Builder().build());
        File png = PersonTab.pick(activity);
        assertEquals(Arrays.asList(7, png.getPath()), told);
    }

    @Test
    public void firstViewIsAtBottomAndSecondViewAtTopByScroll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HN_FirstView first = new HN_FirstView(activity, tall(activity));
        HN_SecondView second = new HN_SecondView(activity, tall(activity));
        // Both pages are given the same 800-pixel-high layout around content 2000 pixels tall.
        for (HN_DoubleView.SnapPageInterface page : new HN_DoubleView.SnapPageInterface[]{first, second}) {
            View root = page.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        // At scroll 0 the first page is not at its bottom, because its content is 1200 pixels
        // taller than the page.
        assertFalse(first.isAtBottom());
        // 1200 + 800 = 2000, which puts the end of the content exactly at the bottom edge of the
        // page.
        first.getRootView().scrollTo(0, 1200);
        assertTrue(first.isAtBottom());
        assertFalse(first.isAtTop());

        assertTrue(second.isAtTop());
        // Even 10 pixels of scroll is enough for the second page to stop counting as at top.
        second.getRootView().scrollTo(0, 10);
        assertFalse(second.isAtTop());
        assertFalse(second.isAtBottom());
    }

    private static View tall(Activity activity) {
        View view = new View(activity);
        view.setMinimumHeight(2000);
        return view;
    }

    /**
     * The dialog reports to Verify. After recreation the restored dialog must fill the new
     * instance's t5 with province, city and county joined, using the first city and county of
     * province 1.
     */
    @Test
    public void cityDialogOutlivesRecreatedScreen() {
        Util.isLogin = false;
        ActivityController<Verify> screen = Robolectric.buildActivity(Verify.class).setup();
        new HN_CityDialog(8, screen.get()).show(screen.get().getFragmentManager(), "city");
        idle();
        Verify verify = screen.recreate().get(); // rotated
        idle();
        // The dialog is found again by tag on the recreated activity; the fragment from before
        // rotation is not reused.
        Dialog dialog = ((HN_CityDialog) verify.getFragmentManager().findFragmentByTag("city")).getDialog();
        select(dialog, R.id.view_spinner_province, 1);
        dialog.findViewById(R.id.view_textview_confirm).performClick();
        assertEquals("天津市天津市和平区", ((TextView) verify.findViewById(R.id.t5)).getText().toString());
    }

    @Test
    public void progressDialogAndDatePickerShowAsMade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HN_ProgressDialog progress = new HN_ProgressDialog(activity, R.style.HN_ProgressDialog);
        progress.startProgressDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        progress.stopProgressDialog();

        // Confirming without touching the picker returns the initial year, month and day
        // unchanged, including month 4.
        DatePickerDialog.newInstance((d, y, m, day) -> told.addAll(Arrays.asList(y, m, day)), 2024, 4, 15, false)
                .show(activity.getFragmentManager(), "date"); // no year range set
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList(2024, 4, 15), told);
    }

    @Test
    public void smsPermissionsOnceGrantedSucceed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // All five SMS permissions are granted first, so check(SMS) reports success before it
        // returns, with no idling needed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS);
        new HN_Permission(activity, new HN_Interface.IF_Permission() {
            @Override
            public void permissionSucceed() {
                told.add("granted");
            }

            @Override
            public void permissionFailed() {
                told.add("failed");
            }
        }).check(HN_Permission.SMS);
        // A list holding only "granted" also shows that the failure callback was never called.
        assertEquals(Arrays.asList("granted"), told);
    }
}
