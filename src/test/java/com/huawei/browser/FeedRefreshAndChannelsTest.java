package com.huawei.browser;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.feedskit.feedlist.CustomChannelActivity;
import com.huawei.feedskit.newsfeedui.NewsFeedRefreshLayout;
import com.huawei.uikit.hwsubtab.widget.HwSubTabWidget;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * On a phone-size screen a pull on the feed shows the refresh spinner, then the new items' tip and the new item; the
 * channel bar's add button, a finger's size, opens the channel editor, whose header reads clearly and whose edit
 * action turns on edit mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class FeedRefreshAndChannelsTest {
    private static FeedServer server;
    private static Path store;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        store = Files.createTempFile("feeds", ".json");
        Files.writeString(store, "{channelConfigVersion: 1, infoFlowConfig: {version: 1, items: {FeedsRefreshTipsCtrl:"
            + " '1'}}, channels: [{id: 'news', name: 'News', business: 'news', locked: true, items: [{uuid: 'a', title:"
            + " 'Older story', source: 'Desk', date: '2026-12-14 08:00:00', url: 'https://example.org/a'}]},"
            + " {id: 'tech', name: 'Gadgets', business: 'news', items: []}]}");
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
    public void pullShowsTheSpinnerAndTheAddButtonOpensTheChannelEditor() throws Exception {
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View root = main.getWindow().getDecorView();
        assertTrue("cards", MainScreen.waitFor(() -> VideoChannelTest.shownText(root, "Older story") != null));
        NewsFeedRefreshLayout feed = (NewsFeedRefreshLayout) root.findViewById(R.id.swipe_container);
        // the start's refresh settles first
        assertTrue("start's refresh over", MainScreen.waitFor(feed::isNone));
        Files.writeString(store, Files.readString(store).replace("items: [{uuid: 'a'", "items: [{uuid: 'b', title:"
            + " 'Newer story', source: 'Desk', date: '2026-12-15 08:00:00', url: 'https://example.org/b'}, {uuid: 'a'"));
        // the refresh policy by default takes a pull within 10 s (real time) of the last refresh as a mere try
        Thread.sleep(10_500);
        pull(VideoChannelTest.shownText(root, "Older story"));
        View spinner = root.findViewById(R.id.news_refresh_header_refresh_pb);
        Rect spinnerRect = MainScreen.rectOf(spinner);
        assertTrue("spinner " + spinnerRect, spinner.isShown() && spinnerRect.width() > 0 && spinnerRect.height() > 0
            && spinnerRect.centerX() == root.getWidth() / 2);
        View tip = root.findViewById(R.id.news_refresh_result_txt);
        assertTrue("new items' tip", MainScreen.waitFor(() -> tip.isShown() && tip.getHeight() > 0));
        assertTrue("new story", MainScreen.waitFor(() -> VideoChannelTest.shownText(root, "Newer story") != null));
        assertTrue("refresh over", MainScreen.waitFor(feed::isNone));

        HwSubTabWidget bar = root.findViewById(R.id.subTabLayout);
        View add = bar.getChildAt(bar.getChildCount() - 1);
        assertTrue("add button a finger's size " + MainScreen.rectOf(add), add.getWidth() >= 40 && add.getHeight() >= 40);
        MainScreen.scrollToAndTap(add);
        Activity editor = Robolectric.buildActivity(CustomChannelActivity.class, MainScreen.nextStarted(main))
            .setup().get();
        View editorRoot = editor.getWindow().getDecorView();
        String myChannels = editor.getString(com.huawei.feedskit.R.string.feedskit_my_channel);
        assertTrue("editor's header", MainScreen.waitFor(() -> VideoChannelTest.shownText(editorRoot, myChannels) != null));
        Rect title = MainScreen.rectOf(VideoChannelTest.shownText(editorRoot, myChannels));
        Rect description = MainScreen.rectOf(VideoChannelTest.shownText(editorRoot,
            editor.getString(com.huawei.feedskit.R.string.feedskit_click_enter_channel)));
        TextView edit = (TextView) VideoChannelTest.shownText(editorRoot, editor.getString(com.huawei.feedskit.R.string.feedskit_channel_edit));
        Rect editRect = MainScreen.rectOf(edit);
        assertTrue("title " + title + " over its description " + description + ", the edit action " + editRect
            + " at the end", title.bottom <= description.top && title.right <= editRect.left
            && description.right <= editRect.left && editRect.height() >= 40);
        MainScreen.tap(edit);
        assertTrue("edit mode", MainScreen.waitFor(() -> editor.getString(
            com.huawei.feedskit.R.string.feedskit_channel_finish).contentEquals(edit.getText())));
    }

    /** A finger pulls the feed down from the view. */
    private static void pull(View from) {
        Rect at = MainScreen.rectOf(from);
        View root = from.getRootView();
        long now = SystemClock.uptimeMillis();
        float x = at.centerX();
        float y = at.centerY();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 15; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 260, MotionEvent.ACTION_UP, x, y + 300, 0));
    }
}
