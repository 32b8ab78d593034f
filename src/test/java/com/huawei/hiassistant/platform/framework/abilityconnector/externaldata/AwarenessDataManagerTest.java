/*
 * Checks two parts of the awareness data manager. One is the JSON snapshot built for a data id and
 * mode when no reply has come. The other is the private fence-argument helper, reached by
 * reflection, that converts JSON values before handing them to an AwarenessFence.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.huawei.hiai.awareness.client.AwarenessFence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Awareness data asked for by the assistant comes back as one entry per data id.
 */
@RunWith(RobolectricTestRunner.class)
public class AwarenessDataManagerTest {
    @Test
    public void aSnapshotWithoutAReplyStillNamesItsDataIdAndMode() {
        JsonObject snapshot = new AwarenessDataManager().getSnapshot(3, 1);

        // Both numbers must come back as JSON strings, not JSON numbers.
        assertEquals("{\"dataId\":\"3\",\"mode\":\"1\"}", snapshot.toString());
    }

    @Test
    public void aFenceArgGivenAsWholeNumberTextGoesInAsAnInteger() throws Exception {
        Map<String, Object> args = new HashMap<>();
        // The fence only records each argument in the map, so the test can see the converted
        // value.
        AwarenessFence fence = new AwarenessFence() {
            @Override
            public AwarenessFence putArg(String key, Object value) {
                args.put(key, value);
                return this;
            }
        };
        Method putFenceArg = AwarenessDataManager.class.getDeclaredMethod("putFenceArg",
            AwarenessFence.class, String.class, JsonElement.class);
        putFenceArg.setAccessible(true);

        putFenceArg.invoke(new AwarenessDataManager(), fence, "radius", new JsonPrimitive("3"));

        // The expected 3 is boxed as an Integer, so this passes only if the text "3" became an
        // Integer, not a String or a Long.
        assertEquals(3, args.get("radius"));
    }
}
