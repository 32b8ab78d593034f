/*
 * A web view base that applies app-wide display settings right after its superclass is built:
 * force-dark from the theme and cast state, a text zoom from the user preference kept within 75 to
 * 145 percent, no vertical scrollbar, cache mode 2, HiSurf text options, and a
 * BaseWebChromeClientExtension for the copy and search menu items. Every constructor ends in
 * initWebViewSetting, either by chaining to the four-argument form or, for the private-browsing
 * form, by calling it directly. destroy resets the HiSurf night-mode flag from NightModeUtils and
 * detaches the clients and child views.
 */
package com.huawei.browser.webview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.h5page.WebExternalNavigationHandler;
import com.huawei.browser.h5page.WebOverrideProcessor;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.feedskit.webview.ExWebView;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.WebSettings;

/**
 * WebView base class.
 *
 */
public class SimpleWebView extends ExWebView {

    private static final String LOG_TAG = "SimpleWebView";

    public SimpleWebView(Context context) {
        this(context, null);
    }

    public SimpleWebView(Context context, @Nullable AttributeSet attrs) {
        // Missing style values are passed down as -1 through the chain to the four-argument
        // constructor.
        this(context, attrs, -1);
    }

    public SimpleWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public SimpleWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initWebViewSetting();
    }

    /**
     * constructor.
     */
    public SimpleWebView(Context context, boolean privateBrowsing, int sharedProcessMagicId) {
        super(context, privateBrowsing, sharedProcessMagicId);

        initWebViewSetting();
    }

    private int getTextSize() {
        // The preference scale, defaulting to 1.0, becomes a truncated percentage: 1.155 gives
        // 115, 1.6 gives 160 and is clamped to 145, 0.5 gives 50 and is raised to 75.
        int textSizeRatio =
                (int) (BrowserPreferenceManager.getInstance().getTextZoomScale(1.0f) * 100);
        if (textSizeRatio > 145) {
            textSizeRatio = 145;
        } else if (textSizeRatio < 75) {
            textSizeRatio = 75;
        }
        return textSizeRatio;
    }

    private void initWebViewSetting() {
        WebSettings webSettings = getSettings();

        // Without settings, nothing else is configured, including the chrome client extension
        // installed at the end.
        if (webSettings == null) {
            Logger.errorLog(LOG_TAG, "initWebView webSettings is null");
            return;
        }

        if (DarkModeManager.isDarkThemeEnabled()) {
            // While casting the screen, force-dark stays off even when the dark theme is on.
            if (CastScreenUtil.isCastScreen()) {
                webSettings.setForceDark(0);
            } else {
                webSettings.setForceDark(2);
            }
        } else {
            // In light theme the HiSurf night mode is also switched off when the extension exists;
            // destroy later sets it from NightModeUtils again.
            webSettings.setForceDark(0);
            if (getHiSurfWebViewExtension() != null) {
                getHiSurfWebViewExtension().setNightModeEnabled(false);
            }
        }
        webSettings.setTextZoom(getTextSize());
        setVerticalScrollBarEnabled(false);
        webSettings.setCacheMode(2);
        IHiSurfWebSettingsExtension hiSurfWebSettingsExtension = getHiSurfWebSettingsExtension();
        // The three text options apply only when HiSurf provides a settings extension; otherwise
        // they are skipped silently.
        if (hiSurfWebSettingsExtension != null) {
            hiSurfWebSettingsExtension.disableProcessingTextItems();
            hiSurfWebSettingsExtension.setEnableTextDrag(true);
            hiSurfWebSettingsExtension.enableThemeFont(
                    BrowserPreferenceManager.getInstance().isThemeFontEnabled());
        }
        // Routes the action-menu Copy and Search clicks to BaseWebChromeClientExtension for every
        // SimpleWebView.
        setWebChromeClientExtension(new BaseWebChromeClientExtension());
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after super.destroy and sets the night-mode flag to the app's global state,
        // replacing the false written by initWebViewSetting in light theme.
        if (getHiSurfWebViewExtension() != null) {
            getHiSurfWebViewExtension().setNightModeEnabled(
                    NightModeUtils.isNightModeEnabled());
        }
        removeClients();
        removeAllViews();
    }

    /**
     * Wraps the handler in a client from WebOverrideProcessor and adds it to this view.
     */
    public void setExternalNavigationHandler(WebExternalNavigationHandler externalNavigationHandler) {
        // Each call adds another client built from the handler; clients added earlier are not
        // removed here.
        addWebViewClient(WebOverrideProcessor.createWebViewClientWithHandler(externalNavigationHandler));
    }
}
