package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.WebsiteConfigCache;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.DownloadDetailActivity;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.configserver.model.WebSecureDownloadConfig;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.privacyreport.PrivacyDetailReportActivity;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.ReportUrlActivity;
import com.huawei.browser.ui.WebPageUrlBar;
import com.huawei.browser.viewmodel.AllSiteViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.hicloud.base.utils.GsonUtils;

import com.sun.net.httpserver.HttpServer;

import androidx.recyclerview.widget.RecyclerView;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A page's security as the main screen meets it: its start asks the browser server about the page, played by the feed
 * server on the shipped store (stubs/feedserver/feeds.json, setting browser.grs.address.browserServer), whose
 * securityUrls call one of its pages dangerous.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
        shadows = BrowserStartTest.ShadowServiceWorkerController.class)
public class SiteSecurityJobsTest {
    private static final String SERVER_PROPERTY = "browser.grs.address.browserServer";

    private static FeedServer server;

    private String base;

    private BrowserMainActivity main;

    private Tab tab;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        server = new FeedServer(0, Paths.get("stubs/feedserver/feeds.json"));
        server.start();
        System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopFeedServer() {
        System.clearProperty(SERVER_PROPERTY);
        server.stop();
    }

    @Before
    public void startOnHomePage() {
        // the test runs in a class loader of its own, which the class's static fields don't reach
        base = System.getProperty(SERVER_PROPERTY);
        main = MainScreen.start().get();
        tab = main.holder.mainViewModel.getCurrentTab();
        assertNotNull(tab);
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

    /**
     * By touch: a page of the store is answered safe and shows neither the warning nor the security button; the page
     * the store calls dangerous shows the warning in the address bar and the security button, whose tap opens the site
     * panel, from which the site is reported.
     */
    @Test
    public void dangerousPageShowsTheWarningAndTheSecurityButtonWhosePanelReachesTheReportPage() {
        View root = main.getWindow().getDecorView();
        String warning = main.getString(R.string.malicious_website_security_info_title);
        String safe = base + "/pages/videos.html";
        open(safe);
        assertTrue("safe page answered", MainScreen.waitFor(() -> tab.getDangerousPolicy() != null
                && tab.getDangerousPolicy().type == 0));
        assertFalse(tab.isRestrictedUrl(safe));
        assertNull("no security button", MainScreen.shown(root, R.id.security_button, View.class));
        assertFalse("no warning", warning.contentEquals(urlBar(root).getText()));

        String phish = base + "/pages/phishing.html";
        open(phish);
        assertTrue("dangerous page answered", MainScreen.waitFor(() -> tab.isRestrictedUrl(phish)));
        // the page finishes after the check's answer, as the engine's warning page in its place does
        WebView system = MainScreen.systemWebView(tab);
        shadowOf(system).getWebViewClient().onPageFinished(system, phish);
        assertTrue("warning and security button shown", MainScreen.waitFor(() ->
                warning.contentEquals(urlBar(root).getText()) && securityButton(root) != null));
        MainScreen.tap(securityButton(root));
        String report = main.getString(R.string.report_website);
        assertTrue("site panel shown", MainScreen.waitFor(() -> {
            View button = MainScreen.withText(root, report);
            return button != null && button.isShown() && button.getHeight() > 0;
        }));
        MainScreen.tap(MainScreen.withText(root, report));
        assertEquals(ReportUrlActivity.class.getName(),
                MainScreen.nextStarted(main).getComponent().getClassName());
    }

    private static TextView urlBar(View root) {
        return (TextView) MainScreen.shown(root, R.id.url_bar, WebPageUrlBar.class);
    }

    /** The security button once shown and laid out, else null. */
    private static View securityButton(View root) {
        View button = MainScreen.shown(root, R.id.security_button, View.class);
        return button != null && button.getWidth() > 0 ? button : null;
    }

    /**
     * On a phone-size screen, by touch: the security button opens the site info panel, whose ad filter switch is
     * tapped; the site's row stores it and all sites list it. The panel opened again sets its switch from the page,
     * which is no tap: it stays open and the stored value stays.
     */
    @Test
    public void panelAdFilterSwitchStoresATapButNotThePanelOpeningAgain() {
        open(base + "/pages/phishing.html");
        View root = main.getWindow().getDecorView();
        assertTrue("security button shown", MainScreen.waitFor(() -> securityButton(root) != null));
        MainScreen.tap(securityButton(root));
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

    /**
     * On a phone-size screen, by touch, with the shipped store, whose website config turns the privacy report on: a
     * visited page's site panel shows the Privacy report row, whose tap opens the site's report; with no protection
     * records yet it shows the list's head (the site's address) and under it, centred, the empty state's picture and
     * words.
     */
    @Test
    // online, the home page's news feed starts, whose history update reads a missing entry as the engine does (null)
    @Config(shadows = HomePageNewsFeedTest.ShadowHistoryWebView.class)
    public void privacyReportRowOfTheSitePanelOpensItsEmptyStateUnderTheSite() {
        // the phone comes online, and the app asks the server for its configs, the website config among them
        MainScreen.goOnline();
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue("website config", MainScreen.waitFor(() -> WebsiteConfigCache.getInstance().getCache() != null));
        String phish = base + "/pages/phishing.html";
        open(phish);
        View root = main.getWindow().getDecorView();
        assertTrue("security button shown", MainScreen.waitFor(() -> securityButton(root) != null));
        MainScreen.tap(securityButton(root));
        String title = main.getString(R.string.privacy_report_title);
        assertTrue("privacy report row shown", MainScreen.waitFor(() -> {
            View row = MainScreen.withText(root, title);
            return row != null && row.isShown() && row.getHeight() > 0;
        }));
        View row = (View) MainScreen.withText(root, title).getParent();
        Rect at = MainScreen.rectOf(row);
        float density = main.getResources().getDisplayMetrics().density;
        assertTrue("row on screen: " + at, at.left >= 0 && at.top >= 0 && at.right <= 360 * density
                && at.bottom <= 760 * density);
        MainScreen.tap(row);
        Intent intent = MainScreen.nextStarted(main);
        assertEquals(PrivacyDetailReportActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(phish, intent.getStringExtra("key_url"));
        Activity report = Robolectric.buildActivity(PrivacyDetailReportActivity.class, intent).setup().get();
        RecyclerView list = report.findViewById(R.id.recycler_view);
        View empty = MainScreen.withText(report.getWindow().getDecorView(), report.getString(R.string.no_protection_record));
        assertTrue("empty state shown", MainScreen.waitFor(() -> empty.isShown() && empty.getHeight() > 0
                && list.isShown() && list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0));
        Rect head = MainScreen.rectOf(list.getChildAt(0));
        View picture = ((ViewGroup) empty.getParent()).getChildAt(0);
        assertTrue("empty state under the head", head.bottom <= MainScreen.rectOf(picture).top
                && MainScreen.rectOf(picture).bottom <= MainScreen.rectOf(empty).top);
        assertEquals("centred", head.centerX(), MainScreen.rectOf(empty).centerX(), 2);
    }

    /**
     * On a phone-size screen, by touch: three files a page hands to the browser are downloaded; in the downloads a
     * long press selects one row and the more menu's details opens its page, whose copy button takes a finger. On the
     * dangerous page's panel a tap on the site's name unfolds its web info: the warning over its text, whose
     * certificate link a finger taps to open the certificate dialog.
     */
    @Test
    @Config(shadows = TextCursorPaint.class)
    public void downloadDetailsOpenAndDangerousPanelShowsItsSecurityInfo() throws Exception {
        HttpServer files = files("report");
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        open(base + "/pages/videos.html");
        ShadowWebView web = shadowOf(MainScreen.systemWebView(tab));
        for (String name : new String[] {"a.pdf", "b.pdf", "c.pdf"}) {
            web.getDownloadListener().onDownloadStart("http://127.0.0.1:" + files.getAddress().getPort() + "/" + name,
                    "Mozilla/5.0", null, "application/pdf", 6);
            assertTrue("confirm dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MainScreen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(MainScreen.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        }
        AtomicInteger done = new AtomicInteger();
        assertTrue("downloaded", MainScreen.waitFor(() -> {
            DownloadController.getInstance().getAllItems(items -> done.set((int) items.stream()
                    .filter(item -> item.getState() == ItemState.COMPLETE).count()));
            return done.get() == 3;
        }));
        DownloadRecordsActivity records = Robolectric.buildActivity(DownloadRecordsActivity.class).setup().get();
        View list = records.getWindow().getDecorView();
        assertTrue("rows", MainScreen.waitFor(() -> MainScreen.withText(list, "b.pdf") != null
                && MainScreen.withText(list, "b.pdf").getHeight() > 0));
        View row = MainScreen.withText(list, "b.pdf");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View overflow = overflowButton(list);
        assertTrue("overflow button", overflow != null && overflow.isShown());
        MainScreen.tap(overflow);
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue("overflow menu", MainScreen.waitFor(() -> (popup[0] = shadowOf(records.getApplication())
                .getLatestPopupWindow()) != null && popup[0].isShowing()
                && MainScreen.withText(popup[0].getContentView(), "Detail download") != null));
        MainScreen.tap(MainScreen.withText(popup[0].getContentView(), "Detail download"));
        Intent detail = MainScreen.nextStarted(records);
        assertEquals(DownloadDetailActivity.class.getName(), detail.getComponent().getClassName());
        files.stop(0);
        View page = Robolectric.buildActivity(DownloadDetailActivity.class, detail).setup().get().getWindow()
                .getDecorView();
        assertTrue("details", MainScreen.waitFor(() -> MainScreen.withText(page, "b.pdf") != null
                && MainScreen.withText(page, "b.pdf").getHeight() > 0));
        View copy = MainScreen.withText(page, main.getString(R.string.download_detail_copy));
        float finger = 48 * main.getResources().getDisplayMetrics().density;
        assertTrue("copy takes a finger: " + copy.getWidth(), copy.getWidth() >= finger && copy.getHeight() >= finger);

        open(base + "/pages/phishing.html");
        View root = main.getWindow().getDecorView();
        assertTrue("security button shown", MainScreen.waitFor(() -> securityButton(root) != null));
        MainScreen.tap(securityButton(root));
        // the site's name at the panel's top unfolds its web info
        assertTrue("site name", MainScreen.waitFor(() -> MainScreen.withText(root, "127.0.0.1") != null
                && MainScreen.withText(root, "127.0.0.1").isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainScreen.tap((View) MainScreen.withText(root, "127.0.0.1").getParent());
        assertTrue("security info shown", MainScreen.waitFor(() -> securityInfo(root) != null));
        TextView info = securityInfo(root);
        TextView title = (TextView) ((ViewGroup) info.getParent()).getChildAt(0);
        assertEquals(main.getString(R.string.malicious_website_security_info_title), title.getText().toString());
        assertTrue("title above the text", title.getHeight() > 0 && MainScreen.rectOf(title).bottom <= MainScreen.rectOf(info).top);
        // a finger on the link's middle, found from the text's own layout, as the link's touch handling finds it
        Spanned text = (Spanned) info.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("its certificate link", 1, links.length);
        int middle = (text.getSpanStart(links[0]) + text.getSpanEnd(links[0])) / 2;
        Layout layout = info.getLayout();
        int line = layout.getLineForOffset(middle);
        int[] at = new int[2];
        info.getLocationInWindow(at);
        float x = at[0] + info.getTotalPaddingLeft() - info.getScrollX()
                + (layout.getPrimaryHorizontal(middle) + layout.getPrimaryHorizontal(middle + 1)) / 2;
        float y = at[1] + info.getTotalPaddingTop() - info.getScrollY()
                + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        info.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        info.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        String certificate = main.getString(R.string.certificate_title);
        assertTrue("certificate dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && MainScreen.withText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), certificate) != null));
    }

    /**
     * By touch, secure download off: an apk a page hands over reaches the downloads screen as the app starts it for the
     * download manager; its confirm dialog downloads it and, after the toast, the safe guide shows, whose button closes it.
     */
    @Test
    public void apkFromTheDownloadsScreenRunsOnToItsGuide() throws Exception {
        BrowserPreferenceManager.getInstance().setWebSecureDownloadStatus(false);
        // the ui config the app asks for in the background from its start sets the guide switches to the store's
        // (none); answered once open() put the phone online, as under load, it undid the one set below: online, its
        // answer comes first
        MainScreen.goOnline();
        assertTrue("ui config", MainScreen.waitFor(
                () -> ClientDiversionUiConfigCache.getInstance().getWithoutCache().getResult() != null));
        WebSecureDownloadConfig guideOn = new WebSecureDownloadConfig();
        guideOn.setThirdPullDownloadGuideEnable(WebSecureDownloadConfig.GUIDE_ENABLE);
        WebSecureConfigManager.getInstance().applyDownloadConfig(guideOn);
        // the first start's safe browsing page counted as a guide some minutes ago, past the guides' cooldown
        BrowserPreferenceManager.getInstance().setWebSecureCommonGuideLastPopupTime(
                System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(6));
        HttpServer files = files("apk");
        open(base + "/pages/videos.html");
        shadowOf(MainScreen.systemWebView(tab)).getDownloadListener().onDownloadStart("http://127.0.0.1:"
                + files.getAddress().getPort() + "/game.apk", "Mozilla/5.0", null,
                "application/vnd.android.package-archive", 3);
        DownloadStartInfo info = main.holder.mainViewModel.downloadStartInfo.getValue();
        android.app.Dialog onMain = ShadowDialog.getLatestDialog();
        // the extras the main screen gives the downloads screen for the download manager's scene
        Intent start = new Intent();
        start.putExtra("download_start_info", GsonUtils.instance().toJson(info));
        assertTrue(DownloadUtils.startDownloadRecordsActivity(main, false, start));
        Robolectric.buildActivity(DownloadRecordsActivity.class, MainScreen.nextStarted(main)).setup();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("confirm dialog", confirm != onMain && confirm.isShowing() && MainScreen.waitFor(
                () -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).getHeight() > 0));
        MainScreen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("guide", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        View knowMore = guide.findViewById(R.id.know_more);
        assertTrue("guide laid out", knowMore.isShown() && knowMore.getHeight() > 0);
        MainScreen.tap(guide.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue("guide closed", MainScreen.waitFor(() -> !guide.isShowing()));
        files.stop(0);
    }

    /**
     * By touch, secure download off and the download manager's enter guide on: opening Downloads shows the safe guide,
     * its text over its know more link over its buttons, and know more opens the safe browsing page.
     */
    @Test
    public void downloadsGuideReadsAsATextOverItsLinkWhichOpensSafeBrowsing() {
        BrowserPreferenceManager.getInstance().setWebSecureDownloadStatus(false);
        WebSecureDownloadConfig guideOn = new WebSecureDownloadConfig();
        guideOn.setDownloadManagerEnterGuide(2);
        WebSecureConfigManager.getInstance().applyDownloadConfig(guideOn);
        BrowserPreferenceManager.getInstance().setWebSecureCommonGuideLastPopupTime(
                System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(6));
        assertTrue(DownloadUtils.startDownloadRecordsActivity(main, false, null));
        DownloadRecordsActivity downloads = Robolectric.buildActivity(DownloadRecordsActivity.class,
                MainScreen.nextStarted(main)).setup().get();
        assertTrue("guide", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.know_more) != null));
        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        View knowMore = guide.findViewById(R.id.know_more);
        View text = MainScreen.withText(guide.getWindow().getDecorView(), main.getString(R.string.safe_browse_summary));
        assertNotNull("guide text", text);
        android.graphics.Rect textAt = MainScreen.rectOf(text);
        android.graphics.Rect link = MainScreen.rectOf(knowMore);
        android.graphics.Rect button = MainScreen.rectOf(guide.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue("text " + textAt + " over link " + link + " over button " + button, textAt.height() > 0
                && textAt.bottom <= link.top && link.height() > 0 && link.bottom <= button.top);
        assertEquals(main.getString(R.string.safe_browse_know_more), ((TextView) knowMore).getText().toString());
        MainScreen.tap(knowMore);
        assertEquals(SafeBrowseActivity.class.getName(),
                MainScreen.nextStarted(downloads).getComponent().getClassName());
    }

    /** A local server that answers every path with the body, started. */
    private static HttpServer files(String body) throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        files.start();
        return files;
    }

    /**
     * The host's text has no cursor between characters (Paint.getTextRunCursor), so a touch inside a line finds only
     * the line's ends; here the cursor goes a character a time, as on a device for plain text.
     */
    @Implements(Paint.class)
    public static class TextCursorPaint extends ShadowPaint {
        @Implementation
        protected int nGetTextRunCursor(long paint, String text, int contextStart, int contextEnd, int dir,
                int offset, int cursorOpt) {
            int step = cursorOpt == Paint.CURSOR_AFTER ? 1 : cursorOpt == Paint.CURSOR_BEFORE ? -1 : 0;
            return Math.max(contextStart, Math.min(contextEnd, offset + step));
        }
    }

    /** The action bar's overflow menu button, else null. */
    public static View overflowButton(View view) {
        if (view.getClass().getSimpleName().equals("OverflowMenuButton")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = overflowButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The panel's shown security text, the one holding the certificate link, once laid out, else null. */
    private static TextView securityInfo(View view) {
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0
                && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = securityInfo(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
