package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ViewFlipper;

import androidx.browser.customtabs.CustomTabsIntent;

import com.huawei.browser.external.allowlist.PushAllowListManager;
import com.huawei.browser.translate.LanguageItem;
import com.huawei.browser.translate.TranslateJsInterface;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.feedskit.comments.activity.PopupCommentActivity;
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
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * With the servers pointed at the feed server on the shipped store (stubs/feedserver/feeds.json), its
 * sections reach the screens: the self config's push allow list, a news item's comments, the page
 * translation's words and the home page's hot words and feed.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class ShippedStoreTest {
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

    @Test
    public void selfConfigPushAllowListOpensAListedNewsLinkInTheNewsPager() {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.start();
        // The self config file the server points at is downloaded, checked and applied.
        assertTrue("push allow list applied", MainScreen.waitFor(
            () -> PushAllowListManager.getInstance().isAllowedUrl("https://example.org/news-0003")));

        Bundle session = new Bundle();
        session.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news-0003"))
            .putExtras(session).putExtra("cct_mode", 2);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, link);
        shadowOf(launcher.get()).setCallingPackage(app.getPackageName());
        launcher.setup();
        assertEquals(CustomTabPagerActivity.class.getName(),
            MainScreen.nextStarted(launcher.get()).getComponent().getClassName());
    }

    @Test
    public void newsItemShowsTheStoredComments() {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.start();
        Intent comment = new Intent(app, PopupCommentActivity.class).putExtra("SETTING_DOC_ID", "news-0003");
        Activity comments = Robolectric.buildActivity(PopupCommentActivity.class, comment).setup().get();
        assertTrue("comment list", MainScreen.waitFor(
            () -> HomePageNewsFeedTest.rows(comments).contains("A comment from the store")));
    }

    @Test
    public void pageTranslationAnswersThePageCallbackFromTheStoreWords() {
        BrowserMainActivity main = MainScreen.start().get();
        MainScreen.go(main, "https://example.org/news-0003");
        ShadowWebView page = shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab()));
        // Chinese picked on the translate bar starts the translation: the page gets the translate script.
        TranslateViewModel translate = main.holder.translateViewModel;
        translate.dstLang.setValue(new LanguageItem("中文", "zh"));
        translate.startTranslate();
        MainScreen.waitFor(() -> page.getLastEvaluatedJavascript() != null
            && page.getLastEvaluatedJavascript().contains("function com_huawei_browser_translateLanguage"));
        assertTrue(page.getLastEvaluatedJavascript(),
            page.getLastEvaluatedJavascript().contains("function com_huawei_browser_translateLanguage"));

        // The script hands the page's texts to the translate interface, which calls the page back.
        TranslateJsInterface bridge = (TranslateJsInterface) page.getJavascriptInterface(TranslateJsInterface.JS_OBJECT_NAME);
        bridge.translateLanguage(1, new String[] {"Hello", "News"}, "zh", "com_huawei_browser_translateCallback");
        String answer = "javascript:com_huawei_browser_translateCallback(1, [\"你好\",\"新闻\"])";
        MainScreen.waitFor(() -> answer.equals(page.getLastEvaluatedJavascript()));
        assertEquals(answer, page.getLastEvaluatedJavascript());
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
            assertFalse("refreshed again", MainScreen.waitFor(() -> newsLists.get() > 1));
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
}
