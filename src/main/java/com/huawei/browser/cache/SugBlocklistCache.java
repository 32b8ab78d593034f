/*
 * Keeps the config response for the search-suggestion blocklist and an in-memory set of blocked
 * strings built from its downloaded file. The constructor and each successful download in getData
 * queue loadBlocklistFromFile on the network executor. That method rebuilds the set from the hbs
 * JSON file and passes a copy to SearchSugBlocklistManager. getData queries the server with the
 * cached head and stops early on 204, 304, missing file info or a failed download; otherwise it
 * lands the file in hbs and reloads. getBlocklist and the loader share the set's own lock.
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
import com.huawei.browser.configserver.model.search.SearchSugBlocklist;
import com.huawei.browser.configserver.model.search.SearchSugBlocklistConfigBody;
import com.huawei.browser.configserver.model.search.SearchSugBlocklistConfigData;
import com.huawei.browser.configserver.model.search.SearchSugBlocklistConfigResponse;
import com.huawei.browser.configserver.model.search.SearchSugBlocklistFile;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.SearchSugBlocklistManager;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * sug blocklist config server cache
 */
public class SugBlocklistCache extends ConfigServerCache<SearchSugBlocklistConfigResponse> {

    private static final String TAG = "SearchSugBlocklistCache";

    private static final String CONFIG_FILE_NAME = "SearchSugBlocklistConfigFile.json";
    /**
     * Passed to downloadServerFile as its third path and deleted with the main file by clearCache.
     */
    private static final String CONFIG_BAK_FILE_NAME = CONFIG_FILE_NAME + ".bak";
    /**
     * Downloads land here under a temporary name, apart from the hbs directory that holds the
     * finished files.
     */
    private static final String CONFIG_FILE_DIR = "SearchSugBlocklistConfigFile";
    private static final String HBS_DIR = "hbs";

    @Nullable
    private static volatile SugBlocklistCache instance;

    /**
     * Single calls are locked by the synchronized wrapper, but clear-then-refill and copying need
     * an explicit synchronized block on this set.
     */
    private final Set<String> blocklist = Collections.synchronizedSet(new HashSet<>());

    private SugBlocklistCache() {
        super(ContextUtils.getApplicationContext(), AppExecutors.getInstance().getNetworkIo(), TAG,
                -1, -1);
        // The load is queued, not run here, so getBlocklist can return an empty set until that
        // task has run.
        scheduleLoad();
    }

    private String getDirPath(@NonNull String fileDir) {
        // getDir creates the directory if it does not exist and returns its path.
        return ContextUtils.getApplicationContext().getDir(fileDir, Context.MODE_PRIVATE).getPath();
    }

    /**
     * get singleton instance
     *
     * @return SugBlocklistCache
     */
    public static SugBlocklistCache getInstance() {
        if (instance == null) {
            synchronized (SugBlocklistCache.class) {
                if (instance == null) {
                    instance = new SugBlocklistCache();
                }
            }
        }
        return instance;
    }

    private void addAllNonNull(List<String> strings) {
        // Null entries are dropped and duplicates merge in the set, so ["a", null, "a"] adds a
        // single "a".
        blocklist.addAll(strings.stream().filter(Objects::nonNull)
                .collect(Collectors.toList()));
    }

    private void loadBlocklistFromFile() {
        SearchSugBlocklistFile file = (SearchSugBlocklistFile)
                ConfigServerClient.parseJsonFile(getDirPath(HBS_DIR) + File.separator
                        + CONFIG_FILE_NAME, SearchSugBlocklistFile.class);
        // Cleared first so a missing or unreadable file gives an empty list, not stale entries.
        // Clear and refill run under the set's lock, so readers never see it empty in between.
        synchronized (blocklist) {
            blocklist.clear();
            // A null file, body or list at any step skips the add, leaving the just-cleared set
            // empty.
            Optional.ofNullable(file)
                    .map(SearchSugBlocklistFile::getBody)
                    .map(SearchSugBlocklist::getSearchSugBlocklist)
                    .ifPresent(this::addAllNonNull);
        }
        Logger.infoLog(TAG, "updateBlockList succeed, size: " + blocklist.size());
        // The manager gets a copy taken under the set's lock.
        SearchSugBlocklistManager.getInstance().updateSearchSugBlocklist(getBlocklist());
    }

    private void scheduleLoad() {
        // Each call queues another full reload of the file on the network executor.
        AppExecutors.getInstance().getNetworkIo().submit(this::loadBlocklistFromFile);
    }

    /**
     * clear cache file
     */
    public void clearCache() {
        // Deletes the main and .bak files in hbs, then invalidate() marks the cached response
        // stale; the temporary download directory is not touched.
        File latestFile = new File(getDirPath(HBS_DIR) + File.separator + CONFIG_FILE_NAME);
        File oldFile = new File(getDirPath(HBS_DIR) + File.separator + CONFIG_BAK_FILE_NAME);
        FileUtils.deleteFile(latestFile);
        FileUtils.deleteFile(oldFile);
        invalidate();
    }

    @Nullable
    @Override
    protected SearchSugBlocklistConfigResponse getData() {
        Logger.infoLog(TAG, "getData begin");
        SearchSugBlocklistConfigResponse response = getCacheDirectly();
        // The cached response's head goes with the query; with no cache or no head, a freshly
        // created head is sent.
        ClientHead clientHead = response == null || response.getHead() == null
                ? BasicConfigServer.createClientHead() : response.getHead();
        Context context = ContextUtils.getApplicationContext();
        BasicConfigServer.ConfigResult result =
                ConfigServerClient.getInstance().querySearchSugBlockList(context, clientHead);
        Logger.infoLog(TAG, "server code: " + result.getCode());
        // 204: an empty response is returned with no download or reload, so the in-memory set is
        // unchanged.
        if (result.getCode() == 204) {
            return new SearchSugBlocklistConfigResponse();
        } else if (result.getCode() == 304) {
            // 304: returns the cached response read at the start of this method instead of reading
            // the cache again.
            return response;
        }
        SearchSugBlocklistConfigResponse configResponse =
                (SearchSugBlocklistConfigResponse) result.getBody();
        Optional<BaseServerConfigBody> serverConfigFile =
                Optional.ofNullable(configResponse)
                        .map(SearchSugBlocklistConfigResponse::getBody)
                        .map(SearchSugBlocklistConfigBody::getObjData)
                        .map(SearchSugBlocklistConfigData::getSearchSugBlocklistConfigFile);
        // With no file info, the server's response is returned as is, without a download or
        // reload.
        if (!serverConfigFile.isPresent()) {
            Logger.warnLog(TAG, "SearchSugBlocklistConfigFile is null.");
            return configResponse;
        }
        String dirPath = getDirPath(CONFIG_FILE_DIR);
        // The temporary file goes into CONFIG_FILE_DIR, while the backup and final file both sit
        // in hbs.
        String localPath = dirPath + File.separator + getTempFileName();
        String parentDirPath = getDirPath(HBS_DIR);
        String bakPath = parentDirPath + File.separator + CONFIG_BAK_FILE_NAME;
        String destPath = parentDirPath + File.separator + CONFIG_FILE_NAME;
        // On download failure the cached response is kept, so the cached head does not move on and
        // the blocklist file is requested again next time.
        if (!ConfigServerCache.downloadServerFile(context, serverConfigFile.get().getUrl(),
                serverConfigFile.get().getSha256(), localPath, destPath,
                bakPath, true)) {
            Logger.infoLog(TAG, "download failed");
            return response;
        }
        // The reload is queued only after the checked file is in place at destPath, so it reads
        // the new content.
        scheduleLoad();
        return configResponse;
    }

    /**
     * Returns a copy taken under the set's lock, so a reload in progress is never seen half done.
     */
    @NonNull
    public Set<String> getBlocklist() {
        synchronized (blocklist) {
            return new HashSet<>(blocklist);
        }
    }

    @Override
    public ClientHead getClientHead() {
        SearchSugBlocklistConfigResponse response = getCacheDirectly();
        if (response == null || response.getHead() == null) {
            Logger.debugLog(TAG, "response or head is null");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            // With no cached head, a fresh head with its max version set empty is returned;
            // getData instead sends createClientHead's head unchanged.
            clientHead.setMaxVer("");
            return clientHead;
        }
        return response.getHead();
    }

    @NonNull
    @Override
    protected String getName() {
        // Gives "SearchSugBlocklistConfigResponse", the simple name of the data type.
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<SearchSugBlocklistConfigResponse> getDataType() {
        return SearchSugBlocklistConfigResponse.class;
    }
}
