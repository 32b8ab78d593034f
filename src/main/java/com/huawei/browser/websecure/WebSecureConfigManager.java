/*
 * Holds the settings that steer download interception and download guides. It is built once as a
 * lazily created singleton from the cached UI common config, and refreshed whenever updateConfig
 * receives a new config. Every field starts with a default; applyUiCommonConfig and
 * applyDownloadConfig overwrite them from the config objects, converting guide intervals from
 * hours or minutes to milliseconds, and a null top-level config leaves the current values in
 * place. After an update, enableWebViewSniff pushes the head size to the web view kernel as its
 * maximum sniff length, while the two block-url checks match urls against prefix lists.
 */
package com.huawei.browser.websecure;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.RecommendAppConfig;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.configserver.model.WebSecureDownloadConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.SizeUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 网页安全下载相关的配置管理，配置来自控制文件中的 UICommonConfig
 */
public class WebSecureConfigManager {
    private static final String LOG_TAG = "WebSecureConfigManager";
    /**
     * Head size in kilobytes: enableWebViewSniff adds 1 and converts it with SizeUtil.kbToBytes,
     * so the default 8 becomes kbToBytes(9).
     */
    private int downloadHeadSize = 8;
    private long maxWaitingTime = 1000;
    private boolean downloadGuideEnable = true;
    /**
     * Minimum gap between download guides in milliseconds; it stays 0 until a download config is
     * applied, and the config's value in hours is then converted with TimeUnit.HOURS.
     */
    private long guideIntervalMillis;
    @NonNull
    private DownloadGuideConfig guideConfig;
    private boolean searchPageDownloadGuideEnable = false;
    /**
     * Kept as the raw integer from the config; isForceDownloadGuideEnabled treats only 1 as on, so
     * 0, 2 or any other value reads as off.
     */
    private int forceDownloadGuideEnable;
    @Nullable
    private List<String> downloadGuideBlockUrls;
    private boolean honorEnable = false;
    private boolean thirdPullDownloadGuideEnable = false;
    private boolean thirdPullDownloadEnable = false;
    private int downloadManagerEnterGuide = 0;
    private boolean cctEnable = false;
    private long webPageOpenGuideTime = 2000;
    @Nullable
    private List<String> webPageOpenGuideBlockUrls;
    @Nullable
    private List<String> cctWhiteList;

    /**
     * Runs once, on the first getInstance call; guideConfig is created before the config is
     * applied so it is non-null even when the cache returns no config and applyUiCommonConfig
     * returns early.
     */
    private WebSecureConfigManager() {
        Logger.infoLog(LOG_TAG, "init");
        guideConfig = new DownloadGuideConfig();
        UICommonConfig uiCommonConfig =
                ClientDiversionUiConfigCache.getInstance().getUiCommonConfig();
        applyUiCommonConfig(uiCommonConfig);
    }

    private static class ConfigHolder {
        /**
         * Java initializes this holder class on first access to ConfigHolder.instance, so
         * construction is deferred until getInstance is called and happens only once even with
         * concurrent callers.
         */
        private static final WebSecureConfigManager instance = new WebSecureConfigManager();
    }

    /**
     * 获取单例
     *
     * @return WebSecureConfigManager 实例
     */
    public static WebSecureConfigManager getInstance() {
        return ConfigHolder.instance;
    }

    /**
     * Synchronized so the startup apply and a later updateConfig apply cannot interleave their
     * field writes; the getters read the fields without taking this lock.
     */
    private synchronized void applyUiCommonConfig(@Nullable UICommonConfig uiCommonConfig) {
        if (uiCommonConfig == null) {
            Logger.infoLog(LOG_TAG, "uiCommonConfig is null");
            return;
        }
        RecommendAppConfig recommendAppConfig = uiCommonConfig.getRecommendAppConfig();
        if (recommendAppConfig != null) {
            // Taken as is with no range check; a value of 0 would make enableWebViewSniff set
            // kbToBytes(1) as the sniff size.
            downloadHeadSize = recommendAppConfig.getDownloadHeadSize();
        } else {
            Logger.infoLog(LOG_TAG, "recommendAppConfig is null");
            downloadHeadSize = 8;
        }

        WebSecureDownloadConfig downloadConfig = uiCommonConfig.getWebSecureDownloadConfig();
        // Called even when the download config is null, in which case applyDownloadConfig writes
        // the defaults listed in its else branch.
        applyDownloadConfig(downloadConfig);
    }

    /**
     * 获取控制文件终端前置推荐的拦截大小.
     *
     * @return 默认8K
     */
    public int getDownloadHeadSize() {
        return downloadHeadSize;
    }

    /**
     * 获取下载引导config配置
     *
     * @return DownloadGuideConfig
     */
    @NonNull
    public DownloadGuideConfig getGuideConfig() {
        return guideConfig;
    }

    /**
     * 获取下载引导的最小间隔
     *
     * @return getGuideIntervalMillis
     */
    public long getGuideIntervalMillis() {
        return guideIntervalMillis;
    }

    /**
     * 获取下载管理页面入口引导开关
     *
     * @return 开关配置值
     */
    public int getDownloadManagerEnterGuide() {
        return downloadManagerEnterGuide;
    }

    /**
     * 获取强制下载引导开关
     *
     * @return 1:打开 0:关闭
     */
    public int getForceDownloadGuideEnable() {
        return forceDownloadGuideEnable;
    }

    /**
     * 获取判断拦截逻辑多服务之间最大等待时间
     *
     * @return 默认1000毫秒
     */
    public long getMaxWaitingTime() {
        return maxWaitingTime;
    }

    /**
     * 获取网页打开引导的最小间隔
     *
     * @return 默认2000毫秒
     */
    public long getWebPageOpenGuideTime() {
        return webPageOpenGuideTime;
    }

    /**
     * 检查传入参数包名是否在CCT白名单中
     *
     * @param pkgName 包名
     * @return 是否在白名单中
     */
    public boolean isCctWhiteListed(@Nullable String pkgName) {
        // Null or empty package names return false before the list is consulted; matching is
        // exact, case-sensitive List.contains, so "a.b" does not match "a.b.c".
        if (StringUtils.isEmpty(pkgName)) {
            Logger.infoLog(LOG_TAG, "pkgName is null or empty");
            return false;
        }
        if (cctWhiteList == null) {
            return false;
        }
        return cctWhiteList.contains(pkgName);
    }

    /**
     * 查看当前地址是否在拦截引导的黑名单中.
     *
     * @param downloadUrl 下载的url
     * @return false不在，true在
     */
    public boolean isDownloadGuideBlockUrl(@Nullable String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl) || downloadGuideBlockUrls == null
                || ListUtil.isEmpty(downloadGuideBlockUrls)) {
            return false;
        }
        // Each block entry is matched with String.startsWith against this converted url, so
        // entries act as prefixes: an entry "a.test/x" matches "a.test/x/y" but not "a.test/y". An
        // empty converted url returns false.
        String url = UriUtils.getUrlRemoveScheme(downloadUrl);
        return !TextUtils.isEmpty(url) && downloadGuideBlockUrls.stream().anyMatch(url::startsWith);
    }

    /**
     * 查看当前地址是否在网页打开引导的黑名单中.
     *
     * @param downloadUrl 网页的url
     * @return false不在，true在
     */
    public boolean isWebPageOpenGuideBlockUrl(@Nullable String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl) || webPageOpenGuideBlockUrls == null
                || ListUtil.isEmpty(webPageOpenGuideBlockUrls)) {
            return false;
        }
        // Same prefix matching as isDownloadGuideBlockUrl, applied to the web page open guide
        // list.
        String url = UriUtils.getUrlRemoveScheme(downloadUrl);
        return !TextUtils.isEmpty(url) && webPageOpenGuideBlockUrls.stream().anyMatch(url::startsWith);
    }

    /**
     * 判断是否打开cct
     *
     * @return true 打开
     */
    public boolean isCctEnable() {
        return cctEnable;
    }

    /**
     * 下载引导总开关
     *
     * @return 是否打开DownloadGuide总开关
     */
    public boolean isDownloadGuideEnable() {
        return downloadGuideEnable;
    }

    /**
     * 判断强制下载引导开关
     *
     * @return 开启/关闭
     */
    public boolean isForceDownloadGuideEnabled() {
        return forceDownloadGuideEnable == 1;
    }

    /**
     * Honor打开的开关.
     *
     * @return 开关状态
     */
    public boolean isHonorEnable() {
        return honorEnable;
    }

    /**
     * 下载引导在搜索结果页的开关
     *
     * @return 开关状态
     */
    public boolean isSearchPageDownloadGuideEnable() {
        return searchPageDownloadGuideEnable;
    }

    /**
     * 三方推手中点击下载功能开关.
     *
     * @return 开关状态
     */
    public boolean isThirdPullDownloadEnable() {
        return thirdPullDownloadEnable;
    }

    /**
     * 三方推手中点击下载引导开关.
     *
     * @return 开关状态
     */
    public boolean isThirdPullDownloadGuideEnable() {
        return thirdPullDownloadGuideEnable;
    }

    /**
     * 更新控制文件
     *
     * @param uiCommonConfig 控制文件
     */
    public void updateConfig(@Nullable UICommonConfig uiCommonConfig) {
        Logger.infoLog(LOG_TAG, "updateConfig");
        applyUiCommonConfig(uiCommonConfig);
        // Runs after the new head size is stored, so the kernel's sniff limit follows the config
        // just applied.
        enableWebViewSniff();
    }

    /**
     * Public for tests; in normal flow it is reached through applyUiCommonConfig, where the lock
     * is held.
     */
    @VisibleForTesting
    public void applyDownloadConfig(@Nullable final WebSecureDownloadConfig downloadConfig) {
        if (downloadConfig != null) {
            maxWaitingTime = downloadConfig.getMaxWaitingTime();
            downloadGuideEnable = downloadConfig.isDownloadGuideEnable();
            // The config gives hours: a value of 2 becomes 7,200,000 ms.
            guideIntervalMillis = TimeUnit.HOURS.toMillis(downloadConfig.getDownloadGuideInterval());
            // A new DownloadGuideConfig replaces the old one, so a caller that kept an earlier
            // getGuideConfig result still sees the previous values.
            guideConfig = new DownloadGuideConfig(downloadConfig);
            searchPageDownloadGuideEnable = downloadConfig.isSearchPageDownloadGuideEnable();
            forceDownloadGuideEnable = downloadConfig.getForceDownloadGuidEnable();
            downloadGuideBlockUrls = downloadConfig.getDownloadGuideBlockUrlList();
            honorEnable = downloadConfig.isHonorEnable();
            thirdPullDownloadGuideEnable = downloadConfig.isThirdPullDownloadGuideEnable();
            thirdPullDownloadEnable = downloadConfig.isThirdPullDownloadEnable();
            downloadManagerEnterGuide = downloadConfig.getDownloadManagerEnterGuide();
            cctEnable = downloadConfig.isCCTEnable();
            cctWhiteList = downloadConfig.getCCTWhiteList();
            webPageOpenGuideTime = downloadConfig.getWebPageOpenGuideTime();
            webPageOpenGuideBlockUrls = downloadConfig.getWebPageOpenGuideBlockUrlList();
        } else {
            Logger.infoLog(LOG_TAG, "downloadConfig is null");
            maxWaitingTime = 1000; // 默认1s
            downloadGuideEnable = true; // 默认开启下载引导
            // toMillis(0) is 0, so with no download config there is no minimum gap between guides.
            guideIntervalMillis = TimeUnit.HOURS.toMillis(0);
            // The no-arg constructor keeps the DownloadGuideConfig field defaults: 72-hour cycle
            // and interval, one guide, 5-minute minimum.
            guideConfig = new DownloadGuideConfig();
            searchPageDownloadGuideEnable = false;
            forceDownloadGuideEnable = 0;
            // An empty list, like null, makes isDownloadGuideBlockUrl return false for every url.
            downloadGuideBlockUrls = new ArrayList<>();
            honorEnable = false;
            thirdPullDownloadGuideEnable = false; // 默认关闭三方拉起引导
            thirdPullDownloadEnable = false; // 默认关闭三方拉起下载
            downloadManagerEnterGuide = 0; // 默认关闭下载管理页引导开关
            cctEnable = false; // 默认关闭custom tab开关
            webPageOpenGuideTime = 2000; // 网页打开引导默认最小间隔2000毫秒
        }
    }

    /**
     * 开启内核内容嗅探，并按下载头部拦截大小（多加1K）设置最大嗅探长度
     */
    public void enableWebViewSniff() {
        // Adds 1 KB on top of the interception head size; with the default 8 this is kbToBytes(9),
        // narrowed to int.
        int size = (int) SizeUtil.kbToBytes(downloadHeadSize + 1);
        Logger.infoLog(LOG_TAG, "setWebViewSniff: " + size);
        HiSurfWebViewStatic.enableSniffContent(true);
        HiSurfWebViewStatic.setMaxSniffSize(size);
    }

    /**
     * 下载引导的配置
     *
     */
    public static class DownloadGuideConfig {
        /**
         * These initializers serve only the no-arg constructor; the config constructor overwrites
         * all six fields.
         */
        private boolean quitGuideEnable = false;
        private boolean webPageOpenGuideEnable = false;
        /**
         * 72 hours is 259,200,000 ms.
         */
        private long commonGuideCycleMillis = TimeUnit.HOURS.toMillis(72);
        private int commonGuideNumber = 1;
        private long commonGuideIntervalMillis = TimeUnit.HOURS.toMillis(72);
        /**
         * 5 minutes is 300,000 ms.
         */
        private long minGuideIntervalMillis = TimeUnit.MINUTES.toMillis(5);

        /**
         * Init
         *
         * @param config config
         */
        public DownloadGuideConfig(@NonNull WebSecureDownloadConfig config) {
            // Units differ per field: cycle and interval arrive in hours and the minimum interval
            // in minutes, so getMinGuideInterval 10 gives 600,000 ms while getCommonGuideInterval
            // 10 gives 36,000,000 ms.
            quitGuideEnable = config.isQuitGuideEnable();
            webPageOpenGuideEnable = config.isWebPageOpenGuideEnable();
            commonGuideCycleMillis = TimeUnit.HOURS.toMillis(config.getCommonGuideCycle());
            commonGuideNumber = config.getCommonGuideNumber();
            commonGuideIntervalMillis = TimeUnit.HOURS.toMillis(config.getCommonGuideInterval());
            minGuideIntervalMillis = TimeUnit.MINUTES.toMillis(config.getMinGuideInterval());
        }

        /**
         * 获取普通引导周期
         *
         * @return getCommonGuideCycleMillis
         */
        public long getCommonGuideCycleMillis() {
            return commonGuideCycleMillis;
        }

        /**
         * 获取普通引导间隔时间
         *
         * @return getCommonGuideIntervalMillis
         */
        public long getCommonGuideIntervalMillis() {
            return commonGuideIntervalMillis;
        }

        /**
         * 获取最小间隔时间
         *
         * @return getMinGuideIntervalMillis
         */
        public long getMinGuideIntervalMillis() {
            return minGuideIntervalMillis;
        }

        /**
         * 普通引导次数
         *
         * @return commonGuideNumber
         */
        public int getCommonGuideNumber() {
            return commonGuideNumber;
        }

        /**
         * 是否开启退出引导
         *
         * @return isQuitGuideEnable
         */
        public boolean isQuitGuideEnable() {
            return quitGuideEnable;
        }

        /**
         * 获取网页打开引导开关，默认关闭
         *
         * @return 开关状态
         */
        public boolean isWebPageOpenGuideEnable() {
            return webPageOpenGuideEnable;
        }

        /**
         * 下载引导config
         *
         */
        public DownloadGuideConfig() {
        }

    }
}
