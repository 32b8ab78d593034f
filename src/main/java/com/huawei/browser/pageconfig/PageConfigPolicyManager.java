/*
 * Keeps the page-configuration list in a private preferences store and downloads the script file
 * that each scene-0 policy points to into a private app directory. It then hands the resulting
 * filter policies to WebPageFilterCollection. saveAndNotify is the entry point that changes state.
 * With server data it clears the directory and uses the list as given; on a cache reload it
 * re-reads the stored list. In both cases it downloads the files for policies that still lack a
 * local path, stores the list again with the new paths, and reloads the collection.
 * getFilterPolicies reads the same stored list and never downloads.
 */
package com.huawei.browser.pageconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.cache.ConfigServerCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.PageConfig;
import com.huawei.browser.configserver.model.PageConfigPolicy;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.data.model.WebPageFilterPolicy;
import com.huawei.feedskit.webview.WebPageFilterCollection;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * PageConfigPolicyManager
 * {@link com.huawei.browser.configserver.model.PageConfig}管理类
 *
 */
public class PageConfigPolicyManager {
    private static final String logTag = "PageConfigPolicyManager";

    private static final String bakSuffix = ".bak";

    private static final String jsSuffix = ".js";

    private static final String pageConfigDir = "page_config";

    private static final String pageConfigListKey = "page_config_list";

    private static volatile PageConfigPolicyManager instance;

    @NonNull
    private final BaseSpManager spManager;

    private PageConfigPolicyManager() {
        // Backs only the saved config list, kept as JSON under pageConfigListKey.
        spManager = new BaseSpManager(AppContextHolder.getAppContext(), "page_config_policy");
    }

    /**
     * Flattens configs into filter policies. It drops configs that are null or have a scene other
     * than 0, configs without a policy list, null policies, and policies with no local path (not
     * yet downloaded). For example, a scene-0 config with three policies, one never downloaded,
     * yields two entries. The result may be empty but is never null.
     */
    private List<WebPageFilterPolicy> toWebPageFilterPolicies(@NonNull List<PageConfig> configs) {
        List<WebPageFilterPolicy> policyList = new ArrayList<>();
        for (PageConfig config : configs) {
            if (config == null || config.getScene() != 0) {
                Logger.i(logTag, "config not match");
                continue;
            }
            List<PageConfigPolicy> policies = config.getPolicy();
            if (policies == null) {
                Logger.e(logTag, "policy is null");
                continue;
            }
            for (PageConfigPolicy policy : policies) {
                if (policy == null) {
                    Logger.i(logTag, "policy is empty");
                    continue;
                }
                if (StringUtils.isEmpty(policy.getLocalPath())) {
                    Logger.i(logTag, "path is empty");
                    continue;
                }
                WebPageFilterPolicy webPageFilterPolicy = new WebPageFilterPolicy();
                webPageFilterPolicy.setCbType(policy.getCbType());
                webPageFilterPolicy.setChannelIdList(policy.getChannelId());
                webPageFilterPolicy.setFilePath(policy.getLocalPath());
                webPageFilterPolicy.setUrlPatternList(policy.getUrlPattern());
                policyList.add(webPageFilterPolicy);
            }
        }
        Logger.i(logTag, "list size : " + policyList.size());
        return policyList;
    }

    /**
     * Deletes the whole page_config directory and every downloaded file in it. getDir creates the
     * directory if it is missing, so the call also works when nothing was downloaded before.
     */
    public static void clearPageConfigCache() {
        File linksConfigDir = new File(AppContextHolder.getAppContext().getDir(pageConfigDir,
                Context.MODE_PRIVATE).getPath());
        FileUtils.deleteFile(linksConfigDir);
    }

    /**
     * Targets a UUID-named .js file inside page_config, and hands ConfigServerCache that path
     * together with a UUID .temp path, a matching .bak path and the policy's SHA-256. Only on
     * success is the policy's local path set. This changes the caller's object, so the next save
     * stores the path. On failure the path stays empty, the policy is left out of the filter list,
     * and it is downloaded again on the next saveAndNotify.
     */
    private void downloadPageConfigFile(Context context, PageConfigPolicy policy) {
        Logger.i(logTag, "start downloadPageConfigContentFile");
        String dstDirPath = context.getDir(pageConfigDir, Context.MODE_PRIVATE).getPath();
        String tempFileName = generateTempFileName();
        String dstTempPath = dstDirPath + File.separator + tempFileName;
        String fileName = StringUtils.generateUUID();
        String bakPath = dstDirPath + File.separator + fileName + bakSuffix;
        String dstPath = dstDirPath + File.separator + fileName + jsSuffix;
        boolean isUpdateSuccess = ConfigServerCache.downloadServerFile(context, policy.getFileUrl(),
                policy.getSha256(), dstTempPath, dstPath, bakPath, false);
        if (isUpdateSuccess) {
            policy.setLocalPath(dstPath);
            Logger.i(logTag, "pageConfig file had saved");
            return;
        }
        Logger.e(logTag, "pageConfig file download failed");
    }

    /**
     * Returns null when nothing is stored; otherwise turns the JSON written by savePageConfigList
     * back into a PageConfig list.
     */
    @Nullable
    private List<PageConfig> getSavedPageConfigs() {
        String pageConfigListStr = spManager.getString(pageConfigListKey, "");
        if (StringUtils.isEmpty(pageConfigListStr)) {
            return null;
        }

        // A parameterized TypeToken is needed because List<PageConfig> loses its element type at
        // runtime.
        Type type = TypeToken.getParameterized(List.class, PageConfig.class).getType();
        return GsonUtils.instance().fromJson(pageConfigListStr, type);
    }

    private String generateTempFileName() {
        return StringUtils.generateUUID() + ".temp";
    }

    /**
     * Lazy singleton with double-checked locking; the volatile field makes the inner null check
     * see a fully built instance.
     */
    public static PageConfigPolicyManager getInstance() {
        if (instance == null) {
            synchronized (PageConfigPolicyManager.class) {
                if (instance == null) {
                    instance = new PageConfigPolicyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passing false makes saveAndNotify ignore the null list and read the stored one instead.
     */
    private void reloadFromLocalCache() {
        saveAndNotify(false, AppContextHolder.getAppContext(), null);
    }

    /**
     * Stores the list before loading the collection, so getFilterPolicies reflects what was last
     * handed over. A null or empty list is stored as well and clears the collection by loading
     * null.
     */
    private void notifyFeedSdk(@Nullable List<PageConfig> configs) {
        Logger.i(logTag, "notifyFeedSdk");
        savePageConfigList(configs);
        if (configs == null || ArrayUtils.isEmpty(configs)) {
            Logger.i(logTag, "pageConfigs is empty");
            WebPageFilterCollection.loadData(null);
            return;
        }

        WebPageFilterCollection.loadData(toWebPageFilterPolicies(configs));
    }

    private void savePageConfigList(@Nullable List<PageConfig> configs) {
        spManager.putString(pageConfigListKey, GsonUtils.instance().toJson(configs));
    }

    /**
     * 获取当前已经下载好的配置信息
     *
     * @return 返回配置信息列表
     */
    @Nullable
    public List<WebPageFilterPolicy> getFilterPolicies() {
        // Does no downloading; policies whose files are missing are simply left out by
        // toWebPageFilterPolicies.
        List<PageConfig> configs = getSavedPageConfigs();
        if (configs == null || ArrayUtils.isEmpty(configs)) {
            return null;
        }

        return toWebPageFilterPolicies(configs);
    }

    /**
     * 后台异步加载
     */
    public void reloadInBackground() {
        // Runs on the network IO executor because a reload may download files.
        AppExecutors.getInstance().getNetworkIo().submit(this::reloadFromLocalCache);
    }

    /**
     * 缓存并通知新的配置，当前方法为同步方法
     *
     * @param isFromServer 数据来源于 true 服务器，false 缓存
     * @param context 上下文
     * @param configs 配置信息
     */
    public synchronized void saveAndNotify(boolean isFromServer, Context context,
        @Nullable List<PageConfig> configs) {
        // The method is synchronized so that a background reload and a server update cannot clear
        // or download into the directory at the same time.
        Logger.i(logTag, "saveAndNotify, isFromServer : " + isFromServer);
        // On a cache reload the configs argument is ignored and replaced by the stored list.
        if (!isFromServer) {
            configs = getSavedPageConfigs();
        }
        // Nothing to apply: stores null and clears the collection.
        if (configs == null || ArrayUtils.isEmpty(configs)) {
            notifyFeedSdk(null);
            Logger.i(logTag, "pageConfigs is empty");
            return;
        }
        // Server data replaces everything, so previously downloaded files are deleted before the
        // new ones are fetched.
        if (isFromServer) {
            // 新的配置信息
            clearPageConfigCache();
        }
        for (PageConfig config : configs) {
            if (config == null || config.getPolicy() == null || config.getScene() != 0) {
                Logger.i(logTag, "config scene not match");
                continue;
            }
            for (PageConfigPolicy policy : config.getPolicy()) {
                if (policy == null) {
                    Logger.i(logTag, "policy is empty");
                    continue;
                }
                // Downloads run one after another on the calling thread, so saveAndNotify blocks
                // until every missing file has been fetched or has failed.
                if (StringUtils.isEmpty(policy.getLocalPath())) {
                    downloadPageConfigFile(context, policy);
                }
            }
        }
        // Stores the list including the local paths set by the downloads, then loads the
        // collection from it.
        notifyFeedSdk(configs);
    }
}
