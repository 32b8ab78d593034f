/*
 * Keeps the deep link whitelist config from the config server as a lazily created singleton cache.
 * getData sends the cached response's client head, or a fresh one, to the server. It maps HTTP 204
 * to an empty response and HTTP 304 to the current cache. Otherwise it downloads the whitelist
 * file named in the response into the private hbs directory through downloadServerFile, using a
 * temp copy under deep_link and a .old backup. After a successful download it asks DeepLinkCache
 * to reload asynchronously and returns the new response, while deleteWhitelistFiles removes both
 * the current and the .old file.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.BasicConfigServer.ConfigResult;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.BaseServerConfigBody;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.DeepLinkWhiteListBody;
import com.huawei.browser.configserver.model.DeepLinkWhiteListData;
import com.huawei.browser.configserver.model.DeepLinkWhiteListResponse;
import com.huawei.browser.deeplink.DeepLinkCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;

import java.io.File;
import java.util.Optional;

import javax.net.ssl.HttpsURLConnection;

/**
 * Cache for getting deep link whitelist config from Hicloud config server.
 *
 */
public class DeepLinkWhiteListCache extends ConfigServerCache<DeepLinkWhiteListResponse> {
    /**
     * Serves both as the log tag and as the name handed to the base cache constructor.
     */
    private static final String TAG = "DeepLinkWhiteListCache";

    private static final String DEEP_LINK_DIR_NAME = "deep_link";

    private static final String ROOT_DIR_NAME = "hbs";

    /**
     * whiteList file name
     */
    public static final String WHITELIST_FILE_NAME = "deeplinkwhitelist.json";
    /**
     * Backup path passed to downloadServerFile; deleteWhitelistFiles removes it together with the
     * current file.
     */
    private static final String OLD_WHITELIST_FILE_NAME = "deeplinkwhitelist.json.old";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    @Nullable
    private static volatile DeepLinkWhiteListCache instance;

    /**
     * singleton
     */
    private DeepLinkWhiteListCache() {
        super(
                AppContextHolder.getAppContext(),
                AppExecutors.getInstance().getNetworkIo(),
                TAG,
                -1L,
                -1L);
    }

    /**
     * delete old and new deep link white list file if exists
     */
    public static void deleteWhitelistFiles() {
        Logger.infoLog(TAG, "deleteDeepLinkWhiteList file");
        Context appContext = AppContextHolder.getAppContext();
        // Without an application context the hbs directory cannot be resolved, so nothing is
        // deleted.
        if (appContext == null) {
            return;
        }
        // Context.getDir creates the private hbs directory if it does not exist yet, so the paths
        // below always sit in an existing directory.
        String filePath = appContext.getDir(ROOT_DIR_NAME, Context.MODE_PRIVATE).getPath();

        File whiteListFile = new File(filePath + File.separator + OLD_WHITELIST_FILE_NAME);
        File newWhiteListFile = new File(filePath + File.separator + WHITELIST_FILE_NAME);

        FileUtils.deleteFile(whiteListFile);
        FileUtils.deleteFile(newWhiteListFile);
    }

    /**
     * Singleton.
     *
     * @return DeepLinkWhiteListCache instance
     */
    public static DeepLinkWhiteListCache getInstance() {
        // The unsynchronized first check keeps later calls lock-free; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (DeepLinkWhiteListCache.class) {
                if (instance == null) {
                    instance = new DeepLinkWhiteListCache();
                }
            }
        }
        return instance;
    }

    /**
     * get data from config server request, and update cache.
     *
     * @return server config data.
     */
    @Nullable
    @Override
    protected DeepLinkWhiteListResponse getData() {
        Logger.infoLog(TAG, "DeepLinkWhiteListCache getData begin");
        DeepLinkWhiteListResponse response = getCacheDirectly();
        ClientHead clientHead;
        // With no cached response or head a new client head is used; unlike getClientHead, its max
        // version is left as createClientHead set it.
        if ((response == null) || (response.getHead() == null)) {
            clientHead = BasicConfigServer.createClientHead();
        } else {
            clientHead = response.getHead();
        }
        Context context = AppContextHolder.getAppContext();
        ConfigResult result =
                ConfigServerClient.getInstance().queryDeepLinkWhiteList(context, clientHead);
        Logger.infoLog(TAG, "queryDeepLinkWhiteList Server code : " + result.getCode());
        // HTTP 204 yields an empty, non-null response object rather than null, and the whitelist
        // files on disk are left untouched.
        if (result.getCode() == HttpsURLConnection.HTTP_NO_CONTENT) {
            Logger.warnLog(TAG, "Server code 204, return empty DeepLinkWhiteListResponse!");
            return new DeepLinkWhiteListResponse();
        }

        // HTTP 304 means nothing newer exists, so the cached response is read again and returned
        // as is.
        if (result.getCode() == HttpsURLConnection.HTTP_NOT_MODIFIED) {
            return getCacheDirectly();
        }
        DeepLinkWhiteListResponse whiteListResponse = (DeepLinkWhiteListResponse) result.getBody();
        // Walks response, body, object data and file info; a null at any step ends as null.
        BaseServerConfigBody baseServerConfigBody =
                Optional.ofNullable(whiteListResponse)
                        .map(DeepLinkWhiteListResponse::getBody)
                        .map(DeepLinkWhiteListBody::getObjData)
                        .map(DeepLinkWhiteListData::getDeepLinkCfgFileInfo)
                        .orElse(null);
        // A missing file descriptor returns null, which leaves the local whitelist file as it was.
        if (baseServerConfigBody == null) {
            Logger.warnLog(TAG, "DeepLinkWhiteListResponse deepLinkCfgFileInfo is null");
            return null;
        }

        // The temp file lives in the separate deep_link directory, while the rule file and its
        // .old backup live in hbs.
        String tempDirPath = context.getDir(DEEP_LINK_DIR_NAME, Context.MODE_PRIVATE).getPath();
        String tempFilePath = tempDirPath + File.separator + getTempFileName();
        String backUpFilePath =
                context.getDir(ROOT_DIR_NAME, Context.MODE_PRIVATE).getPath()
                        + File.separator
                        + OLD_WHITELIST_FILE_NAME;
        String ruleFilePath =
                context.getDir(ROOT_DIR_NAME, Context.MODE_PRIVATE).getPath()
                        + File.separator
                        + WHITELIST_FILE_NAME;
        // A false result returns null before DeepLinkCache is asked to reload, so it keeps reading
        // whatever rule file is already on disk.
        if (!downloadServerFile(
                context,
                baseServerConfigBody.getUrl(),
                baseServerConfigBody.getSha256(),
                tempFilePath,
                ruleFilePath,
                backUpFilePath,
                true)) {
            Logger.errorLog(TAG, "DeepLinkWhiteListCache: downloadServerFile failed");
            return null;
        }

        // Reload runs only after the new rule file is in place, so DeepLinkCache reads the
        // downloaded version.
        DeepLinkCache.getInstance().loadAsync();
        Logger.infoLog(TAG, "DeepLinkWhiteListCache getData ended");
        return whiteListResponse;
    }

    /**
     * get ClientHead from cache Directly
     *
     * @return ClientHead
     */
    @Override
    public ClientHead getClientHead() {
        // Falls back to a fresh head with an empty max version string when nothing is cached;
        // otherwise the cached head is returned unchanged.
        DeepLinkWhiteListResponse response = getCacheDirectly();

        if ((response == null) || (response.getHead() == null)) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }

        return response.getHead();
    }

    @Override
    protected String getName() {
        // Yields the simple class name of the response type, which also prefixes the log line in
        // getClientHead.
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<DeepLinkWhiteListResponse> getDataType() {
        return DeepLinkWhiteListResponse.class;
    }
}
