/*
 * Each test writes a feed store with one locked news channel to a temporary file, serves it from a
 * local FeedServer, points the app at that server through two system properties and starts the
 * main activity. The cards' views are then found by title and checked by their on-screen
 * rectangles, and a tap on a title must open the news detail page. startWith has to run first in
 * every test, because it sets the server that stopFeedServer stops after each one.
 */
package com.huawei.browser;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManagerGlobal;


import com.huawei.browser.utils.UrlUtils;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * On a phone-size screen the feed's cards that have layouts of their own: the upright video (dtype 23) and the square
 * video (dtype 24) cards, crop mode's picture cards (the feed config's CardDisplayMode "1"), and at the system font
 * scale 2.0 the large-font card, each laid out and opening its news at a tap.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class FeedCardsTest {
    // Extra fields for the video items; it ends in a comma and a space because item pastes it
    // straight in front of the date field.
    private static final String VIDEO = "ctype: 'video_live', videoUrl: 'http://127.0.0.1:1/v.mp4', duration: 30, ";

    private FeedServer server;

    // The config text lands inside infoFlowConfig's items and the items text inside the channel's
    // items array, both pasted as they are, so each must be a well-formed fragment in the same
    // loose syntax (unquoted keys, single quotes). Port 0 leaves the choice of port to the server,
    // read back through getPort.
    private BrowserMainActivity startWith(String config, String items) throws Exception {
        Path store = Files.createTempFile("feeds", ".json");
        Files.writeString(store, "{channelConfigVersion: 1, infoFlowConfig: {version: 1, items: {" + config + "}},"
            + " channels: [{id: 'news', name: 'News', business: 'news', locked: true, items: [" + items + "]}]}");
        server = new FeedServer(0, store);
        server.start();
        // Both properties are set before the activity starts, so it reads its feed from this
        // server.
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
        MainScreen.goOnline();
        return MainScreen.start().get();
    }

    @After
    public void stopFeedServer() {
        // Clearing the properties keeps one test's server address from reaching the next test.
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Test
    public void videoAndCropModeCardsShowLaidOutAndOpenTheirNews() throws Exception {
        // CardDisplayMode '1' is crop mode; dtype 23 is the upright video, 24 the square video, 1
        // the cropped picture and 3 the three-picture card.
        BrowserMainActivity main = startWith("CardDisplayMode: '1'", item("u", "An upright video", 12, "23", VIDEO)
            + "," + item("s", "A square video", 10, "24", VIDEO) + "," + item("c", "A cropped picture", 11, "1", "")
            + "," + item("t", "Three pictures", 13, "3", ""));
        View root = main.getWindow().getDecorView();
        assertTrue("cards", MainScreen.waitFor(() -> ShippedStoreTest.card(root, "A square video") != null));
        // the upright video's picture 6:7, crop mode's 4:3, beside the title
        for (String title : new String[] {"An upright video", "A cropped picture"}) {
            View card = ShippedStoreTest.card(root, title);
            Rect picture = MainScreen.rectOf(card.findViewById(R.id.news_item_image));
            Rect text = MainScreen.rectOf(MainScreen.withText(card, title));
            // Expected picture height from its width: the upright video (title starting "An") is 6
            // wide by 7 high and the crop picture 4 by 3, so a width of 120 gives 140 and 90. The
            // tolerance of 1 allows for integer rounding.
            int height = picture.width() * (title.startsWith("An") ? 7 : 3) / (title.startsWith("An") ? 6 : 4);
            assertTrue(title + ": its title " + text + " beside its picture " + picture, text.right <= picture.left
                && picture.width() > 80 && Math.abs(picture.height() - height) <= 1
                && MainScreen.rectOf(card).contains(picture));
        }
        View square = ShippedStoreTest.card(root, "A square video");
        Rect squareTitle = MainScreen.rectOf(MainScreen.withText(square, "A square video"));
        Rect squarePicture = MainScreen.rectOf(square.findViewById(R.id.news_item_image));
        assertTrue("square video's title " + squareTitle + " over its picture " + squarePicture,
            squareTitle.bottom <= squarePicture.top && squarePicture.width() == squarePicture.height());
        View three = ShippedStoreTest.card(root, "Three pictures");
        // The first and third pictures must share a top and have a gap between them, which shows
        // all three lie in one row.
        Rect left = MainScreen.rectOf(three.findViewById(R.id.news_item_image1));
        Rect right = MainScreen.rectOf(three.findViewById(R.id.news_item_image3));
        assertTrue("three pictures side by side " + left + " " + right, left.right < right.left
            && left.top == right.top && left.height() > 50 && left.bottom <= MainScreen.rectOf(three).bottom);

        MainScreen.scrollToAndTap(MainScreen.withText(ShippedStoreTest.card(root, "An upright video"), "An upright video"));
        assertTrue("news opened", MainScreen.waitFor(
            () -> UrlUtils.isNewsFeedDetailUrl(main.holder.mainViewModel.getCurrentTab().getUrl())));
    }

    @Test
    @Config(fontScale = 2.0f)
    public void largeFontCardOpensAtATapAndItsDeleteDeletesIt() throws Exception {
        // An empty config leaves the display mode at its default, so only the font scale of 2.0
        // picks the card's layout.
        BrowserMainActivity main = startWith("", item("a", "Older story", 8, "1", "") + ","
            + item("b", "Newer story", 9, "1", ""));
        View root = main.getWindow().getDecorView();
        assertTrue("cards", MainScreen.waitFor(() -> ShippedStoreTest.card(root, "Older story") != null));
        View card = ShippedStoreTest.card(root, "Older story");
        Rect title = MainScreen.rectOf(MainScreen.withText(card, "Older story"));
        // "Desk" is the source item gives every item.
        Rect source = MainScreen.rectOf(MainScreen.withText(card, "Desk"));
        Rect time = MainScreen.rectOf(card.findViewById(R.id.news_item_display_time));
        // Even at the large font, the delete button must stay narrower than 60 pixels, sit below
        // the title and end inside the screen.
        View delete = MainScreen.shown(card, R.id.news_item_delete, View.class);
        Rect deleteRect = MainScreen.rectOf(delete);
        assertTrue("title " + title + " over the source " + source + ", the time " + time + " and at the end the delete "
            + deleteRect, title.bottom <= source.top && source.right <= time.left && time.right <= deleteRect.left
            && title.bottom <= deleteRect.top && deleteRect.right <= root.getWidth() && deleteRect.width() < 60);

        MainScreen.tap(delete);
        // The list of reasons can show up in a window other than the activity's, so shown(int)
        // searches every window.
        assertTrue("reasons", MainScreen.waitFor(() -> shown(R.id.negative_feedback_content_item_title) != null));
        MainScreen.scrollToAndTap(shown(R.id.negative_feedback_content_item_title));
        // The card is deleted only when it is gone and the other card is still shown.
        assertTrue("card deleted", MainScreen.waitFor(
            () -> ShippedStoreTest.card(root, "Older story") == null && ShippedStoreTest.card(root, "Newer story") != null));
        MainScreen.scrollToAndTap(MainScreen.withText(ShippedStoreTest.card(root, "Newer story"), "Newer story"));
        assertTrue("news opened", MainScreen.waitFor(
            () -> UrlUtils.isNewsFeedDetailUrl(main.holder.mainViewModel.getCurrentTab().getUrl())));
    }

    /** The shown view with the id in any window. */
    private static View shown(int id) {
        // Windows are tried in the order the window manager lists them, and a match with zero
        // height is skipped, so the first one laid out wins.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = MainScreen.shown(root, id, View.class);
            if (found != null && found.getHeight() > 0) {
                return found;
            }
        }
        return null;
    }

    private static String item(String uuid, String title, int hour, String dtype, String more) {
        // The hour goes in without a leading zero, so hour 8 gives "8:00:00"; the uuid also names
        // the item's page address and its picture file.
        return "{uuid: '" + uuid + "', title: '" + title + "', source: 'Desk', dtype: '" + dtype + "', " + more
            + "date: '2026-12-14 " + hour + ":00:00', url: 'https://example.org/" + uuid + "',"
            + " image: 'http://127.0.0.1:1/" + uuid + ".jpg'}";
    }
}
