/*
 * Fetches the web engine's block allow-list from the config server, stores it as a JSON file in
 * the private "hbs" directory and points the engine at that file. getData sends the cached head
 * and returns an empty response on 204 or the cached one on 304. Otherwise it downloads the file
 * described by body.data.downloadInfo, then passes the file's path and the response's current
 * version to the engine. getAllowListPath and getCachedVersion read only the cached response, so
 * they report the last stored state. clearCache deletes both files and calls invalidate.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.BaseServerConfigBody;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.CoreBlockAllowListBody;
import com.huawei.browser.configserver.model.CoreBlockAllowListBodyData;
import com.huawei.browser.configserver.model.CoreBlockAllowListResponse;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.io.File;
import java.util.Optional;

public class CoreBlockAllowListCache extends ConfigServerCache<CoreBlockAllowListResponse> {

    /**
     * Fallback version used when the response, its head or the head's current version is missing.
     * It is also passed twice to the base constructor.
     */
    private static final long DEFAULT_VERSION = -1L;
    private static final String LOG_TAG = "CoreBlockAllowListCache";
    private static final String ALLOW_LIST_FILE_NAME = "core_block_allow_list.json";
    private static final String ALLOW_LIST_BACKUP_FILE_NAME = "core_block_allow_list.json.bak";
    private static final String HBS_DIR = "hbs";
    private static final String ALLOW_LIST_DIR = "core_block_allow_list";

    @Nullable
    private static volatile CoreBlockAllowListCache instance;

    public CoreBlockAllowListCache() {
        super(ContextUtils.getApplicationContext(), AppExecutors.getInstance().getNetworkIo(),
            LOG_TAG, DEFAULT_VERSION, DEFAULT_VERSION);
    }

    public static CoreBlockAllowListCache getInstance() {
        if (instance == null) {
            synchronized (CoreBlockAllowListCache.class) {
                if (instance == null) {
                    instance = new CoreBlockAllowListCache();
                }
            }
        }
        return instance;
    }

    @Override
    protected Class<CoreBlockAllowListResponse> getDataType() {
        return CoreBlockAllowListResponse.class;
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Nullable
    private BaseServerConfigBody extractDownloadBody(@Nullable CoreBlockAllowListResponse response) {
        // Walks response, body, data and downloadInfo in turn, and yields null at the first
        // missing link.
        return Optional.ofNullable(response)
            .map(CoreBlockAllowListResponse::getBody)
            .map(CoreBlockAllowListBody::getData)
            .map(CoreBlockAllowListBodyData::getDownloadInfo)
            .orElse(null);
    }

    private long getCurrentVersion(@Nullable CoreBlockAllowListResponse response) {
        // For example, a head with currentVer 12 gives 12. A null response, a missing head or a
        // null currentVer gives -1.
        return Optional.ofNullable(response)
                .map(CoreBlockAllowListResponse::getHead)
                .map(ClientHead::getCurrentVer)
                .orElse(DEFAULT_VERSION);
    }

    private String getDirPath(@NonNull String fileDir) {
        // Context.getDir creates the private directory if it is missing and returns it.
        return ContextUtils.getApplicationContext().getDir(fileDir, Context.MODE_PRIVATE).getPath();
    }

    private String getResponseInfo(@Nullable CoreBlockAllowListResponse response) {
        // Returns an empty string for null so the caller's log line still builds.
        if (response == null) {
            Logger.c(LOG_TAG, "getResponseInfo is null");
            return "";
        }

        StringBuilder stringBuilder = appendTitle(LOG_TAG);
        appendHeadInfo(stringBuilder, response.getHead());
        BaseServerConfigBody downloadBody = extractDownloadBody(response);
        if (downloadBody != null) {
            stringBuilder.append("  File Hash : ").append(downloadBody.getSha256()).append("\n");
        } else {
            stringBuilder.append("  Body is null").append("\n");
        }
        // Unlike AppFilterWhiteCache, no callback is given for a missing file.
        return appendFileInfo(
            getDirPath(HBS_DIR) + File.separator + ALLOW_LIST_FILE_NAME, stringBuilder);
    }

    /**
     * clearCache
     */
    public void clearCache() {
        String hbsPath = getDirPath(HBS_DIR);
        File srcFile = new File(hbsPath + File.separator + ALLOW_LIST_FILE_NAME);
        File bakFile = new File(hbsPath + File.separator + ALLOW_LIST_BACKUP_FILE_NAME);
        // Both deletes are attempted whether or not the files exist, and their results are not
        // checked before invalidate runs.
        FileUtils.deleteFile(srcFile);
        FileUtils.deleteFile(bakFile);
        invalidate();
    }

    @SuppressWarnings("B001")
    @Nullable
    @Override
    protected CoreBlockAllowListResponse getData() {
        Logger.p(LOG_TAG, "getData begin");
        CoreBlockAllowListResponse localResponse = getCacheDirectly(); // 本地缓存
        ClientHead clientHead = (localResponse == null || localResponse.getHead() == null)
            ? BasicConfigServer.createClientHead() : localResponse.getHead();
        Context context = ContextUtils.getApplicationContext();

        BasicConfigServer.ConfigResult configResult = ConfigServerClient.getInstance()
            .queryCoreBlockAllowListConfig(context, clientHead);
        int returnCode = configResult.getCode();
        Logger.p(LOG_TAG, "server code: " + returnCode);
        // 304 returns the response read at the start of this call; the cache is not read a second
        // time.
        if (returnCode == 204) {
            return new CoreBlockAllowListResponse();
        } else if (returnCode == 304) {
            return localResponse;
        }

        CoreBlockAllowListResponse currResponse = (CoreBlockAllowListResponse) configResult.getBody();
        // A null server body, or any missing link down to downloadInfo, ends here with null and
        // leaves the installed file untouched.
        BaseServerConfigBody downloadInfo = extractDownloadBody(currResponse);
        if (downloadInfo == null) {
            Logger.u(LOG_TAG, "downloadInfo is null.");
            return null;
        }

        // The temporary download goes to "core_block_allow_list". The final file and its ".bak"
        // backup live in "hbs", at the same path getAllowListPath returns.
        String localDownloadPath =
            getDirPath(ALLOW_LIST_DIR) + File.separator + getTempFileName();
        Logger.b(LOG_TAG, "tempFileName: " + localDownloadPath);
        String rootDirPath = getDirPath(HBS_DIR);
        String oldfileName = rootDirPath + File.separator + ALLOW_LIST_BACKUP_FILE_NAME;
        String filePath = rootDirPath + File.separator + ALLOW_LIST_FILE_NAME;

        // Uses the same download flags as the other caches, with the last argument true.
        if (!ConfigServerCache.downloadServerFile(context,
                downloadInfo.getUrl(), downloadInfo.getSha256(),
                localDownloadPath, filePath, oldfileName, true)) {
            Logger.p(LOG_TAG, "download failed");
            return null;
        }
        Logger.p(LOG_TAG, "getData end. info: " + getResponseInfo(currResponse));
        // Reached only after a successful download, so the engine is only pointed at a file that
        // was installed. The version is passed as a decimal string, "-1" when the head has none.
        HiSurfWebViewStatic.setGlobalListConfigPath(filePath, String.valueOf(getCurrentVersion(currResponse))); // 设置最新的白名单文件到内核

        return currResponse;
    }

    /**
     * getAllowListPath.
     *
     * @return path
     */
    @Nullable
    public String getAllowListPath() {
        // Returns the path whenever a cached response exists, without checking that the file is
        // still on disk.
        CoreBlockAllowListResponse currResponse = getCacheDirectly();
        if (currResponse != null) {
            return getDirPath(HBS_DIR) + File.separator + ALLOW_LIST_FILE_NAME;
        }
        return null;
    }

    /**
     * getCachedVersion.
     *
     * @return version
     */
    public long getCachedVersion() {
        // Returns -1 when nothing is cached or the cached head has no current version.
        return getCurrentVersion(getCacheDirectly());
    }

    @Override
    public ClientHead getClientHead() {
        CoreBlockAllowListResponse localResponse = getCacheDirectly();
        // With no cached response or head, a fresh head is returned with maxVer blanked.
        if (localResponse == null || localResponse.getHead() == null) {
            Logger.b(LOG_TAG, "response or head is null");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }
        return localResponse.getHead();
    }
}
