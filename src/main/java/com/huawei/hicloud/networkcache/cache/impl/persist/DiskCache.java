/*
 * Caches downloaded bodies as files under a configured directory, one file per entry named by the
 * entry's UUID, with a running total of finished file sizes checked against a limit. put registers
 * an entry and its file path, deleting any same-named file and, for a known size, evicting least
 * recently accessed entries to make room. doCache then streams the body to that file in 16384-byte
 * transfers, marks the entry finished (status 4), adds its size and trims again. get reads the
 * whole file back into a ByteBuffer, and remove deletes the file and sets status 5, which cancels
 * a doCache in progress on its next transfer. Construction also starts a background deletion of
 * files already in the directory.
 */
package com.huawei.hicloud.networkcache.cache.impl.persist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.concurrent.ObservableThreadExecutor;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.networkcache.cache.api.Cache;
import com.huawei.hicloud.networkcache.cache.api.CacheCallback;
import com.huawei.hicloud.networkcache.cache.config.BufferCacheConfig;
import com.huawei.hicloud.networkcache.cache.model.BufferData;
import com.huawei.hicloud.networkcache.cache.model.FileBufferData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * File-backed cache of {@link BufferData} entries.
 */
public class DiskCache implements Cache<String, BufferData> {
    private static final String TAG = "DiskCache";

    /**
     * Static, so size updates in every DiskCache instance share this one lock; map access is
     * guarded by the instance monitor instead.
     */
    private static final Object SIZE_LOCK = new Object();

    @NonNull
    private final File parentFile;

    private long maxSize;

    /**
     * Bytes of finished files only: doCache adds a file's length once its transfer completes, so
     * remove subtracts only for status-4 entries.
     */
    private long currentSize;

    /**
     * Access-ordered LinkedHashMap (third constructor argument true), so get and put move an entry
     * to the end and trimCache evicts the least recently accessed one first; containsKey does not
     * change the order.
     */
    @NonNull
    private final Map<String, FileBufferData> cacheMap;

    @Nullable
    private ThreadExecutor threadExecutor;

    /**
     * Without a config the directory is the empty path and there is no executor, so clearCache
     * returns without deleting anything.
     */
    public DiskCache() {
        parentFile = new File("");
        // maxSize is set later through updateMaxSize
        maxSize = 0;
        currentSize = 0;
        cacheMap = new LinkedHashMap<>(0, 0.75f, true);
        threadExecutor = null;
    }

    public DiskCache(@NonNull BufferCacheConfig.DiskCacheConfig diskCacheConfig) {
        parentFile = new File(diskCacheConfig.getParentDir());
        maxSize = diskCacheConfig.getMaxSize();
        currentSize = 0;
        cacheMap = new LinkedHashMap<>(0, 0.75f, true);
        // A config without an executor gets its own single-worker executor, used here only for
        // clearCache.
        threadExecutor = diskCacheConfig.getThreadExecutor();
        if (threadExecutor == null) {
            // single-threaded executor for background disk work
            threadExecutor = new ObservableThreadExecutor(
                    1, 1,
                    50, "disk-cache");
        }

        // create cache parent dirs if necessary
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // clear leftover cache files
        clearCache();
    }

    /**
     * The cutoff is taken when the task runs, not when it is submitted, so every file in the
     * directory last modified before that moment is deleted, including files from earlier runs.
     */
    private void clearCache() {
        if (threadExecutor == null) {
            return;
        }
        // delete files modified before now in the background
        threadExecutor.submit(() -> {
            long nowTimeStamp = System.currentTimeMillis();
            FileUtils.readFileList(parentFile).forEach(file -> {
                long fileLastModifyTime = file.lastModified();
                if (fileLastModifyTime < nowTimeStamp) {
                    file.delete();
                }
            });
        });
    }

    /**
     * Evicts from the least recently accessed end, subtracting each file's length measured before
     * deletion; e.g. total 1200, threshold 1000 and a 300-byte oldest file leave 900 after one
     * pass.
     */
    private void trimCache(long thresholdSize) {
        while (currentSize > thresholdSize) {
            if (cacheMap.isEmpty()) {
                break;
            }
            Map.Entry<String, FileBufferData> entry = cacheMap.entrySet().iterator().next();
            FileBufferData fileBufferData = entry.getValue();
            File tempFile = fileBufferData.getFile();
            long fileSize = tempFile.length();
            // The map entry and its size are dropped when the file was deleted or is already missing.
            if (tempFile.delete() || !tempFile.exists()) {
                Logger.i(TAG, "remove old disk cache: " + fileSize);
                updateCurrentSize(-fileSize);
                cacheMap.remove(entry.getKey());
            }
        }
    }

    private void updateCurrentSize(long size) {
        synchronized (SIZE_LOCK) {
            currentSize += size;
        }
    }

    @Override
    public long leftSize() {
        return maxSize - currentSize;
    }

    @Override
    public long maxSize() {
        return maxSize;
    }

    @Override
    public void updateMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized boolean contains(String key) {
        return cacheMap.containsKey(key);
    }

    @Override
    public void doCache(String url, @NonNull InputStream inputStream, long contentLength,
                        @NonNull CacheCallback callback, @Nullable String etag) throws IOException {
        // The entry must already be registered by put; only the lookup is synchronized, so the
        // transfer below runs outside the monitor and get, put and remove are not blocked during
        // the download.
        FileBufferData fileBufferData;
        synchronized (this) {
            fileBufferData = cacheMap.get(url);
        }
        if (fileBufferData == null) {
            Logger.e(TAG, "cacheDisk: file is null");
            return;
        }

        long progress = 0;
        try (ReadableByteChannel urlChannel = Channels.newChannel(inputStream);
             FileOutputStream fileOutputStream = new FileOutputStream(fileBufferData.getFile());
             FileChannel diskFileChannel = fileOutputStream.getChannel()) {
            long providerNum;
            // Each transferFrom writes at offset progress, up to 16384 bytes at a time, and the
            // loop ends when a call moves no bytes, as at end of the input stream.
            while ((providerNum = diskFileChannel.transferFrom(urlChannel, progress, 16384L))
                    > 0) {
                progress += providerNum;
                // The limit is checked against bytes written so far rather than contentLength;
                // e.g. with maxSize 50000, the fourth 16384-byte transfer brings progress to 65536
                // and fails the entry.
                if (progress > maxSize()) {
                    callback.onFailed(url, 2003,
                            "file is too large to save, discard it");
                    this.remove(url);
                    return;
                }
                // If the abort signal (status 5) is received, the cache task will be canceled.
                if (fileBufferData.getBufferData().getStatus() == 5) {
                    Logger.i(TAG, "cacheDisk receives stop, cancel task");
                    callback.onCancelled(url);
                    this.remove(url);
                    return;
                }
                callback.onProgress(url, (int) progress);
            }
        }
        // mark the entry as finished (status 4)
        BufferData newBufferData = fileBufferData.getBufferData();
        newBufferData.setStatus(4);
        newBufferData.setSize(progress);
        // Counted before trimming, so trimCache(maxSize) can evict other entries to absorb this
        // file's bytes.
        updateCurrentSize(progress);
        callback.onFinished(url, progress);
        // evict old entries beyond the max size
        synchronized (this) {
            trimCache(maxSize);
        }
        Logger.i(TAG, "doCache finished");
    }

    @Override
    @Nullable
    public synchronized BufferData get(String key) {
        FileBufferData fileBufferData = cacheMap.get(key);
        if (fileBufferData == null) {
            return null;
        }
        BufferData newBufferData = fileBufferData.getBufferData();
        File file = fileBufferData.getFile();
        if (file == null || !file.exists()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(file);
             FileChannel fc = fis.getChannel();) {
            ByteBuffer byteBuffer = ByteBuffer.allocate((int) fc.size());
            fc.read(byteBuffer);
            newBufferData.setData(byteBuffer);
        } catch (IOException e) {
            Logger.e(TAG, "get data from disk with IOException");
            return null;
        }
        return newBufferData;
    }

    @Override
    public synchronized void put(@NonNull String key, @NonNull BufferData value) {
        // The file name comes from the value's UUID, so a leftover file with that name is deleted
        // and its length taken off the total before the entry is registered.
        File diskCacheFile = new File(this.parentFile, value.getUuid());
        if (diskCacheFile.exists()) {
            Logger.i(TAG, "File is already exists, remove firstly: " + value.getUuid());
            long oldFileSize = diskCacheFile.length();
            FileUtils.deleteFile(diskCacheFile);
            updateCurrentSize(-oldFileSize);
        }

        FileBufferData oldData = cacheMap.get(key);
        // A different UUID under the same key goes through remove, which deletes the old file and
        // sets the old entry's status to 5 so its download stops; the same UUID is simply replaced
        // by the put below.
        if (oldData != null && !value.getUuid().equals(oldData.getBufferData().getUuid())) {
            remove(key);
        }

        // Space is reserved only when the size is known in advance; otherwise eviction waits until
        // doCache finishes, and the new size itself is not added here.
        if (value.getSize() > 0) {
            long thresholdSize = maxSize - value.getSize();
            trimCache(thresholdSize);
        }
        cacheMap.put(key, new FileBufferData(value, diskCacheFile));
    }

    @Override
    public synchronized boolean remove(String key) {
        FileBufferData fileBufferData = cacheMap.remove(key);
        if (fileBufferData == null) {
            return false;
        }
        // Only finished entries were added to currentSize, so an unfinished one is removed without
        // changing the total; status 5 also signals a running doCache to cancel.
        boolean finished = fileBufferData.getBufferData().getStatus() == 4;
        fileBufferData.getBufferData().setStatus(5);
        File file = fileBufferData.getFile();
        if (finished) {
            updateCurrentSize(-file.length());
        }
        FileUtils.deleteFile(file);
        return true;
    }
}
