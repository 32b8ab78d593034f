/*
 * Loads a document's info in the background and prepares the video inside it for playback.
 * prepareLoad queries the document on the network IO executor, stores the returned bean in
 * VideoChannelStateManager, and passes its playback info to prepareForPageLoad. prepareForPageLoad
 * opens a connection to the video URL and checks the host against a whitelist. It then sets up the
 * shared CacheManager on first use and starts a download. The CacheManager must be initialised
 * before downloads start, and updateCacheManager does nothing until then.
 */
package com.huawei.feedskit.repository;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.VideoPlaybackInfo;
import com.huawei.feedskit.data.model.video.ResourceCacheConfig;
import com.huawei.feedskit.data.report.model.NewsFeedVideoCacheReport;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.plugins.model.InfoFlowQueryCondition;
import com.huawei.feedskit.preload.VideoCacheCallback;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.VideoAutoPlayNetworkSetting;
import com.huawei.feedskit.video.state.VideoChannelStateManager;
import com.huawei.hicloud.networkcache.CacheManager;
import com.huawei.hicloud.networkcache.cache.config.BufferCacheConfig;
import com.huawei.hicloud.networkcache.download.config.StreamDownloadConfig;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Queries a document's info and prepares its video for loading and caching.
 */
@Keep
public class QueryDocInfoManager {
    private static final String TAG = "QueryDocInfoHelper";
    /**
     * Disk cache directory, built once when the class loads as <filesDir>/app_res/videoCache, so
     * ContextUtils must already be able to supply the files dir at that point.
     */
    @NonNull
    private static final String VOICE_CACHE_PATH = ContextUtils.getFilesDirPath()
            + File.separator
            + "app_res"
            + File.separator
            + "videoCache";
    /**
     * 512 * 1024 = 524288, passed to MemoryCacheConfig next to the memory pool size.
     */
    private static final int HEAD_SIZE = 512 * 1024;
    private static final int PRE_CONNECT_SOCKET_NUM = 1;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    @Nullable
    private static volatile QueryDocInfoManager instance;

    /**
     * Returns null when there is no config or when neither pool is enabled; otherwise returns a
     * pair holding the buffer-cache builder and the stream-download builder.
     */
    @Nullable
    private Pair<BufferCacheConfig.Builder, StreamDownloadConfig.Builder> builderCacheConfig(
            @Nullable ResourceCacheConfig resourceCacheConfig, int videoAutoPlayNetWorkMode) {
        if (resourceCacheConfig == null) {
            return null;
        }
        // Flags are combined bitwise: memory alone gives 1, disk alone gives 0x10, and both give
        // 0x11.
        int supportCacheType = 0;
        int memoryPoolSize = resourceCacheConfig.getMemoryPoolSize();
        if (memoryPoolSize > 0) {
            // memory cache
            supportCacheType = 1;
        }
        int diskPoolSize = resourceCacheConfig.getDiskPoolSize();
        if (diskPoolSize > 0) {
            // disk cache
            supportCacheType |= 0x10;
        }
        if (supportCacheType == 0) {
            Logger.i(TAG, "not support cache");
            return null;
        }
        // pool sizes are configured in MB
        BufferCacheConfig.Builder bufferConfigBuilder = new BufferCacheConfig.Builder()
                .setSupportCacheType(supportCacheType)
                .setMemoryCacheConfig(new BufferCacheConfig.MemoryCacheConfig(memoryPoolSize * 1048576, HEAD_SIZE))
                .setDiskCacheConfig(new BufferCacheConfig.DiskCacheConfig(diskPoolSize * 1048576, VOICE_CACHE_PATH))
                .setCacheCallback(new VideoCacheCallback());
        // The per-file size is widened to long before multiplying, so a value of 10 becomes
        // 10485760 bytes.
        StreamDownloadConfig.Builder streamDownloadBuilder = new StreamDownloadConfig.Builder()
                .setMaxStreamLength((long) resourceCacheConfig.getPerFileCacheSize() * 1048576)
                .setAllowNetworkType(convertNetworkType(videoAutoPlayNetWorkMode));
        return new Pair<>(bufferConfigBuilder, streamDownloadBuilder);
    }


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static QueryDocInfoManager getInstance() {
        if (instance == null) {
            synchronized (QueryDocInfoManager.class) {
                if (instance == null) {
                    instance = new QueryDocInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Once the CacheManager is initialised, this returns true without checking the config or
     * fromType, which is why prepareForPageLoad checks support again afterwards.
     */
    private boolean initCacheManager(
            @Nullable ResourceCacheConfig resourceCacheConfig, @NonNull FromType fromType, String videoUrl) {
        if (CacheManager.instance().hasInit()) {
            return true;
        }
        if (!isSupportVideoPrecache(resourceCacheConfig, fromType)) {
            return false;
        }
        int videoAutoPlayNetWorkMode = VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode();
        // In auto-play network mode 2 caching is refused, and report code 106 is sent for the URL.
        if (videoAutoPlayNetWorkMode == 2) {
            new NewsFeedVideoCacheReport(videoUrl, 0, 106, "").doReport();
            return false;
        }
        Logger.i(TAG, "initCache");
        Pair<BufferCacheConfig.Builder, StreamDownloadConfig.Builder> builderPair =
                builderCacheConfig(resourceCacheConfig, videoAutoPlayNetWorkMode);
        if (builderPair == null) {
            return false;
        }

        CacheManager.instance().init(builderPair.first, builderPair.second);
        // The listener is registered only on the first successful initialisation, because later
        // calls return early at hasInit. On event 3372 it re-reads the current config and applies
        // it through updateCacheManager.
        NewsDispatcher.instance().register(3372,
                (eventType, eventObject) -> updateCacheManager(InfoFlowSelfCfgCache.instance().getResourceCacheConfig()));
        return true;
    }

    /**
     * The global switch videoPrecacheEnable must be 1, and then the flag for the entry source must
     * also be 1. For example, with a push entry and pushPrecacheEnable 0 this returns false, and
     * any FromType other than deeplink, push or FA also returns false.
     */
    private boolean isSupportVideoPrecache(
            @Nullable ResourceCacheConfig resourceCacheConfig, @NonNull FromType fromType) {
        if (resourceCacheConfig == null) {
            return false;
        }
        // 关闭缓存
        if (resourceCacheConfig.getVideoPrecacheEnable() != 1) {
            return false;
        }
        // deeplink
        if (fromType == FromType.FROM_DEEPLINK) {
            return resourceCacheConfig.getDeeplinkPrecacheEnable() == 1;
        }
        // push
        if (fromType == FromType.FROM_PUSH) {
            return resourceCacheConfig.getPushPrecacheEnable() == 1;
        }
        // FA
        if (fromType == FromType.FROM_FA) {
            return resourceCacheConfig.getfAPrecacheEnable() == 1;
        }
        return false;
    }

    private void prepareForPageLoad(@Nullable VideoPlaybackInfo videoInfo, @NonNull FromType fromType) {
        if (videoInfo == null) {
            Logger.d(TAG, "videoInfo is null");
            return;
        }

        String videoUrl = videoInfo.getRealUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            Logger.w(TAG, "videoInfo is not has realUrl");
            return;
        }
        // 建立socket连接
        HiSurfWebViewStatic.prepareForPageLoad(videoUrl, true, 1);
        List<String> infoFlowWhiteList = InfoFlowSelfCfgCache.instance().getWebviewPreLinkConfig();
        // A missing whitelist is treated like a host that is not listed, and both cases send
        // report code 105.
        if (infoFlowWhiteList == null || !UriUtil.isUrlHostSameWhitelist(videoUrl, infoFlowWhiteList.toArray(new String[0]))) {
            Logger.w(TAG, "url not in whiteList");
            new NewsFeedVideoCacheReport(videoUrl, 0, 105, "").doReport();
            return;
        }
        // 返回资讯的动态配置cache参数
        ResourceCacheConfig resourceCacheConfig = InfoFlowSelfCfgCache.instance().getResourceCacheConfig();
        if (!initCacheManager(resourceCacheConfig, fromType, videoUrl)) {
            return;
        }
        // Still needed after initCacheManager, which returns true for an already initialised
        // manager even when this source has precache turned off.
        if (!isSupportVideoPrecache(resourceCacheConfig, fromType)) {
            return;
        }
        Logger.d(TAG, "start download url: " + videoUrl);
        // 启动缓存
        CacheManager.instance().download(videoUrl, null, 20000);
    }

    /**
     * Returns at once; the query and all later steps run on the network IO executor. If the query
     * yields no bean, the task only logs and stops.
     */
    public void prepareLoad(@NonNull final String docId, @NonNull final String pageUrl,
                            @Nullable final String pageType, @NonNull FromType fromType) {
        Logger.i(TAG, "prepareLoad start");
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            InfoFlowBean infoFlowBody = ConfigServer.queryDocInfo(docId, pageUrl, pageType).getObj();
            if (infoFlowBody == null) {
                Logger.e(TAG, "docInfoBody is null");
                return;
            }
            // The bean is cached under a condition made of an empty string and the docId, before
            // the video preparation starts.
            InfoFlowQueryCondition cardQueryCondition = new InfoFlowQueryCondition("", docId);
            VideoChannelStateManager.getInstance().putInfoFlowDocToCache(cardQueryCondition, Collections.singletonList(infoFlowBody));
            prepareForPageLoad(infoFlowBody.getVideoPlaybackInfo(), fromType);
        });
    }

    /**
     * Does nothing before initialisation. A null config, or one with both pools at zero or below,
     * leaves the current CacheManager settings as they are.
     */
    public void updateCacheManager(@Nullable ResourceCacheConfig resourceCacheConfig) {
        if (!CacheManager.instance().hasInit()) {
            return;
        }
        Logger.i(TAG, "updateCacheManager");
        int videoAutoPlayNetWorkMode = VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode();
        Pair<BufferCacheConfig.Builder, StreamDownloadConfig.Builder> builderPair =
                builderCacheConfig(resourceCacheConfig, videoAutoPlayNetWorkMode);
        if (builderPair == null) {
            return;
        }
        CacheManager.instance().update(builderPair.first, builderPair.second);
    }

    /**
     * Maps auto-play mode 1 to 2 and mode 2 to 4, and every other value to 1. Mode 2 can only
     * reach this method through updateCacheManager, because initCacheManager stops earlier in that
     * mode.
     */
    private int convertNetworkType(int videoAutoPlayNetWorkMode) {
        switch (videoAutoPlayNetWorkMode) {
            case 1:
                return 2;

            case 2:
                return 4;

            default:
                return 1;
        }
    }
}
