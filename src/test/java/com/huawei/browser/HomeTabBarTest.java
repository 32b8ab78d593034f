package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * With the store's home page style and tabs, the next start's home page has a bottom tab bar that
 * shows its pages, the checked one with an icon unlike the others, and switches between them on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class HomeTabBarTest {
    private static FeedServer server;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        Path store = Files.createTempFile("feeds", ".json");
        Files.write(store, ("{\"channelConfigVersion\":1,\"channels\":["
            + "{\"id\":\"news\",\"name\":\"Local\",\"business\":\"news\",\"locked\":true,\"items\":["
            + "{\"uuid\":\"a\",\"title\":\"A story\",\"source\":\"Desk\",\"date\":\"2026-12-14 08:00:00\"}]}],"
            + "\"uiConfig\":{\"version\":1,\"UICommonConfig\":{\"HomepagePolicy\":{\"homepageDefaultStyle\":1}}},"
            + "\"homePageTabs\":{\"version\":1,\"pageInfos\":[{\"pageName\":\"newsfeedPage\",\"index\":0},"
            + "{\"pageName\":\"videofeedPage\",\"index\":1},{\"pageName\":\"novelPage\",\"index\":2},"
            + "{\"pageName\":\"usercenterPage\",\"index\":3}]}}")
            .getBytes(StandardCharsets.UTF_8));
        server = new FeedServer(0, store);
        server.start();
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
    public void tabBarShowsThePagesAndATapSwitchesToIt() {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.goOnline();
        MainScreen.start();
        // From the next start the home page takes the store's style and tabs.
        BrowserMainActivity main = MainScreen.open(new Intent(app, BrowserMainActivity.class)).get();

        ViewGroup[] bar = new ViewGroup[1];
        assertTrue("tab bar shown", MainScreen.waitFor(() -> {
            ViewGroup tabs = main.findViewById(R.id.bottomtab);
            bar[0] = tabs == null ? null : (ViewGroup) tabs.getChildAt(0);
            return bar[0] != null && bar[0].isShown();
        }));
        // one item per page, with its title
        String[] titles = {main.getString(R.string.home), main.getString(R.string.video),
            main.getString(R.string.novels), main.getString(R.string.me)};
        assertEquals(titles.length, bar[0].getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertNotNull(titles[i], MainScreen.withText(bar[0].getChildAt(i), titles[i]));
        }

        // the checked item's icon looks unlike the others
        assertNotEquals(icon(bar[0], 1), icon(bar[0], 0));

        LiveData<String> page = main.holder.tabPageViewModel.currentHomeTab;
        bar[0].getChildAt(3).performClick();
        assertTrue("user center page", MainScreen.waitFor(() -> "usercenterPage".equals(page.getValue())));
        assertNotEquals(icon(bar[0], 1), icon(bar[0], 3));
        assertEquals(icon(bar[0], 1), icon(bar[0], 0));
        assertFalse("news feed hidden", main.findViewById(R.id.info_flow).isShown());
        bar[0].getChildAt(0).performClick();
        assertTrue("news feed page", MainScreen.waitFor(() -> "newsfeedPage".equals(page.getValue())));
        assertTrue("news feed shown", main.findViewById(R.id.info_flow).isShown());
    }

    /** The colour that the item's icon (the first view of its icon frame) shows. */
    private static int icon(ViewGroup bar, int item) {
        ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) bar.getChildAt(item)).getChildAt(0)).getChildAt(0);
        return ((GradientDrawable) icon.getDrawable().getCurrent()).getColor().getDefaultColor();
    }
}
