/*
 * Holds lists of query words in memory, keyed by the SHA-256 of the file each list was read from.
 * updateConfigs empties the map, then loads one file per config through the path that
 * SearchEngineDivisionCache gives for that hash. getQueryWords looks a list up by hash. Both
 * public methods are synchronized on the instance, so a lookup cannot run while the map is being
 * rebuilt.
 */
package com.huawei.browser.search.hwsearch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.SearchEngineDivisionCache;
import com.huawei.browser.configserver.model.QueryWordSearchEngineCfg;
import com.huawei.browser.configserver.model.QueryWordsFile;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.FileUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Query word library manager.
 */
public class QueryWordLibraryManager {
    private static final String LOG_TAG = "QueryWordLibraryManager";

    @NonNull
    private final Map<String, List<String>> queryWordsByFileHash = new HashMap<>();

    /**
     * A config, words file or hash that is null is skipped quietly. If two configs share a hash,
     * the file is read again and its entry replaced.
     */
    private void loadQueryWords(QueryWordSearchEngineCfg cfg) {
        String sha256 = Optional.ofNullable(cfg)
                .map(QueryWordSearchEngineCfg::getQueryWordsFile)
                .map(QueryWordsFile::getSha256)
                .orElse(null);

        if (sha256 == null) {
            return;
        }

        String filePath = SearchEngineDivisionCache.getInstance().getQueryWordFilePath(sha256);
        // A hash whose file is not on disk gets no entry, so getQueryWords returns null for it
        // until a later update finds the file.
        if (!FileUtils.fileExists(filePath)) {
            return;
        }

        // Reads the whole file into memory, one list element per line.
        final List<String> queryWords = FileUtils.readLinesFromFile(filePath);
        Logger.infoLog(LOG_TAG, "initQueryWordsData succeed, size: " + queryWords.size());
        queryWordsByFileHash.put(sha256, queryWords);
    }

    @Nullable
    public synchronized List<String> getQueryWords(String fileHash) {
        return queryWordsByFileHash.get(fileHash);
    }

    public synchronized void updateConfigs(@Nullable
            List<QueryWordSearchEngineCfg> queryWordSearchEngineCfg) {
        // Clearing first drops lists from configs that are no longer present; a null list leaves
        // the map empty.
        queryWordsByFileHash.clear();
        if (queryWordSearchEngineCfg == null) {
            return;
        }
        queryWordSearchEngineCfg.forEach(this::loadQueryWords);
    }
}
