/*
 * Process-wide singleton that prefetches web page HTML for feed records and keeps the responses in
 * memory, keyed by URL. preloadDocuments checks that the record's landing-page configuration
 * requests preloading, marks the URL in prepareSet and submits an HTTP GET to a background
 * executor; only a 200 response is stored. lruCache is an access-ordered LinkedHashMap that keeps
 * documentsListSizeByte, the running byte total, in step on put, remove and eviction, and caps
 * entries at 1000. Entries expire after a retention time read once from self configuration, and
 * containsValid and cleanUp discard expired ones. Every shown change to the cache or byte total
 * happens while holding the lruCache lock, while prepareSet is a concurrent set.
 */
package com.huawei.feedskit.preload;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.configserver.HttpFacade;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LpConfigFS;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.network.http.HttpBaseResult;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文档缓存管理器，用于实现按需添加或删除预加载的文档。
 */
public class DocumentCacheManager {
    private static final String TAG = "DocumentCacheManager";
    /**
     * Two-second timeout passed to HttpFacade.getWithHeader for each preload request.
     */
    private static final int DEFAULT_REQUEST_TIMEOUT_MS = 2 * 1000;
    private static final String PRELOAD_WEBRENTITION_TIME_NAME = "FeedsPreloadWebRentitionTime";
    private static final int DEFAULT_PRELOAD_WEBRENTITION_TIME_SEC = 10 * 60;
    public static final String ENCODING = "utf-8";
    public static final String MIME_TYPE = "text/html";
    /**
     * Entry-count cap enforced in removeEldestEntry; the byte cap is checked separately by check.
     */
    private static final int MAX_DOCUMENTS_NUMS = 1000;
    // 预加载web最大存储空间，单位byte
    private static final int MAX_DOCUMENTS_STORE = 10 * 1024 * 1024;
    /**
     * Value of LpConfigFS.getPreloadWeb that marks a record for web preloading.
     */
    public static final int PRELOAD_WEB = 1;
    /**
     * The third constructor argument, true, selects access order: each get moves an entry to the
     * end, so iteration starts at the least recently used entry. The capacity of 100 and the load
     * factor of 0.75 only size the table.
     */
    private final Map<String, NewsFeedDocument> lruCache =
            new LinkedHashMap<String, NewsFeedDocument>(100, 0.75f, true) {
                private static final long serialVersionUID = 1L;

                @Override
                protected boolean removeEldestEntry(Map.Entry<String, NewsFeedDocument> eldest) {
                    // LinkedHashMap calls this after each insertion. It evicts only when the size
                    // exceeds 1000; for example, the 1001st distinct key drops the least recently
                    // used entry. That entry's bytes are subtracted here before returning true.
                    if (size() <= MAX_DOCUMENTS_NUMS) {
                        return false;
                    }
                    if (eldest != null && eldest.getValue() != null) {
                        documentsListSizeByte -= eldest.getValue().getDocumentSizeB();
                    }
                    return true;
                }

                @Nullable
                @Override
                public NewsFeedDocument put(String key, NewsFeedDocument value) {
                    // The new value's bytes are added before super.put, and any replaced value's
                    // bytes are subtracted after it. Replacing a 3000-byte document with a
                    // 5000-byte one therefore changes the total by +2000.
                    if (value != null) {
                        documentsListSizeByte += value.getDocumentSizeB();
                    }
                    NewsFeedDocument previous = super.put(key, value);
                    if (previous != null) {
                        documentsListSizeByte -= previous.getDocumentSizeB();
                    }
                    return previous;
                }

                @Nullable
                @Override
                public NewsFeedDocument remove(@Nullable Object key) {
                    // Bytes are subtracted only when the key maps to a non-null document. An
                    // absent key leaves the total unchanged.
                    if (key != null && get(key) != null) {
                        documentsListSizeByte -= get(key).getDocumentSizeB();
                    }
                    return super.remove(key);
                }
            };
    /**
     * URLs whose download has been submitted but not yet finished. It is a concurrent set because
     * the executor task removes entries without holding the lruCache lock.
     */
    private Set<String> prepareSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Sum of getDocumentSizeB over the cached documents. It is compared with MAX_DOCUMENTS_STORE
     * in check.
     */
    private long documentsListSizeByte;
    private ArrayList<InfoFlowRecord> preloadInfoFlowRecords = new ArrayList<>();
    /**
     * Retention time in seconds, passed to NewsFeedDocument.isInvalid for every expiry check.
     */
    private Integer feedsPreloadWebRentitionTimeSec;

    private DocumentCacheManager() {
        // Read once, when the singleton is built. If the config value is missing or not a number,
        // StringUtils.parseInt supplies the default of 600 seconds.
        String value = InfoFlowSelfCfgCache.instance().getValue(PRELOAD_WEBRENTITION_TIME_NAME);
        feedsPreloadWebRentitionTimeSec =
                StringUtils.parseInt(value, DEFAULT_PRELOAD_WEBRENTITION_TIME_SEC);
        Logger.d(TAG, "get FeedsPreloadWebRentitionTime success. value is : " + feedsPreloadWebRentitionTimeSec);
        documentsListSizeByte = 0L;
    }

    /**
     * The holder class is initialized on the first getInstance call. Class initialization runs
     * once, so exactly one instance is built even if the first calls come from several threads
     * concurrently.
     */
    private static class SingletonHolder {
        private static final DocumentCacheManager INSTANCE = new DocumentCacheManager();
    }

    /**
     * Returns false once the stored bytes reach 10 MiB; for example, a total of 10,485,760 bytes
     * blocks further preloading. The lock is reentrant, so cleanUp can call this while already
     * holding it.
     */
    private boolean check() {
        synchronized (lruCache) {
            if (documentsListSizeByte >= MAX_DOCUMENTS_STORE) {
                Logger.d(TAG, "is unavailable to preload.");
                return false;
            }
            Logger.d(TAG, "is available to preload.");
            return true;
        }
    }

    /**
     * Works in two passes. The first removes every expired entry through the iterator, subtracting
     * its bytes and clearing its pending mark by hand. If the total is still at or above the byte
     * cap, the second pass evicts a single least recently used entry.
     */
    private void cleanUp() {
        int gc = 0;
        synchronized (lruCache) {
            Iterator<Map.Entry<String, NewsFeedDocument>> lruCacheIterator =
                    lruCache.entrySet().iterator();
            while (lruCacheIterator.hasNext()) {
                Map.Entry<String, NewsFeedDocument> entry = lruCacheIterator.next();
                if (entry.getValue().isInvalid(feedsPreloadWebRentitionTimeSec)) {
                    gc++;
                    documentsListSizeByte -= entry.getValue().getDocumentSizeB();
                    prepareSet.remove(entry.getKey());
                    lruCacheIterator.remove();
                }
            }

            if (!check()) {
                Iterator<Map.Entry<String, NewsFeedDocument>> iterator = lruCache.entrySet().iterator();
                // Because the map is access-ordered, the first entry is the least recently used.
                // Removing it through lruCache.remove updates the byte total in the overridden
                // remove.
                if (iterator.hasNext()) {
                    gc++;
                    Map.Entry<String, NewsFeedDocument> entry = iterator.next();
                    lruCache.remove(entry.getKey());
                    prepareSet.remove(entry.getKey());
                }
            }
        }
        Logger.i(TAG, "preloadList gc:" + gc);
    }

    public static DocumentCacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Parses the record's landing-page configuration JSON on every call. It returns false for an
     * empty string, an unparsed configuration or a missing LpConfigFS, and true only when
     * preloadWeb equals PRELOAD_WEB.
     */
    private boolean isPreloadDocument(final InfoFlowRecord record) {
        if (StringUtils.isEmpty(record.getLpPageConfiguration())) {
            return false;
        }
        LpPageConfiguration lpPageConfiguration = GsonUtils.instance().fromJson(record.getLpPageConfiguration(),
                LpPageConfiguration.class);
        LpConfigFS lpConfigFS = lpPageConfiguration != null ? lpPageConfiguration.getLpConfigFS() : null;
        if (lpConfigFS == null) {
            return false;
        }
        return lpConfigFS.getPreloadWeb() == PRELOAD_WEB;
    }

    /**
     * A URL counts as handled if its download is pending or a valid cached copy exists. As a side
     * effect, containsValid removes an expired copy.
     */
    private boolean isPreloadUrl(@Nullable final String url) {
        return prepareSet.contains(url) || containsValid(url);
    }

    private void preloadDocumentsInner(@Nullable final InfoFlowRecord infoFlowRecord, Context mContext) {
        if (infoFlowRecord == null || StringUtils.isEmpty(infoFlowRecord.getUrl())) {
            Logger.d(TAG, "URL is empty. can not preload.");
            return;
        }
        // The collection open URL from the landing-page configuration takes precedence over the
        // record URL and becomes the cache key. The record URL is used only when the open URL is
        // empty.
        String openUrl = LpPageConfiguration.getCollectionOpenUrl(infoFlowRecord.getLpPageConfiguration());
        if (StringUtils.isEmpty(openUrl)) {
            openUrl = infoFlowRecord.getUrl();
        }
        // The cheaper set and cache lookup runs before the JSON parse. A URL already pending or
        // cached is never fetched twice.
        if (isPreloadUrl(openUrl) || !isPreloadDocument(infoFlowRecord)) {
            return;
        }
        // When the byte cap has been reached, cleanUp runs first; the download then proceeds
        // regardless of how much space was freed.
        if (!check()) {
            cleanUp();
        }
        Logger.d(
                TAG,
                "preloadDocuments, record: "
                        + infoFlowRecord.getUuid()
                        + ", title: "
                        + infoFlowRecord.getTitle());
        // The URL is marked before submission, so a second call for the same URL made while the
        // request is in flight returns early at isPreloadUrl.
        prepareSet.add(openUrl);
        // An effectively final copy, required for capture by the lambda.
        final String url = openUrl;
        FeedsKitExecutors.instance()
                .preloadDocuments()
                .submit(
                        () -> {
                            NewsFeedDocument document = new NewsFeedDocument(url);
                            Logger.d(TAG, "preload begin. url:" + url);
                            HttpBaseResult<String> preloadDocumentsRes =
                                    HttpFacade.getWithHeader(
                                            mContext,
                                            url,
                                            UrlHeadersBuildHelper.getInstance()
                                                    .buildAdditionalHttpHeaderMap(mContext, infoFlowRecord),
                                            DEFAULT_REQUEST_TIMEOUT_MS);
                            Integer code = preloadDocumentsRes.getCode();
                            String responseBody = preloadDocumentsRes.getBody();
                            // Only HTTP 200 is cached; any other code is logged and discarded.
                            if (preloadDocumentsRes.getCode() == HttpURLConnection.HTTP_OK) {
                                synchronized (lruCache) {
                                    // The data is set and the document inserted under the lock, so
                                    // the byte total added in the overridden put reflects the size
                                    // after setCacheData. The current time is stored with the
                                    // data.
                                    document.setCacheData(code, responseBody, System.currentTimeMillis());
                                    lruCache.put(url, document);
                                }
                                Logger.i(TAG, "preload success.");
                            } else {
                                Logger.i(
                                        TAG,
                                        "preload fail. retCode: "
                                                + code
                                                + ", retMsg: "
                                                + preloadDocumentsRes.getMessage());
                            }
                            // The pending mark is cleared on success and on failure, so a failed
                            // URL can be tried again by a later preloadDocuments call.
                            prepareSet.remove(document.getUrl());
                        });
    }

    /**
     * clear is not overridden in the map, so the byte total must be reset here explicitly. Pending
     * marks are dropped with it.
     */
    public void clear() {
        synchronized (lruCache) {
            lruCache.clear();
            documentsListSizeByte = 0L;
            prepareSet.clear();
        }
        Logger.i(TAG, "DocumentCacheManager#documentList clear.");
    }

    /**
     * Applies expiry lazily: an expired entry is removed during the lookup and false is returned.
     * The get also marks a valid entry as recently used.
     */
    public boolean containsValid(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        synchronized (lruCache) {
            NewsFeedDocument document = lruCache.get(url);
            if (document == null) {
                return false;
            }
            boolean isInvalid = document.isInvalid(feedsPreloadWebRentitionTimeSec);
            if (isInvalid) {
                lruCache.remove(url);
            }
            return !isInvalid;
        }
    }

    /**
     * Does not check expiry, so an expired document can be returned; containsValid is the method
     * that applies the retention time. The lookup also refreshes the entry's access order.
     */
    @Nullable
    public NewsFeedDocument getDocumentByUrl(String url) {
        synchronized (lruCache) {
            return lruCache.get(url);
        }
    }

    /**
     * Public entry point; all work happens in preloadDocumentsInner, and the network request
     * itself runs asynchronously.
     */
    public void preloadDocuments(@Nullable InfoFlowRecord infoFlowRecord, Context context) {
        preloadDocumentsInner(infoFlowRecord, context);
    }
}
