/*
 * Server-shaped JSON is parsed with Gson into a DLLocalChannel and written through
 * ChannelManage.updateLocalChannel. CityManager then reads it back. Each database call runs on a
 * throwaway worker thread. The first payload checks the region and city tree and lookup by id. The
 * second payload checks that the stored list is replaced, not merged.
 */
package com.huawei.feedskit.channels.cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.huawei.browser.BrowserApplication;
import com.huawei.feedskit.data.model.LocalCityInfo;
import com.huawei.feedskit.data.model.localchannel.DLLocalChannel;
import com.huawei.feedskit.feedlist.ChannelManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The local news channel's cities from the config server are kept in the app's feeds database:
 * listed as regions with their cities in the server's order, named by id, and replaced by the
 * next list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class)
public class LocalCitiesTest {
    /**
     * This payload has one level-1 region, p1, with regionChannelId r1, and two level-2 cities
     * tied to it by parentRegionChannelId r1. c2 comes before c1 in the array, but their indexes
     * are 2 and 1. The expected order, First then Second, therefore follows index, not array
     * position.
     */
    private static final String FIRST = "{\"localChannels\":[{\"localChannelId\":\"local\",\"subLocalChannels\":["
            + "{\"id\":\"p1\",\"name\":\"Province\",\"index\":0,\"channelDisplayLevel\":1,\"regionChannelId\":\"r1\"},"
            + "{\"id\":\"c2\",\"name\":\"Second\",\"index\":2,\"channelDisplayLevel\":2,\"parentRegionChannelId\":\"r1\"},"
            + "{\"id\":\"c1\",\"name\":\"First\",\"index\":1,\"channelDisplayLevel\":2,\"parentRegionChannelId\":\"r1\"}]}]}";

    /**
     * This payload holds only region p3, so any lookup of c2 after it shows whether old entries
     * survived.
     */
    private static final String NEXT = "{\"localChannels\":[{\"localChannelId\":\"local\",\"subLocalChannels\":["
            + "{\"id\":\"p3\",\"name\":\"Other\",\"index\":0,\"channelDisplayLevel\":1,\"regionChannelId\":\"r3\"}]}]}";

    /** The database refuses the main thread; the feed runs these calls on its worker threads. */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        // Each call gets a fresh single-thread executor. The finally block shuts it down even when
        // get times out after 10 seconds or rethrows the work's failure as an ExecutionException.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get(10, TimeUnit.SECONDS);
        } finally {
            worker.shutdown();
        }
    }

    private static void serverSends(String json) throws Exception {
        // Parsing happens on the test thread; only the database write goes to the worker.
        DLLocalChannel received = new Gson().fromJson(json, DLLocalChannel.class);
        // The lambda returns null so that void work fits the Callable that onWorker takes.
        onWorker(() -> {
            ChannelManage.updateLocalChannel(received);
            return null;
        });
    }

    @Test
    public void citiesFromServerAreStoredListedAndReplaced() throws Exception {
        CityManager cities = CityManager.instance();
        serverSends(FIRST);

        // Only regions appear at the top level; their cities sit under getChildCity.
        List<LocalCityInfo> regions = onWorker(() -> cities.getCityListByChannel("local"));
        assertEquals(1, regions.size());
        assertEquals("Province", regions.get(0).getName());
        List<LocalCityInfo> inRegion = regions.get(0).getChildCity();
        assertEquals(2, inRegion.size());
        assertEquals("First", inRegion.get(0).getName());
        assertEquals("Second", inRegion.get(1).getName());
        // Lookup by id also reaches a level-2 city inside the "local" channel.
        assertEquals("Second", onWorker(() -> cities.getCityName("local", "c2")));

        serverSends(NEXT);
        // c2 resolves to null once NEXT is stored, because the first list is gone.
        assertNull(onWorker(() -> cities.getCityName("local", "c2")));
        assertEquals("Other", onWorker(() -> cities.getCityName("local", "p3")));
    }
}
