/*
 * Builds a video channel into a temporary copy of the shipped feed store, serves that copy from a
 * local FeedServer, and then drives the main screen through the MainScreen helpers, measuring the
 * laid-out cards against each other. The static server and two system properties are shared state:
 * startFeedServer must run before the activity starts and stopFeedServer undoes both.
 * VideoPlayerTest reuses these two hooks and the frame, shownText and card helpers. The helpers
 * find a card by its visible text and climb to its list row.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * With a copy of the shipped store holding a video channel, a tap on its tab on a phone-size screen shows its cards laid
 * out: the video card's video over its title over its row of source, share, like and more, the upright video beside its
 * title; like, share and the play button act by touch; on mobile data the play button's warning lies centred over the
 * video, its auto-play box ticks by touch and Continue plays; a tap on the channel's picture card opens its news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class VideoChannelTest {
    // Set by startFeedServer and stopped by stopFeedServer, which VideoPlayerTest also calls from
    // its own class hooks, so each test class runs against its own server.
    private static FeedServer server;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
            .getAsJsonObject();
        // Fields shared by both video items and spliced into their JSON text; Gson's parseString
        // is lenient, so the unquoted keys and single quotes parse.
        String video = "source: 'Clips', ctype: 'video_live', videoUrl: 'http://127.0.0.1:1/v.mp4', duration: 30,"
            + " image: 'http://127.0.0.1:1/v.jpg', url: 'https://example.org/v'";
        // Adds three items: two video items, of which only the first gives a 16:9 aspect ratio,
        // and a picture story with its own source. The assertions below expect the first video
        // laid out wide and the second upright.
        store.getAsJsonArray("channels").add(JsonParser.parseString("{id: 'video', name: 'Video', business: 'video',"
            + " items: [{uuid: 'v1', title: 'A wide video', date: '2026-12-14 12:00:00', dtype: '21', " + video
            + ", videoSize: {aspectRatio: '16:9'}}, {uuid: 'v2', title: 'An upright video', date: '2026-12-14 11:00:00',"
            + " dtype: '32', " + video + "}, {uuid: 'v3', title: 'A picture story', source: 'Desk', dtype: '2',"
            + " date: '2026-12-14 10:00:00', url: 'https://example.org/v3', image: 'http://127.0.0.1:1/p.jpg'}]}"));
        // The shipped file stays untouched; toString writes the copy as standard JSON with quoted
        // keys.
        Path copy = Files.createTempFile("feeds", ".json");
        Files.writeString(copy, store.toString());
        // Port 0 lets the server pick a free port, which getPort reads back for the properties.
        server = new FeedServer(0, copy);
        server.start();
        // Both addresses point at the same server and must be set before MainScreen.start, or the
        // app reads other addresses.
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopFeedServer() {
        server.stop();
        // Cleared so a later test class does not inherit this server's address.
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Test
    public void videoTabShowsItsCardsLaidOutAndTheirButtonsActByTouch() throws InterruptedException {
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View root = main.getWindow().getDecorView();
        // waitFor polls the condition; shownText stays null until the tab is visible and has a
        // height.
        assertTrue("video tab", MainScreen.waitFor(() -> shownText(root, "Video") != null));
        MainScreen.scrollToAndTap(shownText(root, "Video"));
        // the pager slides to the channel's page in the frames that the tests pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Finishes the pager's pending scroll so the channel's cards are laid out in place.
        frame(root);
        assertTrue("video cards", MainScreen.waitFor(
            () -> card(root, "A wide video") != null && card(root, "An upright video") != null));
        View card = card(root, "A wide video");
        Rect video = MainScreen.rectOf(card.findViewById(R.id.news_common_video_card));
        TextView titleView = card.findViewById(R.id.video_bottom_bar_title);
        assertEquals("A wide video", titleView.getText().toString());
        Rect title = MainScreen.rectOf(titleView);
        Rect source = MainScreen.rectOf(MainScreen.withText(card, "Clips"));
        View like = MainScreen.shown(card, R.id.layout_like, View.class);
        View share = MainScreen.shown(card, R.id.layout_share, View.class);
        Rect more = MainScreen.rectOf(MainScreen.shown(card, R.id.news_item_more, View.class));
        // For a 360-pixel-wide root, the video must be 360 wide and 360 * 9 / 16 = 202 high
        // (integer division drops the .5). It must also sit above the title, which sits above the
        // source.
        assertTrue("video " + video + " over title " + title + " over source " + source, video.width() == root.getWidth()
            && video.height() == video.width() * 9 / 16 && video.bottom <= title.top && title.bottom <= source.top);
        // Each rect must end before the next one starts, left to right: source, share, like, more.
        // All of them must lie within the root's width, and the row must sit below the title.
        assertTrue("source, share " + MainScreen.rectOf(share) + ", like " + MainScreen.rectOf(like) + ", more " + more
            + " in a row", source.right <= MainScreen.rectOf(share).left && MainScreen.rectOf(share).right
            <= MainScreen.rectOf(like).left && MainScreen.rectOf(like).right <= more.left
            && more.right <= root.getWidth() && MainScreen.rectOf(like).top >= title.bottom);
        View upright = card(root, "An upright video");
        Rect uprightVideo = MainScreen.rectOf(upright.findViewById(R.id.news_common_video_card));
        Rect uprightTitle = MainScreen.rectOf(MainScreen.withText(upright, "An upright video"));
        // The upright video must lie left of its title and be 4:3 tall, e.g. 120 wide gives 160
        // high.
        assertTrue("upright video " + uprightVideo + " beside its title " + uprightTitle, uprightVideo.right
            <= uprightTitle.left && uprightVideo.height() == uprightVideo.width() * 4 / 3);

        TextView likes = (TextView) card.findViewById(R.id.text_like);
        MainScreen.tap(like);
        // The like count must read exactly "1" after one tap.
        assertTrue("liked", MainScreen.waitFor(() -> "1".contentEquals(likes.getText())));
        // the buttons take one tap in 300 ms of the real clock, whichever button it is: share comes later
        Thread.sleep(350);
        MainScreen.scrollToAndTap(share);
        // Share must open a system chooser as the next started intent.
        assertEquals(Intent.ACTION_CHOOSER, MainScreen.nextStarted(main).getAction());
        // on mobile data the player asks first, over the video
        MainScreen.scrollToAndTap(MainScreen.shown(card, R.id.center_play, View.class));
        assertTrue("player", MainScreen.waitFor(() -> MainScreen.shown(card, R.id.traffic_hint_area, View.class) != null));
        // the warning lies centred over the video: the size line over Continue over the auto-play box
        Rect hinted = MainScreen.rectOf(card.findViewById(R.id.news_common_video_card));
        TextView sizeLine = (TextView) MainScreen.shown(card, R.id.traffic_hint, TextView.class);
        Rect size = MainScreen.rectOf(sizeLine);
        TextView play = (TextView) MainScreen.shown(card, R.id.continue_play, TextView.class);
        Rect autoPlay = MainScreen.rectOf(MainScreen.shown(card, R.id.rel_auto_play, View.class));
        assertEquals(main.getString(R.string.feedskit_continue_play), play.getText().toString());
        // Continue's centre may differ from the video's centre by 1 pixel, which allows for
        // rounding when the widths are odd. The full-screen top bar must not be showing while the
        // warning is up.
        assertTrue("size '" + sizeLine.getText() + "' " + size + " over continue " + MainScreen.rectOf(play)
            + " over auto-play " + autoPlay + " in the video " + hinted, sizeLine.length() > 0 && size.bottom
            <= MainScreen.rectOf(play).top && MainScreen.rectOf(play).bottom <= autoPlay.top && autoPlay.height() > 0
            && hinted.contains(size) && hinted.contains(autoPlay)
            && Math.abs(MainScreen.rectOf(play).centerX() - hinted.centerX()) <= 1
            && MainScreen.shown(card, R.id.full_screen_top_bar, View.class) == null);
        android.widget.CheckBox box = card.findViewById(R.id.ckb_auto_play);
        MainScreen.tap(box);
        // Checked at once, without waitFor, so the tap must tick the box synchronously.
        assertTrue("auto-play ticked", box.isChecked());
        MainScreen.scrollToAndTap(play);
        // Playing counts only when the warning is gone and the player's TextureView is in place.
        assertTrue("playing", MainScreen.waitFor(() -> MainScreen.shown(card, R.id.traffic_hint_area, View.class) == null
            && hasTexture(card.findViewById(R.id.news_common_video_card))));

        // Brings the third card, which sits below the two video cards, into view.
        dragUp(root);
        assertTrue("picture card", MainScreen.waitFor(() -> card(root, "A picture story") != null));
        View picture = card(root, "A picture story");
        View pictureTitle = MainScreen.withText(picture, "A picture story");
        assertTrue("picture over its title", MainScreen.rectOf(picture.findViewById(R.id.news_item_image)).bottom
            <= MainScreen.rectOf(pictureTitle).top);
        MainScreen.scrollToAndTap(pictureTitle);
        // The title's tap must load a news detail URL into the current tab rather than start
        // another screen.
        assertTrue("news opened in the tab", MainScreen.waitFor(() -> com.huawei.browser.utils.UrlUtils
            .isNewsFeedDetailUrl(main.holder.mainViewModel.getCurrentTab().getUrl())));
    }

    /** The video view that the player puts under the card's video. */
    private static boolean hasTexture(ViewGroup video) {
        // Looks only at the first child's first child; a TextureView anywhere else yields false.
        return video.getChildAt(0) instanceof ViewGroup && ((ViewGroup) video.getChildAt(0)).getChildAt(0)
            instanceof android.view.TextureView;
    }

    /** A finger drags the page up. */
    private static void dragUp(View root) {
        // Runs 400 ms of queued main-thread work before the gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // All events share one down time and step forward 16 ms per move.
        long now = SystemClock.uptimeMillis();
        float x = root.getWidth() / 2f;
        // For a 760-pixel-high root, the drag starts at 608 and moves up 40 pixels per step to
        // 208.
        float from = root.getHeight() * 0.8f;
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, from - i * 40, 0));
        }
        // Lifts at the last move's point (from - 400) 200 ms after the down, i.e. a 400-pixel
        // drag.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, from - 400, 0));
    }

    /** Ends the scrolls under the view, as a drawn frame does. */
    static void frame(View view) {
        // Depth-first, each parent before its children, so every nested scroller advances one
        // step.
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static View shownText(View root, String text) {
        View view = MainScreen.withText(root, text);
        // Null when no view has the text, or it is hidden, or it is not yet laid out.
        return view != null && view.isShown() && view.getHeight() > 0 ? view : null;
    }

    /** The feed card (a row of the news list) that shows the text, once laid out. */
    static View card(View root, String text) {
        View view = shownText(root, text);
        // Climbs until the parent is the RecyclerView, so the result is the list row itself.
        // Outside any list the loop ends at a non-View parent and yields null.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // A row not yet measured (height 0) counts as absent, so waitFor keeps polling.
        return view != null && view.getHeight() > 0 ? view : null;
    }
}
