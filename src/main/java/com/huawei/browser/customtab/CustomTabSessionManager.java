/*
 * Serves the browser side of the custom tabs protocol as one eagerly created, process-wide
 * instance. Session registration, keep-alive binding, relationship checks and postMessage handlers
 * are passed to its ClientManager, while warmup and prefetch hints go to its WebViewWarmupEntity.
 * Events about a tab flow back to the client through the callback the ClientManager returns for
 * the session token, and when none is returned the event is dropped without error. A session is
 * registered through newSession first, and the later calls look it up by the same token.
 */
package com.huawei.browser.customtab;

import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsSessionToken;
import androidx.browser.customtabs.PostMessageServiceConnection;

import com.huawei.browser.browserservices.Origin;
import com.huawei.browser.browserservices.PostMessageHandler;
import com.huawei.browser.customtab.warmup.WebViewWarmupEntity;
import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.List;

/**
 * The browser side of the custom tabs connection: it keeps the sessions of the client apps (in a
 * {@link ClientManager}), warms the engine up and tells the clients what their tabs do.
 */
public class CustomTabSessionManager {
    private static final String TAG = "CustomTabSessionManager";

    private static final String ON_OPEN_IN_BROWSER = "onOpenInBrowser";

    private static final CustomTabSessionManager INSTANCE = new CustomTabSessionManager();

    private final ClientManager clientManager = new ClientManager();

    private final WebViewWarmupEntity warmupEntity = new WebViewWarmupEntity();

    private CustomTabSessionManager() {
    }

    public static CustomTabSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always reports success once the warmup entity has been asked to warm up.
     */
    public boolean warmup(long flags) {
        warmupEntity.warmup();
        return true;
    }

    public boolean newSession(@NonNull CustomTabsSessionToken sessionToken) {
        // PostMessageServiceConnection is abstract in androidx, so an empty anonymous subclass is
        // made. The same connection goes to the handler and to the ClientManager, so both refer to
        // one channel per session.
        PostMessageServiceConnection serviceConnection = new PostMessageServiceConnection(sessionToken) { };
        PostMessageHandler postMessageHandler = new PostMessageHandler(serviceConnection);
        // Binder.getCallingUid gives the client's uid only while this runs on the binder thread
        // serving the client's call; called from anywhere else, it returns this process's own uid.
        return clientManager.newSession(sessionToken, Binder.getCallingUid(), null, postMessageHandler,
                serviceConnection);
    }

    public void cleanUpSession(@NonNull CustomTabsSessionToken sessionToken) {
        clientManager.clearSessionCallback(sessionToken);
    }

    public boolean mayLaunchUrl(@NonNull CustomTabsSessionToken sessionToken, @Nullable Uri uri,
            @Nullable Bundle extras, @Nullable List<Bundle> otherLikelyBundles) {
        // The prefetch hint is tagged with the package name the ClientManager has for this token,
        // and the method reports true whatever happens to the hint.
        warmupEntity.mayLaunchUrl(clientManager.getClientPackageName(sessionToken), uri, extras,
                otherLikelyBundles);
        return true;
    }

    /**
     * The toolbar of a running tab cannot be changed from outside.
     */
    public boolean updateVisuals(@NonNull CustomTabsSessionToken sessionToken, @Nullable Bundle bundle) {
        Logger.infoLog(TAG, "updateVisuals is not supported");
        return false;
    }

    public boolean validateRelationship(@NonNull CustomTabsSessionToken sessionToken, int relation,
            @NonNull Origin origin, @Nullable Bundle extras) {
        return clientManager.validateRelationship(sessionToken, relation, origin, extras);
    }

    /**
     * Keeps the client's keep-alive service bound while its tab shows.
     */
    public void keepAliveForSession(@Nullable CustomTabsSessionToken sessionToken, @Nullable Intent intent) {
        clientManager.bindCustomTabService(sessionToken, intent);
    }

    /**
     * The keep-alive binding stays until the session is cleaned up.
     */
    public void dontKeepAliveForSession(@Nullable CustomTabsSessionToken sessionToken) {
        Logger.infoLog(TAG, "dontKeepAliveForSession");
    }

    /**
     * @param navigationEvent one of the CustomTabsCallback navigation and tab events
     */
    public void notifyNavigationEvent(@Nullable CustomTabsSessionToken sessionToken, int navigationEvent) {
        CustomTabsCallback callback = clientManager.getCallback(sessionToken);
        if (callback != null) {
            // The extras argument is null, so the client sees only the event code.
            callback.onNavigationEvent(navigationEvent, null);
        }
    }

    /**
     * @param state NAVIGATION_STARTED, _FINISHED, _FAILED or _ABORTED of CustomTabsCallback
     */
    public void updateSessionState(@Nullable CustomTabsSessionToken sessionToken, int state) {
        // Session states go out as plain navigation events, through the same callback lookup and
        // null check.
        notifyNavigationEvent(sessionToken, state);
    }

    public void notifyOpenInBrowser(@Nullable CustomTabsSessionToken sessionToken) {
        CustomTabsCallback callback = clientManager.getCallback(sessionToken);
        if (callback != null) {
            // The client gets this event through extraCallback under the name onOpenInBrowser,
            // with an empty bundle as payload.
            callback.extraCallback(ON_OPEN_IN_BROWSER, new Bundle());
        }
    }

    public void resetPostMessageHandlers(@Nullable CustomTabsSessionToken sessionToken, @Nullable WebView webView) {
        clientManager.resetPostMessageHandler(sessionToken, webView);
    }
}
