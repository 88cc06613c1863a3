/*
 * Exercises the orders screen reached from the person tab for a seeded account: its first page,
 * loading more by pulling up, the status filters, and the path from one order to its detail and
 * its waybills. The second test uses Rows.failing to point the list's address at a missing path,
 * then checks what a failed load more and a failed filter leave behind. Counts come from the
 * adapter, while texts come from rows that Rows scrolls into view and binds.
 */
package com.obvabex.person.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvabex.person.transport.TransportList;
import com.obvabex.zysupply.Flow;
import com.obvabex.zysupply.MainActivity;
import com.obvabex.zysupply.R;
import com.obvabex.zysupply.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import static com.obvabex.person.Rows.click;
import static com.obvabex.person.Rows.failing;
import static com.obvabex.person.Rows.pullUp;
import static com.obvabex.person.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person tab's orders screen filters and pages U2's orders; an order opens its detail and its waybills. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {
    /**
     * These are the row view ids for the order number and the status, read from every bound row
     * through Rows.texts.
     */
    private static final int CODE = R.id.item_ordermanager_textview_code, STATUS = R.id.item_ordermanager_textview_status;

    @Test
    public void filtersPagesAndOpensAnOrderWithItsWaybills() {
        Flow.login("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainactivity_linear_person).performClick();
        // The order entry is looked up only once it is in the view tree, since the tab's content
        // may not exist right after the tap.
        Flow.waitFor(() -> main.findViewById(R.id.personfragment_relative_order) != null);
        main.findViewById(R.id.personfragment_relative_order).performClick();
        OrderManager orders = Robolectric.buildActivity(OrderManager.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = orders.findViewById(R.id.swipe_target);

        // The first page holds 10 orders and one pull up adds the remaining 3. All 13 numbers must
        // then differ, which shows no page was appended twice.
        Flow.waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(list);
        Flow.waitFor(() -> list.getAdapter().getItemCount() == 13);
        List<String> all = texts(list, CODE);
        assertEquals(13, new HashSet<>(all).size());
        assertTrue(all.containsAll(Arrays.asList("DD2024030301", "DD2024030302", "DD2024030303", "DD2024030213")));

        // Each filter tap replaces the list. The cancelled filter holds exactly one order, while
        // the finished and in-transit filters must each include their known order.
        assertEquals(Arrays.asList("DD2024030303"), filter(orders, list, R.id.ordermanager_textview_cancel, "已取消"));
        assertTrue(filter(orders, list, R.id.ordermanager_textview_finish, "已完成").contains("DD2024030302"));
        assertTrue(filter(orders, list, R.id.ordermanager_textview_transport, "运输中").contains("DD2024030301"));

        // Rows.click finds the row by its number among every row's text and taps it, which starts
        // OrderDetail.
        click(list, CODE, "DD2024030301");
        OrderDetail detail = Robolectric.buildActivity(OrderDetail.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // The detail is filled after its own request, so the order number is waited for before the
        // other fields are read.
        Flow.waitFor(() -> text(detail, R.id.orderdetail_textview_code).equals("订单号:DD2024030301"));
        assertEquals("总报价量:80方", text(detail, R.id.orderdetail_textview_weight));
        assertEquals("单位报价:44元/方", text(detail, R.id.orderdetail_textview_singleprice));
        assertEquals("车辆数量:2辆", text(detail, R.id.orderdetail_textview_car));
        // The figures agree: 80 units at 44 per unit gives 3520 in total.
        assertEquals("合计费用:3520元", text(detail, R.id.orderdetail_textview_price));
        assertEquals("起点:河北省唐山市遵化市煤场东路2号", text(detail, R.id.orderdetail_textview_start));
        assertEquals("终点:河北省秦皇岛市海港区港务局煤码头", text(detail, R.id.orderdetail_textview_end));

        detail.findViewById(R.id.orderdetail_textview_transportlist).performClick();
        TransportList waybills = Robolectric.buildActivity(TransportList.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView wayList = waybills.findViewById(R.id.swipe_target);
        Flow.waitFor(() -> wayList.getAdapter().getItemCount() > 0);
        // The waybill screen repeats the order number in its header. Its rows are compared as a
        // set because only their membership is asserted, not their order.
        assertEquals("DD2024030301", text(waybills, R.id.transportlist_textview_code));
        assertEquals(new HashSet<>(Arrays.asList("运单号YD2024030301A", "运单号YD2024030301B")),
                new HashSet<>(texts(wayList, R.id.item_transportorder_textview_code)));
    }

    @Test
    public void failedLoadMoreLoadsItsPageAgainAndFailedFilterLeavesNoRows() {
        Flow.login("13800000002", "123456");
        OrderManager orders = Robolectric.buildActivity(OrderManager.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.swipe_target);
        Flow.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The screen takes its address from this static field, so setting it through this lambda
        // makes the next request fail. Rows.failing puts the saved address back even if the step
        // throws.
        Consumer<String> to = u -> Util.url_ordermanager = u;
        failing(to, Util.url_ordermanager, () -> pullUp(list));
        // After the failed pull up, the same pull must load the page that failed, giving 13
        // distinct orders rather than 10 orders or duplicates.
        pullUp(list);
        Flow.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(13, new HashSet<>(texts(list, CODE)).size());
        // A filter whose request fails must empty the list instead of keeping the previous
        // filter's rows.
        failing(to, Util.url_ordermanager, () -> orders.findViewById(R.id.ordermanager_textview_cancel).performClick());
        assertEquals(0, list.getChildCount()); // no row of the old filter left to tap
    }

    /** Taps a status filter; every order listed shows that status. Returns their numbers. */
    private static List<String> filter(OrderManager orders, RecyclerView list, int tab, String status) {
        // The filter tap may leave old rows counted until the reply arrives. The status check that
        // follows therefore requires every row to show the one tapped status.
        orders.findViewById(tab).performClick();
        Flow.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(new HashSet<>(Arrays.asList(status)), new HashSet<>(texts(list, STATUS)));
        return texts(list, CODE);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
