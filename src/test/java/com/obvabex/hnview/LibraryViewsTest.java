package com.obvabex.hnview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnsupport.HN_SelectPictureBean;
import com.obvabex.person.PersonTab;
import com.obvabex.zysupply.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: library views no screen uses, driven as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {
    private final List<Object> told = new ArrayList<>();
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

    private static void select(Dialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        idle();
    }

    @Test
    public void cityDialogHandsBackChosenNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        assertEquals(Arrays.asList(5, "河北省", "唐山市", "迁安市", 2, 1, 12), told);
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
        for (HN_DoubleView.SnapPageInterface page : new HN_DoubleView.SnapPageInterface[]{first, second}) {
            View root = page.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        assertFalse(first.isAtBottom());
        first.getRootView().scrollTo(0, 1200);
        assertTrue(first.isAtBottom());
        assertFalse(first.isAtTop());

        assertTrue(second.isAtTop());
        second.getRootView().scrollTo(0, 10);
        assertFalse(second.isAtTop());
        assertFalse(second.isAtBottom());
    }

    private static View tall(Activity activity) {
        View view = new View(activity);
        view.setMinimumHeight(2000);
        return view;
    }
}
