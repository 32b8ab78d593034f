/*
 * In-memory cache for the whole process, keyed by a cpUrl string, with two separate maps: raw
 * JSONObject info and NewsFeedCustomTabInfo objects. Each add, get and remove first skips keys for
 * which StringUtils.isEmpty is true: adds and removes then do nothing, and gets return null. The
 * maps are independent, so an entry added to one is not visible in the other, and callers must
 * remove from each map on its own.
 */
package com.huawei.feedskit.data.model.cct;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CctInfoCacheMgr {
    @NonNull
    private Map<String, NewsFeedCustomTabInfo> newsFeedCustomTabInfos = new HashMap<>();

    @NonNull
    private Map<String, JSONObject> cctInfoJsonObjects = new HashMap<>();

    private CctInfoCacheMgr() {}

    private static class InstanceHolder {
        /**
         * The holder class is initialised only on the first instance() call, and JVM class
         * initialisation creates this object exactly once.
         */
        private static final CctInfoCacheMgr INSTANCE = new CctInfoCacheMgr();

        private InstanceHolder() {}
    }

    public static CctInfoCacheMgr instance() {
        return CctInfoCacheMgr.InstanceHolder.INSTANCE;
    }

    public void addCctInfoJsonObject(@Nullable String cpUrl, @Nullable JSONObject cctInfo) {
        if (StringUtils.isEmpty(cpUrl)) {
            return;
        }
        // Adding the same cpUrl again overwrites the earlier entry, and a null cctInfo is stored
        // as a null mapping.
        cctInfoJsonObjects.put(cpUrl, cctInfo);
    }

    public void addNewsFeedCustomTabInfo(@Nullable String cpUrl, @Nullable NewsFeedCustomTabInfo cctInfo) {
        if (StringUtils.isEmpty(cpUrl)) {
            return;
        }
        newsFeedCustomTabInfos.put(cpUrl, cctInfo);
    }

    @Nullable
    public JSONObject getCctInfo(@Nullable String cpUrl) {
        if (StringUtils.isEmpty(cpUrl)) {
            return null;
        }
        // Returns null both when no entry exists and when null was stored for this key.
        return cctInfoJsonObjects.get(cpUrl);
    }

    @Nullable
    public NewsFeedCustomTabInfo getNewsFeedCustomTabInfo(@Nullable String cpUrl) {
        if (StringUtils.isEmpty(cpUrl)) {
            return null;
        }
        return newsFeedCustomTabInfos.get(cpUrl);
    }

    public void removeCctInfoJsonObject(@Nullable String cpUrl) {
        if (StringUtils.isEmpty(cpUrl)) {
            return;
        }
        cctInfoJsonObjects.remove(cpUrl);
    }

    public void removeNewsFeedCustomTabInfo(@Nullable String cpUrl) {
        if (StringUtils.isEmpty(cpUrl)) {
            return;
        }
        newsFeedCustomTabInfos.remove(cpUrl);
    }
}
