/*
 * Keeps preloaded WebView entries keyed by URL in an access-ordered LinkedHashMap, so iteration
 * runs from least to most recently used. The pool destroys every entry it drops: one replaced by a
 * put for the same URL, one removed explicitly, one evicted when a put pushes the size past
 * maxSize, or one trimmed by setMaxSize. All public methods except the constructor are
 * synchronized on the pool. A lookup counts as an access and moves that entry to the most recent
 * end.
 */
package com.huawei.litefeedskit.hybrid.webview.preload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * WebView池
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview.preload
 */
public class PreloadWebViewPool {
    private static final String TAG = "PreloadWebViewPool";
    @NonNull
    private final LinkedHashMap<String, PreloadWebViewEntry> entries;

    private int maxSize;

    public PreloadWebViewPool(int maxSize) {
        this.maxSize = maxSize;
        // With access order on (third argument true), get and put move an entry to the end. After
        // each put, removeEldestEntry destroys and drops the head entry once the size exceeds
        // maxSize; for example, with maxSize 2 and three URLs put, the least recently used one
        // goes.
        this.entries = new LinkedHashMap<String, PreloadWebViewEntry>(0, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, PreloadWebViewEntry> eldest) {
                boolean shouldEvict = shouldEvict();
                if (shouldEvict) {
                    Optional.ofNullable(eldest) // lru淘汰最老的一个webview
                            .map(Map.Entry::getValue).ifPresent(PreloadWebViewEntry::destroy);
                }
                return shouldEvict;
            }
        };
        Logger.i(TAG, "create: maxSize=" + maxSize);
    }

    private boolean shouldEvict() {
        return entries.size() > maxSize;
    }

    public synchronized boolean areAllAttached() {
        // Compares the number of attached entries with the size, so an empty pool counts as all
        // attached (0 == 0).
        return entries.values().stream().filter(PreloadWebViewEntry::isAttached).count() == size();
    }

    /**
     * 通过URL找到对应的WebView
     *
     * @param url String
     * @return PreloadWebViewEntry
     */
    @Nullable
    public synchronized PreloadWebViewEntry getEntry(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "get: url is empty");
            return null;
        }
        return entries.get(url);
    }

    /**
     * 获取Map第一个WebView
     * @return PreloadWebViewEntry
     */
    @Nullable
    public synchronized PreloadWebViewEntry getFirstEntry() {
        // Returns the head of the access order, which is the least recently used entry; iterating
        // this way does not reorder the map.
        for (Map.Entry<String, PreloadWebViewEntry> entry : entries.entrySet()) {
            return entry.getValue();
        }
        return null;
    }

    /**
     * The least recently accessed entry whose web view is not attached, or null.
     */
    @Nullable
    public synchronized PreloadWebViewEntry getFreeEntry() {
        for (PreloadWebViewEntry entry : entries.values()) {
            if (!entry.isAttached()) {
                return entry;
            }
        }
        return null;
    }

    /**
     * 池是否已满
     *
     * @return boolean
     */
    public synchronized boolean isFull() {
        // With a maxSize of 0 or below, the pool always reports itself full.
        return size() >= maxSize;
    }

    public synchronized void putEntry(@Nullable String url, @NonNull PreloadWebViewEntry entry) {
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "put: url is empty");
            return;
        }
        // 替换同一URL已有的WebView时，销毁旧的WebView
        Optional.ofNullable(entries.put(url, entry))
                .ifPresent(PreloadWebViewEntry::destroy);
        Logger.i(TAG, "put: hash=" + Objects.hash(entry) + ", size=" + size());
    }

    public synchronized void removeEntry(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "remove: url is empty");
            return;
        }
        PreloadWebViewEntry entry = entries.remove(url);
        if (entry != null) {
            entry.destroy();
        }
        Logger.i(TAG, "remove: hash=" + Objects.hash(entry) + ", size=" + size());
    }

    /**
     * 动态调整maxSize,如果当前size > 新maxSize，淘汰最久未访问的webview
     *
     * @param maxSize int
     */
    public synchronized void setMaxSize(int maxSize) {
        Logger.i(TAG, "setMaxSize: " + maxSize + ", " + size());
        this.maxSize = maxSize;
        int diff = size() - maxSize;
        if (diff <= 0) {
            return;
        }
        // Keys come from the head of the access order, so the diff least recently used entries go.
        // For example, size 5 and a new maxSize of 3 removes the two oldest, each destroyed
        // through removeEntry. The keys are collected into a list first so that removal does not
        // run while the key set is still being streamed.
        List<String> removeList =
                entries.keySet().stream().limit(diff).collect(Collectors.toList());
        removeList.forEach(this::removeEntry);
    }

    public synchronized int size() {
        return entries.size();
    }

    /**
     * Returns the map's live values view, which reflects later puts and removals.
     */
    public synchronized Collection<PreloadWebViewEntry> getValues() {
        return entries.values();
    }
}
