/*
 * Turns the cached cloud config into an HTTP-header rule on the web engine. When swan is enabled,
 * a header carrying the cached swan message is added for the configured domain and allow list;
 * otherwise that header key is deleted. updateParams is the entry point: it reads the swan message
 * on the calling thread, stops if none is cached, and posts the add-or-remove decision to the UI
 * thread. The public getters read the same cached config and substitute the same defaults, so the
 * JS bridge checks the header key that is set here.
 */
package com.huawei.browser.baidubox;

import static com.huawei.browser.log.Logger.infoLog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.VisibleForTesting;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.BaiduBoxConfig;
import com.huawei.browser.preference.BaiduBoxPreferenceManager;
import com.huawei.browser.tab.DelayWebViewFunctionManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaiduBoxCloudParaManager.
 */
public class BaiduBoxCloudParaManager {
    private static final String TAG = "BaiduBoxCloudParaManager";

    @VisibleForTesting
    public static final String SCHEME_HWQUICKAPP = "hwquickapp";

    @VisibleForTesting
    public static final String HEADER_KEY = "x-xcxadapt";

    /**
     * Used whenever the configured domain is empty, both when the rule is written and in
     * getDomain, so writing and reading agree.
     */
    @VisibleForTesting
    public static final String DEFAULT_DOMAIN = "baidu.com";

    /**
     * Scheme used for SwanApp.
     */
    public static final String SWAN_SCHEME = "swan";

    /**
     * The only instance comes from InstanceHolder, which is created on the first getInstance call.
     */
    private BaiduBoxCloudParaManager() {
    }

    public static BaiduBoxCloudParaManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * All four conditions must hold: the config switch, the user's personal switch, a non-empty
     * cached swan message and protocol agreement. The message is read again from the holder here,
     * so one cleared after updateParams captured its copy turns the update into a removal.
     */
    private boolean isSwanEnabled(@NonNull BaiduBoxConfig config) {
        if (!config.isBaiduBoxEnable()) {
            return false;
        }
        if (!BaiduBoxPreferenceManager.getInstance().isPersonalSwitchOn()) {
            return false;
        }
        if (StringUtils.isEmpty(FastAppMsgHolder.getInstance().getCachedSwanMsg())) {
            infoLog(TAG, "swanMsg is null");
            return false;
        }
        return FastAppMsgHolder.getInstance().isProtocolAgreed();
    }

    private static void deleteAllowList(String domain, List allowList, List headerKey) {
        HiSurfWebViewStatic.delAllowListForAddHttpHeaders(domain, allowList, headerKey);
    }

    /**
     * Example: a config with an empty domain and an empty header key gives a rule on "baidu.com"
     * whose header "x-xcxadapt" maps to the swan message; a null allow list is passed on as is.
     */
    private void updateAllowListAndHeader(BaiduBoxConfig baiduBoxConfig, String swanMsg) {
        String baiduBoxDomain = baiduBoxConfig.getDomain();
        if (StringUtils.isEmpty(baiduBoxDomain)) {
            baiduBoxDomain = DEFAULT_DOMAIN;
        }
        List<String> whiteList = baiduBoxConfig.getAllowList();
        String headerKey = baiduBoxConfig.getBaiduBoxHeaderKey();
        if (StringUtils.isEmpty(headerKey)) {
            headerKey = HEADER_KEY;
        }
        // The map holds a single entry and is only used on the add path; removal needs only the
        // key.
        Map<String, String> headers = new HashMap<>();
        headers.put(headerKey, swanMsg);
        if (isSwanEnabled(baiduBoxConfig)) {
            HiSurfWebViewStatic.addAllowListForAddHttpHeaders(baiduBoxDomain, whiteList, headers);
        } else {
            removeHeaders(baiduBoxDomain, whiteList, headerKey);
        }
        infoLog(TAG, "updateWhiteListAndHeader success");
    }

    /**
     * remove http headers.
     *
     * @param baiduBoxDomain baiduBox domain
     * @param whiteList white list
     * @param headerKey header key
     */
    public void removeHeaders(@NonNull String baiduBoxDomain, @Nullable List<String> whiteList,
        @NonNull String headerKey) {
        infoLog(TAG, "delete http headers.");
        List<String> headerKeys = new ArrayList<>();
        headerKeys.add(headerKey);
        // Deletion goes through DelayWebViewFunctionManager.executeOrDelay, whereas the add path
        // calls the engine directly.
        DelayWebViewFunctionManager.getInstance().executeOrDelay(
            () -> deleteAllowList(baiduBoxDomain, whiteList, headerKeys));
    }

    /**
     * Read by BaiduBoxSnackBarManager as the guide snack bar's display duration.
     */
    public int getDisplayDuration() {
        return ClientDiversionUiConfigCache.getInstance().getBaiduBoxConfig().getBaiduBoxDisplayDuration();
    }

    /**
     * Get the configured domain, or the default domain if none is configured.
     */
    @NonNull
    public String getDomain() {
        String domain = ClientDiversionUiConfigCache.getInstance().getBaiduBoxConfig().getDomain();
        return StringUtils.isEmpty(domain) ? DEFAULT_DOMAIN : domain;
    }

    /**
     * get header key.
     */
    @NonNull
    public String getHeaderKey() {
        String headerKey = ClientDiversionUiConfigCache.getInstance().getBaiduBoxConfig().getBaiduBoxHeaderKey();
        return StringUtils.isEmpty(headerKey) ? HEADER_KEY : headerKey;
    }

    /**
     * get scheme.
     */
    @NonNull
    public String getScheme() {
        String scheme = ClientDiversionUiConfigCache.getInstance().getBaiduBoxConfig().getBaiduBoxScheme();
        // Falls back to "hwquickapp" when the config gives no scheme.
        return StringUtils.isEmpty(scheme) ? SCHEME_HWQUICKAPP : scheme;
    }

    /**
     * Get the configured allow list.
     */
    @Nullable
    public List<String> getAllowList() {
        // No default here; the result can be null when the config has no allow list.
        return ClientDiversionUiConfigCache.getInstance().getBaiduBoxConfig().getAllowList();
    }

    /**
     * Whether baidu box is enabled or not.
     *
     * @return true if baidu box is enabled.
     */
    public boolean isBaiduBoxEnabled() {
        return ClientDiversionUiConfigCache.getInstance().getBaiduBoxConfig().isBaiduBoxEnable();
    }

    /**
     * Called from BaiduBoxClientImpl.setBaiduBoxParasToWebView.
     */
    void setParasToWebView() {
        updateParams(ClientDiversionUiConfigCache.getInstance().getBaiduBoxConfig());
    }

    void updateParams(@Nullable BaiduBoxConfig baiduBoxConfig) {
        // A null config is replaced by BaiduBoxConfig.DEFAULT, so a missing config still reaches
        // the add-or-remove decision.
        BaiduBoxConfig config = (baiduBoxConfig == null) ? BaiduBoxConfig.DEFAULT : baiduBoxConfig;
        String swanMsg = FastAppMsgHolder.getInstance().getCachedSwanMsg();
        // Without a cached swan message no engine call is made in either direction.
        if (StringUtils.isEmpty(swanMsg)) {
            infoLog(TAG, "swanMsg is null");
            return;
        }
        // The swan message captured here is the header value, while isSwanEnabled decides on the
        // UI thread whether it is added.
        ThreadUtils.postOnUiThread(() -> updateAllowListAndHeader(config, swanMsg));
    }

    private static final class InstanceHolder {
        @NonNull
        private static final BaiduBoxCloudParaManager INSTANCE = new BaiduBoxCloudParaManager();
    }
}
