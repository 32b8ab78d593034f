/*
 * Keeps one process-wide, time-ordered queue of urls passed to add, dropping entries older than an
 * hour and the oldest entry once 10000 are held. Every access to the queue locks on the queue
 * itself. getUrls evicts expired entries before returning a copy, so callers never touch the live
 * queue.
 */
package com.huawei.browser.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import androidx.annotation.VisibleForTesting;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 最近访问过的URL的内存缓存
 */
public class UrlCache {
    private static final String TAG = "UrlCache";
    private static final int MAX_SIZE = 10000;
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3600000.
     */
    private static final int EXPIRY_MS = 60 * 60 * 1000;
    private static UrlCache instance = new UrlCache();
    private final Queue<UrlEntry> urls = new LinkedList<>();

    private UrlCache() {
    }

    /**
     * Entries arrive in time order, so the head is the oldest and the loop stops at the first one
     * still inside the hour. Callers must hold the queue's lock. For example, an entry added at
     * time t is removed once now reaches t + 3600000.
     */
    private void evictExpired() {
        long now = System.currentTimeMillis();
        while (!urls.isEmpty()) {
            UrlEntry entry = urls.peek();
            if (entry == null || entry.getVisitTime() + EXPIRY_MS > now) {
                break;
            }

            UrlEntry urlEntry = urls.poll();
            if (urlEntry == null) {
                Logger.warnLog(TAG, "poll url is null!");
            }
        }
    }

    public static UrlCache getInstance() {
        return instance;
    }

    private Queue<UrlEntry> snapshot() {
        Queue<UrlEntry> snapshot;
        synchronized (urls) {
            snapshot = new LinkedList<>(urls);
        }
        return snapshot;
    }

    public synchronized void add(@Nullable String url) {
        // Null and empty urls are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        long visitTime;
        synchronized (urls) {
            evictExpired();
            // After expired entries are evicted, a full queue drops its oldest entry so the size
            // never exceeds MAX_SIZE.
            if (urls.size() >= MAX_SIZE) {
                UrlEntry urlEntry = urls.poll();
                if (urlEntry == null) {
                    Logger.warnLog(TAG, "poll url is null!");
                }
            }
            visitTime = System.currentTimeMillis();
            UrlEntry urlEntry = new UrlEntry(url, visitTime);
            urls.add(urlEntry);
        }
    }

    public void clear() {
        synchronized (urls) {
            urls.clear();
        }
    }

    public Queue<UrlEntry> getUrls() {
        synchronized (urls) {
            evictExpired();
        }
        return snapshot();
    }

    @VisibleForTesting
    public Queue<UrlEntry> getUrlsForTesting() {
        // Unlike getUrls, this returns entries without evicting expired ones.
        return snapshot();
    }

    /**
     * URL 及其访问时间
     */
    public static class UrlEntry {
        private String url;
        private long visitTime;

        public UrlEntry(String url, long visitTime) {
            this.url = url;
            this.visitTime = visitTime;
        }

        public String getUrl() {
            return url;
        }

        public long getVisitTime() {
            return visitTime;
        }
    }
}
