/*
 * Holds the open app whitelist, a list of package names downloaded from the config server and kept
 * both as a local JSON file and in memory. The singleton is created through a holder class on the
 * first getInstance call, and its constructor immediately parses the local file into appWhitelist.
 * getData runs only when ServiceLocationManager allows notification push and queries the server
 * with the cached client head. It clears list and files on 204, keeps the cache on 304, and
 * otherwise downloads the new file and parses it again. isInWhitelist checks a package name
 * against the in-memory list.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.BasicConfigServer.ConfigResult;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ApkQueryCfgFileInfo;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.OpenAppWhitelistBody;
import com.huawei.browser.configserver.model.OpenAppWhitelistBodyData;
import com.huawei.browser.configserver.model.OpenAppWhitelistFile;
import com.huawei.browser.configserver.model.OpenAppWhitelistFileData;
import com.huawei.browser.configserver.model.OpenAppWhitelistResponse;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Cache of open app whitelist obtained from Hicloud server.
 *
 */
public class OpenAppWhitelistCache extends ConfigServerCache<OpenAppWhitelistResponse> {
    private static final String TAG = "OpenAppWhitelistCache";

    /**
     * Current whitelist file in the hbs directory; loadWhitelistFromFile parses it and
     * deleteWhitelistFiles removes it.
     */
    private static final String WHITELIST_FILE_NAME = "open_app_whitelist.json";
    private static final String OLD_WHITELIST_FILE_NAME = "open_app_whitelist.json.old";
    /**
     * Directory that holds only the temporary download before it replaces the current whitelist
     * file.
     */
    private static final String WHITELIST_DIR_NAME = "openapp_whitelist";

    private static final String ROOT_DIR_NAME = "hbs";

    /**
     * Null means no usable whitelist, so every isInWhitelist call returns false; volatile so a
     * list swapped in by getData on a network thread is seen by callers on other threads.
     */
    @Nullable private volatile List<String> appWhitelist;

    public OpenAppWhitelistCache() {
        super(
                AppContextHolder.getAppContext(),
                AppExecutors.getInstance().getNetworkIo(),
                TAG,
                -1L,
                -1L);

        // Parsing here lets lookups work from the last downloaded file as soon as the singleton
        // exists, before any server query completes.
        loadWhitelistFromFile();
    }

    private String buildCacheInfo(@Nullable OpenAppWhitelistResponse response) {
        // Builds a multi-line summary for the log: title first, then whatever appendFromType
        // returns replaces the response, and a null there ends the text.
        StringBuilder result = appendTitle(TAG);

        response = appendFromType(result, response);
        if (response == null) {
            return result.toString();
        }

        ClientHead head = response.getHead();
        appendHeadInfo(result, head);

        // Shows the file SHA-256 from the response, or "Body is null" when any link in the chain
        // is missing, then appends details of the local file.
        Optional<ApkQueryCfgFileInfo> whitelistInfoOptional = getWhitelistInfo(response);
        if (whitelistInfoOptional.isPresent()) {
            result.append("  File Hash : ").append(whitelistInfoOptional.get().getSha256()).append("\n");
        } else {
            result.append("  Body is null").append("\n");
        }

        String filePath = getDirPath(ROOT_DIR_NAME) + File.separator + WHITELIST_FILE_NAME;
        return appendFileInfo(filePath, result);
    }

    private Optional<ApkQueryCfgFileInfo> getWhitelistInfo(OpenAppWhitelistResponse response) {
        return Optional.ofNullable(response)
                .map(OpenAppWhitelistResponse::getBody)
                .map(OpenAppWhitelistBody::getData)
                .map(OpenAppWhitelistBodyData::getInfo);
    }

    private String getDirPath(@NonNull String fileDir) {
        // Context.getDir creates the named private directory if needed, so callers get an existing
        // directory path.
        return AppContextHolder.getAppContext().getDir(fileDir, Context.MODE_PRIVATE).getPath();
    }

    /**
     * Singleton.
     *
     * @return OpenAppWhitelistCache instance
     */
    public static @NonNull OpenAppWhitelistCache getInstance() {
        // The holder class is initialized on first access, so the constructor and its file read
        // run once, lazily, under the JVM's class-initialization locking.
        return WhitelistHolder.INSTANCE;
    }

    private static List toNonNullList(Stream value) {
        // The raw Stream is cast to Stream<String> and null entries are dropped, so a file list
        // [a, null, b] becomes [a, b].
        return ((Stream<String>) value).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** Loads open app's whitelist in local file. */
    private void loadWhitelistFromFile() {
        String localWhitelistFilePath =
                getDirPath(ROOT_DIR_NAME) + File.separator + WHITELIST_FILE_NAME;
        // A null parse result makes saveWhitelistToCache set the in-memory list to null.
        OpenAppWhitelistFile openAppWhitelistFile =
                (OpenAppWhitelistFile) ConfigServerClient.parseJsonFile(localWhitelistFilePath,
                        OpenAppWhitelistFile.class);
        saveWhitelistToCache(openAppWhitelistFile);
    }

    /**
     * whether the app targeted to this package name exist and no need to pop dialog window.
     *
     * @param packageName the package name of a given application.
     * @return whether the app targeted to this package name exist and no need to pop dialog window.
     */
    public boolean isInWhitelist(@Nullable String packageName) {
        // Null or empty names are rejected before the list is read.
        if (StringUtils.isEmpty(packageName)) {
            Logger.warnLog(TAG, "package name is null, no need check.");
            return false;
        }

        // Reads the volatile field once and copies it, so the check below works on one consistent
        // list even if getData replaces the field meanwhile.
        List<String> whitelist = Optional.ofNullable(appWhitelist).map(ArrayList::new).orElse(null);

        if (whitelist == null) {
            Logger.infoLog(TAG, "openAppWhitelist is null");
            return false;
        }

        Logger.debugLog(TAG, "checkOpenAppWhitelist: Total app packages: " + whitelist.size());

        // A linear lookup, so the order of the list in the file does not matter.
        return whitelist.contains(packageName);
    }

    /** Deletes local file of open app whitelist. */
    public void deleteWhitelistFiles() {
        File whitelistFile =
                new File(
                        getDirPath(ROOT_DIR_NAME)
                                + File.separator
                                + WHITELIST_FILE_NAME);
        File oldWhitelistFile =
                new File(
                        getDirPath(ROOT_DIR_NAME)
                                + File.separator
                                + OLD_WHITELIST_FILE_NAME);

        // Removes both the current file and its .old backup; the in-memory list is not touched
        // here, so getData clears it itself on 204.
        FileUtils.deleteFile(whitelistFile);
        FileUtils.deleteFile(oldWhitelistFile);
    }

    @Override
    @Nullable
    protected OpenAppWhitelistResponse getData() {
        Logger.infoLog(TAG, "Obtaining the open app whitelist begin.");
        // Outside the allowed service location no request is sent and null is returned.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "The service location is not in China.");
            return null;
        }

        // This snapshot supplies both the head sent to the server and the response returned on
        // 304.
        OpenAppWhitelistResponse cache = getCacheDirectly();
        ClientHead clientHead;
        if ((cache == null) || (cache.getHead() == null)) {
            clientHead = BasicConfigServer.createClientHead();
        } else {
            clientHead = cache.getHead();
        }

        Context context = AppContextHolder.getAppContext();
        ConfigResult result =
                ConfigServerClient.getInstance().queryOpenAppWhitelist(context, clientHead);

        Logger.infoLog(TAG, "queryOpenAppWhitelist Server code : " + result.getCode());

        // 204 clears the in-memory list, deletes the local files and caches an empty response.
        if (result.getCode() == HttpsURLConnection.HTTP_NO_CONTENT) {
            Logger.infoLog(TAG, "data is null, clear cache.");
            // Cleared before the files are deleted, so lookups stop matching right away.
            appWhitelist = null;
            deleteWhitelistFiles();
            return new OpenAppWhitelistResponse();
        }

        if (result.getCode() == HttpsURLConnection.HTTP_NOT_MODIFIED) {
            return cache;
        }

        // Any code other than 204 or 304 goes on to read the body; a null body or missing file
        // info returns null and leaves file and list unchanged.
        OpenAppWhitelistResponse response = (OpenAppWhitelistResponse) result.getBody();

        Optional<ApkQueryCfgFileInfo> whitelistInfo = getWhitelistFileInfo(response);
        if (!whitelistInfo.isPresent()) {
            Logger.warnLog(TAG, "openAppWhitelistInfo is null.");
            return null;
        }

        // The temp download goes to openapp_whitelist, while the current file and its .old backup
        // stay in hbs.
        String tempFilePath =
                getDirPath(WHITELIST_DIR_NAME)
                        + File.separator
                        + getTempFileName();
        Logger.debugLog(
                TAG, "open app whitelist will be saved in this file : " + tempFilePath);

        String backUpFilePath =
                getDirPath(ROOT_DIR_NAME)
                        + File.separator
                        + OLD_WHITELIST_FILE_NAME;
        String localWhitelistFilePath =
                getDirPath(ROOT_DIR_NAME)
                        + File.separator
                        + WHITELIST_FILE_NAME;

        if (!downloadServerFile(
                context,
                whitelistInfo.get().getUrl(),
                whitelistInfo.get().getSha256(),
                tempFilePath,
                localWhitelistFilePath,
                backUpFilePath,
                true)) {
            Logger.errorLog(TAG, "download server file failed.");
            return null;
        }

        // The file is parsed again only after a successful download, so appWhitelist reflects the
        // file now on disk.
        loadWhitelistFromFile();
        Logger.infoLog(
                TAG,
                "OpenAppWhitelistCache get data end. Current Version Info: "
                        + buildCacheInfo(response));

        return response;
    }

    @Override
    public ClientHead getClientHead() {
        // With no cached head, a fresh one with an empty max version is returned.
        OpenAppWhitelistResponse response = getCacheDirectly();

        if ((response == null) || (response.getHead() == null)) {
            Logger.debugLog(TAG, getName() + " : Response is null or ClientHead is null");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }

        return response.getHead();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @NonNull
    public Optional<ApkQueryCfgFileInfo> getWhitelistFileInfo(
        @Nullable OpenAppWhitelistResponse response) {
        // Empty when response, body, data or info is null; getData then returns null without
        // downloading.
        return Optional.ofNullable(response)
                .map(OpenAppWhitelistResponse::getBody) // OpenAppWhitelistBody
                .map(OpenAppWhitelistBody::getData) // OpenAppWhitelistBodyData
                .map(OpenAppWhitelistBodyData::getInfo); // ApkQueryCfgFileInfo
    }

    /**
     * Save whiteList to cache.
     *
     * @param whitelistFileInfo ${@link OpenAppWhitelistFile}
     */
    public void saveWhitelistToCache(@Nullable OpenAppWhitelistFile whitelistFileInfo) {
        // Any null step from file object to list sets appWhitelist to null; otherwise it becomes a
        // new list with null entries removed. Reached through loadWhitelistFromFile from the
        // constructor and from getData.
        appWhitelist =
                Optional.ofNullable(whitelistFileInfo)
                        .map(OpenAppWhitelistFile::getBody)
                        .map(OpenAppWhitelistFileData::getAppWhitelist) // list
                        .map(Collection::stream)
                        .map(OpenAppWhitelistCache::toNonNullList)
                        .orElse(null);

        Logger.infoLog(
                TAG,
                "saveWhitelistToCache success, Total app packages: "
                        + ListUtil.getSize(appWhitelist));
    }

    @Override
    protected Class<OpenAppWhitelistResponse> getDataType() {
        return OpenAppWhitelistResponse.class;
    }

    private static class WhitelistHolder {
        private static final OpenAppWhitelistCache INSTANCE = new OpenAppWhitelistCache();
    }
}
