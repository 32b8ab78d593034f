/*
 * Builds a ListCityAdapter with two cities and no header, attaches it to a RecyclerView and runs a
 * layout pass. It then sets a header view and lays the list out again. The test expects adapter
 * position 1 to show "First". The header therefore takes position 0 and the cities move down by
 * one row. The layout helper measures and lays out at a fixed size, so view holders exist for
 * findViewHolderForAdapterPosition without a window.
 */
package com.huawei.feedskit.feedlist.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.model.LocalCityInfo;
import com.huawei.feedskit.database.entities.LocalChannelRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The city list keeps its rows in order when its header comes and goes.
 */
@RunWith(RobolectricTestRunner.class)
public class ListCityAdapterTest {
    @Test
    public void headerSetLaterPutsTheFirstCityBelowIt() {
        Context context = RuntimeEnvironment.getApplication();
        // The city list is wrapped in an ArrayList, and "local" and the null last argument are
        // passed as they stand.
        ListCityAdapter adapter = new ListCityAdapter(context, "local",
                new ArrayList<>(Arrays.asList(city("First"), city("Second"))), null);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The first pass binds the cities with no header, so "First" sits at position 0 before the
        // update.
        layout(list);

        adapter.updateHeaderView(new View(context), true);
        // The second pass rebinds the rows after the header change.
        // findViewHolderForAdapterPosition then reports holders for the new positions.
        layout(list);

        // Position 1 is the first row below the header. Its R.id.text_item TextView carries the
        // city name.
        TextView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_item);
        assertEquals("First", row.getText().toString());
    }

    /**
     * Only the name is set on the record, which is all the row text needs in this test.
     */
    private static LocalCityInfo city(String name) {
        LocalChannelRecord record = new LocalChannelRecord();
        record.setName(name);
        return new LocalCityInfo(record);
    }

    /**
     * Exact 480 by 800 specs give the list a fixed, non-zero area without a parent. A RecyclerView
     * that is never measured and laid out creates no view holders.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
