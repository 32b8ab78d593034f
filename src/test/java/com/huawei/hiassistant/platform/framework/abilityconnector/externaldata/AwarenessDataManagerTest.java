package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Awareness data asked for by the assistant comes back as one entry per data id.
 */
@RunWith(RobolectricTestRunner.class)
public class AwarenessDataManagerTest {
    @Test
    public void aSnapshotWithoutAReplyStillNamesItsDataIdAndMode() {
        JsonObject snapshot = new AwarenessDataManager().getSnapshot(3, 1);

        assertEquals("{\"dataId\":\"3\",\"mode\":\"1\"}", snapshot.toString());
    }
}
