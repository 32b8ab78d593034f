package com.huawei.hisurf.webview;

import android.util.Pair;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.HwWebStorage;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Unified API for Hw Webview
 */
@Api
public class WebStorage {

    /**
     * Set by getInstance before the only instance is created. The constructor is private, so every
     * instance method can rely on it being non-null.
     */
    private static WebEngineHelper webEngineHelper;

    private static WebStorage instance;

    private WebStorage() {
    }

    /**
     * Checks that the engine is ready, then returns the regular (non-incognito) core storage. The
     * result may be null, so callers test it before use.
     */
    private static HwWebStorage getCoreStorage() {
        webEngineHelper.checkWebEngineReady("WebStorage");
        return webEngineHelper.getHwWebStorage();
    }

    /**
     * Same as getCoreStorage but for incognito storage. That storage is separate and is cleared
     * only through deleteAllIncognitoData.
     */
    private static HwWebStorage getIncognitoCoreStorage() {
        webEngineHelper.checkWebEngineReady("WebStorage");
        return webEngineHelper.getHwIncognitoWebStorage();
    }

    /**
     * Gets the singleton instance of this class
     *
     * @return the singleton WebStorage instance
     */
    public static WebStorage getInstance() {
        // The helper is resolved on the first call and kept for all later calls.
        if (webEngineHelper == null) {
            webEngineHelper = HiSurfWebEngineInitializer.getHelper();
        }
        if (instance == null) {
            instance = new WebStorage();
        }
        return instance;
    }

    /**
     * Resets the HTTP user name/password cache to its default state.
     */
    public void clearPasswords() {
        // Password operations exist only in the core engine. If the engine failed to initialise
        // this is a silent no-op, with no platform fallback.
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            // Skips the call when the loaded core does not expose the method. The trailing number
            // is the argument count, which is how the two removePassword overloads below are told
            // apart (1 and 2).
            if (!VersionUtils.checkCoreApiMatched(HwWebStorage.class,
                "clearPasswords", 0)) {
                return;
            }
            getCoreStorage().clearPasswords();
        }
    }

    /**
     * Clears all storage used by the Web Storage API. This includes
     * Application Cache, Local Storage and Databases.
     */
    public void deleteAllData() {
        // Methods with an else branch fall back to the platform android.webkit.WebStorage when the
        // engine did not initialise, so they still act without it.
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            getCoreStorage().deleteAllData();
        } else {
            android.webkit.WebStorage.getInstance().deleteAllData();
        }
    }

    /**
     * Clear all web storage data related to the given list of origins.
     *
     * @param origins the origins of the sites for which to clear web storage.
     */
    public void deleteAllDataExt(List<String> origins) {
        // Per-origin bulk delete has no platform branch here, so it does nothing without the
        // engine.
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            getCoreStorage().deleteAllDataExt(origins);
        }
    }

    /**
     * delete webviewincognito's all data
     */
    public void deleteAllIncognitoData() {
        // Touches only incognito storage; regular storage is left as is.
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getIncognitoCoreStorage() == null) {
                return;
            }
            getIncognitoCoreStorage().deleteAllData();
        }
    }

    /**
     * Clears all storage currently being used by the JavaScript storage APIs
     * for the given origin.
     *
     * @param origin the origin for which database should be cleared
     */
    public void deleteOrigin(String origin) {
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            getCoreStorage().deleteOrigin(origin);
        } else {
            android.webkit.WebStorage.getInstance().deleteOrigin(origin);
        }
    }

    /**
     * @deprecated please use {@link WebStorage#removePassword(String)}
     */
    @Deprecated
    public void deletePassword() {
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            getCoreStorage().deletePassword();
        }
    }

    /**
     * Gets a set of origins for which JavaScript storage APIs are using up
     * space in the database.
     *
     * @param callback will receive the set of origin string identifiers
     */
    public void getOrigins(ValueCallback<Map> callback) {
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            getCoreStorage().getOrigins(callback);
        } else {
            // The platform expects its own callback type, so the caller's callback is wrapped in
            // an adapter rather than passed directly.
            android.webkit.WebStorage.getInstance().getOrigins(new WebViewListenerAdapters.ValueCallbackAdapter<>(callback));
        }
    }

    /**
     * Gets the password stored for the given host.
     *
     * @param host     the host to which the username and password are
     *                 applicable
     * @param username the username
     * @param callback will be called to get the password
     */
    public void getPassword(String host, String username, ValueCallback<String> callback) {
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            // Three arguments are checked, matching host, username and callback. If the method is
            // missing, the callback is never invoked.
            if (!VersionUtils.checkCoreApiMatched(HwWebStorage.class,
                "getPassword", 3)) {
                return;
            }
            getCoreStorage().getPassword(host, username, callback);
        }
    }

    /**
     * Gets the storage quota, in bytes, for the specified origin.
     *
     * @param origin   the origin for which the quota should be retrieved
     * @param callback will receive the origin's quota (in bytes)
     */
    public void getQuotaForOrigin(String origin, ValueCallback<Long> callback) {
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            getCoreStorage().getQuotaForOrigin(origin, callback);
        } else {
            android.webkit.WebStorage.getInstance().getQuotaForOrigin(origin, new WebViewListenerAdapters.ValueCallbackAdapter<>(callback));
        }
    }

    /**
     * Get all of the saved passwords for storage.
     *
     * @param callback is used to return the saved passwords
     */
    public void getSavedPasswords(ValueCallback<Vector<Pair<String, String>>> callback) {
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            if (!VersionUtils.checkCoreApiMatched(HwWebStorage.class,
                "getSavedPasswords", 1)) {
                return;
            }
            getCoreStorage().getSavedPasswords(callback);
        }
    }

    /**
     * Gets the amount of storage, in bytes, that the JavaScript storage APIs
     * are using for the specified origin.
     *
     * @param origin   the origin for which the usage should be retrieved
     * @param callback will receive the origin's usage (in bytes)
     */
    public void getUsageForOrigin(String origin, ValueCallback<Long> callback) {
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            getCoreStorage().getUsageForOrigin(origin, callback);
        } else {
            android.webkit.WebStorage.getInstance().getUsageForOrigin(origin, new WebViewListenerAdapters.ValueCallbackAdapter<>(callback));
        }
    }

    /**
     * Remove the saved password for host.
     *
     * @param host is used to remove the password
     */
    public void removePassword(String host) {
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            if (!VersionUtils.checkCoreApiMatched(HwWebStorage.class,
                "removePassword", 1)) {
                return;
            }
            getCoreStorage().removePassword(host);
        }
    }

    /**
     * Remove the saved password for host that match username.
     *
     * @param host     is used to remove the password
     * @param username is matched to password
     */
    public void removePassword(final String host, final String username) {
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            if (!VersionUtils.checkCoreApiMatched(HwWebStorage.class,
                "removePassword", 2)) {
                return;
            }
            getCoreStorage().removePassword(host, username);
        }
    }

    /**
     * Sets the storage quota for the specified origin.
     *
     * @param origin the origin for which the quota should be set
     * @param quota  the quota, in bytes
     * @deprecated do not use this api, can't set quota for origin any more
     */
    @Deprecated
    public void setQuotaForOrigin(String origin, long quota) {
        // Kept only for compatibility, but still forwarded to whichever backend is active.
        if (webEngineHelper.isWebEngineInitSuccessful()) {
            if (getCoreStorage() == null) {
                return;
            }
            getCoreStorage().setQuotaForOrigin(origin, quota);
        } else {
            android.webkit.WebStorage.getInstance().setQuotaForOrigin(origin, quota);
        }
    }

    /**
     * This class represents a request to increase the quota
     * for an origin.
     */
    @Deprecated
    @Api
    public interface QuotaUpdater {
        /**
         * Provides a new quota for an origin.
         *
         * @param newQuota the new quota, in bytes
         */
        void updateQuota(long newQuota);
    }
}
