/*
 * Keeps the config server's adaptive-layout response cached and turns the whitelist file it points
 * to into the list handed to HiSurfWebViewStatic. getData queries with the cached head, or a new
 * one, and on a full answer passes the file's URL and hash to downloadServerFile with a path in
 * the hbs directory, then calls refreshWhitelistAsync. That refresh parses the file at that path
 * on the disk executor and passes its whitelist to the web view. The file on disk is the state
 * shared between the network step and the apply step. getInstance lazily creates the instance it
 * returns.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.AdaptiveRelayoutManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AdaptiveLayoutUrlFile;
import com.huawei.browser.configserver.model.AdaptiveLayoutUrlFileBody;
import com.huawei.browser.configserver.model.AdaptiveLayoutUrlFileBodyData;
import com.huawei.browser.configserver.model.AdaptiveLayoutUrlFileData;
import com.huawei.browser.configserver.model.AdaptiveLayoutUrlFileInfo;
import com.huawei.browser.configserver.model.AdaptiveLayoutUrlFileResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.io.File;
import java.util.List;
import java.util.Optional;

/**
 * AdaptiveLayoutUrlFileCache class to maintain a list of adaptive layout white list
 * {@link ConfigServerCache#getCache} method will return a cached AdaptiveLayoutUrlFileResponse
 */
public class AdaptiveLayoutUrlFileCache extends ConfigServerCache<AdaptiveLayoutUrlFileResponse> {
    /**
     * Also passed to the base constructor as its third argument and used as the title of
     * getResponseInfo's text.
     */
    private static final String TAG = "AdaptiveLayoutUrlFileCache";

    /**
     * Written only inside getInstance under the class lock; volatile so a thread that reads it as
     * non-null also sees the fully built object.
     */
    @Nullable
    private static volatile AdaptiveLayoutUrlFileCache INSTANCE;

    // Configuration file
    private static final String FILE_NAME = "adaptive_layout_url.json";

    /**
     * Gives adaptive_layout_url.json.old, the backup path handed to downloadServerFile and removed
     * by deleteCacheFiles.
     */
    private static final String BACKUP_FILE_NAME = FILE_NAME + ".old";

    /**
     * Directory for the temporary download only; the finished file and its backup sit under
     * HBS_DIR.
     */
    private static final String DIR_NAME = "adaptive_layout_url";

    private static final String HBS_DIR = "hbs";

    public AdaptiveLayoutUrlFileCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(), TAG, -1, -1);
    }

    /**
     * Builds diagnostic text for the log line in getData: the title, the head info, the file hash
     * or a note that the body is null, and then what appendFileInfo adds for the file in the hbs
     * directory.
     */
    private String getResponseInfo(@Nullable AdaptiveLayoutUrlFileResponse response) {
        StringBuilder info = appendTitle(TAG);
        // The response is replaced by appendFromType's result; if that result is null, only the
        // text appended so far is returned.
        response = appendFromType(info, response);
        if (response == null) {
            return info.toString();
        }

        ClientHead head = response.getHead();
        appendHeadInfo(info, head);
        Optional<AdaptiveLayoutUrlFileInfo> fileInfo = getFileInfo(response);
        if (fileInfo.isPresent()) {
            info.append("  File Hash : ").append(fileInfo.get().getSha256()).append("\n");
        } else {
            info.append("  Body is null").append("\n");
        }
        // Same path that loadWhitelistFromFile reads and getData passes to downloadServerFile as
        // the cache path.
        String filePath = getFileDir(HBS_DIR) + File.separator + FILE_NAME;
        return appendFileInfo(filePath, info);
    }

    private String getFileDir(@NonNull String fileDir) {
        // Context.getDir creates the app-private directory if it does not exist, so callers can
        // build file paths under it without checking first.
        return AppContextHolder.getAppContext().getDir(fileDir, Context.MODE_PRIVATE).getPath();
    }

    /**
     * 获取AdaptiveLayoutUrlFileCache单例对象
     *
     * @return AdaptiveLayoutUrlFileCache对象
     */
    public static AdaptiveLayoutUrlFileCache getInstance() {
        // Double-checked locking: the unlocked check skips the lock once the instance exists, and
        // the second check under the lock stops two racing threads from each creating one.
        if (INSTANCE == null) {
            synchronized (AdaptiveLayoutUrlFileCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdaptiveLayoutUrlFileCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Copies the list into a String array for the web view setter; entries are passed as they are,
     * with no filtering.
     */
    private static void applyWhitelist(List<String> whiteList) {
        Logger.p(TAG, "AdaptiveRelayout whiteList size = " + whiteList.size());
        HiSurfWebViewStatic.setAdaptiveRelayoutWhiteList(whiteList.toArray(new String[0]));
    }

    /**
     * Runs on the disk executor through refreshWhitelistAsync. If the parse result, its body or
     * its whitelist is null, nothing is applied and the web view keeps its previous list; the
     * result is TRUE whenever the method returns normally.
     */
    private Boolean loadWhitelistFromFile() throws Exception {
        String fileDir = getFileDir(HBS_DIR);
        String filePath = fileDir + File.separator + FILE_NAME;
        AdaptiveLayoutUrlFile file = ConfigServerClient.parseJsonFile(filePath, AdaptiveLayoutUrlFile.class);
        Optional.ofNullable(file)
                .map(AdaptiveLayoutUrlFile::getBody)
                .map(AdaptiveLayoutUrlFileData::getWhitelist)
                .ifPresent(AdaptiveLayoutUrlFileCache::applyWhitelist);
        return Boolean.TRUE;
    }

    /**
     * 删除AdaptiveLayoutUrlFileCache配置及其文件
     */
    public void deleteCacheFiles() {
        // Removes only the file and its backup in the hbs directory; the temporary directory and
        // the cached response are left as they are.
        String fileDir = getFileDir(HBS_DIR);
        File file = new File(fileDir + File.separator + FILE_NAME);
        File backupFile = new File(fileDir + File.separator + BACKUP_FILE_NAME);
        FileUtils.deleteFile(file);
        FileUtils.deleteFile(backupFile);
    }

    /**
     * getFileInfo
     *
     * @param response response
     * @return Optional adaptive layout url file info
     */
    @NonNull
    @VisibleForTesting
    Optional<AdaptiveLayoutUrlFileInfo> getFileInfo(@Nullable AdaptiveLayoutUrlFileResponse response) {
        // Any null along response, body, data or info gives an empty Optional, so callers never
        // need their own null checks.
        return Optional.ofNullable(response)
                .map(AdaptiveLayoutUrlFileResponse::getBody)
                .map(AdaptiveLayoutUrlFileBody::getData)
                .map(AdaptiveLayoutUrlFileBodyData::getInfo);
    }

    @Nullable
    @Override
    protected AdaptiveLayoutUrlFileResponse getData() {
        Logger.p(TAG, "get the adaptiveLayout url File begin.");

        // check the switch
        if (!AdaptiveRelayoutManager.getInstance().isAdaptiveRelayoutEnabled()) {
            // With the feature off, no query is made and null is returned, so no file is
            // downloaded and no whitelist is applied.
            Logger.p(TAG, "Folding screen is not supported or global adaptive layout is disabled");
            return null;
        }

        AdaptiveLayoutUrlFileResponse oldResponse = getCacheDirectly();
        // Reusing the cached head sends the server the version this cache already holds; a new
        // head is used only when nothing usable is cached.
        ClientHead requestClientHead = oldResponse != null && oldResponse.getHead() != null
                ? oldResponse.getHead()
                : BasicConfigServer.createClientHead();
        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult<AdaptiveLayoutUrlFileResponse> configResult =
                ConfigServerClient.getInstance().queryAdaptiveLayoutUrlFile(context, requestClientHead);
        Logger.p(TAG, "queryAdaptiveLayoutUrlFile Server code : " + configResult.getCode());
        // Code 204 yields a new empty response in place of the cached one, as the log line says.
        if (configResult.getCode() == 204) {
            Logger.p(TAG, "data is null, clear cache.");
            return new AdaptiveLayoutUrlFileResponse();
        }
        // Code 304 keeps the cached response; it may be null if nothing was cached.
        if (configResult.getCode() == 304) {
            return oldResponse;
        }

        AdaptiveLayoutUrlFileResponse newResponse = configResult.getBody();
        Optional<AdaptiveLayoutUrlFileInfo> adaptiveLayoutUrlFileInfo = getFileInfo(newResponse);
        // A null body also lands here, because getFileInfo(null) is empty; the method then returns
        // null and downloads nothing.
        if (!adaptiveLayoutUrlFileInfo.isPresent()) {
            Logger.u(TAG, "adaptiveLayoutUrlFileInfo is null.");
            return null;
        }
        // The temporary file goes into its own directory, apart from the hbs directory that holds
        // the cache and backup files.
        String tempFilePath = getFileDir(DIR_NAME) + File.separator + getTempFileName();
        Logger.b(TAG, "adaptive layout url file will be saved in this file : " + tempFilePath);
        String fileDir = getFileDir(HBS_DIR);
        String backupFilePath = fileDir + File.separator + BACKUP_FILE_NAME;
        String cacheFilePath = fileDir + File.separator + FILE_NAME;
        if (!ConfigServerCache.downloadServerFile(context, adaptiveLayoutUrlFileInfo.get().getUrl(), adaptiveLayoutUrlFileInfo.get()
                .getSha256(), tempFilePath, cacheFilePath, backupFilePath, true)) {
            Logger.c(TAG, "download server file failed.");
            return null;
        }
        Logger.p(TAG, "AdaptiveLayoutUrlFileCache get data end. Current Version Info: " + getResponseInfo(newResponse));
        // Runs only after a successful download, so the refresh reads the file just placed at the
        // cache path; on a failure the method has already returned null.
        refreshWhitelistAsync();
        return newResponse;
    }

    @Override
    public ClientHead getClientHead() {
        AdaptiveLayoutUrlFileResponse response = getCacheDirectly();
        // When nothing is cached, a new head with maxVer set to an empty string is returned
        // instead of null.
        if (response == null || response.getHead() == null) {
            Logger.b(TAG, getName() + " : Response is null or ClientHead is null");
            ClientHead head = BasicConfigServer.createClientHead();
            head.setMaxVer("");
            return head;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        // Gives the simple class name, here AdaptiveLayoutUrlFileResponse.
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<AdaptiveLayoutUrlFileResponse> getDataType() {
        return AdaptiveLayoutUrlFileResponse.class;
    }

    /**
     * 异步刷新白名单列表
     *
     * @return Promise 返回异步处理结果
     */
    public Promise<Boolean> refreshWhitelistAsync() {
        // Applies the whitelist from the file on disk without a network call; the Promise resolves
        // with loadWhitelistFromFile's TRUE or with the exception it throws.
        return AppExecutors.getInstance().getDiskIo().promise(this::loadWhitelistFromFile);
    }
}
