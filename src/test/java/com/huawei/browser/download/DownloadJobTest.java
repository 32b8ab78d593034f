/*
 * Runs web-file downloads from end to end. A loopback HTTP server on a system-chosen port serves
 * three paths, the download controller's confirm dialog starts a job, and the tests poll the
 * downloads list's live data until an item reaches the expected state. Stored bytes are then read
 * back through the content resolver. One fetch counter, raised by every handler, shows how many
 * requests the server got. The network type is set through the connectivity shadow before each
 * download. Other tests cover ad download reporting, feed download notifications, snack bar
 * notices and the downloads screen's search bar.
 */
package com.huawei.browser.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.MainScreen;
import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.DownloadListItem;
import com.huawei.browser.download.model.HeaderDownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.reddot.DownloadSnackBar;
import com.huawei.browser.download.reddot.DownloadSnackBarAndRedDotManager;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.ad.AgdReportTaskManager;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.database.AdDataProvider;
import com.huawei.feedskit.ad.database.entities.AdDataRecord;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.imp.DefaultDownloadManagerDelegateImpl;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.notification.EmptyNotificationProxyActivity;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Downloads of web files: the user confirms a download, the file is fetched from a server and
 * stored through the media store, and the downloads list shows it. The server is a local one on
 * this machine; the media store is Robolectric's own media provider.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class DownloadJobTest {
    /**
     * The body every successful path serves. Its length is also the declared size in the confirm
     * dialog and in the feed task, and the bytes are what the stored file must hold.
     */
    private static final byte[] REPORT = "quarterly report\n".getBytes(StandardCharsets.UTF_8);

    /**
     * Upper bound on every poll loop, so a state that is never reached fails after a minute
     * instead of hanging the run.
     */
    private static final long WAIT_MS = 60_000;

    /**
     * Raised by each handler on every request, failed ones included. It counts attempts across all
     * paths, and JUnit makes a new test object per method, so it starts at zero in each test.
     */
    private final AtomicInteger fetches = new AtomicInteger();

    private HttpServer server;

    private Application app;

    private DownloadViewModel downloadList;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 asks for
        // the default backlog.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/files/report.pdf", exchange -> {
            fetches.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, REPORT.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(REPORT);
            }
        });
        server.createContext("/files/busy.pdf", exchange -> {
            // Busy at the first fetch, then served.
            if (fetches.incrementAndGet() == 1) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, REPORT.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(REPORT);
            }
        });
        // Always 404 with no body. The failed-fetch test expects a count of exactly 1, so any
        // retry of this path would show.
        server.createContext("/files/gone.pdf", exchange -> {
            fetches.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // Wi-Fi by default, so downloads can start at once. The mobile-data test switches to
        // cellular before it starts its download.
        useNetwork(NetworkCapabilities.TRANSPORT_WIFI);
        // The downloads screen's list, open while the download runs.
        downloadList = new DownloadViewModel(app, new UiChangeViewModel(app));
        // loadData returns before the list is filled. The loop idles the main looper in 50 ms
        // steps and sleeps 20 ms so background work can post its result, until the live data holds
        // a list or WAIT_MS passes.
        downloadList.loadData(null);
        long end = System.currentTimeMillis() + WAIT_MS;
        while (downloadList.downloadListItems.getValue() == null && System.currentTimeMillis() < end) {
            idleFor(50);
            Thread.sleep(20);
        }
        assertNotNull("the downloads list never loaded", downloadList.downloadListItems.getValue());
    }

    @After
    public void tearDown() {
        // Stops with no delay, so each test's server is gone before the next test creates its own.
        server.stop(0);
    }

    private void useNetwork(int transport) {
        // Gives the current active network capabilities with the chosen transport plus the
        // internet capability, so code that reads the active network's capabilities sees that
        // transport.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private String url(String path) {
        // An http url on the port the server was given; the path chooses which handler answers.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by the given time and runs every task due within it,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Shows the confirm dialog of a page's download of the url and returns it. */
    private AlertDialog showConfirmDialog(String path, DownloadViewFinishedCallBack callBack) {
        // A fresh activity for each dialog. The info carries the url, a user agent, the PDF mime
        // type and REPORT.length as the size. After showing, 50 ms of idling lets the dialog
        // appear, then the latest dialog Robolectric recorded is taken.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DownloadStartInfo info = new DownloadStartInfo.Builder(url(path), "Mozilla/5.0", null,
                "application/pdf", REPORT.length).build();
        DownloadController.getInstance().showConfirmDownloadDialog(activity, info, false, null, callBack);
        idleFor(50);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no confirm dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The item the downloads list shows once it matches, waiting for the download to get there. */
    private DownloadItem listedWhen(Predicate<DownloadItem> condition) throws InterruptedException {
        // Each round idles the main looper so the live data updates, then scans only DownloadItem
        // entries, skipping headers, and returns the first match. Between rounds it sleeps so
        // download threads can make progress.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            idleFor(50);
            for (DownloadListItem listed : shownList()) {
                if (listed instanceof DownloadItem && condition.test((DownloadItem) listed)) {
                    return (DownloadItem) listed;
                }
            }
            Thread.sleep(50);
        }
        // On timeout the message lists every shown item as " name:state/errorType", so a download
        // stuck in the wrong state is visible in the report.
        StringBuilder shown = new StringBuilder();
        for (DownloadListItem listed : shownList()) {
            if (listed instanceof DownloadItem) {
                DownloadItem item = (DownloadItem) listed;
                shown.append(' ').append(item.getFileName()).append(':').append(item.getState())
                        .append('/').append(item.getErrorType());
            }
        }
        throw new AssertionError("the downloads list never showed it, it shows:" + shown);
    }

    private List<DownloadListItem> shownList() {
        List<DownloadListItem> shown = downloadList.downloadListItems.getValue();
        // A list not yet loaded reads as empty rather than null, so callers can loop or stream
        // over it directly.
        return shown == null ? List.of() : shown;
    }

    /** The bytes of the file the media store keeps for the record's content uri. */
    private byte[] storedBytes(DownloadItem item) throws Exception {
        // Queries the item's content uri for the DATA column, the file path the media store keeps,
        // and reads that file. The assert fails if the uri matches no row.
        try (Cursor cursor = app.getContentResolver().query(Uri.parse(item.getContentUri()),
                new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return Files.readAllBytes(Paths.get(cursor.getString(0)));
        }
    }

    @Test
    public void confirmedDownloadIsFetchedStoredAndListedAsDone() throws Exception {
        // A one-element array lets the anonymous callback set it. The assert right after the click
        // expects onDownload to have run before performClick returns.
        boolean[] started = new boolean[1];
        AlertDialog dialog = showConfirmDialog("/files/report.pdf", new DownloadViewFinishedCallBack() {
            @Override
            public void onDownload(boolean isHiAppDownload) {
                started[0] = true;
            }

            @Override
            public void onViewCancel() {
            }
        });
        // the size reads with its unit
        assertEquals(String.format(Locale.getDefault(), "%.2f B", (float) REPORT.length),
                ((TextView) dialog.findViewById(R.id.filesize_textview)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(started[0]);

        DownloadItem done = listedWhen(item -> item.getState() == ItemState.COMPLETE);
        assertEquals("report.pdf", done.getFileName());
        // Exactly one request: the file was fetched once, with no retry or extra probe of that
        // path.
        assertEquals(1, fetches.get());
        assertArrayEquals(REPORT, storedBytes(done));
        // Listed under the "downloaded" header.
        List<DownloadListItem> shown = shownList();
        // The entry just before the finished item must be its section header. With the item at
        // index 1, index 0 must be the downloaded header.
        HeaderDownloadItem header = (HeaderDownloadItem) shown.get(shown.indexOf(done) - 1);
        assertEquals(R.string.download_mgr_downloaded_header_title, header.getTitleResId());
    }

    @Test
    public void openWithOtherAppShowsTheChooserAndClearsTheRedDot() throws Exception {
        // The manager is made and its first database refresh awaited before any download exists,
        // in the order the main screen's start follows.
        DownloadSnackBarAndRedDotManager redDot = redDotAfterItsFirstRefresh();
        showConfirmDialog("/files/report.pdf", null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadItem done = listedWhen(item -> item.getState() == ItemState.COMPLETE);
        // the finished download's notice puts the red dot on it
        redDot.markReadAndShowSnackBar(done.getGuid(), R.string.download_finish);
        assertTrue("red dot of the new download", waitUntil(redDot::isRedDotVisible));

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Selecting every item and opening it in an app should start a chooser from the given
        // activity; afterwards the dot is expected to clear.
        downloadList.selectAll();
        downloadList.openInApp(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue("red dot cleared", waitUntil(() -> !redDot.isRedDotVisible()));
    }

    @Test
    public void adAppDownloadTapsReachTheAdByItsUniqueId() throws Exception {
        // the taps come from a shown screen
        String game = "com.example.game";
        // A shown activity is set up first; its handle is not kept.
        Robolectric.buildActivity(BaseActivity.class).setup();
        // pause and resume, each on an ad the feed stored under its unique id
        for (ItemState state : new ItemState[] {ItemState.IN_PROGRESS, ItemState.PAUSE}) {
            // Each round uses its own id, "ad-IN_PROGRESS" and then "ad-PAUSE", so the second
            // round cannot pass on the first round's record.
            String uniqueId = "ad-" + state;
            // The record is stored synchronously on a separate thread that is joined before the
            // click, so it exists when actionClick looks it up. Its extra info starts as "{}".
            Thread store = new Thread(() -> AdDataProvider.getInstance().addSingleRecordSync(
                    new AdDataRecord(uniqueId, game, "", null, null, "{}")));
            store.start();
            store.join();
            DownloadItem item = new DownloadItem.Builder2().setGuid(game)
                    .setPackageName(game).setUniqueId(uniqueId).setPpsDownload(true).build();
            item.setState(state);
            downloadList.actionClick(item);
            // the ad got the tap's report info
            assertNotEquals(state.toString(), "{}", AdService.instance().getExtInfo(uniqueId));
        }
    }

    @Test
    public void adAppInstalledFromANewTaskAfterItsOldDownloadIsGoneReportsTheDownloadFirst() throws Exception {
        String game = "com.example.game";
        AgdReportTaskManager reports = AgdReportTaskManager.getInstance();
        boolean[] downloadFirst = new boolean[1];
        // Runs on a worker thread, joined before the assert, with the array carrying the result
        // out. An old task's download of the package is recorded as reported, a new task of the
        // same package is registered, and the check then asks whether that new task's download is
        // still unreported.
        Thread report = new Thread(() -> {
            // a download of the app was reported, then its download record went away
            reports.addAgTaskRecord(game, "old-task", "1", AgdReportTaskManager.AGDTASK_REPORT_STATUS_DOWNLOAD);
            // a new task installs it
            reports.needReportAgdTask("new-task", 2, game, "1");
            downloadFirst[0] = reports.checkAdDownloadUnreported(2, "new-task");
        });
        report.start();
        report.join();
        assertTrue("the install's download was not reported first", downloadFirst[0]);
    }

    @Test
    public void adAppDownloadOfAnotherTaskWhileTheAppsOwnDownloadRunsIsNotReportedTwice() throws Exception {
        String game = "com.example.game";
        AgdReportTaskManager reports = AgdReportTaskManager.getInstance();
        boolean[] again = new boolean[1];
        // A request of the package is added to the provider and its task recorded at the init
        // status. The other task then calls needReportAgdTask twice with the same arguments, and
        // the second call must return false.
        Thread report = new Thread(() -> {
            // the app's download runs under the task of the ad that started it
            AgdProvider.getInstance().add(new AgdDownloadRequest.Builder(2).setPackageName(game)
                    .setRequestId("running-task").build());
            reports.addAgTaskRecord(game, "running-task", "1", AgdReportTaskManager.AGDTASK_REPORT_STATUS_INIT);
            // another ad's task of the app sees the download end twice
            reports.needReportAgdTask("other-task", 4, game, "2");
            again[0] = reports.needReportAgdTask("other-task", 4, game, "2");
        });
        report.start();
        report.join();
        assertFalse("the download was reported again", again[0]);
    }

    @Test
    public void feedAppDownloadNoticeShowsProgressThenDoneAndItsTapOpensTheApp() throws Exception {
        // The task fetches the local report path under the name game.apk, with every network type
        // allowed and REPORT.length as its total.
        DownloadTask task = new DownloadTask.Builder(2).setUrl(url("/files/report.pdf")).setFileName("game.apk")
                .setTaskId("feed-game").setTotalLength(REPORT.length).setAllowNetworkType(DownloadTask.NETWORK_ALL)
                .setPackageName("com.example.game").build();
        // addTask must accept the task; true is its success result.
        assertTrue(new DefaultDownloadManagerDelegateImpl(app).addTask(task));

        ShadowNotificationManager notices = shadowOf(app.getSystemService(NotificationManager.class));
        String done = app.getString(com.huawei.hicloud.download.R.string.downloadsdk_download_notification_completed);
        boolean[] progressShown = new boolean[1];
        // Every round scans all posted notifications. Any ongoing one with a progress maximum of
        // 100 marks progress as seen, and that flag is OR-ed, so a sighting in any round counts.
        // The wait ends when one carries the completed text.
        assertTrue("no finished notice", waitUntil(() -> notices.getAllNotifications().stream().anyMatch(notice -> {
            progressShown[0] |= (notice.flags & Notification.FLAG_ONGOING_EVENT) != 0
                    && notice.extras.getInt(Notification.EXTRA_PROGRESS_MAX) == 100;
            return done.equals(notice.extras.getString(Notification.EXTRA_TEXT));
        })));
        assertTrue("no progress notice before it", progressShown[0]);

        Notification notice = notices.getAllNotifications().stream()
                .filter(n -> done.equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        assertEquals("game.apk", notice.extras.getString(Notification.EXTRA_TITLE));
        // The tap's saved intent must resolve to a declared activity. Launching that proxy
        // activity with it should start the launcher activity, carrying the task id as the content
        // id extra.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertNotNull("tap target undeclared", app.getPackageManager().resolveActivity(tap, 0));
        Activity proxy = Robolectric.buildActivity(EmptyNotificationProxyActivity.class, tap).setup().get();
        Intent opened = shadowOf(proxy).getNextStartedActivity();
        assertEquals("com.huawei.browser.LauncherActivity", opened.getComponent().getClassName());
        assertEquals("feed-game", opened.getStringExtra("com.huawei.browser.download.DownloadContentId_Id"));
    }

    /**
     * A download that fails while the last download's notice slides out after its close button: its notice stays on
     * screen, fully shown and with its own text.
     */
    @Test
    public void noticeOfADownloadEndingWhileTheLastNoticeClosesStaysShown() throws Exception {
        // The finally block removes this bar from the singleton manager's listeners, so later
        // tests do not post notices to it.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DownloadSnackBar bar = new DownloadSnackBar(activity);
        DownloadSnackBarAndRedDotManager notices = DownloadSnackBarAndRedDotManager.getInstance();
        try {
            notices.notifySnackBarListeners(R.string.download_finish);
            // One second lets the first notice finish showing before its close starts.
            idleFor(1000);
            // what its close button does; the next notice comes before the slide-out's end
            bar.closeSnackBar();
            notices.notifySnackBarListeners(R.string.download_fail_network);
            // Another second, longer than the slide-out, so the checks see the final state.
            idleFor(1000);

            TextView tips = activity.getWindow().getDecorView().findViewById(R.id.download_tips);
            assertNotNull("the new notice was taken off the screen", tips);
            assertEquals(activity.getString(R.string.download_fail_network), tips.getText().toString());
            // The notice's outer view, three parents above its text. Alpha 1 and a translation of
            // 0 mean it is neither faded nor slid down.
            View shown = (View) tips.getParent().getParent().getParent();
            assertEquals("faded out", 1.0F, shown.getAlpha(), 0.0F);
            assertEquals("slid down", 0.0F, shown.getTranslationY(), 0.0F);
        } finally {
            notices.removeSnackBarListener(bar);
        }
    }

    /**
     * The red dot's manager made as the main screen's start makes it, before any download, once its first refresh
     * from the database has run: that refresh is in the db pool before the tasks given here, so it has run once
     * every thread of the pool runs one of them.
     */
    private static DownloadSnackBarAndRedDotManager redDotAfterItsFirstRefresh() throws InterruptedException {
        // One task per pool thread is submitted. Each counts down and then waits, so the latch
        // opens only when every thread runs one at once. For a maximum of 4, four tasks and a
        // count of 4.
        DownloadSnackBarAndRedDotManager redDot = DownloadSnackBarAndRedDotManager.getInstance();
        ThreadPoolExecutor db = AppExecutors.getInstance().getDb();
        CountDownLatch allBusy = new CountDownLatch(db.getMaximumPoolSize());
        for (int i = 0; i < db.getMaximumPoolSize(); i++) {
            db.execute(() -> {
                allBusy.countDown();
                try {
                    allBusy.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, so the pool thread's interruption is not lost.
                    Thread.currentThread().interrupt();
                }
            });
        }
        assertTrue("the first refresh never ran", allBusy.await(WAIT_MS, TimeUnit.MILLISECONDS));
        return redDot;
    }

    private static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls with 50 ms idles and 20 ms sleeps, then evaluates the condition once more, so the
        // result reflects the state at return even after a timeout.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idleFor(50);
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * On a phone-size screen, by touch: the downloads screen's search opens its field focused at one tap, the 48 dp
     * back arrow at its start leaves search.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void searchOpensItsFieldAndItsBackArrowLeavesIt() throws Exception {
        DownloadRecordsActivity records = Robolectric.buildActivity(DownloadRecordsActivity.class).setup().get();
        // The action bar's custom view holds both the menu and the search view that the test
        // switches between.
        View bar = records.getSupportActionBar().getCustomView();
        View menu = bar.findViewById(R.id.download_menu_view);
        View searchView = bar.findViewById(R.id.download_search_view);
        // the buttons take one tap in 300 ms
        idleFor(400);
        MainScreen.tap(bar.findViewById(R.id.search_button_layout));
        View field = searchView.findViewById(R.id.search_src_text);
        View back = searchView.findViewById(R.id.hwsearchview_back_button);
        assertTrue("search field", waitUntil(field::isShown));
        Rect fieldAt = MainScreen.rectOf(field);
        Rect backAt = MainScreen.rectOf(back);
        // 48 dp in pixels: 48 at density 1, 144 at density 3.
        int size = Math.round(48 * records.getResources().getDisplayMetrics().density);
        // The back arrow must be exactly that square and end at or before the field's left edge.
        assertTrue("field " + fieldAt + " open and focused after the back arrow " + backAt, fieldAt.width() > 0
                && field.isFocused()
                && backAt.width() == size && backAt.height() == size && backAt.right <= fieldAt.left);
        MainScreen.tap(back);
        assertTrue("search left", waitUntil(() -> !searchView.isShown() && menu.isShown()));
    }

    @Test
    public void cancelledConfirmDialogDownloadsNothing() throws Exception {
        boolean[] cancelled = new boolean[1];
        AlertDialog dialog = showConfirmDialog("/files/report.pdf", new DownloadViewFinishedCallBack() {
            @Override
            public void onDownload(boolean isHiAppDownload) {
                throw new AssertionError("download started");
            }

            @Override
            public void onViewCancel() {
                cancelled[0] = true;
            }
        });
        // The neutral button cancels. The 500 ms idle lets any posted work run before the checks
        // for no fetch and no listed download.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleFor(500);

        assertTrue(cancelled[0]);
        assertEquals(0, fetches.get());
        assertTrue(shownList().stream().noneMatch(DownloadItem.class::isInstance));
    }

    @Test
    public void failedFetchIsListedAsFailed() throws Exception {
        showConfirmDialog("/files/gone.pdf", null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DownloadItem failed = listedWhen(item -> item.getState() == ItemState.FAIL);
        assertEquals("gone.pdf", failed.getFileName());
        // The server's 404 shows up as a server response error.
        assertEquals(DownloadErrorType.SERVER_RSP_ERROR, failed.getErrorType());
        // A missing file is not fetched again.
        assertEquals(1, fetches.get());
        // The failed item still has a content uri, and the file it points to is empty.
        assertEquals(0, storedBytes(failed).length);
    }

    @Test
    public void busyServerIsAskedAgainAndTheDownloadCompletes() throws Exception {
        showConfirmDialog("/files/busy.pdf", null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DownloadItem done = listedWhen(item -> item.getState() == ItemState.COMPLETE);
        // Two fetches: the 503, then the successful one.
        assertEquals(2, fetches.get());
        assertArrayEquals(REPORT, storedBytes(done));
    }

    @Test
    public void onMobileDataTheDownloadWaitsForWifi() throws Exception {
        // Replaces setUp's Wi-Fi. The download is expected to pause without making a request.
        useNetwork(NetworkCapabilities.TRANSPORT_CELLULAR);
        showConfirmDialog("/files/report.pdf", null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DownloadItem waiting = listedWhen(item -> item.getState() == ItemState.PAUSE);
        assertEquals("report.pdf", waiting.getFileName());
        assertEquals(0, fetches.get());
    }

    @Test
    public void textDataUrlIsStoredAsWritten() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The text after the comma is the content, 5 bytes matching the declared size. "1+1=2"
        // must be stored as written, plus signs included.
        DownloadStartInfo info = new DownloadStartInfo.Builder("data:text/plain,1+1=2", "Mozilla/5.0", null,
                "text/plain", 5).build();
        DownloadController.getInstance().showConfirmDownloadDialog(activity, info, false, null, null);
        idleFor(50);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DownloadItem done = listedWhen(item -> item.getState() == ItemState.COMPLETE);
        assertArrayEquals("1+1=2".getBytes(StandardCharsets.UTF_8), storedBytes(done));
    }

    @Test
    public void savedImageIsStoredFromItsLoadedBytesWithoutFetching() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};
        // The image's bytes are handed over already loaded, along with the page url; the saved
        // item takes its file name from the image url's last segment.
        DownloadController.getInstance().saveImageFromUrl(url("/images/photo.png"), image,
                url("/page.html"), app);

        DownloadItem saved = listedWhen(item -> item.getState() == ItemState.COMPLETE);
        assertEquals("photo.png", saved.getFileName());
        assertEquals(0, fetches.get());
        assertArrayEquals(image, storedBytes(saved));
    }
}
