/*
 * Keeps the ad-domain config response from the config server and turns the file it points to into
 * a stored whitelist. getData sends the cached response's head, or a new one, to queryAdDomain. It
 * handles 204 and 304 without downloading; otherwise it follows the response to a file URL and
 * SHA-256, downloads into the addomain directory and puts the checked file in the hbs directory.
 * The whitelist parsed from that file is saved as JSON in preferences and pushed to
 * WebSiteCacheManager, and getWhiteListObj reads the JSON back. buildVersionInfo and
 * clearCacheFiles work on the same hbs file paths.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AdDomainBody;
import com.huawei.browser.configserver.model.AdDomainData;
import com.huawei.browser.configserver.model.AdDomainFile;
import com.huawei.browser.configserver.model.AdDomainInfo;
import com.huawei.browser.configserver.model.AdDomainResponse;
import com.huawei.browser.configserver.model.BaseServerConfigBody;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.adblock.WebSiteCacheManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

/**
 * ad domain config server cache
 */
public class AdDomainCache extends ConfigServerCache<AdDomainResponse> {

    /**
     * TAG is also the name given to the base constructor and the title that buildVersionInfo
     * starts with.
     */
    private static final String TAG = "AdDomainCache";

    private static final String FILE_NAME = "addomain.json";

    /**
     * Passed to downloadServerFile as its third path and deleted together with FILE_NAME by
     * clearCacheFiles.
     */
    private static final String OLD_FILE_NAME = "addomain.json.old";

    private static final String HBS_DIR = "hbs";

    private static final String ADDOMAIN_DIR = "addomain";

    @Nullable
    private static volatile AdDomainCache instance;

    /**
     * 构造方法
     */
    public AdDomainCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(), TAG, -1, -1);
    }

    /**
     * 获取单例实例
     *
     * @return AdDomainCache
     */
    public static AdDomainCache getInstance() {
        // Double-checked locking: the volatile field makes a second thread see a fully built
        // instance, and the inner check stops two threads from both constructing one.
        if (instance == null) {
            synchronized (AdDomainCache.class) {
                if (instance == null) {
                    instance = new AdDomainCache();
                }
            }
        }
        return instance;
    }

    /**
     * 清空（成功下载的）缓存文件
     */
    public static void clearCacheFiles() {
        // Only the two hbs files are deleted; temporary files in the addomain directory and the
        // whitelist JSON saved in preferences are left as they are.
        File latestFile = new File(getDirPath(HBS_DIR) + File.separator + FILE_NAME);
        File oldFile = new File(getDirPath(HBS_DIR) + File.separator + OLD_FILE_NAME);
        FileUtils.deleteFile(latestFile);
        FileUtils.deleteFile(oldFile);
    }

    @Nullable
    private BaseServerConfigBody getFileInfo(@Nullable AdDomainResponse response) {
        // Walks response, body, data and file info in turn, logging which level was null; a null
        // result makes getData return before any download.
        Logger.infoLog(TAG, "getAdDomainCfgFileInfo");
        if (response == null) {
            Logger.warnLog(TAG, "queryAdDomain getObj null");
            return null;
        }
        AdDomainBody body = response.getBody();
        if (body == null) {
            Logger.warnLog(TAG, "queryAdDomain getBody null");
            return null;
        }
        AdDomainData domainData = body.getObjData();
        if (domainData == null) {
            Logger.warnLog(TAG, "queryAdDomain getObjData null");
            return null;
        }
        BaseServerConfigBody fileInfo = domainData.getDlAdDomainCfgFileInfo();
        if (fileInfo == null) {
            Logger.warnLog(TAG, "queryAdDomain getDlAdDomainCfgFileInfo null");
            return null;
        }
        return fileInfo;
    }

    /**
     * 获取广告域名白名单的json串
     *
     * @return json字符串
     */
    public static String getAdDomainWhiteListJson() {
        Logger.infoLog(TAG, "getAdDomainWhiteListJson");
        return BrowserPreferenceManager.getInstance().getWhiteListJson();
    }

    /**
     * 从保存的json转换得到域名白名单
     *
     * @return 域名白名单列表
     */
    @Nullable
    public static List<AdDomainInfo> getWhiteListObj() {
        Logger.infoLog(TAG, "getAdDomainWhiteListObj");
        String json = getAdDomainWhiteListJson();
        // Generic types are erased at runtime, so Gson needs this parameterized List<AdDomainInfo>
        // type to build AdDomainInfo elements instead of maps.
        Type type = TypeToken.getParameterized(List.class, AdDomainInfo.class).getType();
        return GsonUtils.instance().fromJson(json, type);
    }

    /**
     * 获取缓存文件所在的文件夹路径
     *
     * @param fileDir 文件所在文件夹
     * @return 文件夹路径
     */
    private static String getDirPath(String fileDir) {
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory under the app's data
        // area if it does not exist yet.
        File file = AppContextHolder.getAppContext().getDir(fileDir, 0);
        return file.getPath();
    }

    /**
     * 保存域名白名单的json串
     *
     * @param json 待保存json的字符串
     */
    public static void saveWhiteListJson(String json) {
        Logger.infoLog(TAG, "saveAdDomainWhiteListJson");
        BrowserPreferenceManager.getInstance().saveWhiteListJson(json);
    }

    /**
     * 更新白名单
     *
     * @param file ad domain list push file parser to whitelist obj
     */
    private void updateWhiteList(@Nullable AdDomainFile file) {
        Logger.infoLog(TAG, "toJsonAdDomainFile");
        // If any level is missing, the saved JSON and WebSiteCacheManager keep the whitelist they
        // had.
        if (file == null || file.getBody() == null || file.getBody().getWhitelist() == null) {
            Logger.warnLog(TAG, "whitelist is null");
            return;
        }
        List<AdDomainInfo> list = file.getBody().getWhitelist();
        Logger.infoLog(TAG, "whitelist Size: " + list.size());
        // The list is saved before the manager update, and this saved JSON is what getWhiteListObj
        // later reads back.
        saveWhiteListJson(GsonUtils.instance().toJson(list));
        Logger.debugLog(TAG, "whiteList update, WebSiteCacheManager update");
        WebSiteCacheManager.getInstance().updateByWhiteLists(list);
    }

    /**
     * 获取 addomian版本号
     *
     * @param response AdDomainResponse
     * @return versionInfo 版本信息
     **/
    public String buildVersionInfo(@Nullable final AdDomainResponse response) {
        StringBuilder versionInfo = appendTitle(TAG);

        // When appendFromType yields null, only the title and type lines are returned, with no
        // head or file details.
        AdDomainResponse responseWrapper = appendFromType(versionInfo, response);
        if (responseWrapper == null) {
            return versionInfo.toString();
        }
        ClientHead clientHead = responseWrapper.getHead();
        AdDomainBody body = responseWrapper.getBody();
        appendHeadInfo(versionInfo, clientHead);

        // Same chain of checks as getFileInfo, but a missing link only adds "Body is null", so the
        // head info is still reported.
        if (body == null || body.getObjData() == null || body.getObjData().getDlAdDomainCfgFileInfo() == null) {
            versionInfo.append("  Body is null").append("\n");
        } else {
            BaseServerConfigBody configBody = body.getObjData().getDlAdDomainCfgFileInfo();
            versionInfo.append("  File Name : ")
                    .append(StringUtils.extractFileName(configBody.getUrl()))
                    .append("\n");
            versionInfo.append("  File Hash : ").append(configBody.getSha256()).append("\n");
        }
        // Reports on the final hbs file, which holds the last download that passed, not the
        // temporary file.
        String reportContentPath = getDirPath(HBS_DIR) + File.separator + FILE_NAME;
        return appendFileInfo(reportContentPath, versionInfo);
    }

    @Nullable
    @Override
    protected AdDomainResponse getData() {
        Logger.debugLog(TAG, "AdDomainCache getData begin");
        // The cached response's head goes with the query so the server can compare versions; with
        // no cache or no head, a freshly created head is sent.
        AdDomainResponse response = getCacheDirectly();
        ClientHead clientHead = response != null && response.getHead() != null
                ? response.getHead() : BasicConfigServer.createClientHead();
        Context appContext = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult result = ConfigServerClient.getInstance().queryAdDomain(appContext, clientHead);
        Logger.infoLog(TAG, "queryAdDomain Server code : " + result.getCode());
        // 204 (No Content): an empty response is returned and nothing is downloaded, so the saved
        // whitelist is not changed.
        if (result.getCode() == 204) {
            return new AdDomainResponse();
        } else if (result.getCode() == 304) {
            return getCacheDirectly();
        }
        AdDomainResponse adResponse = (AdDomainResponse) result.getBody();
        BaseServerConfigBody fileInfoObj = getFileInfo(adResponse);
        // Without file info, null is returned before any file or whitelist is touched.
        if (fileInfoObj == null) {
            return null;
        }

        // addomain 目录存放下载中的临时文件
        String domainDirPath = appContext.getDir(ADDOMAIN_DIR, 0).getPath();
        // The download goes to a temporary name in the addomain directory, apart from the final
        // file in hbs.
        String localFilePath = domainDirPath + File.separator + getTempFileName();
        Logger.infoLog(TAG, "adDomain local file will be saved to : " + localFilePath);

        // hbs 目录存储处理后的广告屏蔽域名的json
        String domainCfgFilePath = getDirPath(HBS_DIR) + File.separator + FILE_NAME;
        String oldDomainCfgFilePath = getDirPath(HBS_DIR) + File.separator + OLD_FILE_NAME;

        boolean downloadFlag = downloadServerFile(appContext,
                fileInfoObj.getUrl(),
                fileInfoObj.getSha256(),
                localFilePath,
                domainCfgFilePath,
                oldDomainCfgFilePath,
                true);
        // On failure the saved whitelist and WebSiteCacheManager stay as they were.
        if (!downloadFlag) {
            Logger.errorLog(TAG, "AdDomainCache: downloadServerFile failed");
            return null;
        }

        //下载文件校验成功，则保存域名白名单的json串
        AdDomainFile adDomainFile = (AdDomainFile) ConfigServerClient.parseJsonFile(domainCfgFilePath, AdDomainFile.class);
        updateWhiteList(adDomainFile);
        Logger.infoLog(TAG, "adDomainCache getData ended");
        Logger.infoLog(TAG, "Current Version Info: " + buildVersionInfo(adResponse));
        return adResponse;
    }

    @Override
    public ClientHead getClientHead() {
        AdDomainResponse response = getCacheDirectly();
        // With no cached head, a fresh head with its max version set empty is returned; getData
        // instead sends createClientHead's head unchanged.
        if (response == null || response.getHead() == null) {
            Logger.debugLog(TAG, getName() + " : Response is null or ClientHead is null");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        // Gives "AdDomainResponse", the simple name of the data type.
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<AdDomainResponse> getDataType() {
        return AdDomainResponse.class;
    }
}
