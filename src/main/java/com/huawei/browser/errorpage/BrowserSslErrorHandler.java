/*
 * Decides how the browser reacts to an SSL error on a page. It either returns a dialog for the
 * caller to show or, on a captive-portal network, starts a background connectivity probe that
 * later shows its own dialog through UiChangeViewModel. handleSslError is the public entry; it
 * hands off to one of the SslErrorDialogs builders, or to handleCaptivePortalError, which submits
 * checkCaptivePortal to the network-IO executor. The probe requests the URL from
 * SslSettings.generateUniqueKey and picks the Wi-Fi-connected or captive-portal dialog from the
 * reply. Callers must accept a null return, meaning a dialog may appear later, or not at all when
 * context is null.
 */
package com.huawei.browser.errorpage;

import android.content.Context;
import android.net.http.SslError;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebChromeClientExtension;

/**
 * Browser ssl error handler
 *
 */
public class BrowserSslErrorHandler {
    private static final String TAG = "BrowserSSLErrorHandler";
    /**
     * Timeout of 3000 ms, or 3 seconds, passed to the probe request in checkCaptivePortal.
     */
    private static final int CAPTIVE_PORTAL_TIMEOUT_MS = 3000;

    /**
     * Private, so the class is used only through its static methods.
     */
    private BrowserSslErrorHandler() {
    }

    private static void handleCaptivePortalError(final Context context,
            final UiChangeViewModel uiChangeViewModel,
            final BrowserSSLErrorDelegate delegate, final SslErrorHandler handler, final Tab tab) {
        // Without a context the probe is skipped. Since handleSslError has already returned null,
        // no dialog appears for this error.
        if (context == null) {
            Logger.errorLog(TAG, "handleCaptivePortalSslErr, context is null");
            return;
        }
        // The probe does network I/O, so it runs on the network executor and handleSslError
        // returns before it finishes.
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            checkCaptivePortal(context, delegate, tab, handler, uiChangeViewModel);
        });
    }

    /**
     * If in captive portal and the error is not from the portal page, check the
     * connectivity in background instead of showing a dialog right away.
     *
     * @param context context
     * @param uiChangeViewModel uiChangeViewModel
     * @param delegate delegate
     * @param tab tab
     * @param handler handler
     * @param error error
     * @param errorInfo errorInfo
     * @return browser dialog
     */
    @Nullable
    public static BrowserDialog handleSslError(Context context,
            final UiChangeViewModel uiChangeViewModel,
            final BrowserSSLErrorDelegate delegate,
            final Tab tab,
            final SslErrorHandler handler,
            SslError error,
            WebChromeClientExtension.SslErrorInfo errorInfo) {
        Logger.infoLog(TAG, "[SSL]handleSslError, isCaptivePortal: " + errorInfo.isCaptivePortal()
                + " isFatalError: " + errorInfo.isFatalError());
        // A flag of 0 turns this branch off. Any other value turns it on, including -1, which
        // getPortalFlag returns when the setting is absent or the context is null.
        if (errorInfo.isCaptivePortal()
                && SslSettings.getInstance().getPortalFlag(context) != 0) {
            String baseKey = SslSettings.getInstance().getBaseKey();
            // If the referrer or the failing URL begins with the whole base key, the error comes
            // from the portal page itself, so the plain dialog is used instead of a probe. For
            // example, with a key of length n, regionMatches compares the first n characters of
            // each URL against the key.
            if (errorInfo.referrer().regionMatches(0, baseKey, 0, baseKey.length())
                    || errorInfo.originUrl().regionMatches(0, baseKey, 0, baseKey.length())) {
                Logger.infoLog(TAG, "[SSL]handleSslError, in captive portal, "
                        + "but is portal page error.");
                return SslErrorDialogs.createNormalErrorDialog(delegate, handler, tab);
            }
            Logger.infoLog(TAG, "[SSL]handleSslError, in captive portal, "
                    + "need check captive portal flag.");
            // Null tells the caller to show nothing now; checkCaptivePortal shows its dialog once
            // the probe finishes.
            handleCaptivePortalError(context, uiChangeViewModel, delegate, handler, tab);
            return null;
        }

        // Fatal errors get a reload button instead of continue. The URL from SslError is passed on
        // so the delegate knows which page to load again.
        if (errorInfo.isFatalError()) {
            return SslErrorDialogs.createFatalErrorDialog(delegate, handler,
                    tab, error.getUrl());
        }

        return SslErrorDialogs.createNormalErrorDialog(delegate, handler, tab);
    }

    /**
     * Runs on the network executor. An HTTP 204 (No Content) reply from the probe URL means the
     * network is reachable, so the Wi-Fi-connected dialog is chosen. Any other code keeps the
     * captive-portal dialog. The chosen dialog is handed to uiChangeViewModel.showDialog.
     */
    private static void checkCaptivePortal(final Context context,
            final BrowserSSLErrorDelegate delegate,
            final Tab tab,
            final SslErrorHandler handler,
            final UiChangeViewModel uiChangeViewModel) {
        BrowserDialog dialog;
        try {
            // Set short connect timeout prevent browser-ui from freezing.
            if (HttpUtil.getWithoutCertTimeout(context,
                    SslSettings.getInstance().generateUniqueKey(),
                    CAPTIVE_PORTAL_TIMEOUT_MS).getCode() == 204) {
                Logger.infoLog(TAG, "[SSL]handleCaptivePortalSslErr, "
                        + "captive portal flag error, network is connected.");
                dialog = SslErrorDialogs.createWifiConnectedDialog(
                        delegate,
                        tab);
            } else {
                Logger.infoLog(TAG, "[SSL]handleCaptivePortalSslErr, "
                        + "captive portal flag correct, network is not connected.");
                dialog = SslErrorDialogs.createCaptivePortalDialog(delegate, handler, tab);
            }
            if (dialog == null) {
                return;
            }
        } catch (Exception e) {
            // Any exception from the probe is treated as still being behind the portal, so the
            // user gets the continue-or-cancel dialog.
            Logger.infoLog(TAG, "[SSL]handleCaptivePortalSslErr, "
                    + "Captive Portal detection failed, continue portal, error:"
                    + e.getMessage());
            dialog = SslErrorDialogs.createCaptivePortalDialog(delegate, handler, tab);
            if (dialog == null) {
                return;
            }
        } catch (Throwable t) {
            throw t;
        }
        // Reached only when a dialog was built, either in the response branch or in the exception
        // branch.
        uiChangeViewModel.showDialog(dialog);
    }
}
