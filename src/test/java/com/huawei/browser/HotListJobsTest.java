/*
 * Tests three hot-list views against a local feed server: the search page's ranking card, the hot
 * list at the bottom of a page opened by another app, and a hot-list card in a feed channel.
 * Before each test the shipped store is copied to a temporary file and served on a free port. The
 * feed and address properties point at that server, and the network is marked online. Some tests
 * rewrite the copy before the main screen starts, so the server answers with the edited data.
 * Helpers find laid-out text, read the current tab's last loaded address, climb to a data binding
 * of a given type, and replay a finished page load's client callbacks.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Browser;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.HotListOldHeaderBinding;
import com.huawei.browser.databinding.PageBottomHotlistLayoutBinding;
import com.huawei.browser.databinding.RankingPageLayoutBinding;
import com.huawei.browser.search.ranking.RankingSwitchConfig;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.feedlist.view.infoflow.HotListCarouselView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * The hot lists on the feed server's store: the search page's ranking card, the page-bottom hot list of a page
 * another app opens, and a channel's hot-list card in the feed.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class HotListJobsTest {
    // A new server for each test, reading that test's store copy.
    private FeedServer server;

    private String address;

    /** The store the server reads: a copy of the shipped one. */
    private Path storeCopy;

    @Before
    public void startServer() throws Exception {
        // createTempFile already creates the file, so the copy needs REPLACE_EXISTING or
        // Files.copy throws FileAlreadyExistsException.
        storeCopy = Files.createTempFile("hotlists", ".json");
        Files.copy(Paths.get("stubs/feedserver/feeds.json"), storeCopy, StandardCopyOption.REPLACE_EXISTING);
        server = new FeedServer(0, storeCopy);
        server.start();
        address = "http://127.0.0.1:" + server.getPort();
        System.setProperty("feeds.server", address);
        System.setProperty("browser.grs.address", address);
        MainScreen.goOnline();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The copy is deleted only after the server that reads it has stopped.
        Files.delete(storeCopy);
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    // False when no view has the text, when it is hidden, or when it has not been laid out yet
    // (width 0).
    private static boolean shownText(View root, String text) {
        View view = MainScreen.withText(root, text);
        return view != null && view.isShown() && view.getWidth() > 0;
    }

    // The last address the shadow of the current tab's system web view loaded, or null if it has
    // loaded none.
    private String loaded(MainViewModel model) {
        return shadowOf(MainScreen.systemWebView(model.getCurrentTab())).getLastLoadedUrl();
    }

    /** The binding of the given type of the view or the nearest view above it. */
    private static <T> T bindingAbove(View view, Class<T> type) {
        // getBinding gives null for a view without a binding and instanceof is false for null, so
        // the loop climbs past such views. Some ancestor must hold a binding of the type.
        while (!type.isInstance(DataBindingUtil.getBinding(view))) {
            view = (View) view.getParent();
        }
        return type.cast(DataBindingUtil.getBinding(view));
    }

    /** The engine's steps of a page that loads: it starts, enters the history and finishes. */
    private static void commit(MainViewModel model, String url) {
        // The page enters the history first, then the client gets start, visited-history with
        // isReload false, and finish, in the order a real load reports them.
        android.webkit.WebView system = MainScreen.systemWebView(model.getCurrentTab());
        shadowOf(system).pushEntryToHistory(url);
        shadowOf(system).getWebViewClient().onPageStarted(system, url, null);
        shadowOf(system).getWebViewClient().doUpdateVisitedHistory(system, url, false);
        shadowOf(system).getWebViewClient().onPageFinished(system, url);
    }

    @Test
    public void searchPageRankingCardListsTheEventsOpensOneAndHides() {
        BrowserMainActivity main = MainScreen.start().get();
        MainViewModel model = main.holder.mainViewModel;
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Tapping the home search bar opens the search page; the three titles are the events the
        // served store lists.
        MainScreen.tap(main.findViewById(R.id.homepage_search_bar));
        String first = "City marathon closes the river roads on Sunday";
        assertTrue("ranking card", MainScreen.waitFor(() -> shownText(root, first)
            && shownText(root, "New metro line opens to the airport")
            && shownText(root, "Library extends its evening hours")));

        // rank, title and heat side by side on the row
        View title = MainScreen.withText(root, first);
        // The title's grandparent is the row, and the row's first child holds the rank.
        ViewGroup row = (ViewGroup) title.getParent().getParent();
        Rect rank = MainScreen.rectOf(row.getChildAt(0));
        Rect heat = MainScreen.rectOf(row.findViewById(R.id.heat_view));
        Rect text = MainScreen.rectOf(title);
        assertEquals("1", ((TextView) row.getChildAt(0)).getText().toString());
        assertTrue("rank before title " + rank + " " + text, rank.right <= text.left);
        assertTrue("title before heat " + text + " " + heat, text.right <= heat.left && heat.width() > 0);
        // The three views count as one row when their vertical ranges overlap pairwise.
        assertTrue("one row", rank.top < text.bottom && text.top < heat.bottom && heat.top < text.bottom);

        // the show/hide button hides the list and shows it again, stored
        View card = bindingAbove(title, RankingPageLayoutBinding.class).getRoot();
        // The header is the first child of the card's root.
        HotListOldHeaderBinding header = DataBindingUtil.getBinding(((ViewGroup) card).getChildAt(0));
        MainScreen.tap(header.imageRight);
        assertTrue("list hidden", MainScreen.waitFor(() -> !shownText(root, first)));
        // Hiding the list turns the stored ranking switch off, and showing it turns the switch
        // back on.
        assertFalse(RankingSwitchConfig.getInstance().isSwitchOn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainScreen.tap(header.imageRight);
        assertTrue("list shown again", MainScreen.waitFor(() -> shownText(root, first)));
        assertTrue(RankingSwitchConfig.getInstance().isSwitchOn());

        MainScreen.tap(MainScreen.withText(root, first));
        // Tapping an event loads its page from the local server in the current tab.
        assertTrue("event page", MainScreen.waitFor(() -> (address + "/pages/hot-1.html").equals(loaded(model))));
    }

    @Test
    public void pageFromAnotherAppShowsThePageBottomHotList() throws Exception {
        // The host's web view reports no navigation commit, so a page from another app gets its list only when the
        // security check has no answer: the store copy answers none.
        JsonObject store = JsonParser.parseString(Files.readString(storeCopy)).getAsJsonObject();
        store.remove("securityUrls");
        // Written back before MainScreen.start, so the server serves the edited store from the
        // first request.
        Files.writeString(storeCopy, store.toString());
        ActivityController<BrowserMainActivity> controller = MainScreen.start();
        BrowserMainActivity main = controller.get();
        MainViewModel model = main.holder.mainViewModel;
        View root = main.getWindow().getDecorView();
        // EXTRA_APPLICATION_ID names the calling app, and setClassName sends the intent to the
        // main activity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(address + "/pages/videos.html"))
            .putExtra(Browser.EXTRA_APPLICATION_ID, "com.example.reader")
            .setClassName(main, BrowserMainActivity.class.getName());
        // Pause, new intent and resume hand the intent to the running activity.
        controller.pause().newIntent(view).resume();
        assertTrue("page loaded", MainScreen.waitFor(() -> (address + "/pages/videos.html").equals(loaded(model))));
        // The load's callbacks are replayed by hand so the page-bottom list gets its trigger.
        commit(model, address + "/pages/videos.html");
        String first = "City marathon closes the river roads on Sunday";
        assertTrue("page-bottom hot list", MainScreen.waitFor(() -> shownText(root, first)));
        MainScreen.tap(MainScreen.withText(root, first));
        assertTrue("event page", MainScreen.waitFor(() -> (address + "/pages/hot-1.html").equals(loaded(model))));

        // back on the app's page, the list's close button hides it
        controller.pause().newIntent(new Intent(view)).resume();
        // Each delivery of the intent needs its own replayed load before the list shows.
        commit(model, address + "/pages/videos.html");
        assertTrue("shown again", MainScreen.waitFor(() -> shownText(root, first)));
        PageBottomHotlistLayoutBinding bottom = bindingAbove(MainScreen.withText(root, first),
            PageBottomHotlistLayoutBinding.class);
        MainScreen.tap(bottom.viewClose);
        // Closing hides the list's content view, which the binding keeps after the tap.
        assertTrue("closed", MainScreen.waitFor(() -> !bottom.bottomHotlistContent.isShown()));
    }
    @Test
    public void feedHotListCardShowsItsEventsAndOpensOne() throws Exception {
        // a copy of the store whose news channel holds a hot-list block of two events
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
            .getAsJsonObject();
        // Gson's lenient parse accepts the unquoted keys and single quotes. Each card's cId
        // matches an entry's ud, and each entry links one event page.
        JsonObject info = JsonParser.parseString("{hotListSource: '80', displaySource: 'Hot', lastUpdateTime: 1,"
            + "cards: [{cId: 'e1', seq: 1}, {cId: 'e2', seq: 2}], cycleDisplayContents: ["
            + "{ud: 'e1', type: 'zalneLix', title: 'Harbour festival starts tonight', pageLinks: [{type: '1', url: '"
            + address + "/pages/hot-1.html'}]}, {ud: 'e2', type: 'zalneLix', title: 'Bridge repairs finish early', "
            + "pageLinks: [{type: '1', url: '" + address + "/pages/hot-2.html'}]}]}").getAsJsonObject();
        // The block carries the hot-list info and is added as the blocks array of the store's
        // first channel.
        JsonObject block = new JsonObject();
        block.addProperty("bt", "111");
        block.addProperty("bid", "news");
        block.addProperty("bud", "hot-block");
        block.addProperty("seq", 0);
        block.add("info", info);
        JsonArray blocks = new JsonArray();
        blocks.add(block);
        store.getAsJsonArray("channels").get(0).getAsJsonObject().add("blocks", blocks);
        Files.writeString(storeCopy, store.toString());

        BrowserMainActivity main = MainScreen.start().get();
        MainViewModel model = main.holder.mainViewModel;
        View root = main.getWindow().getDecorView();
        assertTrue("hot-list card", MainScreen.waitFor(() -> shownText(root, "Harbour festival starts tonight")));
        View card = MainScreen.withText(root, "Harbour festival starts tonight");
        // Climbs from the title's text view to the enclosing carousel card.
        while (!(card instanceof HotListCarouselView)) {
            card = (View) card.getParent();
        }
        // The flipper holds one child for each event, two here.
        assertEquals(2, ((ViewGroup) card.findViewById(R.id.hot_list_view_flipper)).getChildCount());
        // The card may lie below the visible area, so it is scrolled into view before the tap. The
        // tap opens the first event's page.
        MainScreen.scrollToAndTap(card);
        assertTrue("event page", MainScreen.waitFor(() -> (address + "/pages/hot-1.html").equals(loaded(model))));
    }
}
