package com.huawei.browser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.huawei.browser.tab.Tab;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A page opened from the address bar is recorded by the tab when the engine finishes it, and the history
 * screen, opened as the user center opens it, lists it. The test plays the engine's page events on the
 * host's web view.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
        shadows = BrowserStartTest.ShadowServiceWorkerController.class)
public class VisitedPageHistoryTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void visitedPageIsListedOnTheHistoryScreen() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/visited.html", exchange -> {
            byte[] body = "<html><title>Visited</title><body>visited</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/visited.html";

        BrowserMainActivity main = MainScreen.start().get();
        Tab tab = main.holder.mainViewModel.getCurrentTab();
        MainScreen.go(main, pageUrl);
        WebView system = MainScreen.systemWebView(tab);
        ShadowWebView web = shadowOf(system);
        web.pushEntryToHistory(pageUrl);
        web.getWebViewClient().onPageStarted(system, pageUrl, null);
        web.getWebViewClient().onPageFinished(system, pageUrl);

        // as the user center's history entry opens it (page type 1: history)
        main.holder.mainMenuViewModel.showHistoryPage(1, 1);
        BookmarkHistoryActivity history = Robolectric.buildActivity(BookmarkHistoryActivity.class,
                MainScreen.nextStarted(main)).setup().get();
        View decor = history.getWindow().getDecorView();
        assertTrue("visited page not listed", MainScreen.waitFor(() -> MainScreen.withText(decor, pageUrl) != null));
    }
}
