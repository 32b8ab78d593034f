/*
 * Sends geolocation permission operations for web origins either to the engine's own permission
 * store or to the platform android.webkit.GeolocationPermissions. Each public method first asks
 * the shared helper whether engine init succeeded. If it did, the method fetches the engine store,
 * or a separate incognito store for the incognito methods, and delegates to it; a null store turns
 * the call into a no-op or a false result. Only clear, allow, the callback form of getAllowed,
 * clearAll and getOrigins fall back to the platform store. The rest do nothing, or answer false or
 * null, when the engine is unavailable.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;
import com.huawei.hisurf.webview.internal.IHwGeolocationPermissions;
import com.huawei.hisurf.webview.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Set;

@Api
public class GeolocationPermissions {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile GeolocationPermissions instance = null;

    @Api
    public interface Callback {
        /**
         * Receives an origin together with allow and retain flags; no method in this class invokes
         * it.
         */
        void invoke(String origin, boolean allow, boolean retain);
    }

    public static GeolocationPermissions getInstance() {
        if (instance == null) {
            // This check runs outside the lock on every call made while no instance exists yet, so
            // concurrent first callers each run it. Once the instance is set, it is skipped.
            HiSurfWebEngineInitializer.getHelper().checkWebEngineReady("GeolocationPermissions");
            synchronized (GeolocationPermissions.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new GeolocationPermissions();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private GeolocationPermissions() {
    }

    public void clear(String origin) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.clear(origin);
                return;
            }
            // Engine init succeeded but the helper returned no store, so the call is dropped
            // without falling back to the platform store.
            return;
        }
        // Reached only when engine init did not succeed, so the platform permissions are used
        // instead.
        android.webkit.GeolocationPermissions.getInstance().clear(origin);
    }

    public void allow(String origin) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.allow(origin);
                return;
            }
            return;
        }
        android.webkit.GeolocationPermissions.getInstance().allow(origin);
    }

    public void getAllowed(String origin, ValueCallback<Boolean> valueCallback) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.getAllowed(origin, valueCallback);
                return;
            }
            return;
        }
        // On the platform path the callback is wrapped in a WebViewListenerAdapters adapter to fit
        // the platform callback type, while the engine store takes it directly. When init
        // succeeded but the store is null, valueCallback is never invoked.
        android.webkit.GeolocationPermissions.getInstance().getAllowed(origin, new WebViewListenerAdapters.ValueCallbackAdapter<>(valueCallback));
    }

    public void clearAll() {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.clearAll();
                return;
            }
            return;
        }
        android.webkit.GeolocationPermissions.getInstance().clearAll();
    }

    public void getOrigins(ValueCallback<Set<String>> valueCallback) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.getOrigins(valueCallback);
                return;
            }
            return;
        }
        android.webkit.GeolocationPermissions.getInstance().getOrigins(new WebViewListenerAdapters.ValueCallbackAdapter<>(valueCallback));
    }

    /**
     * The incognito methods use a separate store from getHwIncognitoGeolocationPermissions and
     * have no platform fallback, so before successful engine init they do nothing.
     */
    public void incognitoAllow(String origin) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwIncognitoGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.allow(origin);
            }
        }
    }

    public void incognitoClear(String origin) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwIncognitoGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.clear(origin);
            }
        }
    }

    public void incognitoClearAll() {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwIncognitoGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.clearAll();
            }
        }
    }

    /**
     * Before successful engine init, or with no incognito store, valueCallback is never called.
     */
    public void getIncognitoOrigins(ValueCallback<Set<String>> valueCallback) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwIncognitoGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.getOrigins(valueCallback);
            }
        }
    }

    public void getIncognitoAllowed(String origin, ValueCallback<Boolean> valueCallback) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwIncognitoGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.getAllowed(origin, valueCallback);
            }
        }
    }

    @ApiVersion(3)
    public void incognitoDeny(String origin) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwIncognitoGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.deny(origin);
            }
        }
    }

    /**
     * Unlike allow and clear, deny has no platform fallback, so it only takes effect on the
     * engine's regular store.
     */
    public void deny(String origin) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (hwGpInstance != null) {
                hwGpInstance.deny(origin);
            }
        }
    }

    /**
     * The export goes to the core only when init succeeded, the store exists and
     * VersionUtils.checkCoreApiMatched accepts exportUrlPermissionsData at level 1. In every case
     * the callback is answered exactly once.
     */
    public void exportUrlPermissionsData(ValueCallback<HashMap<String, Boolean>> valueCallback) {
        Runnable command;
        IHwGeolocationPermissions hwGpInstance;
        // The store is assigned inside the condition, so it is only read once init has succeeded
        // and it is known to be non-null.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()
                && (hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions()) != null) {
            if (VersionUtils.checkCoreApiMatched(IHwGeolocationPermissions.class, "exportUrlPermissionsData", 1)) {
                hwGpInstance.exportUrlPermissionsData(valueCallback);
                return;
            } else {
                // Both fallbacks reply null, and the reply is posted through ThreadUtils rather
                // than called here, so callers must handle null as well as a map.
                command = () -> replyNullPermissionsFallback(valueCallback);
            }
        } else {
            // Reached when engine init did not succeed or the helper gave no store.
            command = () -> replyNullPermissions(valueCallback);
        }
        // The core cannot export, so the callback is answered with null
        ThreadUtils.post(command);
    }

    /**
     * A null valueCallback throws NullPointerException only when the posted task runs, not at the
     * call site.
     */
    private static void replyNullPermissions(ValueCallback<HashMap<String, Boolean>> valueCallback) {
        valueCallback.onReceiveValue(null);
    }

    private static void replyNullPermissionsFallback(ValueCallback<HashMap<String, Boolean>> valueCallback) {
        valueCallback.onReceiveValue(null);
    }

    /**
     * Returns the engine store's answer only when init succeeded, the store exists and the core's
     * getAllowed matches level 1. Every other path returns false, so false does not tell a denied
     * origin from an unknown state.
     */
    public boolean getAllowed(String origin) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (hwGpInstance != null) {
                if (VersionUtils.checkCoreApiMatched(IHwGeolocationPermissions.class, "getAllowed", 1)) {
                    return hwGpInstance.getAllowed(origin);
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Returns false before engine init or without a store, with no version check and no platform
     * fallback.
     */
    public boolean hasOrigin(String origin) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            IHwGeolocationPermissions hwGpInstance = HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (hwGpInstance != null) {
                return hwGpInstance.hasOrigin(origin);
            }
        }
        return false;
    }
}
