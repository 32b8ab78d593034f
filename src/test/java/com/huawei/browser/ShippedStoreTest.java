package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.browser.cache.MiscellaneousInfoCache;
import com.huawei.browser.cache.TranslateCfgCache;
import com.huawei.browser.databinding.HomePageRecommendedSitesItemBinding;
import com.huawei.browser.databinding.MainMenuLayoutBinding;
import com.huawei.browser.databinding.ShortcutGridItemLayoutBinding;
import com.huawei.browser.databinding.ShortcutPageContainerBinding;
import com.huawei.browser.databinding.TranslateSnackBarLayoutBinding;
import com.huawei.browser.external.allowlist.PushAllowListManager;
import com.huawei.browser.translate.TranslateJsInterface;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.NewsFeedDetailContainer;
import com.huawei.browser.widget.shortcut.ShortcutPageContainerLayout;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.activity.CommentDetailActivity;
import com.huawei.feedskit.comments.activity.CommentDetailHelper;
import com.huawei.feedskit.comments.activity.CommentInputActivity;
import com.huawei.feedskit.comments.activity.PopupCommentActivity;
import com.huawei.feedskit.comments.databinding.CommentsActivityCommentInputBinding;
import com.huawei.feedskit.comments.widgets.CommentDetailArea;
import com.huawei.feedskit.complaint.ComplaintActivity;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailLayoutBinding;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailNavBarLayoutBinding;
import com.huawei.feedskit.favorite.FavoriteProvider;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.hisurf.webview.PageLanguageDetectResult;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.adapter.HwHiSurfWebViewExtensionAdapter;
import com.huawei.litefeedskit.databinding.LiteUiSdkPagerActionBarLayoutBinding;
import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * With the servers pointed at the feed server on the shipped store (stubs/feedserver/feeds.json), its
 * sections reach the screens: the self config's push allow list, a news item's comments, the page
 * translation's config, languages and words, the home page's hot words and feed, the About page's filing page
 * and contact number, the pull-down shortcut page with its search box, and the search widget's hot list item; and
 * the offline page's navigation bar.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class,
        ShippedStoreTest.ShadowLanguageDetection.class})
public class ShippedStoreTest {
    /** The web engine's language detection: the run hands the page's language to the callback it keeps. */
    @Implements(HwHiSurfWebViewExtensionAdapter.class)
    public static class ShadowLanguageDetection {
        static ValueCallback<PageLanguageDetectResult> answer;

        @Implementation
        protected void detectPageLanguageEx(ValueCallback<PageLanguageDetectResult> callback) {
            answer = callback;
        }
    }

    /**
     * Activity.startActivityIfNeeded asks the platform's activity manager, which the host lacks, so nothing starts: the
     * start goes to startActivity, which the host records.
     */
    @Implements(Activity.class)
    public static class ShadowStartIfNeeded extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
            activity.startActivity(intent, options);
            return true;
        }
    }

    private static FeedServer server;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        server = new FeedServer(0, Paths.get("stubs/feedserver/feeds.json"));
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

    @Before
    public void connect() {
        MainScreen.goOnline();
    }

    /**
     * On a phone-size screen a listed news link from another app opens the news pager, its page filling the screen. A
     * failed page shows its retry target and network button; a tap on the target reloads it. The page's script opens a
     * further page, whose bar holds back and more in a row: more opens its menu, back goes back a page, and the back
     * key then leaves the pager.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void selfConfigPushAllowListOpensAListedNewsLinkInTheNewsPager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.start();
        // The self config file the server points at is downloaded, checked and applied, and the info-flow config
        // trusts the news site's pages with the news pager's script bridge.
        assertTrue("push allow list applied", MainScreen.waitFor(
            () -> PushAllowListManager.getInstance().isAllowedUrl("https://example.org/news-0003")
                && NewsFeedV2WhitelistManager.getInstance().inHwBrWhiteList("https://example.org/news-0003")));

        Bundle session = new Bundle();
        session.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news-0003"))
            .putExtras(session).putExtra("cct_mode", 2);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, link);
        shadowOf(launcher.get()).setCallingPackage(app.getPackageName());
        launcher.setup();
        Intent pagerIntent = MainScreen.nextStarted(launcher.get());
        assertEquals(CustomTabPagerActivity.class.getName(), pagerIntent.getComponent().getClassName());

        // the pager's page fills the screen
        Activity pager = Robolectric.buildActivity(CustomTabPagerActivity.class, pagerIntent).setup().get();
        View root = pager.getWindow().getDecorView();
        View screen = pager.findViewById(android.R.id.content);
        assertTrue("news page shown", MainScreen.waitFor(
            () -> MainScreen.shown(root, R.id.webView_container, ViewGroup.class) != null));
        Rect page = MainScreen.rectOf(MainScreen.shown(root, R.id.webView_container, ViewGroup.class));
        assertEquals("news page " + page, MainScreen.rectOf(screen), page);

        // the page fails: its retry target and network button show; a tap reloads, and the loaded page shows again
        WebView web = loadedWebView(root);
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(url), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_INTERNET_DISCONNECTED";
            }
        });
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        View[] retry = new View[1];
        assertTrue("error page", MainScreen.waitFor(() -> (retry[0] = MainScreen.shown(root, R.id.loading_normal,
            View.class)) != null && retry[0].getHeight() > 0));
        TextView network = root.findViewById(R.id.loading_button);
        String word = pager.getString(R.string.feedskit_error_tab_setting_net);
        assertTrue("retry target " + MainScreen.rectOf(retry[0]) + ", network button " + MainScreen.rectOf(network),
            retry[0].getWidth() > 0 && network.isShown() && word.contentEquals(network.getText()));
        click(retry[0]);
        assertEquals("page reloaded", 1, shadowOf(web).getReloadInvocations());
        loads(web, url);
        View loading = root.findViewById(R.id.hybrid_layout_loading_container);
        assertTrue("error page gone", MainScreen.waitFor(() -> !retry[0].isShown() && !loading.isShown()));

        // the page's script asks the pager for a further page: its bar shows back at the start and more at the end
        Object bridge = shadowOf(web).getJavascriptInterface("_hwbrNative");
        Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class, String.class,
            int.class);
        invoke.setAccessible(true);
        String next = System.getProperty("browser.grs.address") + "/pages/filing.html";
        invoke.invoke(bridge, "feedsDetail", "openThirdFeedsPage", "1",
            "[5, \"" + next + "\", \"[\\\"share\\\"]\"]", 0);
        ViewGroup pages = pager.findViewById(R.id.custom_tab_pager);
        assertTrue("further page", MainScreen.waitFor(() -> pages.getChildCount() == 2));
        loads(loadedWebView(pages.getChildAt(1)), next);
        View nextLoading = pages.getChildAt(1).findViewById(R.id.hybrid_layout_loading_container);
        ViewGroup barFrame = pages.getChildAt(1).findViewById(R.id.action_bar_container);
        LiteUiSdkPagerActionBarLayoutBinding bar = DataBindingUtil.getBinding(barFrame.getChildAt(0));
        View more = bar.actionBarMore;
        View back = ((ViewGroup) more.getParent()).getChildAt(0);
        // (the pager scrolls to it as frames draw)
        assertTrue("further page's bar", MainScreen.waitFor(() -> {
            VideoChannelTest.frame(pages);
            return !nextLoading.isShown() && more.isShown() && MainScreen.rectOf(more).right <= root.getWidth();
        }));
        Rect backRect = MainScreen.rectOf(back);
        Rect moreRect = MainScreen.rectOf(more);
        assertTrue("back " + backRect + " at the start, more " + moreRect + " at the end, in a row",
            backRect.width() > 0 && backRect.left < root.getWidth() / 4 && moreRect.right > root.getWidth() * 3 / 4
            && backRect.right <= moreRect.left && backRect.top < moreRect.bottom && moreRect.top < backRect.bottom);
        click(more);
        String share = pager.getString(R.string.sharesdk_actions_menu_share);
        assertTrue("more's menu", MainScreen.waitFor(
            () -> popupWith(share) != null && popupWith(share).getWidth() > 0));
        View menu = popupWith(share).getRootView();
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("menu closed", MainScreen.waitFor(() -> popupWith(share) == null));
        click(back);
        assertTrue("back a page", MainScreen.waitFor(() -> {
            VideoChannelTest.frame(pages);
            return pages.getChildCount() == 1 && !pager.isFinishing();
        }));
        // on the first page again, the back key leaves the pager
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("pager left by the back key", MainScreen.waitFor(pager::isFinishing));
    }

    /** The engine loads the page as its server answers. */
    private static void loads(WebView web, String url) {
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageCommitVisible(web, url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /** The engine's request for the page itself. */
    static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * On a phone-size screen the comment list shows the item's two comments one under the other; a tap opens one, whose
     * detail page lists its reply.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void newsItemShowsTheStoredCommentsOneUnderTheOtherAndATapOpensOne() {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.start();
        Intent comment = new Intent(app, PopupCommentActivity.class).putExtra("SETTING_DOC_ID", "news-0003");
        Activity comments = Robolectric.buildActivity(PopupCommentActivity.class, comment).setup().get();
        View root = comments.getWindow().getDecorView();
        String first = "A comment from the store";
        String second = "A second comment from the store";
        assertTrue("comment list", MainScreen.waitFor(() -> onScreen(root, first) != null && onScreen(root, second) != null));
        Rect a = onScreen(root, first);
        Rect b = onScreen(root, second);
        assertTrue("comments " + a + " and " + b + " one under the other", a.bottom <= b.top || b.bottom <= a.top);

        // a tap on a comment opens its detail page, which lists its reply from the store
        MainScreen.tap(MainScreen.withText(root, second));
        assertTrue("comment detail page", MainScreen.waitFor(() -> shownDetail(root)));
        assertTrue("reply listed", MainScreen.waitFor(() -> onScreen(root, "A reply from the store") != null));
    }

    /**
     * On a phone-size screen a tap on the comment list's box opens the writing page: its text box and send button in
     * one row at the screen's bottom.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void commentBoxOpensTheWritingPageWithItsSendButtonBesideTheText() {
        MainScreen.start();
        Intent comment = new Intent(RuntimeEnvironment.getApplication(), PopupCommentActivity.class)
            .putExtra("SETTING_DOC_ID", "news-0003");
        Activity comments = Robolectric.buildActivity(PopupCommentActivity.class, comment).setup().get();
        View root = comments.getWindow().getDecorView();
        assertTrue("comment list", MainScreen.waitFor(() -> onScreen(root, "A comment from the store") != null));
        View commentBox = MainScreen.shown(root, R.id.comments_comment_input, View.class);
        while (commentBox instanceof ViewGroup) {
            commentBox = ((ViewGroup) commentBox).getChildAt(0);
        }
        MainScreen.tap(commentBox);
        Activity writing = Robolectric.buildActivity(CommentInputActivity.class, MainScreen.nextStarted(comments))
            .setup().get();
        CommentsActivityCommentInputBinding input = DataBindingUtil.getBinding(
            ((ViewGroup) writing.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue("writing page", MainScreen.waitFor(() -> input.commentsCommentInputEdittext.getWidth() > 0));
        Rect box = MainScreen.rectOf(input.commentsCommentInputEdittext);
        Rect send = MainScreen.rectOf(input.commentsCommentClickArea);
        int height = writing.getWindow().getDecorView().getHeight();
        assertTrue("text box " + box + " beside the send button " + send + " at the bottom",
            box.right <= send.left && send.width() > 0 && box.centerY() > height / 2 && send.bottom <= height
                && send.top < box.bottom && box.top < send.bottom);
    }

    /** Signing out of the account while a comment's detail page is open closes the page. */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void signingOutClosesTheCommentDetailPage() {
        MainScreen.start();
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
            .putExtra(CommentDetailHelper.StartSettings.KEY_DOC_ID, "news-0003");
        Activity page = Robolectric.buildActivity(CommentDetailActivity.class, detail).setup().get();
        Comments.instance().notifyAccountInfoUpdated(null, page);
        assertTrue("detail page closed", page.isFinishing());
    }

    /**
     * On a phone-size screen a finger drags the home feed up: the site grid goes and the channel tabs and feed list
     * fill the page from under the search bar down to the tool bar. The back key and the tool bar's home button each
     * bring the home state back with its site grid; a tap on the selected channel tab fills the page with the feed
     * again, and a tap on a card opens its news in the tab.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void draggingTheHomeFeedUpFillsThePageWithTheFeedAndACardTapOpensTheNews() {
        BrowserMainActivity main = MainScreen.start().get();
        View root = main.getWindow().getDecorView();
        String card = "Each channel lists its items here";
        assertTrue("site grid and feed", MainScreen.waitFor(
            () -> onScreen(root, "Example") != null && onScreen(root, card) != null));
        dragUp(main);
        assertTrue("site grid gone", MainScreen.waitFor(() -> onScreen(root, "Example") == null));
        Rect search = MainScreen.rectOf(main.findViewById(R.id.homepage_search_bar));
        Rect feed = MainScreen.rectOf(main.findViewById(R.id.info_flow));
        Rect tabs = onScreen(root, "News");
        Rect toolBar = MainScreen.rectOf(MainScreen.toolBar(main).navBarLayout);
        assertTrue("search bar " + search + " on the screen", search.top >= 0);
        assertTrue("feed " + feed + " from under the search bar " + search + " to the tool bar " + toolBar,
            feed.top >= search.bottom && feed.top - search.bottom < 48 && Math.abs(feed.bottom - toolBar.top) <= 1);
        assertTrue("channel tabs " + tabs + " at the feed's top", tabs != null && tabs.top - feed.top < 48);

        // the back key, as the system hands it to the window, goes back to the home state
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("home state after back", MainScreen.waitFor(() -> inHomeState(main, root)));
        assertFalse("still on the main screen", main.isFinishing());
        assertTrue("home feed's bottom not under the tool bar " + toolBar, MainScreen.waitFor(
            () -> MainScreen.rectOf(main.findViewById(R.id.info_flow)).bottom <= toolBar.top + 1));

        // the tool bar's row: back, forward, home, tabs, menu
        dragUp(main);
        click(((ViewGroup) MainScreen.toolBar(main).navBarLayout.getChildAt(1)).getChildAt(2));
        assertTrue("home state after the home button", MainScreen.waitFor(() -> inHomeState(main, root)));

        // the selected channel tab, tapped, fills the page with the feed and reports the feed state as the drag does
        click(MainScreen.withText(root, "News"));
        assertTrue("feed state from the channel tab", MainScreen.waitFor(() -> onScreen(root, "Example") == null
            && main.holder.mainViewModel.newsFeedInHomePage()));
        click(MainScreen.withText(root, card));
        assertTrue("news opened in the tab", MainScreen.waitFor(() -> com.huawei.browser.utils.UrlUtils
            .isNewsFeedDetailUrl(main.holder.mainViewModel.getCurrentTab().getUrl())));
    }

    /**
     * On a phone-size screen Settings opens About by touch, whose filing row opens the store's filing page, which
     * fills the screen under its bar, and whose contact row dials the store's number.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp", shadows = ShadowStartIfNeeded.class)
    public void aboutPageFilingRowOpensTheStoreFilingPageAndItsContactRowDialsTheStoreNumber() {
        MainScreen.start();
        assertTrue("about info", MainScreen.waitFor(() -> MiscellaneousInfoCache.getInstance().getAboutInfo() != null));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tapOnScreen(MainScreen.withText(settings.getWindow().getDecorView(), settings.getString(R.string.prefs_about)));
        Activity about = Robolectric.buildActivity(AboutActivity.class, MainScreen.nextStarted(settings)).setup().get();
        View root = about.getWindow().getDecorView();
        tapOnScreen(MainScreen.withText(root, about.getString(R.string.about_page_filing)));
        Intent filing = MainScreen.nextStarted(about);
        String address = System.getProperty("browser.grs.address") + "/pages/filing.html";
        assertEquals(CustomActivity.class.getName(), filing.getComponent().getClassName());
        assertEquals(19, filing.getIntExtra("page_type", 0));
        assertEquals(address, filing.getStringExtra("page_url"));
        Activity page = Robolectric.buildActivity(CustomActivity.class, filing).setup().get();
        // the app's web view; the host's web view in it has no provider to size it
        ViewGroup web = (ViewGroup) ((ViewGroup) page.findViewById(R.id.web_view_container)).getChildAt(0);
        assertTrue("page laid out", MainScreen.waitFor(() -> web.getHeight() > 0));
        Rect rect = MainScreen.rectOf(web);
        Rect bar = MainScreen.rectOf((View) page.findViewById(R.id.action_bar_title).getParent());
        assertTrue("page " + rect + " under its bar " + bar + " to the screen's bottom", rect.top >= bar.bottom
            && rect.width() == bar.width() && rect.bottom == page.getWindow().getDecorView().getHeight());
        assertTrue("filing page loaded", MainScreen.waitFor(
            () -> address.equals(shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl())));

        tapOnScreen(MainScreen.withText(root, "010-12345678"));
        Intent dial = MainScreen.nextStarted(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());
    }

    /** The offline page start asks for the navigation bar shown, and the page leaves it shown. */
    @Test
    public void offlinePageShowsTheNavigationBar() {
        Application app = RuntimeEnvironment.getApplication();
        CustomActivityUtils.startOfflineCustomActivity(app, CustomActivity.PAGE_TYPE_OPEN_SOURCE);
        Activity page = Robolectric.buildActivity(CustomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(0, page.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /** Once the page has settled, scrolls the view onto the screen and taps it. */
    private static void tapOnScreen(View view) {
        assertTrue("laid out", MainScreen.waitFor(() -> view.getHeight() > 0));
        MainScreen.scrollToAndTap(view);
    }

    /** A finger drags the home feed up until the page settles in the feed state. */
    private static void dragUp(BrowserMainActivity main) {
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        long now = SystemClock.uptimeMillis();
        float x = root.getWidth() / 2f;
        float from = root.getHeight() * 0.7f;
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, from - i * 40, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, from - 400, 0));
        assertTrue("feed state", MainScreen.waitFor(
            () -> main.holder.mainViewModel.getHomePageDelegate().get().isNtpInFeedState()));
    }

    /** The home page in its home state: the search bar and the site grid on the screen. */
    private static boolean inHomeState(BrowserMainActivity main, View root) {
        return main.holder.mainViewModel.getHomePageDelegate().get().isInHomeMode()
            && main.findViewById(R.id.homepage_search_bar).isShown() && onScreen(root, "Example") != null;
    }

    /**
     * On a phone-size screen a tap on a home feed card opens its detail page with its bar at the bottom: back,
     * favourite, share and more side by side. Favourite stores the page as a bookmark, share opens the chooser; more
     * opens the menu within the screen, whose report item opens the complaint screen with its submit word and whose
     * font size item opens the font screen; the bar's back, and then the system back key, return to the feed.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void feedCardOpensItsDetailPageWhoseBarAndTheBackKeyReturnToTheFeed() throws Exception {
        BrowserMainActivity main = MainScreen.start().get();
        View root = main.getWindow().getDecorView();
        FeedskitNewsFeedDetailLayoutBinding detail = openDetail(main);
        FeedskitNewsFeedDetailNavBarLayoutBinding bar = detail.newsFeedDetailNavBarLayout;
        View[] row = {bar.navBarActionBack, bar.navBarActionFavor, bar.navBarActionShare, bar.navBarActionMore};
        for (int i = 0; i < row.length; i++) {
            Rect at = MainScreen.rectOf(row[i]);
            assertTrue("bar button " + i + " " + at + " at the bottom", at.width() > 0 && at.bottom == root.getHeight()
                && (i == 0 || at.left >= MainScreen.rectOf(row[i - 1]).right) && at.right <= root.getWidth());
        }

        // once the engine has loaded the page and answered its script, favourite stores the page as a bookmark
        WebView page = loadedWebView(detail.getRoot());
        String article = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onPageStarted(page, article, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, article);
        click(bar.navBarActionFavor);
        answerScript(page, "docInfo");
        assertTrue("bookmark saved", MainScreen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue("favourite stored", FavoriteProvider.getInstance().isNewsfeedFavoriteExists(article)
            .get(5, TimeUnit.SECONDS).getResult());
        View menu = root.findViewById(com.huawei.feedskit.R.id.news_feed_detail_menu);
        assertTrue("menu not shown unasked", menu == null || !menu.isShown());
        // share, once the page's scripts are answered, opens the chooser
        click(bar.navBarActionShare);
        answerScript(page, "docInfo");
        answerScript(page, "globalInfo");
        assertEquals(Intent.ACTION_CHOOSER, MainScreen.nextStarted(main).getAction());

        click(bar.navBarActionMore);
        // the menu slides up and settles within the screen
        View report = MainScreen.shown(root, com.huawei.feedskit.R.id.report_it, View.class);
        assertTrue("menu's report item within the screen", MainScreen.waitFor(() -> report.getHeight() > 0
            && MainScreen.rectOf(report).top >= 0 && MainScreen.rectOf(report).bottom <= root.getHeight()));
        click(report);
        Activity complaint = Robolectric.buildActivity(ComplaintActivity.class, MainScreen.nextStarted(main)).setup().get();
        TextView submit = complaint.findViewById(com.huawei.feedskit.R.id.complaint_submit_btn);
        assertTrue("submit word", submit.getText().length() > 0);
        click(bar.navBarActionMore);
        View font = MainScreen.shown(root, com.huawei.feedskit.R.id.font_size, View.class);
        assertTrue("font item", MainScreen.waitFor(() -> MainScreen.rectOf(font).bottom <= root.getHeight()));
        click(font);
        assertEquals(FontSettingActivity.class.getName(), MainScreen.nextStarted(main).getComponent().getClassName());

        click(bar.navBarActionBack);
        backOnFeed(main, "feed after the bar's back");
        // a later opening lies on the screen as the first did
        onTheScreen(root, openDetail(main));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        backOnFeed(main, "feed after the back key");

        // another item opens on the screen; favourite stores it as a second bookmark, the bar's back returns
        FeedskitNewsFeedDetailLayoutBinding other = openDetail(main, "Edit stubs/feedserver/feeds.json to change this feed");
        onTheScreen(root, other);
        WebView otherPage = loadedWebView(other.getRoot());
        String otherArticle = shadowOf(otherPage).getLastLoadedUrl();
        assertFalse("another item", article.equals(otherArticle));
        shadowOf(otherPage).getWebViewClient().onPageStarted(otherPage, otherArticle, null);
        shadowOf(otherPage).getWebViewClient().onPageFinished(otherPage, otherArticle);
        click(other.newsFeedDetailNavBarLayout.navBarActionFavor);
        answerScript(otherPage, "docInfo");
        assertTrue("second favourite stored", MainScreen.waitFor(() -> isFavorite(otherArticle)) && isFavorite(article));
        click(other.newsFeedDetailNavBarLayout.navBarActionBack);
        backOnFeed(main, "feed after the second item's bar back");
    }

    /**
     * On a phone-size screen a news item whose page fails to load shows the error page: its picture over its message
     * in the page's middle, the network button under them; a tap on the message reloads the page.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void failedDetailPageShowsItsMessageAndATapOnItReloads() {
        BrowserMainActivity main = MainScreen.start().get();
        FeedskitNewsFeedDetailLayoutBinding detail = openDetail(main);
        View root = detail.getRoot();
        WebView page = loadedWebView(root);
        String article = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onPageStarted(page, article, null);
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_INTERNET_DISCONNECTED", article);
        shadowOf(page).getWebViewClient().onPageFinished(page, article);
        assertTrue("error page, the loading view gone", MainScreen.waitFor(() -> !detail.infoFlowLoadingContainer.isShown()
            && MainScreen.shown(root, com.huawei.feedskit.R.id.loading_normal, View.class) != null));
        View retry = root.findViewById(com.huawei.feedskit.R.id.loading_normal);
        TextView message = retry.findViewById(com.huawei.feedskit.R.id.hint_content);
        TextView button = root.findViewById(com.huawei.feedskit.R.id.loading_button);
        Rect bar = MainScreen.rectOf(detail.newsFeedDetailNavBarLayout.navBarActionBack);
        assertTrue("message laid out", MainScreen.waitFor(() -> message.getHeight() > 0 && button.getHeight() > 0));
        Rect area = MainScreen.rectOf(retry);
        Rect text = MainScreen.rectOf(message);
        Rect network = MainScreen.rectOf(button);
        assertTrue("message " + text + " in the retry area " + area + " over the network button " + network
            + " above the bar " + bar, message.getText().length() > 0 && area.contains(text) && text.bottom <= network.top
                && network.bottom <= bar.top && button.getText().length() > 0);
        MainScreen.tap(retry);
        assertEquals("page reloaded", 1, shadowOf(page).getReloadInvocations());
    }

    /** The detail page and its bar's back button lie across the screen, from its left edge to its right. */
    private static void onTheScreen(View root, FeedskitNewsFeedDetailLayoutBinding detail) {
        View back = detail.newsFeedDetailNavBarLayout.navBarActionBack;
        boolean across = MainScreen.waitFor(() -> MainScreen.rectOf(detail.getRoot()).left == 0
            && MainScreen.rectOf(detail.getRoot()).right == root.getWidth() && MainScreen.rectOf(back).left >= 0);
        assertTrue("detail page " + MainScreen.rectOf(detail.getRoot()) + " and back " + MainScreen.rectOf(back)
            + " on the screen", across);
    }

    private static boolean isFavorite(String url) {
        try {
            return FavoriteProvider.getInstance().isNewsfeedFavoriteExists(url).get(5, TimeUnit.SECONDS).getResult();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the feed's card and, as the engine would, starts its detail page in the tab after the home entry. */
    static FeedskitNewsFeedDetailLayoutBinding openDetail(BrowserMainActivity main) {
        return openDetail(main, "Each channel lists its items here");
    }

    private static FeedskitNewsFeedDetailLayoutBinding openDetail(BrowserMainActivity main, String card) {
        View root = main.getWindow().getDecorView();
        assertTrue("feed card", MainScreen.waitFor(() -> onScreen(root, card) != null));
        WebView system = MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab());
        ShadowWebView web = shadowOf(system);
        if (system.copyBackForwardList().getSize() == 0) {
            web.pushEntryToHistory(web.getLastLoadedUrl());
        }
        click(MainScreen.withText(root, card));
        String url = web.getLastLoadedUrl();
        web.pushEntryToHistory(url);
        web.getWebViewClient().onPageStarted(system, url, null);
        NewsFeedDetailContainer container = main.holder.mainViewModel.getNewsFeedDetailContainer();
        assertTrue("detail page", MainScreen.waitFor(() -> container.isShown() && container.getNewsFeedDetailView() != null
            && container.getNewsFeedDetailView().isShown()));
        ViewGroup view = container.getNewsFeedDetailView();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(view.getChildAt(i)) instanceof FeedskitNewsFeedDetailLayoutBinding) {
                FeedskitNewsFeedDetailLayoutBinding detail = DataBindingUtil.getBinding(view.getChildAt(i));
                assertTrue("bar", MainScreen.waitFor(() -> detail.newsFeedDetailNavBarLayout.navBarActionMore.isShown()));
                return detail;
            }
        }
        throw new AssertionError("no detail page layout");
    }

    private static android.webkit.ValueCallback<String> answered;

    /** Answers, as the engine would, the page's next script that reads the named value: the page has none. */
    private static void answerScript(WebView page, String name) {
        assertTrue("page asked for " + name, MainScreen.waitFor(() -> shadowOf(page).getLastEvaluatedJavascriptCallback()
            != answered && String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains(name)));
        answered = shadowOf(page).getLastEvaluatedJavascriptCallback();
        answered.onReceiveValue("null");
    }

    /** The detail page's web view that the engine was asked to load. */
    static WebView loadedWebView(View view) {
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = loadedWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Once the tab's history has gone back to the home entry, the engine starts it: the home page shows the feed. */
    private static void backOnFeed(BrowserMainActivity main, String what) {
        WebView system = MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab());
        assertTrue(what + ": back in the tab's history", MainScreen.waitFor(
            () -> system.copyBackForwardList().getCurrentIndex() == 0));
        shadowOf(system).getWebViewClient().onPageStarted(system, system.copyBackForwardList().getCurrentItem().getUrl(), null);
        assertTrue(what, MainScreen.waitFor(() -> Boolean.TRUE.equals(main.holder.mainViewModel.homePageVisible.getValue())
            && MainScreen.rectOf(main.findViewById(R.id.home_page)).left == 0
            && !main.holder.mainViewModel.getNewsFeedDetailContainer().isShown()
            && onScreen(main.getWindow().getDecorView(), "Each channel lists its items here") != null));
    }

    /**
     * On a phone-size screen the home feed's cards lie one under the other, the picture card's title beside its
     * picture (a tap on a card is the feed drag test's).
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void feedCardsLieOneUnderTheOther() {
        BrowserMainActivity main = MainScreen.start().get();
        View root = main.getWindow().getDecorView();
        String picture = "An item with one picture: its dtype 1, its picture at image";
        String text = "Edit stubs/feedserver/feeds.json to change this feed";
        assertTrue("feed cards", MainScreen.waitFor(() -> card(root, picture) != null && card(root, text) != null));
        View pictureCard = card(root, picture);
        Rect a = MainScreen.rectOf(pictureCard);
        Rect b = MainScreen.rectOf(card(root, text));
        assertTrue("cards " + a + " and " + b + " one under the other", a.bottom <= b.top);
        Rect title = MainScreen.rectOf(MainScreen.withText(pictureCard, picture));
        Rect image = MainScreen.rectOf(MainScreen.shown(pictureCard, R.id.news_item_image, View.class));
        assertTrue("title " + title + " beside the picture " + image, title.right <= image.left && image.width() > 0);
    }

    /** The feed card (a row of the news list) that shows the text, once laid out. */
    static View card(View root, String text) {
        View view = MainScreen.withText(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.isShown() && view.getHeight() > 0 ? view : null;
    }

    private static boolean shownDetail(View view) {
        if (view instanceof CommentDetailArea && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shownDetail(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Where the shown text lies in the window, when it lies wholly on the screen. */
    private static Rect onScreen(View root, String text) {
        View view = MainScreen.withText(root, text);
        if (view == null || !view.isShown() || view.getHeight() == 0) {
            return null;
        }
        Rect rect = MainScreen.rectOf(view);
        return rect.bottom <= root.getHeight() && rect.right <= root.getWidth() ? rect : null;
    }

    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void translateOnAnEnglishPageOffersTheStoreLanguagesAndAnswersFromTheStoreWords() {
        BrowserMainActivity main = MainScreen.start().get();
        // the translate config, asked at start, and the file it points at have come
        assertTrue("translate config", MainScreen.waitFor(() -> TranslateCfgCache.getInstance().getCache() != null
            && TranslateCfgCache.getInstance().getCache().getBody().getFileData() != null));
        String url = "https://example.org/news-0003";
        MainScreen.go(main, url);
        WebView system = MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab());
        ShadowWebView page = shadowOf(system);
        page.getWebViewClient().onPageStarted(system, url, null);
        page.getWebViewClient().onPageFinished(system, url);
        // the engine finds the page English
        assertTrue("language asked", MainScreen.waitFor(() -> ShadowLanguageDetection.answer != null));
        ShadowLanguageDetection.answer.onReceiveValue(new PageLanguageDetectResult("en", "en", "en"));

        // main menu, tools box: Translate is on and shows the translate bar
        View root = main.getWindow().getDecorView();
        click(MainScreen.toolBar(main).menu);
        MainMenuLayoutBinding menu = MainMenuJobsTest.menuBinding(root);
        click(menu.menuToolsBox);
        assertTrue("Translate enabled", MainScreen.waitFor(() -> menu.mainMenuToolsBox.translatePage.isShown()
            && menu.mainMenuToolsBox.translatePage.isEnabled()));
        click(menu.mainMenuToolsBox.translatePage);
        TranslateSnackBarLayoutBinding bar = main.webPageHolder.webPageBinding.translateContainer;
        assertTrue("translate bar", MainScreen.waitFor(() -> bar.translateLangSrc.isShown()));
        assertEquals("English", bar.translateLangSrc.getText().toString());

        // the bar's menu: its first row, on the screen, offers the other languages
        click(bar.translateBarMore);
        String more = main.getString(R.string.more_language);
        assertTrue("bar menu", MainScreen.waitFor(() -> popupWith(more) != null));
        View row = (View) popupWith(more).getParent();
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        assertTrue("row on the screen", row.getHeight() >= 48 && at[1] + row.getHeight() <= main.getWindow().getDecorView().getHeight());
        // its other languages are the store's: Chinese, picked from the list
        click(row);
        assertTrue("languages offered", MainScreen.waitFor(() -> popupWith("Chinese") != null));
        click(popupWith("Chinese"));
        // the engine runs the translate script on the page, then the call into Chinese
        assertTrue("translate script", MainScreen.waitFor(() -> page.getLastEvaluatedJavascript() != null
            && page.getLastEvaluatedJavascript().contains("function com_huawei_browser_translateLanguage")));
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertTrue("page translated into Chinese", MainScreen.waitFor(
            () -> "javascript:com_huawei_browser_translateLanguage('zh')".equals(page.getLastEvaluatedJavascript())));

        // the page's script hands its texts over and is called back with the store's words
        TranslateJsInterface bridge = (TranslateJsInterface) page.getJavascriptInterface(TranslateJsInterface.JS_OBJECT_NAME);
        bridge.translateLanguage(1, new String[] {"Hello", "Weather", "News"}, "zh", "com_huawei_browser_translateCallback");
        String answer = "javascript:com_huawei_browser_translateCallback(1, [\"你好\",\"Weather\",\"新闻\"])";
        MainScreen.waitFor(() -> answer.equals(page.getLastEvaluatedJavascript()));
        assertEquals(answer, page.getLastEvaluatedJavascript());
    }

    /** Taps the view by touch; the buttons take one tap in 300 ms. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(view);
    }

    /** The shown view with the text in the open popup window, if any. */
    static View popupWith(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // a popup's own window, not a screen's, whose bar may show the same words
            View found = root.isShown() && !"DecorView".equals(root.getClass().getSimpleName())
                ? MainScreen.withText(root, text) : null;
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void homePageStaysHomeWithItsInsideWordsTurningAndTheFeedRefreshesOnce() throws Exception {
        // the servers reached through one that counts the feed's news list requests
        String routed = System.getProperty("browser.grs.address");
        AtomicInteger newsLists = new AtomicInteger();
        HttpServer counter = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        counter.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/infoflow/v2/recommend_channel")) {
                newsLists.incrementAndGet();
            }
            HttpURLConnection forward = (HttpURLConnection) new URL(routed + exchange.getRequestURI()).openConnection();
            forward.setRequestMethod(exchange.getRequestMethod());
            byte[] request = exchange.getRequestBody().readAllBytes();
            if (request.length > 0) {
                forward.setDoOutput(true);
                forward.getOutputStream().write(request);
            }
            int status = forward.getResponseCode();
            byte[] answer = status == 204 ? new byte[0] : forward.getInputStream().readAllBytes();
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        counter.start();
        System.setProperty("feeds.server", "http://127.0.0.1:" + counter.getAddress().getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + counter.getAddress().getPort());
        try {
            BrowserMainActivity main = MainScreen.start().get();
            List<String> titles = new ArrayList<>();
            assertTrue("news shown", MainScreen.waitFor(() -> {
                HomePageNewsFeedTest.collect(main.getWindow().getDecorView(), R.id.news_item_title, titles);
                return !titles.isEmpty();
            }));
            // the feed's pages laid out again refresh nothing
            assertFalse("refreshed again", MainScreen.waitFor(() -> newsLists.get() > 1, 10_000));
            assertEquals(1, newsLists.get());

            assertEquals("home state", 0, main.holder.mainViewModel.getHomePageDelegate().get().getNtpInfoRoot()
                .getNtpState());
            ViewFlipper bar = main.findViewById(R.id.homepage_search_bar_flipper);
            assertTrue("search bar turning", bar.isFlipping());
            assertNotNull(MainScreen.withText(bar, "Weather today"));
            assertNotNull(MainScreen.withText(bar, "Train times"));
        } finally {
            counter.stop(0);
            System.setProperty("feeds.server", routed);
            System.setProperty("browser.grs.address", routed);
        }
    }

    /**
     * With the phone's fast app engine, a drag down on the home page shows the store's shortcut page: its site and,
     * the self config's search switch on, its search box. Its Weather site's cell shows the icon over the name; a tap
     * on it opens the store's weather page. With a store copy whose sites carry a superscript, the home page's site
     * cell and the shortcut page's show it on the icon's top end corner.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void dragDownShowsTheStoreShortcutPageWithItsSiteAndSearchBox() throws Exception {
        // the store copy: the home page's Example site and the Sites card's Weather site with an icon and a superscript
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
            .getAsJsonObject();
        Path copy = Files.createTempFile("feeds", ".json");
        FeedServer superscripts = new FeedServer(0, copy);
        superscripts.start();
        String icon = "http://127.0.0.1:" + superscripts.getPort() + "/icons/app.png";
        JsonObject homePage = store.getAsJsonObject("homePage");
        JsonObject sitesCard = homePage.getAsJsonObject("shortcut").getAsJsonArray("data").get(0).getAsJsonObject()
            .getAsJsonArray("itemExt").get(0).getAsJsonObject();
        for (JsonObject site : List.of(homePage.getAsJsonArray("navExts").get(1).getAsJsonObject()
            .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("site"),
            sitesCard.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("site"))) {
            site.addProperty("iconurl", icon);
            site.addProperty("superscriptIconUrl", icon);
        }
        Files.writeString(copy, store.toString());
        String shipped = System.getProperty("browser.grs.address");
        System.setProperty("feeds.server", "http://127.0.0.1:" + superscripts.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + superscripts.getPort());
        try {
            ShortcutPageTest.installFastAppEngine();
            BrowserMainActivity main = MainScreen.start().get();
            View root = main.getWindow().getDecorView();
            // the home page's site cell: its icon centred over its name, the superscript on the icon's top end corner
            assertTrue("site grid", MainScreen.waitFor(() -> card(root, "Example") != null));
            View site = MainScreen.withText(root, "Example");
            HomePageRecommendedSitesItemBinding homeCell = ShortcutPageTest.bindingOf(site);
            onTheIconsCorner(homeCell.getRoot(), homeCell.itemIcon, site, homeCell.superscriptIcon);
            // the self config file (its push allow list and shortcut config) applied
            assertTrue("self config", MainScreen.waitFor(
                () -> PushAllowListManager.getInstance().isAllowedUrl("https://example.org/news-0003")));
            assertTrue("shortcut page over the home page", MainScreen.waitFor(
                () -> ViewLayoutUtils.findChildOfType(root, ShortcutPageContainerLayout.class) != null));
            ShortcutPageContainerBinding page = DataBindingUtil.getBinding(
                ViewLayoutUtils.findChildOfType(root, ShortcutPageContainerLayout.class));
            // a drag down from the search bar (under the site grid's row lie the feed's channel tabs)
            int bar = MainScreen.rectOf(main.findViewById(R.id.homepage_search_bar)).bottom;
            ShortcutPullDownTest.drag(root, bar - 2, 400);
            assertTrue("shortcut page only", MainScreen.waitFor(() -> ShortcutPullDownTest.onlyPage(main, page, 2)));
            View box = page.shortcutPage.shortcutSearchEntrance;
            assertTrue("search box " + MainScreen.rectOf(box), MainScreen.waitFor(() -> box.isShown()
                && box.getWidth() > 0
                && MainScreen.withText(page.shortcutPage.shortcutRecyclerView, "Weather") != null));
            // the site's cell: its icon centred over its name, the superscript on the icon's top end corner
            View name = MainScreen.withText(page.shortcutPage.shortcutRecyclerView, "Weather");
            ShortcutGridItemLayoutBinding cell = ShortcutPageTest.bindingOf(name);
            onTheIconsCorner(cell.getRoot(), cell.itemIcon, name, cell.superscriptIcon);
            MainScreen.tap((View) MainScreen.withText(page.shortcutPage.shortcutRecyclerView, "Weather").getParent());
            assertTrue("weather page", MainScreen.waitFor(() -> "http://127.0.0.1:8790/pages/weather.html".equals(
                shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab())).getLastLoadedUrl())));
        } finally {
            superscripts.stop();
            System.setProperty("feeds.server", shipped);
            System.setProperty("browser.grs.address", shipped);
        }
    }

    /**
     * A site cell: its icon centred over its name; its superscript's picture shown on the icon's top end corner,
     * smaller than the icon, inside the cell and above the name.
     */
    private static void onTheIconsCorner(View cellView, ImageView iconView, View name, ImageView superscript) {
        assertTrue("superscript shown", MainScreen.waitFor(() -> superscript.isShown()
            && superscript.getDrawable() != null));
        Rect cell = MainScreen.rectOf(cellView);
        Rect icon = MainScreen.rectOf(iconView);
        Rect title = MainScreen.rectOf(name);
        Rect corner = MainScreen.rectOf(superscript);
        assertTrue("icon " + icon + " centred over the name " + title + ", superscript " + corner + " on its top end "
            + "corner in the cell " + cell, icon.width() > 0 && Math.abs(icon.centerX() - title.centerX()) <= 1
            && icon.bottom <= title.top && corner.contains(icon.right - 1, icon.top) && corner.left > icon.left
            && corner.bottom < icon.bottom && corner.width() < icon.width() && corner.height() < icon.height()
            && cell.contains(corner) && corner.bottom <= title.top);
    }

    /**
     * The home grid's Local news site opens a page the stand-in serves, and the store's pictures (the first News
     * card's, the Sites card's Weather icon, the first start's home page previews) are images it serves.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void localNewsSiteOpensAStorePageAndTheStorePicturesAreServed() throws Exception {
        BrowserMainActivity main = MainScreen.start().get();
        View root = main.getWindow().getDecorView();
        assertTrue("site grid", MainScreen.waitFor(() -> card(root, "Example") != null));
        click(MainScreen.withText((View) card(root, "Example").getParent(), "Local news"));
        ShadowWebView web = shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab()));
        assertTrue("site opened", MainScreen.waitFor(() -> web.getLastLoadedUrl() != null));
        served(web.getLastLoadedUrl(), "text/html");
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
            .getAsJsonObject();
        served(store.getAsJsonArray("channels").get(0).getAsJsonObject().getAsJsonArray("items").get(0)
            .getAsJsonObject().get("image").getAsString(), "image/");
        served(store.getAsJsonObject("homePage").getAsJsonObject("shortcut").getAsJsonArray("data").get(0)
            .getAsJsonObject().getAsJsonArray("itemExt").get(0).getAsJsonObject().getAsJsonArray("data").get(0)
            .getAsJsonObject().getAsJsonObject("site").get("iconurl").getAsString(), "image/");
        JsonObject preview = store.getAsJsonObject("defaultPages").getAsJsonArray("fsChannelList").get(0)
            .getAsJsonObject();
        served(preview.get("previewImageLight").getAsString(), "image/");
        served(preview.get("previewImageDark").getAsString(), "image/");
    }

    /** The stand-in (at its default address, answered here by the class's server) serves the address as the type. */
    private static void served(String address, String type) throws Exception {
        String stand = "http://127.0.0.1:8790/";
        assertTrue(address + " on the stand-in", address.startsWith(stand));
        HttpURLConnection answer = (HttpURLConnection) new URL(System.getProperty("browser.grs.address") + "/"
            + address.substring(stand.length())).openConnection();
        assertEquals(address, 200, answer.getResponseCode());
        assertTrue(address + " as " + answer.getContentType(), answer.getContentType().startsWith(type));
        answer.disconnect();
    }

    /** The launcher's widget service: a provider's views, sent for all its widgets, reach each of them. */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetService extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** The home-screen search widget shows the store's hot list item once the browser has started. */
    @Test
    @Config(shadows = ShadowWidgetService.class)
    public void searchWidgetShowsTheStoreHotListItem() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(SearchWidgetProvider.class,
            R.layout.search_widget_provider));
        MainScreen.start();
        TextView title = widget.findViewById(R.id.hot_list_title);
        assertTrue("hot list item", MainScreen.waitFor(() -> widget.findViewById(R.id.widget_hot_list).getVisibility()
            == View.VISIBLE && "Ferry timetable changes for the holidays".contentEquals(title.getText())));
    }
}
