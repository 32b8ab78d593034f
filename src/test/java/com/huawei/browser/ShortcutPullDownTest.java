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

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.browser.databinding.ShortcutPageContainerBinding;
import com.huawei.browser.ui.ShortcutStateChangeListener;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.shortcut.ShortcutPageContainerLayout;
import com.huawei.browser.widget.shortcut.ShortcutRecyclerView;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * With a store whose home page config holds a shortcut section, a drag down on the home page pulls in the shortcut
 * page: its cards one under another, their sites side by side with their titles, the launcher page gone from over
 * it; a drag up returns the home page, and on the page pulled in again a tap on a site loads its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class ShortcutPullDownTest {
    private FeedServer server;

    @Before
    public void startFeedServer() throws Exception {
        // the shipped store with a top-picks card, an operation card and a headline card
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
            .getAsJsonObject();
        store.getAsJsonObject("homePage").add("shortcut", JsonParser.parseString("{id: 's', isDisplay: true,"
            + " itemLabel: 'Shortcuts', data: [{index: 0, isDisplay: true, category: 2, itemType: 'TopNavigation',"
            + " dispLayout: {row: 1, column: 5}, itemExt: [{index: 0, data: [" + site("Quay") + "," + site("Pier") + "," + site("Dock") + "]}]},"
            + " {index: 1, isDisplay: true, itemLabel: 'Piers', category: 2, itemType: 'Sites', itemExt: [{index: 0,"
            + " dispLayout: {row: 1, column: 5}, data: [" + site("Mole") + "," + site("Jetty") + "]}]},"
            + " {index: 2, isDisplay: true, itemLabel: 'Headlines', category: 1, itemType: 'Headline'}]}"));
        Path copy = Files.createTempFile("feeds", ".json");
        Files.writeString(copy, store.toString());
        server = new FeedServer(0, copy);
        server.start();
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    private static String site(String name) {
        String url = "http://127.0.0.1:8790/" + name.toLowerCase();
        return "{site: {siteurl: '" + url + "', iconurl: '" + url + ".png', titleInfo: {text: '" + name + "'}}}";
    }

    @After
    public void stopFeedServer() {
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    /** Drags a finger down from y by dy, a step a frame, and lifts it. */
    static void drag(View root, float y, int dy) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 180, y, 0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 180,
                y + dy * i / 20f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 180,
            y + dy, 0));
    }

    static boolean onlyPage(BrowserMainActivity main, ShortcutPageContainerBinding page, int state) {
        View home = main.findViewById(R.id.home_page);
        View shortcut = page.getRoot();
        return main.holder.mainViewModel.shortcutState.getValue() == state && (state == 2
            ? shortcut.getTranslationY() == 0 && home.getTranslationY() >= home.getHeight()
                && page.shortcutPage.getRoot().getAlpha() == 1 && page.shortcutPagePullBar.getAlpha() == 1
                && (!page.shortcutLauncherPage.getRoot().isShown() || page.shortcutLauncherPage.getRoot().getAlpha() == 0)
            : home.getTranslationY() == 0 && shortcut.getTranslationY() <= -shortcut.getHeight());
    }

    @Test
    public void dragDownShowsTheShortcutPageWhoseSiteTapLoadsItsPage() {
        MainScreen.goOnline();
        MainScreen.start();
        BrowserMainActivity main = MainScreen.open(new Intent(RuntimeEnvironment.getApplication(),
            BrowserMainActivity.class)).get();
        View root = main.getWindow().getDecorView();
        assertTrue("shortcut page over the home page", MainScreen.waitFor(
            () -> ViewLayoutUtils.findChildOfType(root, ShortcutPageContainerLayout.class) != null));
        ShortcutPageContainerBinding page = DataBindingUtil.getBinding(
            ViewLayoutUtils.findChildOfType(root, ShortcutPageContainerLayout.class));
        assertTrue("home page only", MainScreen.waitFor(() -> onlyPage(main, page, 0)));
        // the behaviour types the page hands on to the shortcut listeners
        List<String> entered = new ArrayList<>();
        main.binding.mainNestedScrollParent.addStateChangeListener(new ShortcutStateChangeListener() {
            @Override
            public void onShortcutStateChange(int state) {
            }

            @Override
            public void onEnterShortcut(String behaviorType, boolean hasRedDot) {
                entered.add(behaviorType);
            }
        });

        drag(root, MainScreen.rectOf(main.findViewById(R.id.homepage_search_bar)).bottom + 20, 400);
        assertTrue("shortcut page only", MainScreen.waitFor(() -> onlyPage(main, page, 2)));
        // a drag from below the search bar
        assertEquals(List.of("2"), entered);
        // the cards one under another across the page, each card's sites side by side with their titles
        ViewGroup cards = page.shortcutPage.shortcutRecyclerView;
        for (int i = 1; i < cards.getChildCount(); i++) {
            Rect above = MainScreen.rectOf(cards.getChildAt(i - 1));
            Rect card = MainScreen.rectOf(cards.getChildAt(i));
            assertTrue("card " + card + " under " + above, card.top >= above.bottom && card.width() == cards.getWidth());
        }
        String[][] rows = {{"Quay", "Pier", "Dock"}, {"Mole", "Jetty"}};
        for (String[] row : rows) {
            for (int i = 0; i < row.length; i++) {
                View title = MainScreen.withText(cards, row[i]);
                Rect cell = MainScreen.rectOf((View) title.getParent());
                Rect next = i + 1 < row.length ? MainScreen.rectOf((View) MainScreen.withText(cards, row[i + 1])
                    .getParent()) : new Rect(root.getWidth(), cell.top, root.getWidth(), cell.bottom);
                assertTrue(row[i] + " " + cell + " beside " + next, cell.contains(MainScreen.rectOf(title))
                    && title.getWidth() > 0 && cell.left >= 0 && cell.right <= next.left && cell.top == next.top);
            }
        }
        // the top-picks card's header row over its sites
        View grid = MainScreen.withText(cards, "Quay");
        while (!(grid instanceof ShortcutRecyclerView)) {
            grid = (View) grid.getParent();
        }
        View header = ((ViewGroup) grid.getParent()).getChildAt(0);
        assertTrue("header over the sites", header.getHeight() > 0
            && MainScreen.rectOf(header).bottom <= MainScreen.rectOf(grid).top);
        Rect bar = MainScreen.rectOf(page.shortcutPagePullBar);
        assertTrue("pull bar " + bar, bar.height() > 0 && bar.bottom == root.getHeight());

        // a drag up on the card list returns the home page
        drag(root, MainScreen.rectOf(cards).bottom - 10, -250);
        assertTrue("home page again", MainScreen.waitFor(() -> onlyPage(main, page, 0)));
        // the card list's own fling from the drag settles first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a drag that starts on the search bar, low in it, pulls it in too, told as one from the bar
        drag(root, MainScreen.rectOf(main.findViewById(R.id.homepage_search_bar)).bottom - 2, 400);
        assertTrue("shortcut page again", MainScreen.waitFor(() -> onlyPage(main, page, 2)));
        assertEquals(List.of("2", "1"), entered);
        MainScreen.tap((View) MainScreen.withText(cards, "Quay").getParent());
        assertTrue("site loaded", MainScreen.waitFor(() -> "http://127.0.0.1:8790/quay".equals(
            shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab())).getLastLoadedUrl())
            && Boolean.TRUE.equals(main.holder.mainViewModel.webPageVisible.getValue())));
        // the shortcut page went up behind it
        assertTrue("home page again", MainScreen.waitFor(() -> onlyPage(main, page, 0)));
    }
}
