/*
 * Tracks which configured video domains are still usable and picks an alternative when playback on
 * one fails. updateVideoConfig rebuilds the domain map from server config and keeps the error
 * state of domains that stay listed. getAvailableDomain records an error against the failing
 * domain and marks it unusable once errorTimes errors fall inside one interval window. It then
 * returns another usable domain not yet tried. A network-change message resets every domain to
 * usable, and selection, reset and config updates all run under one shared lock.
 */
package com.huawei.feedskit.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.data.model.availabilityconfig.AvailabilityConfig;
import com.huawei.feedskit.data.model.availabilityconfig.Video;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 可以播放的视频域名管理类，根据视频播放错误重新配置域名
 */
public class AvailableDomainManager {
    private static final String TAG = "AvailableDomainManager";
    /**
     * Guards the domain map and each VideoDomain's counters during selection, reset and config
     * updates.
     */
    private static final Object LOCK = new Object();
    /**
     * Error-counting window in milliseconds; the config supplies it in seconds.
     */
    private static final long DEFAULT_INTERVAL = 300000L;
    private static final int DEFAULT_ERRORTIEMS = 3;
    /**
     * Double-checked locking; volatile makes the fully constructed instance visible to threads
     * that skip the synchronized block.
     */
    @Nullable
    private static volatile AvailableDomainManager instance;

    /**
     * Read by updateAvailableDomain. Config overwrites these only with non-negative values, and
     * resetConfig restores the defaults.
     */
    private volatile long interval = DEFAULT_INTERVAL;
    private volatile int errorTimes = DEFAULT_ERRORTIEMS;
    /**
     * Keyed by domain string. A config update replaces the whole map instead of editing it in
     * place.
     */
    @NonNull
    private Map<String, VideoDomain> videoDomains = new ConcurrentHashMap<>();
    private Dispatcher.Handler networkChangeHandler;

    private AvailableDomainManager() {
        registerNetworkChangeListener();
    }

    /**
     * 获取单例
     *
     * @return AvailableDomainManager
     */
    public static AvailableDomainManager getInstance() {
        if (instance == null) {
            synchronized (AvailableDomainManager.class) {
                if (instance == null) {
                    instance = new AvailableDomainManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查看视频域名是否可用,当视频域名在配置列表中且至少有一个可用时，返回true。
     *
     * @param videoUrl 视频url
     * @return 当前是否有可用的域名
     */
    private boolean isAvailableVideoUrl(@NonNull String videoUrl) {
        // Returns true when the given domain is a key and at least one domain in the map, not
        // necessarily this one, is still available. So a domain that is already unavailable still
        // passes while any other is usable.
        if (!videoDomains.containsKey(videoUrl)) {
            Logger.w(TAG, "videoUrl is not in the configuration.");
            return false;
        }
        for (VideoDomain videoDomain : videoDomains.values()) {
            if (videoDomain.isAvailable) {
                return true;
            }
        }
        return false;
    }

    private void registerNetworkChangeListener() {
        if (networkChangeHandler == null) {
            // The handler is created once and reused on repeated registration; any message of this
            // type resets every domain.
            networkChangeHandler = (msgType, msgData) -> resetDomains();
        }
        // 网络变化消息
        NewsDispatcher.instance().register(3373, networkChangeHandler);
    }

    /**
     * firstErrorTime starts at 0, so the first error opens a new window. With interval 300000 and
     * errorTimes 3, errors at t, t+60s and t+120s reach 3 and disable the domain. An error after
     * t+300s instead restarts the count at 1.
     */
    private void updateAvailableDomain(String oldDomain) {
        VideoDomain videoDomain = videoDomains.get(oldDomain);
        if (videoDomain == null) {
            Logger.e(TAG, "videoDomain is null");
            return;
        }
        long nowTime = System.currentTimeMillis();
        if (((nowTime - videoDomain.getFirstErrorTime()) > interval)) {
            videoDomain.setErrorTimes(1);
            videoDomain.setFirstErrorTime(nowTime);
        } else {
            videoDomain.setErrorTimes(videoDomain.getErrorTimes() + 1);
        }
        // A configured errorTimes of 0 or 1 disables the domain on its first error.
        if (videoDomain.getErrorTimes() >= errorTimes) {
            videoDomain.setAvailable(false);
        }
        videoDomains.put(oldDomain, videoDomain);
    }

    /**
     * 返回可用的域名，如果没有返回null
     *
     * @param oldDomain 当前视频的域名
     * @param usedDomains 当前域名和已经重试过的域名
     * @return 当前可用的域名
     */
    @Nullable
    public String getAvailableDomain(String oldDomain, @NonNull List<String> usedDomains) {
        String newDomain = null;
        synchronized (LOCK) {
            // Empty input returns null without recording an error, and so does a domain that
            // isAvailableVideoUrl rejects.
            if (StringUtils.isEmpty(oldDomain) || usedDomains.isEmpty()) {
                Logger.e(TAG, "oldDomain or usedDomains is null");
                return null;
            }
            if (!isAvailableVideoUrl(oldDomain)) {
                return null;
            }
            // The error is recorded before the search, so the failing domain may become
            // unavailable here; it is skipped anyway if it is listed in usedDomains.
            updateAvailableDomain(oldDomain);
            // 遍历域名列表，直到找到可用的新域名
            for (VideoDomain videoDoamin : videoDomains.values()) {
                // domain不在使用过的域名列表中，且该域名可用，满足条件，退出循环
                if (usedDomains.contains(videoDoamin.getDomain())) {
                    continue;
                }
                // The first match in the ConcurrentHashMap's iteration order wins, and that order
                // is not the configured list order.
                if (videoDoamin.isAvailable()) {
                    newDomain = videoDoamin.getDomain();
                    Logger.i(TAG, "find available domain");
                    break;
                }
            }
            if (StringUtils.isEmpty(newDomain)) {
                Logger.w(TAG, "no available domain.");
                return null;
            }
        }
        return newDomain;
    }

    /**
     * 为了测试使用， 重置配置。
     */
    @VisibleForTesting
    public void resetConfig() {
        // Clears only interval, errorTimes and the map; the network-change registration stays in
        // place.
        interval = DEFAULT_INTERVAL;
        errorTimes = DEFAULT_ERRORTIEMS;
        videoDomains.clear();
    }

    /**
     * 重置所有域名的可用状态，仅变成可用，且清空错误次数和首次错误时间。
     */
    public void resetDomains() {
        synchronized (LOCK) {
            for (VideoDomain videoDomain : videoDomains.values()) {
                videoDomain.reset();
            }
        }
    }

    /**
     * 更新域名配置，对已存在的域名不进行重置，对新增的域名则变成可用，删除的域名则不会使用。
     * 如果域名在配置中出现，则是否可用由配置域名的错误次数和时间决定，并不仅仅决定于是否在配置列表中。
     *
     * @param availabilityConfig 服务器返回的配置
     */
    public void updateVideoConfig(@Nullable AvailabilityConfig availabilityConfig) {
        synchronized (LOCK) {
            Video video = null;
            // A null config, or one without a video section, clears all domains but keeps the
            // current interval and errorTimes.
            if (availabilityConfig != null) {
                video = availabilityConfig.getVideo();
            }
            if (video == null) {
                Logger.i(TAG, "availabilityConfig is null, clear videoDomains.");
                videoDomains.clear();
                return;
            }
            int localInterval = video.getInterval();
            // Negative values keep the previous setting. A config interval of 120 becomes 120000
            // ms.
            if (localInterval >= 0) {
                interval = localInterval * 1000L;
            }
            int localErrorTimes = video.getErrorTimes();
            if (localErrorTimes >= 0) {
                errorTimes = localErrorTimes;
            }

            List<String> domainList = video.getDomainList();
            if (domainList == null) {
                Logger.i(TAG, "domainList is null, clear videoDomains.");
                videoDomains.clear();
                return;
            }
            // A fresh map drops domains no longer listed and keeps the existing VideoDomain
            // objects, with their counters, for listed ones. New domains start available, and
            // duplicates in the list collapse to one entry.
            Map<String, VideoDomain> newVideoDomains = new ConcurrentHashMap<>(domainList.size());
            for (String key : domainList) {
                if (videoDomains.containsKey(key)) {
                    newVideoDomains.put(key, videoDomains.get(key));
                } else {
                    newVideoDomains.put(key, new VideoDomain(key));
                }
            }
            videoDomains = newVideoDomains;
        }
    }

    /**
     * Mutable per-domain state with plain fields; the outer class changes it only inside LOCK.
     */
    private static class VideoDomain {
        private String domain;
        private boolean isAvailable;
        private int errorTimes;
        private long firstErrorTime;

        /**
         * New domains start available, with no errors and a first-error time of 0.
         */
        public VideoDomain(String domain) {
            this.domain = domain;
            this.isAvailable = true;
            this.errorTimes = 0;
            this.firstErrorTime = 0L;
        }

        public String getDomain() {
            return domain;
        }

        public int getErrorTimes() {
            return errorTimes;
        }

        public long getFirstErrorTime() {
            return firstErrorTime;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        /**
         * 重置状态，变成可用、0次数、初次失败时间为零。
         */
        public void reset() {
            this.isAvailable = true;
            this.errorTimes = 0;
            this.firstErrorTime = 0L;
        }

        public void setAvailable(boolean available) {
            isAvailable = available;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setErrorTimes(int errorTimes) {
            this.errorTimes = errorTimes;
        }

        public void setFirstErrorTime(long firstErrorTime) {
            this.firstErrorTime = firstErrorTime;
        }
    }

}
