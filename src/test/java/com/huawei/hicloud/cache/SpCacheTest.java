/*
 * Checks SpCache, which keeps one fetched value in shared preferences under a name, with an expiry
 * interval and a refresh interval. These tests pass -1 where expiry or refresh must not happen.
 * ConfigCache fakes the server with a queue of replies, counts fetches and runs them on the
 * calling thread, so every get, update or forceUpdate has finished before the next assertion.
 */
package com.huawei.hicloud.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.huawei.hicloud.concurrent.ThreadExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Server data is fetched once, kept in preferences, and fetched again only when it expires or a
 * refresh is due.
 */
@RunWith(RobolectricTestRunner.class)
public class SpCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs each fetch on the calling thread. */
    private final ThreadExecutor inline = new ThreadExecutor(1, 1, "test") {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private class ConfigCache extends SpCache<String> {
        final Deque<String> replies;
        int fetches;

        ConfigCache(long validInterval, long refreshInterval, String... replies) {
            super(context, inline, "config_cache", validInterval, refreshInterval);
            this.replies = new ArrayDeque<>(Arrays.asList(replies));
        }

        @Override
        protected String getName() {
            return "config_cache";
        }

        @Override
        protected Type getDataType() {
            return String.class;
        }

        @Override
        protected String getData() {
            fetches++;
            // Replies are used in order. The text "null" stands for a failed fetch, and an empty
            // queue also gives null.
            String reply = replies.poll();
            return "null".equals(reply) ? null : reply;
        }
    }

    @Test
    public void fetchesOnceAndKeepsTheDataAcrossInstances() {
        ConfigCache cache = new ConfigCache(-1, -1, "v1");
        assertEquals("v1", cache.get());
        assertEquals("v1", cache.get());
        assertEquals(1, cache.fetches);

        // A new instance with the same name reads the stored v1 from preferences without fetching.
        ConfigCache reloaded = new ConfigCache(-1, -1, "v2");
        assertEquals("v1", reloaded.get());
        assertEquals(0, reloaded.fetches);
    }

    @Test
    public void expiredDataIsFetchedAgain() {
        ConfigCache cache = new ConfigCache(60_000, -1, "v1", "v2");
        cache.get();
        // Moving the update time 120 s into the past, against a 60 s validity, expires the value.
        // getCache then returns null, and get fetches v2.
        cache.setLastUpdated(System.currentTimeMillis() - 120_000);

        assertNull(cache.getCache());
        assertEquals("v2", cache.get());
        assertEquals(2, cache.fetches);
    }

    @Test
    public void updateRefetchesValidDataOnlyWhenARefreshIsDue() {
        ConfigCache cache = new ConfigCache(-1, 60_000, "v1", "v2");
        cache.get();
        // Right after a fetch no refresh is due, so update does not fetch. Once the update time is
        // moved 120 s back, past the 60 s refresh interval, update fetches and stores v2.
        cache.update();
        assertEquals(1, cache.fetches);

        cache.setLastUpdated(System.currentTimeMillis() - 120_000);
        cache.update();
        assertEquals("v2", cache.getCache());
    }

    @Test
    public void failedFetchKeepsTheOldDataAndInvalidateDropsIt() {
        ConfigCache cache = new ConfigCache(-1, -1, "v1", "null", "v3");
        cache.get();
        // The forced fetch returns null. It counts as a fetch but leaves v1 stored.
        cache.forceUpdate();
        assertEquals(2, cache.fetches);
        assertEquals("v1", cache.get());

        // invalidate removes the stored value, so a fresh instance must fetch again.
        cache.invalidate();
        assertNull(cache.getCache());
        assertEquals("v3", new ConfigCache(-1, -1, "v3").get());
    }
}
