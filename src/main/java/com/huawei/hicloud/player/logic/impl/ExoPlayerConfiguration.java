/*
 * Holds one process-wide ExoPlayer cache and download setup. The first call to instance builds a
 * database provider, a SimpleCache in app storage capped by an LRU evictor, a cache-backed data
 * source factory for playback, and a DownloadManager that writes into the same cache over HTTP.
 * Playback reads and preload downloads share that one cache, so preloaded bytes can be served from
 * disk. The Context from the first call is the one used, and later contexts are ignored.
 */
package com.huawei.hicloud.player.logic.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.concurrent.Executor;

class ExoPlayerConfiguration {
    /**
     * Downloads beyond this count wait in the queue until a running one ends.
     */
    private static final int MAX_PARALLEL_DOWNLOADS = 3;

    private static final String CACHE_FILE_NAME = "exo-player-cache";

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes. Past this size, the evictor removes the least
     * recently used content first.
     */
    private static final long CACHE_MAX_SIZE = 200 * 1024 * 1024L;

    @NonNull
    private final DataSource.Factory factory;

    @NonNull
    private final Cache cache;

    @NonNull
    private final DatabaseProvider provider;

    @NonNull
    private final DownloadManager downloadManager;

    /**
     * Volatile so the unlocked fast path in instance only sees a fully constructed object.
     */
    @Nullable
    private static volatile ExoPlayerConfiguration instance;

    private ExoPlayerConfiguration(@NonNull Context context) {
        provider = new ExoDatabaseProvider(context);
        // SimpleCache allows only one instance per folder at a time, and the singleton keeps every
        // user on this one.
        cache = new SimpleCache(new File(context.getFilesDir(), CACHE_FILE_NAME),
            new LeastRecentlyUsedCacheEvictor(CACHE_MAX_SIZE), provider);
        // Redirects between http and https are followed instead of failing.
        DefaultHttpDataSource.Factory httpDataSourceFactory =
            new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        // A read first tries the cache file through FileDataSource. A miss goes to HTTP, and the
        // bytes are written back through CacheDataSink.
        factory = new CacheDataSource.Factory().setCache(cache)
            .setCacheWriteDataSinkFactory(new CacheDataSink.Factory().setCache(cache))
            .setCacheReadDataSourceFactory(new FileDataSource.Factory())
            .setUpstreamDataSourceFactory(httpDataSourceFactory);

        // The manager gets the raw HTTP factory together with the shared cache, so downloaded data
        // lands in the same cache that playback reads.
        downloadManager = new DownloadManager(context, provider, cache, httpDataSourceFactory,
            new Executor() { // runs tasks directly on the calling thread
                @Override
                public void execute(@NonNull Runnable runnable) {
                    runnable.run();
                }
            });
        // Downloads run only while a network connection is available and wait otherwise.
        downloadManager.setRequirements(new Requirements(Requirements.NETWORK));
        downloadManager.setMaxParallelDownloads(MAX_PARALLEL_DOWNLOADS);
    }

    /**
     * Double-checked locking: the first check avoids the lock once the object is built, and the
     * second keeps two racing threads from building two caches on the same folder.
     */
    static ExoPlayerConfiguration instance(@NonNull Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (ExoPlayerConfiguration.class) {
            if (instance == null) {
                instance = new ExoPlayerConfiguration(context);
            }
            return instance;
        }
    }

    @NonNull
    public Cache getCache() {
        return cache;
    }

    @NonNull
    public DataSource.Factory getDataSourceFactory() {
        return factory;
    }

    @NonNull
    public DatabaseProvider getDatabaseProvider() {
        return provider;
    }

    @NonNull
    public DownloadManager getDownloadManager() {
        return downloadManager;
    }
}
