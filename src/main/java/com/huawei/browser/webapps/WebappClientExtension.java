/*
 * Adapts the tab's web chrome client for pages running inside a web app activity. When the stored
 * web app info has source 3, install checks are answered with SHORTCUT_INSTALL, and manifest and
 * install-request callbacks are ignored. Otherwise those calls fall through to the tab's normal
 * handling. Text-selection search is always sent to the browser, and a web app specific context
 * menu is always used.
 */
package com.huawei.browser.webapps;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.contextmenu.ContextMenuController;
import com.huawei.browser.contextmenu.WebappContextMenuController;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabWebChromeClientExtension;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebAppManager;
import com.huawei.hisurf.webview.WebView;

/**
 * WebappClientExtension for webapp.
 */
public class WebappClientExtension extends TabWebChromeClientExtension {
    private static final String TAG = "WebappClientExtension";

    /**
     * When this is null, the source checks below fail and those calls go to the parent class.
     */
    @Nullable private WebappInfo webappInfo;

    public WebappClientExtension(Context context, Tab tab, @Nullable WebappInfo webappInfo) {
        super(context, tab);
        this.webappInfo = webappInfo;
    }

    @Override
    public void isWebAppInstalled(
            WebView webView, String manifestUrl, ValueCallback<WebAppManager.InstalledResult> callback) {
        // For source 3 the parent is never asked; the callback gets SHORTCUT_INSTALL for any
        // manifest URL.
        if (webappInfo != null && webappInfo.getSource() == 3) {
            callback.onReceiveValue(WebAppManager.InstalledResult.SHORTCUT_INSTALL);
            return;
        }

        super.isWebAppInstalled(webView, manifestUrl, callback);
    }

    @Override
    public boolean onActionItemClickSearch(WebView webView, String selectString) {
        Logger.debugLog(TAG, "onActionItemClickSearch");
        // Event 236 is reported before the search, whatever searchInBrowser then returns.
        EventReporter.getInstance().reportEvent(236, null);
        return searchInBrowser(selectString);
    }

    @Override
    public void onReceivedWebManifest(WebView view, WebAppManager.AppInfo appInfo) {
        // For source 3 the manifest is ignored, so no update check starts from it.
        if (webappInfo != null && webappInfo.getSource() == 3) {
            return;
        }

        super.onReceivedWebManifest(view, appInfo);
    }

    @Override
    public boolean onShowContextMenu(
            WebView webView,
            ContextMenuParams contextMenuParams,
            Activity activity,
            View anchorView,
            float contentOffsetPx) {
        // For an editable target, the method returns false without building a menu.
        if (isHitTestEditable(webView)) {
            Logger.debugLog(TAG, "isHitTestEditable.");
            return false;
        }

        Tab tab = getTab();
        if (tab == null) {
            Logger.errorLog(TAG, "tab is null, ShowContextMenu failed.");
            return false;
        }

        // The menu is built from the tab's WebView wrapper, its offline-reader state and its
        // current or offline URL. After the menu is shown, its popup is stored on the tab.
        ContextMenuController menu = new WebappContextMenuController(activity, tab.getWebViewWrapper(),
            contextMenuParams, anchorView, contentOffsetPx, tab.isOfflineReaderTab(),
            tab.getCurrentUrlOrOfflineUrl());
        menu.show();
        tab.setContextMenu(menu.getPopupMenu());
        return true;
    }

    @Override
    public void onWebAppInstallRequest(
            WebView view,
            WebAppManager.AppInfo appInfo,
            WebAppManager.PromptType promptType,
            ValueCallback<WebAppManager.RequestResult> jsCallback) {
        // For source 3 the request is dropped and jsCallback is never answered.
        if (webappInfo != null && webappInfo.getSource() == 3) {
            return;
        }

        super.onWebAppInstallRequest(view, appInfo, promptType, jsCallback);
    }
}
