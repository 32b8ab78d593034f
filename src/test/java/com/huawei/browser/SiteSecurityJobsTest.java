package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.webkit.WebView;

import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.ReportUrlActivity;
import com.huawei.browser.viewmodel.AllSiteViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A page's security as the main screen meets it: its start asks the browser server about the page and
 * a dangerous answer restricts it, a safe one does not. The browser server is played by a server
 * inside the test (setting browser.grs.address.browserServer).
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
        shadows = BrowserStartTest.ShadowServiceWorkerController.class)
public class SiteSecurityJobsTest {
    private static final String SERVER_PROPERTY = "browser.grs.address.browserServer";

    private HttpServer server;

    private String base;

    private BrowserMainActivity main;

    private Tab tab;

    @Before
    public void startOnHomePage() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = read(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            String body = "<html><title>Page</title><body>page</body></html>";
            int status = 200;
            if (path.startsWith("/security/v1/securityurls")) {
                // policy 3: a dangerous site, 0: a safe one
                body = "[{\"url\":\"\",\"policy\":" + (request.contains("phish") ? 3 : 0) + "}]";
            } else if (!path.endsWith(".html")) {
                status = 404;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(SERVER_PROPERTY, base);

        main = MainScreen.start().get();
        tab = main.holder.mainViewModel.getCurrentTab();
        assertNotNull(tab);
    }

    @After
    public void stopServer() {
        System.clearProperty(SERVER_PROPERTY);
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Opens the address in the current tab, as a link does, and plays the engine's page start and finish. */
    private void open(String url) {
        MainViewModel model = main.holder.mainViewModel;
        model.loadUrl(url, null, null, null, null);
        assertTrue("web page shown", MainScreen.waitFor(() -> Boolean.TRUE.equals(model.webPageVisible.getValue())));
        // the phone is online
        MainScreen.goOnline();
        WebView system = MainScreen.systemWebView(tab);
        shadowOf(system).pushEntryToHistory(url);
        shadowOf(system).getWebViewClient().onPageStarted(system, url, null);
        shadowOf(system).getWebViewClient().onPageFinished(system, url);
    }

    @Test
    public void dangerousPageIsRestrictedByTheServersAnswerAndSafePageIsNot() {
        String phish = base + "/phish/login.html";
        open(phish);
        assertTrue("dangerous page restricted", MainScreen.waitFor(() -> tab.isRestrictedUrl(phish)));

        String news = base + "/news.html";
        open(news);
        assertTrue("safe page answered", MainScreen.waitFor(() -> tab.getDangerousPolicy() != null
                && tab.getDangerousPolicy().type == 0));
        assertFalse(tab.isRestrictedUrl(news));
    }

    @Test
    public void dangerousPageShowsSecurityButtonWhosePanelReachesTheReportPage() {
        String phish = base + "/phish/login.html";
        open(phish);
        View root = main.getWindow().getDecorView();
        assertTrue("security button shown", MainScreen.waitFor(() -> tab.isRestrictedUrl(phish)
                && MainScreen.shown(root, R.id.security_button, View.class) != null));
        MainScreen.shown(root, R.id.security_button, View.class).performClick();

        String report = main.getString(R.string.report_website);
        assertTrue("site-info panel shown", MainScreen.waitFor(() -> {
            View button = MainScreen.withText(root, report);
            return button != null && button.isShown();
        }));
        MainScreen.withText(root, report).performClick();
        assertEquals(ReportUrlActivity.class.getName(),
                MainScreen.nextStarted(main).getComponent().getClassName());
    }

    /**
     * On a phone-size screen, by touch: the security button opens the site info panel, whose ad filter switch is
     * tapped; the site's row stores it and all sites list it. The panel opened again sets its switch from the page,
     * which is no tap: it stays open and the stored value stays.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void panelAdFilterSwitchStoresATapButNotThePanelOpeningAgain() {
        open(base + "/phish/login.html");
        View root = main.getWindow().getDecorView();
        assertTrue("security button shown", MainScreen.waitFor(() -> {
            View button = MainScreen.shown(root, R.id.security_button, View.class);
            return button != null && button.getWidth() > 0;
        }));
        MainScreen.tap(MainScreen.shown(root, R.id.security_button, View.class));
        assertTrue("ad filter switch shown", MainScreen.waitFor(() -> {
            View button = MainScreen.shown(root, R.id.website_info_ad_filter_switch, CompoundButton.class);
            return button != null && button.getWidth() > 0;
        }));
        CompoundButton adFilter = (CompoundButton) MainScreen.shown(root, R.id.website_info_ad_filter_switch,
                CompoundButton.class);
        MainScreen.tap(adFilter);
        int stored = adFilter.isChecked() ? 1 : 2;
        assertTrue("tap stored", MainScreen.waitFor(() -> storedAdFilter() == stored));
        AllSiteViewModel allSites = new AllSiteViewModel(main.getApplication(),
                new UiChangeViewModel(main.getApplication()), "allSite");
        assertTrue("all sites lists the site", MainScreen.waitFor(() -> {
            allSites.onResume();
            List<SiteSetting> sites = allSites.settingList.getValue();
            return sites != null && sites.stream()
                    .anyMatch(site -> "127.0.0.1".equals(site.getDomain()) && site.getAdFilterPermission() != 0);
        }));

        // the panel closes on the tap
        WisdomTipsViewModel panel = main.holder.webPageViewModel.getWisdomTipsViewModel();
        assertTrue("panel closed", MainScreen.waitFor(() -> !panel.isWisdomTipsViewShow()));
        // the button takes one tap in 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainScreen.endAnimations(root);
        MainScreen.tap(MainScreen.shown(root, R.id.security_button, View.class));
        assertTrue("panel shown again", MainScreen.waitFor(panel::isWisdomTipsViewShow));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("panel stays", panel.isWisdomTipsViewShow());
        assertEquals(stored, storedAdFilter());
    }

    /** The ad filter value stored for the server's site, 0 while it has no row. */
    private static int storedAdFilter() {
        try {
            List<SiteSetting> sites = SiteSettingRepository.getInstance().getAllWebSiteListAsync()
                    .get(5, TimeUnit.SECONDS).getResult();
            return sites == null ? 0 : sites.stream().filter(site -> "127.0.0.1".equals(site.getDomain()))
                    .mapToInt(SiteSetting::getAdFilterPermission).findFirst().orElse(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
