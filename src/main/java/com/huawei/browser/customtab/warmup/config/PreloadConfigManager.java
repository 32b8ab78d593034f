/*
 * Holds the CCT prerender limits: a total WebView cap, a lifetime, and a per-package allow list
 * with WebView counts. It exposes them to the preload library through a PreloadConfigProvider that
 * reads the live fields on each call. The single instance loads the JSON stored under
 * config_web_view on first use. If that value is empty or parses to null, the default cap and
 * lifetime stay in place and only the default package is allowed. updateConfig replaces the
 * in-memory values and writes the JSON back, which is what the next load reads.
 */
package com.huawei.browser.customtab.warmup.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.common.services.config.ConfigService;
import com.huawei.browser.configserver.model.CctPrerenderConfig;
import com.huawei.browser.configserver.model.PrerenderWhitePkgConfig;
import com.huawei.browser.services.ServiceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.hybrid.webview.preload.PreloadConfigProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 预加载配置管理类
 */
public class PreloadConfigManager {
    private static final String TAG = "PreloadConfigManager";

    private static final int DEFAULT_WEB_VIEW_NUM = 4;
    private static final String DEFAULT_PACKAGE = "com.huawei.intelligent";
    private static final String CONFIG_KEY = "config_web_view";

    // 默认状态
    private final Set<String> allowedPackages = new HashSet<>();
    /**
     * Per-package WebView limits, kept in step with allowedPackages: every path that adds to or
     * clears one does the same to the other.
     */
    private final Map<String, Integer> webViewCounts = new HashMap<>();
    /**
     * Defaults that hold until a stored config is applied; resetToDefault leaves these two fields
     * unchanged.
     */
    private int maxWebViewCount = 6;
    private long validDurationMs = 3600000L;

    /**
     * Adapter read by the preload library. An empty or unknown package gets 0 WebViews and is not
     * allowed. Each call reads the current fields, so updateConfig takes effect on the next query.
     */
    private final PreloadConfigProvider provider = new PreloadConfigProvider() {
        @Override
        public int getMaxTotalWebViewCount() {
            return getMaxTotalWebViewCount2();
        }

        @Override
        public int getMaxWebViewCount(@Nullable String pkg) {
            if (StringUtils.isEmpty(pkg)) {
                return 0;
            }
            return SafeUnbox.unbox(getWebViewCounts().getOrDefault(pkg, 0));
        }

        @Override
        public long getValidDuration() {
            return getValidDuration2();
        }

        @Override
        public boolean isPackageAllowed(@Nullable String pkg) {
            if (StringUtils.isEmpty(pkg)) {
                return false;
            }
            return getAllowedPackages().contains(pkg);
        }
    };

    private PreloadConfigManager() {
        Logger.i(TAG, "init");
        // 从配置中心读取
        loadConfig();
    }

    private void loadConfig() {
        ConfigService confSrv = ServiceManager.getInstance().get(ConfigService.class);
        String jsonStr = confSrv.getString(CONFIG_KEY, "");
        if (StringUtils.isEmpty(jsonStr)) {
            Logger.i(TAG, "init, jsonStr is empty");
            resetToDefault();
            return;
        }
        CctPrerenderConfig config = GsonUtils.instance().fromJson(jsonStr, CctPrerenderConfig.class);
        if (config == null) {
            Logger.i(TAG, "init, config is empty");
            resetToDefault();
            return;
        }
        applyConfig(config);
    }

    /**
     * Entries with an empty package name are skipped; a repeated name keeps one set entry, and the
     * later entry's count replaces the earlier one.
     */
    private void addWhitePackage(PrerenderWhitePkgConfig whitePkg) {
        String pkgName = whitePkg.getPkgName();
        if (StringUtils.isEmpty(pkgName)) {
            Logger.w(TAG, "pkgName is empty");
            return;
        }
        allowedPackages.add(pkgName);
        webViewCounts.put(pkgName, whitePkg.getWebViewNum());
    }

    /**
     * Allows only DEFAULT_PACKAGE, with DEFAULT_WEB_VIEW_NUM (4) WebViews.
     */
    private void resetToDefault() {
        allowedPackages.clear();
        webViewCounts.clear();
        allowedPackages.add(DEFAULT_PACKAGE);
        webViewCounts.put(DEFAULT_PACKAGE, DEFAULT_WEB_VIEW_NUM);
    }

    public static PreloadConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the constructor and its
     * config read run once, at that moment.
     */
    private static class InstanceHolder {
        private static final PreloadConfigManager INSTANCE = new PreloadConfigManager();
    }

    private void saveConfig(@NonNull CctPrerenderConfig config) {
        String jsonStr = GsonUtils.instance().toJson(config);
        ConfigService confSrv = ServiceManager.getInstance().get(ConfigService.class);
        confSrv.putString(CONFIG_KEY, jsonStr, 0);
    }

    /**
     * The stored duration is in minutes and becomes milliseconds here; for example, 60 minutes
     * gives 60 × 60000 = 3600000 ms. The long literal makes the product a long.
     */
    private void applyConfig(@NonNull CctPrerenderConfig config) {
        maxWebViewCount = config.getPrerenderMaxNumber();
        validDurationMs = config.getPrerenderMaxDurationMinute() * 60000L;
        applyWhiteList(config.getPrerenderWhiteList());
    }

    /**
     * A null list restores the default allow list, while an empty list clears both collections, so
     * no package is allowed afterwards.
     */
    private void applyWhiteList(@Nullable List<PrerenderWhitePkgConfig> whitePkgList) {
        if (whitePkgList == null) {
            resetToDefault();
        } else {
            allowedPackages.clear();
            webViewCounts.clear();
            whitePkgList.forEach(this::addWhitePackage);
        }
    }

    /**
     * Get preload config provider
     *
     * @return PreloadConfigProvider
     */
    @NonNull
    public PreloadConfigProvider getPreloadConfigProvider() {
        return provider;
    }

    /**
     * Get valid duration of preloaded content
     *
     * @return valid duration in milliseconds
     */
    public long getValidDuration2() {
        return validDurationMs;
    }

    /**
     * Get max total webView count
     *
     * @return max total webView count
     */
    public int getMaxTotalWebViewCount2() {
        return maxWebViewCount;
    }

    /**
     * Get allowed packages
     *
     * @return allowed package names
     */
    public Set<String> getAllowedPackages() {
        return allowedPackages;
    }

    /**
     * Get webView count
     *
     * @return webView count map
     */
    public Map<String, Integer> getWebViewCounts() {
        return webViewCounts;
    }

    /**
     * 更新配置
     *
     * @param config 预渲染配置
     */
    public void updateConfig(@Nullable CctPrerenderConfig config) {
        if (config == null) {
            Logger.i(TAG, "config is null");
            return;
        }
        applyConfig(config);
        saveConfig(config);
    }
}
