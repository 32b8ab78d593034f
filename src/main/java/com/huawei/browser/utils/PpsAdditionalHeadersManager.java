/*
 * Keeps extra HTTP request headers registered with the web view for domains from the PpsSdkCfg
 * config, adding or removing them as the config and personalization permissions change.
 * applyPpsConfig runs either directly or from dispatcher messages 436 and 444, which
 * registerEventHandler wires up. It checks the global and config switches, then asks
 * SiteSettingRepository for each domain's personalization permission. For a permitted domain it
 * builds a header map, adds it to the web view allow list on the UI thread and records it in
 * additionalHeaders. Any failed check removes every recorded entry and clears the map. Adding and
 * removing both go through DelayWebViewFunctionManager.executeOrDelay before moving to the UI
 * thread.
 */
package com.huawei.browser.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.PpsSdkCfg;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.tab.DelayWebViewFunctionManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PpsAdditionalHeadersManager
 *
 */
public class PpsAdditionalHeadersManager {
    private static final String TAG = "PpsAdditionalHeadersManager";

    /**
     * Stays null until registerEventHandler runs; a non-null value is what prevents registering
     * twice.
     */
    @Nullable
    private Dispatcher.Handler eventHandler = null;

    /**
     * Keyed by the configured domain string and holding the header map sent for it. Removal reads
     * the host, path and header names back from here, so a header can only be deleted later if it
     * was recorded here.
     */
    private final Map<String, Map<String, String>> additionalHeaders = new HashMap<>();

    private PpsAdditionalHeadersManager() {
    }

    /**
     * getInstance
     *
     * @return PpsAdditionalHeadersManager
     */
    public static PpsAdditionalHeadersManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void addAdditionalHeaders(String headerKey, String domain) {
        Logger.infoLog(TAG, "add additional headers");

        // Goes through DelayWebViewFunctionManager.executeOrDelay and then onto the UI thread
        // through addHeadersOnUiThread, so the web view call and the map write both happen on the
        // UI thread.
        DelayWebViewFunctionManager.getInstance().executeOrDelay(() -> addHeadersOnUiThread(domain, headerKey));
    }

    @NonNull
    private Map<String, String> buildHeaderMap(@NonNull String headerKey, @Nullable Context context) {
        Map<String, String> map = new HashMap<>();
        // The header value comes from DataShieldErrors.getAdsExtInfo, called with the application
        // context, which can be null at this point.
        String signature = DataShieldErrors.getAdsExtInfo(context);
        map.put(headerKey, signature);
        return map;
    }

    private void putAllowListHeaders(String domain, String headerKey) {
        // The one domain string supplies both the allow-list host, as its second-level domain, and
        // a single path entry; removeAllowListHeaders recomputes both the same way.
        List<String> pathList = Collections.singletonList(UrlUtils.getUrlPath(domain));
        String host = UrlUtils.getSecondLevelDomain(domain);
        Map<String, String> headerMap = buildHeaderMap(headerKey, AppContextHolder.getAppContext());
        HiSurfWebViewStatic.addAllowListForAddHttpHeaders(host, pathList, headerMap);
        // Recorded only after the web view call, so the map reflects what was actually registered
        // and can be undone later.
        additionalHeaders.put(domain, headerMap);
    }

    private void addHeadersOnUiThread(String domain, String headerKey) {
        ThreadUtils.runOnUiThread(() -> putAllowListHeaders(domain, headerKey));
    }

    private void removeAllowListHeaders() {
        // For each recorded domain, deletes the header names registered for it, using host and
        // path derived as in putAllowListHeaders. Clearing afterwards makes the next apply start
        // from an empty record.
        for (Map.Entry<String, Map<String, String>> entry : additionalHeaders.entrySet()) {
            String domain = entry.getKey();
            String host = UrlUtils.getSecondLevelDomain(domain);
            String path = UrlUtils.getUrlPath(domain);
            Map<String, String> additionalHeaders = entry.getValue();
            HiSurfWebViewStatic.delAllowListForAddHttpHeaders(
                host,
                Collections.singletonList(path),
                new ArrayList<>(additionalHeaders.keySet()));
        }
        additionalHeaders.clear();
    }

    private void removeHeadersOnUiThread() {
        // With nothing recorded there is nothing to remove, so the switch to the UI thread is
        // skipped.
        if (additionalHeaders.isEmpty()) {
            Logger.infoLog(TAG, "map is empty");
            return;
        }

        ThreadUtils.runOnUiThread(this::removeAllowListHeaders);
    }

    private void onPersonalizationResult(String headerKey, String domain, Promise.Result result) {
        // A null result, a missing site setting, or a permission other than 1 each remove the
        // headers of every recorded domain, not only this one.
        if (result == null) {
            Logger.warnLog(TAG, "result is null");
            deleteAdditionalHeaders();
            return;
        }
        SiteSetting ss = (SiteSetting) result.getResult();
        if (ss == null) {
            Logger.infoLog(TAG, "siteSetting is null");
            deleteAdditionalHeaders();
            return;
        }
        if (ss.getPersonalizationPermission() != 1) {
            Logger.infoLog(TAG, "personalization permission is not allow");
            deleteAdditionalHeaders();
            return;
        }
        addAdditionalHeaders(headerKey, domain);
    }


    private void onPpsConfigEvent(int msg, Object param) {
        Logger.infoLog(TAG, "receive ppsJsBridgeEnable or personalization permission changed");
        // For message 444 the config is read from ClientDiversionUiConfigCache and param is
        // ignored; for any other message, such as 436, param itself is cast to PpsSdkCfg.
        PpsSdkCfg ppsSdkCfg = msg == 444
            ? ClientDiversionUiConfigCache.getInstance().getPpsSdkCfg()
            : ClassCastUtils.cast(param, PpsSdkCfg.class);
        applyPpsConfig(ppsSdkCfg);
    }

    /**
     * delete AdditionalHeaders
     */
    public void deleteAdditionalHeaders() {
        Logger.infoLog(TAG, "delete additional headers");
        DelayWebViewFunctionManager.getInstance().executeOrDelay(this::removeHeadersOnUiThread);
    }

    /**
     * Get the list of domain names for which additional HTTP request headers are configured locally.
     *
     * @return local additionalHeaders
     */
    @NonNull
    public Map<String, Map<String, String>> getAdditionalHeaders() {
        // Returns the internal map itself, so a caller's changes affect what later removal
        // deletes.
        return additionalHeaders;
    }


    /**
     * Apply ppsSdkCfg
     *
     * @param ppsSdkCfg PpsSdkCfg
     */
    public void applyPpsConfig(@Nullable PpsSdkCfg ppsSdkCfg) {
        // Each early exit except the empty-domain case also deletes headers already registered; an
        // empty domain list leaves existing headers in place.
        if (ppsSdkCfg == null) {
            Logger.errorLog(TAG, "ppsSdkCfg is null");
            deleteAdditionalHeaders();
            return;
        }

        if (!BrowserPreferenceManager.getInstance()
            .getBooleanPreference("website_global_permission_personalization")) {
            Logger.infoLog(TAG, "global ppsJsBridgeEnable is closed");
            deleteAdditionalHeaders();
            return;
        }

        if (StringUtils.equal("0", ppsSdkCfg.getPpsJsBridgeEnable())) {
            Logger.infoLog(TAG, "ppsJsBridgeEnable is closed");
            deleteAdditionalHeaders();
            return;
        }
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "current mode is trial mode");
            deleteAdditionalHeaders();
            return;
        }

        List<String> ppsJsBridgeDomains = ppsSdkCfg.getPpsJsBridgeDomain();
        if (ppsJsBridgeDomains == null || ArrayUtils.isEmpty(ppsJsBridgeDomains)) {
            Logger.infoLog(TAG, "ppsJsBridgeDomains is empty");
            return;
        }

        String headerKey = ppsSdkCfg.getPpsJsBridgeHeaderKey();
        // A missing or empty configured key falls back to Ads-Ext-Info.
        if (headerKey == null || StringUtils.isEmpty(headerKey)) {
            headerKey = "Ads-Ext-Info";
        }

        // Each domain is looked up asynchronously and handled on its own when its result arrives.
        // finalHeaderKey gives the lambda an effectively final copy of headerKey, which is
        // reassigned above.
        for (String domain : ppsJsBridgeDomains) {
            String finalHeaderKey = headerKey;
            SiteSettingRepository.getInstance().getPermissionAsync(1, domain)
                .thenAccept(result -> onPersonalizationResult(finalHeaderKey, domain, result));
        }
    }

    /**
     * Register event handler.
     */
    public void registerEventHandler() {
        if (eventHandler != null) {
            return;
        }

        // Both message ids share this one handler.
        eventHandler = this::onPpsConfigEvent;

        BrowserDispatcher.getInstance().register(eventHandler, new int[]{436});
        BrowserDispatcher.getInstance().register(eventHandler, new int[]{444});
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call through the holder-class idiom; the JVM
         * initializes the holder class only once.
         */
        private static final PpsAdditionalHeadersManager INSTANCE = new PpsAdditionalHeadersManager();
    }
}
