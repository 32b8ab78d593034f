package com.huawei.feedskit.feedlist.view.infoflow;

import static org.junit.Assert.assertEquals;

import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A feed card bound to a business record lays its ad bottom row out by the config at each layout.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportAdAppViewTest {
    @Test
    public void aCardBoundAgainLaysItsAdBottomRowOutOncePerLayout() {
        ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        int[] passes = new int[1];
        NewsNoPicView card = new NewsNoPicView(RuntimeEnvironment.getApplication()) {
            @Override
            protected void updateAdBottomLayoutStyle() {
                passes[0]++;
            }
        };
        InfoFlowRecord record = new InfoFlowRecord();
        record.setUuid("shop-1");
        record.setOpTagStickCode("ad");
        card.setInfoFlowRecord(null, record, 0, false, 0);
        // the list recycles the card for the same record
        card.setInfoFlowRecord(null, record, 0, false, 0);
        card.layout(0, 0, 360, 120);
        assertEquals(1, passes[0]);
    }
}
