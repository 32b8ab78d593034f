package com.huawei.browser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.huawei.feedskit.feedlist.LocalCityListActivity;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home page's local channel: a city picked in its city list opens the city's news in the channel,
 * which takes the city's name. The store's city "Seaside" has its news under its region channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class LocalCityNewsTest {
    private FeedServer server;

    @Before
    public void startFeedServer() throws Exception {
        Path store = Files.createTempFile("feeds", ".json");
        Files.write(store, ("{\"channelConfigVersion\":1,\"channels\":["
            + "{\"id\":\"news\",\"name\":\"News\",\"business\":\"news\",\"locked\":true,\"items\":["
            + "{\"uuid\":\"a\",\"title\":\"Front story\",\"source\":\"Desk\",\"date\":\"2026-12-14 08:00:00\"}]},"
            + "{\"id\":\"local\",\"name\":\"Local\",\"business\":\"local\",\"items\":[]},"
            + "{\"id\":\"r1\",\"name\":\"Seaside news\",\"business\":\"news\",\"items\":["
            + "{\"uuid\":\"s\",\"title\":\"Seaside story\",\"source\":\"Desk\",\"date\":\"2026-12-14 09:00:00\"}]}],"
            + "\"localChannels\":{\"version\":1,\"localChannels\":[{\"localChannelId\":\"local\",\"subLocalChannels\":["
            + "{\"id\":\"p1\",\"name\":\"Seaside\",\"index\":0,\"channelDisplayLevel\":1,\"regionChannelId\":\"r1\"}]}]}}")
            .getBytes(StandardCharsets.UTF_8));
        server = new FeedServer(0, store);
        server.start();
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopFeedServer() {
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Test
    public void pickingCityOpensItsNews() {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        assertTrue("first channel's news", MainScreen.waitFor(() -> titles(main).contains("Front story")));
        // the first refresh settles before the user turns to the city list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent city = new Intent(app, LocalCityListActivity.class).putExtra("channelId", "local");
        Activity cities = Robolectric.buildActivity(LocalCityListActivity.class, city).setup().get();
        assertTrue("city list", MainScreen.waitFor(() -> HomePageNewsFeedTest.rows(cities).contains("Seaside")));
        ((View) MainScreen.withText(cities.getWindow().getDecorView(), "Seaside").getParent()).performClick();
        assertTrue("city's news " + titles(main), MainScreen.waitFor(() -> titles(main).contains("Seaside story")));
        assertNotNull("local channel named after the city",
            MainScreen.withText(main.findViewById(R.id.info_flow), "Seaside"));
    }

    private static List<String> titles(BrowserMainActivity main) {
        List<String> titles = new ArrayList<>();
        View feed = main.findViewById(R.id.info_flow);
        if (feed != null && feed.isShown()) {
            HomePageNewsFeedTest.collect(feed, R.id.news_item_title, titles);
        }
        return titles;
    }
}
