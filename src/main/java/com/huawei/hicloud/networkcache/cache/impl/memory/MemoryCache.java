/*
 * Keeps downloaded bodies in heap ByteBuffers keyed by URL, with a running byte total checked
 * against a configurable limit. A caller first registers an entry with put, which evicts the
 * earliest-inserted entries until the new holder size fits. It then streams the body into that
 * entry with doCache, which fills a buffer sized to the content length and sets status 3 (header
 * cached) or 4 (fully cached). remove drops an entry and sets its status to 5, which a running
 * doCache sees on its next read and turns into onCancelled. Map access is guarded by the instance
 * monitor, while updateCurrentSize changes the total under a static lock shared by all instances.
 */
package com.huawei.hicloud.networkcache.cache.impl.memory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.networkcache.cache.api.Cache;
import com.huawei.hicloud.networkcache.cache.api.CacheCallback;
import com.huawei.hicloud.networkcache.cache.config.BufferCacheConfig;
import com.huawei.hicloud.networkcache.cache.model.BufferData;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * In-memory cache of {@link BufferData} entries.
 */
public class MemoryCache implements Cache<String, BufferData> {
    private static final String TAG = "MemoryCache";

    /**
     * Static, so this one lock serializes size updates across every MemoryCache instance; it does
     * not guard cacheMap.
     */
    private static final Object SIZE_LOCK = new Object();

    /**
     * Insertion-ordered (default LinkedHashMap), so the first entry iterated is the oldest put and
     * trimCache evicts from that end; a re-put key goes through removeOld first, so it moves to
     * the end.
     */
    private final LinkedHashMap<String, BufferData> cacheMap;

    private long maxSize;

    /**
     * Byte count after which doCache stops reading and marks the entry header-only (status 3);
     * zero or less disables that early stop.
     */
    private int headSize;

    /**
     * Sum of getHolderSize() over the entries in cacheMap, added in put and subtracted on
     * replacement, eviction or removal.
     */
    private int currentSize;

    public MemoryCache() {
        cacheMap = new LinkedHashMap<>();
        // maxSize is set later through updateMaxSize
        maxSize = 0;
    }

    public MemoryCache(@NonNull BufferCacheConfig.MemoryCacheConfig memoryCacheConfig) {
        cacheMap = new LinkedHashMap<>();
        maxSize = memoryCacheConfig.getMaxSize();
        headSize = memoryCacheConfig.getHeadSize();
        currentSize = 0;
    }

    /**
     * Drops an existing entry for the key and subtracts its holder size, so put does not count a
     * replaced entry twice.
     */
    private void removeOld(@NotNull String key) {
        if (cacheMap.containsKey(key)) {
            BufferData bufferData = cacheMap.remove(key);
            if (bufferData != null) {
                Logger.i(TAG, "old cache exists, remove it firstly");
                Logger.d(TAG, "old cache exists, remove it firstly ,key: " + key);
                currentSize -= bufferData.getHolderSize();
            }
        }
    }

    /**
     * Evicts from the oldest end until the total is at most thresholdSize or the map is empty;
     * e.g. with total 900, threshold 600 and oldest entries of 200 and 150, both go, leaving 550.
     */
    private void trimCache(long thresholdSize) {
        while (currentSize > thresholdSize) {
            if (cacheMap.isEmpty()) {
                break;
            }
            Map.Entry<String, BufferData> entry = cacheMap.entrySet().iterator().next();
            BufferData bufferData = cacheMap.remove(entry.getKey());
            if (bufferData == null) {
                break;
            }
            Logger.i(TAG, "remove old memory cache: " + bufferData.getSize());
            updateCurrentSize(-bufferData.getHolderSize());
        }
    }

    private void updateCurrentSize(long size) {
        synchronized (SIZE_LOCK) {
            currentSize += size;
        }
    }

    @Override
    public int getHeadSize() {
        return headSize;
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
    public void doCache(@NonNull String url, @NonNull InputStream inputStream,
                        long contentLength, @NonNull CacheCallback callback,
                        @Nullable String etag) throws IOException {
        BufferData bufferData = get(url);
        if (bufferData == null) {
            Logger.e(TAG, "buffer data not exists");
            return;
        }
        // Rejects lengths that cannot be an int buffer capacity or that exceed the whole cache
        // limit, and also takes the registered entry out of the map.
        if (contentLength < 0 || contentLength > Integer.MAX_VALUE || contentLength > maxSize) {
            Logger.e(TAG, "invalid content length: " + contentLength);
            callback.onFailed(url, 2003, "file is too large to save, discard it");
            remove(url);
            return;
        }
        // The destination holds exactly contentLength bytes; reads go through a 16384-byte staging
        // buffer that is copied in after each read.
        ByteBuffer dataBuffer = ByteBuffer.allocate((int) contentLength);
        ByteBuffer svgDataBuffer = ByteBuffer.allocate(16384);
        bufferData.setData(dataBuffer);
        int c;
        int progress = 0;
        boolean headPrepared = false;

        try(ReadableByteChannel urlChannel = Channels.newChannel(inputStream)) {
            // Each read is followed by a cancellation check, an overflow check against the space
            // left in dataBuffer, the copy and a progress report; e.g. if every read returns 16384
            // bytes and headSize is 100000, the loop breaks on the seventh read at 114688 bytes.
            while ((c = urlChannel.read(svgDataBuffer)) != -1) {
                // status 5: the request was aborted
                if (bufferData.getStatus() == 5) {
                    Logger.i(TAG, "cache memory receives stop, cancel task");
                    callback.onCancelled(url);
                    remove(url);
                    return;
                }
                // The buffer is filled, and can now be read.
                ((Buffer) svgDataBuffer).flip();
                if (svgDataBuffer.remaining() > dataBuffer.remaining()) {
                    Logger.e(TAG, "received data exceeds content length");
                    callback.onFailed(url, 2003, "file is too large to save, discard it");
                    remove(url);
                    return;
                }
                dataBuffer.put(svgDataBuffer);
                // Prepare the buffer to be filled again.
                ((Buffer) svgDataBuffer).clear();

                progress += c;
                callback.onProgress(url, progress);
                if (headSize > 0 && progress >= headSize) {
                    Logger.i(TAG, "Cache header size success.");
                    headPrepared = true;
                    break;
                }
            }
        }

        // status 3: header cached, status 4: fully cached
        int status = 4;
        // headPrepared means at least headSize bytes were stored and reading stopped early, so
        // status 3 is kept; the else branch copies whatever the staging buffer still holds after
        // end of stream.
        if (headPrepared) {
            status = 3;
        } else if (c == -1) {
            ((Buffer) svgDataBuffer).flip();
            if (svgDataBuffer.remaining() > dataBuffer.remaining()) {
                Logger.e(TAG, "received data exceeds content length");
                callback.onFailed(url, 2003, "file is too large to save, discard it");
                remove(url);
                return;
            }
            dataBuffer.put(svgDataBuffer);
        }
        bufferData.setStatus(status);
        // Reports the bytes actually copied into dataBuffer, which can be below contentLength when
        // the stream ended early or stopped at the header.
        callback.onFinished(url, dataBuffer.position());
        Logger.i(TAG, "doCache finished");
    }

    @Nullable
    @Override
    public synchronized BufferData get(@NonNull String key) {
        return cacheMap.get(key);
    }

    @Override
    public synchronized void put(@NonNull String key, @NonNull BufferData value) {
        // remove existing old cache instances
        removeOld(key);
        cacheMap.put(key, value);
        // evict old entries first
        long thresholdSize = maxSize - value.getHolderSize();
        trimCache(thresholdSize);
        // The new holder size is added only after trimming, so the threshold maxSize minus holder
        // size leaves exactly room for it; e.g. max 1000 and holder 300 trims the total to 700
        // before adding 300.
        updateCurrentSize(value.getHolderSize());
    }

    @Override
    public synchronized boolean remove(@NonNull String key) {
        // Clearing the buffer and setting status 5 lets a doCache still reading this entry detect
        // the cancellation on its next chunk and stop.
        BufferData metaData = cacheMap.remove(key);
        if (metaData != null) {
            ((Buffer) metaData.getData()).clear();
            metaData.setStatus(5);
            updateCurrentSize(-metaData.getHolderSize());
        }
        return metaData != null;
    }
}
