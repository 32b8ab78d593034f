/*
 * Holds one context-menu entry: the hit type it applies to, the action code a click reports back,
 * its title, and the hit-test result and menu params attached just before the menu is shown.
 * Subclasses supply onClick, which runs after a handler matches the clicked action code to this
 * item. Every setter returns the same instance so calls can be chained.
 */
package com.huawei.feedskit.webview.internal.contextmenu;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebView.HitTestResult;

/**
 * ContextMenuItem entity
 */
public abstract class ContextMenuItem {
    /**
     * Compared with the hit-test result type to decide whether this item is offered for the
     * current long-press.
     */
    private int mHitType;
    private int mActionCode;
    private String mTitle;
    @Nullable
    private HitTestResult mHitTestResult;
    @Nullable
    private ContextMenuParams mParams;

    public ContextMenuItem(int hitType, int actionCode, String title) {
        mHitType = hitType;
        mActionCode = actionCode;
        mTitle = title;
    }

    public int getActionCode() {
        return mActionCode;
    }

    @Nullable
    public HitTestResult getHitTestResult() {
        return mHitTestResult;
    }

    public int getHitType() {
        return mHitType;
    }

    @Nullable
    public ContextMenuParams getParams() {
        return mParams;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Makes the same assignment as setHitTestResult. The handler calls both init methods on each
     * matching item every time a menu is built, so values from an earlier menu are replaced.
     */
    public ContextMenuItem initHitTestResult(HitTestResult result) {
        mHitTestResult = result;
        return this;
    }

    public ContextMenuItem initParams(ContextMenuParams params) {
        mParams = params;
        return this;
    }

    public ContextMenuItem setHitTestResult(HitTestResult result) {
        this.mHitTestResult = result;
        return this;
    }

    public ContextMenuItem setHitType(int hitType) {
        this.mHitType = hitType;
        return this;
    }

    /**
     * onClick menu item function to define the operation after user click the item.
     * @param webView the webView.
     * @param context context.
     */
    public abstract void onClick(@NonNull WebView webView, Context context);

    public ContextMenuItem setParams(ContextMenuParams params) {
        this.mParams = params;
        return this;
    }
}
