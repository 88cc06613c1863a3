/*
 * Covers the my-publishes screen opened from the home tab: its three status filters, publishing a
 * demand at once, editing demands through the public and the private cargo forms, and the list's
 * behaviour when its requests fail. Screens are reached through the static Steps helpers, each
 * built from the intent its predecessor started. A saved form starts a fresh my-publishes screen,
 * whose list is then checked for the change. The tests run on a fixed 360 by 640 dp screen.
 */
package com.obvabex.person.publish;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.obvabex.cargo.cargopr.CargoPrivate;
import com.obvabex.cargo.cargopu.CargoPublic;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import static com.obvabex.cargo.Steps.*;
import static com.obvabex.person.Rows.failing;
import static com.obvabex.person.Rows.pullUp;
import static org.junit.Assert.assertEquals;

/** My publishes, their status filters, publishing now and editing a demand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyPublishTest {
    private static final int TYPE = R.id.item_mypublish_textview_type;

    /**
     * Opens my publishes through the home tab's shortcut on the screen mainAsU1 returns, then
     * builds it with next from the started intent.
     */
    private static MyPublish open() {
        MainActivity main = mainAsU1();
        main.findViewById(R.id.indexfragment_relative_mypush).performClick();
        return next(main, MyPublish.class).get();
    }

    /** Taps a status filter and waits until the list holds only demands of that status. */
    private static RecyclerView tab(MyPublish mine, int tab, String status) {
        mine.findViewById(tab).performClick();
        RecyclerView list = mine.findViewById(R.id.swipe_target);
        // The wait passes only when at least one child is laid out and every laid-out child shows
        // the status, so rows left from the previous filter keep it waiting. Only children on
        // screen are checked, not every adapter item.
        Flow.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!text(list.getChildAt(i), R.id.item_mypublish_textview_status).equals(status)) return false;
            }
            return list.getChildCount() > 0;
        });
        return list;
    }

    @Test
    public void statusFiltersNarrowTheList() {
        MyPublish mine = open();
        // Before any filter is tapped, the list must include the hot-rolled coil demand.
        row(mine.findViewById(R.id.swipe_target), TYPE, "热轧卷板");
        int[] tabs = {R.id.mypublish_textview_needprice, R.id.mypublish_textview_priceing, R.id.mypublish_textview_over};
        // These are parallel arrays: the filter at index t must show status[t] on every row and
        // include the demand shown[t].
        String[] status = {"待报价", "报价中", "已结束"}, shown = {"螺纹钢", "工字钢", "铁矿石"};
        for (int t = 0; t < tabs.length; t++) {
            RecyclerView list = tab(mine, tabs[t], status[t]);
            row(list, TYPE, shown[t]);
            for (int i = 0; i < list.getChildCount(); i++) { // only a demand awaiting quotes can be edited or opened
                // isShown needs the edit view and all its ancestors visible. So with t == 0, the
                // awaiting-quotes filter, every row shows it, and with the other filters none
                // does.
                assertEquals(t == 0, list.getChildAt(i).findViewById(R.id.item_mypublish_textview_edit).isShown());
            }
        }
    }

    @Test
    public void publishNowThenEditOpenAndContractorDemands() {
        MyPublish mine = open();
        View angle = row(mine.findViewById(R.id.swipe_target), TYPE, "角钢");
        // The first tap publishes the demand for quoting, which moves it under the quoting filter,
        // as checked two steps later.
        angle.findViewById(R.id.price).performClick();
        Flow.waitFor(() -> "立即发布报价成功".equals(ShadowToast.getTextOfLatestToast()));
        angle.findViewById(R.id.price).performClick(); // the stale button: the server refuses
        Flow.waitFor(() -> "该需求已开始报价".equals(ShadowToast.getTextOfLatestToast()));
        row(tab(mine, R.id.mypublish_textview_priceing, "报价中"), TYPE, "角钢");

        RecyclerView waiting = tab(mine, R.id.mypublish_textview_needprice, "待报价");
        // Editing a demand that awaits quotes opens CargoPublic. Its confirm button reads Save
        // (保存), and its fields are loaded from the stored demand.
        row(waiting, TYPE, "螺纹钢").findViewById(R.id.item_mypublish_textview_edit).performClick();
        CargoPublic open = next(mine, CargoPublic.class).get();
        assertEquals("保存", text(open, R.id.cargopu_textview_confirm));
        waitText(open, R.id.a7, "螺纹钢");
        assertEquals("2030-5-10 8:0:0", text(open, R.id.a11));
        assertEquals("平板货车", ((Spinner) open.findViewById(R.id.s7)).getSelectedItem());
        // The quantity is changed to 66; the new list's row for this demand must then read 66
        // tons.
        type(open, R.id.a8, "66");
        saved(open, R.id.cargopu_textview_confirm);
        assertEquals("66 吨", text(row(listAfter(open), TYPE, "螺纹钢"), R.id.item_mypublish_textview_size));

        // The second demand is edited through CargoPrivate instead.
        row(waiting, TYPE, "家电整机").findViewById(R.id.item_mypublish_textview_edit).performClick();
        CargoPrivate contract = next(mine, CargoPrivate.class).get();
        waitText(contract, R.id.a7, "家电整机");
        Spinner agreement = contract.findViewById(R.id.s10);
        // The agreement spinner gets its adapter only once the agreements arrive, so its count is
        // read after waiting.
        Flow.waitFor(() -> agreement.getAdapter() != null);
        assertEquals(1, agreement.getAdapter().getCount()); // the deleted agreement is not offered
        assertEquals("YS2024001", agreement.getSelectedItem());
        type(contract, R.id.a7, "家电整机(分批)");
        saved(contract, R.id.cargopr_textview_confirm);
        row(listAfter(contract), TYPE, "家电整机(分批)");
    }

    @Test
    public void failedLoadMoreStopsAndFailedFilterLeavesNoRows() {
        MyPublish mine = open();
        RecyclerView list = mine.findViewById(R.id.swipe_target);
        Flow.waitFor(() -> list.getChildCount() > 0);
        Consumer<String> to = u -> Util.url_mypublish = u;
        // Even when the load-more request fails, the footer must go away; a list top of 0 shows
        // the list is back in place.
        failing(to, Util.url_mypublish, () -> pullUp(list));
        assertEquals(0, list.getTop()); // the load-more footer is gone, so the user can pull again
        // A failed filter request leaves no rows on screen.
        failing(to, Util.url_mypublish, () -> mine.findViewById(R.id.mypublish_textview_over).performClick());
        assertEquals(0, list.getChildCount());
    }

    private static void saved(Activity form, int button) {
        // The form must finish before the latest toast is compared with the edit-succeeded text,
        // so the toast read belongs to the save.
        form.findViewById(button).performClick();
        Flow.waitFor(form::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
    }

    /** The list of the my-publishes screen that a saved form opens. */
    private static RecyclerView listAfter(Activity form) {
        // Builds the my-publishes screen that the saved form started and returns its list.
        return next(form, MyPublish.class).get().findViewById(R.id.swipe_target);
    }
}
