/*
 * Exposes the browser as a Custom Tabs service by forwarding the session callbacks of the AndroidX
 * CustomTabsService to the CustomTabSessionManager singleton. The manager is fetched in onBind;
 * until then it is null and every forwarded call reports failure. postMessage,
 * requestPostMessageChannel, extraCommand and receiveFile are answered here with failure or null.
 * onBind wraps the stock binder in SafeCustomTabsServiceBinder when it is an
 * ICustomTabsService.Stub.
 */
package com.huawei.browser.customtab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;

import com.huawei.browser.browserservices.Origin;
import com.huawei.browser.log.Logger;

import java.util.List;

/**
 * CustomTab Connection Service
 */
public class CustomTabConnectionService extends CustomTabsService {
    private static final String TAG = "CustomTabConnectionService";
    @Nullable
    private CustomTabSessionManager sessionManager;

    @Override
    protected boolean updateVisuals(@NonNull CustomTabsSessionToken sessionToken,
            @Nullable Bundle bundle) {
        if (sessionManager == null) {
            return false;
        }
        return sessionManager.updateVisuals(sessionToken, bundle);
    }

    @Override
    protected boolean warmup(long flags) {
        if (sessionManager == null) {
            return false;
        }
        return sessionManager.warmup(flags);
    }

    @Override
    protected boolean validateRelationship(@NonNull CustomTabsSessionToken sessionToken, int relation,
            @NonNull Uri originAsUri, Bundle bundle) {
        // A null Origin from the URI, or a manager not yet set, fails the request before it
        // reaches the manager.
        Origin origin = Origin.create(originAsUri);
        if (origin == null || sessionManager == null) {
            Logger.warnLog(TAG, "validateRelationship origin is null");
            return false;
        }
        return sessionManager.validateRelationship(sessionToken, relation, origin, bundle);
    }

    @Override
    protected boolean cleanUpSession(CustomTabsSessionToken sessionToken) {
        if (sessionManager == null || sessionToken == null) {
            return false;
        }
        // The manager drops its own state first; then the base class does its cleanup, and its
        // result is returned.
        sessionManager.cleanUpSession(sessionToken);
        return super.cleanUpSession(sessionToken);
    }

    @Override
    protected boolean newSession(@NonNull CustomTabsSessionToken sessionToken) {
        if (sessionManager == null) {
            return false;
        }
        return sessionManager.newSession(sessionToken);
    }

    @Override
    protected boolean mayLaunchUrl(@NonNull CustomTabsSessionToken tabSessionToken,
            @NonNull Uri uri, @Nullable Bundle bundle, @Nullable List<Bundle> list) {
        if (sessionManager == null) {
            return false;
        }
        return sessionManager.mayLaunchUrl(tabSessionToken, uri, bundle, list);
    }

    @Override
    protected int postMessage(CustomTabsSessionToken customTabsSessionToken, String message,
            Bundle extras) {
        Logger.warnLog(TAG, "not support postMessage");
        return CustomTabsService.RESULT_FAILURE_MESSAGING_ERROR;
    }

    @Override
    protected boolean requestPostMessageChannel(@NonNull CustomTabsSessionToken sessionToken,
            @NonNull Uri postMessageOrigin) {
        Logger.warnLog(TAG, "not support requestPostMessageChannel");
        return false;
    }

    @Nullable
    @Override
    protected Bundle extraCommand(@NonNull String commandName, @Nullable Bundle args) {
        return null;
    }

    @Override
    protected boolean receiveFile(@NonNull CustomTabsSessionToken sessionToken, @NonNull Uri uri,
            int purpose, @Nullable Bundle extras) {
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Fetched on every bind, so calls arriving through the returned binder find a manager.
        sessionManager = CustomTabSessionManager.getInstance();
        IBinder binder = super.onBind(intent);
        // Only a Stub can be wrapped; any other binder is returned unchanged.
        if (!(binder instanceof ICustomTabsService.Stub)) {
            return binder;
        }
        return new SafeCustomTabsServiceBinder((ICustomTabsService.Stub) binder);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        // Returning false means later binds go through onBind again rather than onRebind.
        return false;
    }
}
