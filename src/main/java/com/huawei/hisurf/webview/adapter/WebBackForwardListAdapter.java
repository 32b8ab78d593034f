/*
 * Presents a platform back/forward history list as the library's WebBackForwardList. Size and
 * current index are read from it, and each returned history entry is wrapped in a new
 * WebHistoryItemAdapter.
 */
package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebHistoryItem;

public final class WebBackForwardListAdapter extends WebBackForwardList {
    private android.webkit.WebBackForwardList platformList;

    public WebBackForwardListAdapter(android.webkit.WebBackForwardList platformList) {
        this.platformList = platformList;
    }

    @Override
    protected WebBackForwardList clone() {
        return null;
    }

    @Override
    public int getCurrentIndex() {
        return platformList.getCurrentIndex();
    }

    @Override
    public WebHistoryItem getCurrentItem() {
        // A fresh adapter is made per call, so two calls give distinct objects for the same entry.
        return new WebHistoryItemAdapter(platformList.getCurrentItem());
    }

    @Override
    public WebHistoryItem getItemAtIndex(int index) {
        return new WebHistoryItemAdapter(platformList.getItemAtIndex(index));
    }

    @Override
    public int getSize() {
        return platformList.getSize();
    }
}
