/*
 * Downloads the tracking-behavior-website file named in the config server response and points the
 * HiSurf WebView at it. getData queries with the cached or a fresh ClientHead. A 204 yields an
 * empty response and a 304 the cached one. A full response with a body leads to saveTbwConfigFile,
 * and the response is returned only if that download succeeds. applyTbwFilePath is static and
 * reapplies a file already on disk without any query. Files go under the hbs directory, which
 * AdaptiveLayoutJsFileCache also uses.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.BaseServerConfigBody;
import com.huawei.browser.configserver.model.BaseServerConfigResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

/**
 * TrackingBehaviorWebsiteCache 追踪行为网站配置下载
 */
public class TrackingBehaviorWebsiteCache extends ConfigServerCache<BaseServerConfigResponse> {
    private static final String TAG = "TrackingBehaviorWebsiteCache";

    /**
     * Shared with AdaptiveLayoutJsFileCache, so FILE_NAME and OLD_FILE_NAME must differ from its
     * names.
     */
    private static final String BASE_DIR_NAME = "hbs";

    /**
     * Holds only the temporary download. The finished file goes under BASE_DIR_NAME.
     */
    private static final String DIR_NAME = "tracking_behavior_website";

    private static final String FILE_NAME = "tbwfile.json";

    private static final String OLD_FILE_NAME = "tbwfile.json.old";

    @Nullable
    private static volatile TrackingBehaviorWebsiteCache instance;

    private TrackingBehaviorWebsiteCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(),
            TAG, -1L, -1L);
    }

    /**
     * 获取 TrackingBehaviorWebsiteCache 单例
     *
     * @return TrackingBehaviorWebsiteCache实例
     */
    public static TrackingBehaviorWebsiteCache getInstance() {
        // Double-checked locking written as an early return. The volatile field makes the object
        // safe to publish.
        if (instance != null) {
            return instance;
        }
        synchronized (TrackingBehaviorWebsiteCache.class) {
            if (instance == null) {
                instance = new TrackingBehaviorWebsiteCache();
            }
        }
        return instance;
    }

    /**
     * Downloads into a temp file under tracking_behavior_website. downloadServerFile is given the
     * final tbwfile.json and its .old path under hbs. The WebView path is set only after success,
     * so on failure the earlier setting stays. Returns whether the download succeeded.
     */
    private boolean saveTbwConfigFile(@NonNull BaseServerConfigBody body) {
        Logger.infoLog(TAG, "saveTbwConfigFile begin");
        Context context = AppContextHolder.getAppContext();
        // Context.getDir creates each directory when missing. The same hbs path is looked up twice
        // below.
        String tbwSavePath =
            context.getDir(DIR_NAME, Context.MODE_PRIVATE).getPath();
        String tempFilePath = tbwSavePath
            + "/" + getTempFileName();
        String historyFilePath = context.getDir(BASE_DIR_NAME, Context.MODE_PRIVATE).getPath()
            + "/" + OLD_FILE_NAME;
        String originFilePath = context.getDir(BASE_DIR_NAME, Context.MODE_PRIVATE).getPath()
            + "/" + FILE_NAME;
        // Only the temp directory is logged, not the final path.
        Logger.infoLog(TAG, "TbwFile local file will be saved to: " + tbwSavePath);

        boolean result = downloadServerFile(context, body.getUrl(), body.getSha256(),
            tempFilePath, originFilePath, historyFilePath, true);
        if (!result) {
            Logger.errorLog(TAG, "TrackingBehaviorWebsiteCache: downloadServerFile failed");
            return false;
        }
        Logger.infoLog(TAG, "saveTbwConfigFile end");
        HiSurfWebViewStatic.setTBWFilePath(originFilePath);
        return true;
    }

    /**
     * 设置TBW文件
     */
    public static void applyTbwFilePath() {
        String originFilePath = AppContextHolder.getAppContext().getDir(BASE_DIR_NAME, Context.MODE_PRIVATE)
                .getPath() + "/" + FILE_NAME;
        if (!AppFileUtils.isRegularFile(originFilePath)) {
            return;
        }
        HiSurfWebViewStatic.setTBWFilePath(originFilePath);
    }

    @Nullable
    @Override
    protected BaseServerConfigResponse getData() {
        Logger.infoLog(TAG, "TrackingBehaviorWebsiteCache getData begin");
        // A cached head lets the query carry the stored versions. A fresh head is built when
        // nothing is cached.
        BaseServerConfigResponse trackingBehaviorWebsiteResponse = getCacheDirectly();
        ClientHead clientHead;
        if (trackingBehaviorWebsiteResponse == null || trackingBehaviorWebsiteResponse.getHead() == null) {
            clientHead = BasicConfigServer.createClientHead();
        } else {
            clientHead = trackingBehaviorWebsiteResponse.getHead();
        }
        BasicConfigServer.ConfigResult configResult = ConfigServerClient.getInstance()
            .queryTrackingBehaviorWebsite(AppContextHolder.getAppContext(), clientHead);
        Logger.infoLog(TAG, "queryTrackingBehaviorWebsite Server code: " + configResult.getCode());
        // 204 replaces the cache with an empty response, but the file on disk and the WebView path
        // are left unchanged.
        if (configResult.getCode() == 204) {
            Logger.errorLog(TAG, "queryTrackingBehaviorWebsite Server code : 204");
            return new BaseServerConfigResponse();
        } else if (configResult.getCode() == 304) {
            Logger.errorLog(TAG, "queryTrackingBehaviorWebsite Server code : 304");
            return getCacheDirectly();
        }
        trackingBehaviorWebsiteResponse = (BaseServerConfigResponse) configResult.getBody();
        // Both a missing response and a missing body return null, so no download is attempted.
        if (trackingBehaviorWebsiteResponse == null) {
            Logger.infoLog(TAG, "queryTrackingBehaviorWebsite Server error: obj is null");
            return null;
        }
        BaseServerConfigBody body = trackingBehaviorWebsiteResponse.getBody();
        if (body == null) {
            Logger.warnLog(TAG, "TrackingBehaviorWebsiteCache getBody is null");
            return null;
        }
        // Logged before the download, so "finish" appears even when saveTbwConfigFile fails.
        Logger.infoLog(TAG, "TrackingBehaviorWebsiteCache getData finish");
        // The response is returned only when the download succeeded, so a failed download is
        // retried.
        if (!saveTbwConfigFile(body)) {
            return null;
        }
        return trackingBehaviorWebsiteResponse;
    }

    @Nullable
    @Override
    public ClientHead getClientHead() {
        // Returns null when nothing is cached. getData does not call this and builds its own head.
        BaseServerConfigResponse response = getCacheDirectly();
        if (response == null || response.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response is null or ClientHead is null");
            return null;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        // Yields "BaseServerConfigResponse", taken from the data type class.
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<BaseServerConfigResponse> getDataType() {
        return BaseServerConfigResponse.class;
    }
}
