/*
 * Robolectric tests that drive an already running BrowserMainActivity from outside, the way other
 * apps, the system print service and the page's own buttons reach it. Setup starts a loopback HTTP
 * server on a free port, then starts the main screen through MainScreen.start and keeps its
 * controller, activity and view model for the tests. Intents go through deliver, which hands them
 * to the running activity as a new intent rather than starting a second one. Most checks poll with
 * MainScreen.waitFor on the current tab, the shadow web view's last loaded URL or shown views. Two
 * web view shadows supply a page title and a print adapter that the host web view lacks.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.provider.Browser;
import android.view.View;

import com.huawei.browser.print.PrintMessengerService;
import com.huawei.browser.qrcodescan.ui.QRCodeScanActivity;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabLaunchType;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.webapps.WebappLauncherActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The running main screen as other apps and its own buttons reach it: links and searches sent by
 * other apps, the home page's scan button, and a download from a web page.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
        shadows = BrowserStartTest.ShadowServiceWorkerController.class)
public class ExternalLaunchJobsTest {
    /**
     * Serves as both the body sent for any .pdf path and the content length passed to
     * onDownloadStart, so the announced and served sizes agree.
     */
    private static final byte[] REPORT = "quarterly report\n".getBytes(StandardCharsets.UTF_8);

    /**
     * Created fresh for each test in startMainScreen and stopped in stopServer.
     */
    private HttpServer server;

    private ActivityController<BrowserMainActivity> controller;

    private BrowserMainActivity main;

    private MainViewModel model;

    @Before
    public void startMainScreen() throws Exception {
        // Port 0 lets the OS pick a free port, which url reads back, and a backlog of 0 asks for
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A path ending in .pdf gets REPORT as application/pdf; any other path, such as
            // /news.html, gets a one-line HTML page titled Page.
            boolean file = exchange.getRequestURI().getPath().endsWith(".pdf");
            byte[] body = file ? REPORT : "<html><title>Page</title></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", file ? "application/pdf" : "text/html");
            // The fixed length equals the body's byte count, and closing the response stream in
            // the try block completes the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The controller is kept because deliver needs it to pause, pass a new intent and resume
        // the same activity instance.
        controller = MainScreen.start();
        main = controller.get();
        model = main.holder.mainViewModel;
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Another app's intent reaches the running main screen, which comes back to the front. */
    private void deliver(Intent intent) {
        // An explicit class name makes the intent resolve to the main screen whatever its action
        // is.
        intent.setClassName(main, BrowserMainActivity.class.getName());
        // The pause, new intent, resume order matches how a running single-task activity receives
        // a later intent, which the launch mode test checks.
        controller.pause().newIntent(intent).resume();
    }

    private ShadowWebView currentWeb() {
        // Tests read getLastLoadedUrl from this shadow to see which address the current tab loaded
        // last.
        return shadowOf(MainScreen.systemWebView(model.getCurrentTab()));
    }

    /** The host's web view with the title the page gives (the host has no engine to read it). */
    @Implements(android.webkit.WebView.class)
    public static class ShadowTitledWebView extends ShadowWebView {
        /**
         * Static, so one value applies to every shadowed web view; while it is null, getTitle
         * falls back to the plain shadow's title.
         */
        static volatile String pageTitle;

        @Implementation
        @Override
        protected String getTitle() {
            return pageTitle != null ? pageTitle : super.getTitle();
        }
    }

    @Test
    @Config(shadows = ShadowTitledWebView.class)
    public void linksFromAnAppOpenInThatAppsTabWithTheirTitle() {
        Tab home = model.getCurrentTab();
        String page = url("/news.html");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(page))
                .putExtra(Browser.EXTRA_APPLICATION_ID, "com.example.reader");
        deliver(view);
        // The exact address must be the one loaded last, not merely one containing it.
        assertTrue("link loaded", MainScreen.waitFor(() -> page.equals(currentWeb().getLastLoadedUrl())));
        Tab readerTab = model.getCurrentTab();
        assertTrue("the link in a tab of its own", readerTab != home);
        // Taken after the first link opened its tab, so the later equality shows the repeated link
        // added no tab.
        Integer tabs = model.tabCount.getValue();

        // The user goes back to the home page's tab; the same link from the same app comes back to
        // that app's tab.
        model.getTabManager().switchToTab(home);
        // The copy keeps the same action, address and application id extra, so it comes from the
        // same app as far as the screen can tell.
        deliver(new Intent(view));
        assertTrue("back on the app's tab", MainScreen.waitFor(() -> model.getCurrentTab() == readerTab));
        assertEquals(tabs, model.tabCount.getValue());

        // The page's title reaches the address bar's page.
        android.webkit.WebView web = MainScreen.systemWebView(readerTab);
        // Set before the callback fires so that any getTitle read made while handling it returns
        // the same text the callback carries.
        ShadowTitledWebView.pageTitle = "Reader news";
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Reader news");
        assertTrue("title shown", MainScreen.waitFor(
                () -> "Reader news".equals(main.holder.webPageViewModel.title.getValue())));
    }

    /** The host's web view with a print adapter, as the engine gives one (the host has none). */
    @Implements(android.webkit.WebView.class)
    public static class ShadowPrintingWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            // The adapter's onLayout and onWrite are empty and never call their callbacks, so
            // layout and writing never finish and no file is produced.
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                        CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
                }
            };
        }
    }

    /**
     * A system app asks the print service for the shown page, once without a reply address; the page yields no file,
     * and the app's next request, with a reply address, is still answered.
     */
    @Test
    @Config(shadows = ShadowPrintingWebView.class)
    public void printRequestWithoutReplyAddressLeavesTheServiceFreeForTheNext() throws Exception {
        // Loads a page first so there is a shown page for the print request to target.
        MainScreen.go(main, url("/page.html"));
        // Maps uid 1000 to the package name android and makes it the Binder calling uid, so the
        // service sees the requests as coming from that package.
        shadowOf(main.getPackageManager()).setNameForUid(1000, "android");
        ShadowBinder.setCallingUid(1000);
        // The binder from onBind is wrapped in a Messenger, so send passes each Message to the
        // service's handler.
        Messenger service = new Messenger(Robolectric.setupService(PrintMessengerService.class).onBind(new Intent()));
        // The first request has no replyTo, and idling the main looper lets it be handled before
        // the second is sent.
        service.send(printRequest());
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> replies = new ArrayList<>();
        Message again = printRequest();
        // The handler runs on the main looper and records each reply's what code; add returns
        // true, marking the message as handled.
        again.replyTo = new Messenger(new Handler(Looper.getMainLooper(), reply -> replies.add(reply.what)));
        service.send(again);
        // Passes an explicit limit of 5_000 to waitFor for the reply.
        assertTrue("answered", MainScreen.waitFor(() -> !replies.isEmpty(), 5_000));
    }

    private static Message printRequest() {
        // Obtained with no target; send sets the target when it delivers it.
        Message request = Message.obtain(null, PrintMessengerService.MSG_PRINT_REQUEST);
        Bundle data = new Bundle();
        // The JSON asks the service to skip user confirmation.
        data.putString("dataJson", "{\"disableUserConfirm\":true}");
        request.setData(data);
        return request;
    }

    @Test
    public void deepLinkKeywordOpensTheDefaultEnginesSearch() {
        deliver(new Intent(Intent.ACTION_VIEW,
            Uri.parse("hwbrowser://com.huawei.browser/parameter?source=common&keyword=harbour")));
        // Only checks that the loaded address contains the keyword, not which engine's address it
        // is.
        assertTrue("search loaded", MainScreen.waitFor(() -> {
            String loaded = currentWeb().getLastLoadedUrl();
            return loaded != null && loaded.contains("harbour");
        }));
    }

    /**
     * As the package manager reports them: the main screens are single task, so a later intent reaches the
     * running one (as deliver hands it), and the web app launcher keeps no task affinity, so its task is its own.
     */
    @Test
    public void mainScreensAreSingleTaskAndTheWebAppLauncherHasNoTaskAffinity() throws Exception {
        PackageManager packages = main.getPackageManager();
        // Launch modes come from the manifest as the package manager reports them, for both main
        // screen classes.
        for (Class<?> screen : new Class<?>[] {BrowserMainActivity.class, BrowserPCActivity.class}) {
            assertEquals(screen.getName(), ActivityInfo.LAUNCH_SINGLE_TASK,
                packages.getActivityInfo(new ComponentName(main, screen), 0).launchMode);
        }
        String affinity = packages.getActivityInfo(new ComponentName(main, WebappLauncherActivity.class), 0).taskAffinity;
        // A null or an empty affinity both count as none.
        assertTrue("task affinity " + affinity, affinity == null || affinity.isEmpty());
    }

    @Test
    public void webSearchFromAnotherAppSearchesItsQuery() {
        // The query travels in the SearchManager.QUERY extra, and the check only needs it to
        // appear in the loaded address.
        deliver(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "cheapflights"));
        assertTrue("search loaded", MainScreen.waitFor(() -> {
            String loaded = currentWeb().getLastLoadedUrl();
            return loaded != null && loaded.contains("cheapflights");
        }));
    }

    @Test
    public void scanButtonOpensTheScanScreen() {
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Advances the main looper clock by 400 ms, running tasks due in that time, before the
        // scan button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        main.findViewById(R.id.qr_scan).performClick();
        // Reads the next activity intent the main screen started and compares its component's
        // class name.
        Intent started = MainScreen.nextStarted(main);
        assertEquals(QRCodeScanActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void webPageDownloadFinishesWithItsNotice() {
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network Wi-Fi transport with internet capability, so code that checks
        // the connection finds a Wi-Fi link.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        MainScreen.go(main, url("/page.html"));
        // The web page's voice search button is wired to its handler.
        assertTrue(main.webPageHolder.webPageBinding.speechRecognizeContainer.hasOnClickListeners());

        // Calls the listener the screen set on the web view, as the engine would, with the file's
        // address, a user agent, an attachment disposition, the PDF type and the real length.
        currentWeb().getDownloadListener().onDownloadStart(url("/files/report.pdf"), "Mozilla/5.0",
                "attachment; filename=report.pdf", "application/pdf", REPORT.length);
        // Waits until the latest dialog is a showing AlertDialog, then its positive button
        // confirms the download.
        assertTrue("confirm dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The notice is looked for by its resource text anywhere in the window's view tree.
        String finished = RuntimeEnvironment.getApplication().getString(R.string.download_finish);
        assertTrue("finished notice", MainScreen.waitFor(() -> {
            View notice = MainScreen.withText(main.getWindow().getDecorView(), finished);
            return notice != null;
        }));
        assertNotNull(model.getCurrentTab());
    }

    @Test
    public void anAppsLinkTabIsClosedByTheFirstBackToExitAndAFavouriteOpensUnderTheCurrentTab() {
        Tab home = model.getCurrentTab();
        deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(url("/news.html")))
                .putExtra(Browser.EXTRA_APPLICATION_ID, "com.example.reader"));
        assertTrue("the app's tab", MainScreen.waitFor(() -> model.getCurrentTab() != home));
        Tab reader = model.getCurrentTab();
        // The link carried an application id, so its tab is marked as launched from an external
        // app.
        assertEquals(TabLaunchType.FROM_EXTERNAL_APP, reader.getLaunchType());
        main.onBackPressed();
        // A single back press must remove the tab itself, so the tab manager no longer finds its
        // id.
        assertTrue("closed on exit", MainScreen.waitFor(() -> model.getTabManager().findTabById(reader.getId()) == null));
        // the home page's tab shows as a selected tab does, and a typed address loads in it
        assertTrue("home page shown", MainScreen.waitFor(() -> model.getCurrentTab() == home
                && !main.webPageHolder.webPageBinding.getRoot().isShown()
                && main.findViewById(R.id.homepage_search_bar).isShown()));
        MainScreen.go(main, url("/typed.html"));
        assertTrue("typed address loaded", MainScreen.waitFor(
                () -> url("/typed.html").equals(currentWeb().getLastLoadedUrl())));

        // a favourite from the bookmarks page, sent as that page sends it
        deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(url("/saved.html")))
                .putExtra("EXTRA_OPEN_URL", "EXTRA_OPEN_BOOKMARK_URL").putExtra("EXTRA_OPEN_SOURCE", "EXTRA_OPEN_FROM_BOOKMARK"));
        assertTrue("the favourite's tab", MainScreen.waitFor(() -> model.getCurrentTab() != home));
        assertEquals(TabLaunchType.FROM_BOOKMARK, model.getCurrentTab().getLaunchType());
        // The favourite's new tab is opened as a child of the tab that was current, here the home
        // tab.
        assertEquals(home.getId(), model.getCurrentTab().getParentId());
    }
}
