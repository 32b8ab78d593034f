/*
 * Fans HiSurf chrome-extension callbacks out to a shared, caller-owned list of extensions, walking
 * the list inside runWithLock. The copy, search and share action items and the context menu stop
 * at the first extension that returns true and report whether any did. For the context menu there
 * is an extra check first: over an editable field it skips the extensions and uses the base class.
 * Clearing the context menu and committing a navigation call the base class first and then every
 * extension. Pull-to-refresh actions are combined with a short-circuit OR.
 */
package com.huawei.feedskit.webview.internal;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.webview.util.ThreadSafeLinkedList;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.HiSurfPullToRefresh;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

/**
 * Extension WebChromeClientExtension
 *
 */
public class ExWebChromeClientExtension extends WebChromeClientExtension {

    private static final String TAG = "ExWebChromeClientExtension";

    /**
     * Caller-owned list, stored by reference, so extensions registered later are reached by the
     * next callback.
     */
    @NonNull
    private final ThreadSafeLinkedList<WebChromeClientExtension> mExtensionList;

    public ExWebChromeClientExtension(@NonNull ThreadSafeLinkedList<WebChromeClientExtension> extensionList) {
        this.mExtensionList = extensionList;
    }

    /**
     * A null view counts as not editable, so the context menu is still offered to the extensions.
     */
    private boolean isHitTestEditable(@Nullable WebView webView) {
        // hit test type 9: an editable text field
        return webView != null && webView.getHitTestResult().getType() == 9;
    }

    @Override
    public boolean onActionItemClickCopy(WebView webView, String selectedText) {
        Logger.i(TAG, "onActionItemClickCopy");
        // A one-element array lets the lambda set the result, since captured locals must be
        // effectively final. It stays false when the list is empty or no extension claims the
        // click.
        final boolean[] result = {false};
        mExtensionList.runWithLock(extensions -> {
            for (WebChromeClientExtension extension : extensions) {
                if (extension.onActionItemClickCopy(webView, selectedText)) {
                    result[0] = true;
                    break;
                }
            }
        });
        return result[0];
    }

    @Override
    public boolean onActionItemClickSearch(WebView webView, String selectedText) {
        Logger.i(TAG, "onActionItemClickSearch");
        // Same first-true-wins rule as onActionItemClickCopy, for the search item.
        final boolean[] result = {false};
        mExtensionList.runWithLock(extensions -> {
            for (WebChromeClientExtension extension : extensions) {
                if (extension.onActionItemClickSearch(webView, selectedText)) {
                    result[0] = true;
                    break;
                }
            }
        });
        return result[0];
    }

    @Override
    public boolean onActionItemClickShare(WebView webView, String selectedText) {
        Logger.i(TAG, "onActionItemClickShare");
        // Same first-true-wins rule as onActionItemClickCopy, for the share item.
        final boolean[] result = {false};
        mExtensionList.runWithLock(extensions -> {
            for (WebChromeClientExtension extension : extensions) {
                if (extension.onActionItemClickShare(webView, selectedText)) {
                    result[0] = true;
                    break;
                }
            }
        });
        return result[0];
    }

    @Override
    public void onClearContextMenu(WebView webView) {
        // The base class runs before any extension sees the clear.
        super.onClearContextMenu(webView);
        mExtensionList.runWithLock(extensions -> {
            for (WebChromeClientExtension extension : extensions) {
                extension.onClearContextMenu(webView);
            }
        });
    }

    @Override
    public void onNavigationEntryCommitted(final WebView view, final LoadCommittedDetails detail) {
        // The base class runs first; then each extension is told in list order.
        super.onNavigationEntryCommitted(view, detail);
        mExtensionList.runWithLock(extensions -> {
            extensions.forEach(ext -> ext.onNavigationEntryCommitted(view, detail));
        });
    }

    @Override
    public boolean onPullToRefreshAction(WebView webView, HiSurfPullToRefresh.PullToRefreshAction pullToRefreshAction) {
        final boolean[] result = {false};
        mExtensionList.runWithLock(extensions -> {
            for (WebChromeClientExtension extension : extensions) {
                // Because of the short-circuit OR, once one extension returns true the later ones
                // are no longer called, though the loop keeps going. Example: A false, B true, C
                // skipped gives true.
                result[0] = result[0] || extension.onPullToRefreshAction(webView, pullToRefreshAction);
            }
        });
        return result[0];
    }

    @Override
    public void onPullToRefreshPull(float pull, float distance, float[] dx, boolean[] hit) {
        // The dx and hit arrays are shared by reference, so whatever an earlier extension writes
        // into them is visible to later ones and to the caller.
        mExtensionList.runWithLock(extensions -> {
            for (WebChromeClientExtension extension : extensions) {
                extension.onPullToRefreshPull(pull, distance, dx, hit);
            }
        });
    }

    @Override
    public boolean onShowContextMenu(WebView webView, ContextMenuParams contextMenuParams, Activity activity,
        View view, float density) {
        Logger.i(TAG, "onShowContextMenu");
        // Over an editable field the extensions are never consulted and the base class decides.
        if (isHitTestEditable(webView)) {
            Logger.i(TAG, "current is edit text, no pop context menu.");
            return super.onShowContextMenu(webView, contextMenuParams, activity, view, density);
        }
        // First extension returning true claims the menu; false when none does.
        final boolean[] result = {false};
        mExtensionList.runWithLock(extensions -> {
            for (WebChromeClientExtension extension : extensions) {
                if (extension.onShowContextMenu(webView, contextMenuParams, activity, view, density)) {
                    result[0] = true;
                    break;
                }
            }
        });
        return result[0];
    }
}
