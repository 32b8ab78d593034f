package com.huawei.appgallery.base.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Device id without UDID, IMEI or serial: the SHA-256 hash of a made UUID, kept for later calls.
 */
@RunWith(RobolectricTestRunner.class)
public class HwDeviceIdExTest {
    @Test
    public void deviceIdFallsBackToKeptUuidHash() {
        Context context = RuntimeEnvironment.getApplication();

        HwDeviceIdEx.DeviceId first = new HwDeviceIdEx(context).getDeviceId();

        assertEquals(HwDeviceIdEx.DeviceId.TYPE_UUID, first.type);
        assertEquals(HwDeviceIdEx.DeviceId.CATEGORY_OTHER, first.category);
        // 32 digest bytes as hex, not the UUID text itself
        assertTrue(first.value, first.value.matches("[0-9A-F]{64}"));
        assertEquals(first.value, new HwDeviceIdEx(context).getDeviceId().value);
    }
}
