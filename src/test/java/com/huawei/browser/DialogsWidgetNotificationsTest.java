/*
 * Tests dialogs, widgets and notifications under Robolectric, several of them against a FeedServer
 * whose store is the shipped store edited for each test. startServer parses the shipped JSON and
 * passes it to a Consumer before writing it into a temporary copy, so each test sets only the
 * config it needs. stopServer also copes with tests that never started a server. The helpers walk
 * the launcher to the agreement screen, wait for the latest AlertDialog, apply notification
 * RemoteViews inside an activity so they can be measured, and place widgets on a plain activity
 * sized like a launcher cell. ShadowLauncherWidgets moves provider-wide widget updates onto the
 * main looper, where the tests' idle calls apply them.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.qrcodescan.ui.QRCodeScanActivity;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabLaunchType;
import com.huawei.browser.ui.MediaNotificationInfo;
import com.huawei.browser.ui.MediaNotificationListener;
import com.huawei.browser.ui.MediaNotificationManager;
import com.huawei.browser.ui.notification.MediaNotifyHandler;
import com.huawei.browser.utils.AppWidgetUtils;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.browser.webapps.WebappActivity;
import com.huawei.browser.webapps.WebappLauncherActivity;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.browser.widget.safebrowser.SafeBrowserGuideDialogUtil;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.vassistant.readersdk.ReaderSdk;
import com.huawei.vassistant.readersdk.bean.config.FloatBallParam;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * By touch on a 360x760 dp screen: the agreement's trial dialog and the safe browsing guide on leaving the home
 * page; the application centre, a web app and its splash, and the home-screen search widget; the media and read
 * aloud notifications and the permission description dialog.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class DialogsWidgetNotificationsTest {
    // Null until startServer runs. The notification tests never start a server.
    private FeedServer server;

    // Set before the store's change runs, so a change can use it. The application centre test puts
    // it into its H5 URL.
    private String address;

    /** Starts the feed server on a copy of the shipped store, which the change then changes. */
    private void startServer(Consumer<JsonObject> change) throws Exception {
        Path copy = Files.createTempFile("feeds", ".json");
        // The copy is removed when the JVM exits, because stopServer does not delete it.
        copy.toFile().deleteOnExit();
        Path shipped = Paths.get("stubs/feedserver/feeds.json");
        // The server gets the copy's path and starts before the edited store is written. The
        // address has to exist first, since the change may write it into the store.
        server = new FeedServer(0, copy);
        server.start();
        address = "http://127.0.0.1:" + server.getPort();
        // The edit starts from the shipped file every time, so one test's change never carries
        // into another's store.
        JsonObject store = JsonParser.parseString(Files.readString(shipped)).getAsJsonObject();
        change.accept(store);
        Files.writeString(copy, store.toString());
        System.setProperty("feeds.server", address);
        System.setProperty("browser.grs.address", address);
        MainScreen.goOnline();
    }

    @After
    public void stopServer() {
        // Tests that never called startServer leave server null. Only the properties are cleared
        // for them.
        if (server != null) {
            server.stop();
        }
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Test
    public void disagreeShowsTheTrialDialogAndBackOnTheHomePageShowsTheSafeBrowsingGuide() throws Exception {
        startServer(store -> {
            JsonObject guide = new JsonObject();
            // quitGuideEnable is set to 1 under uiConfig.UICommonConfig.WebSecureDownloadConfig.
            // The guide check further down waits for this value to arrive through the guide
            // config.
            guide.addProperty("quitGuideEnable", 1);
            store.getAsJsonObject("uiConfig").getAsJsonObject("UICommonConfig").add("WebSecureDownloadConfig", guide);
        });
        // disagree: the trial dialog shows its text and both buttons; exit leaves the agreement
        Activity agreement = agreement();
        // The negative agreement button leads to the trial dialog. Its negative button exits and
        // its positive button continues.
        MainScreen.tap(agreement.findViewById(R.id.privacy_negative_button));
        AlertDialog trial = shownDialog();
        TextView text = trial.findViewById(R.id.content);
        assertTrue("trial text", text != null && text.isShown() && text.getText().length() > 0);
        MainScreen.tap(trial.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The second agreement is built fresh, because the first one is already finishing.
        assertTrue("exit", agreement.isFinishing());
        // again: the trial mode goes on to the main screen
        agreement = agreement();
        MainScreen.tap(agreement.findViewById(R.id.privacy_negative_button));
        trial = shownDialog();
        assertTrue(trial.getButton(DialogInterface.BUTTON_POSITIVE).getText().length() > 0);
        MainScreen.tap(trial.getButton(DialogInterface.BUTTON_POSITIVE));
        // Continuing in trial mode starts SafeBrowseAgreeActivity, which is built from the
        // agreement's started intent.
        Activity safeBrowsing = Robolectric.buildActivity(SafeBrowseAgreeActivity.class, MainScreen.nextStarted(agreement))
            .setup().get();
        // not now: secure download stays off
        MainScreen.withText(safeBrowsing.getWindow().getDecorView(),
            safeBrowsing.getString(R.string.user_agreement_dialog_cancel)).performClick();
        BrowserMainActivity main = MainScreen.open(MainScreen.nextStarted(safeBrowsing)).get();

        // Back on the home page shows the safe browsing guide, whose know-more link opens safe browsing
        assertTrue("guide config", MainScreen.waitFor(
            () -> WebSecureConfigManager.getInstance().getGuideConfig().isQuitGuideEnable()));
        // four days on: the safe browsing page of the first start counted as the first guide
        SafeBrowserGuideDialogUtil.savePopupRecord(System.currentTimeMillis() - Duration.ofDays(4).toMillis(), 1);
        // Main-looper time runs for 400 ms before the back press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        main.onBackPressed();
        AlertDialog guide = shownDialog();
        View knowMore = guide.findViewById(R.id.know_more);
        assertTrue("know more", knowMore.isShown() && ((TextView) knowMore).getText().length() > 0);
        MainScreen.tap(knowMore);
        // The know-more tap must start SafeBrowseActivity from the main screen.
        assertEquals(SafeBrowseActivity.class.getName(), MainScreen.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void applicationCentreAndWebAppFillTheScreenAndTheWidgetOpensTheSearch() throws Exception {
        // The JSON puts the centre's switch and H5 URL under ApplicationCenterConfig and the APK
        // parse switch under ParamForMiscellaneous, inside browserConfig version 1.
        startServer(store -> store.add("browserConfig", JsonParser.parseString("{\"version\":1,\"files\":"
            + "{\"ApplicationCenterConfig\":{\"settingPageApplicationCenterEnable\":1,"
            + "\"applicationCenterH5Url\":\"" + address + "/pages/videos.html\"},"
            + "\"ParamForMiscellaneous\":{\"switchForParseApk\":1}}}")));
        ActivityController<BrowserMainActivity> controller = MainScreen.start();
        BrowserMainActivity main = controller.get();
        assertTrue("self config", MainScreen.waitFor(() -> BrowserSelfCfgCache.getInstance().isApplicationCenterEnabled()));
        // The server's switch turns on the parsing of downloaded APKs.
        assertTrue("apk parse switch", MainScreen.waitFor(() -> BrowserPreferenceManager.getInstance().getParseApkSwitch(0) == 1));

        // Settings' application centre row opens the centre, its page filling the screen under its bar
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View row = MainScreen.withText(settings.getWindow().getDecorView(), settings.getString(R.string.application_center));
        // withText returns the text view itself, so the loop climbs to the first clickable
        // ancestor, which is the settings row.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        MainScreen.scrollToAndTap(row);
        Activity centre = Robolectric.buildActivity(ApplicationCenterActivity.class, MainScreen.nextStarted(settings))
            .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View page = centre.findViewById(R.id.application_center_webview);
        View content = centre.findViewById(android.R.id.content);
        // The page must take more than half the content height and end exactly at the content's
        // bottom.
        assertTrue("centre page", page.getHeight() > content.getHeight() / 2
            && MainScreen.rectOf(page).bottom == MainScreen.rectOf(content).bottom);

        // a web app from its home-screen shortcut: its splash shows the icon over the title, then its page fills
        Intent shortcut = WebAppShortcutHelper.createWebAppStartIntent(0, address + "/manifest.json",
            address + "/pages/videos.html", address + "/", "Videos", "Videos", "", "", "", "", 1, "standalone",
            "portrait", 0xFF000000L, 0xFFFFFFFFL, null, 1).setClass(main, WebappLauncherActivity.class);
        WebAppShortcutHelper.SHORTCUT_SENDER.addShortcutToHomescreen("Videos",
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888), shortcut);
        // The intent is read back from the shortcut pinned on the previous line, assuming it is
        // the first pinned shortcut.
        Intent pinned = main.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        Activity launcher = Robolectric.buildActivity(WebappLauncherActivity.class, pinned).setup().get();
        Intent started = MainScreen.nextStarted(launcher);
        assertEquals(WebappActivity.class.getName(), started.getComponent().getClassName());
        Activity webapp = Robolectric.buildActivity(WebappActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View icon = webapp.findViewById(R.id.webapp_splash_icon);
        View title = webapp.findViewById(R.id.webapp_splash_title);
        View screen = webapp.findViewById(android.R.id.content);
        Rect iconAt = MainScreen.rectOf(icon);
        // The icon must sit above the title, be centred within 1 px, and start below the top
        // quarter of the screen.
        assertTrue("splash", icon.isShown() && iconAt.bottom <= MainScreen.rectOf(title).top
            && Math.abs(iconAt.centerX() - screen.getWidth() / 2) <= 1
            && iconAt.top > screen.getHeight() / 4);
        View container = webapp.findViewById(R.id.web_view_container);
        assertTrue("web app page", container.getHeight() > screen.getHeight() / 2);

        // the search widget at its size shows its search box, and a tap opens the search page
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(MutableWidgetProvider.class, R.layout.mutable_widget_provider);
        // The widget gets 250 × 40 dp. onHomeScreen truncates both sizes to whole pixels.
        View host = onHomeScreen(shadowOf(widgets).getViewFor(id), 250, 40);
        float density = app.getResources().getDisplayMetrics().density;
        View box = host.findViewById(R.id.search_widget);
        View hint = MainScreen.withText(box, app.getString(R.string.search_or_type_url));
        // The box's height is computed with the same (int) (40 * density) as its layout height, so
        // the two match exactly. At density 3 that is 120 px.
        assertTrue("search box", box.getHeight() == (int) (40 * density) && hint != null && hint.getWidth() > 0);
        // Activities started earlier are drained first, so nextStarted below returns the widget
        // tap's intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainScreen.tap(box);
        Intent search = MainScreen.nextStarted(main);
        // The search intent is delivered as a new intent to the paused and then resumed main
        // screen, which is how a running activity receives it.
        controller.pause().newIntent(search).resume();
        assertTrue("search page", MainScreen.waitFor(
            () -> Boolean.TRUE.equals(main.holder.mainViewModel.searchVisible.getValue())));
    }

    @Test
    public void swipingAwayAPausedMediaNotificationStopsThePlayback() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        boolean[] stopped = new boolean[1];
        // Only onStop is recorded. The test needs nothing from play or pause.
        MediaNotificationListener playback = new MediaNotificationListener() {
            @Override
            public void onPause() {
            }

            @Override
            public void onPlay() {
            }

            @Override
            public void onStop() {
                stopped[0] = true;
            }
        };
        MediaNotificationInfo.Builder song = new MediaNotificationInfo.Builder().setTabId(1)
            .setSmallIcon(R.drawable.browser_notification_icon).setDefaultLargeIcon(R.drawable.browser_notification_icon)
            .setNotificationId(R.id.media_playback_notification).setTitle("Harbour song").setListener(playback)
            .setActions(MediaNotificationInfo.ACTION_PLAY | MediaNotificationInfo.ACTION_PAUSE
                | MediaNotificationInfo.ACTION_STOP);
        // playing, its service runs; paused, the notification can be swiped away
        MediaNotificationManager.show(song.setPaused(false).build());
        assertTrue("service started", MainScreen.waitFor(() -> shadowOf(app).peekNextStartedService() != null));
        ServiceController<MediaNotificationManager.PlaybackListenerService> service = Robolectric.buildService(
            MediaNotificationManager.PlaybackListenerService.class, shadowOf(app).getNextStartedService()).create()
            .startCommand(0, 1);
        MediaNotificationManager.show(song.setPaused(true).build());
        // Once paused, the notification must have lost FLAG_ONGOING_EVENT, which is what makes it
        // swipeable.
        assertTrue("paused notification", MainScreen.waitFor(() -> {
            Notification shown = shadowOf(manager).getNotification(R.id.media_playback_notification);
            return shown != null && (shown.flags & Notification.FLAG_ONGOING_EVENT) == 0;
        }));
        Notification paused = shadowOf(manager).getNotification(R.id.media_playback_notification);
        // A swipe fires the notification's delete intent. Sending its saved intent to the service
        // as start id 2 has the same effect and must reach the listener's onStop.
        service.withIntent(shadowOf(paused.deleteIntent).getSavedIntent()).startCommand(0, 2);
        assertTrue("playback stopped", stopped[0]);
        service.destroy();
    }

    @Test
    public void mediaAndReadAloudNotificationsShowTheirRowsAndThePermissionDialogReadsClearly() {
        Application app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        // the media notification: its title and address, its pause and close buttons in a row; pause fires
        MediaNotificationManager.show(new MediaNotificationInfo.Builder().setPaused(false).setOrigin("127.0.0.1")
            .setTabId(1).setSmallIcon(R.drawable.browser_notification_icon)
            .setDefaultLargeIcon(R.drawable.browser_notification_icon)
            .setNotificationId(R.id.media_playback_notification).setActions(3).setTitle("Harbour song").build());
        assertTrue("media notification", MainScreen.waitFor(() -> shadowOf(manager).getNotification(
            R.id.media_playback_notification) != null));
        Notification media = shadowOf(manager).getNotification(R.id.media_playback_notification);
        // The notification's content view is applied inside the settings activity so its views can
        // be laid out and tapped.
        ViewGroup mediaView = shown(page, media.contentView);
        assertTrue("title", MainScreen.withText(mediaView, "Harbour song").isShown());
        assertTrue("address", MainScreen.withText(mediaView, "127.0.0.1").isShown());
        View pause = mediaView.findViewById(R.id.pause_iv);
        View close = mediaView.findViewById(R.id.close_iv);
        assertTrue("buttons", pause.isShown() && close.isShown() && pause.getHeight() > 0
            && MainScreen.rectOf(pause).right <= MainScreen.rectOf(close).left);
        // Earlier started services are cleared, so the next started service can only come from the
        // pause tap.
        shadowOf(app).clearStartedServices();
        MainScreen.tap(pause);
        Intent fired = shadowOf(app).getNextStartedService();
        // String.valueOf turns a null action into "null", which fails the test without an
        // exception.
        assertTrue("pause fired", fired != null && String.valueOf(fired.getAction()).endsWith("PAUSE"));

        // the read aloud notification: its cover, texts and last, play and next buttons in a row; next fires
        ReaderParam param = new ReaderParam();
        param.setAuthAk("ak");
        param.setAuthSk("sk");
        param.setDeviceId("device");
        // Ball placement: 0.5f, right edge, and two zero offsets.
        param.setBallParam(new FloatBallParam(0.5f, FloatBallParam.LOCATION_RIGHT, 0f, 0f));
        boolean[] ready = new boolean[1];
        // init reports completion through the callback, which sets the flag the wait reads.
        ReaderSdk.init(page, param, result -> ready[0] = true);
        assertTrue("reader ready", MainScreen.waitFor(() -> ready[0]));
        ReaderSdk.showFloatBall(page, false);
        Notification[] reader = new Notification[1];
        assertTrue("reader notification", MainScreen.waitFor(() -> {
            // The read aloud notification is taken to be any notification other than the media one
            // that has a content view. If several match, the last one wins.
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (notification != media && notification.contentView != null) {
                    reader[0] = notification;
                }
            }
            return reader[0] != null;
        }));
        ViewGroup readerView = shown(page, reader[0].contentView);
        View last = readerView.findViewById(R.id.frame_last);
        View play = readerView.findViewById(R.id.frame_layout);
        View next = readerView.findViewById(R.id.frame_next);
        assertTrue("reader row", last.getHeight() > 0 && play.getHeight() > 0 && next.getHeight() > 0
            && MainScreen.rectOf(last).right <= MainScreen.rectOf(play).left
            && MainScreen.rectOf(play).right <= MainScreen.rectOf(next).left
            && readerView.findViewById(R.id.play).isShown()
            && MainScreen.rectOf(next).contains(MainScreen.rectOf(readerView.findViewById(R.id.next))));
        // Counting broadcasts before the tap lets the test detect that the tap sent at least one
        // more.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        MainScreen.tap(next);
        assertTrue("next fired", shadowOf(app).getBroadcastIntents().size() > broadcasts);

        // the permission description: its title above its description
        ((BaseActivity) page).requestPermissionIfNecessaryWithTips(null, new String[] {Manifest.permission.CAMERA});
        AlertDialog tips = shownDialog();
        View title = tips.findViewById(R.id.permission_title);
        View description = tips.findViewById(R.id.permission_description);
        assertTrue("permission dialog", ((TextView) title).getText().length() > 0
            && MainScreen.rectOf(title).bottom <= MainScreen.rectOf(description).top
            && ((TextView) description).getText().length() > 0 && description.getHeight() > 0);
    }

    /** The launcher's first start up to the privacy agreement, as MainScreen.start goes. */
    private static Activity agreement() {
        // With the choreographer paused, frame callbacks wait for the main looper's clock to move,
        // as in the idleFor calls.
        ShadowChoreographer.setPaused(true);
        BrowserPreferenceManager.getInstance().setBrowserStyle("browser_style_normal");
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        // Both secure settings are set to 1 before the launcher starts.
        Settings.Secure.putInt(resolver, "user_setup_complete", 1);
        Settings.Secure.putInt(resolver, "device_provisioned", 1);
        // The intent is the launcher's MAIN/LAUNCHER entry aimed at LauncherActivity by class
        // name, as a home screen would send it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, "com.huawei.browser.LauncherActivity");
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // The launcher starts the agreement screen, which is built from that intent. 400 ms of
        // looper time then let it show.
        Activity agreement = Robolectric.buildActivity(UserAgreementActivity.class, MainScreen.nextStarted(launcher))
            .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return agreement;
    }

    private static AlertDialog shownDialog() {
        // Any showing AlertDialog that is still the latest one satisfies the wait, so callers use
        // it right after the action that opens their dialog.
        assertTrue("dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
            && ShadowDialog.getLatestDialog().isShowing()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The notification's views as the system lays them out: applied at the screen's width. */
    private static ViewGroup shown(Activity activity, android.widget.RemoteViews views) {
        FrameLayout host = new FrameLayout(activity);
        // apply inflates the remote views against the application and the host frame, which
        // becomes their parent's layout context.
        View view = views.apply(RuntimeEnvironment.getApplication(), host);
        host.addView(view);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(host,
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        // Adding a view only requests layout, so the decor is measured exactly at its current size
        // and laid out again, which gives the new host its bounds. The host is returned so
        // searches stay inside the notification.
        activity.getWindow().getDecorView().measure(
            View.MeasureSpec.makeMeasureSpec(activity.getWindow().getDecorView().getWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(activity.getWindow().getDecorView().getHeight(), View.MeasureSpec.EXACTLY));
        View decor = activity.getWindow().getDecorView();
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        return host;
    }

    /**
     * The launcher's widget service: a provider's views, sent for all its widgets from any thread, reach each of them
     * on the launcher's main thread, where the launcher applies them.
     */
    @Implements(AppWidgetManager.class)
    public static class ShadowLauncherWidgets extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // A provider-wide update is posted to the main looper and applied to every widget id
            // of that provider. The update then lands when the test idles the main looper,
            // whatever thread sent it.
            new Handler(Looper.getMainLooper()).post(() -> updateAppWidget(getAppWidgetIds(provider), views));
        }
    }

    /** The widget on a launcher's screen at the size the screen gives it; returns the screen. */
    private static View onHomeScreen(View widget, int widthDp, int heightDp) {
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).create();
        FrameLayout host = new FrameLayout(home.get());
        float density = home.get().getResources().getDisplayMetrics().density;
        // Sizes are converted from dp and truncated. For example, 250 dp at density 3 becomes 750
        // px.
        host.addView(widget, new FrameLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
        home.get().setContentView(host);
        // start, resume and visible attach the decor to a window before it is laid out.
        home.start().resume().visible();
        View screen = home.get().getWindow().getDecorView();
        // The screen is laid out by hand, because nothing else gives the new views bounds.
        layOut(screen);
        return screen;
    }

    /** The launcher's screen lays its widgets out at their sizes. */
    private static void layOut(View screen) {
        // The screen fills the display exactly. Each widget keeps the size its layout params give
        // it inside that screen.
        android.util.DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        screen.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /** The search widget, placed on a launcher's screen at its least size (search_widget_info). */
    private static View placedSearchWidget() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(SearchWidgetProvider.class,
            R.layout.search_widget_provider));
        // Placing the widget lays it out, but the widget itself is returned, not the screen, so
        // callers search inside it.
        onHomeScreen(widget, 250, 110);
        return widget;
    }

    /** The widget's control shows with a finger's room, once the launcher lays the widget out. */
    private static View control(View widget, int id) {
        // RemoteViews updates applied after placement can change which children are shown, so the
        // root is laid out again before the control is measured.
        layOut(widget.getRootView());
        View control = widget.findViewById(id);
        // The failure message names the control's resource entry and its bounds. The control must
        // be shown, have size, and lie inside the widget.
        assertTrue(widget.getResources().getResourceEntryName(id) + " " + MainScreen.rectOf(control), control.isShown()
            && control.getWidth() > 0 && control.getHeight() > 0
            && MainScreen.rectOf(widget).contains(MainScreen.rectOf(control)));
        return control;
    }

    /** Taps the widget's control, past its repeated-tap guard, and hands the main screen what the tap starts. */
    private static void tapThrough(ActivityController<BrowserMainActivity> controller, View widget, int id) {
        View control = control(widget, id);
        // Taps that come too soon after the previous one are treated as repeats, so the test waits
        // until AppWidgetUtils reports no repeat.
        assertTrue("past the widget's repeated-tap guard", MainScreen.waitFor(() -> !AppWidgetUtils.isRepeatClick()));
        // Pending starts on both the main activity and the application are drained, so nextStarted
        // after the tap returns the tap's intent.
        while (shadowOf(controller.get()).getNextStartedActivity() != null
            || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainScreen.tap(control);
        // Whatever the tap started is delivered to the main screen as a new intent between pause
        // and resume.
        controller.pause().newIntent(MainScreen.nextStarted(controller.get())).resume();
    }

    @Test
    @Config(shadows = ShadowLauncherWidgets.class)
    public void theSearchWidgetsHotListItemSearchButtonScanAndVoiceOpenWhatTheyLeadTo() throws Exception {
        // the store's widget config offers voice search as well
        startServer(store -> store.getAsJsonObject("uiConfig").getAsJsonObject("UICommonConfig")
            .getAsJsonObject("SearchWidgetConfig").addProperty("voiceEnable", 1));
        Application app = RuntimeEnvironment.getApplication();
        // A camera feature is reported on the shadow package manager before the widget is placed
        // and its scan control is tapped.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        View widget = placedSearchWidget();
        ActivityController<BrowserMainActivity> controller = MainScreen.start();
        BrowserMainActivity main = controller.get();
        TextView word = widget.findViewById(R.id.search_widget_text);
        // The hint text being replaced by something else shows that a hot word has arrived from
        // the server.
        assertTrue("hot list item and hot word", MainScreen.waitFor(
            () -> widget.findViewById(R.id.widget_hot_list).getVisibility() == View.VISIBLE
            && widget.findViewById(R.id.widget_microphone).getVisibility() == View.VISIBLE
            && !app.getString(R.string.search_or_type_url).contentEquals(word.getText())));
        String hotWord = word.getText().toString();
        // the hot list item opens its page, and the search button searches the hot word, each in a tab of its own
        int[] controls = {R.id.widget_hot_list, R.id.widget_search_btn};
        int[] types = {TabLaunchType.FROM_WIDGET_HOT_LIST, TabLaunchType.FROM_WIDGET_DO_SEARCH};
        // URLEncoder encodes spaces as plus signs, so a hot word such as "river roads" is expected
        // in the URL as q=river+roads.
        String[] pages = {"hot-1.html", "q=" + URLEncoder.encode(hotWord, StandardCharsets.UTF_8)};
        for (int i = 0; i < controls.length; i++) {
            // The tab in front before the tap is kept, so the check sees a new tab and not the old
            // one with a new URL.
            Tab before = main.holder.mainViewModel.getCurrentTab();
            tapThrough(controller, widget, controls[i]);
            String page = pages[i];
            assertTrue(page, MainScreen.waitFor(() -> main.holder.mainViewModel.getCurrentTab() != before
                && String.valueOf(main.holder.mainViewModel.getCurrentTab().getUrl()).contains(page)));
            assertEquals(page, types[i], main.holder.mainViewModel.getCurrentTab().getLaunchType());
        }
        // the scan opens the scan screen
        tapThrough(controller, widget, R.id.widget_qr_scan);
        assertEquals(QRCodeScanActivity.class.getName(), MainScreen.nextStarted(main).getComponent().getClassName());
        // voice search: the search page, which asks for the microphone
        tapThrough(controller, widget, R.id.widget_microphone);
        // The voice control must both show the search page and ask for RECORD_AUDIO. The wait ends
        // once both hold.
        assertTrue("voice search", MainScreen.waitFor(() -> {
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            return Boolean.TRUE.equals(main.holder.mainViewModel.searchVisible.getValue()) && request != null
                && Arrays.asList(request.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO);
        }));
    }

    @Test
    @Config(shadows = ShadowLauncherWidgets.class)
    public void theSearchWidgetsHotSearchRefreshShowsNewWordsAndAWordOpensItsPage() throws Exception {
        // the store's widget config takes its words from the hot search list
        startServer(store -> store.getAsJsonObject("uiConfig").getAsJsonObject("UICommonConfig")
            .getAsJsonObject("SearchWidgetConfig").addProperty("hotListSource", 80));
        View widget = placedSearchWidget();
        ActivityController<BrowserMainActivity> controller = MainScreen.start();
        BrowserMainActivity main = controller.get();
        TextView one = widget.findViewById(R.id.widget_hot_search_content_one);
        TextView two = widget.findViewById(R.id.widget_hot_search_content_two);
        // The two slots must show the store's first two hot search entries, in order.
        assertTrue("hot search words", MainScreen.waitFor(
            () -> widget.findViewById(R.id.widget_hot_search).getVisibility() == View.VISIBLE
            && "City marathon closes the river roads on Sunday".contentEquals(one.getText())
            && "New metro line opens to the airport".contentEquals(two.getText())));
        // Checking the second word's control first asserts that it is shown and laid out before
        // refresh is tapped.
        control(widget, R.id.widget_hot_search_content_two);
        MainScreen.tap(control(widget, R.id.widget_hot_search_refresh_click));
        // After refresh the first slot must show a different entry from the store.
        assertTrue("new hot search words", MainScreen.waitFor(
            () -> "Library extends its evening hours".contentEquals(one.getText())));
        // a word opens its page in a tab of its own
        Tab before = main.holder.mainViewModel.getCurrentTab();
        tapThrough(controller, widget, R.id.widget_hot_search_content_one);
        assertTrue("hot search page", MainScreen.waitFor(() -> main.holder.mainViewModel.getCurrentTab() != before
            && String.valueOf(main.holder.mainViewModel.getCurrentTab().getUrl()).contains("hot-3.html")));
        assertEquals(TabLaunchType.FROM_WIDGET_HOT_SEARCH, main.holder.mainViewModel.getCurrentTab().getLaunchType());
    }

    /** The notification's started intent as the phone resolves it: the activity it reaches starts the main screen. */
    private static void throughTheActivityItResolvesTo(ActivityController<BrowserMainActivity> controller,
        BrowserMainActivity main) {
        Intent tap = MainScreen.nextStarted(main);
        // Resolving with MATCH_DEFAULT_ONLY is how the system picks the activity for an implicit
        // intent. It must pick LauncherActivity.
        ResolveInfo info = main.getPackageManager().resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY);
        assertTrue(tap.toString(), info != null && LauncherActivity.class.getName().equals(info.activityInfo.name));
        // The launcher is built from a copy of the intent made explicit with the resolved package
        // and class. Whatever it starts goes to the main screen as a new intent.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class,
            new Intent(tap).setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        controller.pause().newIntent(MainScreen.nextStarted(launcher)).resume();
    }

    @Test
    public void aMediaNotificationsTapBringsItsTabToTheFront() throws Exception {
        ActivityController<BrowserMainActivity> controller = MainScreen.start();
        BrowserMainActivity main = controller.get();
        Tab playing = main.holder.mainViewModel.getCurrentTab();
        // another app's link opens over it in a tab of its own
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:9/news.html"))
            .putExtra(android.provider.Browser.EXTRA_APPLICATION_ID, "com.example.reader")).resume();
        assertTrue("the app's tab", MainScreen.waitFor(() -> main.holder.mainViewModel.getCurrentTab() != playing));
        Tab reader = main.holder.mainViewModel.getCurrentTab();
        // the notification as the media handler builds it for the playing tab
        Method bringToFront = MediaNotifyHandler.class.getDeclaredMethod("createBringToFrontIntent", int.class,
            boolean.class, String.class, String.class, String.class);
        bringToFront.setAccessible(true);
        MediaNotificationManager.show(new MediaNotificationInfo.Builder().setPaused(false).setTabId(playing.getId())
            .setSmallIcon(R.drawable.browser_notification_icon).setDefaultLargeIcon(R.drawable.browser_notification_icon)
            .setNotificationId(R.id.media_playback_notification).setActions(3).setTitle("Harbour song")
            .setContentIntent((Intent) bringToFront.invoke(null, playing.getId(), false, "default", null, null)).build());
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        assertTrue("media notification", MainScreen.waitFor(
            () -> shadowOf(manager).getNotification(R.id.media_playback_notification) != null));
        // Sending the content intent records an activity start, which the helper then resolves and
        // follows.
        shadowOf(manager).getNotification(R.id.media_playback_notification).contentIntent.send();
        throughTheActivityItResolvesTo(controller, main);
        assertTrue("its tab in front", MainScreen.waitFor(() -> main.holder.mainViewModel.getCurrentTab() == playing));
        // the camera's notification of the playing tab, tapped while the app's tab is in front
        main.holder.mainViewModel.getTabManager().switchToTab(reader);
        // A media input change on the playing tab is reported with the value 1 and true. The
        // resulting notification is looked up by the tab's id.
        playing.onMediaInputStateChanged("http://127.0.0.1:9/call.html", 1, true);
        assertTrue("camera notification", MainScreen.waitFor(
            () -> shadowOf(manager).getNotification(playing.getId()) != null));
        shadowOf(manager).getNotification(playing.getId()).contentIntent.send();
        throughTheActivityItResolvesTo(controller, main);
        assertTrue("its tab in front again", MainScreen.waitFor(
            () -> main.holder.mainViewModel.getCurrentTab() == playing));
    }
}
