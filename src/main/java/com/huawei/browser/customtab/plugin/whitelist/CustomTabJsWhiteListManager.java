/*
 * Supplies the custom tab JS SDK whitelist as a host-to-actions map. It prefers the cloud JSON
 * stored in BrowserSelfCfgCache under "CCTJsSdkCfg" and falls back to the preset whitelist from
 * CustomTabPresetManager. One lazily created instance is shared through getInstance.
 */
package com.huawei.browser.customtab.plugin.whitelist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.customtab.preset.CustomTabPresetManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Collections;
import java.util.Map;

/**
 * 该类提供获取云侧白名单的方法 若云侧无法获取白名单则拿预置白名单
 */
public class CustomTabJsWhiteListManager {
    private static final String TAG = "CustomTabJsWhiteListManager";

    private static final String CONFIG_KEY_NAME = "CCTJsSdkCfg";

    private CustomTabJsWhiteListManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once.
     */
    private static final class InstanceHolder {
        @NonNull
        public static final CustomTabJsWhiteListManager INSTANCE = new CustomTabJsWhiteListManager();
    }

    @Nullable
    private String readCloudParamStr() {
        return BrowserSelfCfgCache.getInstance().getValue(CONFIG_KEY_NAME);
    }

    /**
     * getInstance
     *
     * @return CustomTabJsWhiteListManager
     */
    @NonNull
    public static CustomTabJsWhiteListManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取自定义Tab中的白名单
     *
     * @return hosts
     */
    @NonNull
    public Map<String, String> getWhiteList() {
        String cloudParamStr = readCloudParamStr();
        // The preset fallback applies only when the cloud string is null or empty, or when parsing
        // it yields null.
        if (StringUtils.isEmpty(cloudParamStr)) {
            Logger.infoLog(TAG, "cloudParamStr is empty");
            return CustomTabPresetManager.getInstance().getWhiteList();
        }
        WhiteListConfig whiteListConfig = GsonUtils.instance().fromJson(cloudParamStr, WhiteListConfig.class);
        if (whiteListConfig == null) {
            Logger.infoLog(TAG, "customTabJsSdkConfig is null");
            return CustomTabPresetManager.getInstance().getWhiteList();
        }
        Map<String, String> whiteList = whiteListConfig.getWhiteList();
        // A parsed cloud config without entries yields an empty map rather than the preset, so an
        // empty cloud list leaves no rules instead of restoring the preset ones.
        if (whiteList == null || whiteList.isEmpty()) {
            Logger.infoLog(TAG, "whiteList is empty");
            return Collections.emptyMap();
        }
        Logger.infoLog(TAG, "getWhiteList");
        return whiteList;
    }
}
