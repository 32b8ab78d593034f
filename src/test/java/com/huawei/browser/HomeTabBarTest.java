package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.feedlist.NewsCustomViewPager;
import com.huawei.feedskit.newsfeedui.NewsFeedRefreshLayout;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * With the shipped store's home page style and tabs, the next start's home page has a bottom tab bar that
 * shows its pages, the checked one with an icon unlike the others, and switches between them on a tap; the web
 * tabs open their pages' addresses.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class HomeTabBarTest {
    private static final Path STORE = Paths.get("stubs/feedserver/feeds.json");

    private static FeedServer server;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        server = new FeedServer(0, STORE);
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

    /** On a phone-size screen, the bar and the user center page's rows by touch. */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void tabBarShowsThePagesAndATapSwitchesToIt() throws IOException {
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
        MainScreen.tap(bar[0].getChildAt(3));
        assertTrue("user center page", MainScreen.waitFor(() -> "usercenterPage".equals(page.getValue())));
        // the user center's settings row lies under the account and its tools, on screen above the bar, and a tap
        // on it opens Settings
        View[] settings = new View[1];
        assertTrue("settings row shown", MainScreen.waitFor(() -> {
            settings[0] = MainScreen.withText((View) main.findViewById(R.id.person_identity_layout).getParent(),
                main.getString(R.string.actions_menu_settings));
            return settings[0].isShown() && settings[0].getWidth() > 0;
        }));
        int[] row = new int[2];
        int[] account = new int[2];
        int[] tabs = new int[2];
        settings[0].getLocationInWindow(row);
        main.findViewById(R.id.person_identity_layout).getLocationInWindow(account);
        bar[0].getLocationInWindow(tabs);
        assertTrue("settings row under the account, above the bar",
            row[1] > account[1] + main.findViewById(R.id.person_identity_layout).getHeight()
                && row[1] + settings[0].getHeight() <= tabs[1]);
        MainScreen.tap(settings[0]);
        assertEquals(SettingActivity.class.getName(), MainScreen.nextStarted(main).getComponent().getClassName());
        assertNotEquals(icon(bar[0], 1), icon(bar[0], 3));
        assertEquals(icon(bar[0], 1), icon(bar[0], 0));
        assertFalse("news feed hidden", main.findViewById(R.id.info_flow).isShown());
        bar[0].getChildAt(0).performClick();
        assertTrue("news feed page", MainScreen.waitFor(() -> "newsfeedPage".equals(page.getValue())));
        assertTrue("news feed shown", main.findViewById(R.id.info_flow).isShown());

        // the video and novel tabs open their pages' addresses (pageInfos' data.detailInfo.url)
        JsonArray pageInfos = JsonParser.parseString(Files.readString(STORE)).getAsJsonObject()
            .getAsJsonObject("homePageTabs").getAsJsonArray("pageInfos");
        for (int tab : new int[] {1, 2}) {
            String url = pageInfos.get(tab).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("detailInfo")
                .get("url").getAsString();
            bar[0].getChildAt(tab).performClick();
            assertTrue(url, MainScreen.waitFor(() -> loaded(main.getWindow().getDecorView(), url)));
        }
    }

    /**
     * On a phone-size screen, back on the tab home page in the feed state, with history, returns to the home part;
     * there a finger's swipe across the feed shows the next channel, at the start and after the trip alike.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void backInTheFeedStateReturnsToTheHomePart() {
        BrowserMainActivity main = storeTabsMain();
        // the host keeps no history: a page before the home page is put in the tab's
        ShadowWebView web = shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab()));
        web.pushEntryToHistory("about:blank#page");
        web.pushEntryToHistory("about:blank#home");
        View feed = main.findViewById(R.id.info_flow);
        Rect home = MainScreen.rectOf(feed);
        List<View> pagers = new ArrayList<>();
        HomePageNewsFeedTest.collect(feed, NewsCustomViewPager.class, pagers);
        NewsCustomViewPager pager = (NewsCustomViewPager) pagers.get(0);
        swipe(pager, -1);
        assertTrue("next channel at the start", MainScreen.waitFor(() -> pager.getCurrentItem() == 1));
        // back to the first channel, whose items take the drag
        swipe(pager, 1);
        assertTrue("first channel", MainScreen.waitFor(() -> pager.getCurrentItem() == 0));
        ShortcutPullDownTest.drag(main.getWindow().getDecorView(), 500, -300);
        assertTrue("feed state", MainScreen.waitFor(() -> MainScreen.rectOf(feed).top < home.top));
        main.onBackPressed();
        assertTrue("home part", MainScreen.waitFor(() -> MainScreen.rectOf(feed).equals(home)));
        assertEquals("no step back in the tab", 0, web.getGoBackInvocations());
        swipe(pager, -1);
        assertTrue("next channel after the feed", MainScreen.waitFor(() -> pager.getCurrentItem() == 1));
    }

    /**
     * On a phone-size screen, after a re-tap on the news tab the home part still pages, and a drag up enters the feed
     * mode with paging on.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void afterTheNewsTabsReTapADragUpEntersTheFeedMode() {
        BrowserMainActivity main = storeTabsMain();
        MainScreen.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomtab)).getChildAt(0)).getChildAt(0));
        // the re-tap leaves the home part's paging as it was: a swipe there shows the next channel
        List<View> lists = new ArrayList<>();
        HomePageNewsFeedTest.collect(main.findViewById(R.id.info_flow), NewsCustomViewPager.class, lists);
        NewsCustomViewPager home = (NewsCustomViewPager) lists.get(0);
        swipe(home, -1);
        assertTrue("next channel in the home part", MainScreen.waitFor(() -> home.getCurrentItem() == 1));
        swipe(home, 1);
        assertTrue("first channel", MainScreen.waitFor(() -> home.getCurrentItem() == 0));
        ShortcutPullDownTest.drag(main.getWindow().getDecorView(), 500, -300);
        assertTrue("feed mode", MainScreen.waitFor(() -> {
            lists.clear();
            HomePageNewsFeedTest.collect(main.findViewById(R.id.info_flow), NewsFeedRefreshLayout.class, lists);
            return FeedKitStatus.isFeedMode() && !lists.isEmpty()
                && ((NewsFeedRefreshLayout) lists.get(0)).isEnableLoadMore();
        }));
        // with paging on, a finger's swipe to the left across the channels' pager shows the next channel
        lists.clear();
        HomePageNewsFeedTest.collect(main.findViewById(R.id.info_flow), NewsCustomViewPager.class, lists);
        View pager = lists.get(0);
        swipe(pager, -1);
        assertTrue("next channel", MainScreen.waitFor(() -> ((NewsCustomViewPager) pager).getCurrentItem() == 1));
    }

    /**
     * On a phone-size screen, the plain home page's location bar has no tabs button (its tool bar has one); the tab
     * home page's has one, the bar's height, with the tab count over its icon, and a tap on it opens the switcher.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void tabHomePagesLocationBarHasATabsButtonThatOpensTheSwitcher() {
        MainScreen.goOnline();
        BrowserMainActivity plain = MainScreen.start().get();
        assertTrue("the tool bar's tabs button", MainScreen.toolBar(plain).tabSwitcher.isShown());
        assertFalse("no tabs button in the plain home page's bar", homeBarTabs(plain).isShown());
        assertFalse("no fill behind the tool bar's tab count",
            fills(MainScreen.toolBar(plain).tabSwitcher.getChildAt(0)));

        BrowserMainActivity main = MainScreen.open(new Intent(RuntimeEnvironment.getApplication(),
            BrowserMainActivity.class)).get();
        assertTrue("tab home page", MainScreen.waitFor(
            () -> main.findViewById(R.id.bottomtab) != null && main.findViewById(R.id.bottomtab).isShown()));
        assertTrue("the tab home page bar's tabs button", MainScreen.waitFor(() -> homeBarTabs(main).isShown()));
        View tabs = homeBarTabs(main);
        ViewGroup badge = (ViewGroup) ((ViewGroup) tabs).getChildAt(0);
        Rect icon = MainScreen.rectOf(badge.getChildAt(0));
        Rect count = MainScreen.rectOf(badge.getChildAt(1));
        assertEquals("1", ((TextView) badge.getChildAt(1)).getText().toString());
        assertTrue("the count over the icon", icon.width() > 0 && icon.contains(count.centerX(), count.centerY()));
        assertFalse("no fill behind the tab count", fills(badge.getChildAt(0)));
        assertEquals("the bar's height", ((View) tabs.getParent().getParent().getParent()).getHeight(),
            tabs.getHeight());
        MainScreen.tap(tabs);
        assertTrue("switcher", MainScreen.waitFor(
            () -> Boolean.TRUE.equals(main.holder.mainViewModel.switcherVisible.getValue())));
    }

    /** The tabs button of the shown home page's location bar, shown or not. */
    private static View homeBarTabs(BrowserMainActivity main) {
        ViewGroup controls = (ViewGroup) MainScreen.shown(main.getWindow().getDecorView(),
            R.id.homepage_search_control_container, LinearLayout.class);
        return ((ViewGroup) controls.getChildAt(0)).getChildAt(0);
    }

    /** Whether the icon's shape has a fill in a colour that shows (an outline has none). */
    private static boolean fills(View icon) {
        ColorStateList fill = ((GradientDrawable) ((ImageView) icon).getDrawable().getCurrent()).getColor();
        return fill != null && Color.alpha(fill.getDefaultColor()) > 0;
    }

    /**
     * A finger's swipe across the pager, to the left (-1) or right (1), through the window's root
     * view: 10 moves over 300 ms across 70 % of its width.
     */
    private static void swipe(View pager, int way) {
        Rect at = MainScreen.rectOf(pager);
        float from = at.centerX() - at.width() * 0.35f * way;
        float step = -at.width() * 0.07f * way;
        View root = pager.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, at.centerY(), 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                from - step * i, at.centerY(), 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
            from - step * 10, at.centerY(), 0));
    }

    /** The main screen from the start after the first, when the home page has the store's tabs. */
    private static BrowserMainActivity storeTabsMain() {
        MainScreen.goOnline();
        MainScreen.start();
        BrowserMainActivity main = MainScreen.open(new Intent(RuntimeEnvironment.getApplication(),
            BrowserMainActivity.class)).get();
        assertTrue("tab bar", MainScreen.waitFor(
            () -> main.findViewById(R.id.bottomtab) != null && main.findViewById(R.id.bottomtab).isShown()));
        return main;
    }

    /** Whether a web view under the view has loaded the address. */
    private static boolean loaded(View view, String url) {
        if (view instanceof android.webkit.WebView && url.equals(shadowOf((android.webkit.WebView) view).getLastLoadedUrl())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loaded(((ViewGroup) view).getChildAt(i), url)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The colour that the item's icon (the first view of its icon frame) shows. */
    private static int icon(ViewGroup bar, int item) {
        ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) bar.getChildAt(item)).getChildAt(0)).getChildAt(0);
        return ((GradientDrawable) icon.getDrawable().getCurrent()).getColor().getDefaultColor();
    }
}
