/*
 * Keeps history in an ArrayList, with currentIndex pointing at the current entry, or -1 when
 * empty. add moves the position to the new last entry, append keeps it where it is, and
 * insertAtFront shifts it so it stays on the same entry. Each of these sets a prune flag, and the
 * flags are only ever set to true here, even by clear.
 */
package com.huawei.browser.webview.wrapper.mixed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class NavigationEntryListImpl implements NavigationEntryList {
    private static final String TAG = "NavigationEntryList";
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    final ArrayList<NavigationEntry> entries = new ArrayList<>();
    private boolean isPruneForward = false;
    private boolean isPruneBackward = false;
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    int currentIndex = -1;

    @Override
    public boolean isPruneForward() {
        return isPruneForward;
    }

    @Override
    public boolean isPruneBackward() {
        return isPruneBackward;
    }

    @Override
    public void set(int index, String url, @Nullable Map<String, String> headers) {
        // Out-of-range and empty cases are ignored rather than thrown.
        if (entries.isEmpty()) {
            return;
        }
        if (index < 0 || index >= entries.size()) {
            return;
        }
        entries.set(index, new NavigationEntry(url, headers));
    }

    @Override
    public void append(@Nullable String url, @Nullable Map<String, String> headers) {
        if (entries.size() <= 0) {
            Logger.i(TAG, "entries is empty when append entry");
            // On the first entry the position starts at 0. Later appends leave it unchanged.
            currentIndex = 0;
        }
        entries.add(new NavigationEntry(url, headers));
        isPruneForward = true;
    }

    @Override
    public void insertAtFront(@Nullable String entry,@Nullable Map<String, String> headers) {
        entries.add(0, new NavigationEntry(entry, headers));
        // Example: for [a] at index 0, inserting x gives [x,a] at index 1, still on a. On an empty
        // list, -1 becomes 0.
        currentIndex = Math.min(currentIndex + 1, entries.size() - 1);
        isPruneBackward = true;
    }

    @Override
    public void add(String entry,@Nullable Map<String, String> headers) {
        entries.add(new NavigationEntry(entry, headers));
        currentIndex = entries.size() - 1;
        isPruneForward = true;
    }

    @Override
    public boolean canGoForward() {
        return currentIndex < entries.size() - 1;
    }

    @Override
    public boolean canGoBack() {
        return currentIndex > 0;
    }

    @Override
    @NonNull
    public Iterator<NavigationEntry> iterator() {
        return entries.iterator();
    }

    @Override
    @Nullable
    public NavigationEntry peekPrevious() {
        if (!canGoBack()) {
            return null;
        }
        int prevIndex = Math.max(0, currentIndex - 1);
        return entries.get(prevIndex);
    }

    @Override
    @Nullable
    public NavigationEntry peekNext() {
        if (!canGoForward()) {
            return null;
        }
        int index = Math.min(entries.size() - 1, currentIndex + 1);
        return entries.get(index);
    }

    @Override
    public void goBack() {
        // Clamps at 0 rather than failing. Callers in this document check canGoBack first.
        currentIndex = Math.max(0, currentIndex - 1);
    }

    @Override
    public void goForward() {
        currentIndex = Math.min(entries.size() - 1, currentIndex + 1);
    }

    @Override
    @Nullable
    public NavigationEntry current() {
        if (entries.isEmpty()) {
            return null;
        }
        int index = clampIndex();
        return entries.get(index);
    }

    /**
     * Repairs an out-of-range index by moving to the last entry and storing the result, so the
     * repair persists. current calls this only when the list is non-empty.
     */
    private int clampIndex() {
        if (currentIndex < 0 || currentIndex >= entries.size()) {
            Logger.e(TAG, "something must be wrong!!!!, bad index=" + currentIndex);
            currentIndex = entries.size() - 1;
        }
        return currentIndex;
    }

    @Override
    public void clear() {
        entries.clear();
        // Sets the index back to -1.
        currentIndex = entries.size() - 1;
    }

    @Override
    @Nullable
    public NavigationEntry getItemAtIndex(int index) {
        return ArrayUtils.get(entries, index, null);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }
}
