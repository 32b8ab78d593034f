package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.browser.databinding.CommonlyUsedFastappItemLayoutBinding;
import com.huawei.browser.databinding.MainShortcutAddPopupBinding;
import com.huawei.browser.databinding.MainShortcutAddPopupContentBinding;
import com.huawei.browser.databinding.ShortcutDownloadLayoutBinding;
import com.huawei.browser.databinding.ShortcutPageContainerBinding;
import com.huawei.browser.databinding.ShortcutSearchFastappItemBinding;
import com.huawei.browser.databinding.ShortcutSearchPageLayoutBinding;
import com.huawei.browser.databinding.ShortcutTabLayoutBinding;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.fastview.FastViewProvider;
import com.huawei.browser.model.ShortcutAppSuggestion;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.shortcut.SitesItemClickDispatcher;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.ui.ShortcutCardsView;
import com.huawei.browser.ui.ShortcutTabContainer;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.DownloadCardViewModel;
import com.huawei.browser.widget.ShortcutAddHybridLayout;
import com.huawei.browser.widget.ShortcutUserAddView;
import com.huawei.browser.widget.shortcut.ShortcutPageContainerLayout;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * With a store whose home tabs hold a shortcut tab, the next start's tab bar shows it; a tap opens the shortcut page,
 * its web page under a tool bar whose buttons sit side by side on the screen, and a tap on its windows button opens
 * the tab switcher; the tab's add button opens the add popup with the entries of the tab's data side by side, and a
 * tap on one shows that entry's page; the bookmarks entry lists the bookmarks, and adding one to the shortcuts asks for
 * the personal-sites consent and a sign-in, which the signed-out account fails. Pulled down after two downloads on a
 * new start, the shortcut page shows the recent downloads card (its title row opens Downloads, a left swipe shows its
 * delete, which removes it) and keeps the often-used card hidden while there are no fast apps.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class ShortcutPageTest {
    private static FeedServer server;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        // the shipped store with a shortcut tab, and the start page switch in the news feed tab's data
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
            .getAsJsonObject();
        store.getAsJsonObject("homePageTabs").getAsJsonArray("pageInfos").get(0).getAsJsonObject()
            .add("data", JsonParser.parseString("{extInfo: {experimentalFeature: {defaultStartPageSwitch: 1}}}"));
        store.getAsJsonObject("homePageTabs").getAsJsonArray("pageInfos").add(JsonParser.parseString(
            "{pageName: 'shortcutPage', index: 4,"
                + " data: {detailInfo: {url: 'http://127.0.0.1:8790/pages/shortcuts.html'},"
                + " extInfo: {useradd: [{index: 1, label: 'Sites', type: 'sites',"
                + " url: 'http://127.0.0.1:8790/pages/sites.html'}, {index: 2, label: 'Tools', type: 'tools',"
                + " url: 'http://127.0.0.1:8790/pages/tools.html'},"
                + " {index: 3, label: 'Marks', type: 'bookmark'}]}}}"));
        store.getAsJsonObject("pages").addProperty("/pages/shortcuts.html",
            "<!DOCTYPE html><html><body><h1>Shortcuts</h1></body></html>");
        // the pull-down shortcut page's often-used card as the store has it (its sites card out), and a recent
        // downloads card
        JsonArray cards = store.getAsJsonObject("homePage").getAsJsonObject("shortcut").getAsJsonArray("data");
        cards.remove(0);
        cards.add(JsonParser.parseString("{index: 2, isDisplay: true, isAdditionalDisplay: true, category: 1,"
            + " itemType: 'Download', itemLabel: 'Recent downloads', dispLayout: {row: 3}}"));
        Path copy = Files.createTempFile("feeds", ".json");
        Files.writeString(copy, store.toString());
        server = new FeedServer(0, copy);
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

    private ActivityController<BrowserMainActivity> screen;
    private BrowserMainActivity main;
    private View root;

    /**
     * Starts, closes the main screen (its view models let go of the app's listeners, as a device's process end
     * does), and opens it anew: from this start the home page has the store's tabs.
     */
    private void startAgain(String startPage) {
        MainScreen.goOnline();
        MainScreen.start().pause().stop().destroy();
        // the start page, as the Laboratory picks it
        BrowserPreferenceManager.getInstance().setDefaultStartPage(startPage);
        screen = MainScreen.open(new Intent(RuntimeEnvironment.getApplication(), BrowserMainActivity.class));
        main = screen.get();
        root = main.getWindow().getDecorView();
    }

    private ShortcutTabLayoutBinding shortcutPage() {
        assertTrue("shortcut page", MainScreen.waitFor(
            () -> "shortcutPage".equals(main.holder.tabPageViewModel.currentHomeTab.getValue())));
        ShortcutTabLayoutBinding page = DataBindingUtil.getBinding(
            ViewLayoutUtils.findChildOfType(root, ShortcutTabContainer.class));
        assertTrue("page laid out", MainScreen.waitFor(() -> page.webViewLayout.isShown()
            && page.multiWindow.getWidth() > 0));
        return page;
    }

    /** Drags the home page down to the pull-down shortcut page and returns its card list. */
    private ViewGroup pullDownCards() {
        assertTrue("shortcut page over the home page", MainScreen.waitFor(
            () -> ViewLayoutUtils.findChildOfType(root, ShortcutPageContainerLayout.class) != null));
        ShortcutPageContainerBinding page = DataBindingUtil.getBinding(
            ViewLayoutUtils.findChildOfType(root, ShortcutPageContainerLayout.class));
        ShortcutPullDownTest.drag(root, MainScreen.rectOf(main.findViewById(R.id.homepage_search_bar)).bottom + 20, 400);
        assertTrue("shortcut page only", MainScreen.waitFor(() -> ShortcutPullDownTest.onlyPage(main, page, 2)));
        return page.shortcutPage.shortcutRecyclerView;
    }

    @Test
    public void shortcutTabShowsItsToolBarOnTheScreenAndItsWindowsButtonOpensTheTabSwitcher() {
        startAgain("newsfeedPage");
        String shortcuts = main.getString(R.string.shortcuts);
        assertTrue("shortcut tab", MainScreen.waitFor(() -> MainScreen.withText(root, shortcuts) != null));
        View tab = (View) MainScreen.withText(root, shortcuts).getParent();
        MainScreen.tap(tab);
        ShortcutTabLayoutBinding page = shortcutPage();

        // the web page fills the screen above the tab bar, under the tool bar's buttons side by side at its top
        Rect web = MainScreen.rectOf(page.webViewLayout);
        Rect bar = MainScreen.rectOf(page.shortcutHeaderToolBar);
        Rect windows = MainScreen.rectOf(page.multiWindow);
        Rect add = MainScreen.rectOf(page.addShortcut);
        Rect tabs = MainScreen.rectOf(tab);
        assertTrue("web page " + web + " down to the tab bar " + tabs, web.top == 0 && web.bottom >= tabs.top);
        assertTrue("tool bar " + bar + " at the page's top", bar.top >= 0 && bar.bottom < web.centerY());
        assertTrue("windows " + windows + " beside add " + add + " in the bar " + bar, windows.right <= add.left
            && bar.contains(windows) && bar.contains(add) && add.right <= root.getWidth());
        assertTrue("tab count on the windows button",
            windows.contains(MainScreen.rectOf(MainScreen.withText(page.multiWindow, "1"))));

        MainScreen.tap(page.multiWindow);
        assertTrue("tab switcher", MainScreen.waitFor(
            () -> Boolean.TRUE.equals(main.holder.mainViewModel.switcherVisible.getValue())));
    }

    @Test
    public void addButtonShowsTheTabEntriesSideBySideATapOnOneShowsItsPageAndABookmarkAsksToSignInToBeAdded() {
        // opened on the shortcut page (a tap on its tab leaves the tab's address on the news feed: no web engine here
        // rewrites it, and the popup's first page turns the home page back to the news feed)
        startAgain("shortcutPage");
        // a bookmark, as the add bookmark page saves it
        BookmarkAddViewModel bookmark = new BookmarkAddViewModel(main.getApplication(),
            new UiChangeViewModel(main.getApplication()));
        bookmark.init(null, null);
        bookmark.title.setValue("Example");
        bookmark.url.setValue("http://127.0.0.1:8790/pages/example.html");
        bookmark.addNewBookmark(null, null);
        MainScreen.tap(shortcutPage().addShortcut);
        assertTrue("add popup slid in", MainScreen.waitFor(() -> MainScreen.withText(root, "Tools") != null
            && MainScreen.withText(root, "Tools").isShown() && MainScreen.withText(root, "Tools").getWidth() > 0
            && ((View) ViewLayoutUtils.findChildOfType(root, ShortcutUserAddView.class).getParent())
                .getTranslationY() == 0));
        MainShortcutAddPopupContentBinding popup = DataBindingUtil.getBinding(
            ViewLayoutUtils.findChildOfType(root, ShortcutUserAddView.class));
        Rect hide = MainScreen.rectOf(((MainShortcutAddPopupBinding) DataBindingUtil.getBinding(
            (View) popup.getRoot().getParent().getParent())).shortcutAddPopupHide);
        Rect sites = MainScreen.rectOf(MainScreen.withText(root, "Sites"));
        Rect tools = MainScreen.rectOf(MainScreen.withText(root, "Tools"));
        Rect pages = MainScreen.rectOf(popup.viewPager);
        assertTrue("entries " + sites + " " + tools + " side by side under the close handle " + hide,
            sites.right <= tools.left && sites.left >= 0 && tools.right <= root.getWidth() && sites.top == tools.top
            && hide.top > 0 && hide.bottom <= sites.top && hide.width() > 0 && hide.height() > 0);
        assertTrue("pages " + pages + " under the entries", pages.top >= tools.bottom
            && pages.bottom <= root.getHeight() && pages.height() > pages.width());

        MainScreen.tap(MainScreen.withText(root, "Tools"));
        ShortcutAddHybridLayout[] shown = new ShortcutAddHybridLayout[1];
        assertTrue("the entry's page loads its address", MainScreen.waitFor(() -> {
            shown[0] = popup.viewPager.findViewWithTag(main.holder.tabPageViewModel.shortcutAddPageSubTabList.getValue()
                .get(1));
            return popup.viewPager.getCurrentItem() == 1 && shown[0].getWebView().isShown()
                && "http://127.0.0.1:8790/pages/tools.html".equals(shown[0].getWebView().getUrl());
        }));
        assertTrue("page fills the pager", shown[0].getWidth() == pages.width()
            && shown[0].getHeight() == pages.height());

        // the bookmarks entry: a row of icon, title and add button in the pager
        MainScreen.tap(MainScreen.withText(root, "Marks"));
        assertTrue("bookmark row", MainScreen.waitFor(() -> {
            VideoChannelTest.frame(popup.viewPager);
            return popup.viewPager.getScrollX() == 2 * pages.width()
                && MainScreen.shown(root, R.id.toggle_shortcut_add, ImageView.class) != null;
        }));
        View add = MainScreen.shown(root, R.id.toggle_shortcut_add, ImageView.class);
        Rect icon = MainScreen.rectOf(MainScreen.shown(root, R.id.icon_img_lin, LinearLayout.class));
        Rect title = MainScreen.rectOf(MainScreen.withText(root, "Example"));
        Rect button = MainScreen.rectOf(add);
        assertTrue("icon " + icon + ", title " + title + " and add " + button + " side by side in the pager " + pages,
            icon.width() > 0 && icon.right <= title.left && title.width() > 0 && title.height() > 0
            && title.right <= button.left && button.width() > 0 && pages.contains(icon) && pages.contains(button)
            && icon.centerY() == title.centerY() && title.centerY() == button.centerY());

        // adding asks for the consent and a sign-in; the consent is kept, the signed-out account fails the sign-in
        MainScreen.tap(add);
        assertTrue("consent and sign-in asked", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
            && ShadowDialog.getLatestDialog().isShowing() && MainScreen.withText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), main.getString(R.string.shortcut_privacy_login_add_bookmarks)) != null));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        MainScreen.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("sign-in failed", MainScreen.waitFor(() -> ShadowToast.showedToast(
            main.getString(R.string.account_huawei_id_login_failed))));
        assertTrue("consent kept", BrowserPreferenceManager.getInstance().isPersonalSitesEnabled());
    }

    /** Swipes a finger left across the view's middle, a step a frame, and lifts it. */
    private static void swipeLeft(View root, View view) {
        Rect at = MainScreen.rectOf(view);
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.right - 20, at.centerY(),
            0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                at.right - 20 - 120 * i / 20f, at.centerY(), 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
            at.right - 140, at.centerY(), 0));
    }

    @Test
    public void recentDownloadsCardShowsTwoDownloadsOpensDownloadsAndALeftSwipeDeletesIt() throws Exception {
        byte[] file = "quarterly report\n".getBytes(StandardCharsets.UTF_8);
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/files/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        });
        files.start();
        try {
            startAgain("newsfeedPage");
            ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
            // a new user's cards: the often-used card's data with no fast apps, no downloads; the card list is laid
            // out with nothing to show
            assertTrue("card's data", MainScreen.waitFor(() -> "Often used".equals(
                main.holder.shortcutMainViewModel.commonlyUsedViewModel.commonlyUsedCard.getValue().getTitle())));
            assertTrue("shortcut page over the home page", MainScreen.waitFor(
                () -> ViewLayoutUtils.findChildOfType(root, ShortcutPageContainerLayout.class) != null));
            ShortcutPageContainerBinding container = DataBindingUtil.getBinding(
                ViewLayoutUtils.findChildOfType(root, ShortcutPageContainerLayout.class));
            View list = container.shortcutPage.shortcutRecyclerView;
            assertTrue("card list laid out empty", MainScreen.waitFor(() -> list.isLaidOut() && list.getHeight() == 0));

            // two downloads, each confirmed in its dialog, completed
            for (String name : new String[] {"report.pdf", "notes.pdf"}) {
                DownloadController.getInstance().showConfirmDownloadDialog(main, new DownloadStartInfo.Builder(
                    "http://127.0.0.1:" + files.getAddress().getPort() + "/files/" + name, "Mozilla/5.0", null,
                    "application/pdf", file.length).build(), false, null, null);
                assertTrue("confirm dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing()));
                MainScreen.tap(((AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(DialogInterface.BUTTON_POSITIVE));
            }
            DownloadCardViewModel model = main.holder.shortcutMainViewModel.downloadViewModel;
            assertTrue("two downloads done", MainScreen.waitFor(() -> model.downloadCard.getValue().getItems() != null
                && model.downloadCard.getValue().getItems().size() == 2 && model.downloadCard.getValue().getItems()
                    .stream().allMatch(item -> item.getState() == ItemState.COMPLETE)));

            // pulled down: the card's title row over the two downloads, on the screen
            ViewGroup cards = pullDownCards();
            assertTrue("downloads shown", MainScreen.waitFor(() -> MainScreen.withText(cards, "report.pdf") != null
                && MainScreen.withText(cards, "notes.pdf") != null && MainScreen.withText(cards, "notes.pdf").isShown()
                && MainScreen.withText(cards, "report.pdf").isShown()));
            ShortcutDownloadLayoutBinding card = DataBindingUtil.getBinding(
                (View) ViewLayoutUtils.findChildOfType(cards, ShortcutCardsView.class).getParent());
            Rect title = MainScreen.rectOf(card.downloadTitle);
            Rect first = MainScreen.rectOf(MainScreen.withText(cards, "notes.pdf"));
            Rect second = MainScreen.rectOf(MainScreen.withText(cards, "report.pdf"));
            assertTrue("title row " + title + " over the downloads " + first + " " + second, title.height() > 0
                && MainScreen.withText(card.downloadTitle, "Recent downloads") != null && title.bottom <= first.top
                && first.bottom <= second.top && first.width() > 0 && second.bottom <= root.getHeight());
            View often = MainScreen.withText(cards, "Often used");
            assertTrue("often-used card hidden", often == null || !often.isShown());

            // the title row opens Downloads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MainScreen.tap(card.downloadTitle);
            assertTrue("Downloads", DownloadRecordsActivity.class.getName().equals(
                MainScreen.nextStarted(main).getComponent().getClassName()));

            // a left swipe shows delete, whose tap removes the card
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            swipeLeft(root, card.recentDownloadPanel);
            assertTrue("delete shown", MainScreen.waitFor(() -> card.deleteRecentDownload.getAlpha() == 1
                && root.getWidth() >= MainScreen.rectOf(card.deleteRecentDownload).right
                && MainScreen.rectOf(card.deleteRecentDownload).width() > 0));
            MainScreen.tap(card.deleteRecentDownload);
            assertTrue("card removed", MainScreen.waitFor(() -> MainScreen.withText(cards, "report.pdf") == null
                && model.downloadCard.getValue().getItems().isEmpty() && card.recentDownloadPanel.getHeight() == 0));
        } finally {
            files.stop(0);
        }
    }

    /**
     * With the fast app center installed and the search switch on, the pulled-down shortcut page's search box opens the
     * search page: typed "weather", it suggests the store's app of that name and not the others, and its search action
     * finds it. A found app's tap hands its link to the fast app engine; with the engine gone, the unable-to-open toast
     * shows.
     */
    @Test
    public void searchBoxSuggestsFindsAndOpensTheStoreAppsOfTheTypedWord() {
        ShortcutSearchPageLayoutBinding search = searchPage();
        MainScreen.tap(search.urlBar);
        search.urlBar.setText("weather");
        ShortcutSearchViewModel model = search.getViewModel();
        assertTrue("suggested", MainScreen.waitFor(() -> names(model.fastAppSuggestionList).equals("[Weather Now]")
            && search.shortcutSuggestionPage.getRoot().isShown()));

        MainScreen.tap(search.searchAction);
        assertTrue("found", MainScreen.waitFor(() -> names(model.fastAppList).equals("[Weather Now]")
            && search.shortcutPage.getRoot().isShown()
            && MainScreen.withText(search.shortcutPage.historySearchView, "Weather Now") != null));

        MainScreen.tap(MainScreen.withText(search.shortcutPage.historySearchView, "Weather Now"));
        Intent app = MainScreen.nextStarted(main);
        assertEquals("com.huawei.fastapp", app.getPackage());
        assertEquals("hwfastapp://com.example.weather", app.getDataString());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.huawei.fastapp");
        MainScreen.tap(MainScreen.withText(search.shortcutPage.historySearchView, "Weather Now"));
        assertEquals(main.getString(R.string.shortcut_search_unable_open), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The shortcut search's result rows each show the app's icon, a list icon's size, at the start, and its name with
     * its description under it beside the icon, both rows in the window. Two store apps opened from them are kept
     * (each has its icon): back from them, the often-used card, one app wide, shows the last one's icon and name and
     * its more, which opens the commonly used quick apps page listing both as rows of icon and name, a divider under
     * the first, and no empty state; a row's tap opens its app. Before any is stored, that page shows its empty state.
     * Searched again, a stored app's row shows its used word. A long press on the card's app or on a page's row offers
     * delete, which takes the app from the store, the card and the page; the last one's delete leaves the empty state.
     */
    @Test
    public void quickAppsOpenedFromTheSearchShowOnTheCommonlyUsedQuickAppsPage() {
        ShortcutSearchPageLayoutBinding search = searchPage();
        // with none stored, the page shows its empty state's icon over its words, in the page
        View none = Robolectric.buildActivity(CommonlyUsedFastAppActivity.class, new Intent(main,
            CommonlyUsedFastAppActivity.class)).setup().get().getWindow().getDecorView();
        String nothing = main.getString(R.string.commonly_used_fast_app_empty);
        assertTrue("empty words", MainScreen.waitFor(() -> MainScreen.withText(none, nothing) != null
            && MainScreen.withText(none, nothing).isShown() && MainScreen.withText(none, nothing).getHeight() > 0));
        View words = MainScreen.withText(none, nothing);
        ViewGroup empty = (ViewGroup) words.getParent();
        Rect emptyIcon = MainScreen.rectOf(empty.getChildAt(empty.indexOfChild(words) - 1));
        Rect emptyWords = MainScreen.rectOf(words);
        assertTrue("empty icon " + emptyIcon + " over its words " + emptyWords + " in the page",
            emptyIcon.height() > 0 && emptyIcon.bottom <= emptyWords.top && emptyWords.height() > 0
            && emptyWords.bottom <= none.getHeight());

        searchFor(search, "a");
        View found = search.shortcutPage.historySearchView;
        assertTrue("found", MainScreen.waitFor(() -> MainScreen.withText(found, "Weather Now") != null
            && MainScreen.withText(found, "Train Tickets") != null));
        Rect window = MainScreen.rectOf(root);
        int listIcon = main.getResources().getDimensionPixelSize(R.dimen.cs_40_dp);
        assertTrue("rows of icon, name and description", MainScreen.waitFor(() -> Stream.of(
            new String[] {"Weather Now", "Forecasts for your city"}, new String[] {"Train Tickets", "Times and tickets"})
            .allMatch(app -> {
                ShortcutSearchFastappItemBinding row = bindingOf(MainScreen.withText(found, app[0]));
                Rect image = MainScreen.rectOf(row.iconView);
                Rect name = MainScreen.rectOf(MainScreen.withText(found, app[0]));
                Rect description = MainScreen.rectOf(MainScreen.withText(found, app[1]));
                return row.iconView.getDrawable() != null && image.width() == listIcon && image.height() == listIcon
                    && !name.isEmpty() && !description.isEmpty() && image.right <= name.left
                    && image.right <= description.left && name.bottom <= description.top
                    && window.contains(MainScreen.rectOf(row.getRoot()));
            })));
        for (String name : new String[] {"Weather Now", "Train Tickets"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MainScreen.tap(MainScreen.withText(found, name));
            assertEquals("com.huawei.fastapp", MainScreen.nextStarted(main).getPackage());
        }
        assertTrue("both kept", MainScreen.waitFor(
            () -> Integer.valueOf(2).equals(FastViewProvider.getInstance().getRecordCountAsync().getResult())));
        searchFor(search, "a");
        String used = main.getString(R.string.shortcut_search_used);
        assertTrue("used word", MainScreen.waitFor(() -> MainScreen.withText(found, used) != null
            && MainScreen.withText(found, used).isShown() && MainScreen.withText(found, used).getWidth() > 0));

        // back from the quick app, and back from the search page to the shortcut page
        screen.pause().stop();
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("search page closed", MainScreen.waitFor(() -> !search.getRoot().isShown()));
        ShortcutPageContainerBinding container = DataBindingUtil.getBinding(
            ViewLayoutUtils.findChildOfType(root, ShortcutPageContainerLayout.class));
        ViewGroup cards = container.shortcutPage.shortcutRecyclerView;
        String more = main.getString(R.string.my_bookshelf_more);
        assertTrue("often-used card and its more", MainScreen.waitFor(() -> MainScreen.withText(cards, more) != null
            && MainScreen.withText(cards, more).isShown() && MainScreen.withText(cards, more).getWidth() > 0));
        View last = MainScreen.withText(cards, "Train Tickets");
        assertTrue("the last app on the card", last != null && last.isShown());
        Rect name = MainScreen.rectOf(last);
        Rect icon = MainScreen.rectOf(((ViewGroup) last.getParent()).getChildAt(0));
        assertTrue("icon " + icon + " over its name " + name + " on the screen", icon.width() > 0 && icon.height() > 0
            && icon.bottom <= name.top && name.height() > 0 && name.bottom <= root.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap((View) MainScreen.withText(cards, more).getParent());
        Intent page = MainScreen.nextStarted(main);
        assertEquals(CommonlyUsedFastAppActivity.class.getName(), page.getComponent().getClassName());
        CommonlyUsedFastAppActivity apps = Robolectric.buildActivity(CommonlyUsedFastAppActivity.class, page).setup()
            .get();
        View list = apps.getWindow().getDecorView();
        assertTrue("both on the page", MainScreen.waitFor(() -> MainScreen.withText(list, "Weather Now") != null
            && MainScreen.withText(list, "Weather Now").isShown() && MainScreen.withText(list, "Train Tickets") != null
            && MainScreen.withText(list, "Train Tickets").isShown()));

        // rows of a list icon at the start and the name beside it, the divider under the first row, on the screen
        CommonlyUsedFastappItemLayoutBinding first = bindingOf(MainScreen.withText(list, "Train Tickets"));
        CommonlyUsedFastappItemLayoutBinding second = bindingOf(MainScreen.withText(list, "Weather Now"));
        for (CommonlyUsedFastappItemLayoutBinding row : List.of(first, second)) {
            Rect rowIcon = MainScreen.rectOf(row.fastappIcon);
            Rect rowName = MainScreen.rectOf(row.fastappName);
            assertTrue("icon " + rowIcon + " at the start, name " + rowName + " beside it", rowIcon.width() == listIcon
                && rowIcon.height() == listIcon && rowIcon.left < listIcon && rowIcon.right <= rowName.left
                && rowName.height() > 0 && Math.abs(rowIcon.centerY() - rowName.centerY()) <= 1);
        }
        Rect divider = MainScreen.rectOf(first.divider);
        Rect below = MainScreen.rectOf(second.getRoot());
        assertTrue("divider " + divider + " under the first row, over the second " + below, first.divider.isShown()
            && divider.height() > 0 && divider.top >= MainScreen.rectOf(first.fastappIcon).bottom
            && divider.bottom <= below.top && below.bottom <= list.getHeight());
        assertTrue("no empty state under the list", MainScreen.rectOf(MainScreen.withText(list, nothing)).top
            >= list.getHeight());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainScreen.tap(second.getRoot());
        Intent opened = MainScreen.nextStarted(apps);
        assertEquals("com.huawei.fastapp", opened.getPackage());
        assertEquals("hwfastapp://com.example.weather", opened.getDataString());

        deleteByLongPress(MainScreen.withText(cards, "Train Tickets"));
        assertTrue("deleted from the store, the card and the page", MainScreen.waitFor(() -> Integer.valueOf(1).equals(
            FastViewProvider.getInstance().getRecordCountAsync().getResult()) && MainScreen.withText(cards,
            "Weather Now") != null && MainScreen.withText(cards, "Weather Now").isShown()
            && MainScreen.withText(list, "Train Tickets") == null));
        deleteByLongPress(MainScreen.withText(list, "Weather Now"));
        assertTrue("the last deleted, the empty state in the page", MainScreen.waitFor(() -> Integer.valueOf(0).equals(
            FastViewProvider.getInstance().getRecordCountAsync().getResult())
            && MainScreen.withText(list, nothing).isShown()
            && MainScreen.rectOf(MainScreen.withText(list, nothing)).bottom <= list.getHeight()));
    }

    /** Long-presses the view's row and taps the delete, the one item, of the menu that shows. */
    private static void deleteByLongPress(View view) {
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        PopupMenu last = ShadowPopupMenu.getLatestPopupMenu();
        view.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue("menu shown", menu != last && shadowOf(menu).isShowing());
        MenuItem delete = menu.getMenu().size() == 1 ? menu.getMenu().getItem(0) : null;
        assertEquals(view.getContext().getString(R.string.commonly_used_fast_app_delete),
            delete == null ? null : String.valueOf(delete.getTitle()));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(delete);
    }

    /** The binding of the layout that holds the view. */
    static <T extends ViewDataBinding> T bindingOf(View view) {
        while (DataBindingUtil.getBinding(view) == null) {
            view = (View) view.getParent();
        }
        return DataBindingUtil.getBinding(view);
    }

    /** Types the word in the search page's box and taps its search action once the word has reached the view model. */
    private static void searchFor(ShortcutSearchPageLayoutBinding search, String word) {
        MainScreen.tap(search.urlBar);
        search.urlBar.setText(word);
        assertTrue("typed", MainScreen.waitFor(() -> word.equals(search.getViewModel().currentKeyword.getValue())));
        MainScreen.tap(search.searchAction);
    }

    private static String names(LiveData<List<ShortcutAppSuggestion>> apps) {
        return apps.getValue() == null ? "" : apps.getValue().stream().map(app -> app.getAppInfo().getAppName())
            .collect(Collectors.toList()).toString();
    }

    /**
     * A news page that the shortcut page opens as a site in a new tab (its script asks the browser to open it with
     * useNewTab: the host's bridge takes no http page's call, so the test hands on the ask as the browser plugin does),
     * with no history, goes back to the shortcut page's tab on back.
     */
    @Test
    public void siteOpenedInANewTabGoesBackToItsParentTab() {
        startAgain("shortcutPage");
        shortcutPage();
        Tab parent = main.holder.mainViewModel.getCurrentTab();
        String site = "hwwebview://newtab/newsfeed/detail?url=" + Uri.encode("http://127.0.0.1:8790/pages/example.html");
        new SitesItemClickDispatcher().onClick(new SiteItem(site, null, null, true), main.holder.mainViewModel, null,
            FastAppInfo.SceneType.OTHERS, false);
        assertTrue("site in a new tab", MainScreen.waitFor(() -> main.holder.mainViewModel.getCurrentTab() != parent
            && main.holder.mainViewModel.getCurrentTab().getParentId() == parent.getId()));
        android.webkit.WebView web = MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab());
        shadowOf(web).getWebViewClient().onPageStarted(web, site, null);
        assertTrue("news page", MainScreen.waitFor(() -> main.holder.mainViewModel.getNewsFeedDetailContainer() != null
            && main.holder.mainViewModel.getNewsFeedDetailContainer().isShown()));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("back on the shortcut page's tab", MainScreen.waitFor(
            () -> main.holder.mainViewModel.getCurrentTab() == parent
            && Integer.valueOf(1).equals(main.holder.mainViewModel.tabCount.getValue())));
    }

    /** The phone's fast app engine, with an activity that takes its links. */
    static void installFastAppEngine() {
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.huawei.fastapp";
        engine.setLongVersionCode(20001300);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(engine);
        ComponentName links = new ComponentName("com.huawei.fastapp", "com.huawei.fastapp.Links");
        packages.addActivityIfNotPresent(links);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("hwfastapp");
        packages.addIntentFilterForActivity(links, filter);
    }

    /** With the fast app engine and the search switch on, the pulled-down shortcut page's search box tapped: its page. */
    private ShortcutSearchPageLayoutBinding searchPage() {
        installFastAppEngine();
        // the search switch of the self config's shortcut config on
        BrowserPreferenceManager.getInstance().setSearchSwitch("1");
        startAgain("newsfeedPage");
        pullDownCards();
        ShortcutPageContainerBinding container = DataBindingUtil.getBinding(
            ViewLayoutUtils.findChildOfType(root, ShortcutPageContainerLayout.class));
        MainScreen.tap(container.shortcutPage.shortcutSearchEntrance);
        assertTrue("search page", MainScreen.waitFor(
            () -> ViewLayoutUtils.findChildOfType(container.getRoot(), SearchPageUrlBar.class) != null));
        View page = ViewLayoutUtils.findChildOfType(container.getRoot(), SearchPageUrlBar.class);
        while (DataBindingUtil.getBinding(page) == null) {
            page = (View) page.getParent();
        }
        return DataBindingUtil.getBinding(page);
    }

    /** A word typed with a space after it still gets the suggestions of the word. */
    @Test
    public void searchBoxSuggestsTheStoreAppsOfAWordTypedWithASpaceAfterIt() {
        ShortcutSearchPageLayoutBinding search = searchPage();
        MainScreen.tap(search.urlBar);
        search.urlBar.setText("weather ");
        ShortcutSearchViewModel model = search.getViewModel();
        assertTrue("suggested", MainScreen.waitFor(() -> names(model.fastAppSuggestionList).equals("[Weather Now]")));
    }

    /** The shortcut search page covers the screen, and a word that finds no app shows the empty words. */
    @Test
    public void searchPageFillsTheScreenAndSaysWhenNothingIsFound() {
        ShortcutSearchPageLayoutBinding search = searchPage();
        searchFor(search, "nothing");
        String none = main.getString(R.string.shortcut_search_no_result);
        View results = search.shortcutPage.getRoot();
        assertTrue("empty words", MainScreen.waitFor(() -> MainScreen.withText(results, none) != null
            && MainScreen.withText(results, none).isShown() && MainScreen.withText(results, none).getHeight() > 0));
        assertEquals(MainScreen.rectOf(root), MainScreen.rectOf(search.getRoot()));
    }

    /**
     * On the news feed's home page, opens a site in a new tab as the pull-down shortcut page does (useNewTab), and
     * returns the home page's tab, its parent.
     */
    private Tab siteInANewTab() {
        startAgain("newsfeedPage");
        Tab parent = main.holder.mainViewModel.getCurrentTab();
        new SitesItemClickDispatcher().onClick(new SiteItem("http://127.0.0.1:8790/pages/example.html", null, null,
            true), main.holder.mainViewModel, null, FastAppInfo.SceneType.OTHERS, false);
        assertTrue("site in a new tab", MainScreen.waitFor(() -> main.holder.mainViewModel.getCurrentTab() != parent
            && Boolean.TRUE.equals(main.holder.mainViewModel.webPageVisible.getValue())));
        return parent;
    }

    /** Back on the parent tab as it shows: its home page and search bar, where a typed address loads. */
    private void backOnTheHomePageOf(Tab parent) {
        assertTrue("the parent tab's home page", MainScreen.waitFor(() -> main.holder.mainViewModel.getCurrentTab()
            == parent && Integer.valueOf(1).equals(main.holder.mainViewModel.tabCount.getValue())
            && !main.webPageHolder.webPageBinding.getRoot().isShown()
            && main.findViewById(R.id.homepage_search_bar).isShown()));
        String typed = "http://127.0.0.1:8790/pages/typed.html";
        MainScreen.go(main, typed);
        assertTrue("typed address loaded", MainScreen.waitFor(
            () -> typed.equals(shadowOf(MainScreen.systemWebView(parent)).getLastLoadedUrl())));
    }

    @Test
    public void backFromASiteInANewTabShowsTheParentTabsHomePage() {
        Tab parent = siteInANewTab();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        backOnTheHomePageOf(parent);
    }

    @Test
    public void barsBackIsOnOnASiteInANewTabAndShowsTheParentTabsHomePage() {
        Tab parent = siteInANewTab();
        // the tool bar's row: back, forward, home, tabs, menu
        View back = ((ViewGroup) MainScreen.toolBar(main).navBarLayout.getChildAt(1)).getChildAt(0);
        assertTrue("bar's back on", MainScreen.waitFor(() -> back.isEnabled() && back.getAlpha() == 1f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(back);
        backOnTheHomePageOf(parent);
    }
}
