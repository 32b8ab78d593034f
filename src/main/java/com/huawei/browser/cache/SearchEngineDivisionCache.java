/*
 * Fetches the search engine diversion config from the config server as a lazily created singleton
 * cache, hands it to SearchEngineDiversionManager and keeps the query-words files it lists on
 * disk. getData sends the cached client head, the current engine id and updateState; it maps 204
 * to an empty response and 304 to the current cache. A new response has downloadQueryWords
 * scheduled on the network executor, is applied to the manager and gets an invalid search frame
 * config reported. invalidateAndUpdate forces a refetch, blocks overlapping refreshes through
 * canUpdate and, once the promise completes, applies the result again and refreshes the search
 * widget. Query-words files are named by their SHA-256, and stale ones are pruned after each
 * download pass.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.BasicConfigServer.ConfigResult;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.QueryWordSearchEngineCfg;
import com.huawei.browser.configserver.model.QueryWordsFile;
import com.huawei.browser.configserver.model.SearchEngineDivisionCfg;
import com.huawei.browser.configserver.model.SearchEngineDivisionResponse;
import com.huawei.browser.configserver.model.SearchFrameConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.hwsearch.HwSearchUrlChannelHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;

/**
 * 获取配置服务器对应版本的搜索引擎配置
 *
 */
public class SearchEngineDivisionCache extends ConfigServerCache<SearchEngineDivisionResponse> {
    private static final String TAG = "SearchEngineDivisionCache";

    /**
     * 初始状态
     */
    public static final int STATE_INITIAL = 0;
    /**
     * 正在更新
     */
    public static final int STATE_UPDATING = 1;

    /**
     * Subdirectory under hbs holding one query-words file per hash.
     */
    private static final String QUERY_WORDS_DIR_NAME = "query_words";
    /**
     * Suffix of the backup path passed to downloadServerFile next to each query-words file.
     */
    private static final String BACKUP_SUFFIX = ".bak";

    /**
     * Separate private directory for the .gz temp downloads; deleteAllFiles removes it as well.
     */
    private static final String TEMP_DIR_NAME = "query_words_tmp";

    private static final String ROOT_DIR_NAME = "hbs";

    @Nullable
    private static volatile SearchEngineDivisionCache instance;

    /**
     * Sent with each getSearchEngineCfg request; it is STATE_UPDATING only between
     * invalidateAndUpdate and onUpdateResult.
     */
    private int updateState = STATE_INITIAL;
    /**
     * true 表示允许更新，false 表示不允许更新
     *
     */
    private boolean canUpdate = true;

    private SearchEngineDivisionCache() {
        super(
                AppContextHolder.getAppContext(),
                AppExecutors.getInstance().getNetworkIo(),
                TAG,
                -1L,
                -1L);
    }

    private void deleteObsoleteFiles(@NonNull Set<String> newQueryWordsFiles) {
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // pruned.
        File[] files = new File(getQueryWordsDir()).listFiles();
        if (files == null) {
            return;
        }
        // Every file name in the directory that is not in the new hash set is deleted, including
        // names with a .bak suffix. Example: hashes {A, B}, directory holds A, C and A.bak, so C
        // and A.bak are removed.
        Set<String> obsoleteFiles =
                Arrays.stream(files).map(File::getName).collect(Collectors.toSet());
        obsoleteFiles.removeAll(newQueryWordsFiles);
        obsoleteFiles.forEach(this::deleteQueryWordFile);
    }

    @NonNull
    private String getQueryWordsDir() {
        // Ends with a separator so getQueryWordFilePath can append a hash directly, giving
        // .../query_words/<hash>.
        return getDirPath(ROOT_DIR_NAME) + File.separator + QUERY_WORDS_DIR_NAME + File.separator;
    }

    private String getDirPath(@NonNull String fileDir) {
        return AppContextHolder.getAppContext().getDir(fileDir, Context.MODE_PRIVATE).getPath();
    }

    /**
     * Singleton.
     *
     * @return SearchEngineDivisionCache instance
     */
    public static SearchEngineDivisionCache getInstance() {
        // Double-checked locking on the volatile field: the inner check stops two threads that
        // both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SearchEngineDivisionCache.class) {
                if (instance == null) {
                    instance = new SearchEngineDivisionCache();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes obsolete query-words file.
     *
     * @param obsoleteFile obsolete file name.
     */
    private void deleteQueryWordFile(String obsoleteFile) {
        // Resolves the name against the query-words directory, so only files in that directory are
        // deleted.
        FileUtils.deleteFile(getQueryWordFilePath(obsoleteFile));
    }

    private void downloadQueryWordsAsync(SearchEngineDivisionResponse engineResponse,
        Context context) {
        // Runs on the network I/O executor so getData returns before the files arrive; the manager
        // learns they are ready through onCfgFileDownloaded.
        AppExecutors.getInstance().getNetworkIo().submit(
                () -> downloadQueryWords(engineResponse, context));
    }

    private void onUpdateResult(Promise.Result<SearchEngineDivisionResponse> result) {
        // Runs when getWithoutCache completes, with or without a result, re-enabling
        // invalidateAndUpdate and returning the request state to initial.
        canUpdate = true;
        updateState = STATE_INITIAL;
        if (result != null && result.getResult() != null) {
            // Passes true here, where getData passes false; a null result or null inner response
            // only logs.
            SearchEngineDiversionManager.getInstance().updateConfig(result.getResult().getBody(),
                    true);
            Logger.infoLog(TAG, "invalidateAndUpdate refreshWidget");
            SearchWidgetProvider.refreshWidgetInBackground();
        } else {
            Logger.warnLog(TAG, "return result is null");
        }
    }

    private void reportSearchFrameConfig(@Nullable SearchFrameConfig config) {
        // Only an invalid config, null included, is reported, with both lists serialized as JSON
        // in the info string.
        if (!HwSearchUrlChannelHelper.isSearchFrameConfigValid(config)) {
            List<?> sceneConfig =
                    Optional.ofNullable(config).map(SearchFrameConfig::getSearchSceneConfig)
                            .orElse(null);
            List<?> channelFrame =
                    Optional.ofNullable(config).map(SearchFrameConfig::getSearchChannelFrame)
                            .orElse(null);
            String info = new StringBuilder().append("searchSceneConfig=")
                    .append(GsonUtils.instance().toJson(sceneConfig))
                    .append(",searchChannelFrame=")
                    .append(GsonUtils.instance().toJson(channelFrame))
                    .toString();
            ErrorReport errorReport =
                    new ErrorReport(null,
                            "101_021000",
                            info);
            EventReporter.getInstance().reportEvent(9999, errorReport);
        }
    }

    /**
     * Deletes all query-words file.
     */
    public void deleteAllFiles() {
        // Removes the whole query-words directory and the temp directory; the cached response is
        // not touched.
        FileUtils.deleteFile(getQueryWordsDir());
        FileUtils.deleteFile(getDirPath(TEMP_DIR_NAME));
    }

    /**
     * Downloads all query-words files.
     *
     * @param response searchEngineCfg.
     * @param context the application context.
     */
    public void downloadQueryWords(@Nullable SearchEngineDivisionResponse response,
        Context context) {
        // A null or empty list returns early, leaving existing files in place and skipping
        // onCfgFileDownloaded.
        List<QueryWordSearchEngineCfg> cfgList =
                Optional.ofNullable(response)
                        .map(SearchEngineDivisionResponse::getBody)
                        .map(SearchEngineDivisionCfg::getQueryWordCfg)
                        .orElse(null);
        if (cfgList == null || cfgList.isEmpty()) {
            return;
        }

        // Creates the directory first so the final file paths can be written.
        if (!FileUtils.fileExists(getQueryWordsDir())) {
            FileUtils.createFileDirPath(getQueryWordsDir());
        }

        Set<String> newQueryWordsFiles = new HashSet<>();

        for (QueryWordSearchEngineCfg cfg : cfgList) {
            String url =
                    Optional.ofNullable(cfg)
                            .map(QueryWordSearchEngineCfg::getQueryWordsFile)
                            .map(QueryWordsFile::getUrl)
                            .orElse(null);
            String fileHash =
                    Optional.ofNullable(cfg)
                            .map(QueryWordSearchEngineCfg::getQueryWordsFile)
                            .map(QueryWordsFile::getSha256)
                            .orElse(null);
            // Entries lacking a URL or hash are skipped and never added to the set, so a file left
            // over for such an entry is pruned below.
            if (url == null
                    || StringUtils.isEmpty(url)
                    || fileHash == null
                    || StringUtils.isEmpty(fileHash)) {
                Logger.infoLog(TAG, "url or fileHash is null");
                continue;
            }
            // Recording the hash even when its file already exists keeps that file from being
            // pruned.
            newQueryWordsFiles.add(fileHash);
            String tempPath = getDirPath(TEMP_DIR_NAME) + File.separator + fileHash + ".gz";
            String backupPath = getQueryWordFilePath(fileHash) + BACKUP_SUFFIX;
            String queryWordFilePath = getQueryWordFilePath(fileHash);
            // Files are addressed by hash, so an existing file is reused and only missing ones are
            // fetched; a failed download is logged and the loop moves on.
            if (!FileUtils.fileExists(queryWordFilePath)) {
                if (!downloadServerFile(context, url, fileHash, tempPath, queryWordFilePath,
                        backupPath, true)) {
                    Logger.errorLog(TAG, "download server file failed");
                }
            }
        }

        // Pruning runs after the loop, so it compares against the full set of current hashes.
        deleteObsoleteFiles(newQueryWordsFiles);

        // The manager is notified even when some downloads failed.
        SearchEngineDiversionManager.getInstance().onCfgFileDownloaded();
    }

    @Override
    @Nullable
    public ClientHead getClientHead() {
        SearchEngineDivisionResponse response = getCacheDirectly();
        // With no cached head, a fresh one with max version "0" is returned.
        if ((response == null) || (response.getHead() == null)) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("0");
            return clientHead;
        }

        return response.getHead();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Override
    @Nullable
    protected SearchEngineDivisionResponse getData() {
        Logger.infoLog(TAG, "SearchEngineDivisionCache getData begin");
        // Unlike the two whitelist caches, the head comes from getClientHead, so an empty cache
        // sends max version "0".
        ClientHead clientHead = getClientHead();
        Context context = AppContextHolder.getAppContext();
        // updateState travels with the current engine id, so a request started by
        // invalidateAndUpdate carries STATE_UPDATING.
        ConfigResult result = ConfigServerClient.getInstance().getSearchEngineCfg(context, clientHead,
            SearchEngineDiversionManager.getCurrentEngineId(), updateState);
        Logger.infoLog(TAG, "getSearchEngineCfg Server code : " + result.getCode());
        // 204 gives an empty, non-null response; query-words files and the manager's config are
        // left alone.
        if (result.getCode() == HttpsURLConnection.HTTP_NO_CONTENT) {
            return new SearchEngineDivisionResponse();
        }

        if (result.getCode() == HttpsURLConnection.HTTP_NOT_MODIFIED) {
            return getCacheDirectly();
        }
        SearchEngineDivisionResponse response = (SearchEngineDivisionResponse) result.getBody();
        if (response == null) {
            Logger.errorLog(TAG, "getSearchEngineCfg Server error : obj is null");
            return null;
        }

        // Downloads start before the config is applied and run in the background, so the manager
        // can receive the config before its files exist.
        downloadQueryWordsAsync(response, context);

        SearchEngineDivisionCfg mainBody = response.getBody();
        // Passes false here, where onUpdateResult passes true after a forced update.
        SearchEngineDiversionManager.getInstance().updateConfig(mainBody, false);

        SearchFrameConfig searchFrameConfig =
                Optional.ofNullable(mainBody)
                        .map(SearchEngineDivisionCfg::getSearchFrameConfig)
                        .orElse(null);
        reportSearchFrameConfig(searchFrameConfig);
        return response;
    }

    /**
     * Gets the cache of body.
     *
     * @return the cache of body.
     */
    @Nullable
    public SearchEngineDivisionCfg getCachedBody() {
        // Returns the last cached body without contacting the server; null when nothing is cached.
        SearchEngineDivisionResponse response = getCacheDirectly();
        return response == null ? null : response.getBody();
    }

    /**
     * Gets query word file path.
     *
     * @param fileHash File hash.
     * @return Local address of query word file.
     */
    public String getQueryWordFilePath(@NonNull String fileHash) {
        return getQueryWordsDir() + fileHash;
    }

    /**
     * invalidateAndUpdate
     */
    public void invalidateAndUpdate() {
        // canUpdate stops a second call while a forced update is in flight; only onUpdateResult
        // sets it back.
        if (!canUpdate) {
            Logger.infoLog(TAG, "no need to invalidateAndUpdate");
            return;
        }
        Logger.infoLog(TAG, "invalidateAndUpdate");
        // Manager data is cleared and both flags set before invalidate and getWithoutCache, so the
        // request made by this update already sends STATE_UPDATING.
        SearchEngineDiversionManager.getInstance().clearData();
        canUpdate = false;
        updateState = STATE_UPDATING;
        invalidate();
        getWithoutCache().thenAccept(this::onUpdateResult);
    }

    @Override
    protected Class<SearchEngineDivisionResponse> getDataType() {
        return SearchEngineDivisionResponse.class;
    }
}
