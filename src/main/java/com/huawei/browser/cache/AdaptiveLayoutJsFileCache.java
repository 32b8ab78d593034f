/*
 * Fetches the adaptive-layout JavaScript file named by the config server, stores it in app-private
 * storage and hands its path and version to AdaptiveRelayoutManager. getData is the fetch step
 * that the ConfigServerCache base runs. It does nothing when adaptive relayout is disabled, and it
 * sends the cached response's ClientHead or a fresh one. On 204 or 304 it returns an empty or the
 * cached response without touching files. For a full response it writes the version and final path
 * into AdaptiveLayoutPreferenceDelegate, downloads through a temp file into the hbs directory, and
 * only then calls applyJsFile, which reads those preferences back.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.AdaptiveRelayoutManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AdaptiveLayoutJsBody;
import com.huawei.browser.configserver.model.AdaptiveLayoutJsBodyData;
import com.huawei.browser.configserver.model.AdaptiveLayoutJsInfo;
import com.huawei.browser.configserver.model.AdaptiveLayoutJsResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.AdaptiveLayoutPreferenceDelegate;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;

import java.io.File;
import java.util.Optional;

/**
 * 自适应布局改造-文件获取
 */
public class AdaptiveLayoutJsFileCache extends ConfigServerCache<AdaptiveLayoutJsResponse> {
    private static final String TAG = "AdaptiveLayoutJsFileCache";
    /**
     * Returned by getVersion when the response or its head is missing. applyJsFile compares the
     * saved version against its string form "-1".
     */
    public static final long INVALID_VERSION = -1;

    public static final long INVALID_INTERVAL = -1;

    public static final long INVALID_LAST_UPDATE = -1;

    /**
     * Final file, kept in the shared hbs directory. Its path is what setFilePath records and what
     * AdaptiveRelayoutManager receives.
     */
    private static final String FILE_NAME = "adaptive_layout_js.js";

    /**
     * Passed to downloadServerFile as the history path, and removed by deleteCachedFiles together
     * with FILE_NAME.
     */
    private static final String OLD_FILE_NAME = "adaptive_layout_js.js.old";

    /**
     * Holds only the temporary download file. The finished file goes to BASE_DIR_NAME.
     */
    private static final String DIR_NAME = "adaptive_layout_js";

    /**
     * Same directory name that TrackingBehaviorWebsiteCache uses, so the file names here must stay
     * distinct from its tbwfile.json.
     */
    private static final String BASE_DIR_NAME = "hbs";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    @Nullable
    private static volatile AdaptiveLayoutJsFileCache instance;

    public AdaptiveLayoutJsFileCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(),
                "SmartWebLayoutJsCache", INVALID_INTERVAL, INVALID_LAST_UPDATE);
    }

    /**
     * Builds log text in order: title, source type, head info, the file's SHA-256 (or "Body is
     * null" when the response has no info), then details of the final file. A null from
     * appendFromType ends the text after the source type.
     */
    private String buildDebugInfo(@Nullable AdaptiveLayoutJsResponse adaptiveLayoutUrlFileResponse) {
        StringBuilder stringBuilder = appendTitle(TAG);

        AdaptiveLayoutJsResponse adaptiveLayoutJsResponse =
                appendFromType(stringBuilder, adaptiveLayoutUrlFileResponse);

        if (adaptiveLayoutJsResponse == null) {
            return stringBuilder.toString();
        }

        appendHeadInfo(stringBuilder, adaptiveLayoutJsResponse.getHead());

        Optional<AdaptiveLayoutJsInfo> sfbSoInfo = getJsInfo(adaptiveLayoutJsResponse);
        if (sfbSoInfo.isPresent()) {
            stringBuilder.append("  File Hash : ").append(sfbSoInfo.get().getSha256()).append("\n");
        } else {
            stringBuilder.append("  Body is null").append("\n");
        }

        // Describes the final file under hbs, not the temp download, so it reflects what was just
        // moved into place.
        return appendFileInfo(getCacheDir(BASE_DIR_NAME) + File.separator + FILE_NAME, stringBuilder);
    }

    /**
     * Context.getDir creates the private directory if it does not exist yet, so callers can build
     * paths under it without checking.
     */
    private String getCacheDir(@NonNull String fileDir) {
        return AppContextHolder.getAppContext().getDir(fileDir, Context.MODE_PRIVATE).getPath();
    }

    @Override
    protected String getName() {
        // Yields "AdaptiveLayoutJsResponse", taken from the data type class.
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<AdaptiveLayoutJsResponse> getDataType() {
        return AdaptiveLayoutJsResponse.class;
    }

    /**
     * 获取AdaptiveLayoutJsFileCache单例
     *
     * @return AdaptiveLayoutJsFileCache实例
     */
    public static AdaptiveLayoutJsFileCache getInstance() {
        // Checked once without the lock and again inside it, so only one instance is created even
        // when threads race.
        if (instance == null) {
            synchronized (AdaptiveLayoutJsFileCache.class) {
                if (instance == null) {
                    instance = new AdaptiveLayoutJsFileCache();
                }
            }
        }
        return instance;
    }

    /**
     * 将本地js文件路径和版本应用到AdaptiveRelayoutManager
     */
    private void applyJsFile() {
        // Both values come from preferences written by getData, not from the response in hand.
        String sfbSoFilePath = getFilePath();
        String version = getSavedVersion();

        // These checks only log. AdaptiveRelayoutManager is still called with a null path or a
        // "-1" version.
        if (sfbSoFilePath == null) {
            Logger.infoLog(TAG, "filePath is error");
        }

        if (String.valueOf(INVALID_VERSION).equals(version)) {
            Logger.infoLog(TAG, "version is error");

        }

        // 自适应布局修改，应用到AdaptiveRelayoutManager里
        AdaptiveRelayoutManager.getInstance().setAdaptiveLayoutJs(sfbSoFilePath, version);
    }

    /**
     * 删除js文件
     */
    public void deleteCachedFiles() {
        String basePath = getCacheDir(BASE_DIR_NAME);

        // Only the final and history files under hbs are removed. The temp directory and the path
        // and version saved in preferences are left as they are.
        File file = new File(basePath + File.separator + FILE_NAME);
        File oldFile = new File(basePath + File.separator + OLD_FILE_NAME);
        FileUtils.deleteFile(file);
        FileUtils.deleteFile(oldFile);
    }

    /**
     * 从AdaptiveLayoutJsResponse中取出AdaptiveLayoutJsInfo
     *
     * @param adaptiveLayoutJsResponse AdaptiveLayoutJsResponse实例
     * @return AdaptiveLayoutJsInfo实例Optional工具类
     */
    @NonNull
    public Optional<AdaptiveLayoutJsInfo> getJsInfo(@Nullable AdaptiveLayoutJsResponse adaptiveLayoutJsResponse) {
        // Each map step yields empty as soon as the response, body, data or info is null, so
        // callers never handle null.
        return Optional.ofNullable(adaptiveLayoutJsResponse)
                .map(AdaptiveLayoutJsResponse::getBody)
                .map(AdaptiveLayoutJsBody::getData)
                .map(AdaptiveLayoutJsBodyData::getInfo);
    }

    /**
     * 获取响应中的当前版本号
     *
     * @param adaptiveLayoutJsResponse AdaptiveLayoutJsResponse相关内容
     * @return 当前版本号，无法获取时为-1
     */
    public long getVersion(@Nullable AdaptiveLayoutJsResponse adaptiveLayoutJsResponse) {
        // A null response or head gives INVALID_VERSION, which setVersion then stores as the
        // string "-1".
        return Optional.ofNullable(adaptiveLayoutJsResponse)
                .map(AdaptiveLayoutJsResponse::getHead)
                .map(ClientHead::getCurrentVer)
                .orElse(INVALID_VERSION);
    }

    @Nullable
    @Override
    protected AdaptiveLayoutJsResponse getData() {
        Logger.infoLog(TAG, "get the adaptiveLayout Js File begin.");

        // 不支持自适应布局，则返回null
        if (!AdaptiveRelayoutManager.getInstance().isAdaptiveRelayoutEnabled()) {
            Logger.infoLog(TAG, "Folding screen is not supported or global adaptive layout is disabled");
            return null;
        }

        // The cached head is reused so that the query carries the versions already stored. A fresh
        // head is built only when nothing is cached.
        AdaptiveLayoutJsResponse curResponse = getCacheDirectly();

        ClientHead clientHead;
        if (curResponse == null || curResponse.getHead() == null) {
            clientHead = BasicConfigServer.createClientHead();
        } else {
            clientHead = curResponse.getHead();
        }

        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult configResult =
                ConfigServerClient.getInstance().queryAdaptiveLayoutJs(context, clientHead);

        Logger.infoLog(TAG, "query AdaptiveLayout Js File Server code : " + configResult.getCode());

        // 204 gives a new, empty response. Files on disk and the saved path and version stay
        // unchanged here.
        if (configResult.getCode() == 204) {
            Logger.infoLog(TAG, "data is null, clear cache.");
            return new AdaptiveLayoutJsResponse();
        } else if (configResult.getCode() == 304) {
            return curResponse;
        }

        // The body may be null. getJsInfo then returns empty and the method ends at the info check
        // below.
        AdaptiveLayoutJsResponse response = (AdaptiveLayoutJsResponse) configResult.getBody();

        Optional<AdaptiveLayoutJsInfo> adaptiveLayoutUrlFileInfo = getJsInfo(response);

        // The version is saved before the info check, so a response without file info still
        // overwrites the stored version, with "-1" if it has no head.
        setVersion(String.valueOf(getVersion(response)));
        if (!adaptiveLayoutUrlFileInfo.isPresent()) {
            Logger.warnLog(TAG, "adaptiveLayoutJsFileInfo is null.");
            return null;
        }

        // Name from getTempFileName, placed in the adaptive_layout_js directory. Only
        // downloadServerFile uses it.
        String tempFilePath = getCacheDir(DIR_NAME) + File.separator + getTempFileName();
        Logger.debugLog(TAG, "adaptive layout js file will be saved in this file : " + tempFilePath);

        String historyFilePath = getCacheDir(BASE_DIR_NAME) + File.separator + OLD_FILE_NAME;
        String desFilePath = getCacheDir(BASE_DIR_NAME) + File.separator + FILE_NAME;
        // The path is recorded before the download, so it points at desFilePath even when the
        // download below fails.
        setFilePath(desFilePath);
        boolean result = downloadServerFile(
                context,
                adaptiveLayoutUrlFileInfo.get().getUrl(),
                adaptiveLayoutUrlFileInfo.get().getSha256(),
                tempFilePath,
                desFilePath,
                historyFilePath,
                true);
        // Returning null leaves AdaptiveRelayoutManager with whatever it was last given.
        if (!result) {
            Logger.infoLog(TAG, "download server file failed.");
            return null;
        }
        Logger.infoLog(TAG, "AdaptiveLayoutJsFileCache get data end. Current Version Info: "
                + buildDebugInfo(response));

        // 本地设置自适应布局的路径
        applyJsFile();
        return response;
    }

    @Override
    public ClientHead getClientHead() {
        // Unlike getData, the fresh head built here has its max version set to an empty string.
        AdaptiveLayoutJsResponse response = getCacheDirectly();
        if (response == null || response.getHead() == null) {
            Logger.debugLog(TAG, getName() + " : Response is null or ClientHead is null");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }
        return response.getHead();
    }

    /**
     * 获取本地文件路径
     *
     * @return 本地文件路径
     */
    public String getFilePath() {
        // The four accessors below go straight to AdaptiveLayoutPreferenceDelegate, so values
        // persist across instances and restarts.
        return AdaptiveLayoutPreferenceDelegate.getInstance().getJsFilePath();
    }

    /**
     * 获取当前保存的版本
     *
     * @return 当前保存的版本
     */
    public String getSavedVersion() {
        return AdaptiveLayoutPreferenceDelegate.getInstance().getJsVersion();
    }

    /**
     * 设置本地文件路径
     *
     * @param path 本地文件路径
     */
    public void setFilePath(String path) {
        AdaptiveLayoutPreferenceDelegate.getInstance().setJsFilePath(path);
    }

    /**
     * 设置当前保存的版本
     *
     * @param version 当前保存的版本
     */
    public void setVersion(String version) {
        AdaptiveLayoutPreferenceDelegate.getInstance().setJsVersion(version);
    }
}
