package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.ui.WebPageUrlBar;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.adapter.HiSurfMediaPlayerAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Browsing from the main screen as a user does: what is typed in the home page's address bar opens in
 * the current tab, and back returns to the home page. The host's web view only records what it is
 * given; the test plays its history and its page start, as the engine would.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
        shadows = BrowserStartTest.ShadowServiceWorkerController.class)
public class BrowseJobsTest {
    private HttpServer server;

    private String pageUrl;

    private BrowserMainActivity main;

    private MainViewModel model;

    private Tab tab;

    private ShadowWebView web;

    @Before
    public void startOnHomePage() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report.pdf", exchange -> {
            byte[] body = "report".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/page.html", exchange -> {
            byte[] body = "<html><title>Page</title><body>page</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";

        main = MainScreen.start().get();
        model = main.holder.mainViewModel;
        tab = model.getCurrentTab();
        assertNotNull(tab);
        web = shadowOf(MainScreen.systemWebView(tab));
        // the home page is the first entry of the tab's history
        web.pushEntryToHistory(web.getLastLoadedUrl());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void typedAddressOpensInCurrentTabAndBackReturnsHome() {
        MainScreen.go(main, pageUrl);
        assertEquals(tab, model.getCurrentTab());
        assertEquals(pageUrl, web.getLastLoadedUrl());
        assertFalse(Boolean.TRUE.equals(model.homePageVisible.getValue()));
        TextView urlBar = (TextView) MainScreen.shown(main.getWindow().getDecorView(), R.id.url_bar, WebPageUrlBar.class);
        assertNotNull("no URL bar on the web page", urlBar);
        assertTrue(urlBar.getText().toString(), MainScreen.waitFor(() -> urlBar.getText().length() > 0)
                && pageUrl.contains(urlBar.getText()));
        web.pushEntryToHistory(pageUrl);

        main.onBackPressed();
        // The web view went back in its history and starts the home page entry again.
        String homeUrl = MainScreen.systemWebView(tab).copyBackForwardList().getCurrentItem().getUrl();
        web.getWebViewClient().onPageStarted(MainScreen.systemWebView(tab), homeUrl, null);
        assertTrue("home page again", MainScreen.waitFor(() -> Boolean.TRUE.equals(model.homePageVisible.getValue())));
        assertFalse(Boolean.TRUE.equals(model.webPageVisible.getValue()));
    }

    /** On a phone-size screen, by touch: the tool bar's back and forward buttons go between two pages. */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void toolBarBackAndForwardGoBetweenTwoPages() {
        String second = pageUrl + "?second";
        MainScreen.go(main, pageUrl);
        web.pushEntryToHistory(pageUrl);
        // the second page from the page's address bar
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(MainScreen.shown(root, R.id.url_bar, WebPageUrlBar.class));
        assertTrue("search page", MainScreen.waitFor(() -> Boolean.TRUE.equals(model.searchVisible.getValue())));
        ((TextView) MainScreen.shown(root, R.id.url_bar, SearchPageUrlBar.class)).setText(second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(MainScreen.shown(root, R.id.search_action, View.class));
        assertTrue("second page", MainScreen.waitFor(() -> second.equals(web.getLastLoadedUrl())
                && Boolean.TRUE.equals(model.webPageVisible.getValue())));
        web.pushEntryToHistory(second);
        web.getWebViewClient().onPageStarted(MainScreen.systemWebView(tab), second, null);
        web.getWebViewClient().doUpdateVisitedHistory(MainScreen.systemWebView(tab), second, false);

        // the tool bar's row: back, forward, home, tabs, menu
        ViewGroup bar = (ViewGroup) MainScreen.toolBar(main).navBarLayout.getChildAt(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(bar.getChildAt(0));
        assertTrue("back in the web view's history", MainScreen.waitFor(() -> pageUrl.equals(
                MainScreen.systemWebView(tab).copyBackForwardList().getCurrentItem().getUrl())));
        web.getWebViewClient().onPageStarted(MainScreen.systemWebView(tab), pageUrl, null);
        web.getWebViewClient().doUpdateVisitedHistory(MainScreen.systemWebView(tab), pageUrl, false);
        assertTrue("first page", MainScreen.waitFor(() -> pageUrl.equals(tab.getUrl())));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(bar.getChildAt(1));
        assertTrue("forward in the web view's history", MainScreen.waitFor(() -> second.equals(
                MainScreen.systemWebView(tab).copyBackForwardList().getCurrentItem().getUrl())));
        web.getWebViewClient().onPageStarted(MainScreen.systemWebView(tab), second, null);
        assertTrue("second page again", MainScreen.waitFor(() -> second.equals(tab.getUrl())));
    }

    /**
     * On a phone-size screen: the page asks with a prompt (the engine hands it to the tab's client), the user
     * types an answer in the dialog's field and taps OK; the page gets the typed text.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void pagePromptIsAnsweredByTouch() {
        MainScreen.go(main, pageUrl);
        String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(r -> answer[0] = r.getResult() ? ((JsPromptResult) r).getStringResult() : "cancel");
        assertTrue(web.getWebChromeClient().onJsPrompt(MainScreen.systemWebView(tab), pageUrl, "Your name?", "Reader", result));

        View root = main.getWindow().getDecorView();
        assertTrue("prompt shown", MainScreen.waitFor(() -> MainScreen.shown(root, R.id.js_modal_dialog_prompt, EditText.class) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TextView field = (TextView) MainScreen.shown(root, R.id.js_modal_dialog_prompt, EditText.class);
        assertEquals("Reader", field.getText().toString());
        assertTrue("the page's question", MainScreen.withText(root, "Your name?").isShown());
        field.setText("Ann");
        View ok = MainScreen.withText(root, main.getString(R.string.ok));
        assertTrue("OK button", ok != null && ok.isShown());
        MainScreen.tap(ok);
        assertTrue("answer " + answer[0], MainScreen.waitFor(() -> "Ann".equals(answer[0])));
    }

    /**
     * On a phone-size screen, by touch: the page's confirm is answered false on Cancel and true on OK, its alert on
     * OK, and the dialog state is cleared after each. (The host's platform result records a cancel and calls no one.)
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void pageConfirmAndAlertAreAnsweredByTouch() {
        MainScreen.go(main, pageUrl);
        JsResult cancelled = answerByTouch(true, R.string.cancel);
        assertTrue("confirm answered false", shadowOf(cancelled).wasCancelled() && !cancelled.getResult());
        JsResult confirmed = answerByTouch(true, R.string.ok);
        assertTrue("confirm answered true", confirmed.getResult() && !shadowOf(confirmed).wasCancelled());
        assertTrue("alert answered", answerByTouch(false, R.string.ok).getResult());
    }

    /** The page asks (a confirm or an alert) and the user taps the dialog's button; the dialog state is cleared. */
    private JsResult answerByTouch(boolean confirm, int button) {
        JsResult result = new JsResult(answered -> { });
        WebView system = MainScreen.systemWebView(tab);
        assertTrue(confirm ? web.getWebChromeClient().onJsConfirm(system, pageUrl, "Leave?", result)
                : web.getWebChromeClient().onJsAlert(system, pageUrl, "Saved", result));
        View root = main.getWindow().getDecorView();
        String text = main.getString(button);
        assertTrue("dialog shown", MainScreen.waitFor(() -> MainScreen.withText(root, text) != null
                && MainScreen.withText(root, text).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(MainScreen.withText(root, text));
        assertFalse("dialog state cleared", Boolean.TRUE.equals(main.getUiChangeViewModel().fakeDialogShow.getValue()));
        return result;
    }

    /** The engine's player under the page (the host has none): a wide video that asked for full screen. */
    @Implements(HiSurfMediaPlayerAdapter.class)
    public static class ShadowWideVideoFullscreen {
        @Implementation
        protected boolean isVideoRequestedFullscreen() {
            return true;
        }

        @Implementation
        protected boolean isVideoWidthGreaterThanHeight() {
            return true;
        }
    }

    /**
     * The page's wide video goes full screen in landscape; a second full-screen request while it shows is refused,
     * and the back key leaves full screen with the screen's orientation as it was before.
     */
    @Test
    @Config(shadows = ShadowWideVideoFullscreen.class, instrumentedPackages = "com.huawei.hisurf.webview.adapter")
    public void backFromAPagesFullScreenVideoRestoresTheOrientation() {
        MainScreen.go(main, pageUrl);
        int before = main.getRequestedOrientation();
        web.getWebChromeClient().onShowCustomView(new View(main), () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, main.getRequestedOrientation());
        boolean[] refused = new boolean[1];
        web.getWebChromeClient().onShowCustomView(new View(main), () -> refused[0] = true);
        assertTrue("second request refused", refused[0]);
        main.onBackPressed();
        assertEquals(before, main.getRequestedOrientation());
    }

    /** With the global location switch off, the page that asks for the location gets a refusal. */
    @Test
    public void locationAskedWhileTheGlobalSwitchIsOffIsRefused() {
        BrowserPreferenceManager.getInstance().setBooleanPreference("website_global_permission_location", false);
        MainScreen.go(main, pageUrl);
        Boolean[] allowed = new Boolean[1];
        web.getWebChromeClient().onGeolocationPermissionsShowPrompt(pageUrl, (origin, allow, retain) -> allowed[0] = allow);
        assertTrue("refused", MainScreen.waitFor(() -> Boolean.FALSE.equals(allowed[0])));
    }

    /** The engine's switch to the cloud-controlled default search engine reaches the page, which hides its switch view. */
    @Test
    public void switchToTheCloudDefaultEngineHidesTheSwitchView() {
        MainScreen.go(main, pageUrl);
        WebPageViewModel page = (WebPageViewModel) model.getWebPageListener();
        page.switchEngineViewVisible.setValue(true);
        tab.onSwitchToCloudControlDefaultSearchEngine(0);
        assertTrue("switch view hidden", MainScreen.waitFor(() -> Boolean.FALSE.equals(page.switchEngineViewVisible.getValue())));
    }

    /** With the swipe animation off, back from a page opened by a link, not a search, asks for no search widget. */
    @Test
    public void backFromAnOrdinaryPageAsksForNoSearchWidget() throws Exception {
        BrowserPreferenceManager.getInstance().setSwipeBackForwardEnabled(false);
        tab.loadUrl(pageUrl);
        web.pushEntryToHistory(pageUrl);
        web.getWebViewClient().onPageStarted(MainScreen.systemWebView(tab), pageUrl, null);
        tab.onNavigationEntryCommitted(tab.getActiveWebViewWrapper(),
                new LoadCommittedDetails(0, 0, pageUrl, false, false, true, true, false, 0, null), 0);
        WebPageViewModel page = (WebPageViewModel) model.getWebPageListener();
        page.goBack();
        Field showWidget = WebPageViewModel.class.getDeclaredField("showWidget");
        showWidget.setAccessible(true);
        assertFalse(showWidget.getBoolean(page));
    }

    @Test
    public void typedWordIsSearchedWithThePresetEngine() {
        MainScreen.go(main, "weather");
        String loaded = web.getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http") && loaded.contains("weather"));
        assertEquals(tab, model.getCurrentTab());
    }

    @Test
    public void searchPageShowsTheSearchHistoryFromTheWebPage() {
        MainScreen.go(main, "weather");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.shown(main.getWindow().getDecorView(), R.id.url_bar, WebPageUrlBar.class).performClick();
        assertTrue("search page", MainScreen.waitFor(() -> Boolean.TRUE.equals(model.searchVisible.getValue())));
        assertTrue("history row", MainScreen.waitFor(() -> {
            View row = MainScreen.shown(main.getWindow().getDecorView(), R.id.omnibox_history_title, TextView.class);
            return row != null && "weather".contentEquals(((TextView) row).getText()) && row.getHeight() > 0;
        }));
    }

    /** The search page lists a typed address under its page's title, as the page gives it. */
    @Test
    @Config(shadows = ExternalLaunchJobsTest.ShadowTitledWebView.class)
    public void searchPageShowsATypedAddressUnderItsPageTitle() {
        MainScreen.go(main, pageUrl);
        try {
            ExternalLaunchJobsTest.ShadowTitledWebView.pageTitle = "News | Page";
            web.getWebChromeClient().onReceivedTitle(MainScreen.systemWebView(tab), "News | Page");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MainScreen.shown(main.getWindow().getDecorView(), R.id.url_bar, WebPageUrlBar.class).performClick();
            assertTrue("search page", MainScreen.waitFor(() -> Boolean.TRUE.equals(model.searchVisible.getValue())));
            assertTrue("history row", MainScreen.waitFor(
                    () -> MainScreen.withText(main.getWindow().getDecorView(), "News | Page") != null));
        } finally {
            ExternalLaunchJobsTest.ShadowTitledWebView.pageTitle = null;
        }
    }

    /**
     * On a phone-size screen, by touch: a file the page hands to the browser is downloaded once confirmed, the
     * notice of its end sits at the screen's bottom, and its view button opens the downloads.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void finishedDownloadsNoticeOpensTheDownloads() {
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        MainScreen.go(main, pageUrl);
        String file = pageUrl.replace("page.html", "report.pdf");
        web.getDownloadListener().onDownloadStart(file, "Mozilla/5.0", null, "application/pdf", 6);
        assertTrue("confirm dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        View root = main.getWindow().getDecorView();
        String view = main.getString(R.string.download_snackbar_view);
        assertTrue("notice shown", MainScreen.waitFor(() -> {
            View button = MainScreen.withText(root, view);
            return button != null && button.isShown() && button.getHeight() > 0;
        }));
        View button = MainScreen.withText(root, view);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        assertTrue("notice at the bottom: " + at[1], at[1] > root.getHeight() / 2 && at[1] + button.getHeight() <= root.getHeight());
        MainScreen.tap(button);
        assertEquals(DownloadRecordsActivity.class.getName(), MainScreen.nextStarted(main).getComponent().getClassName());
    }

    /**
     * On a phone-size screen, by touch: the page's menu adds it to the bookmarks through the add dialog, whose rows
     * put their check box at their end and take a tap on it, and whose edit button opens the page's title and address
     * one under another; the typed title is stored.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void pageIsAddedToTheBookmarksFromItsMenu() throws Exception {
        MainScreen.go(main, pageUrl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(MainScreen.toolBar(main).menu);
        assertTrue("main menu", MainScreen.waitFor(() -> Boolean.TRUE.equals(main.holder.mainMenuViewModel.mainMenuShow.getValue())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(MainMenuJobsTest.menuBinding(main.getWindow().getDecorView()).menuAddtobookmark);
        assertTrue("add dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View label = MainScreen.withText(dialog.getWindow().getDecorView(), main.getString(R.string.bookmark_page_add_bookmark_checkbox));
        ViewGroup row = (ViewGroup) label.getParent();
        View box = row.getChildAt(row.getChildCount() - 1);
        int[] labelAt = new int[2];
        int[] boxAt = new int[2];
        label.getLocationInWindow(labelAt);
        box.getLocationInWindow(boxAt);
        assertTrue("check box at the row's end", boxAt[0] >= labelAt[0] + label.getWidth() && boxAt[1] < labelAt[1] + label.getHeight());
        assertTrue(((CompoundButton) box).isChecked());
        MainScreen.tap(box);
        assertFalse("unchecked by its row", ((CompoundButton) box).isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(box);
        assertTrue(((CompoundButton) box).isChecked());
        // the edit button at the end of the page's row opens its title and address for editing, one under another
        ViewGroup pageRow = (ViewGroup) MainScreen.withText(dialog.getWindow().getDecorView(), pageUrl).getParent().getParent();
        MainScreen.tap(pageRow.getChildAt(pageRow.getChildCount() - 1));
        List<EditText> fields = new ArrayList<>();
        shownEditTexts(pageRow, fields);
        EditText title = fields.get(0);
        EditText address = fields.get(1);
        int[] titleAt = new int[2];
        int[] addressAt = new int[2];
        title.getLocationInWindow(titleAt);
        address.getLocationInWindow(addressAt);
        assertEquals(pageUrl, address.getText().toString());
        assertTrue("title over the address", title.getHeight() > 0 && titleAt[1] + title.getHeight() <= addressAt[1]
                && titleAt[0] == addressAt[0]);
        MainScreen.tap(title);
        title.setText("Kept title");
        MainScreen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("bookmark added with its typed title", MainScreen.waitFor(() -> {
            try {
                BookmarkNewItemRecord added = AppExecutors.getInstance().getDb().promise(() -> BookmarkProvider
                        .getInstance().findItemByParentLuidAndUrl("root", pageUrl)).get(5, TimeUnit.SECONDS).getResult();
                return added != null && "Kept title".equals(added.getTitle());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    private static void shownEditTexts(View view, List<EditText> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            found.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownEditTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
