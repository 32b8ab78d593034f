/*
 * Checks that the manifest and its XML resources route what other apps and the system send to the
 * right components, and that those components answer. Most tests ask the package manager or read
 * resource XML and then drive the resolved component directly: the custom tabs service, a widget
 * provider, the shortcut activity, the backup provider, the share controller and the download
 * records screen. Each test builds what it needs from the test application on its own. Waits go
 * through MainScreen.waitFor and MainScreen.nextStarted, which keep the main looper running while
 * the condition is polled.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.customtab.CustomTabConnectionService;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.download.DownloadSettingsActivity;
import com.huawei.browser.share.ShareMenuController;
import com.huawei.browser.share.WebPageShareEntity;
import com.huawei.browser.utils.WebAppShortcutHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * How other apps and the system reach the browser's jobs through its manifest: links and searches,
 * a custom tabs client, widget updates, launcher shortcuts, a backup app's provider call, a share, and a
 * screen with its action bar.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, shadows = BrowserStartTest.ShadowServiceWorkerController.class)
public class OutsideEntryTest {
    /**
     * The namespace that the resource XML's android: attributes are read under. A lookup made
     * without it finds no attribute and returns the default.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    @Test
    public void linksSearchesShortcutsAndWebAppsFromOtherAppsOpenTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // Five entries from outside: a web link, the browser's own hwbrowser scheme link, a web
        // search, a web app shortcut and the start-webapp action.
        Intent[] intents = {
            new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news")).addCategory(Intent.CATEGORY_BROWSABLE),
            new Intent(Intent.ACTION_VIEW, Uri.parse("hwbrowser://com.huawei.browser/parameter?url=https://example.com"))
                .addCategory(Intent.CATEGORY_BROWSABLE),
            new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "weather"),
            WebAppShortcutHelper.createShortcutIntent("shortcut", "https://example.com", app),
            new Intent(WebAppShortcutHelper.ACTION_START_WEBAPP).setPackage(app.getPackageName())
        };
        for (Intent intent : intents) {
            // MATCH_DEFAULT_ONLY keeps only filters that carry CATEGORY_DEFAULT, as an implicit
            // startActivity would, so a filter without it fails here.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            assertNotNull(intent.toString(), info);
            // Every entry lands on LauncherActivity rather than on the main screen.
            assertEquals(intent.toString(), LauncherActivity.class.getName(), info.activityInfo.name);
            // Only an exported activity can be started by another app.
            assertTrue(info.activityInfo.exported);
        }
    }

    @Test
    public void customTabsClientBindsTheServiceAndWarmsUp() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // With only this package offered, the client returns it only if a custom tabs service
        // resolves in it.
        assertEquals(pkg, CustomTabsClient.getPackageName(app, Collections.singletonList(pkg)));
        Intent bind = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(pkg);
        ResolveInfo info = app.getPackageManager().resolveService(bind, 0);
        assertEquals(CustomTabConnectionService.class.getName(), info.serviceInfo.name);
        assertTrue(info.serviceInfo.exported);

        // the host binds the resolved service for the client
        IBinder binder = Robolectric.buildService(CustomTabConnectionService.class, bind).create().get().onBind(bind);
        // Registers the binder from the service's own onBind under the resolved component, so the
        // app's bindService hands that binder to the connection below.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(pkg, info.serviceInfo.name), binder);
        CustomTabsClient[] client = new CustomTabsClient[1];
        assertTrue(CustomTabsClient.bindCustomTabsService(app, pkg, new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient connected) {
                client[0] = connected;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }));
        // The connection callback arrives through the main looper, so client[0] stays null until
        // the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client[0].warmup(0));
    }

    @Test
    public void widgetUpdateReachesEachProviderWithItsInitialLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA);
        // Exactly three receivers must take the widget update action.
        assertEquals(3, receivers.size());
        int mutableLayout = 0;
        for (ResolveInfo receiver : receivers) {
            int info = receiver.activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            XmlResourceParser parser = app.getResources().getXml(info);
            // Skips the start of the document and any other events until the root element, which
            // the next line requires to be appwidget-provider.
            while (parser.next() != XmlResourceParser.START_TAG) {
                continue;
            }
            assertEquals("appwidget-provider", parser.getName());
            // The default of 0 comes back when initialLayout is missing, which the next assert
            // rejects.
            int layout = parser.getAttributeResourceValue(ANDROID_NS, "initialLayout", 0);
            assertTrue(receiver.activityInfo.name, layout != 0);
            if (receiver.activityInfo.name.equals(MutableWidgetProvider.class.getName())) {
                mutableLayout = layout;
            }
        }
        // This also fails if no receiver was MutableWidgetProvider, since mutableLayout then stays
        // 0.
        assertEquals(R.layout.mutable_widget_provider, mutableLayout);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget is created from the layout found above, so the click checked next comes from
        // the provider's own update of that layout.
        int id = widgets.createWidget(MutableWidgetProvider.class, mutableLayout);
        View search = widgets.getViewFor(id).findViewById(R.id.search_widget);
        assertTrue("the update set the widget's click", search.hasOnClickListeners());
    }

    @Test
    public void launcherShortcutsNameTheFourActionsThatLauncherShortcutActivityHandles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new ComponentName(app, LauncherActivity.class), PackageManager.GET_META_DATA);
        // The launcher's android.app.shortcuts meta-data holds the id of the shortcuts XML.
        XmlResourceParser parser = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        List<String> actions = new ArrayList<>();
        // Walks every event to the end of the document, so actions keeps the intents in file order
        // and the assert below checks both order and count.
        for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlResourceParser.START_TAG && "intent".equals(parser.getName())) {
                assertEquals(app.getPackageName(), parser.getAttributeValue(ANDROID_NS, "targetPackage"));
                assertEquals(LauncherShortcutActivity.class.getName(), parser.getAttributeValue(ANDROID_NS, "targetClass"));
                actions.add(parser.getAttributeValue(ANDROID_NS, "action"));
            }
        }
        assertEquals(Arrays.asList(LauncherShortcutActivity.HISTORY_ACTION, LauncherShortcutActivity.SEARCH_ACTION,
                LauncherShortcutActivity.DOWNLOAD_ACTION, LauncherShortcutActivity.SCAN_ACTION), actions);

        // the launcher starts the history shortcut
        Activity shortcut = Robolectric.buildActivity(LauncherShortcutActivity.class,
                new Intent(actions.get(0)).setClass(app, LauncherShortcutActivity.class)).setup().get();
        // Read right after setup without a wait, so the shortcut activity has to start the
        // launcher while it is being set up.
        Intent started = shadowOf(shortcut).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        // The history action reaches the launcher as the target_shortcut extra.
        assertEquals(IntentHandler.HISTORY_TARGET, started.getStringExtra("target_shortcut"));
    }

    @Test
    public void backupAppCallsTheExportedProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Seven authorities, each of which has to resolve and be exported for another app's
        // content resolver to reach it.
        String[] authorities = {"com.huawei.browser", "com.huawei.browser.bookmark.provider",
            "com.huawei.browser.provider.BackupProvider", "com.android.browser", "browser", "com.huawei.browser.provider",
            "com.huawei.browser.directboot.BrowserGuideProvider"};
        for (String authority : authorities) {
            ProviderInfo info = app.getPackageManager().resolveContentProvider(authority, 0);
            assertNotNull(authority, info);
            assertTrue(authority, info.exported);
        }

        // a backup app calls from its own thread, as through a binder
        CompletableFuture<Bundle> reply = CompletableFuture.supplyAsync(() -> app.getContentResolver().call(
                Uri.parse("content://com.huawei.browser.provider.BackupProvider"), "backup_query", null, null));
        // waitFor keeps running the main looper while the call waits, so any work the provider
        // posts there can finish; once isDone holds, get returns without blocking.
        assertTrue("backup query answered", MainScreen.waitFor(reply::isDone));
        // The reply lists the bookmark table's URI among those the backup app may read.
        assertTrue(reply.get().getStringArrayList("uri_list")
                .contains("content://com.huawei.browser.provider.BackupProvider/Bookmark"));
    }

    @Test
    public void sharingAPageOpensTheChooserWithItsPictureAsContentUri() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain activity is enough as the host: the share only starts the chooser from it.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WebPageShareEntity page = new WebPageShareEntity();
        page.setTitle("News");
        page.setUrl("https://example.com/news");

        new ShareMenuController(screen).share(page);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no chooser", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent sits inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The page picture travels as the first item of the clip data, so a send without clip data
        // fails here.
        Uri picture = send.getClipData().getItemAt(0).getUri();
        assertEquals("content", picture.getScheme());
        // The picture goes out through the app's FileProvider authority, the package name plus
        // .fileprovider.
        assertEquals(app.getPackageName() + ".fileprovider", picture.getAuthority());
    }

    @Test
    public void downloadRecordsShowItsActionBarAndItsListTakesAnOverscrollDrag() {
        DownloadRecordsActivity records = Robolectric.buildActivity(DownloadRecordsActivity.class).setup().get();
        ActionBar bar = records.getSupportActionBar();
        assertNotNull("no action bar", bar);
        assertTrue(bar.isShowing());
        // the buttons take one tap in 300 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The button is clicked directly; the 400 ms idle above clears the 300 ms window, so this
        // click is taken.
        bar.getCustomView().findViewById(R.id.setting_button_layout).performClick();
        // nextStarted also checks the application's started activities, in case the click starts
        // the settings screen through the application rather than through the activity.
        assertEquals(DownloadSettingsActivity.class.getName(), MainScreen.nextStarted(records).getComponent().getClassName());

        // a drag down at the top of the list pulls its edge effect
        RecyclerView list = recyclerView(records.getWindow().getDecorView());
        assertNotNull("no list", list);
        long now = SystemClock.uptimeMillis();
        // The events go to the list itself, not through the window root as MainScreen.tap does, so
        // nothing above the list can take them.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 150, 0));
        // The finger moves down 100 px and then 250 px more, far past the touch slop, so the list
        // starts dragging even though at its top it has nothing to scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, 300, 0));
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, list.getScrollState());
        // The up ends the drag so that no gesture is left open when the activity is torn down.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 50, 300, 0));
    }

    /**
     * Searches depth first, taking a group before its children in child order, returns the first
     * RecyclerView found, and gives null when the tree has none.
     */
    private static RecyclerView recyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recyclerView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
