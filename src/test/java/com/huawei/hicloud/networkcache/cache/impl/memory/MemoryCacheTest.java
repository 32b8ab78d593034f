/*
 * Checks MemoryCache, which stores BufferData entries by key within a byte budget. A placeholder
 * entry with the expected size is put first. doCache then reads a stream into it and reports
 * through the CacheCallback, whose events are recorded here. MemoryCacheConfig takes the budget
 * and a head size, and 0 gives a whole-body read in these tests.
 */
package com.huawei.hicloud.networkcache.cache.impl.memory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hicloud.networkcache.cache.api.CacheCallback;
import com.huawei.hicloud.networkcache.cache.config.BufferCacheConfig;
import com.huawei.hicloud.networkcache.cache.model.BufferData;
import com.huawei.hicloud.networkcache.cache.model.CacheStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The network cache reads a response body into memory, whole or only its head, within a size
 * budget.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {
    private static final String URL = "https://example.com/video.mp4";

    /**
     * Progress events are not recorded, so the list holds only start, connected, finished, failed
     * and cancelled events.
     */
    private final List<String> events = new ArrayList<>();

    private final CacheCallback callback = new CacheCallback() {
        @Override
        public void onStart(String key) {
            events.add("start");
        }

        @Override
        public void onConnected(String key, long total) {
            events.add("connected");
        }

        @Override
        public void onProgress(String key, int progress) {
        }

        @Override
        public void onFinished(String key, long fileSize) {
            events.add("finished " + fileSize);
        }

        @Override
        public void onFailed(String key, int errorCode, String errorMsg) {
            events.add("failed " + errorCode);
        }

        @Override
        public void onCancelled(String key) {
            events.add("cancelled");
        }
    };

    /**
     * Byte i holds (byte) i, so a missing or misplaced byte fails the array comparison.
     */
    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) i;
        }
        return b;
    }

    /**
     * The placeholder has an empty stream and the given size. It takes that many bytes of the
     * budget before any data is read.
     */
    private static BufferData holder(long size) {
        return BufferData.placeHolder(new ByteArrayInputStream(new byte[0]), size, "video/mp4", 0);
    }

    @Test
    public void cachesTheWholeBody() throws Exception {
        MemoryCache cache = new MemoryCache(new BufferCacheConfig.MemoryCacheConfig(1000, 0));
        cache.put(URL, holder(10));

        cache.doCache(URL, new ByteArrayInputStream(bytes(10)), 10, callback, null);

        BufferData data = cache.get(URL);
        assertEquals(CacheStatus.COMPLETED, data.getStatus());
        ByteBuffer buffer = data.getData();
        // The buffer's position is how much was written, so the first position bytes of its array
        // are the cached body.
        assertArrayEquals(bytes(10), Arrays.copyOf(buffer.array(), buffer.position()));
        // Only finished is recorded, so doCache here does not call onStart or onConnected.
        assertEquals(List.of("finished 10"), events);
    }

    @Test
    public void stopsAfterTheHeadWhenAHeadSizeIsSet() throws Exception {
        MemoryCache cache = new MemoryCache(new BufferCacheConfig.MemoryCacheConfig(1000, 4));
        cache.put(URL, holder(10));

        cache.doCache(URL, new ByteArrayInputStream(bytes(10)), 10, callback, null);

        // With a head size of 4 the read stops after the head and leaves the entry at
        // HEADER_COMPLETED.
        assertEquals(CacheStatus.HEADER_COMPLETED, cache.get(URL).getStatus());
    }

    @Test
    public void refusesABodyOverTheBudgetOrOverItsDeclaredLength() throws Exception {
        MemoryCache cache = new MemoryCache(new BufferCacheConfig.MemoryCacheConfig(100, 0));
        cache.put(URL, holder(10));
        // A 200-byte body cannot fit a 100-byte budget, so the entry is dropped and onFailed
        // receives 2003.
        cache.doCache(URL, new ByteArrayInputStream(bytes(200)), 200, callback, null);
        assertFalse(cache.contains(URL));

        cache.put(URL, holder(10));
        // Here 20 bytes arrive for a declared length of 10. This also drops the entry and fails
        // with the same code.
        cache.doCache(URL, new ByteArrayInputStream(bytes(20)), 10, callback, null);
        assertFalse(cache.contains(URL));
        assertEquals(List.of("failed 2003", "failed 2003"), events);
    }

    @Test
    public void cachingTheSameAddressAgainCountsItsSizeOnce() throws Exception {
        MemoryCache cache = new MemoryCache(new BufferCacheConfig.MemoryCacheConfig(1000, 0));
        cache.put(URL, holder(10));
        cache.doCache(URL, new ByteArrayInputStream(bytes(10)), 10, callback, null);

        // Putting a placeholder again for a cached key replaces the entry, so its 10 bytes count
        // once: 1000 - 10 = 990.
        cache.put(URL, holder(10));

        assertEquals(990, cache.leftSize());
    }

    @Test
    public void evictsTheOldestEntryToMakeRoom() {
        MemoryCache cache = new MemoryCache(new BufferCacheConfig.MemoryCacheConfig(100, 0));
        // a takes 60 of 100 and b brings the total to 90. c needs 30 more, so a, the oldest, is
        // evicted, leaving 100 - 30 - 30 = 40. Removing b then frees 30, giving 70.
        cache.put("a", holder(60));
        cache.put("b", holder(30));
        cache.put("c", holder(30));

        assertFalse(cache.contains("a"));
        assertTrue(cache.contains("b"));
        assertTrue(cache.contains("c"));
        assertEquals(40, cache.leftSize());

        assertTrue(cache.remove("b"));
        assertEquals(70, cache.leftSize());
    }
}
