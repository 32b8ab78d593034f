/*
 * Exposes a NavigationEntryList through the engine's WebBackForwardList type, so the recorded
 * placeholder history can be handed to the engine's restoreState. Every getter reads the wrapped
 * list at call time. Each item lookup builds a fresh WebHistoryItemAdapter, or returns null when
 * the list has no entry there.
 */
package com.huawei.browser.webview.wrapper.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.webview.wrapper.mixed.NavigationEntry;
import com.huawei.browser.webview.wrapper.mixed.NavigationEntryList;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebHistoryItem;

public class WebBackForwardListAdapter extends WebBackForwardList {
    @NonNull
    private final NavigationEntryList navigationEntries;

    public WebBackForwardListAdapter(@NonNull NavigationEntryList entries) {
        this.navigationEntries = entries;
    }

    @Override
    protected WebBackForwardList clone() {
        // Shares the wrapped list rather than copying it, so the clone tracks later additions.
        return new WebBackForwardListAdapter(navigationEntries);
    }

    @Override
    public int getCurrentIndex() {
        return navigationEntries.getCurrentIndex();
    }

    @Override
    @Nullable
    public WebHistoryItem getCurrentItem() {
        return toHistoryItem(navigationEntries.current());
    }

    @Override
    @Nullable
    public WebHistoryItem getItemAtIndex(int index) {
        return toHistoryItem(navigationEntries.getItemAtIndex(index));
    }

    @Override
    public int getSize() {
        return navigationEntries.size();
    }

    @Nullable
    private WebHistoryItem toHistoryItem(@Nullable NavigationEntry entry) {
        if (entry == null) {
            return null;
        }
        return new WebHistoryItemAdapter(entry);
    }
}
