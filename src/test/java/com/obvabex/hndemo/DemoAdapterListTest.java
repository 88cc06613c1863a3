/*
 * Binds three strings through DemoAdapterList into a RecyclerView that is never attached to a
 * window. It lays the list out by hand at 480×800 and checks a row's text and the click listener
 * registered on textview1. It then inserts a row at the top and clicks the same view again, which
 * was not bound a second time, to check that the reported position follows the item.
 */
package com.obvabex.hndemo;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvabex.zysupply.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** DemoAdapterList shows its strings in a RecyclerView and reports item clicks. */
@RunWith(RobolectricTestRunner.class)
public class DemoAdapterListTest {
    @Test
    public void showsItemsAndReportsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> items = new ArrayList<>(Arrays.asList("甲", "乙", "丙"));
        DemoAdapterList adapter = new DemoAdapterList(items);
        int[] clicked = {-1};
        adapter.setOnItemClickListener(R.id.textview1, (view, position) -> clicked[0] = position);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The list has no window, so only an explicit measure and layout make it create its three
        // row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        TextView second = (TextView) list.getChildAt(1).findViewById(R.id.textview1);
        assertEquals("乙", second.getText().toString());
        second.performClick();
        assertEquals(1, clicked[0]);

        // 乙 moves from position 1 to position 2 in the data.
        items.add(0, "零"); // 乙 moves down a row; its row is not bound again
        adapter.notifyItemInserted(0);
        list.layout(0, 0, 480, 800);
        // The report of 2 shows the adapter works out the position when the click happens, not
        // when the row was bound.
        second.performClick();
        assertEquals(2, clicked[0]);
    }
}
