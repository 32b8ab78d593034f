/*
 * Keeps per-session state for Custom Tabs clients in a map from session token to a TabSessionInfo
 * record, plus a set of UIDs flagged as verified. newSession creates a record or refreshes its
 * callback. Most other methods look the record up by token and forward to its PostMessageHandler,
 * PostMessageServiceConnection, bound service connection or origin verifier, returning false, null
 * or a failure code when no record exists. Every method that reads or writes the map or the flags
 * is synchronized on the manager. Relationship validation is asynchronous: the verifier runs on
 * the UI thread and its result returns through notifyRelationshipResult.
 */
package com.huawei.browser.customtab;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;
import androidx.browser.customtabs.PostMessageServiceConnection;

import com.huawei.browser.browserservices.OriginVerifier;
import com.huawei.browser.browserservices.Origin;
import com.huawei.browser.browserservices.PostMessageHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages state related to connections with different clients.
 */
public class ClientManager {
    private static final String TAG = "ClientManager";
    private static final String ONLINE_KEY = "online";

    /**
     * The {@link DisconnectCallback} that clients will implement to be notified on service disconnection.
     */
    public interface DisconnectCallback {
        /**
         * Receives the token of the session being removed; disconnectSession calls it after the
         * record has left the map and its post-message service has been unbound.
         */
        void run(CustomTabsSessionToken session);
    }

    /**
     * State for one session token. The uid, disconnect callback, post-message handler and service
     * connection are fixed at creation; the callback, package name, bound connection and verifier
     * can change while the record lives.
     */
    private static class TabSessionInfo {
        public final int uid;

        /**
         * Set to null by clearSessionCallback for tokens with an id, so the record outlives the
         * client's callback; a later newSession with the same token restores it.
         */
        @Nullable
        private CustomTabsCallback callback;

        /**
         * Null when the UID maps to no package or to several; startRelationshipValidation refuses
         * to verify in that case.
         */
        @Nullable
        private String packageName;

        @Nullable
        public final DisconnectCallback disconnectCallback;

        public final PostMessageHandler postMessageHandler;

        public final PostMessageServiceConnection serviceConnection;

        /**
         * Only assigned after a successful bind in bindCustomTabService, so a non-null value is a
         * connection that bound at least once.
         */
        @Nullable
        private BoundServiceConnection boundConnection;

        /**
         * Replaced on each relationship validation, so it always holds the most recently created
         * verifier for this session.
         */
        @Nullable
        public OriginVerifier originVerifier;

        public TabSessionInfo(Context context, int uid, CustomTabsCallback customTabsCallback,
                @Nullable DisconnectCallback callback, PostMessageHandler postMessageHandler,
                PostMessageServiceConnection serviceConnection) {
            this.uid = uid;
            // Resolved once, when the record is built, from the PackageManager.
            packageName = getPackageNameForUid(context, uid);
            this.callback = customTabsCallback;
            disconnectCallback = callback;
            this.postMessageHandler = postMessageHandler;
            this.serviceConnection = serviceConnection;
        }

        @Nullable
        private static String getPackageNameForUid(Context context, int uid) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            // A UID shared by several packages is ambiguous, so only a single non-empty name is
            // accepted; for example, a UID with two packages yields null.
            if (packages == null || packages.length != 1 || TextUtils.isEmpty(packages[0])) {
                return null;
            }
            return packages[0];
        }

        @Nullable
        public CustomTabsCallback getCallback() {
            return callback;
        }

        @Nullable
        public BoundServiceConnection getBoundConnection() {
            return boundConnection;
        }

        @Nullable
        public String getPackageName() {
            return packageName;
        }

        void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setCallback(@Nullable CustomTabsCallback customTabsCallback) {
            callback = customTabsCallback;
        }

        /**
         * Set the bound connection to corresponding session
         */
        public void setBoundConnection(BoundServiceConnection boundConnection) {
            this.boundConnection = boundConnection;
        }
    }

    /**
     * UIDs marked by setUidVerified; the entry for a UID is deleted when a session owned by that
     * UID is disconnected.
     */
    private final SparseBooleanArray uidFlags = new SparseBooleanArray();

    /**
     * Keyed by token equality, so a client that sends the same token again reaches its existing
     * record.
     */
    private final Map<CustomTabsSessionToken, TabSessionInfo> sessionInfos = new HashMap<>();

    /**
     * Called to tell ClientManager that a client's Android UID has been verified to belong to them.
     */
    public synchronized void setUidVerified(int uid) {
        uidFlags.put(uid, true);
    }

    /**
     * Called to associate a new session with a client.
     */
    public synchronized boolean newSession(CustomTabsSessionToken sessionToken, int uid,
            @Nullable DisconnectCallback disconnectCallback,
            @NonNull PostMessageHandler postMessageHandler,
            @NonNull PostMessageServiceConnection serviceConnection) {
        // A token without a callback could never receive results, so it is rejected and nothing is
        // stored.
        if (sessionToken == null || sessionToken.getCallback() == null) {
            return false;
        }
        TabSessionInfo sessionInfo = sessionInfos.get(sessionToken);
        // For a known token only the callback is refreshed; the uid, disconnect callback and
        // handlers passed this time are ignored and the original ones are kept.
        if (sessionInfo != null) {
            sessionInfo.setCallback(sessionToken.getCallback());
        } else {
            sessionInfo = new TabSessionInfo(AppContextHolder.getAppContext(), uid,
                    sessionToken.getCallback(), disconnectCallback, postMessageHandler,
                    serviceConnection);
            sessionInfos.put(sessionToken, sessionInfo);
        }
        return true;
    }

    /**
     * Called to clean up state for a session.
     */
    public synchronized void clearSessionCallback(CustomTabsSessionToken sessionToken) {
        // Tokens with an id keep their record with a null callback, so the same session can be
        // picked up again; tokens without an id are removed entirely through disconnectSession.
        if (sessionToken.hasId()) {
            TabSessionInfo sessionInfo = sessionInfos.get(sessionToken);
            if (sessionInfo != null) {
                sessionInfo.setCallback(null);
            }
        } else {
            disconnectSession(sessionToken);
        }
    }

    /**
     * @param sessionToken Session token to find the callback for.
     * @return Associated {@link CustomTabsCallback}, or null if none exists.
     */
    @Nullable
    public synchronized CustomTabsCallback getCallback(@Nullable CustomTabsSessionToken sessionToken) {
        if (sessionToken == null) {
            return null;
        }
        TabSessionInfo sessionInfo = sessionInfos.get(sessionToken);
        if (sessionInfo != null) {
            return sessionInfo.getCallback();
        }
        return null;
    }

    /**
     * Clears state entirely for a session. Used when a client disconnects.
     */
    private synchronized void disconnectSession(CustomTabsSessionToken session) {
        TabSessionInfo sessionInfo = sessionInfos.get(session);
        if (sessionInfo == null) {
            return;
        }

        // Removed before any callback runs, so a lookup made from the disconnect callback no
        // longer finds this session.
        sessionInfos.remove(session);

        PostMessageServiceConnection serviceConnection = sessionInfo.serviceConnection;
        if (serviceConnection != null) {
            serviceConnection.unbindFromContext(AppContextHolder.getAppContext());
        }

        if (sessionInfo.disconnectCallback != null) {
            sessionInfo.disconnectCallback.run(session);
        }

        // Clears the verified flag of the UID that owned the removed session.
        uidFlags.delete(sessionInfo.uid);
    }

    /**
     * Resets the WebView of the session's postMessageHandler.
     */
    synchronized void resetPostMessageHandler(@Nullable CustomTabsSessionToken session,
            @Nullable WebView webView) {
        // newSession never stores a null token, so a null session gives a null lookup and takes
        // the warning branch.
        TabSessionInfo sessionInfo = sessionInfos.get(session);
        if (sessionInfo != null && sessionInfo.postMessageHandler != null) {
            sessionInfo.postMessageHandler.resetWebView(webView);
        } else {
            Logger.warnLog(TAG, "resetPostMessageHandlerForSession: params or postMessageHandler is null");
        }
    }

    /**
     * Returns the package name of the client that owns the session, or null if unknown.
     */
    @Nullable
    public synchronized String getClientPackageName(@NonNull CustomTabsSessionToken session) {
        TabSessionInfo sessionInfo = sessionInfos.get(session);
        if (sessionInfo == null) {
            return null;
        }
        return sessionInfo.getPackageName();
    }

    /**
     * Initializes the session's PostMessageHandler with the given origin
     * @param session The Browser Service specific session identifier
     * @param postMessage the post message uri
     * @param sourceOrigin the source origin to post the message
     */
    public synchronized void initializeWithPostMessageOrigin(CustomTabsSessionToken session,
            Uri postMessage, Uri sourceOrigin) {
        TabSessionInfo sessionInfo = sessionInfos.get(session);
        if (sessionInfo == null || sessionInfo.postMessageHandler == null) {
            Logger.debugLog(TAG, "initializeWithPostMessageOriginForSession params or "
                    + "postMessageHandler is null");
            return;
        }

        // The post-message URI reaches the handler's postMessage2 in its string form, along with
        // the source origin.
        sessionInfo.postMessageHandler.postMessage2(postMessage.toString(), sourceOrigin);
    }

    /**
     * Binds the client's post-message service using the package name resolved for the session's
     * UID. It returns false for an unknown session, and otherwise whatever the connection's bind
     * reports.
     */
    public synchronized boolean bindToPostMessageService(CustomTabsSessionToken session) {
        TabSessionInfo sessionInfo = sessionInfos.get(session);
        if (sessionInfo == null || sessionInfo.serviceConnection == null) {
            Logger.warnLog(TAG, "bindToPostMessageServiceForSession: params or postMessageHandler "
                    + "is null");
            return false;
        }

        return sessionInfo.serviceConnection.bindSessionToPostMessageService(
                AppContextHolder.getAppContext(), sessionInfo.packageName);
    }

    /**
     * Unbinds but keeps the BoundServiceConnection in the record, so a later bindCustomTabService
     * reuses that object and binds it again.
     */
    public synchronized void unbindPostMessageService(@Nullable CustomTabsSessionToken session) {
        TabSessionInfo sessionInfo = sessionInfos.get(session);
        if (sessionInfo == null || sessionInfo.getBoundConnection() == null) {
            return;
        }
        sessionInfo.getBoundConnection().unbind();
    }

    /**
     * Wraps one bindService/unbindService pair for a client's service. bound tracks whether this
     * object currently holds a binding; disconnected is set once the system reports the service
     * gone, and after that bind refuses to bind again.
     */
    private static class BoundServiceConnection implements ServiceConnection {
        private final Intent serviceIntent;

        private final Context context;

        private boolean bound;

        private boolean disconnected;

        public BoundServiceConnection(Context context, Intent serviceIntent) {
            this.context = context;
            this.serviceIntent = serviceIntent;
        }

        public boolean bind() {
            // Binding again while already bound is a no-op that reports success.
            if (bound) {
                return true;
            }
            // Once disconnected, this connection stays unusable; because bindCustomTabService
            // reuses the stored connection, it keeps returning false for this session.
            if (disconnected) {
                return false;
            }
            try {
                // BIND_AUTO_CREATE starts the service if it is not running; bindService returns
                // false when the service cannot be bound.
                bound = context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
                return bound;
            } catch (SecurityException ignored) {
                // Swallow since bindService can throw a SecurityException if the service fails a
                // permission check.
            }
            return false;
        }

        public void unbind() {
            // The guard keeps unbindService from being called on an unregistered connection, which
            // would throw IllegalArgumentException.
            if (bound) {
                context.unbindService(this);
                bound = false;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only a disconnect that arrives while bound marks the connection dead and releases
            // the binding.
            if (bound) {
                disconnected = true;
                unbind();
            }
        }
    }

    public synchronized boolean bindCustomTabService(@Nullable CustomTabsSessionToken session,
            @Nullable Intent bindIntent) {
        // The intent must name an explicit component, because its package is checked against the
        // client's UID.
        if (bindIntent == null || bindIntent.getComponent() == null) {
            return false;
        }
        TabSessionInfo sessionInfo = sessionInfos.get(session);
        if (sessionInfo == null) {
            return false;
        }
        // An existing connection skips the ownership check, which it already passed when it was
        // created.
        BoundServiceConnection boundConnection = sessionInfo.getBoundConnection();
        if (boundConnection == null) {
            String packageName = bindIntent.getComponent().getPackageName();
            Context context = AppContextHolder.getAppContext();
            if (context == null) {
                return false;
            }
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            String[] packageNames = packageManager.getPackagesForUid(sessionInfo.uid);
            if (packageNames == null) {
                return false;
            }
            // The service must belong to one of the UID's packages; unlike getPackageNameForUid,
            // this check also accepts a UID shared by several packages.
            if (!Arrays.asList(packageNames).contains(packageName)) {
                // The service does not belong to a package of the client's uid.
                return false;
            }
            // A fresh intent carrying only the component leaves behind any extras or data from the
            // client's intent.
            Intent serviceIntent = new Intent().setComponent(bindIntent.getComponent());
            boundConnection = new BoundServiceConnection(AppContextHolder.getAppContext(),
                    serviceIntent);
        }
        boolean success = boundConnection.bind();
        // A new connection is stored only if its first bind succeeds; a failed one is dropped and
        // rebuilt on the next call.
        if (success) {
            sessionInfo.setBoundConnection(boundConnection);
        }
        return success;
    }

    /**
     * Returns the handler's result code, or RESULT_FAILURE_MESSAGING_ERROR when the session or its
     * handler is missing.
     */
    public synchronized int postMessage(CustomTabsSessionToken session, String message) {
        TabSessionInfo sessionInfo = sessionInfos.get(session);
        if (sessionInfo == null || sessionInfo.postMessageHandler == null) {
            Logger.debugLog(TAG, "postMessage: params or postMessageHandler is null");
            return CustomTabsService.RESULT_FAILURE_MESSAGING_ERROR;
        }

        return sessionInfo.postMessageHandler.sendMessage(message);
    }

    /**
     * Scans every session linearly; a UID with no sessions gets an empty list.
     */
    public synchronized List<CustomTabsSessionToken> getSessionsForUid(int uid) {
        List<CustomTabsSessionToken> result = new ArrayList<>();
        for (Map.Entry<CustomTabsSessionToken, TabSessionInfo> entry : sessionInfos.entrySet()) {
            if (entry.getValue().uid == uid) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /**
     * originExtras is not passed on, and true means only that verification was scheduled.
     */
    public synchronized boolean validateRelationship(CustomTabsSessionToken session, int relation,
            Origin origin, Bundle originExtras) {
        return startRelationshipValidation(session, relation, origin, false);
    }

    /**
     * Runs the same validation, but the result is also handed to the session's post-message
     * handler through onOriginVerified.
     */
    public synchronized void validateRelationshipWithChannel(CustomTabsSessionToken session, Origin origin,
            int relation) {
        startRelationshipValidation(session, relation, origin, true);
    }

    private synchronized boolean startRelationshipValidation(CustomTabsSessionToken session, int relation,
            Origin origin, boolean updatePostMessageOrigin) {
        TabSessionInfo sessionInfo = sessionInfos.get(session);
        // Verification needs the client's single resolved package name.
        if (sessionInfo == null || TextUtils.isEmpty(sessionInfo.getPackageName())) {
            return false;
        }
        // The listener captures this sessionInfo, so its post-message handler is the one notified
        // even if the session is removed before the result arrives.
        OriginVerifier.OriginVerificationListener listener =
                (packageName, originString, verified, online) -> notifyRelationshipResult(origin, session,
                        relation, updatePostMessageOrigin, sessionInfo, packageName, originString,
                        verified, online);
        // Each call replaces the session's verifier. verify runs later on the UI thread with the
        // verifier created here, so true only means verification was scheduled; the result
        // arrives through the listener.
        OriginVerifier verifier = new OriginVerifier(sessionInfo.getPackageName(), relation);
        sessionInfo.originVerifier = verifier;
        ThreadUtils.postOnUiThread(() -> verifier.verify(listener, origin));
        return true;
    }

    /**
     * Notifies the application via callback of the result of a verification, and notifies the
     * {@link PostMessageHandler}.
     */
    private void notifyRelationshipResult(Origin origin, CustomTabsSessionToken session,
            int relation, boolean verifyToOrigin, TabSessionInfo sessionInfo,
            String packageName, Origin verifiedOrigin, boolean verified,
            Boolean online) {
        // A result for a null origin is dropped without notifying anyone.
        if (origin == null) {
            return;
        }

        // The callback is looked up again under the lock, so a session that was cleared or
        // disconnected since scheduling gets no relationship callback.
        CustomTabsCallback callback = getCallback(session);
        if (callback != null) {
            Bundle extras = null;
            // The online extra is sent only on success: verified=true with online=false gives a
            // bundle holding online=false, while verified=false always gives null extras.
            if (verified && online != null) {
                extras = new Bundle();
                extras.putBoolean(ONLINE_KEY, online);
            }
            callback.onRelationshipValidationResult(relation, origin.toUri(), verified, extras);
        }

        if (verifyToOrigin && sessionInfo.postMessageHandler != null) {
            sessionInfo.postMessageHandler.onOriginVerified(packageName, verifiedOrigin, verified,
                    online);
        }
    }
}
