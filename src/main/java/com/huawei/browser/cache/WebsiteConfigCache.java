/*
 * Holds the website configuration pushed by the config server and applies it to browser settings.
 * The constructor replays the stored response, so the domain list and AB trace info are ready
 * before any fetch. getData queries the server with the cached head; on a fresh answer it updates
 * AB trace info, privacy report state, domains, the cookie default, both ad-blocking switches,
 * page config and query analysis. Domains from personalization config are lower-cased into a
 * shared list read by containsDomain, while privacy links and switches are read from the cached
 * response. isAdFilterEnabled lets a user's own ITP choice override the server value.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.WebsiteConfigHelper;
import androidx.annotation.VisibleForTesting;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AdConfig;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.QueryAnalysisConfig;
import com.huawei.browser.configserver.model.WebsiteConfig;
import com.huawei.browser.configserver.model.WebsiteConfigBody;
import com.huawei.browser.configserver.model.WebsiteConfigData;
import com.huawei.browser.configserver.model.WebsiteConfigResponse;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.pageconfig.PageConfigPolicyManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.QueryAnalysisPreferences;
import com.huawei.browser.privacyreport.PrivacyReportProvider;
import com.huawei.browser.privacyreport.PrivacyReportUtils;
import com.huawei.browser.report.ReportInitHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * website配置网站cache
 *
 */
public final class WebsiteConfigCache extends ConfigServerCache<WebsiteConfigResponse> {
    private static final String TAG = "WebsiteConfigCache";
    /**
     * Key looked up in a site's privacy links when no language is given or the requested language
     * has no link.
     */
    private static final String DEFAULT_LANG_KEY = "default";

    @Nullable
    private static volatile WebsiteConfigCache instance = null;

    /**
     * Server switches use 1 for on; any other value counts as off.
     */
    private static final int SWITCH_ON = 1;
    private static final int SWITCH_OFF = 0;

    /**
     * Lower-cased domains from all personalization entries; CopyOnWriteArrayList lets readers
     * iterate over a snapshot while updateDomains rewrites it.
     */
    @NonNull
    private List<String> domains = new CopyOnWriteArrayList<String>();

    private WebsiteConfigCache() {
        super(AppContextHolder.getAppContext(),
                AppExecutors.getInstance().getNetworkIo(),
                TAG,
                -1L,
                -1L);
        // Replaying the stored response here makes domains and AB trace info available before the
        // first server fetch.
        loadConfigCache();
    }

    private void persistResponse(@Nullable WebsiteConfigResponse response) {
        if (response == null) {
            return;
        }
        // Only the AB trace info is pushed to reporting; a null response leaves the previous value
        // in place.
        ReportInitHelper.setAbTraceInfo(WebsiteConfigHelper.getAbTraceInfo(response));
    }

    /**
     * The argument is the cookie switch status, not a response: 1 sends true, anything else false.
     */
    private void sendCookieSwitchEvent(int response) {
        // A switch the user has set is never overridden by the server default.
        if (BrowserPreferenceManager.getInstance().isItpSwitchUserSet()) {
            // 用户操作优先
            return;
        }
        boolean cookieOn = response == SWITCH_ON;
        Logger.infoLog(TAG, "cookie switch default value is:" + cookieOn);
        // 通知cookie开关默认值
        BrowserDispatcher.getInstance().send(424, cookieOn);
    }

    private void applyFixedAdFilter(@Nullable WebsiteConfigResponse response) {
        // A null at any level of the chain, or a value other than 1, turns the fixed ad filter
        // off.
        Integer fixedAdFilterEnable = Optional.ofNullable(response)
            .map(WebsiteConfigResponse::getBody)
            .map(WebsiteConfigBody::getWebsiteConfig)
            .map(WebsiteConfig::getAdConfig)
            .map(AdConfig::getFixedAdFilterEnable).orElse(null);
        Logger.infoLog(TAG, "fixAdFilterEnable is " + fixedAdFilterEnable);
        BrowserPreferenceManager.getInstance()
            .setFixedAdFilterEnable(fixedAdFilterEnable != null && SWITCH_ON == fixedAdFilterEnable);
    }

    private void applyManualBlockAdSwitch(@Nullable WebsiteConfigResponse response) {
        String manuallyBlockAdSwitch = Optional.ofNullable(response)
            .map(WebsiteConfigResponse::getBody)
            .map(WebsiteConfigBody::getWebsiteConfig)
            .map(WebsiteConfig::getAdConfig)
            .map(AdConfig::getManuallyBlockAdSwitch).orElse(null);
        Logger.infoLog(TAG, "ManuallyBlockAdSwitch is " + manuallyBlockAdSwitch);
        // Only "1" changes the preference, and only to true; any other value keeps the earlier
        // setting.
        if ("1".equals(manuallyBlockAdSwitch)) {
            BrowserPreferenceManager.getInstance().setManuallyBlockAdEnabled(true);
        }
    }

    private void updatePrivacyReportState(@Nullable WebsiteConfigResponse websiteConfigResponse) {
        // The old flag is read before the new one is stored, so onPrivacyReportDisabled fires only
        // on an enabled-to-disabled change; enabling just stores the flag.
        boolean oldWillEnable = BrowserPreferenceManager.getInstance().isPrivacyReportEnabled();
        boolean newWillEnable = PrivacyReportUtils.isPrivacyReportEnabled(websiteConfigResponse);
        BrowserPreferenceManager.getInstance().setPrivacyReportEnabled(newWillEnable);
        if (oldWillEnable && !newWillEnable) {
            PrivacyReportProvider.getInstance().onPrivacyReportDisabled();
        }
    }

    private boolean isItpEnabled() {
        // Reads the cached response; a missing level defaults to 0, so an absent ITP switch means
        // disabled.
        return Optional.ofNullable(getCache())
            .map(WebsiteConfigResponse::getBody)
            .map(WebsiteConfigBody::getWebsiteConfig)
            .map(WebsiteConfig::getCommonConfig)
            .map(WebsiteConfig.CommonConfig::getItpSwitch).orElse(0)
            .equals(SWITCH_ON);
    }

    @NonNull
    private ClientHead createDefaultClientHead() {
        ClientHead clientHead = BasicConfigServer.createClientHead();
        clientHead.setMaxVer("");
        return clientHead;
    }

    private void loadConfigCache() {
        Logger.infoLog(TAG, "loadConfigCache");
        WebsiteConfigResponse response = getCacheDirectly();
        // refreshWebsiteConfig ignores a null cache, so a first launch leaves domains empty.
        refreshWebsiteConfig(response);
        persistResponse(response);
    }

    /**
     * 获取WebsiteCache实例
     *
     * @return WebsiteCache实例
     */
    public static WebsiteConfigCache getInstance() {
        if (instance == null) {
            synchronized (WebsiteConfigCache.class) {
                if (instance == null) {
                    instance = new WebsiteConfigCache();
                }
            }
        }
        return instance;
    }

    /**
     * 域名全部转为小写
     *
     * @param domain 域名
     * @return 小写域名
     */
    private static String toLowerDomain(String domain) {
        return domain.toLowerCase(Locale.US);
    }

    /**
     * Same Locale.US lowering as toLowerDomain; a fixed locale keeps results independent of the
     * device language, where Turkish rules would turn "I" into a dotless i.
     */
    private static String normalizeDomain(String domain) {
        return domain.toLowerCase(Locale.US);
    }

    /**
     * 加载website配置
     *
     * @param websiteConfig webstie配置
     */
    private void loadWebsiteConfig(WebsiteConfig websiteConfig) {
        Logger.infoLog(TAG, "load website config to cache.");
        loadPersonalizationConfig(websiteConfig);
    }

    private static void dispatchPageConfig(Context context, List pageConfig) {
        // The list is copied into a new ArrayList before being saved and broadcast, so later
        // changes to the response list do not reach the policy manager.
        PageConfigPolicyManager
            .getInstance()
            .saveAndNotify(true, context, new ArrayList<>(pageConfig));
    }

    private synchronized void updateDomains(@NonNull List<WebsiteConfigData> personalizationConfigList) {
        domains.clear();
        for (WebsiteConfigData item : personalizationConfigList) {
            if (item == null || ListUtil.isEmpty(item.getDomains())) {
                continue;
            }
            if (item.getDomains() != null) {
                domains.addAll(
                    item.getDomains().stream()
                        .map(item1 -> normalizeDomain(item1))
                        .collect(Collectors.toList()));
            }
        }
    }

    private void loadPersonalizationConfig(@NonNull WebsiteConfig websiteConfig) {
        List<WebsiteConfigData> personalizationConfigList =
                websiteConfig.getPersonalizationConfig();
        // An absent or empty list returns before updateDomains, so the domains loaded earlier
        // remain.
        if (personalizationConfigList == null || ListUtil.isEmpty(personalizationConfigList)) {
            Logger.infoLog(TAG, "personalizationConfigList is empty");
            return;
        }
        updateDomains(personalizationConfigList);
    }

    private void loadPageConfig(@Nullable WebsiteConfigResponse response) {
        Context context = AppContextHolder.getAppContext();
        // Page config is dispatched only when the response carries one; otherwise the policy
        // manager is not called.
        Optional.ofNullable(response)
            .map(WebsiteConfigResponse::getBody)
            .map(WebsiteConfigBody::getWebsiteConfig)
            .map(WebsiteConfig::getPageConfig)
            .ifPresent(list -> dispatchPageConfig(context, list));
    }

    /**
     * 用户设置过开关时取用户设置，否则取配置下发的ITP开关
     */
    public boolean isAdFilterEnabled() {
        BrowserPreferenceManager browserPreferenceManager = BrowserPreferenceManager.getInstance();
        // A switch the user set wins; otherwise the server ITP switch from the cache decides.
        return browserPreferenceManager.isItpSwitchUserSet() ?
                browserPreferenceManager.isItpSwitchEnabled() : isItpEnabled();
    }

    /**
     * 获取用于发起请求的ClientHead
     *
     * @return 用于发起请求的ClientHead
     */
    @NonNull
    @Override
    public ClientHead getClientHead() {
        // Falls back to a default head both when nothing is cached and when the cached response
        // has no head.
        WebsiteConfigResponse response = getCacheDirectly();
        if (response == null) {
            Logger.infoLog(TAG, "get simple clientHead when response is null");
            return createDefaultClientHead();
        }
        ClientHead clientHead = response.getHead();
        if (clientHead == null) {
            Logger.infoLog(TAG, "get simple clientHead when clientHead is null");
            clientHead = createDefaultClientHead();
        }
        return clientHead;
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Override
    @Nullable
    protected WebsiteConfigResponse getData() {
        Logger.debugLog(TAG, "WebsiteConfigCache getData begin");
        Context context = AppContextHolder.getAppContext();
        WebsiteConfigResponse cacheResponse = getCacheDirectly();
        ClientHead clientHead;
        // The cached head is sent so the server can answer 304 when nothing changed.
        if (cacheResponse == null || cacheResponse.getHead() == null) {
            clientHead = BasicConfigServer.createClientHead();
        } else {
            clientHead = cacheResponse.getHead();
        }
        BasicConfigServer.ConfigResult<WebsiteConfigResponse> result =
                ConfigServerClient.getInstance().queryWebsiteConfig(context, clientHead);
        int code = result.getCode();
        Logger.infoLog(TAG, "WebsiteConfigCache response code : " + code);
        if (code == 204) {
            // 配置服务器204，清空域名列表并返回空配置
            domains.clear();
            return new WebsiteConfigResponse();
        }
        if (code == 304) {
            // 配置服务器304，不需要更新，直接使用本地缓存
            return getCacheDirectly();
        }

        // Each later step handles a null response itself: persistResponse, refreshWebsiteConfig,
        // the manual ad switch, page config and query analysis then change nothing, while the
        // fixed ad filter is turned off.
        WebsiteConfigResponse response = result.getBody();
        persistResponse(response);
        int fixedItpSwitch = WebsiteConfigHelper.getCookieSwitchStatus(response);
        // Runs before refreshWebsiteConfig; the stored flag it compares against is independent of
        // the domain list.
        updatePrivacyReportState(response);
        refreshWebsiteConfig(response);
        sendCookieSwitchEvent(fixedItpSwitch);
        applyManualBlockAdSwitch(response);
        applyFixedAdFilter(response);
        loadPageConfig(response);
        applyQueryAnalysisConfig(response);
        return response;
    }

    public String getManuallyBlockAdSwitch() {
        AdConfig adConfig = Optional.ofNullable(getCache())
            .map(WebsiteConfigResponse::getBody)
            .map(WebsiteConfigBody::getWebsiteConfig)
            .map(WebsiteConfig::getAdConfig).orElse(null);
        // Returns "0" when the cache has no ad config; otherwise the raw server value, which may
        // itself be null.
        if (adConfig == null) {
            return "0";
        }
        return adConfig.getManuallyBlockAdSwitch();
    }

    /**
     * 获取所有的domain数据.
     *
     * @return 返回domain数据列表
     */
    @NonNull
    public List<String> getDomains() {
        // Returns the live list, not a copy, so callers see later refreshes and the clear on a
        // 204.
        return domains;
    }

    /**
     * 根据url和语言获取对应隐私跳转地址.
     *
     * @param url 网站地址
     * @param langCode 语言
     * @return 返回对应url和语言的隐私跳转地址
     */
    @Nullable
    public String getPrivacyLink(String url, String langCode) {
        // An empty URL or a missing personalization list gives an empty string; null comes only
        // from findPrivacyLink when the chosen key has no entry.
        if (StringUtils.isEmpty(url)) {
            return "";
        }

        List<WebsiteConfigData> personalizationConfigList = Optional.ofNullable(getCache())
            .map(WebsiteConfigResponse::getBody)
            .map(WebsiteConfigBody::getWebsiteConfig)
            .map(WebsiteConfig::getPersonalizationConfig)
            .orElse(null);

        if (personalizationConfigList == null || ListUtil.isEmpty(personalizationConfigList)) {
            return "";
        }

        return findPrivacyLink(url, langCode, personalizationConfigList);
    }

    @Nullable
    @VisibleForTesting
    protected String findPrivacyLink(@NonNull String url, String langCode,
                                     @NonNull List<WebsiteConfigData> personalizationConfigList) {
        String value = "";
        String lowRealDomain = url.toLowerCase(Locale.US);
        boolean lanCodeEmpty = StringUtils.isEmpty(langCode);
        for (WebsiteConfigData websiteConfigData : personalizationConfigList) {
            if (websiteConfigData == null || ListUtil.isEmpty(websiteConfigData.getDomains())) {
                continue;
            }

            if (websiteConfigData.getDomains() == null) {
                continue;
            }

            List<String> domains1 = websiteConfigData.getDomains().stream()
                    .map(item -> toLowerDomain(item))
                    .collect(Collectors.toList());
            if (!domains1.contains(lowRealDomain)) {
                continue;
            }

            // The first entry listing the domain decides the result: if it has no privacy links
            // the loop stops and "" is returned.
            if (websiteConfigData.getPrivacyLinks() == null) {
                break;
            }

            // Case-insensitive keys let "EN" find a link stored under "en". With links {en: a,
            // default: b}, langCode "fr" gives b and an empty langCode also gives b.
            TreeMap<String, String> privacyLinks = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            privacyLinks.putAll(websiteConfigData.getPrivacyLinks());
            if (lanCodeEmpty) {
                // If no default link exists this is null, which the method then returns.
                value = privacyLinks.get(DEFAULT_LANG_KEY);
            } else {
                value = privacyLinks.get(langCode);
                if (StringUtils.isEmpty(value)) {
                    value = privacyLinks.get(DEFAULT_LANG_KEY);
                }
            }
            break;
        }
        return value;
    }

    /**
     * 检测某个域名是否包含在website配置列表中.
     *
     * @param realDomain 真实的域名
     * @return true：该域名包含在website配置列表中
     */
    public boolean containsDomain(String realDomain) {
        if (StringUtils.isEmpty(realDomain)) {
            return false;
        }
        // Lowered with Locale.US to match the normalized list; the match is exact, so a subdomain
        // of a configured domain returns false.
        return domains.contains(realDomain.toLowerCase(Locale.US));
    }

    /**
     * 刷新WebsiteConfig内存缓存.
     *
     * @param response 服务端返回的配置
     */
    @VisibleForTesting
    protected void refreshWebsiteConfig(@Nullable WebsiteConfigResponse response) {
        // A null response or one without a website config leaves the current domains untouched.
        Optional.ofNullable(response)
            .map(WebsiteConfigResponse::getBody)
            .map(WebsiteConfigBody::getWebsiteConfig)
            .ifPresent(this::loadWebsiteConfig);
    }

    /**
     * 更新查询分析开关
     *
     * @param response 服务端返回的配置
     */
    public void applyQueryAnalysisConfig(@Nullable WebsiteConfigResponse response) {
        QueryAnalysisConfig queryAnalysisConfig = Optional.ofNullable(response)
                .map(WebsiteConfigResponse::getBody)
                .map(WebsiteConfigBody::getWebsiteConfig)
                .map(WebsiteConfig::getQueryAnalysisConfig)
                .orElse(null);

        // Without a query analysis config the stored preference keeps its value; otherwise it is
        // enabled only for a switch of 1.
        if (queryAnalysisConfig == null) {
            Logger.infoLog(TAG, "queryAnalysisConfig is null");
            return;
        }
        int searchAnalysisSwitch = queryAnalysisConfig.getSearchAnalysisSwitch();
        Logger.infoLog(TAG, "searchAnalysisSwitch is " + searchAnalysisSwitch);
        QueryAnalysisPreferences.getInstance().setQueryAnalysisConfigEnabled(SWITCH_ON == searchAnalysisSwitch);
    }

    @Override
    @NonNull
    protected Class<WebsiteConfigResponse> getDataType() {
        return WebsiteConfigResponse.class;
    }

}
