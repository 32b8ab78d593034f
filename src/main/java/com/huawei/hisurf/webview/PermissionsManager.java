package com.huawei.hisurf.webview;

import android.util.Pair;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.HwPermissionsManager;
import com.huawei.hisurf.webview.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * WebView permissions manager. Get instance by
 * {@link PermissionsManager#getInstance()}. Return directly without initialize
 * while initialization is failed.
 */
@Api
public class PermissionsManager {

    /**
     * Singleton.
     */
    private static volatile PermissionsManager instance;

    /**
     * Private so that getInstance is the only way to obtain the singleton.
     */
    private PermissionsManager() {
    }

    /**
     * Get instance.
     *
     * @return instance.
     */
    public static PermissionsManager getInstance() {
        // Double-checked locking. Once the instance exists, the unlocked read skips the monitor.
        // The field is volatile, so a thread that sees it non-null also sees a fully constructed
        // object.
        if (null == instance) {
            synchronized (PermissionsManager.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the monitor.
                if (null == instance) {
                    instance = new PermissionsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Allow permissions for a specific origin.
     *
     * @param origin The site to grant permission to.
     * @param permissions The allowed permissions.
     */
    public void allow(String origin, String[] permissions) {

        // Every write method here has two guards: the engine must have initialized successfully,
        // and the helper must return a manager. If either fails, the call is dropped silently with
        // no error.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwPermissionsManager();
            if (hwPermissionsManager != null) {
                hwPermissionsManager.allow(origin, permissions);
            }
        }
    }

    /**
     * Clear permissions of a specific site.
     *
     * @param origin The site to be reset.
     * @param permissions The permissions needs to be reset.
     */
    public void clear(String origin, String[] permissions) {

        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwPermissionsManager();
            if (hwPermissionsManager != null) {
                hwPermissionsManager.clear(origin, permissions);
            }
        }
    }

    /**
     * Clear all permissions.
     */
    public void clearAll() {

        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwPermissionsManager();
            if (hwPermissionsManager != null) {
                hwPermissionsManager.clearAll();
            }
        }
    }

    /**
     * Deny permissions for a specific origin.
     *
     * @param origin The site to deny permission to.
     * @param permissions The denied permissions.
     */
    public void deny(String origin, String[] permissions) {

        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwPermissionsManager();
            if (hwPermissionsManager != null) {
                hwPermissionsManager.deny(origin, permissions);
            }
        }
    }

    /**
     * Export all url permissions.
     *
     * @param callback The url permissions info array.
     */
    public void exportUrlPermissionsData(final ValueCallback<ArrayList<UrlPermissions>> callback) {
        // Holds the fallback to post when the core is not called. Every fallback path hands the
        // callback null, not an empty list.
        Runnable runnable;

        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwPermissionsManager();

            if (hwPermissionsManager != null) {
                // The core method is called only when its API matches version 1. A mismatched core
                // gets the null fallback.
                if (VersionUtils.checkCoreApiMatched(HwPermissionsManager.class, "exportUrlPermissionsData",
                    1)) {
                    hwPermissionsManager.exportUrlPermissionsData(callback);
                    return;
                }

                // The fallback is handed to ThreadUtils.post instead of being run here. It
                // differs from the other branches only in which helper it uses.
                runnable = () -> deliverNullDeferred(callback);
            } else {
                runnable = () -> deliverNull(callback);
            }
        } else {
            runnable = () -> deliverNull(callback);
        }

        ThreadUtils.post(runnable);
    }

    /**
     * get the origin permission lists by given url.
     *
     * @param origin The site.
     * @param callback Origin permission lists.
     */
    public void getAllowed(String origin, final ValueCallback<Set<String>> callback) {

        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwPermissionsManager();
            if (hwPermissionsManager != null) {
                // The callback is passed through for the core to answer. Nothing is posted from
                // this method in that case.
                hwPermissionsManager.getAllowed(origin, callback);
                return;
            }
        }

        // The fallback result is a fresh, empty, mutable HashSet rather than null, so callers can
        // iterate it without a null check.
        final Set<String> htmlOriginPermissions = new HashSet<>();
        ThreadUtils.post(() -> deliverSetDeferred(callback, htmlOriginPermissions));
    }

    /**
     * get all urls' permissions for given permissions.
     *
     * @param mask permissions with wanted.
     * @param callback urls with specific permissions.
     */
    public void getOrigins(String[] mask, final ValueCallback<Set<String>> callback) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwPermissionsManager();
            if (hwPermissionsManager != null) {
                hwPermissionsManager.getOrigins(mask, callback);
                return;
            }
        }

        // Same fallback as getAllowed: a new empty set per call, delivered through
        // ThreadUtils.post.
        final Set<String> permissionOrigins = new HashSet<>();
        ThreadUtils.post(() -> deliverSetFallback(callback, permissionOrigins));
    }

    /**
     * Get allowed and denied permissions in histroical domain for a specific
     * origin.
     *
     * @param origin The site to query.
     * @param callback The pair of allowed and deny set for query origin.
     */
    public void getProcessed(String origin, final ValueCallback<Pair<Set<String>, Set<String>>> callback) {
        Runnable runnable;

        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwPermissionsManager =
                HiSurfWebEngineInitializer.getHelper().getHwPermissionsManager();

            if (hwPermissionsManager != null) {
                // getProcessed needs core API version 2. An older core gets the empty-pair
                // fallback below.
                if (VersionUtils.checkCoreApiMatched(HwPermissionsManager.class, "getProcessed",
                    2)) {
                    hwPermissionsManager.getProcessed(origin, callback);
                    return;
                }
                // Every fallback branch builds its own two empty sets. The callback therefore
                // always gets a non-null Pair whose sets are empty.
                final Set<String> allowedPermissions = new HashSet<>();
                final Set<String> deniedPermissions = new HashSet<>();
                runnable = () -> deliverPairDeferred(callback, allowedPermissions, deniedPermissions);
            } else {
                final Set<String> allowedPermissions = new HashSet<>();
                final Set<String> deniedPermissions = new HashSet<>();
                runnable = () -> deliverPair(callback, allowedPermissions, deniedPermissions);
            }
        } else {
            final Set<String> allowedPermissions = new HashSet<>();
            final Set<String> deniedPermissions = new HashSet<>();
            runnable = () -> deliverPair(callback, allowedPermissions, deniedPermissions);
        }

        ThreadUtils.post(runnable);
    }

    /**
     * Check url's permission contains all given permissions.
     *
     * @param origin url.
     * @param permissions given permissions.
     * @return true or false.
     */
    public boolean hasOrigin(String origin, String[] permissions) {
        // Synchronous query. With no ready engine or manager the answer is false, which looks the
        // same as an origin lacking the permissions.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwPermissionsManager();
            if (hwPermissionsManager != null) {
                return hwPermissionsManager.hasOrigin(origin, permissions);
            }
        }

        return false;
    }

    /**
     * Allow permissions for a specific origin in incognito mode.
     *
     * @param origin The site to grant permission to.
     * @param permissions The allowed permissions.
     */
    public void incognitoAllow(String origin, String[] permissions) {

        // Incognito methods use the object from getHwIncognitoPermissionsManager, which is a
        // different getter from the one allow and deny use.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwIncognitoPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwIncognitoPermissionsManager();
            if (hwIncognitoPermissionsManager != null) {
                hwIncognitoPermissionsManager.allow(origin, permissions);
            }
        }
    }

    /**
     * Clear permissions of a specific site in incognito mode.
     *
     * @param origin The site to be reset.
     * @param permissions The permissions needs to be reset.
     */
    public void incognitoClear(String origin, String[] permissions) {

        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwIncognitoPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwIncognitoPermissionsManager();
            if (hwIncognitoPermissionsManager != null) {
                hwIncognitoPermissionsManager.clear(origin, permissions);
            }
        }
    }

    /**
     * Clear all permissions in incognito mode.
     */
    public void incognitoClearAll() {

        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwIncognitoPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwIncognitoPermissionsManager();
            if (hwIncognitoPermissionsManager != null) {
                hwIncognitoPermissionsManager.clearAll();
            }
        }
    }

    /**
     * Deny permissions for a specific origin in incognito mode.
     *
     * @param origin The site to deny permission to.
     * @param permissions The denied permissions.
     */
    public void incognitoDeny(String origin, String[] permissions) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwIncognitoPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwIncognitoPermissionsManager();
            if (hwIncognitoPermissionsManager != null) {
                hwIncognitoPermissionsManager.deny(origin, permissions);
            }
        }
    }

    /**
     * get the origin permission lists by given url in incognito mode.
     *
     * @param origin The site.
     * @param callback Origin permission lists.
     */
    public void incognitoGetAllowed(String origin, final ValueCallback<Set<String>> callback) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwIncognitoPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwIncognitoPermissionsManager();
            if (hwIncognitoPermissionsManager != null) {
                hwIncognitoPermissionsManager.getAllowed(origin, callback);
                return;
            }
        }

        // Fallback mirrors getAllowed: an empty set delivered through ThreadUtils.post.
        final Set<String> htmlOriginPermissions = new HashSet<>();
        ThreadUtils.post(() -> deliverSet(callback, htmlOriginPermissions));
    }

    /**
     * get all urls' permissions for given permissions in incognito mode.
     *
     * @param mask permissions with wanted.
     * @param callback urls with specific permissions.
     */
    public void incognitoGetOrigins(String[] mask, final ValueCallback<Set<String>> callback) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwPermissionsManager hwIncognitoPermissionsManager = HiSurfWebEngineInitializer.getHelper()
                .getHwIncognitoPermissionsManager();
            if (hwIncognitoPermissionsManager != null) {
                hwIncognitoPermissionsManager.getOrigins(mask, callback);
                return;
            }
        }

        final Set<String> permissionOrigins = new HashSet<>();
        ThreadUtils.post(() -> deliverSet(callback, permissionOrigins));
    }

    /**
     * Return null.
     * 
     * @param callback value callback.
     */
    private static void deliverNull(ValueCallback callback) {
        // Takes a raw ValueCallback so one helper serves every callback type. The value is always
        // null.
        callback.onReceiveValue(null);
    }

    /**
     * Return null.
     * 
     * @param callback value callback.
     */
    private static void deliverNullDeferred(final ValueCallback callback) {
        // Same body as deliverNull. It is used for the version-mismatch path of
        // exportUrlPermissionsData.
        callback.onReceiveValue(null);
    }

    /**
     * Return set.
     * 
     * @param callback value callback.
     * @param set set.
     */
    private static void deliverSet(ValueCallback callback, Set set) {
        // Used by the incognitoGetAllowed and incognitoGetOrigins fallbacks.
        callback.onReceiveValue(set);
    }

    /**
     * Return set.
     * 
     * @param callback value callback.
     * @param set set.
     */
    private static void deliverSetDeferred(final ValueCallback callback, final Set set) {
        // Used by the getAllowed fallback.
        callback.onReceiveValue(set);
    }

    /**
     * Return set.
     * 
     * @param callback value callback.
     * @param set set.
     */
    private static void deliverSetFallback(final ValueCallback callback, final Set set) {
        // Used by the getOrigins fallback.
        callback.onReceiveValue(set);
    }

    /**
     * Deliver set pair.
     * 
     * @param callback value callback.
     * @param allowedPermissions1 allowed permissions.
     * @param deniedPermissions1 denied permissions.
     */
    private static void deliverPair(ValueCallback callback, Set allowedPermissions1, Set deniedPermissions1) {
        // Pair.create keeps argument order: first is the allowed set, second the denied set,
        // matching the getProcessed callback type.
        callback.onReceiveValue(Pair.create(allowedPermissions1, deniedPermissions1));
    }

    /**
     * Deliver set pair.
     * 
     * @param callback value callback.
     * @param allowedPermissions1 allowed permissions.
     * @param deniedPermissions1 denied permissions.
     */
    private static void deliverPairDeferred(final ValueCallback callback, final Set allowedPermissions1,
        final Set deniedPermissions1) {
        // Same as deliverPair. It is used when the core's getProcessed version does not match.
        callback.onReceiveValue(Pair.create(allowedPermissions1, deniedPermissions1));
    }

    /**
     * url permissions for auth data.
     */
    @Api
    public static class UrlPermissions {

        /**
         * site url.
         */
        private String siteUrl;

        /**
         * allow permissions list.
         */
        private Set<String> allowedPermissions;

        /**
         * deny permissions list.
         */
        private Set<String> deniedPermissions;

        /**
         * Get allow permissions list.
         *
         * @return allow permissions list.
         */
        public Set<String> getAllowedPermissions() {
            // Returns the stored reference, not a copy. The value is null until
            // setAllowedPermissions is called.
            return allowedPermissions;
        }

        /**
         * Get deny permissions list.
         *
         * @return deny permissions list.
         */
        public Set<String> getDeniedPermissions() {
            return deniedPermissions;
        }

        /**
         * The site to query return.
         *
         * @return the site to query return.
         */
        public String getSiteUrl() {
            return siteUrl;
        }

        /**
         * Set the allow permission list.
         *
         * @param permissions allow permissions list.
         */
        public void setAllowedPermissions(Set<String> permissions) {
            // Stores the caller's set as-is, so later changes to that set show through the getter.
            this.allowedPermissions = permissions;
        }

        /**
         * Set deny permissions list.
         *
         * @param permissions deny permissions list.
         */
        public void setDeniedPermissions(Set<String> permissions) {
            this.deniedPermissions = permissions;
        }

        /**
         * The site to query return.
         *
         * @param siteUrl the site to query return.
         */
        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
