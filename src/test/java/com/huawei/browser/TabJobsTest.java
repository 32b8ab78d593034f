package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.databinding.TalkbackTabItemBinding;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.tab.TabLaunchType;
import com.huawei.browser.tab.TabWebChromeClientExtension;
import com.huawei.browser.tab.widget.TalkbackTabInfo;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.viewmodel.FontSettingViewModel;
import com.huawei.browser.viewmodel.JavaScriptSettingViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.HiSurfLoadParams;
import com.huawei.hisurf.webview.Referrer;
import com.huawei.hisurf.webview.adapter.HwHiSurfWebViewExtensionAdapter;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Tabs on the main screen as a user handles them on a phone-size screen: the tab switcher opens from a
 * tap on the bottom bar's tabs button, a tap on its new tab button opens a tab on the home page, a tab
 * picked in the switcher comes back, a closed tab goes, and the tabs come back when the main screen
 * starts again.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
        shadows = {BrowserStartTest.ShadowServiceWorkerController.class, TabJobsTest.ShadowEngineLoads.class},
        instrumentedPackages = "com.huawei.hisurf.webview.adapter")
public class TabJobsTest {
    /** The engine under the host's web view (the host has none): it notes each load with its parameters. */
    @Implements(HwHiSurfWebViewExtensionAdapter.class)
    public static class ShadowEngineLoads {
        static final List<HiSurfLoadParams> LOADS = new ArrayList<>();
        static final List<String> ENTRIES = new ArrayList<>();

        @Implementation
        protected void loadUrl(HiSurfLoadParams params) {
            LOADS.add(params);
        }

        @Implementation
        protected void appendNavigationEntry(String url) {
            ENTRIES.add(url);
        }
    }

    private ActivityController<BrowserMainActivity> controller;

    private BrowserMainActivity main;

    private MainViewModel model;

    @Before
    public void startMainScreen() {
        controller = MainScreen.start();
        main = controller.get();
        model = main.holder.mainViewModel;
    }

    @Test
    public void newTabSwitchBackAndClose() {
        Tab first = model.getCurrentTab();
        assertNotNull(first);

        Tab second = openNewTab();
        assertEquals(Integer.valueOf(2), model.tabCount.getValue());
        assertTrue(second != first);
        assertEquals("the switcher's add", TabLaunchType.FROM_TABSWITCHER_ADD, second.getLaunchType());
        assertTrue("new tab on the home page", Boolean.TRUE.equals(model.homePageVisible.getValue()));

        // The first tab is picked in the switcher.
        openTabSwitcher();
        main.holder.talkbackTabSwitcherViewModel.onClickHandler().onClick(item(first), null);
        assertTrue("back on the first tab", MainScreen.waitFor(() -> model.getCurrentTab() == first
                && !Boolean.TRUE.equals(model.switcherVisible.getValue())));
        assertTrue(Boolean.TRUE.equals(model.homePageVisible.getValue()));

        // The second tab is closed in the switcher.
        openTabSwitcher();
        main.holder.talkbackTabSwitcherViewModel.onDeleteItemClick(second.getId());
        assertTrue("tab closed", MainScreen.waitFor(() -> Integer.valueOf(1).equals(model.tabCount.getValue())));
        assertNull(model.getTabManager().findTabById(second.getId()));
        assertEquals(first, model.getCurrentTab());
    }

    @Test
    public void switcherIncognitoButtonTurnsIncognitoOnAndOff() {
        openTabSwitcher();
        // the switcher's bottom menu: close all, new tab, incognito, back
        View newTab = MainScreen.shown(main.getWindow().getDecorView(), R.id.new_tab, HwTextView.class);
        assertNotNull("no bottom menu in the switcher", newTab);
        View incognito = ((android.view.ViewGroup) newTab.getParent()).getChildAt(2);
        afterClickInterval();
        incognito.performClick();
        assertTrue("incognito on", model.isIncognitoMode());
        afterClickInterval();
        incognito.performClick();
        assertTrue("incognito off", !model.isIncognitoMode());
    }

    @Test
    public void switcherBackButtonAndSearchPageBackReturnToTheTab() {
        Tab tab = model.getCurrentTab();
        openTabSwitcher();
        // the switcher's bottom menu: close all, new tab, incognito, back
        View newTab = MainScreen.shown(main.getWindow().getDecorView(), R.id.new_tab, HwTextView.class);
        afterClickInterval();
        MainScreen.tap(((android.view.ViewGroup) newTab.getParent()).getChildAt(3));
        assertTrue("switcher closed onto the tab", MainScreen.waitFor(() -> !model.isPageVisible(9)
                && !Boolean.TRUE.equals(model.switcherVisible.getValue())
                && Boolean.TRUE.equals(model.homePageVisible.getValue())));
        assertEquals(tab, model.getCurrentTab());

        afterClickInterval();
        MainScreen.tap(main.findViewById(R.id.homepage_search_bar));
        assertTrue("search page", MainScreen.waitFor(() -> Boolean.TRUE.equals(model.searchVisible.getValue())));
        afterClickInterval();
        MainScreen.tap(MainScreen.shown(main.getWindow().getDecorView(), R.id.search_back, View.class));
        assertTrue("back on the tab", MainScreen.waitFor(() -> !Boolean.TRUE.equals(model.searchVisible.getValue())
                && Boolean.TRUE.equals(model.homePageVisible.getValue())));
    }

    @Test
    public void fontStyleChangeKeepsTheTabAndJavaScriptStillReachesIt() throws Exception {
        Tab tab = model.getCurrentTab();
        FontSettingViewModel font = new FontSettingViewModel(main.getApplication());
        FontSettingViewModel.FontItem other = font.fontStyleData.getValue().stream()
                .filter(item -> !item.isChecked()).findFirst().get();
        font.fontSettingItemHandler().onClick(other, null);
        afterSettingEvents();
        assertFalse(tab.isDestroyed());
        assertEquals(tab, model.getCurrentTab());

        CheckBox off = new CheckBox(main);
        off.setChecked(false);
        new JavaScriptSettingViewModel(main.getApplication(), new UiChangeViewModel(main.getApplication()))
                .onToggleSwitch(off, "javaScript");
        afterSettingEvents();
        assertFalse(MainScreen.systemWebView(tab).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void tabsComeBackWhenTheMainScreenStartsAgain() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.html", exchange -> {
            byte[] body = "<html><title>Page</title></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            restoreAfterPageInSecondTab(server);
        } finally {
            server.stop(0);
        }
    }

    private void restoreAfterPageInSecondTab(HttpServer server) {
        int firstId = model.getCurrentTab().getId();
        Tab second = openNewTab();
        // The second tab opens a page (a page of its own: tabs on the home page are merged into one on
        // restore).
        String pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
        openPage(second, pageUrl);
        int secondId = second.getId();
        // The screen closes and a new one starts, as after the system let it go.
        controller.pause().stop().destroy();

        BrowserMainActivity again = MainScreen.open(main.getIntent()).get();
        MainViewModel restored = again.holder.mainViewModel;
        assertTrue("tabs restored", MainScreen.waitFor(() -> Integer.valueOf(2).equals(restored.tabCount.getValue())));
        assertNotNull(restored.getTabManager().findTabById(firstId));
        assertEquals(secondId, restored.getCurrentTab().getId());
        assertEquals(pageUrl, restored.getCurrentTab().getUrl());
    }

    /**
     * After a restart with three saved tabs, each a card of the switcher with its tab's title (a home tab's the home
     * page title), laid out as before the restart with the current one in front: a tap on each card shows its tab's
     * page, and a new tab then makes a fourth card.
     */
    @Test
    public void restoredTabsAreCardsOfTheSwitcher() {
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Tab tab = i == 0 ? model.getCurrentTab() : openNewTab();
            // the first one on the home page (in the history the engine would keep), the others a page of their own:
            // tabs on the home page are merged into one on restore
            if (i == 0) {
                shadowOf(MainScreen.systemWebView(tab)).pushEntryToHistory(tab.getUrl());
            } else {
                openPage(tab, "http://127.0.0.1:8790/pages/page" + i + ".html");
            }
            order.add(tab.getId());
        }
        openTabSwitcher();
        afterClickInterval();
        List<RectF> before = cards(main.binding.tabSwitcherContainer.tabSwitcher);
        // the titles the cards draw, back to front
        Function<View, List<String>> titlesOf = view -> {
            List<String> titles = new ArrayList<>();
            view.draw(new Canvas() {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    titles.add(text);
                }
            });
            return titles;
        };
        List<String> titles = titlesOf.apply(main.binding.tabSwitcherContainer.tabSwitcher);
        controller.pause().stop().destroy();

        controller = MainScreen.open(main.getIntent());
        main = controller.get();
        model = main.holder.mainViewModel;
        assertTrue("tabs restored", MainScreen.waitFor(() -> Integer.valueOf(3).equals(model.tabCount.getValue())));
        int current = model.getCurrentTab().getId();
        View switcher = main.binding.tabSwitcherContainer.tabSwitcher;
        Rect at = MainScreen.rectOf(switcher);
        List<Integer> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            openTabSwitcher();
            afterClickInterval();
            List<RectF> cards = cards(switcher);
            assertEquals("cards laid out as before the restart", before, cards);
            if (i == 0) {
                // each card its tab's title as before the restart (a saved title may keep its scheme), the home
                // tab's the home page title, not about:blank
                List<String> shown = titlesOf.apply(switcher);
                for (int k = 0; k < 3; k++) {
                    String title = k == 0 ? HomePageUtils.getHomePageTitle(HomePageUtils.getHomePageUrl(main))
                            : titles.get(k);
                    assertTrue("card " + k + ": " + shown, shown.get(k).endsWith(title));
                }
            }
            // the card at the back, by its strip above the next card
            touch(switcher, at.left + cards.get(0).centerX(), at.top + (cards.get(0).top + cards.get(1).top) / 2, 0);
            assertTrue("its page", MainScreen.waitFor(() -> !Boolean.TRUE.equals(model.switcherVisible.getValue())
                    && (MainScreen.systemWebView(model.getCurrentTab()).isShown()
                    || HomePageUtils.getHomePageUrl(main).equals(model.getCurrentTab().getUrl()))));
            picked.add(model.getCurrentTab().getId());
        }
        assertEquals("each card its own tab", 3, picked.stream().distinct().count());
        assertEquals("the current one in front, picked last", current, (int) picked.get(2));
        assertEquals("the cards in the order they had, back to front", order, picked);
        openNewTab();
        openTabSwitcher();
        afterClickInterval();
        // the list drawn down a little shows the card at the back, under the top edge
        touch(switcher, at.centerX(), at.top + 300, 150);
        afterClickInterval();
        assertEquals("a fourth card", 4, cards(switcher).size());
    }

    /** The tab opens the page, typed on the search page; the host's web view keeps the history the engine would. */
    private void openPage(Tab tab, String page) {
        ShadowWebView web = shadowOf(MainScreen.systemWebView(tab));
        web.pushEntryToHistory(web.getLastLoadedUrl());
        MainScreen.go(main, page);
        web.pushEntryToHistory(page);
        web.getWebViewClient().onPageStarted(MainScreen.systemWebView(tab), page, null);
        web.getWebViewClient().onPageFinished(MainScreen.systemWebView(tab), page);
    }

    /** A finger down at the point in the window, moved down by dy slowly, held and lifted. */
    private static void touch(View view, float x, float y, int dy) {
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moved = 10; moved <= dy; moved += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    y + moved, 0));
        }
        if (dy > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    y + dy, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy,
                0));
    }

    /**
     * With TalkBack on, the switcher lists the tabs as rows: the icon at the start, the address after it and the close
     * control at the end, apart; a tap on a row's close control closes its tab.
     */
    @Test
    public void talkBackRowCloseControlClosesItsTab() {
        AccessibilityManager accessibility = main.getSystemService(AccessibilityManager.class);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        Tab second = openNewTab();
        openTabSwitcher();
        ViewGroup[] row = new ViewGroup[1];
        assertTrue("talkback row", MainScreen.waitFor(() -> (row[0] = talkBackRow(main.getWindow().getDecorView(),
                second)) != null && row[0].isShown() && row[0].getWidth() > 0));
        View icon = row[0].getChildAt(row[0].getChildAt(0).getVisibility() == View.VISIBLE ? 0 : 1);
        Rect title = MainScreen.rectOf(row[0].getChildAt(2));
        Rect close = MainScreen.rectOf(row[0].getChildAt(3));
        assertTrue("icon, address, close apart", MainScreen.rectOf(icon).right <= title.left
                && title.right <= close.left && title.height() > 0 && close.height() > 0);
        assertTrue("close inside the row", MainScreen.rectOf(row[0]).contains(close));
        MainScreen.tap(row[0].getChildAt(3));
        assertTrue("tab closed", MainScreen.waitFor(() -> Integer.valueOf(1).equals(model.tabCount.getValue())));
        assertNull(model.getTabManager().findTabById(second.getId()));
    }

    /**
     * A link of a page, long-pressed (the engine hands the press to the tab's client with the page as referrer), opens
     * from its menu in a new tab and in a background tab, each of the long press's type, the page's tab its parent.
     */
    @Test
    public void longPressedLinkOpensInANewTabAndInTheBackgroundWithItsTypeAndParent() {
        String page = "http://127.0.0.1:8790/pages/page.html";
        MainScreen.go(main, page);
        Tab tab = model.getCurrentTab();
        TabWebChromeClientExtension engine = new TabWebChromeClientExtension(main, tab);
        String link = "http://127.0.0.1:8790/pages/link.html";
        shadowOf(MainScreen.systemWebView(tab)).setHitTestResult(ShadowWebView.createHitTestResult(7, link));
        ContextMenuParams params = new ContextMenuParams(page, link, "Link", null, false, false,
                new Referrer(page, 2), 20, 200);
        for (int title : new int[] {R.string.contextmenu_open_in_background_tab, R.string.contextmenu_open_in_new_tab}) {
            PopupMenu last = ShadowPopupMenu.getLatestPopupMenu();
            engine.onShowContextMenu(tab.getWebViewWrapper().getWebView(), params, main,
                    main.getWindow().getDecorView(), 0f);
            assertTrue("menu shown", MainScreen.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != last));
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            MenuItem item = null;
            for (int i = 0; i < menu.getMenu().size(); i++) {
                if (main.getString(title).contentEquals(menu.getMenu().getItem(i).getTitle())) {
                    item = menu.getMenu().getItem(i);
                }
            }
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Integer.valueOf(3), model.tabCount.getValue());
        Tab opened = model.getCurrentTab();
        Tab background = model.getTabManager().getAllTabs().stream().filter(other -> other != tab && other != opened)
                .findFirst().get();
        assertEquals(TabLaunchType.FROM_LONGPRESS_BACKGROUND, background.getLaunchType());
        assertEquals(TabLaunchType.FROM_LONGPRESS_FOREGROUND, opened.getLaunchType());
        assertEquals(tab.getId(), background.getParentId());
        assertEquals(tab.getId(), opened.getParentId());
        assertEquals("both load the link with the page as referrer", 2, ShadowEngineLoads.LOADS.stream()
                .filter(load -> link.equals(load.getUrl()) && load.getReferrer() != null
                        && page.equals(load.getReferrer().getUrl())).count());
    }

    /** Text selected on a page and searched from its menu opens its search in a new tab, the page's tab its parent. */
    @Test
    public void selectedTextSearchOpensItsSearchInANewTab() {
        MainScreen.go(main, "http://127.0.0.1:8790/pages/page.html");
        Tab tab = model.getCurrentTab();
        new TabWebChromeClientExtension(main, tab).onActionItemClickSearch(tab.getWebViewWrapper().getWebView(),
                "harbour");
        assertTrue("search tab", MainScreen.waitFor(() -> model.getCurrentTab() != tab));
        Tab search = model.getCurrentTab();
        assertEquals(TabLaunchType.FROM_FREECOPY_SEARCH, search.getLaunchType());
        assertEquals(tab.getId(), search.getParentId());
        assertTrue(search.getUrl() + " searches harbour", search.getUrl().contains("harbour"));
    }

    /**
     * A search that a page's script starts in a new tab with a home entry (the browser plugin's call, the host's
     * bridge taking no http page's call) has the home page put in the new tab's history before it.
     */
    @Test
    public void searchStartedInANewTabWithAHomeEntryHasTheHomePageBeforeIt() {
        model.onCreateNewTabInForeground("http://127.0.0.1:8790/search?q=harbour",
                TabLaunchType.FROM_JS_START_SEARCH_INSERT_HOME_ENTRY, true, null, true);
        assertTrue("home entry in " + ShadowEngineLoads.ENTRIES,
                ShadowEngineLoads.ENTRIES.contains(HomePageUtils.getHomePageUrl(main)));
    }

    /** The shown TalkBack switcher row of the tab, if any. */
    private static ViewGroup talkBackRow(View view, Tab tab) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        TalkbackTabInfo item = binding instanceof TalkbackTabItemBinding ? ((TalkbackTabItemBinding) binding).getTabItem() : null;
        if (item != null && view.isShown() && item.getTabId() == tab.getId()) {
            return (ViewGroup) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = talkBackRow(((ViewGroup) view).getChildAt(i), tab);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The current tab closed in the switcher: the tab picked then shows its own page, where a typed address loads. The
     * closed tab, a search that the page's script started in a new tab (the browser plugin's call), had the bar's back
     * on to go back to its parent; on the picked tab, which has no parent, it is off.
     */
    @Test
    public void afterTheCurrentTabIsClosedInTheSwitcherThePickedTabShowsItsPage() {
        Tab first = model.getCurrentTab();
        MainScreen.go(main, "http://127.0.0.1:8790/pages/page.html");
        model.onCreateNewTabInForeground("http://127.0.0.1:8790/search?q=harbour",
                TabLaunchType.FROM_NEWSFEED_VERTICAL_SEARCH, false, null, true);
        // the tool bar's row: back, forward, home, tabs, menu
        View back = ((ViewGroup) MainScreen.toolBar(main).navBarLayout.getChildAt(1)).getChildAt(0);
        assertTrue("bar's back on", MainScreen.waitFor(() -> model.getCurrentTab() != first && back.getAlpha() == 1f));
        Tab second = model.getCurrentTab();
        openTabSwitcher();
        main.holder.talkbackTabSwitcherViewModel.onDeleteItemClick(second.getId());
        assertTrue("tab closed", MainScreen.waitFor(() -> Integer.valueOf(1).equals(model.tabCount.getValue())));
        main.holder.talkbackTabSwitcherViewModel.onClickHandler().onClick(item(first), null);
        assertTrue("the first tab's page", MainScreen.waitFor(() -> !Boolean.TRUE.equals(model.switcherVisible.getValue())
                && MainScreen.systemWebView(first).isShown()));
        assertTrue("bar's back off", MainScreen.waitFor(() -> back.getAlpha() < 1f));
    }

    /** In normal mode the switcher's close all is on, and its tap leaves one tab, on the home page. */
    @Test
    public void closeAllInTheSwitcherLeavesOneHomeTab() {
        openNewTab();
        openTabSwitcher();
        // the switcher's bottom menu: close all, new tab, incognito, back
        View newTab = MainScreen.shown(main.getWindow().getDecorView(), R.id.new_tab, HwTextView.class);
        View closeAll = ((ViewGroup) newTab.getParent()).getChildAt(0);
        assertTrue("close all on", closeAll.isEnabled() && closeAll.getAlpha() == 1f);
        afterClickInterval();
        MainScreen.tap(closeAll);
        assertTrue("one home tab", MainScreen.waitFor(() -> Integer.valueOf(1).equals(model.tabCount.getValue())
                && HomePageUtils.getHomePageUrl(main).equals(model.getCurrentTab().getUrl())));
    }

    /**
     * An incognito tab shows as a card in the incognito switcher, the card's close button closes it, and the normal
     * switcher shows the normal tab's card alone, with no incognito hint, and its close all works.
     */
    @Test
    public void incognitoTabIsACardOfTheIncognitoSwitcherAloneAndItsCloseButtonClosesIt() {
        openTabSwitcher();
        View newTab = MainScreen.shown(main.getWindow().getDecorView(), R.id.new_tab, HwTextView.class);
        View incognitoButton = ((ViewGroup) newTab.getParent()).getChildAt(2);
        afterClickInterval();
        MainScreen.tap(incognitoButton);
        assertTrue("incognito on", MainScreen.waitFor(model::isIncognitoMode));
        afterClickInterval();
        MainScreen.tap(newTab);
        assertTrue("incognito tab", MainScreen.waitFor(() -> model.getCurrentTab().isIncognito()
                && !Boolean.TRUE.equals(model.switcherVisible.getValue())));
        Tab incognito = model.getCurrentTab();

        openTabSwitcher();
        View switcher = main.binding.tabSwitcherContainer.tabSwitcher;
        afterClickInterval();
        assertEquals("one card in the incognito switcher", 1, cards(switcher).size());
        tapCloseOf(switcher, cards(switcher).get(0));
        assertTrue("incognito tab closed", MainScreen.waitFor(
                () -> model.getTabManager().findTabById(incognito.getId()) == null));
        View window = main.getWindow().getDecorView();
        assertTrue("the empty incognito switcher's picture", MainScreen.waitFor(() -> {
            View picture = MainScreen.shown(window, R.id.incognito_image, View.class);
            return picture != null && !MainScreen.rectOf(picture).isEmpty();
        }));
        for (int id : new int[] {R.id.enter_incognito_hint, R.id.incognito_hint, R.id.incognito_hint_description}) {
            TextView words = (TextView) MainScreen.shown(window, id, HwTextView.class);
            assertTrue("the empty incognito switcher's words", words != null && words.getText().length() > 0
                    && !MainScreen.rectOf(words).isEmpty());
        }

        afterClickInterval();
        MainScreen.tap(incognitoButton);
        assertTrue("incognito off", MainScreen.waitFor(() -> !model.isIncognitoMode()));
        openTabSwitcher();
        afterClickInterval();
        assertEquals("the normal tab's card alone in the normal switcher", 1, cards(switcher).size());
        assertNull("no incognito hint", MainScreen.shown(window, R.id.enter_incognito_hint, View.class));
        View closeAll = ((ViewGroup) newTab.getParent()).getChildAt(0);
        assertTrue("close all on", closeAll.isEnabled() && closeAll.getAlpha() == 1f);
        Tab normal = model.getCurrentTab();
        afterClickInterval();
        MainScreen.tap(closeAll);
        assertTrue("close all closed the tab", MainScreen.waitFor(() -> model.getCurrentTab() != normal));
    }

    /** A press on the card at the back that is cancelled, as when a parent takes the gesture, picks no tab. */
    @Test
    public void cancelledPressOnACardPicksNoTab() {
        Tab second = openNewTab();
        openTabSwitcher();
        View switcher = main.binding.tabSwitcherContainer.tabSwitcher;
        afterClickInterval();
        List<RectF> cards = cards(switcher);
        Rect at = MainScreen.rectOf(switcher);
        float x = at.left + cards.get(0).centerX();
        float y = at.top + (cards.get(0).top + cards.get(1).top) / 2;
        View root = switcher.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y,
                0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the switcher stays", Boolean.TRUE.equals(model.switcherVisible.getValue()));
        assertEquals(second, model.getCurrentTab());
    }

    /** An incognito tab opened and switched to while the normal tabs show joins the incognito tabs alone. */
    @Test
    public void incognitoTabOpenedInTheNormalModeIsNoNormalTab() {
        Tab opened = model.getTabManager().createNewTab(
                new TabBuilder().setUrl(HomePageUtils.getHomePageUrl(main)).setIncognito(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(model.getTabManager().getIncognitoTabs().contains(opened));
        assertFalse("not a normal tab too", model.getTabManager().getNormalTabs().contains(opened));
    }

    /** Taps the card's close button, at its top end corner, by touch. */
    private void tapCloseOf(View switcher, RectF card) {
        float dp = main.getResources().getDisplayMetrics().density;
        Rect at = MainScreen.rectOf(switcher);
        touch(switcher, at.left + card.right - 22 * dp, at.top + card.top + 24 * dp, 0);
    }

    /** The cards the switcher draws, in its bounds: each card is drawn after a save of its own, its shadow first. */
    private static List<RectF> cards(View switcher) {
        List<RectF> cards = new ArrayList<>();
        switcher.draw(new Canvas() {
            private final PointF moved = new PointF();
            private boolean newCard;

            @Override
            public int save() {
                moved.set(0f, 0f);
                newCard = true;
                return super.save();
            }

            @Override
            public void translate(float dx, float dy) {
                moved.offset(dx, dy);
                super.translate(dx, dy);
            }

            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                if (newCard) {
                    RectF card = new RectF(rect);
                    card.offset(moved.x, moved.y);
                    cards.add(card);
                    newCard = false;
                }
            }
        });
        return cards;
    }

    /** The rects the view draws in the colour, in its bounds: each child is drawn after a save and a move of its own. */
    private static List<RectF> painted(View view, int colour) {
        List<RectF> painted = new ArrayList<>();
        view.draw(new Canvas() {
            private final List<PointF> saved = new ArrayList<>();
            private final PointF moved = new PointF();

            @Override
            public int save() {
                saved.add(new PointF(moved.x, moved.y));
                return saved.size();
            }

            @Override
            public void restore() {
                restoreToCount(saved.size());
            }

            @Override
            public void restoreToCount(int count) {
                moved.set(saved.get(count - 1));
                saved.subList(count - 1, saved.size()).clear();
            }

            @Override
            public void translate(float dx, float dy) {
                moved.offset(dx, dy);
            }

            @Override
            public void drawRect(RectF rect, Paint paint) {
                if (paint.getColor() == colour) {
                    RectF at = new RectF(rect);
                    at.offset(moved.x, moved.y);
                    painted.add(at);
                }
            }
        });
        return painted;
    }

    /** Opens the tab switcher with the bottom bar's tabs button and takes a new tab with its new tab button. */
    private Tab openNewTab() {
        Tab before = model.getCurrentTab();
        openTabSwitcher();
        // the switcher's bottom menu (the bottom layout over it has a new tab text of its own)
        View newTab = MainScreen.shown(main.getWindow().getDecorView(), R.id.new_tab, HwTextView.class);
        assertNotNull("no new tab button in the switcher", newTab);
        afterClickInterval();
        MainScreen.tap(newTab);
        assertTrue("new tab", MainScreen.waitFor(() -> model.getCurrentTab() != before
                && !Boolean.TRUE.equals(model.switcherVisible.getValue())));
        return model.getCurrentTab();
    }

    private void openTabSwitcher() {
        afterClickInterval();
        View tabs = MainScreen.toolBar(main).tabSwitcher;
        assertTrue(tabs.isShown());
        MainScreen.tap(tabs);
        assertTrue("tab switcher", MainScreen.waitFor(() -> Boolean.TRUE.equals(model.switcherVisible.getValue())
                && MainScreen.shown(main.getWindow().getDecorView(), R.id.new_tab, HwTextView.class) != null));
    }

    /** Settings events pass the dispatcher's one thread, then the main thread. */
    private static void afterSettingEvents() throws Exception {
        BrowserDispatcher.getInstance().send(0, null).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The buttons take one click in 300 ms, whichever button it is. */
    private static void afterClickInterval() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private TalkbackTabInfo item(Tab tab) {
        List<TalkbackTabInfo> items = new ArrayList<>(main.holder.talkbackTabSwitcherViewModel.normalTabs.getValue());
        for (TalkbackTabInfo item : items) {
            if (item.getTabId() == tab.getId()) {
                return item;
            }
        }
        throw new AssertionError("tab " + tab.getId() + " not in the switcher");
    }

    /** On a fresh install the switcher's incognito button shows the tip, with its words, in the window, once. */
    @Test
    public void switcherIncognitoButtonShowsTheIncognitoTipWithItsWordsOnce() {
        openTabSwitcher();
        View newTab = MainScreen.shown(main.getWindow().getDecorView(), R.id.new_tab, HwTextView.class);
        View incognitoButton = ((ViewGroup) newTab.getParent()).getChildAt(2);
        afterClickInterval();
        MainScreen.tap(incognitoButton);
        assertTrue("the tip", MainScreen.waitFor(() -> incognitoTip() != null));
        View window = main.getWindow().getDecorView();
        assertTrue("the tip's words, in the window", main.getString(R.string.new_incognito_tab_tip)
                .contentEquals(incognitoTip().getText()) && new Rect(0, 0, window.getWidth(), window.getHeight())
                .contains(MainScreen.rectOf(incognitoTip())));
        // a frame draws the window (the host draws none) and lays the tip out over the button
        window.draw(new Canvas());
        View triangle = MainScreen.shown(window, R.id.tip_triangle, View.class);
        assertTrue("the tip's triangle over the new tab button", MainScreen.waitFor(() -> {
            Rect at = MainScreen.rectOf(triangle);
            return at.bottom <= MainScreen.rectOf(newTab).top && Math.abs(at.centerX() - MainScreen.rectOf(newTab)
                    .centerX()) <= 1;
        }));
        int bar = ((GradientDrawable) main.getDrawable(R.drawable.actions_toolbar_bg)).getColor().getDefaultColor();
        int bubble = ((GradientDrawable) incognitoTip().getBackground()).getColor().getDefaultColor();
        assertTrue("the triangle in the bubble's colour, not the bar's", bubble != bar
                && painted(triangle, bubble).contains(new RectF(0, 0, triangle.getWidth(), triangle.getHeight())));

        afterClickInterval();
        MainScreen.tap(incognitoButton);
        assertTrue("incognito off", MainScreen.waitFor(() -> !model.isIncognitoMode()));
        openTabSwitcher();
        // the tip's row stays above the bar, hidden: the bar paints the bottom menu's height and nothing over the cards
        View bottom = MainScreen.shown(window, R.id.tab_switcher_bottom_layout, View.class);
        View menu = (View) newTab.getParent();
        RectF menuAt = new RectF(0, menu.getTop(), bottom.getWidth(), bottom.getHeight());
        List<RectF> barPaints = painted(bottom, bar);
        assertTrue("the bar paints the bottom menu alone " + barPaints, barPaints.contains(menuAt)
                && barPaints.stream().allMatch(menuAt::contains));
        afterClickInterval();
        MainScreen.tap(incognitoButton);
        assertTrue("incognito on", MainScreen.waitFor(model::isIncognitoMode));
        assertNull("the tip shows once", incognitoTip());
    }

    /**
     * The main menu's incognito item opens an incognito tab at once and leaves the tip to come: it shows the first
     * time the incognito list is empty, when that tab's card is closed in the switcher, and not in the normal
     * switcher once the switcher's incognito button has left incognito.
     */
    @Test
    public void menuIncognitoItemLeavesTheIncognitoTipToCome() {
        afterClickInterval();
        MainScreen.tap(MainScreen.toolBar(main).menu);
        assertTrue("main menu shown", MainScreen.waitFor(
                () -> Boolean.TRUE.equals(main.holder.mainMenuViewModel.mainMenuShow.getValue())));
        afterClickInterval();
        MainScreen.tap(MainMenuJobsTest.menuBinding(main.getWindow().getDecorView()).incognitoMode);
        assertTrue("an incognito tab", MainScreen.waitFor(
                () -> model.isIncognitoMode() && model.getCurrentTab().isIncognito()));

        openTabSwitcher();
        View switcher = main.binding.tabSwitcherContainer.tabSwitcher;
        afterClickInterval();
        tapCloseOf(switcher, cards(switcher).get(0));
        assertTrue("the tip once the incognito list is empty", MainScreen.waitFor(() -> incognitoTip() != null));

        View newTab = MainScreen.shown(main.getWindow().getDecorView(), R.id.new_tab, HwTextView.class);
        afterClickInterval();
        MainScreen.tap(((ViewGroup) newTab.getParent()).getChildAt(2));
        assertTrue("incognito off", MainScreen.waitFor(() -> !model.isIncognitoMode()));
        openTabSwitcher();
        assertNull("no tip in the normal switcher", incognitoTip());
    }

    /** A tab restored on a page of its own is a TalkBack row with the page's title, not the home page's. */
    @Test
    public void restoredPageTabIsATalkBackRowWithItsTitle() {
        Tab tab = model.getCurrentTab();
        openTabSwitcher();
        main.holder.talkbackTabSwitcherViewModel.restoreTabSnapshot(tab.getId(), "Page",
                "http://127.0.0.1:8790/pages/page.html", false);
        assertEquals("Page", item(tab).getUrl());
    }

    /** Child mode turned on while an incognito tab shows: back on the screen, the normal tab shows, out of incognito. */
    @Test
    public void childModeOnResumeLeavesIncognitoForTheNormalTab() {
        Tab normal = model.getCurrentTab();
        afterClickInterval();
        MainScreen.tap(MainScreen.toolBar(main).menu);
        assertTrue("main menu shown", MainScreen.waitFor(
                () -> Boolean.TRUE.equals(main.holder.mainMenuViewModel.mainMenuShow.getValue())));
        afterClickInterval();
        MainScreen.tap(MainMenuJobsTest.menuBinding(main.getWindow().getDecorView()).incognitoMode);
        assertTrue("an incognito tab", MainScreen.waitFor(
                () -> model.isIncognitoMode() && model.getCurrentTab().isIncognito()));

        ContentResolver resolver = main.getContentResolver();
        Settings.Secure.putInt(resolver, "childmode_status", 1);
        controller.pause().resume();
        assertTrue("the normal tab", MainScreen.waitFor(
                () -> !model.isIncognitoMode() && model.getCurrentTab() == normal));
    }

    private TextView incognitoTip() {
        return (TextView) MainScreen.shown(main.getWindow().getDecorView(), R.id.new_incognito_tab_tip,
                TextView.class);
    }
}
