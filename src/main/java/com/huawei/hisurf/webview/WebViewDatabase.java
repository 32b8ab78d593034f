package com.huawei.hisurf.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.HwWebViewDatabase;

/**
 * Manages saved data by WebView.
 * All callers in the same process share one instance.
 */
@Api
public class WebViewDatabase {
    protected static final String LOGTAG = "webviewdatabase";

    /**
     * Volatile so the double-checked read in getInstance sees a fully built object.
     */
    private static volatile WebViewDatabase instance;

    private static final Object lock = new Object();

    /**
     * The application context.
     */
    private Context context;

    /**
     * Creates a WebViewDatabase object for the application.
     *
     * @param context the application context
     */
    private WebViewDatabase(Context context) {
        // Only the context from the first getInstance call is kept. Later calls with another
        // context get the same instance and their context is not used.
        this.context = context;
    }

    public WebViewDatabase() {
    }

    /**
     * Gets the WebViewDatabase for the current application.
     *
     * @param context the application context
     * @return the singleton WebViewDatabase instance
     */
    public static WebViewDatabase getInstance(Context context) {
        if (instance == null) {
            // The engine-ready check runs before the lock and only while no instance exists yet.
            HiSurfWebEngineInitializer.getHelper().checkWebEngineReady("WebViewDatabase");
            synchronized (lock) {
                // Re-checked under the lock so two racing first calls create only one instance.
                if (instance == null) {
                    instance = new WebViewDatabase(context);
                }
            }
        }

        return instance;
    }

    /**
     * Clears HTTP authentication password and realm database.
     */
    public void clearHttpAuthUsernamePassword() {
        // Each call asks the helper for the core database using the stored context. If the engine
        // did not initialise, the platform android.webkit.WebViewDatabase is used.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwWebViewDatabase webViewDatabase = HiSurfWebEngineInitializer.getHelper().getHwWebViewDatabase(context);
            if (webViewDatabase == null) {
                return;
            }
            webViewDatabase.clearHttpAuthUsernamePassword();
        } else {
            android.webkit.WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
        }
    }

    /**
     * Clears the WebView's stored form data.
     */
    public void clearFormData() {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwWebViewDatabase webViewDatabase = HiSurfWebEngineInitializer.getHelper().getHwWebViewDatabase(context);
            if (webViewDatabase == null) {
                return;
            }
            webViewDatabase.clearFormData();
        } else {
            android.webkit.WebViewDatabase.getInstance(context).clearFormData();
        }
    }

    /**
     * Retrieves the HTTP authentication username and password for a given
     * host and realm pair.
     *
     * @param host  the host for which the credentials apply
     * @param realm the realm for which the credentials apply
     * @return the stored credentials, an empty array if the API is unavailable,
     * or null if there is no core database
     */

    @TargetApi(Build.VERSION_CODES.O)
    public String[] getHttpAuthUsernamePassword(String host,
        String realm) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwWebViewDatabase webViewDatabase = HiSurfWebEngineInitializer.getHelper().getHwWebViewDatabase(context);
            // Three outcomes callers must tell apart: null when there is no core database, an
            // empty array when the method is unavailable, otherwise the stored credentials.
            if (webViewDatabase == null) {
                return null;
            }
            if (!VersionUtils.checkCoreApiMatched(HwWebViewDatabase.class,
                "getHttpAuthUsernamePassword", 2)) {
                return new String[0];
            }
            return webViewDatabase.getHttpAuthUsernamePassword(host, realm);
        } else {
            // The platform getter exists only from API 26 (O); below that an empty array is
            // returned rather than null.
            if (Build.VERSION.SDK_INT < 26) {
                return new String[0];
            }
            return android.webkit.WebViewDatabase.getInstance(context).getHttpAuthUsernamePassword(host, realm);
        }
    }

    /**
     * Gets whether there is any stored HTTP authentication password.
     *
     * @return true if there is any stored HTTP authentication password
     */
    public boolean hasHttpAuthUsernamePassword() {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwWebViewDatabase webViewDatabase = HiSurfWebEngineInitializer.getHelper().getHwWebViewDatabase(context);
            // No core database is reported as "nothing stored".
            if (webViewDatabase == null) {
                return false;
            }
            return webViewDatabase.hasHttpAuthUsernamePassword();
        } else {
            return android.webkit.WebViewDatabase.getInstance(context).hasHttpAuthUsernamePassword();
        }
    }

    /**
     * Gets whether there is any saved username/password.
     *
     * @return true if there is any saved username/password
     * @deprecated
     */
    @Deprecated
    public boolean hasUsernamePassword() {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwWebViewDatabase webViewDatabase = HiSurfWebEngineInitializer.getHelper().getHwWebViewDatabase(context);
            if (webViewDatabase == null) {
                return false;
            }
            return webViewDatabase.hasUsernamePassword();
        } else {
            return android.webkit.WebViewDatabase.getInstance(context).hasUsernamePassword();
        }
    }

    /**
     * Gets whether there is any saved form data.
     *
     * @return true if there is any saved form data
     */
    public boolean hasFormData() {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwWebViewDatabase webViewDatabase = HiSurfWebEngineInitializer.getHelper().getHwWebViewDatabase(context);
            if (webViewDatabase == null) {
                return false;
            }
            return webViewDatabase.hasFormData();
        } else {
            return android.webkit.WebViewDatabase.getInstance(context).hasFormData();
        }
    }

    /**
     * Clears the WebView's stored username/password pairs.
     *
     * @deprecated
     */
    @Deprecated
    public void clearUsernamePassword() {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwWebViewDatabase webViewDatabase = HiSurfWebEngineInitializer.getHelper().getHwWebViewDatabase(context);
            if (webViewDatabase == null) {
                return;
            }
            webViewDatabase.clearUsernamePassword();
        } else {
            android.webkit.WebViewDatabase.getInstance(context).clearUsernamePassword();
        }
    }

    /**
     * Sets the HTTP authentication username and password for a given
     * host and realm pair.
     *
     * @param host     the host to which the credentials apply
     * @param realm    the realm to which the credentials apply
     * @param username the username
     * @param password the password
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void setHttpAuthUsernamePassword(String host,
        String realm, String username, String password) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HwWebViewDatabase webViewDatabase = HiSurfWebEngineInitializer.getHelper().getHwWebViewDatabase(context);
            if (webViewDatabase == null) {
                return;
            }
            // The 4 is the argument count (host, realm, username, password). If the method is
            // missing, nothing is stored.
            if (!VersionUtils.checkCoreApiMatched(HwWebViewDatabase.class,
                "setHttpAuthUsernamePassword", 4)) {
                return;
            }
            webViewDatabase.setHttpAuthUsernamePassword(host, realm,
                username, password);
        } else {
            // Below API 26 the platform setter does not exist, so the credentials are dropped
            // without notice.
            if (Build.VERSION.SDK_INT < 26) {
                return;
            }

            android.webkit.WebViewDatabase.getInstance(context).setHttpAuthUsernamePassword(host, realm, username, password);
        }
    }
}
