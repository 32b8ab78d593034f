/*
 * Keeps the top-sites list in sync with the config server. getData sends the cached version head,
 * downloads the referenced JSON file to the top-sites path, parses it and hands the site list to
 * TopSitesIconCache. The cached response supplies the head for the next query. buildVersionInfo
 * reports the local file and the server metadata as text, and deleteTopSitesFiles removes the
 * downloaded file, its backup and a top-rated-sites file.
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
import com.huawei.browser.configserver.model.TopSites;
import com.huawei.browser.configserver.model.TopSitesFile;
import com.huawei.browser.log.Logger;
import com.huawei.browser.omnibox.topsite.TopSitesUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.util.List;

/**
 * Top sites Cache
 */
public class TopSitesCache extends ConfigServerCache<BaseServerConfigResponse> {
    private static final String TAG = "TopSitesCache";
    private static final String TOPSITES_DIR = "topsites";
    private static final String TOPSITES_OLD_FILE = "topsites.json.old";
    private static final String TOPRATED_SITES_FILE = "Default/TopratedSites";

    /**
     * Written only inside getInstance. volatile makes the double-checked lock publish a fully
     * constructed object to other threads.
     */
    @Nullable
    private static volatile TopSitesCache instance;

    /**
     * Private, so instances come only from getInstance; the cache is registered under the name
     * topsitescache.
     */
    private TopSitesCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(),
            "topsitescache", -1L, -1L);
    }

    /**
     * delete top sites file
     */
    public static void deleteTopSitesFiles() {
        // The backup and top-rated files are resolved under the hbs directory from TopSitesUtils,
        // and the JSON file comes from its own path helper. Each file is deleted only if present,
        // and a failed delete is only logged.
        String filePath = TopSitesUtils.getHbsDirPath(AppContextHolder.getAppContext());
        File topSitesFile = new File(TopSitesUtils.getTopSitesJsonPath(AppContextHolder.getAppContext()));
        File topSitesFileOld = new File(filePath + File.separator + TOPSITES_OLD_FILE);
        File topRatedSitesFile = new File(filePath + File.separator + TOPRATED_SITES_FILE);
        if (topSitesFile.exists()) {
            boolean result = FileUtils.deleteSingleFile(topSitesFile.getAbsolutePath());
            if (!result) {
                Logger.errorLog(TAG, "delete TopSites file failed");
            }
        }
        if (topSitesFileOld.exists()) {
            boolean result = FileUtils.deleteSingleFile(topSitesFileOld.getAbsolutePath());
            if (!result) {
                Logger.errorLog(TAG, "delete TopSites file failed");
            }
        }
        if (topRatedSitesFile.exists()) {
            boolean result = FileUtils.deleteSingleFile(topRatedSitesFile.getAbsolutePath());
            if (!result) {
                Logger.errorLog(TAG, "delete topratedSites file failed");
            }
        }
    }

    /**
     * Singleton
     *
     * @return this
     */
    public static TopSitesCache getInstance() {
        // Double-checked locking. The outer test skips the lock once the instance exists, and the
        // inner test stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (TopSitesCache.class) {
                if (instance == null) {
                    instance = new TopSitesCache();
                }
            }
        }
        return instance;
    }

    /**
     * Build Version Info
     *
     * @param response      response
     * @param applicationContext context
     * @return String
     */
    public String buildVersionInfo(@Nullable final BaseServerConfigResponse response, Context applicationContext) {
        // A null context returns an empty string before any title is written.
        if (applicationContext == null) {
            return "";
        }
        StringBuilder stringBuilder = appendTitle(TAG);
        // Local file details come first, so they appear even when the response is null.
        // lastModified is shown both as a raw millisecond stamp and formatted as a date.
        File topSiteFile = new File(TopSitesUtils.getTopSitesJsonPath(applicationContext));
        if (topSiteFile.exists()) {
            stringBuilder.append("  --- topSiteFile File Begin ---").append("\n");
            stringBuilder.append("  topSiteFile File Size : ").append(topSiteFile.length()).append("\n");
            stringBuilder.append("  topSiteFile File Stamp: ").append(topSiteFile.lastModified()).append("\n");
            stringBuilder.append("  topSiteFile File Date : ").append(
                DateUtils.formatDateTime(topSiteFile.lastModified(), "yyyy-MM-dd HH:mm:ss")).append("\n");
        } else {
            stringBuilder.append("  topSiteFile File not found").append("\n");
        }
        stringBuilder.append("  --- --- --- --- --- ---").append("\n");
        // A null result from appendFromType ends the report after the title and the local file
        // section.
        BaseServerConfigResponse baseServerConfigResponse = appendFromType(stringBuilder, response);
        if (baseServerConfigResponse == null) {
            return stringBuilder.toString();
        }
        ClientHead clientHead = baseServerConfigResponse.getHead();
        BaseServerConfigBody baseServerConfigBody = baseServerConfigResponse.getBody();
        appendHeadInfo(stringBuilder, clientHead);
        if (baseServerConfigBody == null) {
            stringBuilder.append("  Body is null").append("\n");
        } else {
            stringBuilder.append("  File Name : ").append(
                StringUtils.extractFileName(baseServerConfigBody.getUrl())).append("\n");
            stringBuilder.append("  File Hash : ").append(baseServerConfigBody.getSha256()).append("\n");
        }
        return appendFileInfo(TopSitesUtils.getTopSitesJsonPath(AppContextHolder.getAppContext()), stringBuilder);
    }

    @Nullable
    @Override
    protected BaseServerConfigResponse getData() {
        Logger.infoLog(TAG, "TopSitesCache getData begin");
        BaseServerConfigResponse response = getCacheDirectly();
        ClientHead clientHead;
        // Picks the head the same way as getClientHead, except that the max version is not blanked
        // here.
        if (response == null || response.getHead() == null) {
            clientHead = BasicConfigServer.createClientHead();
        } else {
            clientHead = response.getHead();
        }

        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult<BaseServerConfigResponse> configResult = ConfigServerClient.getInstance().queryTop1000(context, clientHead);
        Logger.infoLog(TAG, "queryTopSites Server code : " + configResult.getCode());
        // HTTP 204 replaces the data with an empty response, as the warning says. HTTP 304 keeps
        // the cached response.
        if (configResult.getCode() == 204) {
            Logger.warnLog(TAG, "Server code 204 will empty the topsites cache!");
            return new BaseServerConfigResponse();
        }
        if (configResult.getCode() == 304) {
            return getCacheDirectly();
        }
        BaseServerConfigResponse topSitesResponse = configResult.getBody();
        // Only the presence of the response and its body is checked before downloading. The URL
        // and hash are passed on as given.
        if (topSitesResponse == null) {
            Logger.warnLog(TAG, "topSitesResponse getObj is null");
            return null;
        }
        if (topSitesResponse.getBody() == null) {
            Logger.warnLog(TAG, "topSitesResponse getBody is null");
            return null;
        }
        // The download is staged in the topsites directory and then stored at the top-sites JSON
        // path, with topsites.json.old in hbs as the backup location.
        String tempFilePath = context.getDir(TOPSITES_DIR, Context.MODE_PRIVATE).getPath()
                + "/" + getTempFileName();
        Logger.infoLog(TAG, "Topsites local file will be saved to : " + tempFilePath);
        String oldFilePath = TopSitesUtils.getHbsDirPath(context)
            + "/" + TOPSITES_OLD_FILE;
        String serverFileName = TopSitesUtils.getTopSitesJsonPath(context);
        boolean result = downloadServerFile(context, topSitesResponse.getBody().getUrl(),
            topSitesResponse.getBody().getSha256(), tempFilePath, serverFileName, oldFilePath, true);
        if (!result) {
            Logger.errorLog(TAG, "TopSitesCache: downloadServerFile failed");
            return null;
        }

        // The list stays null when the downloaded file cannot be parsed or has no body. initCache
        // is still called, with that null.
        List<TopSites> topSitesList = null;
        TopSitesFile topSitesFile = ConfigServerClient.parseJsonFile(serverFileName,
                TopSitesFile.class);
        if (topSitesFile != null && topSitesFile.getBody() != null) {
            topSitesList = topSitesFile.getBody();
            Logger.infoLog(TAG, "Topsites List Size: " + topSitesList.size());
        } else {
            Logger.warnLog(TAG, "Topsites List is null or empty");
        }

        TopSitesIconCache.getInstance().initCache(topSitesList);
        Logger.infoLog(TAG, "TopSitesCache getData ended");
        // The report describes the fresh server response, not the cached one.
        Logger.infoLog(TAG, "Current Version Info: " + buildVersionInfo(topSitesResponse, context));
        return topSitesResponse;
    }

    @Override
    public ClientHead getClientHead() {
        BaseServerConfigResponse response = getCacheDirectly();
        // With no cached response or head, a fresh head is built with its max version blanked.
        // Otherwise the head saved with the last response is returned.
        if (response == null || response.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        return this.getDataType().getSimpleName();
    }

    @Override
    protected Class<BaseServerConfigResponse> getDataType() {
        return BaseServerConfigResponse.class;
    }
}
