/*
 * Keeps per-book reader data in memory: each book id maps to a table of keys, and each key holds a
 * string value with a timestamp. The data lives in one process-wide instance and is held in an LRU
 * cache, so the least recently used books are dropped once the cache is full. updateReaderData
 * merges an incoming list into a book's table, and a key changes only when the incoming timestamp
 * is strictly newer. getReaderData turns the table back into ReaderData objects.
 */
package com.huawei.feedskit.novelchannel;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.novel.ReaderData;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ReaderDataManager {
    private static final String TAG = "ReaderDataManager";

    /**
     * LruCache's default sizeOf counts each entry as 1, so this is the maximum number of books
     * held, not a byte size.
     */
    private static final int CACHE_SIZE = 50 * 2;

    /**
     * The holder class creates INSTANCE the first time getInstance is called, and class
     * initialization makes that creation thread-safe.
     */
    private static final class ReaderDataManagerHolder {
        private static final ReaderDataManager INSTANCE = new ReaderDataManager();

    }

    public static ReaderDataManager getInstance() {
        return ReaderDataManagerHolder.INSTANCE;
    }



    /**
     * Maps a book id to that book's key-to-Data table; a get also marks the book as recently used.
     */
    @NonNull
    private final LruCache<String, Map<String, Data>> dataMap
            = new LruCache<>(CACHE_SIZE);

    /**
     * Decides whether newItem replaces oldItem: a missing old entry is always replaced, a missing
     * new entry never replaces anything, and otherwise only a strictly newer timestamp wins (old
     * 100, new 100 keeps old; new 150 replaces).
     */
    private boolean shouldUpdateReaderData(
            @Nullable Data oldItem, @Nullable Data newItem) {
        if (oldItem == null) {
            return true;
        }
        if (newItem == null) {
            return false;
        }
        return oldItem.getDataRealTime() < newItem.getDataRealTime();
    }

    @UiThread
    @Nullable
    public List<ReaderData> getReaderData(@NonNull String bookId) {
        Logger.i(TAG, "getReaderData");
        Map<String, Data> value = dataMap.get(bookId);
        // A book that was never stored, or was evicted, gives null rather than an empty list.
        if (value == null) {
            Logger.e(TAG, "value == null");
            return null;
        }
        // Entries with an empty key or a null Data are skipped, so the list can be shorter than
        // the table. Each key is copied back onto the ReaderData it produces.
        return value.entrySet().stream()
            .filter(entry -> !StringUtils.isEmpty(entry.getKey()) && entry.getValue() != null)
            .map(entry -> entry.getValue().transToReaderData(entry.getKey()))
            .collect(Collectors.toList());
    }

    @UiThread
    public void updateReaderData(
            @Nullable String bookId, @Nullable List<ReaderData> readerDataList) {
        Logger.i(TAG, "updateReaderData");
        if (StringUtils.isEmpty(bookId)) {
            Logger.i(TAG, "hwBookId is null");
            return;
        }
        if (readerDataList == null) {
            Logger.i(TAG, "list is null");
            return;
        }
        // An existing table is changed in place, so the merge is already visible through the cache
        // before the put below.
        Map<String, Data> bookData = dataMap.get(bookId);
        if (bookData == null) {
            Logger.i(TAG, "first set data");
            bookData = new HashMap<>();
        }
        boolean hadUpdate = false;
        for (ReaderData readerData : readerDataList) {
            if (readerData == null) {
                continue;
            }
            // Null items and items without a key are skipped, so they never create or overwrite an
            // entry.
            String key = readerData.getKey();
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            Data oldData = bookData.get(key);
            Data newData = new Data(readerData.getValue(), readerData.getDataRealTime());
            if (shouldUpdateReaderData(oldData, newData)) {
                bookData.put(key, newData);
                hadUpdate = true;
            }
        }
        // Putting the table back inserts a newly created table and refreshes the book's recency. A
        // new book whose items were all skipped is never cached.
        if (hadUpdate) {
            Logger.i(TAG, "hadUpdate");
            dataMap.put(bookId, bookData);
        }
    }

    /**
     * A stored value and its timestamp, without the key, which lives in the enclosing map.
     */
    private static class Data {
        @SerializedName("value")
        @Nullable
        private String value;

        @SerializedName("dataRealTime")
        private long dataRealTime;

        public Data(@Nullable String value, long dataRealTime) {
            this.value = value;
            this.dataRealTime = dataRealTime;
        }

        public long getDataRealTime() {
            return dataRealTime;
        }

        @Nullable
        public String getValue() {
            return value;
        }

        public void setDataRealTime(long dataRealTime) {
            this.dataRealTime = dataRealTime;
        }

        public void setValue(@Nullable String value) {
            this.value = value;
        }

        /**
         * Creates a new ReaderData from the key passed in and this entry's value and timestamp.
         */
        public ReaderData transToReaderData(@NonNull String key) {
            ReaderData readerData = new ReaderData();
            readerData.setKey(key);
            readerData.setValue(value);
            readerData.setDataRealTime(dataRealTime);
            return readerData;
        }
    }


}
