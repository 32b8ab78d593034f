package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.setting.SwitchLangListManager;
import com.huawei.feedskit.comments.activity.PopupCommentActivity;
import com.huawei.feedskit.feedlist.LocalCityListActivity;
import com.huawei.feedskit.newsfeedui.NewsFeedRefreshLayout;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * On a phone set to China, with the servers pointed at this machine's feed server, the start shows the
 * domestic home page with its news feed: the store's channels and the default channel's news, newest first;
 * the screens that wait on the servers' other answers show what the store holds.
 */
@RunWith(AppProcessTestRunner.class)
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
            + "{\"uuid\":\"a\",\"title\":\"Older story\",\"source\":\"Desk\",\"date\":\"2026-12-14 08:00:00\","
            + "\"newsDislikeMenu\":{\"options\":[{\"clickType\":1,\"text\":\"Seen it before\",\"reasonCode\":\"1\"},"
            + "{\"clickType\":1,\"text\":\"Not my kind of news\",\"reasonCode\":\"2\"}]}},"
            + "{\"uuid\":\"b\",\"title\":\"Newer story\",\"source\":\"Desk\",\"date\":\"2026-12-14 09:00:00\"}]},"
            + "{\"id\":\"tech\",\"name\":\"Gadgets\",\"business\":\"news\",\"items\":[]}],"
            + "\"uiConfig\":{\"version\":1,\"UICommonConfig\":{\"VoiceSearchConfig\":{\"searchPageSwitch\":1},"
            + "\"HomepagePolicy\":{\"homepageDefaultStyle\":1}}},"
            + "\"homePageTabs\":{\"version\":1,\"pageInfos\":[{\"pageName\":\"newsfeedPage\",\"index\":0},"
            + "{\"pageName\":\"videofeedPage\",\"index\":1},{\"pageName\":\"novelPage\",\"index\":2},"
            + "{\"pageName\":\"usercenterPage\",\"index\":3}]},"
            + "\"browserConfig\":{\"version\":1,\"files\":{\"ApplicationCenterConfig\":{\"applicationCenterH5Url\":\"u\"}}},"
            + "\"languages\":[{\"lang\":\"en\",\"country\":\"GB\"}],"
            + "\"infoFlowConfig\":{\"version\":1,\"items\":{\"RefreshExperienceControlConfig\":{\"exitBrowserRefreshInfoflow\":true}}},"
            + "\"localChannels\":{\"version\":1,\"localChannels\":[{\"localChannelId\":\"local\",\"subLocalChannels\":["
            + "{\"id\":\"p1\",\"name\":\"Seaside\",\"index\":0,\"channelDisplayLevel\":1,\"regionChannelId\":\"r1\"},"
            + "{\"id\":\"c1\",\"name\":\"Harbour City\",\"index\":1,\"channelDisplayLevel\":2,\"parentRegionChannelId\":\"r1\"}]}]},"
            + "\"comments\":{\"b\":[{\"commentId\":\"x\",\"commentContent\":{\"content\":\"Well said\"},\"nickName\":\"Reader\","
            + "\"postTime\":\"2026-12-14 11:00:00\"}]},"
            + "\"defaultPages\":{\"fsChannelCfgId\":\"fs\",\"fsChannelList\":[{\"pageName\":\"newsfeedPage\",\"channelId\":\"news\","
            + "\"name\":\"Start news\",\"desc\":\"Desk\",\"previewImageLight\":\"http://127.0.0.1:1/l.png\","
            + "\"previewImageDark\":\"http://127.0.0.1:1/d.png\",\"isFsChannel\":true}]}}")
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
        MainScreen.goOnline();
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

        // The feed filling the page turns its load more on.
        main.holder.mainViewModel.getHomePageDelegate().get().updateNewsFeedState(1);
        List<View> lists = new ArrayList<>();
        collect(feed, NewsFeedRefreshLayout.class, lists);
        assertTrue(!lists.isEmpty() && ((NewsFeedRefreshLayout) lists.get(0)).isEnableLoadMore());

        // The browser's self config comes from the store's config file once the agreement is signed.
        assertTrue("self config", MainScreen.waitFor(
            () -> "u".equals(BrowserSelfCfgCache.getInstance().getApplicationCenterH5Url())));

        // The store's voice search config shows the home page's voice search button.
        assertTrue("voice search button", MainScreen.waitFor(() -> {
            View mic = main.findViewById(R.id.microphone_icon);
            return mic != null && mic.isShown();
        }));

        Activity language = Robolectric.buildActivity(LanguageRegionSettingActivity.class).setup().get();
        String english = SwitchLangListManager.getInstance().getDisplayName("en_GB");
        assertTrue("language list", MainScreen.waitFor(() -> rows(language).contains(english)));

        Intent city = new Intent(app, LocalCityListActivity.class).putExtra("channelId", "local");
        Activity cities = Robolectric.buildActivity(LocalCityListActivity.class, city).setup().get();
        // The store's province heads the list; its cities open under it.
        MainScreen.waitFor(() -> rows(cities).contains("Seaside"));
        assertTrue("city list " + rows(cities), rows(cities).contains("Seaside"));

        Intent comment = new Intent(app, PopupCommentActivity.class).putExtra("SETTING_DOC_ID", "b");
        Activity comments = Robolectric.buildActivity(PopupCommentActivity.class, comment).setup().get();
        MainScreen.waitFor(() -> rows(comments).contains("Well said"));
        assertTrue("comment list " + rows(comments), rows(comments).contains("Well said"));

        // From the next start the home page takes the store's style and tabs: the home page settings
        // name the store's default page, and the default page list holds it.
        MainScreen.open(new Intent(app, BrowserMainActivity.class));
        Activity homeSettings = Robolectric.buildActivity(HomePageSettingsActivity.class).setup().get();
        assertTrue("default page row", MainScreen.waitFor(
            () -> MainScreen.withText(homeSettings.getWindow().getDecorView(), "Start news") != null));
        Activity defaultPages = Robolectric.buildActivity(DefaultPageActivity.class).setup().get();
        assertTrue("default page list", MainScreen.waitFor(() -> rows(defaultPages).contains("Start news")));
    }

    /**
     * On a phone-size screen a card's delete button, tapped, opens the dislike panel with the card's reasons one
     * under the other at the screen's bottom; a tap on a reason, then on the personalized content tip's button,
     * removes the card from the feed.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void cardDeleteButtonOpensTheReasonsAndAReasonRemovesTheCard() {
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        List<String> titles = new ArrayList<>();
        assertTrue("cards", MainScreen.waitFor(() -> {
            titles.clear();
            collect(main.findViewById(R.id.info_flow), R.id.news_item_title, titles);
            return titles.contains("Older story");
        }));
        View card = MainScreen.withText(main.findViewById(R.id.info_flow), "Older story");
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        MainScreen.tap(MainScreen.shown(card, R.id.news_item_delete, View.class));
        // the panel slides up from the screen's bottom
        View root = main.getWindow().getDecorView();
        assertTrue("dislike panel", MainScreen.waitFor(
            () -> bottom(shownText("Not my kind of news")) <= root.getHeight()));
        View seen = shownText("Seen it before");
        View notMine = shownText("Not my kind of news");
        assertTrue("reasons one under the other", bottom(seen) <= bottom(notMine) - notMine.getHeight());

        MainScreen.tap(notMine);
        // with personalized content off, a tip offers to turn it on; its button does and removes the card
        assertTrue("personalized content tip", MainScreen.waitFor(
            () -> bottom(MainScreen.shown(root, R.id.personalized_open, View.class)) <= root.getHeight()));
        MainScreen.tap(MainScreen.shown(root, R.id.personalized_open, View.class));
        assertTrue("card removed", MainScreen.waitFor(() -> {
            titles.clear();
            collect(main.findViewById(R.id.info_flow), R.id.news_item_title, titles);
            return !titles.contains("Older story") && titles.contains("Newer story");
        }));
    }

    /** The bottom of the view on the screen. */
    private static int bottom(View view) {
        if (view == null) {
            return Integer.MAX_VALUE;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1] + view.getHeight();
    }

    /** The shown text view with the text in any window. */
    private static View shownText(String text) {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = MainScreen.withText(root, text);
            if (found != null && found.isShown() && found.getHeight() > 0) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the rows that the screen's lists show, each list laid out as its screen would. */
    static List<String> rows(Activity activity) {
        List<View> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), RecyclerView.class, lists);
        List<String> texts = new ArrayList<>();
        for (View list : lists) {
            // the main screen's test pauses the frames, so the list is laid out here
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            collectTexts(list, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view) && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    static void collect(View view, int id, List<String> texts) {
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
