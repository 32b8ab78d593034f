/*
 * Keeps the sensitive-URL whitelist file in step with the config server. getData sends the cached
 * response's client head, or a freshly created one, and branches on the answer. A 204 yields an
 * empty response and a 304 reuses the cached one. A full answer downloads the file named in the
 * body, together with its announced SHA-256, into the app-private hbs directory, then asks
 * SecurityUrlCache to reload. A missing body or a failed download yields null. buildVersionInfo
 * renders the head, body and installed file as a text report for logging, and deleteWhiteListFiles
 * removes the installed file and its backup.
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
import com.huawei.browser.malicious.SecurityUrlCache;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;

/**
 * 敏感URL白名单缓存
 *
 */
public class SecurityUrlWhiteListCache extends ConfigServerCache<BaseServerConfigResponse> {
    private static final String TAG = "SecurityUrlWhiteListCache";

    /**
     * The installed file and its .old backup sit in the private hbs directory; downloads are first
     * written under the separate securllist directory and handed to downloadServerFile from there.
     */
    private static final String WHITELIST_FILE_NAME = "securlwhitelist.json";
    private static final String OLD_WHITELIST_FILE_NAME = WHITELIST_FILE_NAME + ".old";
    private static final String WHITELIST_DIR_NAME = "hbs";
    private static final String TEMP_DIR_NAME = "securllist";

    /**
     * Built lazily by getInstance; volatile so the double-checked lock publishes a fully
     * constructed object to other threads.
     */
    @Nullable
    private static volatile SecurityUrlWhiteListCache instance = null;

    /**
     * 构造函数
     *
     */
    public SecurityUrlWhiteListCache() {
        // Binds to the application context and runs fetches on the shared network I/O executor,
        // with TAG doubling as the cache name.
        super(AppContextHolder.getAppContext(),
                AppExecutors.getInstance().getNetworkIo(),
                TAG,
                -1L,
                -1L);
    }

    /**
     * 删除安全URL白名单json文件和旧备份文件
     */
    public static void deleteWhiteListFiles() {
        // Paths are built the same way getData builds them, so exactly the files a download
        // installs are removed; an absent file is skipped and a failed delete is only logged.
        Context context = AppContextHolder.getAppContext();
        String path = context.getDir(WHITELIST_DIR_NAME, Context.MODE_PRIVATE).getPath();
        File file =
                new File(
                        path
                                + File.separator
                                + WHITELIST_FILE_NAME);

        File fileOld =
                new File(
                        path
                                + File.separator
                                + OLD_WHITELIST_FILE_NAME);

        if (file.exists() && !FileUtils.deleteSingleFile(file.getAbsolutePath())) {
            Logger.errorLog(TAG, "delete SecurlWhiteList file failed");
        }

        if (fileOld.exists() && !FileUtils.deleteSingleFile(fileOld.getAbsolutePath())) {
            Logger.errorLog(TAG, "delete SecurlWhiteList file failed");
        }
    }

    /**
     * 获取SecurityUrlWhiteListCache的唯一实例
     *
     * @return SecurityUrlWhiteListCache 实例
     */
    public static SecurityUrlWhiteListCache getInstance() {
        // The unlocked check keeps the common path cheap; the second check inside the lock stops
        // two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (SecurityUrlWhiteListCache.class) {
                if (instance == null) {
                    instance = new SecurityUrlWhiteListCache();
                }
            }
        }
        return instance;
    }

    public String buildVersionInfo(@Nullable final BaseServerConfigResponse baseServerConfigResponse) {
        StringBuilder stringBuilder = appendTitle("SecurityURLWhiteListCache");
        // When appendFromType yields no response, the report ends after the title and whatever
        // that call appended.
        BaseServerConfigResponse response = appendFromType(stringBuilder, baseServerConfigResponse);
        if (response == null) {
            return stringBuilder.toString();
        }

        ClientHead clientHead = response.getHead();
        BaseServerConfigBody body = response.getBody();

        appendHeadInfo(stringBuilder, clientHead);

        // response的Body信息
        if (body != null) {
            // Only the file name part of the download URL is shown, next to the hash the server
            // announced for it.
            stringBuilder.append("  File Name : ").append(StringUtils.extractFileName(body.getUrl()))
                    .append("\n")
                    .append("  File Hash : ").append(body.getSha256()).append("\n");
        } else {
            stringBuilder.append("  Body is null")
                    .append("\n");
        }

        // 打印已下载的本地文件的文件名和hash。
        String filePath = AppContextHolder.getAppContext()
                .getDir(WHITELIST_DIR_NAME, Context.MODE_PRIVATE)
                .getPath() + "/" + WHITELIST_FILE_NAME;
        // The path equals whiteListFilePath in getData, so this describes the installed file, not
        // the temporary download.
        return appendFileInfo(filePath, stringBuilder);
    }

    @Override
    @Nullable
    protected BaseServerConfigResponse getData() {
        Logger.infoLog(TAG, "SecurityUrlWhiteListCache getData begin");
        // Sending the cached head back lets the server answer 304 when the local copy is current;
        // with no cache a new head is built.
        BaseServerConfigResponse cacheResponse = getCacheDirectly();

        ClientHead clientHead;
        if (cacheResponse == null || cacheResponse.getHead() == null) {
            clientHead = BasicConfigServer.createClientHead();
        } else {
            clientHead = cacheResponse.getHead();
        }

        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult<BaseServerConfigResponse> result =
                ConfigServerClient.getInstance().querySecurityUrlWhiteList(context, clientHead);
        Logger.infoLog(TAG, "querySecurityURLWhiteList Server code : " + result.getCode());

        if (result.getCode() == 204) {
            // 配置服务器204，返回一个空的response
            return new BaseServerConfigResponse();
        }
        if (result.getCode() == 304) {
            // 配置服务器304，不需要更新，直接使用本地缓存
            return getCacheDirectly();
        }

        // Every code other than 204 and 304 reaches this point; a null response, or one without a
        // body, returns null before any download starts.
        BaseServerConfigResponse response = result.getBody();

        if (response == null) {
            Logger.warnLog(TAG, "querySecurityURLWhiteList getObj null");
            return null;
        }

        if (response.getBody() == null) {
            Logger.warnLog(TAG, "querySecurityURLWhiteList getBody null");
            return null;
        }

        // 下载URL白名单文件
        String whiteListFileTempPath =
                context.getDir(TEMP_DIR_NAME, Context.MODE_PRIVATE).getPath()
                        + "/"
                        + getTempFileName();
        Logger.infoLog(
                TAG, "SecUrlWhiteList local file will be saved to : " + whiteListFileTempPath);

        String whiteListDirPath = context.getDir(WHITELIST_DIR_NAME, Context.MODE_PRIVATE).getPath();
        String whiteListFileOldPath =
                whiteListDirPath
                        + "/"
                        + OLD_WHITELIST_FILE_NAME;
        String whiteListFilePath =
                whiteListDirPath
                        + "/"
                        + WHITELIST_FILE_NAME;

        // Temp, final and backup paths are handed over together; on failure null is returned and
        // the reload below never runs.
        if (!downloadServerFile(
                context,
                response.getBody().getUrl(),
                response.getBody().getSha256(),
                whiteListFileTempPath,
                whiteListFilePath,
                whiteListFileOldPath,
                true)) {
            Logger.errorLog(TAG, "SecurityUrlWhiteListCache: downloadServerFile failed");
            return null;
        }

        // The reload is requested only after the new file is in place, and runs asynchronously so
        // this network thread is not held up.
        SecurityUrlCache.getInstance().reloadAsync();

        Logger.infoLog(TAG, "SecurityUrlWhiteListCache getData ended");
        Logger.infoLog(TAG, "Current Version Info: " +
                buildVersionInfo(response));
        return response;
    }

    @Override
    public ClientHead getClientHead() {
        BaseServerConfigResponse response = getCacheDirectly();
        // With no cached response or head, a fresh head with its max version blanked is returned
        // instead.
        if (response == null || response.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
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
    protected Class<BaseServerConfigResponse> getDataType() {
        return BaseServerConfigResponse.class;
    }
}
