/*
 * Resolves the cloud ad filter policy of one site, identified by the domain, protocol code and
 * scheme given at construction. When no policy or an unqueried one is cached, it stores a policy
 * in CloudWebSiteManager and then fetches the server's strategy on the network executor; the
 * stored entry has to exist first, because updateIntelligentPolicyByServerChange only changes
 * policies already in the list. The fetch result, or a reset to UNSET on failure, is written back
 * to that entry, and subclasses learn the outcome through the onCloudPolicyFailed and
 * onPolicyApplied hooks, which are empty here and run on the network thread.
 */
package com.huawei.browser.adblock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AdFilterSmartStrategyResponse;
import com.huawei.browser.configserver.model.AdFilterSmartStrategyResponsePolicyInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * class for visitor mode
 *
 */
public class CloudPolicyVisitor implements PolicyVisitor {
    /**
     * Rule string ON.
     */
    private static final String VALUE_ON = "on";
    /**
     * Rule string  OFF.
     */
    private static final String VALUE_OFF = "off";
    private static final String LOG_TAG = "WebSitePolicyVisitor";
    protected String domain;
    /**
     * Numeric protocol code; the fetch turns it back into a scheme prefix with
     * SiteSettingUtils.getProtocolPrefix.
     */
    protected int protocol;
    protected String scheme;

    public CloudPolicyVisitor(String domain, int protocol, String scheme) {
        this.domain = domain;
        this.protocol = protocol;
        this.scheme = scheme;
    }

    /**
     * Builds the placeholder stored before a fetch: every filter flag UNSET (-1), status
     * NOT_QUERIED, and last-used time set to now so the entry ranks as newest when the list is
     * trimmed to its cap.
     */
    private WebSitePolicy createDefaultPolicy(@NonNull final String scheme,
            @NonNull final String domain) {
        WebSitePolicy webSitePolicy = new WebSitePolicy();
        webSitePolicy.setCloudQueryStatus(WebSitePolicy.QUERY_STATUS_NOT_QUERIED);
        webSitePolicy.setAdFilterEnable(WebSitePolicy.AD_FILTER_UNSET);
        webSitePolicy.setBubbleFilter(WebSitePolicy.BUBBLE_FILTER_UNSET);
        webSitePolicy.setManuallyBlockAd(WebSitePolicy.MANUALLY_BLOCK_AD_UNSET);
        webSitePolicy.setDomain(domain);
        webSitePolicy.setLastUsedTime(System.currentTimeMillis());
        webSitePolicy.setProtocol(SiteSettingUtils.getSchemeCode(scheme));
        webSitePolicy.setFixedAdFilterEnable(WebSitePolicy.FIXED_AD_FILTER_UNSET);
        return webSitePolicy;
    }

    /**
     * Blocking call, run only from fetchPolicyAsync on the network executor. Three cases count as
     * failure and reset the stored entry to UNSET: no response body, a code that is not 0, and a
     * policy string Gson cannot map.
     */
    private void fetchPolicyFromServer(String scheme, String domain) {
        int adFilterEnable = WebSitePolicy.AD_FILTER_OFF;
        int bubbleFilter = WebSitePolicy.BUBBLE_FILTER_OFF;
        int manuallyBlockAd = WebSitePolicy.MANUALLY_BLOCK_AD_ON;
        int fixedAdFilterEnable = WebSitePolicy.FIXED_AD_FILTER_OFF;

        AdFilterSmartStrategyResponse response = ConfigServerClient.getInstance()
                .queryAdFilterSmartStrategy(AppContextHolder.getAppContext(), scheme, domain).getBody();
        if (response == null) {
            Logger.warnLog(LOG_TAG, "response is null");
            CloudWebSiteManager.getInstance().updateIntelligentPolicyByServerChange(domain,
                    SiteSettingUtils.getSchemeCode(scheme),
                    WebSitePolicy.AD_FILTER_UNSET,
                    WebSitePolicy.BUBBLE_FILTER_UNSET,
                    WebSitePolicy.MANUALLY_BLOCK_AD_UNSET,
                    WebSitePolicy.FIXED_AD_FILTER_UNSET);
            onCloudPolicyFailed();
            return;
        }
        String policy = response.getPolicy();

        String code = response.getCode();
        // Any code other than 0 counts as failure, including the -1 fallback passed to parseInt
        // for a missing or non-numeric code.
        if ((StringUtils.parseInt(code, -1) != 0)) {
            Logger.warnLog(LOG_TAG, "code = " + code + ", message = " + response.getMessage());
            CloudWebSiteManager.getInstance().updateIntelligentPolicyByServerChange(domain,
                    SiteSettingUtils.getSchemeCode(scheme),
                    WebSitePolicy.AD_FILTER_UNSET,
                    WebSitePolicy.BUBBLE_FILTER_UNSET,
                    WebSitePolicy.MANUALLY_BLOCK_AD_UNSET,
                    WebSitePolicy.FIXED_AD_FILTER_UNSET);
            onCloudPolicyFailed();
            return;
        }

        AdFilterSmartStrategyResponsePolicyInfo bean =
                GsonUtils.instance().fromJson(policy, AdFilterSmartStrategyResponsePolicyInfo.class);
        if (bean == null) {
            Logger.warnLog(LOG_TAG, "fromJson error");
            CloudWebSiteManager.getInstance().updateIntelligentPolicyByServerChange(domain,
                    SiteSettingUtils.getSchemeCode(scheme),
                    WebSitePolicy.AD_FILTER_UNSET,
                    WebSitePolicy.BUBBLE_FILTER_UNSET,
                    WebSitePolicy.MANUALLY_BLOCK_AD_UNSET,
                    WebSitePolicy.FIXED_AD_FILTER_UNSET);
            onCloudPolicyFailed();
            return;
        }

        // Blank or missing fields take the default passed to isPolicyOn: off for the ad, bubble
        // and fixed filters, on for manual blocking.
        adFilterEnable = isPolicyOn(bean.getAdFilter(), VALUE_OFF)
                ? WebSitePolicy.AD_FILTER_ON
                : WebSitePolicy.AD_FILTER_OFF;
        bubbleFilter = isPolicyOn(bean.getBubbleFilter(), VALUE_OFF)
                ? WebSitePolicy.BUBBLE_FILTER_ON
                : WebSitePolicy.BUBBLE_FILTER_OFF;
        manuallyBlockAd = isPolicyOn(bean.getManuallyBlockAd(), VALUE_ON)
                ? WebSitePolicy.MANUALLY_BLOCK_AD_ON
                : WebSitePolicy.MANUALLY_BLOCK_AD_OFF;
        fixedAdFilterEnable = isPolicyOn(bean.getFixedAdFilter(), VALUE_OFF)
                ? WebSitePolicy.FIXED_AD_FILTER_ON
                : WebSitePolicy.FIXED_AD_FILTER_OFF;

        // Logged before the bubble override below, so the log shows the server's bubble value.
        Logger.infoLog(LOG_TAG, "adFilterEnable = " + (adFilterEnable == WebSitePolicy.AD_FILTER_ON
                ? true
                : false) + ", bubbleShow = " + (bubbleFilter == WebSitePolicy.BUBBLE_FILTER_ON
                ? true
                : false) + ", manuallyBlockAd = " + (manuallyBlockAd == WebSitePolicy.MANUALLY_BLOCK_AD_ON
                ? true
                : false) + ", fixedAdFilterEnable = " + (fixedAdFilterEnable == WebSitePolicy.FIXED_AD_FILTER_ON));
        // Bubble filtering never stays on while ad filtering is off; for example ad "off" with
        // bubble "on" is stored as both off.
        if (adFilterEnable == WebSitePolicy.AD_FILTER_OFF) {
            bubbleFilter = WebSitePolicy.BUBBLE_FILTER_OFF;
        }
        CloudWebSiteManager.getInstance().updateIntelligentPolicyByServerChange(domain,
                SiteSettingUtils.getSchemeCode(scheme),
                adFilterEnable,
                bubbleFilter,
                manuallyBlockAd,
                fixedAdFilterEnable);
        // The hook runs after the entry in CloudWebSiteManager is updated, so subclasses see the
        // same values already stored there.
        onPolicyApplied(adFilterEnable == WebSitePolicy.AD_FILTER_ON,
                fixedAdFilterEnable == WebSitePolicy.FIXED_AD_FILTER_ON);
    }

    /**
     * Lower-cases with Locale.US, so "ON" counts as on and "yes" as off; a null or empty value, as
     * StringUtils.isEmpty judges it, uses option instead.
     */
    private boolean isPolicyOn(@Nullable String policy, @Nonnull String option) {
        String value = policy != null && !StringUtils.isEmpty(policy, true)
                ? policy.toLowerCase(Locale.US)
                : option;
        return VALUE_ON.equals(value);
    }

    private void fetchPolicyAsync(@NonNull final String scheme, @NonNull final String domain) {
        AppExecutors.getInstance().getNetworkIo().submit(() -> fetchPolicyFromServer(scheme,
                domain));
    }

    /**
     * Subclass hook called after a failed fetch; does nothing here.
     */
    protected void onCloudPolicyFailed() {
    }

    protected void onPolicyApplied(boolean adFilterEnable, boolean fixedAdFilterEnable) {
    }

    @Override
    public void handleNoPolicy() {
        // addWebSitePolicy replaces any entry with the same domain and protocol, then the fetch
        // fills in the placeholder's values.
        WebSitePolicy webSitePolicy = createDefaultPolicy(scheme, domain);

        CloudWebSiteManager.getInstance().addWebSitePolicy(webSitePolicy);
        // hand over to server
        fetchPolicyAsync(SiteSettingUtils.getProtocolPrefix(protocol), domain);
    }

    @Override
    public void handleNotQueried(@NonNull WebSitePolicy webSitePolicy) {
        // Status is reset before re-adding; writing the fetch result back later changes it to
        // QUERYING.
        webSitePolicy.setCloudQueryStatus(WebSitePolicy.QUERY_STATUS_NOT_QUERIED);
        CloudWebSiteManager.getInstance().addWebSitePolicy(webSitePolicy);
        // hand over to server
        fetchPolicyAsync(SiteSettingUtils.getProtocolPrefix(protocol), domain);
    }

    /**
     * Nothing to do for a policy already answered by the server or one with a fetch under way, so
     * no second request is sent.
     */
    @Override
    public void handleQueried(@NonNull WebSitePolicy webSitePolicy) {
    }

    @Override
    public void handleQuerying(@NonNull WebSitePolicy webSitePolicy) {
    }
}
