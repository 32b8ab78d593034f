package com.huawei.browser.tab;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.HiSurfMediaPlayerListener;
import com.huawei.hisurf.webview.WebView;

/**
 * Relays HiSurf media-player callbacks to the owning tab, adding debug logging. Cellular
 * permission, media input, freeze and status changes are forwarded, while online-state changes are
 * only logged. The tab reference is set once at construction.
 */
public class TabMediaPlayerListener extends HiSurfMediaPlayerListener {

    private static final String TAG = "BrowserHiSurfMediaPlayerListener";

    /**
     * Protected, so subclasses can reach the same tab.
     */
    protected Tab tab;

    public TabMediaPlayerListener(@Nullable Context context, Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onAllowMediaPlayUnderCellularChanged(boolean isAllowed) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onAllowMediaPlayUnderCellularChanged, isAllowed = " + isAllowed);
        }
        tab.onAllowMediaPlayUnderCellularChanged(isAllowed);
    }

    @Override
    public void onMediaInputStateChanged(WebView webView, String pageOrigin, int type,
        boolean showNotification) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG,  "onMediaInputStateChanged, url: " + pageOrigin + " type: "
                    + type + " isInputting: " + showNotification);
        }
        tab.onMediaInputStateChanged(pageOrigin, type, showNotification);
    }

    @Override
    public void onMediaPlayerFrozenWithPage(WebView view, int routingId, int playerId,
        boolean isFrozen) {
        // The null check guards only the log line; the tab still receives the view as passed,
        // which may be null.
        if (Logger.isDebugEnabled() && view != null) {
            Logger.debugLog(TAG, "onMediaPlayerFrozenWithPage, routingId = " + routingId
                    + ", playerId = " + playerId + ", isFrozen = " + isFrozen
                    + ", url = " + view.getUrl());
        }
        tab.onMediaPlayerFrozenWithPage(view, routingId, playerId, isFrozen);
    }

    @Override
    public void onMediaPlayerStatusChanged(WebView webView, int routingId, int playerId,
        int oldstatus, int newstatus) {
        if (Logger.isDebugEnabled()) {
            // The log reads webView.getUrl() without a null check, but only when debug logging is
            // on.
            Logger.debugLog(TAG, "onMediaPlayerStatusChanged, url:" + webView.getUrl()
                     + " oldstatus = " + oldstatus + ",newstatus = " + newstatus);
        }
        // The tab is given its own WebView wrapper rather than the webView from the callback.
        tab.onMediaPlayerStatusChanged(tab.getWebViewWrapper(),
                routingId, playerId, oldstatus, newstatus);
    }

    @Override
    public void onOnLineStateChanged(WebView webView, int routingId, int playerId, boolean online) {
        // Online-state changes go no further than this log.
        Logger.debugLog(TAG, "onOnLineStateChanged online = " + online);
    }
}
