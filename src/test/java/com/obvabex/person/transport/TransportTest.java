/*
 * Tests the waybill list reached from the home tab's shortcuts for a seeded account. One waybill
 * is edited, loaded and finished while its status tabs and receipt photos are checked, and a
 * finished waybill refuses a change. Load more must stop both for a guest and after a failed
 * request. open() is the shared path to one waybill's detail: switch the tab, find the waybill by
 * its number, tap it and wait for its quantity. Photos are checked by comparing the Fresco request
 * with the expected URL and by reading the PNG signature from that URL.
 */
package com.obvabex.person.transport;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.TestMyApplication;
import com.obvabex.zysupply.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.Consumer;

import static com.obvabex.person.Rows.click;
import static com.obvabex.person.Rows.failing;
import static com.obvabex.person.Rows.pullUp;
import static com.obvabex.person.Rows.row;
import static com.obvabex.person.Rows.settle;
import static com.obvabex.person.Rows.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U2's waybills from the home shortcut; one is edited, loaded and finished; its receipt photos show. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    private static final int CODE = R.id.item_transportorder_textview_code;
    /**
     * This is the number text of the waybill the first test changes; its row is found by this text
     * in every tab.
     */
    private static final String W204 = "运单号YD2024030304A";

    @Test
    public void waybillIsEditedLoadedAndFinishedAndShowsItsReceipt() throws Exception {
        Flow.login("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.indexfragment_relative_mytransport).performClick();
        TransportOrder waybills = Robolectric.buildActivity(TransportOrder.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = waybills.findViewById(R.id.swipe_target);
        Flow.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Opened from this shortcut, the list shows only in-transit waybills, compared as a
        // one-element set of statuses.
        assertEquals(new HashSet<>(Arrays.asList("运输中")), new HashSet<>(texts(list, R.id.item_transportorder_textview_status)));
        assertTrue(texts(list, CODE).contains("运单号YD2024030301A"));

        // The all tab shows the waybill with quantity 30. Before it is loaded, the finish button
        // is INVISIBLE.
        TransportDetail detail = open(waybills, R.id.transportorder_textview_all, "30");
        assertEquals("运单号:YD2024030304A", text(detail, R.id.transportdetail_textview_code));
        assertEquals("司机:高师傅", text(detail, R.id.transportdetail_textview_driver));
        assertEquals("1350", text(detail, R.id.transportdetail_edittext_price));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.transportdetail_textview_finish).getVisibility());
        ((EditText) detail.findViewById(R.id.transportdetail_edittext_weight)).setText("32");
        ((EditText) detail.findViewById(R.id.transportdetail_edittext_price)).setText("1440");
        // The waybill is saved as 32 units for 1440, which keeps the 45 per unit of the old 30 for
        // 1350. The 32 is read back later from the in-transit row and from the detail.
        detail.findViewById(R.id.transportdetail_textview_confirm).performClick();
        Flow.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.photo).performClick();
        Receipt receipt = Robolectric.buildActivity(Receipt.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView photos = receipt.findViewById(R.id.swipe_target);
        // The server's port is read at run time, so the expected addresses follow wherever the
        // test server listens.
        String images = "http://127.0.0.1:" + TestMyApplication.server.port() + "/image-server/";
        for (int i = 0; i < 2; i++) {
            // Photo i is expected at receipt/(i + 2).png, so rows 0 and 1 show 2.png and 3.png.
            String url = images + "receipt/" + (i + 2) + ".png";
            PipelineDraweeController shown = (PipelineDraweeController) ((SimpleDraweeView) row(photos, i)).getController();
            // The shown controller's request must match one built for the expected URL, and the
            // URL is the failure message.
            assertTrue(url, shown.isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(url).build()));
            HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
            byte[] head = new byte[4];
            // readFully reads exactly four bytes or throws. They must be the first four bytes of
            // the PNG signature: 0x89, then P, N and G.
            new DataInputStream(get.getInputStream()).readFully(head);
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        }

        assertEquals(View.VISIBLE, detail.findViewById(R.id.transportdetail_textview_install).getVisibility());
        // At this stage the load button is visible, and its success shows both as a toast and as
        // the detail finishing.
        detail.findViewById(R.id.transportdetail_textview_install).performClick();
        Flow.waitFor(() -> "装货成功".equals(ShadowToast.getTextOfLatestToast()) && detail.isFinishing());

        // Reopened from the in-transit tab, the waybill must show the saved 32 in its detail and
        // in its list row.
        TransportDetail running = open(waybills, R.id.transportorder_textview_transport, "32");
        assertEquals("运输量: 32方", text(row(list, texts(list, CODE).indexOf(W204)), R.id.item_transportorder_textview_weight));
        // Once loaded, the load button is hidden and the waybill can only be finished.
        assertEquals(View.INVISIBLE, running.findViewById(R.id.transportdetail_textview_install).getVisibility());
        running.findViewById(R.id.transportdetail_textview_finish).performClick();
        Flow.waitFor(() -> "运输完成".equals(ShadowToast.getTextOfLatestToast()) && running.isFinishing());

        // The finished tab must now list the waybill as finished (已完成).
        waybills.findViewById(R.id.transportorder_textview_finish).performClick();
        Flow.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("已完成", text(row(list, texts(list, CODE).indexOf(W204)), R.id.item_transportorder_textview_status));
    }

    @Test
    public void finishedWaybillCanNeitherBeLoadedNorFinishedNorChanged() {
        Flow.login("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This shortcut opens the list showing only finished waybills.
        main.findViewById(R.id.indexfragment_relative_confirm).performClick();
        TransportOrder waybills = Robolectric.buildActivity(TransportOrder.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = waybills.findViewById(R.id.swipe_target);
        Flow.waitFor(() -> texts(list, CODE).contains("运单号YD2024030301B"));
        assertEquals(new HashSet<>(Arrays.asList("已完成")), new HashSet<>(texts(list, R.id.item_transportorder_textview_status)));
        click(list, CODE, "运单号YD2024030301B");
        TransportDetail detail = Robolectric.buildActivity(TransportDetail.class, shadowOf(waybills).getNextStartedActivity()).setup().get();
        Flow.waitFor(() -> text(detail, R.id.transportdetail_edittext_weight).equals("40"));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.transportdetail_textview_install).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.transportdetail_textview_finish).getVisibility());

        ((EditText) detail.findViewById(R.id.transportdetail_edittext_weight)).setText("45");
        // settle waits for the save request to end before the toast is read, so a late success
        // toast would still be caught.
        detail.findViewById(R.id.transportdetail_textview_confirm).performClick();
        settle();
        assertNotEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Reopening the detail reloads it from the server, and the weight must still be 40.
        click(list, CODE, "运单号YD2024030301B");
        TransportDetail again = Robolectric.buildActivity(TransportDetail.class, shadowOf(waybills).getNextStartedActivity()).setup().get();
        Flow.waitFor(() -> text(again, R.id.transportdetail_edittext_weight).equals("40"));
    }

    @Test
    public void loadMoreStopsForGuestOrFailureAndFailedTabLeavesNoRows() {
        Flow.openLogin(); // a guest opens the waybills from the home tab and pulls up
        // The list is built without a login, and settle lets its first request end before the
        // pull.
        RecyclerView guest = Robolectric.buildActivity(TransportOrder.class).setup().get().findViewById(R.id.swipe_target);
        settle();
        pullUp(guest);
        settle();
        assertEquals(0, guest.getTop()); // the load-more footer is gone
        Flow.login("13800000001", "123456");
        TransportOrder waybills = Robolectric.buildActivity(TransportOrder.class).setup().get();
        RecyclerView list = waybills.findViewById(R.id.swipe_target);
        Flow.waitFor(() -> list.getChildCount() > 0);
        // The list takes its address from this static field, so setting it through this lambda
        // makes the next request fail until Rows.failing restores it.
        Consumer<String> to = u -> Util.url_transportlist = u;
        failing(to, Util.url_transportlist, () -> pullUp(list));
        assertEquals(0, list.getTop());
        // A tab switch whose request fails must empty the list.
        failing(to, Util.url_transportlist, () -> waybills.findViewById(R.id.transportorder_textview_cancel).performClick());
        assertEquals(0, list.getChildCount());
    }

    /** Taps a status tab of the waybill list, then W204, and waits for its detail with the quantity shown. */
    private static TransportDetail open(TransportOrder waybills, int tab, String quantity) {
        RecyclerView list = waybills.findViewById(R.id.swipe_target);
        // The tab is tapped before the wait. Each pass of the wait runs Rows.texts over every row
        // until the waybill appears.
        waybills.findViewById(tab).performClick();
        Flow.waitFor(() -> texts(list, CODE).contains(W204));
        click(list, CODE, W204);
        TransportDetail detail = Robolectric.buildActivity(TransportDetail.class, shadowOf(waybills).getNextStartedActivity()).setup().get();
        Flow.waitFor(() -> text(detail, R.id.transportdetail_edittext_weight).equals(quantity));
        return detail;
    }

    private static String text(Activity screen, int id) {
        // Lookups start from the window's decor view, so views anywhere in the activity's window
        // are found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
