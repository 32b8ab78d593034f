/*
 * Singleton that asks the config server which ad configurations have changed, on top of
 * BaseChangedConfigListCache. It supplies the info object type, the ConfigServerClient query and a
 * single preset entry keyed 1011. The constructor maps that key to OpenAdConfigCache in mCacheMap.
 * Its detection interval follows the global one from BrowserSelfCfgCache.
 */
package com.huawei.browser.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AdServerConfigInfo;
import com.huawei.feedskit.data.model.ChangedCfgListResponse;
import com.huawei.browser.utils.AppContextHolder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 检测广告配置是否变化
 **/
public class ChangedAdCfgListCache extends BaseChangedConfigListCache<AdServerConfigInfo> {
    private static final String TAG = "ChangedAdCfgListCache";

    @Nullable
    private static volatile ChangedAdCfgListCache instance;

    /**
     * 获取 ChangedAdCfgListCache 实例
     *
     * @return ChangedAdCfgListCache实例
     */
    public static ChangedAdCfgListCache getInstance() {
        if (instance == null) {
            synchronized (ChangedAdCfgListCache.class) {
                if (instance == null) {
                    instance = new ChangedAdCfgListCache();
                }
            }
        }
        return instance;
    }

    /**
     * The interval is read once at construction and converted from seconds, for example 3600 s to
     * 3,600,000 ms. A later change in BrowserSelfCfgCache does not reach this instance.
     */
    private ChangedAdCfgListCache() {
        super(
            AppContextHolder.getAppContext(),
            AppExecutors.getInstance().getNetworkIo(),
            TAG,
            -1L,
            // 与全局缓存检测时间同步
            TimeUnit.SECONDS.toMillis(
                BrowserSelfCfgCache.getInstance().getCacheDetectionInterval()));

        // Key 1011 must match the preset entry in getPresetConfigs, so keep the two in step.
        mCacheMap.put(1011, OpenAdConfigCache.getInstance());
    }

    @Override
    AdServerConfigInfo createServerConfigInfo() {
        return new AdServerConfigInfo();
    }

    @Override
    BasicConfigServer.ConfigResult<ChangedCfgListResponse> getConfigServerResponse(List<AdServerConfigInfo> list) {
        return ConfigServerClient.getInstance()
            .queryChangedAdCfgList(AppContextHolder.getAppContext(), list);
    }

    @NonNull
    @Override
    protected List<AdServerConfigInfo> getPresetConfigs() {
        // The preset carries 1011 with 0L and an empty string. Arrays.asList gives a fixed-size
        // list, so callers cannot add to it.
        AdServerConfigInfo adServerConfigInfo = new AdServerConfigInfo(1011, 0L, "");
        return Arrays.asList(adServerConfigInfo);
    }
}
