/*
 * Handles the search and share action items for text selected in a web page, and supplies the
 * context menu for a tab. Search hands the text to the inherited searchInBrowser. Share wraps the
 * text in a TEXT ShareEntity and passes it, with the activity, to an OverseaShareManager that is
 * created lazily and kept. It then clears the page selection.
 */
package com.huawei.browser.tab;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.contextmenu.ContextMenuController;
import com.huawei.browser.contextmenu.SimpleContextMenuController;
import com.huawei.browser.log.Logger;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.share.OverseaShareManager;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareType;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.WebView;

/**
 * Custom WebChromeClient Extension. Searches and shares selected text and
 * creates the context menu.
 *
 */
public class BrowserCustomWebChromeClientExtension extends TabWebChromeClientExtension {
    private static final String TAG = "BrowserCustomWebChromeClientExtension";

    private final Activity activity;
    /**
     * Stays null until the first share, then is reused for every later share.
     */
    @Nullable
    private OverseaShareManager shareManager;

    public BrowserCustomWebChromeClientExtension(Activity activity, Tab tab) {
        super(activity, tab);
        this.activity = activity;
    }

    /**
     * onActionItemClick
     *
     * @param selectedText selected text
     * @return the search result
     */
    @Override
    public boolean onActionItemClickSearch(WebView view, String selectedText) {
        // The result of searchInBrowser is returned unchanged as this click's result.
        return searchInBrowser(selectedText);
    }

    /**
     * onActionItemClick
     *
     * @param selectedText selected text
     * @return always true
     */
    @Override
    public boolean onActionItemClickShare(WebView view, String selectedText) {
        ShareEntity shareEntity = new ShareEntity(ShareType.TEXT);
        shareEntity.setText(selectedText);
        share(shareEntity);
        // Either the view or its extension may be missing; the checks skip clearing rather than
        // throw, and the share has already launched by then.
        if (view != null && view.getHiSurfWebViewExtension() != null) {
            view.getHiSurfWebViewExtension().clearSelection();
        }
        // Reports the click as handled whether or not the selection was cleared.
        return true;
    }

    /**
     * Send share intent with data defined in info
     *
     * @param info sharing data
     */
    private void share(ShareEntity info) {
        if (shareManager == null) {
            shareManager = new OverseaShareManager();
        }
        Logger.infoLog(TAG, "launch system share");
        shareManager.share(activity, info, null);
    }

    @NonNull
    @Override
    protected ContextMenuController createContextMenu(Activity activity, BaseWebViewWrapper webView, ContextMenuParams params, View parent, float topContentOffsetPx, boolean isOfflineReaderTab, @Nullable String currentUrl) {
        // Each context menu request gets a new SimpleContextMenuController built from exactly the
        // arguments passed in.
        return new SimpleContextMenuController(activity, webView, params, parent, topContentOffsetPx,
                isOfflineReaderTab, currentUrl);
    }
}
