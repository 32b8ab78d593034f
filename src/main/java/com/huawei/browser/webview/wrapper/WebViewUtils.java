package com.huawei.browser.webview.wrapper;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;

/**
 * Each helper runs the action only when the wrapper is non-empty and the requested extension is
 * non-null. It returns true only after the action ran, and exceptions from the action propagate to
 * the caller.
 */
public class WebViewUtils {
    private static final String TAG = "WebViewUtils";

    /**
     * run action on media player.
     *
     * @param webView WebView
     * @param actionName action name
     * @param action action
     * @return boolean true-if success else false
     */
    public static boolean runMediaPlayerAction(
            @NonNull BaseWebViewWrapper webView,
            @NonNull String actionName,
            @NonNull Action1<IHiSurfMediaPlayer> action) {
        // An empty wrapper is logged at info level and returns false before any extension getter
        // is called.
        if (webView.isEmptyWrapper()) {
            Logger.infoLog(TAG, actionName + ", webView wrapper is empty");
            return false;
        }
        IHiSurfMediaPlayer mediaPlayer = webView.getHiSurfMediaPlayer();
        // A missing extension is logged as an error and returns false. actionName appears only in
        // these log lines.
        if (mediaPlayer == null) {
            Logger.errorLog(TAG, actionName + ", mediaPlayer == null");
            return false;
        }
        action.call(mediaPlayer);
        return true;
    }

    /**
     * run action on webView setting.
     *
     * @param webView WebView
     * @param actionName action name
     * @param action action
     * @return boolean true-if success else false
     */
    public static boolean runWebSettingsAction(
            @NonNull BaseWebViewWrapper webView,
            @NonNull String actionName,
            @NonNull Action1<IHiSurfWebSettingsExtension> action) {
        if (webView.isEmptyWrapper()) {
            Logger.infoLog(TAG, actionName + ", webView wrapper is empty");
            return false;
        }
        IHiSurfWebSettingsExtension webSettingsExt =
                webView.getHiSurfWebSettingsExtension();
        if (webSettingsExt == null) {
            Logger.errorLog(TAG, actionName + ", IHiSurfWebSettingsExtension == null");
            return false;
        }
        action.call(webSettingsExt);
        return true;
    }

    /**
     * run action on webView.
     *
     * @param webView WebView
     * @param actionName action name
     * @param action action
     * @return check if run success
     */
    public static boolean runWebViewAction(
            @NonNull BaseWebViewWrapper webView,
            @NonNull String actionName,
            @NonNull Action1<IHiSurfWebViewExtension> action) {
        if (webView.isEmptyWrapper()) {
            Logger.infoLog(TAG, actionName + ", webView wrapper is empty");
            return false;
        }
        IHiSurfWebViewExtension webViewExt =
                webView.getHiSurfWebViewExtension();
        if (webViewExt == null) {
            Logger.errorLog(TAG, actionName + ", WebViewExtension == null");
            return false;
        }
        action.call(webViewExt);
        return true;
    }
}
