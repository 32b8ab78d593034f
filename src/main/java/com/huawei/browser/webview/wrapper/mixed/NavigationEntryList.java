/*
 * Ordered navigation history with a current position, moved by the placeholder web view and later
 * handed to the real view for restoring. The prune flags report whether entries were added after
 * the existing history or inserted before it. getCurrentIndex and current describe the same
 * position.
 */
package com.huawei.browser.webview.wrapper.mixed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;

public interface NavigationEntryList extends Iterable<NavigationEntry> {
    void add(String url, @Nullable Map<String, String> headers);

    void append(@Nullable String url, @Nullable Map<String, String> headers);

    boolean canGoBack();

    boolean canGoForward();

    void clear();

    @Nullable
    NavigationEntry current();

    int getCurrentIndex();

    @Nullable
    NavigationEntry getItemAtIndex(int index);

    void goBack();

    void goForward();

    void insertAtFront(@Nullable String url, @Nullable Map<String, String> headers);

    boolean isPruneBackward();

    boolean isPruneForward();

    @NonNull
    @Override
    Iterator<NavigationEntry> iterator();

    @Nullable
    NavigationEntry peekNext();

    @Nullable
    NavigationEntry peekPrevious();

    /**
     * Replaces the entry at position i.
     */
    void set(int i, String entry, @Nullable Map<String, String> headers);

    int size();
}
