/*
 * Robolectric tests that start a local feed server, write a JSON store into the file it serves,
 * and then drive the main activity to check the search page, the home search bar, the site grid
 * and the paste row against that store. Setup writes the store after start because the engine URLs
 * in it embed the HTTP and TLS ports, which are only read back from the running server. Setup sets
 * three system properties and calls MainScreen.goOnline before any test starts the activity.
 * Teardown stops the server and clears the same properties, since system properties are global to
 * the JVM.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.MoreSitesPageBinding;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.viewmodel.MainViewModel;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * With the servers pointed at this machine's feed server, the search page and the home page show what
 * its store holds: the hot words, the current engine's suggestions (asked over TLS, the run trusting the
 * server's certificate through its setting) and the top sites.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class SearchAndSitesFromStoreTest {
    // A fresh server for each test, since JUnit builds a new instance per test method; its ports
    // and certificate feed both the store text and the properties.
    private FeedServer server;

    @Before
    public void startFeedServer() throws Exception {
        // The temp file starts empty and is handed to the server before it has content; the store
        // is filled in below, once the ports are known.
        Path store = Files.createTempFile("feeds", ".json");
        // Port 0 is passed here, so the real ports are read back with getPort and getTlsPort only
        // after start.
        server = new FeedServer(0, store);
        server.start();
        // One empty channel; "Harbour ferry" sits in both hot-word lists, and "Tide table" only in
        // the outside one; suggestions exist only for "tide"; one engine, whose search address is
        // this server's HTTP /search and whose suggest address is its TLS port with a query
        // placeholder; a first nav section whose only icon site, Harbour, is not in the grid; a
        // second holding Quay, Pier and the More entry.
        Files.write(store, ("{\"channelConfigVersion\":1,\"channels\":[{\"id\":\"news\",\"name\":\"News\",\"items\":[]}],"
            + "\"hotWords\":{\"version\":1,\"inside\":[{\"word\":\"Harbour ferry\"}],"
            + "\"outside\":[{\"word\":\"Tide table\"},{\"word\":\"Harbour ferry\"}]},"
            + "\"suggestions\":{\"tide\":[\"tide table\",\"tide tomorrow\"]},"
            + "\"homePage\":{\"version\":1,\"search\":{\"defaultSearchEngine\":\"local\",\"searchEngines\":[{\"id\":\"local\","
            + "\"name\":\"Local\",\"addr\":\"http://127.0.0.1:" + server.getPort() + "/search?q=\",\"relatedUrl\":"
            + "{\"suggestUrl\":\"https://127.0.0.1:" + server.getTlsPort() + "/suggest?q=%HuaweiSearch%\"}}]},"
            + "\"navExts\":[{\"index\":0,\"isDisplay\":true,\"dispLayout\":{\"row\":1,\"column\":5},\"additional\":"
            + "{\"iconSitesdispLayout\":{\"row\":1,\"column\":4},\"iconSites\":[{\"index\":0,\"site\":{\"name\":\"Harbour\","
            + "\"siteurl\":\"https://harbour.example/\",\"iconurl\":\"\"}}],\"data\":[]}},{\"index\":1,\"isDisplay\":true,\"dispLayout\":{\"row\":1,\"column\":5},\"data\":["
            + "{\"index\":0,\"site\":{\"name\":\"Quay\",\"siteurl\":\"https://quay.example/\",\"iconurl\":\"\"}},"
            + "{\"index\":1,\"site\":{\"name\":\"Pier\",\"siteurl\":\"https://pier.example/\",\"iconurl\":\"\"}},"
            + "{\"index\":2,\"site\":{\"name\":\"More\",\"siteurl\":\"hwbrowser://more-sites\",\"iconurl\":\"\"}}]}]}}")
            .getBytes(StandardCharsets.UTF_8));
        // The settings that point the servers at it and let the run trust its TLS port.
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        // Set before goOnline so the browser's first requests already go to the local server.
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
        // The certificate's string form is what lets the suggestion request over TLS succeed.
        System.setProperty("browser.trust.cert", server.getCertificate().toString());
        MainScreen.goOnline();
    }

    @After
    public void stopFeedServer() {
        // Clearing the properties keeps later test classes from reaching a server that is no
        // longer running.
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
        System.clearProperty("browser.trust.cert");
    }

    @Test
    public void hotWordsShowOnTheSearchPageAndInTheHomeSearchBar() {
        BrowserMainActivity main = MainScreen.start().get();
        View bar = main.findViewById(R.id.homepage_search_bar_flipper);
        // withText returns null until the word is on the bar, so this polls until the hot words
        // have loaded.
        assertTrue("home search bar hint", MainScreen.waitFor(() -> MainScreen.withText(bar, "Harbour ferry") != null));

        // a new user's search page lists them too
        openSearchPage(main);
        // Putting the rows in the message shows what the page held if the wait times out.
        assertTrue("search page hot words " + HomePageNewsFeedTest.rows(main),
            MainScreen.waitFor(() -> HomePageNewsFeedTest.rows(main).contains("Tide table")));
    }

    @Test
    public void searchPageHintIsTheWordAnEmptySearchSearches() {
        BrowserMainActivity main = MainScreen.start().get();
        EditText input = openSearchPage(main);
        // getHint returns a CharSequence, hence contentEquals instead of equals.
        assertTrue("hint " + input.getHint(), MainScreen.waitFor(() -> "Harbour ferry".contentEquals(input.getHint())));

        // With the input empty, the search action searches the hint word.
        MainScreen.shown(main.getWindow().getDecorView(), R.id.search_action, View.class).performClick();
        // Only the "Harbour" prefix is checked, so the test does not depend on how the space in
        // "Harbour ferry" is encoded in the query.
        assertTrue("hint searched", MainScreen.waitFor(() -> Boolean.TRUE.equals(main.holder.mainViewModel.webPageVisible
            .getValue()) && String.valueOf(shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab()))
            .getLastLoadedUrl()).startsWith("http://127.0.0.1:" + server.getPort() + "/search?q=Harbour")));
    }

    @Test
    public void typedWordShowsTheEngineSuggestions() {
        BrowserMainActivity main = MainScreen.start().get();
        EditText input = openSearchPage(main);
        // "tide" matches the store's only suggestion key, so the engine's suggest URL is fetched
        // over TLS with it.
        input.setText("tide");
        assertTrue("suggestions " + HomePageNewsFeedTest.rows(main),
            MainScreen.waitFor(() -> HomePageNewsFeedTest.rows(main).contains("tide tomorrow")));

        // "zzz" has no entry; after the earlier suggestion disappears, the second check confirms
        // that the other one went too.
        input.setText("zzz");
        assertTrue("no suggestions " + HomePageNewsFeedTest.rows(main),
            MainScreen.waitFor(() -> !HomePageNewsFeedTest.rows(main).contains("tide tomorrow")));
        assertFalse(HomePageNewsFeedTest.rows(main).contains("tide table"));
    }

    @Test
    public void homePageSiteGridShowsTheStoreSitesAndTheAddedOne() {
        BrowserMainActivity main = MainScreen.start().get();
        View home = main.getWindow().getDecorView();
        // Pier must show here, because the later check expects the added site to push it out.
        assertTrue("store sites", MainScreen.waitFor(() -> HomePageNewsFeedTest.rows(main).containsAll(List.of("Quay", "Pier"))));

        // the more-sites entry opens the page where the user pins a site to the grid
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the grid as the screen lays it out, not as rows() measured it
        MainScreen.withText(home, "More").requestLayout();
        // The requested layout only takes effect once the looper runs, so the tap below lands on
        // the laid-out entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MainScreen.tap(MainScreen.withText(home, "More"));
        ArrayList<View> edit = new ArrayList<>();
        // Keeps only shown, non-zero-height views with the edit description, so the hits are the
        // visible more-sites page's button; Harbour, which is only an icon site in the store,
        // proves the page has its content.
        assertTrue("more sites page", MainScreen.waitFor(() -> {
            edit.clear();
            home.findViewsWithText(edit, main.getString(R.string.more_site_page_edit),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            edit.removeIf(view -> !view.isShown() || view.getHeight() == 0);
            return !edit.isEmpty() && MainScreen.withText(home, "Harbour") != null;
        }));
        View inPage = edit.get(0);
        // Climbs from the edit button to the view carrying the page's binding, so its named
        // children can be reached.
        while (!(DataBindingUtil.getBinding(inPage) instanceof MoreSitesPageBinding)) {
            inPage = (View) inPage.getParent();
        }
        MoreSitesPageBinding sites = DataBindingUtil.getBinding(inPage);
        View page = sites.getRoot();
        // Animations are ended so the rectangles below are measured at the page's final place.
        MainScreen.endAnimations(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the page covers the home page with its own background: its header, under it its sections, the site
        // on the screen; a tap where the home page's search bar lies stays on the page
        Rect pageRect = MainScreen.rectOf(page);
        // The page fills the whole window with a fully opaque colour, so nothing of the home page
        // shows through.
        assertTrue("page " + pageRect, pageRect.equals(new Rect(0, 0, home.getWidth(), home.getHeight()))
            && page.getBackground() instanceof ColorDrawable && ((ColorDrawable) page.getBackground()).getAlpha() == 255);
        Rect header = MainScreen.rectOf(sites.moreSitesPageHeader.getRoot());
        Rect content = MainScreen.rectOf(sites.moreSitesCategory);
        Rect harbour = MainScreen.rectOf(MainScreen.withText(page, "Harbour"));
        // Order from top: header, then the section list, then the site within it, with the site
        // still on the screen.
        assertTrue("header " + header + " content " + content + " site " + harbour, header.height() > 0
            && header.bottom <= content.top && content.top <= harbour.top && harbour.bottom <= home.getHeight());
        // This tap lands where the home search bar lies; if it reached the home page,
        // searchVisible would turn true.
        MainScreen.tap(main.findViewById(R.id.homepage_search_bar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse("home page took the tap", Boolean.TRUE.equals(main.holder.mainViewModel.searchVisible.getValue()));

        // The first tap on the edit button puts the page into edit mode, where a tap on a site
        // adds it.
        MainScreen.tap(edit.get(0));
        // laid out for editing (at the first wait's end) the page scrolls back to its top for 250 ms; the frames
        // that the tests pause would end that scroll, which takes a tap while it runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The second idle lets the scroll finish; computeScroll then applies the scroller's final
        // position before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        sites.moreSitesCategory.computeScroll();
        MainScreen.tap(MainScreen.withText(page, "Harbour"));
        // the site flies onto the top navigation over the page; then the layer goes
        assertTrue("add animation", MainScreen.waitFor(() -> sites.moreSitesAddTopAnimLayer.isShown()));
        assertTrue("add animation ends", MainScreen.waitFor(() -> {
            MainScreen.endAnimations(page);
            return !sites.moreSitesAddTopAnimLayer.isShown();
        }));
        // A second tap on edit leaves edit mode before going back.
        MainScreen.tap(edit.get(0));
        main.onBackPressed();
        assertTrue("added site in the grid", MainScreen.waitFor(
            () -> main.findViewById(R.id.homepage_search_bar).isShown() && HomePageNewsFeedTest.rows(main).contains("Harbour")));

        // Lets the grid settle before its order is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the added site takes the grid's first place and the grid keeps the store's three sites: the last store
        // site before the more-sites entry gives way
        List<String> grid = HomePageNewsFeedTest.rows(main);
        // Expected grid: Harbour, Quay, More; Pier has given way to keep three store sites.
        assertTrue(grid.toString(), grid.indexOf("Harbour") < grid.indexOf("Quay") && !grid.contains("Pier")
            && grid.indexOf("Quay") < grid.indexOf("More"));
        // click walks up to the clickable item, since the text view itself may not take the tap.
        click(MainScreen.withText(home, "Quay"));
        assertTrue("site opened", MainScreen.waitFor(() -> "https://quay.example/".equals(
            shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab())).getLastLoadedUrl())));
    }

    @Test
    public void topSiteLongPressOpensItInATabBehind() {
        BrowserMainActivity main = MainScreen.start().get();
        MainViewModel model = main.holder.mainViewModel;
        Tab home = model.getCurrentTab();
        assertTrue("store sites", MainScreen.waitFor(() -> HomePageNewsFeedTest.rows(main).contains("Quay")));
        View quay = MainScreen.withText(main.getWindow().getDecorView(), "Quay");
        // Climbs to the long-clickable item; the loop stops at the root if none is found.
        while (!quay.isLongClickable() && quay.getParent() instanceof View) {
            quay = (View) quay.getParent();
        }
        quay.performLongClick();

        // Robolectric records the last popup shown, which is the site menu opened by the long
        // press.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("site menu", menu);
        MenuItem background = menu.getMenu().findItem(R.id.open_in_background);
        assertNotNull("open in background offered", background);
        assertEquals(main.getString(R.string.contextmenu_open_in_background_tab), background.getTitle().toString());
        // Calling the listener directly chooses the item without touching the popup's views.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(background);
        // Two tabs means the site opened in a new tab, while the home tab stays current.
        assertTrue("tab behind", MainScreen.waitFor(() -> Integer.valueOf(2).equals(model.tabCount.getValue())));
        assertSame(home, model.getCurrentTab());
        assertTrue(model.getTabManager().getAllTabs().stream().anyMatch(tab -> tab != home
            && "https://quay.example/".equals(tab.getUrl())));
    }

    /**
     * On a phone-size screen a copied link shows on the search page in the paste row, its label beside it; a tap
     * on the row opens the link.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void copiedLinkOpensFromTheSearchPagePasteRow() {
        BrowserMainActivity main = MainScreen.start().get();
        String link = "https://quay.example/copied";
        // The clip is set before the search page opens; the 400 ms idle lets the browser pick it
        // up.
        main.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", link));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(main.findViewById(R.id.homepage_search_bar));
        View root = main.getWindow().getDecorView();
        // Waits until the link text is shown with a real width, that is, until the paste row is
        // laid out.
        assertTrue("paste row", MainScreen.waitFor(() -> {
            View text = MainScreen.withText(root, link);
            return text != null && text.isShown() && text.getWidth() > 0;
        }));
        View text = MainScreen.withText(root, link);
        View label = MainScreen.withText(root, main.getString(R.string.omnibox_paste_shortcut_enter));
        int[] at = new int[2];
        int[] labelAt = new int[2];
        text.getLocationInWindow(at);
        label.getLocationInWindow(labelAt);
        // The label must end at or left of the link's start, and their vertical centres must
        // agree; integer halving of odd heights can leave a 1 px gap, hence the tolerance.
        assertTrue("label beside the link", labelAt[0] + label.getWidth() <= at[0]
            && Math.abs(labelAt[1] + label.getHeight() / 2 - at[1] - text.getHeight() / 2) <= 1);

        // Tapping the link itself opens it, as the page's URL check confirms.
        MainScreen.tap(text);
        assertTrue("link opened", MainScreen.waitFor(() -> link.equals(String.valueOf(
            shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab())).getLastLoadedUrl()))));
    }

    /** Taps the view, or the item around it that takes the tap. */
    private static void click(View view) {
        // Fails with an assertion, not a NullPointerException, when the text was not found.
        assertNotNull(view);
        // If no ancestor is clickable, the loop stops at the root and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static EditText openSearchPage(BrowserMainActivity main) {
        // Runs the main-thread work that is due within 400 ms before the bar is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        main.findViewById(R.id.homepage_search_bar).performClick();
        // searchVisible in the model turns true once the search page is open.
        assertTrue("search page", MainScreen.waitFor(
            () -> Boolean.TRUE.equals(main.holder.mainViewModel.searchVisible.getValue())));
        // shown looks the bar up as a SearchPageUrlBar, and its input serves both typing and
        // reading the hint.
        EditText input = (EditText) MainScreen.shown(main.getWindow().getDecorView(), R.id.url_bar,
            SearchPageUrlBar.class);
        assertNotNull("no address input on the search page", input);
        return input;
    }
}
