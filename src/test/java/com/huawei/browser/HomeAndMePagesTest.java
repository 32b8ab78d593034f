package com.huawei.browser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.browser.content.ContentRestrictionPreferences;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.ui.WebPageUrlBar;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Consumer;

/**
 * The home and Me pages by touch on a phone: the Me page's tool tiles (the Lab tile with a shortcut tab) down to
 * Exit, which asks to exit; the video and novel tabs' pages filling the tab; in child mode the home page's search
 * bar over its sites, whose tap opens the search page. With books from the store, the Me page's bookshelf header over
 * its book, its more opening the shelf page, and the page's bar showing its title at the top and the account's
 * avatar and name once scrolled past the account; with three books, three cells side by side (each cover over its name)
 * and the add cell, a tap on a cell opening its book's page and on the add cell its page; the search history in two
 * rows (store's SearchHistoryConfig displayStyle 1), whose Unfold shows all the words and whose delete icon asks to
 * clear.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class HomeAndMePagesTest {
    private FeedServer server;
    private BrowserMainActivity main;
    private View root;

    /** Serves a copy of the shipped store that the change has gone over. */
    private void serve(Consumer<JsonObject> change) throws Exception {
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
            .getAsJsonObject();
        change.accept(store);
        Path copy = Files.createTempFile("feeds", ".json");
        Files.writeString(copy, store.toString());
        server = new FeedServer(0, copy);
        server.start();
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopFeedServer() {
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    /** Starts, and opens the main screen anew: from this start the home page has the store's tabs. */
    private void startAgain() {
        MainScreen.goOnline();
        MainScreen.start();
        main = MainScreen.open(new Intent(RuntimeEnvironment.getApplication(), BrowserMainActivity.class)).get();
        root = main.getWindow().getDecorView();
    }

    /** The tab bar's item with the title. */
    private View tab(int title) {
        String text = main.getString(title);
        assertTrue(text + " tab", MainScreen.waitFor(() -> MainScreen.withText(main.findViewById(R.id.bottomtab), text)
            != null));
        return (View) MainScreen.withText(main.findViewById(R.id.bottomtab), text).getParent();
    }

    /** The shown host web view under the view that loaded the address, if any. */
    private static android.webkit.WebView loaded(View view, String url) {
        if (view instanceof android.webkit.WebView && view.isShown()
            && url.equals(shadowOf((android.webkit.WebView) view).getLastLoadedUrl())) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = loaded(((ViewGroup) view).getChildAt(i), url);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void meTilesReachExitWebTabsFillTheirTabAndChildHomePageIsAColumn() throws Exception {
        serve(store -> store.getAsJsonObject("homePageTabs").getAsJsonArray("pageInfos").add(JsonParser.parseString(
            "{pageName: 'shortcutPage', index: 4, data: {detailInfo: {url: 'http://127.0.0.1:8790/pages/videos.html'}}}")));
        // in child mode the next start's home page puts its search bar over its sites, and a tap on the bar opens
        // the search page
        ContentRestrictionPreferences.getInstance().setStatus(1);
        startAgain();
        View bar = main.findViewById(R.id.homepage_search_bar);
        Rect barRect = MainScreen.rectOf(bar);
        assertTrue("search bar " + barRect, barRect.left >= 0 && barRect.right <= root.getWidth()
            && barRect.width() > root.getWidth() / 2);
        // the shipped store's top site
        assertTrue("site shown", MainScreen.waitFor(() -> MainScreen.withText(root, "Example") != null
            && MainScreen.withText(root, "Example").isShown()));
        Rect site = MainScreen.rectOf(MainScreen.withText(root, "Example"));
        assertTrue("site " + site + " under the bar", site.top >= barRect.bottom && site.width() > 0
            && site.left >= 0 && site.right <= root.getWidth() && site.bottom <= root.getHeight());
        MainScreen.tap(bar);
        assertTrue("search page", MainScreen.waitFor(
            () -> Boolean.TRUE.equals(main.holder.mainViewModel.searchVisible.getValue())));

        // content restrictions off again: the next start's home page has the store's tabs
        ContentRestrictionPreferences.getInstance().setStatus(0);
        main = MainScreen.open(new Intent(RuntimeEnvironment.getApplication(), BrowserMainActivity.class)).get();
        root = main.getWindow().getDecorView();

        // the Me page's five tiles, the Lab tile among them, down to Exit, which asks to exit
        MainScreen.tap(tab(R.string.me));
        String exit = main.getString(R.string.actions_menu_exit);
        assertTrue("exit tile", MainScreen.waitFor(() -> MainScreen.withText(root, exit) != null
            && MainScreen.withText(root, exit).isShown()));
        View exitTile = MainScreen.withText(root, exit);
        while (!(exitTile.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            exitTile = (View) exitTile.getParent();
        }
        ViewGroup tiles = (ViewGroup) exitTile.getParent();
        assertTrue("five tiles " + tiles.getChildCount(), tiles.getChildCount() == 5);
        Rect first = MainScreen.rectOf(tiles.getChildAt(0));
        Rect last = MainScreen.rectOf(exitTile);
        assertTrue("Exit " + last + " in the row under " + first, last.top >= first.bottom
            && last.height() > 0 && last.height() < root.getHeight() / 4);
        MainScreen.scrollToAndTap(exitTile);
        assertTrue("exit dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
            && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();

        // the video and novel tabs' pages fill the tab, down to the tab bar
        for (String[] page : new String[][] {{"videos", "" + R.string.video}, {"novels", "" + R.string.novels}}) {
            View item = tab(Integer.parseInt(page[1]));
            MainScreen.tap(item);
            String url = "http://127.0.0.1:8790/pages/" + page[0] + ".html";
            // the app's web view (the host's in it has no provider to size it) fills the tab
            assertTrue(url + " fills the tab", MainScreen.waitFor(() -> loaded(root, url) != null
                && ((View) loaded(root, url).getParent()).getWidth() == root.getWidth()
                && ((View) loaded(root, url).getParent()).getHeight() > root.getHeight() / 2));
        }
    }

    /** The view shows, not faded out, on the screen above the Me page's list. */
    private boolean seen(View view) {
        Rect rect = MainScreen.rectOf(view);
        View list = (View) main.findViewById(R.id.person_identity_layout).getParent().getParent();
        return view.isShown() && view.getAlpha() > 0 && !rect.isEmpty() && rect.left >= 0
            && rect.right <= root.getWidth() && rect.bottom <= MainScreen.rectOf(list).top;
    }

    /** The shown view under the view with the text (a hidden view's children not searched), if any. */
    private static View shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown host web view under the view whose loaded address holds the part, if any. */
    private static android.webkit.WebView loading(View view, String part) {
        if (view instanceof android.webkit.WebView && view.isShown()
            && String.valueOf(shadowOf((android.webkit.WebView) view).getLastLoadedUrl()).contains(part)) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = loading(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bookshelfLaysOutAndItsMoreOpensTheShelfAndSearchHistoryUnfoldsAndAsksToClear() throws Exception {
        serve(store -> {
            store.getAsJsonObject("homePageTabs").getAsJsonArray("pageInfos").get(3).getAsJsonObject().add("data",
                JsonParser.parseString("{extInfo: {myNovel: {bookshelfUrl: 'http://127.0.0.1:8790/pages/shelf.html',"
                    + " bookshelfAddUrl: 'http://127.0.0.1:8790/pages/novels.html'}}}"));
            store.add("bookshelf", JsonParser.parseString("{feedsCardInfoList: [{ud: 'b1', ebookInfo: {ebookBasicInfo:"
                + " {name: 'Harbour Tales', introduction: 'Ships come and go', cover: {pictureUrl: '/pages/cover.png'}}},"
                + " action: {clickLinkList: [{type: '0', url: '/pages/novels.html'}]}}]}"));
            store.getAsJsonObject("uiConfig").getAsJsonObject("UICommonConfig").add("SearchHistoryConfig",
                JsonParser.parseString("{displayStyle: 1}"));
            // no shortcut page for the drag back to the Me page's top to pull in
            store.getAsJsonObject("homePage").remove("shortcut");
        });
        startAgain();

        // the Me page's bookshelf: its header (title, and "more" with its arrow at the end) over its one book, the
        // cover beside the title
        MainScreen.tap(tab(R.string.me));
        String shelf = main.getString(R.string.my_bookshelf);
        String book = "Harbour Tales";
        assertTrue("bookshelf shown", MainScreen.waitFor(() -> shownText(root, book) != null
            && shownText(root, shelf) != null && shownText(root, book).isShown()
            && shownText(root, shelf).getWidth() > 0 && shownText(root, book).getWidth() > 0));
        View title = shownText(root, shelf);
        View more = shownText(root, main.getString(R.string.my_bookshelf_more));
        View moreTarget = (View) more.getParent();
        Rect header = MainScreen.rectOf((View) title.getParent());
        Rect bookTitle = MainScreen.rectOf(shownText(root, book));
        assertTrue("more " + MainScreen.rectOf(moreTarget) + " beside the title " + MainScreen.rectOf(title),
            MainScreen.rectOf(moreTarget).contains(MainScreen.rectOf(more)) && more.getWidth() > 0
                && MainScreen.rectOf(moreTarget).left >= MainScreen.rectOf(title).right
                && MainScreen.rectOf(moreTarget).right <= root.getWidth());
        assertTrue("book " + bookTitle + " under the header " + header, bookTitle.top >= header.bottom
            && bookTitle.left > 0 && bookTitle.right <= root.getWidth());
        assertTrue("introduction under the book's name", MainScreen.rectOf(
            shownText(root, "Ships come and go")).top >= bookTitle.bottom);
        // the Me page's bar: its title at the top; scrolled past the account, the account's avatar and name there;
        // scrolled back, the title again
        View barTitle = MainScreen.shown(root, R.id.person_title, android.widget.TextView.class);
        View bar = (View) barTitle.getParent().getParent();
        View avatar = bar.findViewById(R.id.person_avatar);
        View name = bar.findViewById(R.id.person_name);
        assertTrue("title at the top", seen(barTitle) && !seen(avatar) && !seen(name));
        ShortcutPullDownTest.drag(root, 500, -300);
        assertTrue("avatar and name", MainScreen.waitFor(() -> seen(avatar) && seen(name) && !seen(barTitle)));
        ShortcutPullDownTest.drag(root, 300, 300);
        assertTrue("title again", MainScreen.waitFor(() -> seen(barTitle) && !seen(avatar) && !seen(name)));
        // the list's own fling from the drag settles first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainScreen.scrollToAndTap(moreTarget);
        assertTrue("shelf page", MainScreen.waitFor(() -> loading(root, "shelf.html") != null));

        // the search page's history in two rows after seven searches: Unfold shows them all, delete asks to clear
        main = MainScreen.open(new Intent(RuntimeEnvironment.getApplication(), BrowserMainActivity.class)).get();
        root = main.getWindow().getDecorView();
        MainScreen.tap(tab(R.string.home));
        MainScreen.go(main, "word1");
        for (int i = 2; i <= 8; i++) {
            // the web page's address bar opens the search page
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MainScreen.shown(root, R.id.url_bar, WebPageUrlBar.class).performClick();
            assertTrue("search page", MainScreen.waitFor(
                () -> Boolean.TRUE.equals(main.holder.mainViewModel.searchVisible.getValue())));
            if (i == 8) {
                break;
            }
            ((EditText) MainScreen.shown(root, R.id.url_bar, SearchPageUrlBar.class)).setText("word" + i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MainScreen.tap(MainScreen.shown(root, R.id.search_action, View.class));
            assertTrue("web page", MainScreen.waitFor(
                () -> !Boolean.TRUE.equals(main.holder.mainViewModel.searchVisible.getValue())));
        }
        View unfold = main.findViewById(R.id.expand_history_ll);
        assertTrue("unfold shown, the oldest word folded", MainScreen.waitFor(() -> unfold.isShown()
            && unfold.getWidth() > 0 && shownText(root, "word1") == null));
        MainScreen.tap(unfold);
        assertTrue("all shown", MainScreen.waitFor(() -> shownText(root, "word1") != null));
        View delete = (View) unfold.getParent();
        MainScreen.tap(((ViewGroup) delete).getChildAt(((ViewGroup) delete).getChildCount() - 1));
        assertTrue("asks to clear", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
            && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** The grid cell (the bookshelf list's child) that holds the view. */
    private static View cell(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void bookshelfOfThreeBooksLaysOutItsCellsSideBySideAndTheirTapsOpenTheirPages() throws Exception {
        serve(store -> {
            store.getAsJsonObject("homePageTabs").getAsJsonArray("pageInfos").get(3).getAsJsonObject().add("data",
                JsonParser.parseString("{extInfo: {myNovel: {bookshelfUrl: 'http://127.0.0.1:8790/pages/shelf.html',"
                    + " bookshelfAddUrl: 'http://127.0.0.1:8790/pages/novels.html'}}}"));
            com.google.gson.JsonArray books = new com.google.gson.JsonArray();
            for (int i = 1; i <= 3; i++) {
                books.add(JsonParser.parseString("{ud: 'b" + i + "', ebookInfo: {ebookBasicInfo: {name: 'Book " + i
                    + "', cover: {pictureUrl: '/pages/cover.png'}}}, action: {clickLinkList: [{type: '0', url:"
                    + " '/pages/book" + i + ".html'}]}}"));
            }
            JsonObject shelf = new JsonObject();
            shelf.add("feedsCardInfoList", books);
            store.add("bookshelf", shelf);
        });
        startAgain();

        // the Me page's bookshelf: three book cells and the add cell in one row, each cover over its book's name
        MainScreen.tap(tab(R.string.me));
        assertTrue("bookshelf shown", MainScreen.waitFor(() -> shownText(root, "Book 3") != null
            && shownText(root, "Book 3").getWidth() > 0));
        ViewGroup grid = (ViewGroup) cell(shownText(root, "Book 1")).getParent();
        assertTrue("four cells " + grid.getChildCount(), grid.getChildCount() == 4);
        Rect before = null;
        for (int i = 0; i < 4; i++) {
            Rect cell = MainScreen.rectOf(grid.getChildAt(i));
            // a book's cover frame is in its column over the texts, the add cell's frame is its first child
            View top = ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
            View cover = i < 3 ? ((ViewGroup) top).getChildAt(0) : top;
            assertTrue("cell " + i + " " + cell + " beside " + before + " on the screen", cell.left >= 0
                && cell.right <= root.getWidth() && MainScreen.rectOf(cover).height() > 0
                && (before == null || cell.left >= before.right && cell.top == before.top));
            if (i < 3) {
                Rect name = MainScreen.rectOf(shownText(grid.getChildAt(i), "Book " + (i + 1)));
                assertTrue("name " + name + " under its cover", name.top >= MainScreen.rectOf(cover).bottom
                    && name.left >= cell.left && name.right <= cell.right);
            }
            before = cell;
        }
        MainScreen.tap(grid.getChildAt(2));
        assertTrue("third book's page", MainScreen.waitFor(() -> loading(root, "book3.html") != null));
        // the host's web view loads nothing: its client is told the page finished, as the engine would
        android.webkit.WebView page = loading(root, "book3.html");
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());

        // the add cell opens its page
        main = MainScreen.open(new Intent(RuntimeEnvironment.getApplication(), BrowserMainActivity.class)).get();
        root = main.getWindow().getDecorView();
        MainScreen.tap(tab(R.string.me));
        assertTrue("bookshelf shown again", MainScreen.waitFor(() -> shownText(root, "Book 3") != null
            && shownText(root, "Book 3").getWidth() > 0));
        MainScreen.tap(((ViewGroup) cell(shownText(root, "Book 3")).getParent()).getChildAt(3));
        assertTrue("add page", MainScreen.waitFor(() -> loading(root, "novels.html") != null));
    }
}
