/*
 * Shows the custom-tab context menu when the web view asks for one, except over editable content
 * or when no tab is attached. In those two cases it returns false, reporting that no menu was
 * shown. Otherwise it builds a controller from the tab's state, shows it, records the popup on the
 * tab and returns true.
 */
package com.huawei.browser.customtab;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.huawei.browser.contextmenu.ContextMenuController;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabWebChromeClientExtension;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.WebView;

public class CustomTabContextMenuExtension extends TabWebChromeClientExtension {
    private static final String TAG = "CustomTabClientExtension";
    public CustomTabContextMenuExtension(Context context, Tab tab) {
        super(context, tab);
    }

    @Override
    public boolean onShowContextMenu(WebView webView, ContextMenuParams params, Activity mActivity,
            View mContentView,
            float contentOffset) {
        // Editable hit targets get no custom menu, and the false result tells the caller nothing
        // was shown.
        if (isHitTestEditable(webView)) {
            Logger.debugLog(TAG, "isHitTestEditable.");
            return false;
        }

        Tab currentTab = getTab();
        if (currentTab == null) {
            Logger.errorLog(TAG, "tab is null, ShowContextMenu failed.");
            return false;
        }

        ContextMenuController contextMenuController = null;
        // The last argument passes only whether a block-tracking-cookie override is set on the
        // tab, not the override itself.
        contextMenuController = new CustomTabContextMenuController(mActivity, currentTab.getWebViewWrapper(),
                params, mContentView, contentOffset, currentTab.isOfflineReaderTab(),
                currentTab.getCurrentUrlOrOfflineUrl(),
                currentTab.getForceOpenBlockTrackingCookies() != null);

        contextMenuController.show();
        // The popup is stored on the tab only after show(), so the tab records the menu that is
        // actually on screen.
        currentTab.setContextMenu(contextMenuController.getPopupMenu());
        return true;
    }
}
