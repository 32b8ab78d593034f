package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.TextView;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * On a phone set to China, with the servers pointed at this machine's feed server, the start shows the
 * domestic home page with its news feed: the store's channels and the default channel's news, newest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class HomePageNewsFeedTest {
    /** A device's WebView history answers null for an index outside it; the host's throws. */
    @Implements(android.webkit.WebView.class)
    public static class ShadowHistoryWebView extends ShadowWebView {
        @Implementation
        @Override
        protected WebBackForwardList copyBackForwardList() {
            WebBackForwardList list = super.copyBackForwardList();
            return new WebBackForwardList() {
                @Override
                public WebHistoryItem getCurrentItem() {
                    return list.getCurrentItem();
                }

                @Override
                public int getCurrentIndex() {
                    return list.getCurrentIndex();
                }

                @Override
                public WebHistoryItem getItemAtIndex(int index) {
                    return index < 0 || index >= list.getSize() ? null : list.getItemAtIndex(index);
                }

                @Override
                public int getSize() {
                    return list.getSize();
                }

                @Override
                protected WebBackForwardList clone() {
                    return this;
                }
            };
        }
    }

    private static FeedServer server;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        Path store = Files.createTempFile("feeds", ".json");
        Files.write(store, ("{\"channelConfigVersion\":1,\"channels\":["
            + "{\"id\":\"news\",\"name\":\"Local\",\"business\":\"news\",\"locked\":true,\"items\":["
            + "{\"uuid\":\"a\",\"title\":\"Older story\",\"source\":\"Desk\",\"date\":\"2026-12-14 08:00:00\"},"
            + "{\"uuid\":\"b\",\"title\":\"Newer story\",\"source\":\"Desk\",\"date\":\"2026-12-14 09:00:00\"}]},"
            + "{\"id\":\"tech\",\"name\":\"Gadgets\",\"business\":\"news\",\"items\":[]}]}")
            .getBytes(StandardCharsets.UTF_8));
        server = new FeedServer(0, store);
        server.start();
        // The settings that point the feed server and the routed servers (home page config) at it.
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopFeedServer() {
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Test
    public void chinaStartShowsHomePageNewsFeedFromTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        BrowserMainActivity main = MainScreen.start().get();

        List<String> titles = new ArrayList<>();
        MainScreen.waitFor(() -> {
            titles.clear();
            View feed = main.findViewById(R.id.info_flow);
            if (feed != null && feed.isShown()) {
                collect(feed, R.id.news_item_title, titles);
            }
            return titles.size() >= 2;
        });
        assertFalse("domestic home page", main.holder.mainViewModel.isOverseaHomePageShowing.getValue());
        View feed = main.findViewById(R.id.info_flow);
        assertTrue("news feed on the home page", feed != null && feed.isShown());
        assertTrue("news feed width", feed.getWidth() > 0);
        assertNotNull(MainScreen.withText(feed, "Local"));
        assertNotNull(MainScreen.withText(feed, "Gadgets"));
        assertEquals(List.of("Newer story", "Older story"), titles);
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
