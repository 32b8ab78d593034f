/*
 * Keeps the web engine's config file in the private "hbs" directory in step with the config server
 * and tells the engine to load it. getData sends the cached head and returns an empty response on
 * 204 or the cache, read again, on 304. Otherwise it downloads the file named in the response
 * body, installs it as "webviewconfig" with a ".old" backup, and calls updateEngineConfig.
 * clearCache deletes both files and then calls updateEngineConfig with the same path, so the
 * engine is given a path whose file is gone.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.BaseServerConfigBody;
import com.huawei.browser.configserver.model.BaseServerConfigResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.io.File;

public class WebViewConfigCache extends ConfigServerCache<BaseServerConfigResponse> {
    /**
     * Names the directory for temporary downloads. The same string is also the installed file's
     * name inside "hbs".
     */
    public static final String CONFIG_DIR_NAME = "webviewconfig";
    public static final String HBS_DIR = "hbs";
    private static final String LOG_TAG = "WebViewConfigCache";
    private static final String BACKUP_FILE_NAME = "webviewconfig.old";
    private static final String CONFIG_FILE_NAME = "webviewconfig";

    @Nullable
    private static volatile WebViewConfigCache instance;

    /**
     * construct
     */
    public WebViewConfigCache() {
        super(AppContextHolder.getAppContext(), AppExecutors
                        .getInstance().getNetworkIo(), LOG_TAG, -1L,
                -1L);
    }

    /**
     * clear cache
     */
    public static void clearCache() {
        deleteOldFiles(HBS_DIR);
    }

    /**
     * Each file is deleted only if it exists, and a failed delete is only logged.
     */
    private static void deleteOldFiles(String fileDir) {
        String fileDirPath = getDirPath(fileDir);
        File webViewConfig = new File(fileDirPath + File.separator + CONFIG_FILE_NAME);
        File webViewConfigBackUp = new File(fileDirPath + File.separator + BACKUP_FILE_NAME);

        if (webViewConfig.exists()) {
            boolean filesStatus = FileUtils.deleteSingleFile(webViewConfig.getAbsolutePath());
            if (!filesStatus) {
                Logger.c(LOG_TAG, "delete WebViewConfig file failed");
            }
        }
        if (webViewConfigBackUp.exists()) {
            boolean backUpFilesStatus = FileUtils.deleteSingleFile(webViewConfigBackUp.getAbsolutePath());
            if (!backUpFilesStatus) {
                Logger.c(LOG_TAG, "delete WebViewConfig file failed");
            }
        }

        // The engine is notified after the deletes, whatever their outcome.
        updateEngineConfig();
    }

    private static String getDirPath(String fileDir) {
        return AppContextHolder.getAppContext().getDir(fileDir, Context.MODE_PRIVATE).getPath();
    }

    /**
     * getInstance
     *
     * @return WebViewConfigCache
     */
    public static WebViewConfigCache getInstance() {
        if (instance == null) {
            synchronized (WebViewConfigCache.class) {
                if (instance == null) {
                    instance = new WebViewConfigCache();
                }
            }
        }
        return instance;
    }

    /**
     * updateEngineConfig
     */
    public static void updateEngineConfig() {
        // The path is always built from "hbs" and the fixed name, and it is passed whether or not
        // the file exists.
        String configFilePath = getDirPath(HBS_DIR) + File.separator + CONFIG_FILE_NAME;
        HiSurfWebViewStatic.updateBrowserEngineConfig(configFilePath);
    }

    @SuppressWarnings("B001")
    public String getVersionInfo(final BaseServerConfigResponse response) {
        StringBuilder stringBuilder = appendTitle(LOG_TAG);
        // When appendFromType returns null, only the title and what that call appended are
        // returned.
        BaseServerConfigResponse baseServerConfigResponse = appendFromType(stringBuilder, response);
        if (baseServerConfigResponse == null) {
            return stringBuilder.toString();
        }
        ClientHead clientHead = baseServerConfigResponse.getHead();
        BaseServerConfigBody body = baseServerConfigResponse.getBody();
        appendHeadInfo(stringBuilder, clientHead);
        if (body != null) {
            stringBuilder.append(" File Name : ")
                    .append(StringUtils.extractFileName(body.getUrl())).append("\n");
            stringBuilder.append(" File Hash : ").append(body.getSha256()).append("\n");
        } else {
            stringBuilder.append(" Body is null").append("\n");
        }
        String filePath = getDirPath(HBS_DIR) + File.separator + CONFIG_FILE_NAME;
        // No missing-file callback is given here, unlike AppFilterWhiteCache.
        return appendFileInfo(filePath, stringBuilder);
    }

    @SuppressWarnings("B001")
    @Override
    @Nullable
    protected BaseServerConfigResponse getData() {
        Logger.p(LOG_TAG, "WebViewConfigCache getData begin");
        BaseServerConfigResponse response = getCacheDirectly();
        ClientHead clientHead = (response == null || response.getHead() == null)
                ? BasicConfigServer.createClientHead() : response.getHead();
        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult configResult =
                ConfigServerClient.getInstance().queryWebViewConfig(context, clientHead);
        Logger.p(LOG_TAG, "queryWebViewConfig Server code : " + configResult.getCode());
        // 204 yields an empty response object, not null, and the engine is not updated.
        if (configResult.getCode() == 204) {
            return new BaseServerConfigResponse();
        }
        // 304 reads the cache again and returns it without downloading or updating the engine.
        if (configResult.getCode() == 304) {
            return getCacheDirectly();
        }
        // Any other code is taken as a new response. A null response or a null body returns null
        // and leaves the installed file in place.
        BaseServerConfigResponse result = (BaseServerConfigResponse) configResult.getBody();
        if (result == null) {
            Logger.u(LOG_TAG, "queryWebViewConfig getObj null");
            return null;
        }
        if (result.getBody() == null) {
            Logger.u(LOG_TAG, "queryWebViewConfig getBody null");
            return null;
        }

        // The download first lands under a temporary name in "webviewconfig". The installed file
        // and its backup are in "hbs".
        String localDownloadFile = getDirPath(CONFIG_DIR_NAME)
                + File.separator + getTempFileName();
        Logger.p(LOG_TAG, "WebViewConfig local file will be saved to:" + localDownloadFile);

        String solidFile = getDirPath(HBS_DIR) + File.separator + CONFIG_FILE_NAME;
        String oldSolidFile = getDirPath(HBS_DIR) + File.separator + BACKUP_FILE_NAME;


        String fileUrl = result.getBody().getUrl();
        // The last flag to downloadServerFile, passed as true here, just as the other caches pass
        // it.
        boolean useParcel = true;
        boolean isSuccessful = downloadServerFile(context,
                fileUrl, result.getBody().getSha256(),
                localDownloadFile, solidFile, oldSolidFile, useParcel);
        if (!isSuccessful) {
            Logger.c(LOG_TAG,"WebViewConfigCache: downloadServerFile failed");
            return null;
        }
        // Runs only after a successful download, so the engine reloads the newly installed file.
        updateEngineConfig();
        Logger.p(LOG_TAG, "Current Version Info: " + getVersionInfo(result));
        return result;
    }

    @SuppressWarnings("B001")
    @Override
    public ClientHead getClientHead() {
        BaseServerConfigResponse response = getCacheDirectly();
        // With no cached response or head, a fresh head is returned with maxVer set to an empty
        // string.
        if (response == null || response.getHead() == null) {
            Logger.p(LOG_TAG, getName() + " : Response is null or ClientHead is null");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        // Yields "BaseServerConfigResponse", the same name AppFilterWhiteCache produces, because
        // both use that data type.
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<BaseServerConfigResponse> getDataType() {
        return BaseServerConfigResponse.class;
    }
}
