/*
 * Keeps the text of a search configuration file read from the app's private storage. loadAsync
 * reads the file on the disk I/O executor and stores the text in a volatile field that getContent
 * returns. The value is null until a read completes and stays unchanged if the file does not
 * exist.
 */
package com.huawei.browser.search;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;

public class SearchConfigCache {
    private static final String TAG = "SearchConfigCache";

    private static final String SEARCH_CFG_FILE_NAME = "SearchCfg.js";

    private static final String CACHE_DIR_NAME = "hbs";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final SearchConfigCache INSTANCE = new SearchConfigCache();

    /**
     * Written on the disk thread and read by callers on other threads, hence volatile.
     */
    @Nullable
    private volatile String content;

    private SearchConfigCache() {}

    public static SearchConfigCache getInstance() {
        return INSTANCE;
    }

    /**
     * Load search engine configuration file
     */
    private void loadSearchCfgFromFile() {
        Logger.infoLog(TAG, "loadSearchCfgFileFromFile begin");
        // getDir returns the app-private directory and creates it when absent.
        File file = AppContextHolder.getAppContext().getDir(CACHE_DIR_NAME, Context.MODE_PRIVATE);
        String path = file.getPath() + File.separator + SEARCH_CFG_FILE_NAME;
        if (!FileUtils.fileExists(path)) {
            Logger.errorLog(TAG, "loadSearchCfgFileFromFile: file not found " + path);
            return;
        }

        // Stored even when empty, so getContent can return an empty string after a failed read.
        content = FileUtils.readFromFile(path);
        if (StringUtils.isEmpty(content)) {
            Logger.errorLog(TAG, "loadSearchCfgFileFromFile: read file failed");
            return;
        }

        Logger.infoLog(TAG, "loadSearchCfgFileFromFile ended");
    }

    /**
     * Get search engine configuration files
     *
     * @return Search engine configuration file
     */
    @Nullable
    public String getContent() {
        return content;
    }

    /**
     * Read the search engine configuration file asynchronously
     */
    public void loadAsync() {
        AppExecutors.getInstance().getDiskIo().submit(this::loadSearchCfgFromFile);
    }
}
