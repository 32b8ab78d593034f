package com.huawei.feedskit.data.report.datapool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feed reports keep data between events in a pool keyed by domain, sub-domain and key.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReportDataPoolTest {
    private final EventReportDataPool pool = EventReportDataPool.instance();

    @Test
    public void getOrCreateKeepsTheFirstValueAndAValueOfAnotherTypeReadsAsNull() {
        String domain = "test_get_or_create";
        assertEquals(Long.valueOf(5L), pool.get(domain, "feed", "start", Long.class, () -> 5L));
        assertEquals(Long.valueOf(5L), pool.get(domain, "feed", "start", Long.class, () -> 9L));
        assertTrue(pool.contains(domain, "feed", "start"));
        assertNull(pool.get(domain, "feed", "start", String.class));

        assertNull(pool.get(domain, "feed", "other", Long.class, () -> null));
        assertFalse(pool.contains(domain, "feed", "other"));
        pool.remove(domain);
    }

    @Test
    public void removesByDomainSubDomainOrKey() {
        String domain = "test_remove";
        pool.add(new EventData<>(domain, "list", "a", "1"));
        pool.add(new EventData<>(domain, "list", "b", "2"));
        pool.add(new EventData<>(domain, "detail", "a", "3"));
        pool.add(new EventData<>("test_remove_other", "list", "a", "4"));

        pool.remove(domain, "list", "a");
        assertFalse(pool.contains(domain, "list", "a"));
        assertEquals("2", pool.get(domain, "list", "b", String.class));

        pool.remove(domain, "list");
        assertFalse(pool.contains(domain, "list", "b"));
        assertTrue(pool.contains(domain, "detail", "a"));

        pool.remove(domain);
        assertFalse(pool.contains(domain, "detail", "a"));
        assertEquals("4", pool.get("test_remove_other", "list", "a", String.class));
        pool.remove("test_remove_other");
    }
}
