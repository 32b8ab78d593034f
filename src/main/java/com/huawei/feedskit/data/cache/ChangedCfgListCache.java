/*
 * Keeps a stored change-list response and, on refresh, asks the config server which of three
 * sub-caches need new data. The constructor registers each ConfigServerCache under an integer
 * config name in the static CACHE_MAP. getData turns that map into a request list through
 * toConfigInfoList, skipping configs still inside their SLA window from the stored head;
 * checkVersion then force-updates a sub-cache or stamps it as fresh. update and forceUpdate pass
 * on to every registered sub-cache after handling this cache. An SLA head given to
 * setChangeCfgListHead is held in memory and merged into the next response getData builds.
 */
package com.huawei.feedskit.data.cache;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.browser.configserver.model.ChangedCfgInfo;
import com.huawei.feedskit.data.model.ChangedCfgListHead;
import com.huawei.feedskit.data.model.ChangedCfgListResponse;
import com.huawei.feedskit.data.model.ChangedCfgResponse;
import com.huawei.feedskit.data.model.ClientHead;
import com.huawei.feedskit.data.model.SLACacheInfo;
import com.huawei.feedskit.data.model.ServerConfigInfo;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.cache.Cache;
import com.huawei.hicloud.cache.SpCache;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ChangedCfgListCache class, update cache timeStamp
 */
public class ChangedCfgListCache extends SpCache<ChangedCfgResponse> {
    /**
     * Fallback SLA span in hours, used by getSlaTime when neither SLA field holds a usable value.
     */
    private static final int DEFAULT_HOUR = 1;

    private static final String TAG = "ChangedCfgListCache";

    /**
     * Config name to sub-cache. It is static but filled by the private constructor, which runs
     * once through instance(). SparseArray iterates keys in ascending order, so loops visit 1000,
     * 1001, then 1002.
     */
    private static final SparseArray<ConfigServerCache> CACHE_MAP = new SparseArray<ConfigServerCache>();

    @Nullable
    private static volatile ChangedCfgListCache instance;

    /**
     * Pending SLA head set only by setChangeCfgListHead and read by getData; nothing in this class
     * clears it once it is set.
     */
    @Nullable
    private ChangedCfgListHead mCfgListHeadInfo;

    private ChangedCfgListCache() {
        // The update interval is the preference's cache detection interval, converted from seconds
        // to milliseconds.
        super(ContextUtils.getApplicationContext(), FeedsKitExecutors.instance().networkIo(),
            "ChangedCfgListCache_NewsFeed", -1,
            TimeUnit.SECONDS.toMillis(NewsFeedPreferenceManager.getInstance().getCacheDetectionInterval()));
        CACHE_MAP.put(1001, InfoFlowSelfCfgCache.instance());
        CACHE_MAP.put(1000, ChannelCfgCache.instance());
        CACHE_MAP.put(1002, LocalChannelCfgCache.instance());
    }

    private void checkVersion(ChangedCfgListResponse response) {
        Logger.i(TAG, "checkVersion begin");

        // Copies each server entry into a ChangedCfgInfo carrying its name, version and
        // need-update flag.
        List<ChangedCfgInfo> configs = FuncUtil.map(response, configInfo -> {
            ChangedCfgInfo changedCfgInfo = new ChangedCfgInfo();
            changedCfgInfo.setName(configInfo.getName());
            changedCfgInfo.setVer(configInfo.getVer());
            changedCfgInfo.setNeedUpdate(configInfo.isNeedUpdate());
            return changedCfgInfo;
        });

        long currentTime = System.currentTimeMillis();
        for (ChangedCfgInfo changedCfgInfo : configs) {
            // An entry whose name has no registered sub-cache is logged and skipped.
            Cache cache = CACHE_MAP.get(changedCfgInfo.getName(), null);
            if (cache == null) {
                Logger.e(TAG, "null action for: " + changedCfgInfo.getName());
                continue;
            }
            if (changedCfgInfo.isNeedUpdate()) {
                Logger.i(TAG, "force update: " + changedCfgInfo.getName());
                cache.forceUpdate();
            } else {
                // A config that does not need an update gets the current time as its timestamp.
                // isNeedCarryConfig compares against that timestamp, so the config is left out of
                // later queries until its SLA span has passed again.
                cache.setLastUpdated(currentTime);
            }
        }

        Logger.i(TAG, "checkVersion end");
    }

    @Nullable
    private ChangedCfgListHead getChangedCfgListHead() {
        // Reads the stored response; null until a response has been stored.
        ChangedCfgResponse changedCfgResponse = getCache();
        if (changedCfgResponse == null) {
            Logger.e(TAG, "getChangedCfgListHead changedCfgResponse is null.");
            return null;
        }
        return changedCfgResponse.getChangeCfgListHead();
    }

    @NonNull
    private List<ServerConfigInfo> getPresetConfigs() {
        // Used when nothing is stored yet: all three configs are requested with version 0 and an
        // empty max version, and no SLA filtering applies.
        return Arrays.asList(new ServerConfigInfo(1001, 0, ""),
            new ServerConfigInfo(1000, 0, ""),
            new ServerConfigInfo(1002, 0, ""));
    }

    @Nullable
    private List<SLACacheInfo> getSLATimeListFromCache() {
        ChangedCfgListHead changedCfgListHead = getChangedCfgListHead();
        if (changedCfgListHead == null) {
            Logger.w(TAG, "getSLATimeListFromSp slaInfo is null");
            return null;
        }

        return changedCfgListHead.getSlaList();
    }

    /**
     * Minutes take precedence over hours. slaTimeM=30 gives 1,800,000 ms. slaTimeM=0 with
     * slaTime=6 gives 21,600,000 ms. slaTimeM=0 with slaTime=0 or below falls back to 1 hour,
     * 3,600,000 ms.
     */
    private long getSlaTime(SLACacheInfo slaCacheInfo) {
        int slaTimeM = slaCacheInfo.getSlaTimeM();
        int slaTime = slaCacheInfo.getSlaTime();

        // sla_time_m first
        if (slaTimeM != 0) {
            return TimeUnit.MINUTES.toMillis(slaTimeM);
        }

        if (slaTime <= 0) {
            slaTime = DEFAULT_HOUR;
        }

        return TimeUnit.HOURS.toMillis(slaTime);
    }

    /**
     * get singleton instance
     *
     * @return ChangedCfgListCache instance
     */
    public static ChangedCfgListCache instance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads after the unlocked first check.
        if (instance == null) {
            synchronized (ChangedCfgListCache.class) {
                if (instance == null) {
                    instance = new ChangedCfgListCache();
                }
            }
        }

        return instance;
    }

    /**
     * Returns true, which means the config goes into the request, whenever it cannot prove the
     * config is still fresh. That covers no SLA list, no registered cache, no SLA entry with this
     * name, and a zero timestamp. Only the first SLA entry with a matching name is evaluated.
     */
    private boolean isNeedCarryConfig(int configName, @Nullable List<SLACacheInfo> list) {
        if (list == null || ArrayUtils.isEmpty(list)) {
            Logger.w(TAG, "isNeedCarryConfig slaTimeList is null");
            return true;
        }
        Cache cache = CACHE_MAP.get(configName, null);
        if (cache == null) {
            Logger.i(TAG, "isNeedCarryConfig  Cache is not initialized");
            return true;
        }

        // There is no corresponding SLA, set directly = true
        for (SLACacheInfo info : list) {
            if (info.getName() != configName) {
                continue;
            }

            long lastQueryMillis = cache.getLastUpdate();
            if (lastQueryMillis == 0) {
                Logger.i(TAG, "isNeedCarryConfig lastQueryMillis is not set");
                return true;
            }

            long currentTime = System.currentTimeMillis();
            // A timestamp of -1, which forceUpdate sets, is not 0, so checkTime decides: -1 plus
            // any positive SLA span is at most the current time, so the config is carried.
            return checkTime(lastQueryMillis, currentTime, info);
        }

        return true;
    }

    @Nullable
    private ChangedCfgListHead parseJson(String slaTimesJson) {
        if (TextUtils.isEmpty(slaTimesJson)) {
            Logger.w(TAG, "parseCacheInfo json is null!");
            return null;
        }
        try {
            // If decoding throws, the exception is logged and the undecoded text is parsed as JSON
            // instead.
            slaTimesJson = URLDecoder.decode(slaTimesJson, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "decode unsupportedEncodingException.");
        } catch (Exception e) {
            Logger.e(TAG, "decode Exception.");
        }
        return GsonUtils.instance().fromJson(slaTimesJson, ChangedCfgListHead.class);
    }

    /**
     * Sets the version to 0 and the max version to "0" on the given head, so a later
     * toConfigInfoList reads those values from it.
     */
    private void resetCacheVersion(@Nullable ClientHead clientHead) {
        if (clientHead != null) {
            clientHead.setCurrentVer(0L);
            clientHead.setMaxVer("0");
        }
    }

    private List<ServerConfigInfo> toConfigInfoList(ChangedCfgResponse changedCfgResponse) {
        if (changedCfgResponse == null) {
            return getPresetConfigs();
        }
        List<SLACacheInfo> list = getSLATimeListFromCache();

        List<ServerConfigInfo> configInfoList = new ArrayList<>();
        // Builds one entry for each registered config that isNeedCarryConfig lets through. The
        // list can end up empty when every config is still within its SLA.
        for (int i = 0; i < CACHE_MAP.size(); i++) {
            int configName = CACHE_MAP.keyAt(i);
            if (!isNeedCarryConfig(configName, list)) {
                Logger.i(TAG, "toConfigInfoList isNeedCarryConfig false: " + configName);
                continue;
            }

            ServerConfigInfo configInfo = new ServerConfigInfo();
            configInfo.setName(configName);

            ConfigServerCache cache = CACHE_MAP.valueAt(i);
            Logger.i(TAG, "toConfigInfoList configInfo.getName = " + configInfo.getName());
            ClientHead clientHead = cache.getClientHead();
            // A missing head or a zero timestamp is sent as version 0 with an empty max version.
            // That differs from the "0" that resetCacheVersion writes.
            if (clientHead == null || cache.getLastUpdate() == 0) {
                Logger.i(TAG, "cache is not exist : " + CACHE_MAP.keyAt(i));
                configInfo.setVersion(0);
                configInfo.setMaxVer("");
                configInfoList.add(configInfo);
                continue;
            }

            configInfo.setVersion(clientHead.getCurrentVer());
            configInfo.setMaxVer(clientHead.getMaxVer());
            configInfoList.add(configInfo);
        }

        return configInfoList;
    }

    protected boolean checkTime(long lastQueryMillis, long currentTime, SLACacheInfo info) {
        // The boundary counts as due. With lastQueryMillis 1,000,000 and a 1-hour SLA of
        // 3,600,000, a currentTime of 4,600,000 returns true and 4,599,999 returns false.
        boolean isNeed = lastQueryMillis + getSlaTime(info) <= currentTime;
        Logger.i(TAG, "checkTime lastQueryMillis: " + lastQueryMillis + ", isNeed: " + isNeed
            + ", name: " + info.getName());
        return isNeed;
    }

    /**
     * invalidate all cache data
     */
    public void clearCacheData() {
        Logger.i(TAG, "invalidate all cache data");
        // Invalidates only the registered sub-caches; this cache's own stored response is not
        // touched here.
        for (int i = 0; i < CACHE_MAP.size(); i++) {
            Cache cache = CACHE_MAP.valueAt(i);
            if (cache != null) {
                cache.invalidate();
            }
        }
    }

    @Override
    public void forceUpdate() {
        // Zeroes this cache's timestamp, then calls the base update directly instead of this
        // class's update override. The sub-caches are therefore handled only by the loop below.
        setLastUpdated(0);
        super.update();

        for (int i = 0; i < CACHE_MAP.size(); i++) {
            ConfigServerCache cache = CACHE_MAP.valueAt(i);
            if (cache == null) {
                Logger.i(TAG, "null action for: " + CACHE_MAP.keyAt(i));
                continue;
            }

            resetCacheVersion(cache.getClientHead());
            // The -1 stamp makes update() detect getLastUpdate() < 0 on a later run and reset this
            // sub-cache's version again. It also keeps isNeedCarryConfig from skipping the config.
            cache.setLastUpdated(-1);
            cache.update();
        }
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    /**
     * setHead
     *
     * @param slaTimesAttr sla data
     */
    public void setChangeCfgListHead(@Nullable List<String> slaTimesAttr) {
        Logger.i(TAG, "setChangeCfgListHead begin");
        if (slaTimesAttr == null || ArrayUtils.isEmpty(slaTimesAttr)) {
            Logger.w(TAG, "setChangeCfgListHead slaTimesAttrs is null");
            return;
        }
        // Only the first string is used; any further elements are ignored.
        String slaTimes = slaTimesAttr.get(0);
        if (TextUtils.isEmpty(slaTimes)) {
            Logger.w(TAG, "setChangeCfgListHead slaTimes is empty!");
            return;
        }
        ChangedCfgListHead currentSlaInfo = parseJson(slaTimes);
        if (currentSlaInfo == null) {
            Logger.w(TAG, "setChangeCfgListHead currentSlaInfo is empty");
            return;
        }
        ChangedCfgListHead cacheSlaInfo = getChangedCfgListHead();
        // TextUtils.equals treats two null versions as equal, so a parsed head and a stored head
        // that both lack a version are not saved.
        if (cacheSlaInfo != null && TextUtils.equals(currentSlaInfo.getVersion(), cacheSlaInfo.getVersion())) {
            Logger.i(TAG, "the version is same as last,need not save");
            return;
        }
        Logger.i(TAG, "setChangeCfgListHead save local");
        // Held in memory only; getData attaches it to the response it returns.
        mCfgListHeadInfo = currentSlaInfo;
    }

    @Override
    public void update() {
        super.update();
        for (int i = 0; i < CACHE_MAP.size(); i++) {
            ConfigServerCache cache = CACHE_MAP.valueAt(i);
            if (cache == null) {
                Logger.i(TAG, "null action for: " + CACHE_MAP.keyAt(i));
                continue;
            }

            // A negative timestamp is the -1 left by forceUpdate. While it persists, each update
            // resets the sub-cache's version before updating it.
            if (cache.getLastUpdate() < 0) {
                Logger.w(TAG,
                    "force update cache failed since last app upgrade, reset cache version");

                resetCacheVersion(cache.getClientHead());
            }
            cache.update();
        }
    }

    @Override
    @Nullable
    protected ChangedCfgResponse getData() {
        Logger.i(TAG, "ChangedCfgListCache getData begin");
        ChangedCfgResponse changedCfgResponse = getCacheDirectly();

        List<ServerConfigInfo> configs = toConfigInfoList(changedCfgResponse);
        // Nothing is due, so the stored response is returned unchanged and no server query is
        // made.
        if (ArrayUtils.isEmpty(configs)) {
            Logger.e(TAG, "getData configs is empty");
            return changedCfgResponse;
        }
        BasicConfigServer.Response reponse = ConfigServer
            .queryChangedCfgList(ContextUtils.getApplicationContext(), configs);
        Logger.i(TAG, "queryChangedCfgListCache Server code : " + reponse.getCode());

        if (reponse.getCode() == 204) {
            Logger.e(TAG, "queryChangedCfgListCache Server code : 204");
            // A 204 replaces the stored response with an empty one, dropping both the change list
            // and the head.
            return new ChangedCfgResponse();
        }
        if (reponse.getCode() == 304) {
            Logger.e(TAG, "queryChangedCfgListCache Server code : 304");

            long currentTime = System.currentTimeMillis();
            // A 304 counts as "no changes": every config that was queried is stamped as fresh, so
            // it is skipped until its SLA span passes.
            for (ServerConfigInfo configInfo : configs) {
                Cache cache = CACHE_MAP.get(configInfo.getName(), null);
                if (cache != null) {
                    cache.setLastUpdated(currentTime);
                }
            }

            // When nothing was stored, the pending head cannot be attached, and null is returned.
            if (changedCfgResponse != null && mCfgListHeadInfo != null) {
                changedCfgResponse.setChangeCfgListHead(mCfgListHeadInfo);
            }
            return changedCfgResponse;
        }

        ChangedCfgListResponse response = (ChangedCfgListResponse) reponse.getObj();
        if (response == null) {
            Logger.e(TAG, "queryChangedCfgListCache Server error : obj is null");
            return null;
        }

        Logger.i(TAG, "ChangedCfgListCache getData finish");
        // Marks each sub-cache for a forced update or stamps it fresh, before the list is stored.
        checkVersion(response);

        if (changedCfgResponse == null) {
            changedCfgResponse = new ChangedCfgResponse();
        }
        // Reuses the stored response object when there is one, replacing its change list and
        // keeping its other fields.
        changedCfgResponse.setChangedCfgListResponse(response);

        if (mCfgListHeadInfo != null) {
            changedCfgResponse.setChangeCfgListHead(mCfgListHeadInfo);
        }
        return changedCfgResponse;
    }

    @Override
    protected Class<ChangedCfgResponse> getDataType() {
        return ChangedCfgResponse.class;
    }
}
