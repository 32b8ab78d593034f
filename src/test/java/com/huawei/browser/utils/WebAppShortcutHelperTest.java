/*
 * Checks that launchPwa reports success through its callback for a web app whose start page is on
 * the manifest's host. The test installs a package for the quick app centre, gives the app's own
 * package a signature, and registers a stub binder that Robolectric returns when the helper binds
 * the PWA service by action and package. Only getPwaHostApk returns something that matters, the
 * app's own package name; every other stub method does nothing or returns false or an empty
 * string.
 */
package com.huawei.browser.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.huawei.fastapp.app.pwa.IFastAppPwaAidl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * A web app installed through the quick app centre opens from its shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppShortcutHelperTest {
    /** A web app whose manifest gives no scope opens when its start page is on the manifest's host. */
    @Test
    public void webAppWithoutScopeLaunches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Puts the application into AppContextHolder, where helper code looks up its context.
        AppContextHolder.init(app);
        PackageInfo centre = new PackageInfo();
        centre.packageName = "com.huawei.fastapp";
        centre.versionCode = 20501300;
        centre.applicationInfo = new ApplicationInfo();
        centre.applicationInfo.packageName = centre.packageName;
        shadowOf(app.getPackageManager()).installPackage(centre);
        // Edits the installed record of the test app itself, so code that reads this package's
        // signatures finds one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
            new Signature[] {new Signature("0102")};
        IFastAppPwaAidl.Stub service = new IFastAppPwaAidl.Stub() {
            {
                // attachInterface registers the descriptor, so queryLocalInterface returns this
                // stub and Stub.asInterface hands the helper the object itself rather than a
                // proxy.
                attachInterface(this, "com.huawei.fastapp.app.pwa.IFastAppPwaAidl");
            }

            @Override
            public String getPwaHostApk(String manifestUrl) {
                // Reports the test app's own package as the host of the web app.
                return app.getPackageName();
            }

            @Override
            public void installPwaAsync(com.huawei.fastapp.app.pwa.bean.PwaManifestBean bean,
                                        com.huawei.fastapp.app.pwa.IPwaAidlCallback callback) {
            }

            @Override
            public void cancelNotification(String url, String tag, int id,
                                           com.huawei.fastapp.app.pwa.IPwaAidlCallback callback) {
            }

            @Override
            public boolean finishAndRemoveTask(String url) {
                return false;
            }

            @Override
            public String getPwaRpkPackageName(String url) {
                return "";
            }

            @Override
            public String getPwaRpkPackageVersion(String url) {
                return "";
            }

            @Override
            public boolean hasShortcut(String url) {
                return false;
            }

            @Override
            public boolean notificationPermissionEnabled(String url) {
                return false;
            }

            @Override
            public void notifyNotificationWithChannel(String url, String tag, int id,
                                                      android.app.Notification notification, String channel,
                                                      com.huawei.fastapp.app.pwa.IPwaAidlCallback callback) {
            }
        };
        // Robolectric then calls onServiceConnected inside bindService itself, so no looper idling
        // is needed for the connection.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        // A bind with an Intent that has this action and package receives this component name and
        // the stub; other intents are not connected to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            new Intent("com.huawei.fastapp.engine.action.PWA_AIDL_SERVICE").setPackage("com.huawei.fastapp"),
            new ComponentName("com.huawei.fastapp", "PwaService"), service);

        CompletableFuture<Boolean> launched = new CompletableFuture<>();
        // launched::complete turns the callback's Boolean into the future's result, so the test
        // thread can block on it.
        WebAppShortcutHelper.launchPwa("https://example.com/manifest.json", "https://example.com/start.html", null,
            launched::complete);
        // Waits up to 10 seconds; get throws TimeoutException if the callback never fires, and
        // only TRUE passes.
        assertEquals(Boolean.TRUE, launched.get(10, TimeUnit.SECONDS));
    }
}
