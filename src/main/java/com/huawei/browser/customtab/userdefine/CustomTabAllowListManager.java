/*
 * Decides whether a calling package, a weather domain or a PPS ad domain is allowed, choosing on
 * each call between lists preset locally and lists from the cloud parameter string. One eagerly
 * built instance creates a preset and a cloud strategy for each of the three checks, and fills the
 * preset ones once from the preset manager's config. Each check first rejects empty input. It then
 * uses only the cloud strategy when CustomTabUtil.isCloudParamsEmpty is false, and only the preset
 * one otherwise; the two lists are never merged. Cloud strategies read the cached JSON at call
 * time, and the domain ones reuse their last parse while the raw string is unchanged.
 */
package com.huawei.browser.customtab.userdefine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.customtab.manager.WhiteListConfig;
import com.huawei.browser.customtab.manager.WhiteListHelper;
import com.huawei.browser.customtab.preset.CustomTabPresetManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 维护本地预置的包名和域名白名单，
 * 以及云上下发的包名和域名白名单
 *
 */
public class CustomTabAllowListManager {
    private static final String LOG_TAG = "CustomTabPackageAllowListManager";

    /**
     * 云上CustomTab参数的key
     */
    public static final String PARAMS_FOR_CCT = "ParamsForCCT";

    /**
     * Built during class initialization, so the constructor, and with it the single read of the
     * preset config, runs on first use of the class; initPresetLists is private and is not called
     * again, so later preset config changes are not picked up here.
     */
    private static final CustomTabAllowListManager INSTANCE = new CustomTabAllowListManager();

    /**
     * 应用包名判断策略
     */
    private final CustomTabPackageAllowedStrategy presetPackageStrategy;

    /**
     * Takes its list from the cached cloud JSON on every call and ignores setPackageWhiteList.
     */
    private final CustomTabPackageAllowedStrategy cloudPackageStrategy;

    /**
     * 天气域名判断策略
     */
    private final DomainAllowedStrategy presetDomainStrategy;

    /**
     * Compares domains against the weather field of the cloud parameters.
     */
    @NonNull
    private final DomainAllowedStrategy cloudWeatherDomainStrategy;

    /**
     * PPS广告加载域名判断策略
     */
    @NonNull
    private final PresetDomainAllowedStrategy presetPpsDomainStrategy;

    /**
     * Compares domains against the PPS field of the cloud parameters.
     */
    @NonNull
    private final CloudParamDomainAllowedStrategy cloudPpsDomainStrategy;

    /**
     * 获取CustomTabAllowListManager实例
     *
     * @return CustomTabAllowListManager
     */
    public static CustomTabAllowListManager getInstance() {
        return INSTANCE;
    }

    private CustomTabAllowListManager() {
        presetPackageStrategy = new PresetPackageAllowedStrategy();
        cloudPackageStrategy = new CloudPackageAllowedStrategy();
        presetDomainStrategy = new PresetDomainAllowedStrategy();
        // The two anonymous subclasses differ only in which CloudParams string they return, and
        // each keeps its own cached parse, so a weather lookup never reuses a PPS list.
        cloudWeatherDomainStrategy = new CloudParamDomainAllowedStrategy() {
            @Nullable
            @Override
            String getDomainListFromCloudParams(@NonNull CloudParams cloudParams) {
                return cloudParams.getWeatherDomainWhiteList();
            }
        };
        // A separate instance from presetDomainStrategy, so setting the PPS list does not replace
        // the weather list.
        presetPpsDomainStrategy = new PresetDomainAllowedStrategy();
        cloudPpsDomainStrategy = new CloudParamDomainAllowedStrategy() {
            @Nullable
            @Override
            String getDomainListFromCloudParams(@NonNull CloudParams cloudParams) {
                return cloudParams.getPpsDomainWhiteList();
            }
        };
        // Must come after all strategies are assigned, since it calls their setters.
        initPresetLists();
    }

    /**
     * When the config is null the preset strategies keep null lists, and every preset check
     * returns false.
     */
    private void initPresetLists() {
        WhiteListConfig whiteListConfig = CustomTabPresetManager.getInstance().getWhiteListConfig();
        if (whiteListConfig != null) {
            List<String> packageList = WhiteListHelper.parsePkgWhiteList(whiteListConfig.getPackageWhiteList());
            List<String> weatherCpDomainList =
                    WhiteListHelper.parseDomainWhiteList(whiteListConfig.getWeatherCpWhiteList());
            List<String> ppsDomainList = WhiteListHelper.parseDomainWhiteList(whiteListConfig.getPpsDomainWhiteList());
            presetPackageStrategy.setPackageWhiteList(packageList);
            presetDomainStrategy.setAllowedList(weatherCpDomainList);
            presetPpsDomainStrategy.setAllowedList(ppsDomainList);
        }
    }

    /**
     * 如果当前打开包名在搜索白名单不展示，不在搜索白名单展示
     *
     * @param packageName 当前打开的包名
     * @return true 展示搜索入口
     */
    public boolean isSearchEntranceShown(String packageName) {
        // An empty name returns false, as does missing or unparsable cloud JSON; no preset list
        // applies to the search entrance.
        if (StringUtils.isEmpty(packageName)) {
            Logger.warnLog(LOG_TAG, "packageName is empty");
            return false;
        }
        // The JSON is read and parsed on every call, so a new cached value takes effect at once.
        String paramsForCCT = BrowserSelfCfgCache.getInstance().getValue(PARAMS_FOR_CCT);
        if (paramsForCCT == null || StringUtils.isEmpty(paramsForCCT)) {
            Logger.errorLog(LOG_TAG, "isCCTPageShowSearchEntrance paramsForCCT is empty");
            return false;
        }
        CloudParams cloudParams = GsonUtils.instance().fromJson(paramsForCCT, CloudParams.class);
        if (cloudParams == null) {
            Logger.errorLog(LOG_TAG, "isCCTPageShowSearchEntrance cloudParams is empty");
            return false;
        }
        // Shown only when the switch equals 1 and the package is not listed: with switch 1 and
        // list [a], "b" gives true and "a" gives false; with switch 0, both give false.
        return !cloudParams.getSearchButtonPackageWhiteList().contains(packageName)
                && cloudParams.isTitleBarSearchButtonEnabled();
    }

    /**
     * 判断应用包名是否在白名单中
     *
     * @param packageName packageName
     * @return boolean true 应用包名在白名单中
     */
    public boolean isPackageAllowed(@Nullable String packageName) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.warnLog(LOG_TAG, "packageName is empty");
            return false;
        }
        // Once cloud parameters exist, a package found only in the preset list is rejected.
        if (CustomTabUtil.isCloudParamsEmpty()) {
            boolean result = presetPackageStrategy.isCurrentPackageAllowed(packageName);
            Logger.infoLog(LOG_TAG, "Package in preset allowed list: " + result);
            return result;
        } else {
            boolean result = cloudPackageStrategy.isCurrentPackageAllowed(packageName);
            Logger.infoLog(LOG_TAG, "Package in cloud allowed list: " + result);
            return result;
        }
    }

    boolean isPpsDomainAllowed(String domain) {
        if (StringUtils.isEmpty(domain)) {
            Logger.warnLog(LOG_TAG, "isPpsDomainInAllowList domain is empty");
            return false;
        }
        if (CustomTabUtil.isCloudParamsEmpty()) {
            return presetPpsDomainStrategy.isDomainAllowed(domain);
        } else {
            return cloudPpsDomainStrategy.isDomainAllowed(domain);
        }
    }

    /**
     * 判断域名是否在天气的域名白名单中
     *
     * @param domain url对应的域名
     * @return boolean true 在白名单中
     */
    public boolean isWeatherDomainAllowed(String domain) {
        if (StringUtils.isEmpty(domain)) {
            Logger.warnLog(LOG_TAG, "domain is empty");
            return false;
        }
        if (CustomTabUtil.isCloudParamsEmpty()) {
            return presetDomainStrategy.isDomainAllowed(domain);
        } else {
            return cloudWeatherDomainStrategy.isDomainAllowed(domain);
        }
    }

    /**
     * 判断包名是否在白名单中的策略接口
     */
    interface CustomTabPackageAllowedStrategy {
        /**
         * Returns true only for an exact entry in the strategy's list.
         */
        boolean isCurrentPackageAllowed(String packageName);

        void setPackageWhiteList(List<String> packageList);
    }

    /**
     * 云上包名白名单判断策略
     */
    private static class CloudPackageAllowedStrategy implements CustomTabPackageAllowedStrategy {
        /**
         * Parses the cached JSON on each call; a JSON object without the package key gives an
         * empty list, so the answer is false.
         */
        @Override
        public boolean isCurrentPackageAllowed(String packageName) {
            String appPackageNameData = BrowserSelfCfgCache.getInstance().getValue(PARAMS_FOR_CCT);
            if (StringUtils.isEmpty(appPackageNameData)) {
                Logger.warnLog(LOG_TAG, "appPackageNameData is empty");
                return false;
            }
            CloudParams cloudParams =
                    GsonUtils.instance().fromJson(appPackageNameData, CloudParams.class);
            if (cloudParams == null) {
                Logger.errorLog(LOG_TAG, "cloudParams is empty");
                return false;
            }
            return cloudParams.getSupportCctAppPackageNames().contains(packageName);
        }

        /**
         * Does nothing, because this strategy reads its list from the cache rather than holding
         * one.
         */
        @Override
        public void setPackageWhiteList(List<String> packageList) {

        }
    }

    /**
     * Holds the preset package list handed in by initPresetLists; the reference is volatile, so a
     * list set on one thread is seen by readers on others.
     */
    private static class PresetPackageAllowedStrategy implements
            CustomTabPackageAllowedStrategy {
        private static final String LOG_TAG = "DefaultCustomTabPackageAllowedStrategy";

        @Nullable
        private volatile List<String> packageWhiteList;

        @Override
        public boolean isCurrentPackageAllowed(String packageName) {
            if (StringUtils.isEmpty(packageName)) {
                Logger.warnLog(LOG_TAG, "packageName is null or empty");
                return false;
            }
            if (packageWhiteList == null || ListUtil.isEmpty(packageWhiteList)) {
                Logger.warnLog(LOG_TAG, "defaultPackageList is null or empty");
                return false;
            }
            return packageWhiteList.contains(packageName);
        }

        @Override
        public void setPackageWhiteList(List<String> packageList) {
            // Keeps the caller's list reference, so later changes made to that list show through
            // here.
            packageWhiteList = packageList;
        }
    }

    /**
     * 判断域名是否在白名单中的策略接口
     */
    interface DomainAllowedStrategy {
        boolean isDomainAllowed(String domain);

        void setAllowedList(List<String> allowedList);
    }

    /**
     * 本地预置的域名白名单判断策略
     */
    private static class PresetDomainAllowedStrategy implements DomainAllowedStrategy {

        /**
         * Null until setAllowedList runs; null or empty makes every check return false.
         */
        @Nullable
        private volatile List<String> allowedList;

        @Override
        public boolean isDomainAllowed(String domain) {
            if (StringUtils.isEmpty(domain)) {
                Logger.warnLog(LOG_TAG, "domain is null or empty");
                return false;
            }

            if(allowedList == null || ListUtil.isEmpty(allowedList)) {
                Logger.warnLog(LOG_TAG, "defaultWeatherDomainList is null or empty");
                return false;
            }
            return allowedList.contains(domain);
        }

        @Override
        public void setAllowedList(List<String> allowedList) {
            this.allowedList = allowedList;
        }
    }

    /**
     * Subclasses only choose which ";"-separated string of CloudParams to use; this class parses
     * it and caches the result against the raw JSON it came from.
     */
    private abstract static class CloudParamDomainAllowedStrategy implements DomainAllowedStrategy {

        /**
         * Result of the latest refresh.
         */
        @Nullable
        private volatile List<String> cloudDomainList;

        /**
         * List reused while the cached JSON equals lastParamsForCCT.
         */
        @Nullable
        private volatile List<String> lastCloudParaDomainList;

        /**
         * Raw JSON that lastCloudParaDomainList was parsed from.
         */
        @Nullable
        private volatile String lastParamsForCCT;

        /**
         * An empty or missing cloud string leaves an empty list, so entries from the previous
         * parse are dropped. With ";" as the separator, "a.com;b.com" gives [a.com, b.com].
         * "a.com;;" gives [a.com], because split drops trailing empty strings. "a.com; b.com"
         * keeps the space, so " b.com" never matches "b.com".
         */
        private void refreshCloudWeatherDomainList(@NonNull CloudParams cloudParams) {
            if(cloudDomainList == null) {
                cloudDomainList = new ArrayList<>();
            }
            String domainListStr = getDomainListFromCloudParams(cloudParams);
            if(domainListStr == null || StringUtils.isEmpty(domainListStr)) {
                Logger.warnLog(LOG_TAG, "domainListStr is null or empty");
                cloudDomainList = new ArrayList<>();
                return;
            }
            // A new list is filled and then published, so a list already handed to readers is
            // never changed in place.
            List<String> domainList = new ArrayList<>();
            Collections.addAll(domainList, domainListStr.split(";"));
            cloudDomainList = domainList;
        }

        /**
         * Returns the raw ";"-separated domain string, or null when the key is missing.
         */
        @Nullable
        abstract String getDomainListFromCloudParams(CloudParams cloudParams);

        /**
         * Does nothing: the list comes only from the cloud parameters.
         */
        @Override
        public void setAllowedList(List<String> allowedList) {

        }

        /**
         * 根据云上参数判断域名是否在白名单中，参数未变化时使用上次解析的结果
         */
        @Override
        public boolean isDomainAllowed(String domain) {
            String paramsForCCT = BrowserSelfCfgCache.getInstance().getValue(PARAMS_FOR_CCT);
            if (paramsForCCT == null || StringUtils.isEmpty(paramsForCCT)) {
                Logger.warnLog(LOG_TAG, "paramsForCCT is empty");
                return false;
            }
            
            // Reuse needs an identical string and a non-empty last list, so when the cloud field
            // is missing or empty, every call parses the JSON again even if it has not changed.
            if(!StringUtils.isEmpty(lastParamsForCCT)               &&
                    paramsForCCT.equals(lastParamsForCCT)           &&
                    !ListUtil.isEmpty(lastCloudParaDomainList)      && 
                    lastCloudParaDomainList != null) {

                return lastCloudParaDomainList.contains(domain);
            }

            // Reached on the first call, after the cached JSON changes, or when the last list was
            // empty.
            CloudParams cloudParams = GsonUtils.instance().fromJson(paramsForCCT, CloudParams.class);
            if (cloudParams == null) {
                Logger.errorLog(LOG_TAG, "cloudParams is empty");
                return false;
            }
            refreshCloudWeatherDomainList(cloudParams);

            // The string and list are stored only after a successful parse and refresh, so a parse
            // that returns null leaves the previous pair in place.
            lastParamsForCCT = paramsForCCT;
            lastCloudParaDomainList = cloudDomainList;

            if(cloudDomainList == null) {
                Logger.errorLog(LOG_TAG, "isDomainAllowed, cloudDomainList == null");
                return false;
            }

            return cloudDomainList.contains(domain);
        }
    }
}
