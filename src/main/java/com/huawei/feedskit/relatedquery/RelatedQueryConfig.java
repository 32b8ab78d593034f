/*
 * Holds process-wide settings for related-query analysis and display in one shared instance,
 * filled through its setters and cleared by reset. Callers read the flags, provider and URL
 * directly. getQueryJs instead turns the stored script path into the script text, but only after
 * the file exists and its SHA-256 digest equals the stored one. It reads and hashes a file and is
 * marked @WorkerThread.
 */
package com.huawei.feedskit.relatedquery;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;

public class RelatedQueryConfig {
    /**
     * Eagerly created single instance returned by instance(), so every caller reads and writes the
     * same state.
     */
    private static final RelatedQueryConfig CONFIG_INST = new RelatedQueryConfig();
    private static final String TAG = "RelatedQueryConfig";

    private static final int BIG_DATA_SEARCH = 1;
    /**
     * File-system path of the script, not its content; getQueryJs reads the file behind it.
     */
    @Nullable
    private String queryJs;

    /**
     * Expected digest that the script file must match before its content is returned.
     */
    @Nullable
    private String queryJsSha256;

    @Nullable
    private String queryUrl;

    private boolean isQueryAnalysisEnable = false;
    private boolean isQueryDisplayEnable = false;

    // 启用关键词分词的Provider
    private int queryAnalysisProvider = BIG_DATA_SEARCH;

    public static RelatedQueryConfig instance() {
        return CONFIG_INST;
    }

    public int getQueryAnalysisProvider() {
        return queryAnalysisProvider;
    }

    @WorkerThread
    @Nullable
    public String getQueryJs() {
        // Each check returns null with its own log line: empty path, missing file, missing
        // expected digest, digest mismatch. The file content is read only when all four pass, so a
        // caller sees the same null for every failure.
        if (queryJs == null || StringUtils.isEmpty(queryJs)) {
            Logger.i(TAG, "getQueryJs: js path is empty!");
            return null;
        }
        if (!FileUtils.fileExists(queryJs)) {
            Logger.i(TAG, "getQueryJs: query js file not exist!");
            return null;
        }

        if (StringUtils.isEmpty(queryJsSha256)) {
            Logger.i(TAG, "getQueryJs: sha256 of js is empty!");
            return null;
        }

        File queryJsFile = new File(queryJs);
        // The digest is computed on every call and nothing is cached, so each call rereads the
        // whole file.
        String sha256 = FileUtils.getFileSHA256(queryJsFile);
        // Stored and computed digests are compared as strings, so both must be written in the same
        // text format to match.
        if (!StringUtils.equals(queryJsSha256, sha256)) {
            Logger.i(TAG, "getQueryJs: sha256 not match! Probably the file has been modified.");
            return null;
        }

        return FileUtils.readFromFile(queryJs);
    }

    @Nullable
    public String getQueryJsSha256() {
        return queryJsSha256;
    }

    @Nullable
    public String getQueryUrl() {
        return queryUrl;
    }

    public boolean isQueryAnalysisEnable() {
        return isQueryAnalysisEnable;
    }

    public boolean isQueryDisplayEnable() {
        return isQueryDisplayEnable;
    }

    /**
     * Restores the defaults: both flags false, URL and script path null, and the provider back to
     * BIG_DATA_SEARCH (1).
     */
    public void reset() {
        isQueryAnalysisEnable = false;
        isQueryDisplayEnable = false;
        queryUrl = null;
        queryJs = null;
        queryAnalysisProvider = BIG_DATA_SEARCH;
    }

    public void setQueryAnalysisEnable(boolean queryAnalysisEnable) {
        this.isQueryAnalysisEnable = queryAnalysisEnable;
    }

    public void setQueryAnalysisProvider(int provider) {
        queryAnalysisProvider = provider;
    }

    public void setQueryDisplayEnable(boolean queryDisplayEnable) {
        this.isQueryDisplayEnable = queryDisplayEnable;
    }

    public void setQueryJs(@Nullable String queryJs) {
        this.queryJs = queryJs;
    }

    /**
     * Returns this so the call can be chained, unlike the other setters, which return void.
     */
    public RelatedQueryConfig setQueryJsSha256(@Nullable String queryJsSha256) {
        this.queryJsSha256 = queryJsSha256;
        return this;
    }

    public void setQueryUrl(@Nullable String queryUrl) {
        this.queryUrl = queryUrl;
    }
}
