/*
 * Starts a local FeedServer over a temporary JSON store and points the feed client at it through
 * the "feeds.server" property and GrsClientManager. Robolectric shadows supply an internet-capable
 * network. Each test calls QueryInfoFlow.queryInfoFlow with a Recorder delegate and blocks until
 * onQueryTaskComplete or for up to 30 seconds. The assertions then read the titles, uuids and
 * no-data flag the recorder collected. Tests that write their own store do so after the server has
 * started and expect the new contents to be served.
 */
package com.huawei.feedskit.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.model.CpCopyrightInfo;
import com.huawei.feedskit.data.model.InfoFlowSelfCfgItem;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.feedskit.data.report.model.FeedsListRefreshData;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.refresh.RefreshMode;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.viewmodel.delegate.QueryInfoFlowDelegate;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A channel refresh fetches the channel's news list from the feed server ("feeds.server") and hands
 * the parsed items to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryInfoFlowTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FeedServer server;

    private Path store;

    private Context context;

    @Before
    public void setUp() throws Exception {
        // Builds twelve items n1 to n12 titled "Item i", all on the same day at hour i. Item 12 is
        // therefore the newest and Item 1 the oldest.
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // A comma goes before every item except the first, so the text is a valid JSON array.
            items.append(i > 1 ? "," : "").append("{\"uuid\":\"n").append(i).append("\",\"title\":\"Item ").append(i)
                .append("\",\"date\":\"2026-12-14 ").append(String.format("%02d", i)).append(":00:00\"}");
        }
        store = folder.newFile("feeds.json").toPath();
        // The "news" channel gets the twelve items and the "tech" channel an empty item list.
        Files.write(store, ("{\"channelConfigVersion\":1,\"channels\":[{\"id\":\"news\",\"name\":\"News\","
            + "\"items\":[" + items + "]},{\"id\":\"tech\",\"name\":\"Tech\",\"items\":[]}]}")
            .getBytes(StandardCharsets.UTF_8));
        // The port is given as 0, and the real port is read back with getPort() after start().
        server = new FeedServer(0, store);
        server.start();
        // The property is set only after start(), because the port is known only at that point.
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        context = RuntimeEnvironment.getApplication();
        ContextUtils.initApplicationContext(context);
        // A device with a working network: the feed's HTTP client asks for an internet connection.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to the shadow's active network, which is where the HTTP
        // client's connection check looks.
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // What the host does with the "feedsServer" entry of its location map (the setting above).
        GrsClientManager.getInstance().setNewsFeedServerAddress(System.getProperty("feeds.server"));
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps a stopped server's address out of the next test.
        System.clearProperty("feeds.server");
    }

    @Test
    public void refreshBringsTheStoredItemsNewestFirstAndLoadMoreTheRest() throws Exception {
        RefreshHistory history = new RefreshHistory();
        // The first refresh asks for "news" with nothing cached.
        Recorder first = query(RefreshMode.REFRESH_NOT_UP, "news", 0, history);
        // Of the twelve items, ten come back: Item 12 down to Item 3. Index 9 is therefore Item 3,
        // whose uuid is n3.
        assertEquals(10, first.titles.size());
        assertEquals("Item 12", first.titles.get(0));
        assertEquals("n3", first.uuids.get(9));

        // Load more passes the ten items already shown as cachedCount and the same RefreshHistory.
        // Only the two oldest items are expected back.
        Recorder more = query(RefreshMode.LOAD_MORE, "news", first.titles.size(), history);
        assertEquals(List.of("Item 2", "Item 1"), more.titles);
    }

    @Test
    public void aChannelWithNoItemsIsAnEmptyRefresh() throws Exception {
        Recorder recorder = query(RefreshMode.REFRESH_NOT_UP, "tech", 0, new RefreshHistory());
        // An empty channel is expected to end in onResponseNoDataSuccess and deliver no items
        // through onResponseSuccess.
        assertTrue(recorder.noData);
        assertTrue(recorder.titles.isEmpty());
    }

    @Test
    public void aGroupWhoseStyleShowsOneDocShowsOnlyItsMaster() throws Exception {
        // style 10000003 without a configured rule shows a group as its first doc alone ("doc_1")
        String group = "\"sectionInfo\":{\"acInfo\":{\"acUuid\":\"ac-1\",\"acStyleId\":\"10000003\"";
        // Items g1 and g2 share group ac-1 and only g1 is marked masterDoc; n1 is a plain item.
        Files.write(store, ("{\"channelConfigVersion\":1,\"channels\":[{\"id\":\"news\",\"name\":\"News\",\"items\":["
            + "{\"uuid\":\"g1\",\"title\":\"Group first\",\"date\":\"2026-12-14 03:00:00\"," + group
            + ",\"masterDoc\":true}}},{\"uuid\":\"g2\",\"title\":\"Group second\",\"date\":\"2026-12-14 02:00:00\","
            + group + "}}},{\"uuid\":\"n1\",\"title\":\"Plain\",\"date\":\"2026-12-14 01:00:00\"}]}]}")
            .getBytes(StandardCharsets.UTF_8));
        Recorder recorder = query(RefreshMode.REFRESH_NOT_UP, "news", 0, new RefreshHistory());
        // Only the master doc of the group and the plain item are expected, in date order.
        assertEquals(List.of("Group first", "Plain"), recorder.titles);
    }

    @Test
    public void theStoresInfoFlowConfigAnswersItsRequest() throws Exception {
        // The store carries only an infoFlowConfig item, with no news items.
        Files.write(store, ("{\"channelConfigVersion\":1,\"channels\":[{\"id\":\"news\",\"name\":\"News\"}],"
            + "\"infoFlowConfig\":{\"version\":2,\"items\":{\"RefreshExperienceControlConfig\":"
            + "{\"exitBrowserRefreshInfoflow\":true}}}}").getBytes(StandardCharsets.UTF_8));
        // The config is read through ConfigServer rather than QueryInfoFlow, and the first body
        // entry is taken.
        InfoFlowSelfCfgItem item = ConfigServer.queryInfoFlowSelfCfg(context, null).getObj().getBody().get(0);
        assertEquals("RefreshExperienceControlConfig", item.getName());
        // The value is expected as the raw JSON text of the config object, not as a parsed
        // structure.
        assertEquals("{\"exitBrowserRefreshInfoflow\":true}", item.getValue());
    }

    /**
     * Runs one query with the same channelId in each channel slot and blocks the test thread until
     * the task completes. A false result from await fails the test, so a request that never
     * completes fails after 30 seconds rather than hanging.
     */
    private Recorder query(String refreshMode, String channelId, int cachedCount, RefreshHistory history)
        throws InterruptedException {
        Recorder recorder = new Recorder();
        new QueryInfoFlow(context, recorder).queryInfoFlow(null, refreshMode, channelId, channelId, null, null,
            new FeedsListRefreshData(channelId, System.currentTimeMillis()), cachedCount, 0, history, false, false,
            null, null, null, channelId, -1, "news");
        assertTrue(recorder.done.await(30, TimeUnit.SECONDS));
        return recorder;
    }

    /**
     * Collects what the query reports. The latch is counted down only on completion. Because
     * countDown happens-before the return of await, the test thread sees the fields filled on the
     * query's thread.
     */
    private static class Recorder implements QueryInfoFlowDelegate {
        final CountDownLatch done = new CountDownLatch(1);

        final List<String> titles = new ArrayList<>();

        final List<String> uuids = new ArrayList<>();

        boolean noData;

        @Override
        public void onResponseNoDataSuccess(String requestId) {
            // Set only by the no-data callback, so it stays false after any other outcome.
            noData = true;
        }

        @Override
        public void onResponseWithInternalError(@NonNull String requestId, boolean hasData, String detailErrNo,
            @Nullable String errorMsg) {
        }

        @Override
        public void onResponseWithCodeError(String errorCode) {
        }

        @Override
        public void onResponseSuccess(FeedsListRefreshData refreshData, @NonNull String channelId, int channelState,
            int requestOption, List<BaseBlockRecord<?, ?>> blockRecordSet) {
            // Titles and uuids are appended in the order the blocks are delivered, which is the
            // order the assertions check.
            for (BaseBlockRecord<?, ?> block : blockRecordSet) {
                InfoFlowRecord record = block.getInfoFlowRecord();
                titles.add(record.getTitle());
                uuids.add(record.getUuid());
            }
        }

        @Override
        public void onCpIdUpdate(String cpId) {
        }

        @Override
        public void onCpCopyRightUpdate(@Nullable CpCopyrightInfo copyrightInfo) {
        }

        @Override
        public void onCityOffline(String cityId) {
        }

        @Override
        public void onChannelOffline(String channelId, int publicState) {
        }

        @Override
        public void onQueryTaskComplete(String channelId, int channelScene, int channelState) {
            // Completion is the only signal the test waits for, so it must follow every other
            // callback the test reads.
            done.countDown();
        }
    }
}
