/*
 * Keeps per-search-engine analysis scripts fetched from a config server and serves them from
 * memory. updateConfig walks the engine list, reuses files whose SHA-256 matches the stored record
 * and downloads the rest into the private hbs directory. It then deletes files of engines no
 * longer listed, stores the engine to (sha256, path) map as JSON through PersonalizedAdManager and
 * starts a reload. The reload reads that stored map on the disk I/O executor and fills scriptCache
 * with each file's text, which getScript returns by engine name.
 */
package com.huawei.browser.queryanalysis.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.cache.ConfigServerCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.SearchCfgData;
import com.huawei.browser.configserver.model.SingleSearchAnalysisFileInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The type Search analysis config cache.
 */
public class QueryAnalysisCache {
    private static final String TAG = "SearchAnalysisConfigCache";
    private static final String HBS_DIR = "hbs";
    private static final String CFG_DIR = "search_analysis_cfg";
    private static final String OLD_SCRIPT_FILE_NAME = "SearchAnalysis.js.old";
    private static final String SCRIPT_FILE_NAME = "SearchAnalysis.js";
    private static final QueryAnalysisCache INSTANCE = new QueryAnalysisCache();
    /**
     * Engine name to script text; loading adds or replaces entries one engine at a time, and
     * getScript reads from here.
     */
    private final ConcurrentHashMap<String, String> scriptCache = new ConcurrentHashMap<>();

    /**
     * Update data according to searchCfgData.
     *
     * @param context       the context
     * @param searchCfgData the search cfg
     * @return boolean boolean
     */
    public static boolean updateConfig(Context context, @NonNull SearchCfgData searchCfgData) {
        // A null or empty list returns true and changes nothing. Any invalid entry, failed
        // download or missing script file returns false at once, before anything is stored or
        // reloaded.
        List<SingleSearchAnalysisFileInfo> infoList = searchCfgData.getSearchAnalysisFileInfo();
        if (infoList == null || ListUtil.isEmpty(infoList)) {
            Logger.infoLog(TAG, "input file info is null!");
            return true;
        }

        Map<String, Pair<String, String>> fileMap = new HashMap<>();
        String shared = PersonalizedAdManager.getInstance().getPersonalizedContent();
        // Null when nothing usable is stored; needsDownload and clearRedundantFiles both treat
        // null as having no previous files.
        Map<String, Pair<String, String>> oldFileMap = GsonUtils.instance().fromJson(
                shared,
                new TypeToken<Map<String, Pair<String, String>>>() {}.getType());
        for (int index = 0; index < infoList.size(); index++) {
            Logger.infoLog(TAG, "SingleSearchAnalysisFileInfo getData begin");
            SingleSearchAnalysisFileInfo info = infoList.get(index);
            // Null entries are only skipped, but one invalid entry aborts the whole update.
            if (info == null) {
                Logger.warnLog(TAG, "info is null");
                continue;
            }

            if (!info.isValid()) {
                Logger.infoLog(TAG, "info is invalid!");
                return false;
            }

            // Besides deciding, needsDownload deletes the previous script file when the hash has
            // changed.
            if (!needsDownload(oldFileMap, info)) {
                Logger.infoLog(TAG, "same file, no need to re download");
                fileMap.put(info.getSearchEngineName(), oldFileMap.get(info.getSearchEngineName()));
                continue;
            }

            String storedFilePath = context.getDir(CFG_DIR, Context.MODE_PRIVATE).getPath();
            // A fresh UUID name keeps compressed downloads for different entries from overwriting
            // each other.
            String storedCompressedFileName = StringUtils.generateUUID() + ".gz";
            String storedCompressedFilePath = storedFilePath + File.separator
                    + storedCompressedFileName;
            Logger.debugLog(TAG, "SearchAnalysisCfgCache local file will be saved to : "
                    + storedCompressedFilePath);
            String storedOldFileDir = context.getDir(HBS_DIR, Context.MODE_PRIVATE).getPath();
            // Script file names are keyed by the SHA-256 of the engine name, so an engine keeps its
            // own "<hash>_SearchAnalysis.js" and ".old" files in the hbs directory wherever the list
            // puts it.
            String engineKey = StringUtils.getSHA256String(info.getSearchEngineName());
            String storedOldFilePath = storedOldFileDir
                    + File.separator + engineKey + "_" + OLD_SCRIPT_FILE_NAME;
            String scriptSaveFile = storedOldFileDir
                    + File.separator + engineKey + "_" + SCRIPT_FILE_NAME;


            boolean isDownload = ConfigServerCache.downloadServerFile(context,
                    info.getUrl(),
                    info.getSha256(),
                    storedCompressedFilePath,
                    scriptSaveFile,
                    storedOldFilePath,
                    false);
            // Success needs both a true result here and the script file existing afterwards.
            if (!isDownload) {
                Logger.errorLog(TAG, "SearchAnalysisCfgCache: downloadServerFile failed");
                return false;
            }

            if (!FileUtils.fileExists(scriptSaveFile)) {
                Logger.errorLog(TAG, "Download server file is invalid!");
                return false;
            }
            // Unchanged engines keep their old entry above. A repeated engine name keeps the
            // later entry.
            fileMap.put(info.getSearchEngineName(), new Pair<>(info.getSha256(), scriptSaveFile));
            Logger.infoLog(TAG, "SingleSearchAnalysisFileInfo getData finish");
        }

        // Empty only when every entry was null; the stored map and files are then left untouched.
        if (fileMap.size() <= 0) {
            Logger.warnLog(TAG, "no data update!");
            return true;
        }

        // Deletes script files of engines missing from the new map before the new map is stored.
        // Example: stored {A, B} and new {A} deletes B's script file.
        clearRedundantFiles(oldFileMap, fileMap);
        Logger.infoLog(TAG, "file map size is " + fileMap.size());
        String data = GsonUtils.instance().toJson(fileMap);
        PersonalizedAdManager.getInstance().setPersonalizedContentMap(data);
        // Without this reload, getScript would keep returning the scripts loaded before the
        // update.
        getInstance().reloadInBackground();
        return true;
    }

    private static void clearRedundantFiles(Map<String, Pair<String, String>> oldFileMap,
            @NonNull Map<String, Pair<String, String>> fileMap) {
        Logger.infoLog(TAG, "clearRedundantFiles");
        // Entries with an empty key or an incomplete pair are skipped, so their files are never
        // deleted here.
        if (oldFileMap == null) {
            Logger.infoLog(TAG, "oldFileMap is null");
            return;
        }

        for (Map.Entry<String, Pair<String, String>> oldFile : oldFileMap.entrySet()) {
            if (oldFile == null) {
                Logger.warnLog(TAG, "oldFile is invalid");
                continue;
            }
            if (StringUtils.isEmpty(oldFile.getKey())) {
                Logger.warnLog(TAG, "oldFile is invalid");
                continue;
            }

            Pair<String, String> oldFileInfo = oldFile.getValue();
            if (oldFileInfo == null
                    || StringUtils.isEmpty(oldFileInfo.first)
                    || StringUtils.isEmpty(oldFileInfo.second)) {
                Logger.warnLog(TAG, "oldFileInfo is invalid");
                continue;
            }

            if (!fileMap.containsKey(oldFile.getKey())) {
                Logger.infoLog(TAG, "delete file for " + oldFile.getKey());
                FileUtils.deleteFile(oldFileInfo.second);
            }
        }
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static QueryAnalysisCache getInstance() {
        return INSTANCE;
    }

    /**
     * Shares the instance lock with getScript, so lookups wait while a load runs. An engine whose
     * entry is malformed, whose file is missing or whose file reads empty is skipped, and any
     * script already cached for it stays.
     */
    private synchronized void loadSearchAnalysisFile() {
        Logger.infoLog(TAG, "loadSearchAnalysisFile begin");
        String shared = PersonalizedAdManager.getInstance().getPersonalizedContent();
        Map<String, Pair<String, String>> fileMap = GsonUtils.instance().fromJson(
                shared,
                new TypeToken<Map<String, Pair<String, String>>>() {}.getType());

        if (fileMap == null) {
            Logger.warnLog(TAG, "fileMap is null");
            return;
        }

        for (Map.Entry<String, Pair<String, String>> fileInfo : fileMap.entrySet()) {
            if (fileInfo == null) {
                Logger.errorLog(TAG, "entry is invalid!");
                continue;
            }
            String engineName = fileInfo.getKey();
            if (StringUtils.isEmpty(engineName)) {
                Logger.errorLog(TAG, "engineName is invalid!");
                continue;
            }

            Pair<String, String> singleFileInfo = fileInfo.getValue();
            if (singleFileInfo == null) {
                Logger.errorLog(TAG, "fileInfo is invalid!");
                continue;
            }

            if (!FileUtils.fileExists(singleFileInfo.second)) {
                Logger.errorLog(TAG, "file not found " + singleFileInfo.second);
                continue;
            }

            String result = FileUtils.readFromFile(singleFileInfo.second);
            if (StringUtils.isEmpty(result)) {
                Logger.errorLog(TAG, "read file failed");
                continue;
            }

            scriptCache.put(engineName, result);
        }

        Logger.infoLog(TAG, "loadSearchAnalysisFile end");
    }

    private static boolean needsDownload(Map<String, Pair<String, String>> oldFileMap,
            @NonNull SingleSearchAnalysisFileInfo info) {
        // True when there is no usable previous record for the engine. When the new hash differs
        // from the stored one, ignoring case, the old file is deleted and true is returned. A null
        // new hash or a match returns false. Example: stored "ABC" with new "abc" reuses the
        // existing file.
        if (oldFileMap == null) {
            Logger.infoLog(TAG, "oldFileMap is null");
            return true;
        }

        String newFileSha256 = info.getSha256();
        Pair<String, String> oldFile = oldFileMap.get(info.getSearchEngineName());
        if (oldFile == null
                || oldFile.first == null
                || oldFile.second == null) {
            Logger.infoLog(TAG, "oldFil is null");
            return true;
        }

        if (newFileSha256 != null && !newFileSha256.equalsIgnoreCase(oldFile.first)) {
            FileUtils.deleteFile(oldFile.second);
            return true;
        }

        Logger.infoLog(TAG, "same file, no need to re download");
        return false;
    }

    /**
     * Get script
     *
     * @param engineName engine name
     * @return Script string
     */
    @Nullable
    public synchronized String getScript(@Nullable String engineName) {
        // Null or empty names return null, as do engines with no loaded script.
        if (engineName == null || StringUtils.isEmpty(engineName)) {
            Logger.warnLog(TAG, "engineName is null");
            return null;
        }
        return this.scriptCache.get(engineName);
    }

    /**
     * Reload search analysis script in background.
     */
    public void reloadInBackground() {
        // Returns before loading finishes, so a getScript call right after may still see the
        // previous scripts.
        AppExecutors.getInstance().getDiskIo().submit(this::loadSearchAnalysisFile);
    }
}
