/*
 * Keeps one process-wide cache of the search configuration response and of the local files it
 * points to. getData queries the server with the stored client head and, on a full reply, runs
 * three steps in a fixed order: the info flow doc config file through the provider, the query
 * analysis config, and the search config file download. The first failing step makes getData
 * return null instead of the response. Files are downloaded under a temp name in the search_cfg
 * directory and moved into the hbs directory, which keeps one .old backup. The analysis js path
 * and hash live in preferences, where the provider reads them and clearLocalFiles resets them.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.InfoFlowDocCfgFileInfo;
import com.huawei.browser.configserver.model.SearchCfgBody;
import com.huawei.browser.configserver.model.SearchCfgData;
import com.huawei.browser.configserver.model.SearchCfgFileInfo;
import com.huawei.browser.configserver.model.SearchCfgResponse;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.InfoFlowDocCfgPreferenceManager;
import com.huawei.browser.queryanalysis.cache.QueryAnalysisCache;
import com.huawei.browser.search.SearchConfigCache;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Optional;

/**
 * SearchCfgCache
 */
public class SearchCfgCache extends ConfigServerCache<SearchCfgResponse> {
    private static final String TAG = "SearchCfgCache";

    private static final String SEARCH_CFG_DIR_NAME = "search_cfg";
    private static final String CFG_DIR_NAME = "hbs";
    private static final String CFG_FILE_NAME = "SearchCfg.js";
    private static final String CFG_BAK_FILE_NAME = "SearchCfg.js.old";

    /**
     * Written once under the class lock in getInstance; volatile makes the constructed object
     * visible to threads that skip the lock.
     */
    @Nullable
    private static volatile SearchCfgCache instance;

    /**
     * downloads the info flow doc config file.
     *
     */
    private static class InfoFlowDocCfgDownloadTask {
        private static final String TAG = "SearchCfgCache-" + "InfoFlowDocCfgFileDownloadTask";

        /**
         * The backup name is fixed, so each download replaces the single earlier backup, whatever
         * the new file is called.
         */
        private static final String INFO_FLOW_BAK_FILE_NAME = "InfoFlowCfg.js.old";

        /**
         * download InfoFlowDocCfgFile with url
         *
         * @param context request context
         * @param fileInfo info of the file to download
         * @return true if the file was downloaded successfully,
         *     otherwise false
         */
        static boolean downloadInfoFlowDocCfgFile(
                @NonNull Context context, @Nullable InfoFlowDocCfgFileInfo fileInfo) {
            if (fileInfo == null) {
                Logger.infoLog(TAG, "input file info is null!");
                return false;
            }

            // The temp file gets a random name in search_cfg, while the destination lives in hbs.
            String searchCfgFolder = context.getDir(SEARCH_CFG_DIR_NAME, Context.MODE_PRIVATE).getPath();
            String tempFilePath = searchCfgFolder + File.separator + StringUtils.generateUUID()
                    + ".gz";
            Logger.infoLog(TAG, "SearchCfg local file will be saved to : " + tempFilePath);

            String hbsFolder = context.getDir(CFG_DIR_NAME, Context.MODE_PRIVATE).getPath();
            String destBakPath = hbsFolder + File.separator + INFO_FLOW_BAK_FILE_NAME;
            // The file name comes from the server response, so the resolved path is checked before
            // anything is written.
            String destPath = hbsFolder + File.separator + fileInfo.getName() + ".js";
            // Example: a name of ../x gives hbs/../x.js, whose canonical path lies outside hbs, so
            // the download is refused.
            if (!isInsideFolder(hbsFolder, destPath)) {
                Logger.errorLog(TAG, "input file name is invalid!");
                return false;
            }
            // Passes false for isGzip, so the downloaded temp file is copied to destPath as it is.
            if (!downloadServerFile(context, fileInfo.getUrl(), fileInfo.getSha256(),
                    tempFilePath, destPath, destBakPath, false)) {
                Logger.errorLog(TAG, "downloadServerFile failed");
                return false;
            }

            // The path is recorded only after it has been confirmed on disk.
            if (!FileUtils.fileExists(destPath)) {
                Logger.errorLog(TAG, "Download server file is invalid!");
                return false;
            }

            // Stores the path and hash in preferences, where the provider and updateAnalysisJs
            // read them on later runs, and hands both to the feeds SDK.
            InfoFlowDocCfgPreferenceManager preferenceManager =
                BrowserPreferenceManager.getInstance().getInfoFlowDocCfgPreferenceManager();
            preferenceManager.setAnalysisJsPath(destPath);
            preferenceManager.setAnalysisJsSha256(fileInfo.getSha256());
            NewsFeedUiSDK.getNewsFeedUiSDK().setQueryJs(destPath);
            NewsFeedUiSDK.getNewsFeedUiSDK().setQueryJsSha256(fileInfo.getSha256());

            return true;
        }

        /**
         * Compares canonical paths, so .. segments and links are resolved first. The separator
         * suffix stops a sibling such as hbs2 from matching hbs, and any resolution error counts
         * as outside.
         */
        private static boolean isInsideFolder(String folder, String path) {
            try {
                String base = new File(folder).getCanonicalPath();
                String target = new File(path).getCanonicalPath();
                return target.startsWith(base + File.separator);
            } catch (IOException e) {
                Logger.errorLog(TAG, "resolve file path failed");
                return false;
            }
        }
    }

    /**
     * build the current version info report
     *
     * @param response query response
     * @return version string
     */
    public String getVersionInfo(final SearchCfgResponse response) {
        // Each missing level (response, body, data) ends the report early with a note; the file
        // section is added only when data exists.
        StringBuilder sb = appendTitle("searchCfgCache");
        SearchCfgResponse rsp = appendFromType(sb, response);
        if (rsp == null) {
            return sb.toString();
        }
        appendHeadInfo(sb, rsp.getHead());
        SearchCfgBody body = rsp.getBody();
        if (body == null) {
            sb.append("  Body is null");
            sb.append(NEW_LINE);
            return sb.toString();
        }
        SearchCfgData data = body.getObjData();
        if (data == null) {
            sb.append("  SearchCfgData is null");
            sb.append(NEW_LINE);
            return sb.toString();
        }
        SearchCfgFileInfo info = data.getSearchCfgFileInfo();
        if (info != null) {
            sb.append("  File Name : ");
            sb.append(StringUtils.extractFileName(info.getUrl()));
            sb.append(NEW_LINE);
            sb.append("  File Hash : ");
            sb.append(info.getSha256());
            sb.append(NEW_LINE);
        } else {
            sb.append("  SearchCfgFileInfo is null");
            sb.append(NEW_LINE);
        }
        // Reports on the local SearchCfg.js in hbs whether or not the file info was present.
        Context context = AppContextHolder.getAppContext();
        String hbsFolder = context.getDir(CFG_DIR_NAME, Context.MODE_PRIVATE).getPath();
        String destPath = hbsFolder + File.separator + CFG_FILE_NAME;

        return appendFileInfo(destPath, sb);
    }

    @Nullable
    @Override
    protected SearchCfgResponse getData() {
        Logger.infoLog(TAG, "SearchCfgCache getData begin");
        SearchCfgResponse response = getCacheDirectly();
        // Sends the stored head when there is one; otherwise a new head is built.
        ClientHead head = (null != response && null != response.getHead()) ? response.getHead()
                : BasicConfigServer.createClientHead();
        Context context = AppContextHolder.getAppContext();

        BasicConfigServer.ConfigResult configResult =
                ConfigServerClient.getInstance().querySearchCfgFile(context, head);
        Logger.infoLog(TAG, "querySearchCfgFile Server code : " + configResult.getCode());

        // HTTP 204 returns an empty response as it is and skips every file step; HTTP 304 keeps
        // the stored response.
        if (configResult.getCode() == 204) {
            Logger.errorLog(TAG, "querySearchCfgFile Server code : 204");
            return new SearchCfgResponse();
        } else if (configResult.getCode() == 304) {
            Logger.errorLog(TAG, "querySearchCfgFile Server code : 304");
            return getCacheDirectly();
        } else {
            response = (SearchCfgResponse) configResult.getBody();
        }

        if (response == null) {
            Logger.errorLog(TAG, "querySearchCfgFile Server error : obj is null");
            return null;
        }
        // A reply without a body or without data is rejected with null.
        if (response.getBody() == null) {
            Logger.warnLog(TAG, "querySearchCfgFile getBody null");
            return null;
        }

        SearchCfgData MSearchCfgData = response.getBody().getObjData();
        if (MSearchCfgData == null) {
            Logger.warnLog(TAG, "querySearchCfgFile getSearchCfgData null");
            return null;
        }
        // Order matters: the info flow doc file, then the query analysis config, then the search
        // config file. A failure stops the later steps, and files already handled by earlier steps
        // stay as they are.
        if (!infoFlowDocCfgProvider.handleInfoFlowDocCfgFile(MSearchCfgData.getInfoFlowDocCfgFileInfo())) {
            Logger.warnLog(TAG, "process infoFlowDocCfgFileInfo failed!");
            return null;
        }
        if (!QueryAnalysisCache.updateConfig(context, MSearchCfgData)) {
            Logger.warnLog(TAG, "handle searchAnalysisCfgFile failed!");
            return null;
        }
        if (!downloadSearchCfgFile(context, MSearchCfgData)) {
            Logger.warnLog(TAG, "handle searchCfgFile failed!");
            return null;
        }

        // getVersionInfo is given the new response, so the log describes it rather than the stored
        // one.
        Logger.infoLog(TAG, "Current Version Info: " + getVersionInfo(response));
        return response;
    }

    /**
     * download SearchCfgFile with url
     *
     * @param context request context
     * @param searchCfgData MSearchCfgData with url, sha256, etc
     * @return true if download successfully, otherwise false
     */
    private boolean downloadSearchCfgFile(Context context, @NonNull SearchCfgData searchCfgData) {
        // Without file info this step fails, and getData then returns null.
        SearchCfgFileInfo fileInfo = searchCfgData.getSearchCfgFileInfo();
        if (null == fileInfo) {
            Logger.warnLog(TAG, "querySearchCfgFile getSearchCfgFileInfo null");
            return false;
        }

        String searchCfgFolder = context.getDir(SEARCH_CFG_DIR_NAME, Context.MODE_PRIVATE).getPath();
        // The temp name is a random UUID with a .gz suffix.
        String tempFilePath = searchCfgFolder + File.separator + getTempFileName();
        Logger.debugLog(TAG, "SearchCfg local file will be saved to : " + tempFilePath);

        String hbsFolder = context.getDir(CFG_DIR_NAME, Context.MODE_PRIVATE).getPath();
        String destBakPath = hbsFolder + File.separator + CFG_BAK_FILE_NAME;
        String destPath = hbsFolder + File.separator + CFG_FILE_NAME;
        // The current SearchCfg.js is moved to SearchCfg.js.old before the new file is copied in.
        if (!downloadServerFile(context, fileInfo.getUrl(), fileInfo.getSha256(),
                tempFilePath, destPath, destBakPath, false)) {
            Logger.errorLog(TAG, "searchCfgCache: downloadServerFile failed");
            return false;
        }

        // SearchConfigCache is reloaded only after the new file is in place.
        SearchConfigCache.getInstance().loadAsync();
        Logger.infoLog(TAG, "SearchCfgCache getData finish");
        return true;
    }

    /**
     * Clear the search config files in the hbs folder and the analysis js.
     */
    public static void clearLocalFiles() {
        // Removes the search config file and its backup from hbs; a failed delete is logged and
        // the rest still runs.
        Context context = AppContextHolder.getAppContext();
        String hbsFolder = context.getDir(CFG_DIR_NAME, Context.MODE_PRIVATE).getPath();
        File spcFile = new File(
                hbsFolder + File.separator + CFG_FILE_NAME);
        File spcBakFile = new File(
                hbsFolder + File.separator + CFG_BAK_FILE_NAME);
        if (spcFile.exists() && !FileUtils.deleteSingleFile(spcFile.getAbsolutePath())) {
            Logger.errorLog(TAG, "delete SearchCfgFile failed");
        }
        if (spcBakFile.exists() && !FileUtils.deleteSingleFile(spcBakFile.getAbsolutePath())) {
            Logger.errorLog(TAG, "delete SearchCfgFile failed");
        }
        InfoFlowDocCfgPreferenceManager preferenceManager =
            BrowserPreferenceManager.getInstance().getInfoFlowDocCfgPreferenceManager();
        // Deletes the analysis js only when the stored path names an existing file. It then
        // empties the path and hash, so the next response with any non-empty hash counts as new.
        Optional.ofNullable(preferenceManager.getAnalysisJsPath())
                .filter(FileUtils::fileExists)
                .map(File::new)
                .ifPresent(FileUtils::deleteFile);
        preferenceManager.setAnalysisJsPath("");
        preferenceManager.setAnalysisJsSha256("");
    }

    /**
     * Serves the analysis js state stored in preferences and uses the hash in each response to
     * decide whether the info flow doc file must be downloaded again.
     */
    private static class InfoFlowDocCfgProviderImpl implements InfoFlowDocCfgProvider {
        private static final String TAG = "SearchCfgCacheInfoFlowDocCfgFileProvider";

        /**
         * Deletes the file and empties both preference values, so later hash comparisons see no
         * local version.
         */
        private void clearAnalysisJs(String path) {
            FileUtils.deleteFile(path);
            InfoFlowDocCfgPreferenceManager preferenceManager =
                BrowserPreferenceManager.getInstance().getInfoFlowDocCfgPreferenceManager();
            preferenceManager.setAnalysisJsSha256("");
            preferenceManager.setAnalysisJsPath("");
        }

        private boolean isAnalysisJsMissing(String path) {
            return !FileUtils.fileExists(path);
        }

        /**
         * Returns true when a download is needed. Example: a stored hash AB and a new hash ab
         * match ignoring case, so false is returned and the file is kept. When the stored file is
         * missing, clearing first empties the stored hash, so any non-empty new hash differs and
         * triggers a download. A changed hash deletes the old file before the new one is fetched.
         */
        private boolean updateAnalysisJs(@Nullable String sha256) {
            if (sha256 == null || StringUtils.isEmpty(sha256)) {
                Logger.infoLog(TAG, "new analysis js sha256 is invalid!");
                return false;
            }
            InfoFlowDocCfgPreferenceManager preferenceManager =
                BrowserPreferenceManager.getInstance().getInfoFlowDocCfgPreferenceManager();
            String path = preferenceManager.getAnalysisJsPath();
            if (isAnalysisJsMissing(path)) {
                Logger.errorLog(TAG, "Current analysis js path is invalid!");
                clearAnalysisJs(path);
            }
            if (sha256.equalsIgnoreCase(preferenceManager.getAnalysisJsSha256())) {
                Logger.infoLog(TAG, "Current analysis js has not changed!");
                return false;
            }
            Logger.infoLog(TAG, "New analysis js is different from local!");
            clearAnalysisJs(path);
            return true;
        }

        /**
         * Returns false only for invalid info or a failed download; no info and an unchanged hash
         * both count as success, so getData continues.
         */
        boolean handleInfoFlowDocCfgFile(@Nullable InfoFlowDocCfgFileInfo info) {
            if (info == null) {
                Logger.infoLog(TAG, "InfoFlowDocCfgFileInfo in rsp is null!");
                return true;
            }
            if (!info.isValid()) {
                Logger.infoLog(TAG, "input file info is invalid!");
                return false;
            }
            if (!updateAnalysisJs(info.getSha256())) {
                return true;
            }
            // The query URL is set before the download, so it changes even if the download then
            // fails.
            NewsFeedUiSDK.getNewsFeedUiSDK().setQueryUrl(info.getSearchEngineAddr());
            return InfoFlowDocCfgDownloadTask.downloadInfoFlowDocCfgFile(AppContextHolder.getAppContext(), info);
        }

        @Nullable
        @Override
        public String getInfoFlowAnalysisJs() {
            // Returns the stored path only when a file exists there, otherwise null.
            String path = BrowserPreferenceManager.getInstance()
                    .getInfoFlowDocCfgPreferenceManager()
                    .getAnalysisJsPath();
            if (isAnalysisJsMissing(path)) {
                Logger.errorLog(TAG, "analysis js path is invalid!");
                return null;
            }
            return path;
        }

        @Nullable
        @Override
        public String getInfoFlowAnalysisJsSha256() {
            return BrowserPreferenceManager.getInstance()
                    .getInfoFlowDocCfgPreferenceManager()
                    .getAnalysisJsSha256();
        }

        @Nullable
        @Override
        public String getSearchEngineAddr() {
            // Walks the stored response down to the search engine address; a missing level at any
            // point yields an empty string.
            return Optional.ofNullable(SearchCfgCache.getInstance().getCache())
                    .map(SearchCfgResponse::getBody)
                    .map(SearchCfgBody::getObjData)
                    .map(SearchCfgData::getInfoFlowDocCfgFileInfo)
                    .map(InfoFlowDocCfgFileInfo::getSearchEngineAddr).orElse("");
        }
    }

    /**
     * Read-only view of the info flow doc config that callers get from getInfoFlowDocCfgProvider.
     */
    public interface InfoFlowDocCfgProvider {
        @Nullable String getInfoFlowAnalysisJs();

        @Nullable String getInfoFlowAnalysisJsSha256();

        @Nullable String getSearchEngineAddr();
    }

    /**
     * Created with each instance; getData uses it for the info flow doc step, and
     * getInfoFlowDocCfgProvider exposes it through the interface.
     */
    private final InfoFlowDocCfgProviderImpl infoFlowDocCfgProvider = new InfoFlowDocCfgProviderImpl();

    /**
     * get infoFlowDocCfgProvider
     *
     * @return infoFlowDocCfgProvider
     */
    @NonNull
    public InfoFlowDocCfgProvider getInfoFlowDocCfgProvider() {
        return infoFlowDocCfgProvider;
    }

    @Override
    @Nullable
    public ClientHead getClientHead() {
        // With no stored head, builds a new head whose MaxVer is an empty string instead of
        // returning null as HomePageCacheBase does.
        SearchCfgResponse response = getCacheDirectly();
        if (response == null || response.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response is null or ClientHead is null");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        } else {
            return response.getHead();
        }
    }

    private SearchCfgCache() {
        // Private, so getInstance is the only way to get an instance; TAG is passed as the
        // preference file name.
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(), TAG,
                -1L, -1L);
    }

    public static SearchCfgCache getInstance() {
        if (instance == null) {
            synchronized (SearchCfgCache.class) {
                if (instance == null) {
                    instance = new SearchCfgCache();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<SearchCfgResponse> getDataType() {
        return SearchCfgResponse.class;
    }
}
