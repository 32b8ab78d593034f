/*
 * Drives the browser's main activity under Robolectric in a landscape tablet configuration, with
 * the build characteristics property forced to "tablet", and works the pad UI only through
 * simulated taps and keys. A local FeedServer is started once for the class, and its address is
 * published through system properties before any activity starts. The single test builds on itself
 * in order: the search page, the left and right bar buttons, the menu, the tab strip and the
 * bookmark column. Each later step relies on the history, tabs or bookmarks left by earlier ones.
 * Every step waits on view-model LiveData values or shadow WebView state through
 * MainScreen.waitFor.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.hicloud.framework.utils.DeviceUtils;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** The app on a tablet (system property ro.build.characteristics "tablet", a 1280x800 dp screen), by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-sw800dp-w1280dp-h800dp-land-mdpi",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class TabletTest {
    private static FeedServer server;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        // The server is built with port 0, and the real port is read back with getPort, so the
        // properties below can only be set after start.
        server = new FeedServer(0, Paths.get("stubs/feedserver/feeds.json"));
        server.start();
        // Both properties point at the same local stub, so feed requests and the address lookup
        // never leave the machine.
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopFeedServer() {
        // Clearing the properties keeps them from reaching other test classes that run later in
        // the same JVM.
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Test
    public void tabletJobsByTouch() throws Exception {
        // The override must come before MainScreen.start, so the activity already sees a tablet
        // when it builds its layout; the assertion below checks this.
        ShadowSystemProperties.override("ro.build.characteristics", "tablet");
        MainScreen.goOnline();
        ActivityController<BrowserMainActivity> controller = MainScreen.start();
        BrowserMainActivity main = controller.get();
        assertTrue("tablet", DeviceUtils.isPadFacade(main));
        View decor = main.getWindow().getDecorView();
        MainViewModel model = main.holder.mainViewModel;

        // the pad search page takes a typed address, and a word searches the store's engine
        String page = "http://127.0.0.1:" + server.getPort() + "/pages/videos.html";
        // A supplier is passed because the bar is looked up only after search idles the main
        // looper.
        search(main, () -> main.findViewById(R.id.homepage_search_bar), page);
        assertEquals(page, loaded(main));
        // one tap on the loaded page's address bar opens the search page, and a typed address loads
        search(main, () -> main.webPageHolder.webPageBinding.urlBar, page + "?again");
        assertEquals(page + "?again", loaded(main));
        // Pushing the first page into the shadow history gives back a target once the word search
        // adds a second entry.
        WebView webView = MainScreen.systemWebView(model.getCurrentTab());
        ShadowWebView web = shadowOf(webView);
        web.pushEntryToHistory(page);

        // the page's pad bar: back, forward, refresh and home side by side, each acting
        ViewGroup left = (ViewGroup) MainScreen.shown(decor, R.id.nav_bar_left_layout, LinearLayout.class);
        sideBySide(left);
        // Children are in the order back, forward, refresh, home, so index 3 is home.
        MainScreen.scrollToAndTap(left.getChildAt(3));
        assertTrue("home", MainScreen.waitFor(() -> Boolean.TRUE.equals(model.homePageVisible.getValue())));
        search(main, () -> main.findViewById(R.id.homepage_search_bar), "harbour");
        String found = loaded(main);
        // startsWith is used so extra query parameters after the word still pass.
        assertTrue(found, found.startsWith("http://127.0.0.1:8790/search?q=harbour"));
        web.pushEntryToHistory(found);
        // This reports the navigation to the app's own WebViewClient, as a real WebView would
        // after a load.
        web.getWebViewClient().doUpdateVisitedHistory(webView, found, false);
        // The bar is looked up again after the home page round trip, so the taps reach the bar now
        // on screen.
        left = (ViewGroup) MainScreen.shown(decor, R.id.nav_bar_left_layout, LinearLayout.class);
        MainScreen.scrollToAndTap(left.getChildAt(0));
        // Back must land on the page pushed before the search, and forward must return to the
        // search result.
        assertTrue("back", MainScreen.waitFor(() -> page.equals(webView.copyBackForwardList().getCurrentItem().getUrl())));
        MainScreen.scrollToAndTap(left.getChildAt(1));
        assertTrue("forward", MainScreen.waitFor(() -> found.equals(webView.copyBackForwardList().getCurrentItem().getUrl())));
        MainScreen.scrollToAndTap(left.getChildAt(2));
        assertTrue("refresh", MainScreen.waitFor(() -> web.getReloadInvocations() > 0));

        // the right bar: new tab, bookmark column and menu side by side; the menu opens, and settings from it
        ViewGroup right = (ViewGroup) MainScreen.shown(decor, R.id.nav_bar_right_layout, LinearLayout.class);
        sideBySide(right);
        MainScreen.scrollToAndTap(right.findViewById(R.id.menu));
        assertTrue("main menu shown", MainScreen.waitFor(
            () -> Boolean.TRUE.equals(main.holder.mainMenuViewModel.mainPopMenuShow.getValue())));
        // The menu opens in its own window, so the newest window view is searched for the settings
        // label.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View settings = MainScreen.withText(windows.get(windows.size() - 1), main.getString(R.string.actions_menu_settings));
        // The tappable row is two levels above the label's text view.
        MainScreen.tap((View) settings.getParent().getParent());
        assertEquals(SettingActivity.class.getName(), MainScreen.nextStarted(main).getComponent().getClassName());

        // the tab strip: a new tab shows a tab per tab; a tap picks one, its close button closes it
        TabSwitcherViewModel tabs = main.holder.tabSwitcherViewModel;
        MainScreen.scrollToAndTap(right.getChildAt(0));
        // Two items are expected because the strip already held the one starting tab.
        assertTrue("new tab", MainScreen.waitFor(() -> tabs.stripTabItemList.getValue().size() == 2));
        RecyclerView strip = (RecyclerView) MainScreen.shown(decor, R.id.tab_pad_list, RecyclerView.class);
        assertNotNull("strip shown", strip);
        // The RecyclerView lays out its rows after the LiveData changes, so the child count is
        // awaited separately.
        assertTrue(MainScreen.waitFor(() -> strip.getChildCount() == 2));
        MainScreen.scrollToAndTap(strip.getChildAt(0));
        assertTrue("picked", MainScreen.waitFor(() -> tabs.getCurrentTabIndex() == 0));
        // Child 1 of the second row is its close button, so closing it leaves one tab.
        MainScreen.scrollToAndTap(((ViewGroup) strip.getChildAt(1)).getChildAt(1));
        assertTrue("closed", MainScreen.waitFor(() -> tabs.stripTabItemList.getValue().size() == 1));

        // the bookmark column beside the page: a row opens its page, a folder opens, back returns, then closes it
        BookmarkNewItemRecord folder = onDb(() -> BookmarkProvider.getInstance().addFolder("root", "Harbours"));
        // Using the folder's luid as parent puts "Quay" inside "Harbours", while "Pier" sits at
        // the root beside the folder.
        onDb(() -> BookmarkProvider.getInstance().addBookmarkRecord(folder.getLuid(), "Quay", page + "?quay", null, null,
            null, null));
        onDb(() -> BookmarkProvider.getInstance().addBookmarkRecord("root", "Pier", page + "?pier", null, null, null,
            null));
        right = (ViewGroup) MainScreen.shown(decor, R.id.nav_bar_right_layout, LinearLayout.class);
        MainScreen.scrollToAndTap(right.getChildAt(1));
        assertTrue("column open", MainScreen.waitFor(() -> MainScreen.withText(decor, "Pier") != null
            && MainScreen.withText(decor, "Pier").isShown()));
        View column = MainScreen.withText(decor, "Pier");
        // Child 1 of the title's parent is its address line, which must sit below the title.
        View address = ((ViewGroup) column.getParent()).getChildAt(1);
        assertTrue("title over its address", MainScreen.rectOf(column).bottom <= MainScreen.rectOf(address).top);
        // This climbs from the title text to the row view that is a direct child of the list.
        while (!(column.getParent() instanceof RecyclerView)) {
            column = (View) column.getParent();
        }
        ViewGroup list = (ViewGroup) column.getParent();
        // A right edge left of the window's midpoint places the column on the left half, beside
        // the page.
        assertTrue("beside the page", MainScreen.rectOf(list).right < decor.getWidth() / 2);
        MainScreen.scrollToAndTap(column);
        // the row starts the main screen with its page, as a singleTask activity takes it
        Intent opened = MainScreen.nextStarted(main);
        // Pause, newIntent and resume deliver the intent to the existing activity, the way a
        // singleTask activity receives it.
        controller.pause().newIntent(opened).resume();
        assertTrue("bookmark opened", MainScreen.waitFor(() -> (page + "?pier").equals(loaded(main))));
        // The first row is the "Harbours" folder; opening it should list "Quay".
        MainScreen.scrollToAndTap(list.getChildAt(0));
        assertTrue("folder opened", MainScreen.waitFor(() -> MainScreen.withText(list, "Quay") != null));
        View title = MainScreen.shown(decor, R.id.action_bar_title, TextView.class);
        // Child 0 beside the action bar title is its back button.
        MainScreen.scrollToAndTap(((ViewGroup) title.getParent()).getChildAt(0));
        assertTrue("root again", MainScreen.waitFor(() -> MainScreen.withText(list, "Pier") != null));
        // The same right-bar button that opened the column closes it again.
        MainScreen.scrollToAndTap(right.getChildAt(1));
        assertTrue("column closed", MainScreen.waitFor(() -> !list.isShown()));
    }

    // This blocks for at most five seconds; a slower task makes get throw, failing the test
    // instead of hanging it. getResult unwraps the promise's value.
    private static <T> T onDb(Callable<T> work) throws Exception {
        return AppExecutors.getInstance().getDb().promise(work).get(5, TimeUnit.SECONDS).getResult();
    }

    // Only shown children are checked, each against its direct predecessor whether or not that one
    // is shown. For example, buttons at 0–48 and 48–96 pass, and an overlap at 40 fails. A zero
    // height also fails.
    private static void sideBySide(ViewGroup row) {
        for (int i = 1; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).isShown()) {
                assertTrue("side by side", MainScreen.rectOf(row.getChildAt(i)).left
                    >= MainScreen.rectOf(row.getChildAt(i - 1)).right && row.getChildAt(i).getHeight() > 0);
            }
        }
    }

    /** Taps the address bar once, types the text on the pad search page and presses the keyboard's enter. */
    private static void search(BrowserMainActivity main, Supplier<View> address, String text) {
        MainViewModel model = main.holder.mainViewModel;
        // Idling 400 ms lets posted layout and animation tasks finish before the bar is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View bar = address.get();
        MainScreen.tap(bar);
        assertTrue("search page", MainScreen.waitFor(() -> Boolean.TRUE.equals(model.searchVisible.getValue())));
        // View.NO_ID with the class means the first shown SearchPageUrlBar under the pad search
        // bar is returned.
        EditText input = (EditText) MainScreen.shown(main.findViewById(R.id.pad_search_bar), View.NO_ID,
            SearchPageUrlBar.class);
        input.setText(text);
        // Both down and up are sent, as a keyboard would, so the field acts whichever one it
        // handles.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Success needs the page shown and the search page gone, so a still-open search page fails
        // the wait.
        assertTrue("page shown", MainScreen.waitFor(() -> Boolean.TRUE.equals(model.webPageVisible.getValue())
            && !Boolean.TRUE.equals(model.searchVisible.getValue())));
    }

    // String.valueOf turns a missing last URL into "null" rather than throwing, so callers see a
    // plain mismatch.
    private static String loaded(BrowserMainActivity main) {
        return String.valueOf(shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab()))
            .getLastLoadedUrl());
    }
}
