/*
 * Caches the config server's push-URL config and keeps an in-memory set of blocked domains, built
 * from a block-list file the response points to. getData queries with the cached head, downloads
 * that file into the hbs directory when the response names one, then reloads the set in the
 * background. The constructor runs the same load, so the set is filled from disk when the instance
 * is created. isDomainBlocked checks a domain against the set, while getCoverImages, getVersion
 * and getBlockListFilePath read the cached response. The set is shared between the loader thread
 * and callers, and every clear, fill and scan of it holds its lock.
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
import com.huawei.browser.configserver.model.TalraViaCoverImage;
import com.huawei.browser.configserver.model.TalraViaCoverImageConfig;
import com.huawei.browser.configserver.model.TalraViaDomainBlockListFile;
import com.huawei.browser.configserver.model.TalraViaDomainBlockListFileData;
import com.huawei.browser.configserver.model.TalraViaUrlConfigBody;
import com.huawei.browser.configserver.model.TalraViaUrlConfigResponse;
import com.huawei.browser.configserver.model.TalraViaUrlDataBody;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;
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
 * 推送链接缓存类
 */
public class TalraViaUrlCache extends ConfigServerCache<TalraViaUrlConfigResponse> {
    private static final String TAG = "TalraViaUrlCache";

    /**
     * Written only inside getInstance under the class lock; volatile so the double-checked read
     * sees a fully built object.
     */
    @Nullable
    private static volatile TalraViaUrlCache INSTANCE;

    /**
     * Returned by getVersion when there is no cached response, head or current version; also
     * passed to the base constructor twice.
     */
    private static final long INVALID_VERSION = -1L;

    private static final String BLOCK_LIST_FILE_NAME = "dlTalraViaDomainBlockConfigFile.json";

    private static final String BLOCK_LIST_BACKUP_FILE_NAME = "dlTalraViaDomainBlockConfigFile.json.bak";

    private static final String BLOCK_LIST_DIR_NAME = "dlTalraViaDomainBlockConfigFile";

    private static final String HBS_DIR = "hbs";

    /**
     * Holds domains from the most recently loaded file only. It is a synchronized wrapper, but
     * iteration and the clear-then-fill step still lock it explicitly.
     */
    private final Set<String> blockedDomains = Collections.synchronizedSet(new HashSet<>());

    /**
     * The block-list load is started here, so a freshly created instance gets its set from the
     * file already on disk before any network query.
     */
    private TalraViaUrlCache() {
        super(ContextUtils.getApplicationContext(), AppExecutors.getInstance().getNetworkIo(), TAG, INVALID_VERSION,
                INVALID_VERSION);
        loadBlockListAsync();
    }

    @Nullable
    private BaseServerConfigBody getBlockListBody(@Nullable TalraViaUrlConfigResponse response) {
        // Walks response, body, objData and the block-list entry, giving null if any step is null;
        // both getData and getResponseInfo use this to decide whether a file exists.
        return Optional.ofNullable(response)
                .map(TalraViaUrlConfigResponse::getBody)
                .map(TalraViaUrlConfigBody::getObjData)
                .map(TalraViaUrlDataBody::getDlTalraViaDomainBlockConfigFile)
                .orElse(null);
    }

    private long getCurrentVersion(@Nullable TalraViaUrlConfigResponse response) {
        // A null response, head or current version gives INVALID_VERSION, -1.
        return Optional.ofNullable(response)
                .map(TalraViaUrlConfigResponse::getHead)
                .map(ClientHead::getCurrentVer)
                .orElse(INVALID_VERSION);
    }

    private String getCacheDir(@NonNull String fileDir) {
        return ContextUtils.getApplicationContext().getDir(fileDir, Context.MODE_PRIVATE).getPath();
    }

    /**
     * A null response gives an empty string with no title, unlike the other caches, which still
     * print a header.
     */
    private String getResponseInfo(@Nullable TalraViaUrlConfigResponse response) {
        if (response == null) {
            Logger.c(TAG, "getResponseInfo is null");
            return "";
        }
        StringBuilder info = appendTitle(TAG);

        ClientHead head = response.getHead();
        appendHeadInfo(info, head);

        BaseServerConfigBody blockListBody = getBlockListBody(response);
        if (blockListBody != null) {
            info.append("  File Hash : ").append(blockListBody.getSha256()).append("\n");
        } else {
            info.append("  Body is null").append("\n");
        }
        String fileDir = getCacheDir(HBS_DIR);
        String filePath = fileDir + File.separator + BLOCK_LIST_FILE_NAME;
        return appendFileInfo(filePath, info);
    }

    /**
     * 获取InternalPushUrlCache单例对象
     *
     * @return 单例对象
     */
    public static TalraViaUrlCache getInstance() {
        if (INSTANCE == null) {
            synchronized (TalraViaUrlCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TalraViaUrlCache();
                }
            }
        }
        return INSTANCE;
    }

    private static boolean matchDomain(String domain, String line) {
        // The caller's domain goes first and the stored entry second; keep that order if the
        // matcher changes.
        return UrlUtils.isDomainMatch(domain, line);
    }

    private void addBlockedDomains(List<String> domains) {
        // Null entries from the file are dropped before adding; duplicates merge because the set
        // is a HashSet.
        List<String> newDomainList = domains.stream().filter(Objects::nonNull).collect(Collectors.toList());
        blockedDomains.addAll(newDomainList);
    }

    private void loadBlockListFromFile() {
        String fileDir = getCacheDir(HBS_DIR);
        String filePath = fileDir + File.separator + BLOCK_LIST_FILE_NAME;
        // Reads the file in the hbs directory, the same path downloadServerFile received as the
        // cache path; the parse result goes straight to saveBlockListToCache, even when null.
        TalraViaDomainBlockListFile file = ConfigServerClient.parseJsonFile(filePath,
                TalraViaDomainBlockListFile.class);
        saveBlockListToCache(file);
    }

    /**
     * Clear runs before add, so the set reflects only the latest file. A null file or missing list
     * leaves no domain blocked. Both steps run under the set's lock, so a concurrent check sees
     * either the old or the new contents.
     */
    private void saveBlockListToCache(@Nullable TalraViaDomainBlockListFile blockList) {
        synchronized (blockedDomains) {
            blockedDomains.clear();
            Optional.ofNullable(blockList)
                    .map(TalraViaDomainBlockListFile::getBody)
                    .map(TalraViaDomainBlockListFileData::getTalraViaDomainBlockList)
                    .ifPresent(this::addBlockedDomains);
        }
        Logger.p(TAG, "saveBlockListToCache success, domain size: " + blockedDomains.size());
    }

    private void loadBlockListAsync() {
        // Submitted to the network executor, so the load runs off the calling thread and callers
        // may see the old set until it finishes.
        AppExecutors.getInstance().getNetworkIo().submit(this::loadBlockListFromFile);
    }

    /**
     * 删除InternalPushUrlCache配置及其文件
     */
    public void deleteCacheFiles() {
        // Deletes the file and its backup, then invalidates the cached response; the in-memory set
        // keeps its contents until the next load.
        String fileDir = getCacheDir(HBS_DIR);
        File blockFile = new File(fileDir + File.separator + BLOCK_LIST_FILE_NAME);
        File backupFile = new File(fileDir + File.separator + BLOCK_LIST_BACKUP_FILE_NAME);
        FileUtils.deleteFile(blockFile);
        FileUtils.deleteFile(backupFile);
        invalidate();
    }

    /**
     * 获取InternalPushUrlCache的封面图片列表
     *
     * @return 默认的封面图片地址列表或emptyList
     */
    @NonNull
    public List<TalraViaCoverImage> getCoverImages() {
        // With any missing link in the chain, an immutable empty list is returned, so callers must
        // not add to the result.
        return Optional.ofNullable(getCache())
                .map(TalraViaUrlConfigResponse::getBody)
                .map(TalraViaUrlConfigBody::getObjData)
                .map(TalraViaUrlDataBody::getDlTalraViaCoverImageConfig)
                .map(TalraViaCoverImageConfig::getDefaultCoverImage)
                .orElse(Collections.emptyList());
    }

    @Nullable
    @Override
    protected TalraViaUrlConfigResponse getData() {
        Logger.p(TAG, "getData begin");

        TalraViaUrlConfigResponse oldResponse = getCacheDirectly();
        // The cached head is reused when there is one; otherwise a new head is created for the
        // query.
        ClientHead clientHead = oldResponse != null && oldResponse.getHead() != null
                ? oldResponse.getHead()
                : BasicConfigServer.createClientHead();
        Context context = ContextUtils.getApplicationContext();
        BasicConfigServer.ConfigResult<TalraViaUrlConfigResponse> configResult = ConfigServerClient.getInstance()
                .queryTalraViaUrlConfig(context, clientHead);
        Logger.p(TAG, "server code: " + configResult.getCode());
        // Code 204 yields a new empty response in place of the cached one; the set and the file
        // are left as they are.
        if (configResult.getCode() == 204) {
            return new TalraViaUrlConfigResponse();
        }
        // Code 304 keeps the cached response, which may be null.
        if (configResult.getCode() == 304) {
            return oldResponse;
        }

        TalraViaUrlConfigResponse newResponse = configResult.getBody();

        BaseServerConfigBody blockListBody = getBlockListBody(newResponse);
        // Without a block-list entry, the response is returned as it is, with no download and no
        // reload; a null body also ends here and returns null.
        if (blockListBody == null) {
            Logger.u(TAG, "downloadInfo is null.");
            return newResponse;
        }
        // The temporary file is kept in its own directory, apart from the hbs directory that holds
        // the cache and backup files.
        String tempDir = getCacheDir(BLOCK_LIST_DIR_NAME);
        String tempFilePath = tempDir + File.separator + getTempFileName();
        Logger.b(TAG, "tempFileName: " + tempFilePath);
        String fileDir = getCacheDir(HBS_DIR);
        String bakFilePath = fileDir + File.separator + BLOCK_LIST_BACKUP_FILE_NAME;
        String cacheFilePath = fileDir + File.separator + BLOCK_LIST_FILE_NAME;
        if (!ConfigServerCache.downloadServerFile(context, blockListBody.getUrl(), blockListBody.getSha256(),
                tempFilePath, cacheFilePath, bakFilePath, true)) {
            Logger.p(TAG, "download failed");
            // On a failed download the previous response is kept, so the cached head does not move
            // on and the block-list file is requested again next time.
            return oldResponse;
        }
        // The reload is started only after a successful download, so it reads the new file at the
        // cache path.
        loadBlockListAsync();
        Logger.p(TAG, "getData end. info: " + getResponseInfo(newResponse));
        return newResponse;
    }

    @Override
    public ClientHead getClientHead() {
        TalraViaUrlConfigResponse response = getCacheDirectly();
        // When nothing is cached, a new head with maxVer set to an empty string is returned
        // instead of null.
        if (response == null || response.getHead() == null) {
            Logger.b(TAG, "response or head is null");
            ClientHead head = BasicConfigServer.createClientHead();
            head.setMaxVer("");
            return head;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<TalraViaUrlConfigResponse> getDataType() {
        return TalraViaUrlConfigResponse.class;
    }

    /**
     * 获取推送屏蔽列表文件的路径
     *
     * @return 文件路径，如果缓存为空则返回null
     */
    @Nullable
    public String getBlockListFilePath() {
        // The path is returned whenever a response is cached; the file's existence is not checked.
        return getCacheDirectly() != null
                ? getCacheDir(HBS_DIR) + File.separator + BLOCK_LIST_FILE_NAME
                : null;
    }

    /**
     * 获取推送URL缓存的当前版本号
     *
     * @return 当前版本号，如果无效则返回 {@code INVALID_VERSION}
     */
    public long getVersion() {
        return getCurrentVersion(getCacheDirectly());
    }

    /**
     * 判断域名是否被屏蔽
     *
     * @param domain 域名
     * @return 如果域名被屏蔽返回true，否则返回false
     */
    public boolean isDomainBlocked(@Nullable String domain) {
        // Null and empty input return false without taking the set's lock.
        if (domain == null || domain.length() == 0) {
            Logger.u(TAG, "domain name is null, no need check.");
            return false;
        }

        // Linear scan: each stored entry is compared with UrlUtils.matchDomain(domain, entry).
        synchronized (blockedDomains) {
            // Iterating a synchronized set must hold its monitor, so the whole scan sees one
            // consistent version of the set against a concurrent reload.
            return blockedDomains.stream().anyMatch(urlStr -> matchDomain(domain, urlStr));
        }
    }
}
