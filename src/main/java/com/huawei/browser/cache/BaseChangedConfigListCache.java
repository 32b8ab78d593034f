/*
 * Drives a set of per-config caches through one change-list request to the config server and
 * stores the combined reply through SpCache. getData builds one request entry for each child cache
 * whose SLA interval has elapsed and sends the entries through the subclass's
 * getConfigServerResponse. It then stamps the children as fresh on 304, or force-updates the
 * children the server flags and stores the new list. SLA intervals come from a ChangedCfgListHead
 * that setChangeCfgListHead parses and holds until getData attaches it to the stored response.
 * update, forceUpdate, setLastUpdated and clearCacheData act on this cache and then on each child
 * in mCacheMap.
 */
package com.huawei.browser.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.model.AdServerConfigInfo;
import com.huawei.browser.configserver.model.ChangedCfgInfo;
import com.huawei.browser.configserver.model.ChangedCfgListHead;
import com.huawei.feedskit.data.model.ChangedCfgListResponse;
import com.huawei.browser.configserver.model.ChangedCfgResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.SLACacheInfo;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.cache.Cache;
import com.huawei.hicloud.cache.SpCache;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Use to request configuration file
 *
 */
public abstract class BaseChangedConfigListCache<T extends AdServerConfigInfo> extends SpCache<ChangedCfgResponse> {
    /**
     * Keyed by the integer config name that is sent to the server and matched against SLA entries
     * and reply entries. Each value is the child cache for that config.
     */
    protected final SparseArray<ConfigServerCache> mCacheMap = new SparseArray<>();

    private static final String TAG = "ChangedListCache";

    private static final int DEFAULT_HOUR = 1;

    @Nullable
    protected ChangedCfgListHead mCfgListHeadInfo;

    public BaseChangedConfigListCache(@NonNull Context context, @NonNull ThreadExecutor threadExecutor, String name,
        long validInterval, long refreshInterval) {
        super(context, threadExecutor, name, validInterval, refreshInterval);
    }

    @Nullable
    private ChangedCfgListHead getChangedCfgListHead() {
        // getCache returns the stored response, so SLA data comes from the last reply that getData
        // returned.
        ChangedCfgResponse changedCfgResponse = getCache();
        if (changedCfgResponse == null) {
            Logger.errorLog(TAG, "getChangedCfgListHead changedCfgResponse is null.");
            return null;
        }
        return changedCfgResponse.getChangeCfgListHead();
    }

    @Nullable
    private ChangedCfgListHead parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            Logger.warnLog(TAG, "parseCacheInfo json is null!");
            return null;
        }

        try {
            // The head arrives URL-encoded and is decoded as UTF-8 before Gson parsing. A decode
            // or parse failure is caught and yields null rather than an exception.
            String urlDecoderStr = URLDecoder.decode(json, "UTF-8");
            return GsonUtils.instance().fromJson(urlDecoderStr, ChangedCfgListHead.class);
        } catch (UnsupportedEncodingException e) {
            Logger.errorLog(TAG, "Cast UnsupportedEncodingException.");
        } catch (Exception ex) {
            Logger.errorLog(TAG, "exception.");
        }
        return null;
    }

    private void resetCacheVersion(@Nullable ClientHead clientHead) {
        if (clientHead != null) {
            // Sets currentVer to 0 and maxVer to "0", so the child's next request no longer
            // carries the version it held before.
            clientHead.setCurrentVer(0L);
            clientHead.setMaxVer("0");
        }
    }

    /**
     * Check if the current time is greater than sla requests
     *
     * @param lastQueryMillis last query time
     * @param nowMillis       current time
     * @return true : need request
     */
    protected boolean checkTime(final long lastQueryMillis, final long nowMillis, final SLACacheInfo changedSlaInfo) {
        final long slaMillis = getSlaTime(changedSlaInfo);
        // The boundary counts as due. With lastQueryMillis 1,000 and a one-hour SLA (3,600,000
        // ms), a nowMillis of 3,601,000 gives true.
        boolean isNeed = lastQueryMillis + slaMillis <= nowMillis;
        Logger.infoLog(TAG,
            "checkTime lastQueryMillis: " + lastQueryMillis + ", isNeed: "
                + isNeed
                + ", name: "
                + changedSlaInfo.getName());
        return isNeed;
    }

    /**
     * check version, force update
     *
     * @param response version list from server
     */
    protected void checkVersion(ChangedCfgListResponse response) {
        Logger.infoLog(TAG, "checkVersion begin");
        // Each server entry is copied into a ChangedCfgInfo with only its name, version and
        // needUpdate flag.
        List<ChangedCfgInfo> changedInfos = FuncUtil.map(response, info -> {
            ChangedCfgInfo seg = new ChangedCfgInfo();
            seg.setName(info.getName());
            seg.setVer(info.getVer());
            seg.setNeedUpdate(info.isNeedUpdate());
            return seg;
        });
        long now = System.currentTimeMillis();
        for (ChangedCfgInfo changedCfg : changedInfos) {
            Cache cache = mCacheMap.get(changedCfg.getName(), null);
            if (cache == null) {
                Logger.errorLog(TAG, "null action for: " + changedCfg.getName());
                continue;
            }
            // A flagged child is refreshed right away and skips the timestamp below.
            if (changedCfg.isNeedUpdate()) {
                Logger.infoLog(TAG, "force update: " + changedCfg.getName());
                cache.forceUpdate();
                continue;
            }
            // Unflagged children get the current time as lastUpdated, which restarts their SLA
            // window in isNeedCarryConfig.
            cache.setLastUpdated(now);
        }
        Logger.infoLog(TAG, "checkVersion end");
    }

    /**
     * clear cache data for all config
     */
    public void clearCacheData() {
        Logger.infoLog(TAG, "invalidate all cache data");
        int size = mCacheMap.size();
        for (int i = 0; i < size; i++) {
            ConfigServerCache cache = mCacheMap.valueAt(i);
            if (cache != null) {
                cache.invalidate();
            }
        }
    }

    @Override
    public void forceUpdate() {
        Logger.infoLog(TAG, "forceUpdate.");
        // Calls the parent setter directly, so the override that would stamp every child with 0 is
        // skipped. The children get their own values in the loop below.
        super.setLastUpdated(0);
        super.update();

        int size = mCacheMap.size();
        for (int i = 0; i < size; i++) {
            ConfigServerCache cache = mCacheMap.valueAt(i);
            if (cache == null) {
                Logger.infoLog(TAG, "null action for: " + mCacheMap.keyAt(i));
                continue;
            }
            // reset version
            resetCacheVersion(cache.getClientHead());

            // set lastUpdated as -1 and update
            cache.setLastUpdated(-1L);
            cache.update();
        }
    }

    /**
     * get SLATimeListFromSP
     *
     * @return List<SLACacheInfo>
     */
    @Nullable
    protected List<SLACacheInfo> getCachedSlaTimeList() {
        // Reads the head from the stored response only; a head still held in mCfgListHeadInfo is
        // not used until getData saves it.
        ChangedCfgListHead slaInfo = getChangedCfgListHead();
        if (slaInfo == null) {
            Logger.warnLog(TAG, "getSLATimeListFromSp slaInfo is null");
            return null;
        }
        return slaInfo.getSlaList();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    protected long getSlaTime(final SLACacheInfo currentSlaInfo) {
        int slaTime = currentSlaInfo.getSlaTime();
        int slaTimeM = currentSlaInfo.getSlaTimeM();
        // A nonzero minute value takes precedence over the hour value. slaTimeM 30 gives 1,800,000
        // ms. slaTimeM 0 with slaTime 6 gives 21,600,000 ms, and slaTimeM 0 with slaTime 0 falls
        // back to one hour (3,600,000 ms).
        if (slaTimeM != 0) {
            return TimeUnit.MINUTES.toMillis(slaTimeM);
        } else {
            // if slaTime is less than 0, return default time which is 1 hour.
            if (slaTime <= 0) {
                slaTime = DEFAULT_HOUR;
            }
            return TimeUnit.HOURS.toMillis(slaTime);
        }
    }

    /**
     * judge Whether to update the data through SLA
     *
     * @param name         config name
     * @param slaTimeList  sla time information
     * @return true: request the data from server
     */
    protected boolean isNeedCarryConfig(int name, @Nullable List<SLACacheInfo> slaTimeList) {
        // With no SLA data, every config is carried.
        if ((slaTimeList == null) || (ArrayUtils.isEmpty(slaTimeList))) {
            Logger.warnLog(TAG, "isNeedCarryConfig slaTimeList is null");
            return true;
        }
        Cache cache = mCacheMap.get(name, null);
        if (cache == null) {
            Logger.infoLog(TAG, "isNeedCarryConfig Cache is not initialized, name: " + name);
            return true;
        }
        // The config is also carried when it has no matching SLA entry or has never been stamped
        // (lastUpdate 0). Otherwise the SLA interval decides through checkTime.
        for (final SLACacheInfo slaInfo : slaTimeList) {
            if (slaInfo.getName() == name) {
                final long lastQueryMillis = cache.getLastUpdate();
                // last query time not set yet, always carry the config
                if (lastQueryMillis == 0L) {
                    Logger.infoLog(TAG, "isNeedCarryConfig lastQueryMillis is not set, name: " + name);
                    return true;
                }
                return checkTime(lastQueryMillis, System.currentTimeMillis(), slaInfo);
            }
        }
        return true;
    }

    /**
     * set slaInfo
     *
     * @param slaTimesAttrs List<String> slaTimesAttrs
     */
    public void setChangeCfgListHead(List<String> slaTimesAttrs) {
        if (ArrayUtils.isEmpty(slaTimesAttrs)) {
            Logger.warnLog(TAG, "setChangeCfgListHead slaTimesAttrs is null");
            return;
        }

        // Only the first string of the attribute list is read.
        String slaTimes = slaTimesAttrs.get(0);
        if (TextUtils.isEmpty(slaTimes)) {
            Logger.warnLog(TAG, "setChangeCfgListHead slaTimes is empty!");
            return;
        }

        ChangedCfgListHead currentSlaInfo = parseJson(slaTimes);
        if (currentSlaInfo == null) {
            Logger.warnLog(TAG, "setChangeCfgListHead currentSlaInfo is empty");
            return;
        }

        ChangedCfgListHead lastSlaInfo = getChangedCfgListHead();
        // TextUtils.equals treats two null versions as equal, so a head without a version is not
        // saved over a stored head without one.
        if (lastSlaInfo != null && TextUtils.equals(currentSlaInfo.getVersion(), lastSlaInfo.getVersion())) {
            Logger.infoLog(TAG, "the version is same as last,need not save:" + lastSlaInfo.getVersion());
            return;
        }
        Logger.infoLog(TAG, "setChangeCfgListHead save local");

        mCfgListHeadInfo = currentSlaInfo;

    }

    @Override
    public void setLastUpdated(long lastUpdated) {
        Logger.infoLog(TAG, "setLastUpdated time: " + lastUpdated);
        // The single-argument form always passes the stamp on to every child.
        setLastUpdated(lastUpdated, true);
    }

    /**
     * Take out the config cared about
     *
     * @param changedCfgResponse ChangedCfgResponse full map information
     * @param cachedSlaTimeList  List<SLACacheInfo>
     * @return List<T>
     */
    protected List<T> toConfigInfoList(ChangedCfgResponse changedCfgResponse,
        @Nullable List<SLACacheInfo> cachedSlaTimeList) {
        Logger.infoLog(TAG, "toConfigInfoList.");
        // With no stored response, the subclass's preset configs are requested instead of the
        // per-child list.
        if (changedCfgResponse == null) {
            Logger.infoLog(TAG, "toConfigInfoList rsp is null.");
            return getPresetConfigs();
        }

        List<T> result = new ArrayList<>();
        List<Integer> noNeedCarryList = new ArrayList<>();
        List<Integer> needCarryList = new ArrayList<>();
        // Children whose SLA interval has not elapsed are left out of the request and are only
        // listed in the log.
        for (int i = 0; i < mCacheMap.size(); i++) {
            int name = mCacheMap.keyAt(i);
            if (!isNeedCarryConfig(name, cachedSlaTimeList)) {
                noNeedCarryList.add(name);
                continue;
            }
            needCarryList.add(name);
            T configInfo = createServerConfigInfo();
            configInfo.setName(name);
            setServerConfigInfoParam(configInfo);
            ConfigServerCache cache = mCacheMap.valueAt(i);
            ClientHead clientHead = cache.getClientHead();
            // A child with no head, or never stamped, asks with version 0 and an empty maxVer.
            // Otherwise it sends the head's currentVer and maxVer.
            if (clientHead == null || cache.getLastUpdate() == 0L) {
                // No cached version yet: request with empty maxVer and version 0
                Logger.infoLog(TAG, "cache is not exist : " + mCacheMap.keyAt(i));
                configInfo.setVersion(0L);
                configInfo.setMaxVer("");
                result.add(configInfo);
                continue;
            }

            configInfo.setVersion(clientHead.getCurrentVer());
            configInfo.setMaxVer(clientHead.getMaxVer());
            result.add(configInfo);
        }
        Logger.infoLog(TAG, "toConfigInfoList needCarryList: " + needCarryList);
        Logger.infoLog(TAG, "toConfigInfoList noNeedCarryList: " + noNeedCarryList);
        return result;
    }

    @Override
    public void update() {
        Logger.infoLog(TAG, "update.");
        // This cache refreshes before its children; a child with a negative lastUpdated has its
        // version reset before its own update.
        super.update();
        int size = mCacheMap.size();
        for (int i = 0; i < size; i++) {
            ConfigServerCache cache = mCacheMap.valueAt(i);
            if (cache == null) {
                Logger.infoLog(TAG, "null action for: " + mCacheMap.keyAt(i));
                continue;
            }
            if (cache.getLastUpdate() < 0) {
                Logger.warnLog(TAG, "force update cache failed since last app upgrade, reset cache version");
                resetCacheVersion(cache.getClientHead());
            }
            cache.update();
        }
    }

    @Nullable
    @Override
    protected ChangedCfgResponse getData() {
        Logger.infoLog(TAG, "ChangedCfgListCache getData begin");
        Action1<BasicConfigServer.ConfigResult<ChangedCfgListResponse>> customer = extraFunction();
        ChangedCfgResponse changedCfgResponse = getCacheDirectly();
        List<T> configInfos = toConfigInfoList(changedCfgResponse, getCachedSlaTimeList());
        // When no config is due, no request is sent and the stored response is returned unchanged.
        if (ArrayUtils.isEmpty(configInfos)) {
            Logger.errorLog(TAG, "getData configs is empty");
            return changedCfgResponse;
        }
        BasicConfigServer.ConfigResult<ChangedCfgListResponse> response = getConfigServerResponse(configInfos);
        Logger.infoLog(TAG, "Server code : " + response.getCode());
        // The optional hook sees the raw result before any status handling.
        if (customer != null) {
            customer.call(response);
        }
        if (response.getCode() == 204) {
            Logger.errorLog(TAG, "queryChangedCfgListCache Server code : 204");
            return new ChangedCfgResponse();
        } else if (response.getCode() == 304) {
            Logger.errorLog(TAG, "queryChangedCfgListCache Server code : 304");
            long now = System.currentTimeMillis();
            // On 304, only the children that were part of this request are stamped as fresh.
            for (T configInfo : configInfos) {
                Cache cache = mCacheMap.get(configInfo.getName(), null);
                if (cache == null) {
                    continue;
                }
                cache.setLastUpdated(now);
            }
            // A pending head is attached only when a stored response exists; with none, null is
            // returned and the head stays pending.
            if (changedCfgResponse != null && mCfgListHeadInfo != null) {
                changedCfgResponse.setChangeCfgListHead(mCfgListHeadInfo);
            }
            return changedCfgResponse;
        }
        ChangedCfgListResponse body = response.getBody();
        if (body == null) {
            Logger.errorLog(TAG, "queryChangedCfgListCache Server error : obj is null");
            // A non-204, non-304 reply without a body yields null.
            return null;
        }
        Logger.infoLog(TAG, "ChangedCfgListCache getData finish");
        // Runs before the body is stored, so flagged children are already force-updated and the
        // others stamped.
        checkVersion(body);
        if (changedCfgResponse == null) {
            changedCfgResponse = new ChangedCfgResponse();
        }
        changedCfgResponse.setChangedCfgListResponse(body);
        if (mCfgListHeadInfo != null) {
            changedCfgResponse.setChangeCfgListHead(mCfgListHeadInfo);
        }
        return changedCfgResponse;
    }

    @Override
    protected Class<ChangedCfgResponse> getDataType() {
        return ChangedCfgResponse.class;
    }

    @Nullable
    protected Action1<BasicConfigServer.ConfigResult<ChangedCfgListResponse>> extraFunction() {
        return null;
    }

    /**
     * initialization configInfo
     *
     * @return configInfo
     */
    abstract T createServerConfigInfo();

    /**
     * After getting the configInfo, set the request parameter
     *
     * @param configInfo configInfo
     */
    protected void setServerConfigInfoParam(T configInfo) {
    }

    /**
     * Return request configuration data
     *
     * @return configs
     */
    abstract List<T> getPresetConfigs();

    /**
     * query the configuration data from server
     *
     * @param configInfos response
     * @return response
     */
    abstract BasicConfigServer.ConfigResult<ChangedCfgListResponse> getConfigServerResponse(List<T> configInfos);

    /**
     * When needUpdate is false, only this cache's own timestamp changes and the children keep
     * theirs.
     */
    public void setLastUpdated(long lastUpdated, boolean needUpdate) {
        super.setLastUpdated(lastUpdated);
        if (!needUpdate) {
            Logger.infoLog(TAG, "setLastUpdated, but no need force all");
            return;
        }
        int size = mCacheMap.size();
        for (int i = 0; i < size; i++) {
            Cache cache = mCacheMap.valueAt(i);
            if (cache == null) {
                Logger.infoLog(TAG, "null action for: " + mCacheMap.keyAt(i));
                continue;
            }
            cache.setLastUpdated(lastUpdated);
        }
    }
}
