/*
 * Reads the report class's private static EVENTS table by reflection and checks that event id 704
 * still maps to the expected event name and report domain.
 */
package com.huawei.browser.report;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The event table that report() looks the event ids up in.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserHiAnalyticsReportTest {
    /**
     * Reads a private instance field of owner by reflection and returns it through String.valueOf,
     * so a null field value comes back as the text "null".
     */
    private static String field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return String.valueOf(field.get(owner));
    }

    @Test
    public void localChannelGeolocationSettingKeepsItsEvent() throws Exception {
        Field events = BrowserHiAnalyticsReport.class.getDeclaredField("EVENTS");
        events.setAccessible(true);
        // the local channel geolocation switch reports id 704
        Object event = ((SparseArray<?>) events.get(null)).get(704);

        assertEquals("action_setting_local_channel_geolocation", field(event, "eventName"));
        assertEquals("BCCE", field(event, "reportDomain"));
    }
}
