/*
 * Declares an abstract, read-only view of a navigation history: its size, the current index and
 * item, and the items by index. clone is narrowed to return this type, and the list is
 * Serializable.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.io.Serializable;

/**
 * A WebView's navigation history.
 */
@Api
public abstract class WebBackForwardList implements Cloneable, Serializable {
    public abstract WebHistoryItem getCurrentItem();

    public abstract int getCurrentIndex();

    public abstract WebHistoryItem getItemAtIndex(int index);

    public abstract int getSize();

    @Override
    protected abstract WebBackForwardList clone();
}
