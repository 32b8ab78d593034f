/*
 * Keeps the WebView engine's global configuration in step with a config server and tells the
 * engine where that configuration lives. One lazily created shared instance serves the static
 * entry points. Its constructor publishes A/B trace info from whatever response the base cache
 * already holds. On each refresh, getData picks a client head and queries the server. It then
 * saves a returned body as a JSON file with one backup, calls updateEngineConfig to hand the file
 * path and version to HiSurfWebViewStatic, and publishes the trace info. clearCache deletes both
 * files and then runs the same engine update.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ClientDiversionConfigHelper;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.BrowserCfgsForDiversionV2Response;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.ReportInitHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.io.File;

/**
 * Config cache based on Config Server for WebViewEngineGlobalConfig management.
 */
public class WebViewEngineGlobalConfigCache extends ConfigServerCache<BrowserCfgsForDiversionV2Response> {

    /**
     * Directory used only for the temporary download file; the live config and its backup sit
     * under DIR_NAME instead.
     */
    private static final String CONFIG_DIR = "webviewglobalconfig";

    private static final String TAG = "WebViewEngineGlobalCfgCacheV2";

    private static final String CONFIG_FILE = "webviewglobalconfig.json";

    private static final String DIR_NAME = "hbs";

    /**
     * Appending ".old" to the config name gives saveResponse a single slot for the previous copy,
     * so only one older version is kept.
     */
    private static final String BAK_FILE = CONFIG_FILE + ".old";

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    @Nullable
    private static volatile WebViewEngineGlobalConfigCache instance = null;

    public WebViewEngineGlobalConfigCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(), TAG, -1L, -1L);
        BrowserCfgsForDiversionV2Response response = getCacheDirectly();
        // Runs once, on first getInstance, so reporting gets A/B trace info from the existing
        // cache before any network refresh.
        publishResponse(response);
    }

    /**
     * Deletes the cached config files and refreshes the engine config.
     */
    public static void clearCache() {
        deleteConfigFiles(DIR_NAME);
    }

    /**
     * Each file is checked and deleted on its own, and a failed delete is only logged, so
     * updateEngineConfig still runs even when deletion fails.
     */
    private static void deleteConfigFiles(String dirName) {
        Logger.p(TAG, "delete WebViewEngineGlobalConfig begin");
        String dir = getDirPath(dirName);

        File configFile = new File(dir + File.separator + CONFIG_FILE);
        File bakFile = new File(dir + File.separator + BAK_FILE);

        if (configFile.exists()) {
            if (!FileUtils.deleteSingleFile(configFile.getAbsolutePath())) {
                Logger.c(TAG, "delete WebViewEngineGlobalConfig file failed");
            }
        }
        if (bakFile.exists()) {
            if (!FileUtils.deleteSingleFile(bakFile.getAbsolutePath())) {
                Logger.c(TAG, "delete WebViewEngineGlobalConfig bak file failed");
            }
        }

        updateEngineConfig();
    }

    private static String getDirPath(String dirName) {
        Context context = AppContextHolder.getAppContext();
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory when it does not exist
        // yet.
        return context.getDir(dirName, 0).getPath();
    }

    public static WebViewEngineGlobalConfigCache getInstance() {
        if (null == instance) {
            synchronized (WebViewEngineGlobalConfigCache.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from building two instances.
                if (null == instance) {
                    instance = new WebViewEngineGlobalConfigCache();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the response as the config file, keeping the previous file as a backup.
     */
    private boolean saveResponse(@NonNull BrowserCfgsForDiversionV2Response response,
                                    String tempFile, String newFile, String bakFile) {
        String jsonString = GsonUtils.instance().toJson(response);
        if (jsonString == null) {
            Logger.c(TAG, "response toJson fail");
            return false;
        }

        // The JSON goes to a temporary file first, so a failed write returns false before the
        // current config or backup is touched.
        if (!FileUtils.writeToFile(new File(tempFile), jsonString)) {
            Logger.c(TAG, "write jsonString exception");
            return false;
        }

        File backupFile = new File(bakFile);
        // The old backup is removed first so the current config can be renamed onto the backup
        // name in the next step.
        if (backupFile.exists() && !backupFile.delete()) {
            Logger.c(TAG, "Backup file delete failed");
            return false;
        }
        File formerFile= new File(newFile);
        // On the first download there is no config yet, so nothing is backed up and the method
        // continues to the copy.
        if (formerFile.exists()) {
            if (!formerFile.renameTo(backupFile)) {
                Logger.c(TAG, "Rename file failed");
                return false;
            }
        } else {
            Logger.p(TAG, "no need to backup file");
        }
        if (!FileUtils.copy(newFile, tempFile, true)) {
            Logger.c(TAG, "Copy file failed");
            return false;
        }
        // A leftover temp file is only logged; the method still returns true because the copy step
        // already succeeded.
        if (!new File(tempFile).delete()) {
            Logger.u(TAG, "Delete local temp file failed");
        }

        return true;
    }

    private void publishResponse(BrowserCfgsForDiversionV2Response response) {
        // A null response, such as an empty cache in the constructor, publishes nothing and leaves
        // the earlier trace info in place.
        if (null != response) {
            ReportInitHelper.setAbTraceInfo(ClientDiversionConfigHelper.getAbTraceInfoV2(response));
        }
    }

    /**
     * Passes the config file path and version to the WebView engine.
     */
    public static void updateEngineConfig() {
        // Built the same way as the paths in deleteConfigFiles, getData and describeResponse, so
        // the engine is pointed at the file saveResponse writes.
        String configFilePath = getDirPath(DIR_NAME) + File.separator + CONFIG_FILE;
        // Going through getInstance means this static call creates the shared instance, and runs
        // its constructor, if it does not exist yet.
        ClientHead clientHead = WebViewEngineGlobalConfigCache.getInstance().getClientHead();

        if (clientHead == null) {
            Logger.c(TAG, "clientHead is null updateWebViewEngineGlobalConfig fail");
            return;
        }

        // The version comes from the cached head, or from the fallback head that getClientHead
        // builds when nothing is cached.
        String currentVer = String.valueOf(clientHead.getCurrentVer());
        if (StringUtils.isEmpty(currentVer)) {
            Logger.c(TAG, "currentVer is empty updateWebViewEngineGlobalConfig fail");
            return;
        }
        HiSurfWebViewStatic.updateBrowserEngineGlobalConfig(configFilePath, currentVer);
    }

    public String describeResponse(final BrowserCfgsForDiversionV2Response resp) {
        StringBuilder builder = appendTitle(TAG);
        BrowserCfgsForDiversionV2Response response =  appendFromType(builder, resp);
        // When appendFromType yields null, the text ends after the title and source type, and no
        // file info is added.
        if (null == response) {
            // Not real response, fail with empty
            return builder.toString();
        }
        appendHeadInfo(builder, response.getHead());
        return appendFileInfo(getDirPath(DIR_NAME) + File.separator + CONFIG_FILE, builder);
    }

    @Override
    @Nullable
    protected BrowserCfgsForDiversionV2Response getData() {

        // The flag becomes true only after a successful save below, so until then the request
        // always uses a new head. For example, on a first run a cached head is ignored, while
        // after one successful download later calls send the cached head.
        final boolean isDownloadByV2Interface = BrowserPreferenceManager.getInstance().isWebviewConfigDownloadedByV2();

        Logger.p(TAG, "WebViewEngineGlobalCfgCacheV2 getData begin, "
            + "isDownloadByV2Interface = " + isDownloadByV2Interface);

        BrowserCfgsForDiversionV2Response localResponse = getCacheDirectly();

        ClientHead clientHead =
            (localResponse == null || localResponse.getHead() == null || !isDownloadByV2Interface) ?
                    BasicConfigServer.createClientHead() : localResponse.getHead();

        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult result =
                ConfigServerClient.getInstance().queryBrowserCfgsForDiversionV2(
                        context,
                        clientHead,
                        1112);
        Logger.p(TAG, "queryBrowserCfgsForDiversionV2 Server code : " + result.getCode());

        // HTTP 204 (No Content) returns an empty response instead of null; nothing is saved and
        // the engine is not updated.
        if (result.getCode() == 204) {
            return new BrowserCfgsForDiversionV2Response();
        }

        // HTTP 304 (Not Modified) returns the cached response again and leaves the files
        // untouched.
        if (result.getCode() == 304) {
            return getCacheDirectly();
        }

        // Any other code is expected to carry a body of this type; a null body returns null
        // without touching the files.
        BrowserCfgsForDiversionV2Response response = (BrowserCfgsForDiversionV2Response) result.getBody();
        if (response == null) {
            Logger.u(TAG, "queryBrowserCfgsForDiversionV2 getObj null");
            return null;
        }
        String tempPath = context.getDir(CONFIG_DIR, 0).getPath()
                + File.separator + getTempFileName();
        String configPath = context.getDir(DIR_NAME, 0).getPath() + File.separator + CONFIG_FILE;
        String bakPath = context.getDir(DIR_NAME, 0).getPath() + File.separator + BAK_FILE;

        // The save must finish before updateEngineConfig so the engine reads the new file. A
        // failed save returns early, leaving the V2 flag and the published trace info unchanged.
        if (!saveResponse(response, tempPath, configPath, bakPath)) {
            Logger.c(TAG, "saveResponse failed");
            return null;
        }
        updateEngineConfig();

        BrowserPreferenceManager.getInstance().setWebviewConfigDownloadedByV2(true);

        publishResponse(response);

        Logger.p(TAG, "Current Version Info: " + describeResponse(response));
        return response;
    }

    @Override
    public ClientHead getClientHead() {
        // Returns the cached head when one exists. Otherwise it builds a new head with its max
        // version set to the empty string.
        BrowserCfgsForDiversionV2Response data = getCacheDirectly();
        if (data != null && data.getHead() != null) {
            return data.getHead();
        } else {
            Logger.p(TAG, getName() + ": Response  is null || ClientHead is null ");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }
    }

    @Override
    protected String getName() {
        // The simple class name serves as the cache name, for example in the log line of
        // getClientHead.
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<BrowserCfgsForDiversionV2Response> getDataType() {
        return BrowserCfgsForDiversionV2Response.class;
    }
}
