/*
 * Tracks image download state in two parts: an in-memory list of paths in use, guarded by a
 * private lock, and a key-to-path-type map persisted as one JSON string in the shared browser
 * preferences. Save and remove rewrite that stored JSON directly, while getDownloadPathType reads
 * only the in-memory copy, which loadConfigFromSp fills from the stored JSON. Call
 * loadConfigFromSp before relying on getDownloadPathType; later saves and removes reach the
 * in-memory map only through another load.
 */
package com.huawei.browser.preference;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * save local path info and image download path types.
 */
public final class ImageDownloadPreference {
    private static final String TAG = "ImageDownloadPreference";
    private static final String DOWNLOAD_PATH_TYPE_KEY = "key_path_img_download_type";
    private static final ImageDownloadPreference INSTANCE = new ImageDownloadPreference();
    /**
     * Guards only usingPathList; the synchronized save and remove methods lock the instance
     * itself, so list and map operations don't block each other.
     */
    private final Object lock = new Object();
    /**
     * A path may appear more than once; List.remove drops one occurrence, so a path added twice
     * stays in use until it is removed twice.
     */
    private List<String> usingPathList = new ArrayList<>();
    private DownloadPathTypeMap downloadPathTypeMap = new DownloadPathTypeMap();

    private ImageDownloadPreference() {
    }

    public static ImageDownloadPreference getInstance() {
        return INSTANCE;
    }

    /**
     * add path to using list.
     *
     * @param path path
     */
    public void addPathToUsingList(String path) {
        synchronized (lock) {
            Logger.debugLog(TAG, "addPath2UsingList,path:" + path);
            usingPathList.add(path);
        }
    }

    /**
     * get downloadPathType by key.
     *
     * @param key key
     * @return downloadPathType
     */
    @Nullable
    public String getDownloadPathType(String key) {
        // Not synchronized and reads no preferences: it gives null for any key absent from the map
        // as of the last loadConfigFromSp.
        return downloadPathTypeMap.get(key);
    }

    /**
     * whether current path is using or not
     *
     * @param path path
     * @return result
     */
    public boolean isPathInUsingList(String path) {
        synchronized (lock) {
            return usingPathList.contains(path);
        }
    }

    /**
     * load config from sp.
     */
    public void loadConfigFromSp() {
        Logger.infoLog(TAG, "loadConfigFromSp");
        String downloadPathTypeJson = BrowserPreferenceManager.getInstance().getSharedPreferences()
                .getString(DOWNLOAD_PATH_TYPE_KEY, "");
        DownloadPathTypeMap downloadPathTypeMap = GsonUtils.instance()
                .fromJson(downloadPathTypeJson, DownloadPathTypeMap.class);
        Logger.debugLog(TAG, "loadConfigFromSp,current download type:" + downloadPathTypeJson);
        // Merges rather than replaces: stored entries overwrite matching keys, while keys already
        // in memory but missing from the JSON are kept.
        if (downloadPathTypeMap != null) {
            this.downloadPathTypeMap.putAll(downloadPathTypeMap);
        }
    }

    /**
     * remove download pathType by key.
     *
     * @param key key
     */
    public synchronized void removeDownloadPathType(String key) {
        Logger.infoLog(TAG, "removeDownloadPathType,key:" + key);
        // Works on the stored JSON, not the in-memory map; the method lock keeps this
        // read-modify-write from interleaving with saveDownloadPathType on this object.
        String downloadPathTypeJson = BrowserPreferenceManager.getInstance().getSharedPreferences()
                .getString(DOWNLOAD_PATH_TYPE_KEY, "");
        Map<String, String> imageMap = GsonUtils.instance()
                .fromJson(downloadPathTypeJson, DownloadPathTypeMap.class);
        // Nothing stored or an empty map means there is nothing to remove, so no write is made.
        if (imageMap == null || imageMap.isEmpty()) {
            Logger.warnLog(TAG, "removeDownloadPathType,data empty.");
            return;
        }

        imageMap.remove(key);
        String imageMapJsonToSave = GsonUtils.instance().toJson(imageMap);
        Logger.debugLog(TAG, "removeDownloadPathType,downloadPathTypeJson:"
                + downloadPathTypeJson + ",imageMapJsonToSave:" + imageMapJsonToSave);
        BrowserPreferenceManager.getInstance()
                .putStringAsync(DOWNLOAD_PATH_TYPE_KEY, imageMapJsonToSave);
    }

    /**
     * remove path from using list.
     *
     * @param path path
     */
    public void removePathFromUsingList(String path) {
        synchronized (lock) {
            Logger.debugLog(TAG, "removePathFromUsingList,path:" + path);
            usingPathList.remove(path);
        }
    }

    /**
     * save downloadPathType to sp.
     *
     * @param key downloadPathType info key
     * @param downloadPathType downloadPathType
     */
    public synchronized void saveDownloadPathType(String key, String downloadPathType) {
        Logger.infoLog(TAG,
                "saveDownloadPathType,key:" + key + ",downloadPathType:" + downloadPathType);
        String downloadPathTypeJson = BrowserPreferenceManager.getInstance().getSharedPreferences()
                .getString(DOWNLOAD_PATH_TYPE_KEY, "");
        Map<String, String> imageMap = GsonUtils.instance()
                .fromJson(downloadPathTypeJson, DownloadPathTypeMap.class);
        // With no stored map yet, it starts from an empty one, so the first save writes a
        // single-entry JSON object.
        if (imageMap == null) {
            imageMap = new DownloadPathTypeMap();
        }

        imageMap.put(key, downloadPathType);
        String imageMapJsonToSave = GsonUtils.instance().toJson(imageMap);
        Logger.debugLog(TAG, "saveDownloadIconSuffix,downloadPathTypeJson:"
                + downloadPathTypeJson + ",imageMapJsonToSave:" + imageMapJsonToSave);
        BrowserPreferenceManager.getInstance()
                .putStringAsync(DOWNLOAD_PATH_TYPE_KEY, imageMapJsonToSave);
    }

    /**
     * download path type map.
     */
    public static class DownloadPathTypeMap extends HashMap<String, String> {
    }
}
