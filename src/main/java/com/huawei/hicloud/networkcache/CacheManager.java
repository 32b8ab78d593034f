package com.huawei.hicloud.networkcache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpStreamResult;
import com.huawei.hicloud.networkcache.cache.BufferCacheManager;
import com.huawei.hicloud.networkcache.cache.config.BufferCacheConfig;
import com.huawei.hicloud.networkcache.cache.model.BufferData;
import com.huawei.hicloud.networkcache.cache.model.BufferDataResult;
import com.huawei.hicloud.networkcache.download.StreamDownloader;
import com.huawei.hicloud.networkcache.download.config.StreamDownloadConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide singleton. Every operation does nothing or reports a miss until init has built the
 * cache and the downloader.
 */
public class CacheManager {

    private static final String TAG = "CacheManager";

    @NonNull
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    @Nullable
    private volatile BufferCacheManager bufferCacheManager;
    @Nullable
    private volatile StreamDownloader streamDownloader;
    @Nullable
    private Executor executor;

    private CacheManager() {
    }

    /**
     * The holder class loads on the first instance() call, and class initialization makes creation
     * lazy and run once across threads.
     */
    private static class Holder {
        static final CacheManager INST = new CacheManager();
    }

    public static CacheManager instance() {
        return Holder.INST;
    }

    /**
     * Offsets are inclusive: start 0, end 99 and size 1000 give "bytes 0-99/1000". Locale.ENGLISH
     * keeps the digits ASCII.
     */
    private String buildRange(int start, int end, long size) {
        return String.format(Locale.ENGLISH, "bytes %d-%d/%d", start, end, size);
    }

    @Nullable
    private ByteBuffer limit(@NonNull ByteBuffer buffer, int end) {
        // An end of zero or less returns the buffer unchanged.
        if (end <= 0) {
            return buffer;
        }
        // end is an inclusive index, so the limit becomes end + 1. With position 0 and end 99, the
        // slice holds 100 bytes, starting at the current position. The old limit is restored so
        // the caller's buffer keeps its bounds.
        if (buffer.remaining() > end) {
            int oldLimit = buffer.limit();
            ((Buffer) buffer).limit(end + 1);
            ByteBuffer temp = buffer.slice();
            ((Buffer) buffer).limit(oldLimit);
            return temp;
        }
        Logger.i(TAG, "require slice is not ready, actual: " + buffer.remaining());
        return null;
    }

    /**
     * Get the buffer data status of the specified address
     *
     * @param address The specific address of request
     * @return true if the cache contains the address, false if not.
     */
    public boolean contains(@NonNull String address) {
        if (bufferCacheManager == null) {
            return false;
        }
        // A cache type of 0 counts as absent. Before init, nothing is cached.
        return bufferCacheManager.getCacheType(address) != 0;
    }

    /**
     * Start downloading task if no cache yet
     *
     * @param address The specific address of request
     * @param headers The header list of request download
     * @param configType The download config type
     */
    @WorkerThread
    public void download(
            @NonNull String address,
            @Nullable Map<String, String> headers,
            int configType) {
        if (streamDownloader == null || bufferCacheManager == null) {
            Logger.e(TAG, "streamDownloader or bufferCacheManager is null");
            return;
        }

        // Duplicate task judgment
        BufferData bufferData = bufferCacheManager.getData(address);
        // Any existing entry blocks a new download, whatever its status, and is reported as error
        // 1000.
        if (bufferData != null) {
            String errMsg = "Downloading task for this address is existed: " + bufferData.getStatus();
            bufferCacheManager.getCacheCallback().onFailed(address, 1000, errMsg);
            return;
        }

        // download
        HttpStreamResult streamResult = streamDownloader.download(
                ContextUtils.getApplicationContext(), address, headers, configType);

        // A failed download is reported as 1001, and nothing is handed to the cache.
        if (!StreamDownloader.isDownloadSuccess(streamResult)) {
            String errMsg = "download failed, code: " + streamResult.getCode();
            bufferCacheManager.getCacheCallback().onFailed(address, 1001, errMsg);
            return;
        }

        bufferCacheManager.processDownloadResponse(
                address, streamResult.getCode(), streamResult.getBody());
    }

    /**
     * Get the buffer data of the specified address
     *
     * @param address The specific address of request
     * @param start The starting offset of the request
     * @param end The end offset of the request
     * @return slice The buffer slice data
     */
    @Nullable
    public BufferDataResult get(@NonNull String address, int start, int end) {
        Logger.i(TAG, "get buffer slice, start: " + start + ", end: " + end);

        // 3999 is the general failure for no setup, no entry, a stopped entry or a slice that
        // cannot be cut.
        int errorCode = 3999;
        if (bufferCacheManager == null) {
            return new BufferDataResult(errorCode);
        }

        BufferData data = bufferCacheManager.getData(address);
        if (data == null) {
            Logger.i(TAG, "No cached data exists");
            return new BufferDataResult(errorCode);
        }

        // duplicate() gives an independent position and limit over the shared bytes, so flip
        // leaves the stored buffer alone. After flip, remaining() is the count written so far,
        // e.g. 4096.
        ByteBuffer buffer = data.getData().duplicate();
        ((Buffer) buffer).flip();
        // This check runs before the stopped check. A stopped entry too short for start still gets
        // 3003, or 3005 when its status is 3.
        if (start >= buffer.remaining()) {
            Logger.i(TAG, "require slice is not ready, actual: " + buffer.remaining());
            errorCode = (data.getStatus() == 3) ? 3005 : 3003;
            return new BufferDataResult(errorCode);
        }
        if (data.getStatus() == 5) {
            Logger.e(TAG, "cache status is stopped");
            return new BufferDataResult(errorCode);
        }

        // an unknown file size can only be served once the download has completed
        if (data.getSize() < 0 && data.getStatus() != 4) {
            Logger.e(TAG, "unknown file size, file download not completed");
            return new BufferDataResult(3002);
        }

        // validate end index.
        if (end >= buffer.remaining()) {
            // Clamp to the last written byte: with 500 bytes and end 999, end becomes 499.
            end = buffer.remaining() - 1;
        }
        buffer = limit(buffer, end);
        if (buffer == null) {
            return new BufferDataResult(errorCode);
        }
        ((Buffer) buffer).position(start);
        buffer = buffer.slice();

        // There is no Content-Range when the total size is unknown.
        String contentRange = (data.getSize() >= 0)
                ? buildRange(start, start + buffer.remaining() - 1, data.getSize())
                : null;

        return new BufferDataResult(buffer, contentRange, data.getContentType());
    }

    public boolean hasInit() {
        return isInitialized.get();
    }

    /**
     * Initialize cache manager.
     * This method must be called before get method,
     * only the first call takes effect.
     *
     * @param cacheConfigurationBuild BufferCacheConfig.Builder
     * @param downloadConfigurationBuild StreamDownloadConfig.Builder
     */
    public void init(
            @NonNull BufferCacheConfig.Builder cacheConfigurationBuild,
            @NonNull StreamDownloadConfig.Builder downloadConfigurationBuild) {

        // Only the first call builds anything, and later calls are ignored even with other
        // builders. The flag flips before the fields are assigned, so hasInit can be true while
        // they are still null.
        if (isInitialized.compareAndSet(false, true)) {
            bufferCacheManager = new BufferCacheManager(cacheConfigurationBuild.build());
            streamDownloader = new StreamDownloader(downloadConfigurationBuild.build());
        }
    }

    /**
     * remove cache from cache manager
     *
     * @param address The specific address of request
     */
    public void remove(@NonNull String address) {
        if (bufferCacheManager == null) {
            return;
        }
        bufferCacheManager.remove(address);
    }

    /**
     * update config.
     *
     * @param cacheConfigurationBuild BufferCacheConfig.Builder
     * @param downloadConfigurationBuild StreamDownloadConfig.Builder
     */
    public void update(
            @NonNull BufferCacheConfig.Builder cacheConfigurationBuild,
            @NonNull StreamDownloadConfig.Builder downloadConfigurationBuild) {

        // Before init this does nothing, because update never creates the managers.
        if (bufferCacheManager != null) {
            bufferCacheManager.updateBufferCacheManager(cacheConfigurationBuild.build());
        }

        if (streamDownloader != null) {
            streamDownloader.updateConfig(downloadConfigurationBuild.build());
        }
    }
}
