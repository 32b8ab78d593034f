/*
 * Decides whether a push URL may be opened by matching its host against an in-memory set of
 * domains. The single instance builds that set when first used, from the config string stored in
 * browser preferences. updateAllowList rebuilds the set and stores the new string. Each build goes
 * through fetchAllowList, which uses the list parsed from that JSON when there is one and
 * otherwise the preset list from the app's assets.
 */
package com.huawei.browser.external.allowlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.external.allowlist.helper.NewsFeedControlConfigHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 推送白名单管理类
 *
 */
public class PushAllowListManager {
    private static final String TAG = "PushAllowListManager";

    /**
     * Replaced whole on each load or update, never edited in place; it stays empty when neither
     * source yields a list.
     */
    private Set<String> allowedDomains = new HashSet<>();

    @NonNull
    private Set<String> fetchAllowList(@Nullable String pushWhiteListJson) {
        // 优先使用云端下发的白名单
        List<String> remoteWhiteList = NewsFeedControlConfigHelper.parseRemoteWhiteList(pushWhiteListJson);
        // A non-null remote list wins even when it is empty. So a config whose push field is "" or
        // ";" gives an empty set, and the preset is never read.
        if (remoteWhiteList != null) {
            Logger.i(TAG, "get allow list from cloud params");
            return new HashSet<>(remoteWhiteList);
        }

        // 使用预置的白名单
        List<String> presetWhiteList = NewsFeedControlConfigHelper
                .getPresetPushWhiteList(AppContextHolder.getAppContext());
        if (presetWhiteList != null) {
            Logger.i(TAG, "get allow list from preset file");
            return new HashSet<>(presetWhiteList);
        }

        Logger.w(TAG, "fail to get allow list whatever");
        return new HashSet<>();
    }

    /**
     * 获取PushAllowListManager单例对象
     *
     */
    @NonNull
    public static PushAllowListManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void loadAllowList() {
        String whiteListJson = BrowserPreferenceManager.getInstance().getNewsFeedControlConfig();
        allowedDomains = fetchAllowList(whiteListJson);
    }

    /**
     * 判断url的host是否在推送白名单中
     *
     * @param url urlString
     * @return 推送url是否在白名单中
     */
    public boolean isAllowedUrl(@Nullable String url) {
        String host = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(host)) {
            Logger.i(TAG, "host is empty and fail to match");
            return false;
        }

        // This is an exact string match on the host, with no suffix rule. With "example.com"
        // allowed, "news.example.com" is rejected.
        boolean result = allowedDomains.contains(host);
        Logger.i(TAG, "match result is : " + result);
        return result;
    }

    /**
     * 更新白名单配置到内存和持久化白名单配置
     *
     * @param newsFeedControlConfigStr 白名单配置的Json串
     */
    public void updateAllowList(@NonNull String newsFeedControlConfigStr) {
        allowedDomains = fetchAllowList(newsFeedControlConfigStr);
        // The raw string is stored even if it parsed to nothing, so loadAllowList on the next
        // launch arrives at the same result.
        BrowserPreferenceManager.getInstance().setNewsFeedControlConfig(newsFeedControlConfigStr);
    }

    private PushAllowListManager() {
        // Runs once, when getInstance first touches SingletonHolder; the JVM initializes that
        // holder class a single time.
        loadAllowList();
    }

    private static final class SingletonHolder {
        @NonNull
        private static final PushAllowListManager INSTANCE = new PushAllowListManager();
    }
}
