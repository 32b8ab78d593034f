/*
 * Builds the HTTP stack configuration from stored preferences and the cached remote network
 * parameters, and stores server-delivered network settings. applyConfig writes the connection pool
 * count that buildConfig reads the next time initHttp passes a fresh config to HttpUtil.init.
 */
package com.huawei.browser.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.NetworkKitCfg;
import com.huawei.browser.configserver.model.NetworkParaConfig;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hicloud.network.networkkit.NetworkKitConfig;

/**
 * 封装NetWork库
 *
 */
public class NetworkKitUtils {
    private static final String TAG = "NetworkKitUtils";

    @NonNull
    private static NetworkKitConfig buildConfig() {
        NetworkKitConfig networkKitConfig = new NetworkKitConfig();
        // Pool size is set only when this preference is enabled; otherwise NetworkKitConfig keeps
        // its own default.
        if (BrowserPreferenceManager.getInstance().isConnectionPoolConfigEnabled()) {
            int connectionPoolSize = BrowserPreferenceManager.getInstance().getConnectionPoolNum();
            // A stored value outside 5..100 falls back to 30, e.g. 3 or 150 become 30 while 100 is
            // kept.
            if (isPoolSizeInvalid(connectionPoolSize)) {
                connectionPoolSize = 30;
            }
            networkKitConfig.setConnectionPoolSize(connectionPoolSize);
        }

        // When no remote parameters are cached, a default NetworkParaConfig supplies the IPv6,
        // policy, QUIC and HTTP DNS values.
        NetworkParaConfig networkParaConfig =
                ClientDiversionUiConfigCache.getInstance()
                        .getNetworkParaConfig()
                        .orElse(new NetworkParaConfig());
        networkKitConfig.setEnableIpv6(networkParaConfig.isEnableIpv6());
        networkKitConfig.setEnablePolicy(networkParaConfig.isEnableHaTag());

        // QUIC domains are passed only together with enabling QUIC; when QUIC is off neither
        // setter is called.
        if (networkParaConfig.isQuicEnable()) {
            networkKitConfig.setEnableQuic(true);
            networkKitConfig.setSupportQuicDomains(networkParaConfig.getSupportQuicDomains());
        }
        networkKitConfig.setEnableHttpDns(networkParaConfig.isHttpDnsEnable());
        return networkKitConfig;
    }

    /**
     * 初始化network流程
     */
    public static void initHttp() {
        HttpUtil.init(AppContextHolder.getAppContext(), buildConfig());
    }

    /**
     * Bounds are inclusive: 5 and 100 are valid, 4 and 101 are not; null is checked first so the
     * boxed value is never unboxed.
     */
    private static boolean isPoolSizeInvalid(Integer poolSize) {
        return poolSize == null || poolSize < 5 || poolSize > 100;
    }

    /**
     * Stores the network kit config in the preferences.
     *
     * @param networkKitCfg network kit config
     */
    public static void applyConfig(@Nullable NetworkKitCfg networkKitCfg) {
        if (networkKitCfg == null) {
            return;
        }
        boolean isConnectionPoolEnable = networkKitCfg.isFeedServerPreConnectEnable();
        BrowserPreferenceManager.getInstance().setFeedServerPreConnectEnable(isConnectionPoolEnable);

        Integer poolSize = networkKitCfg.getConnectionPoolNum();
        // An absent or out-of-range count is stored as 30, so after a non-null config the
        // preference holds a value in 5..100.
        if (poolSize == null || isPoolSizeInvalid(poolSize)) {
            poolSize = 30;
        }

        BrowserPreferenceManager.getInstance().setConnectionPoolNum(poolSize);

        // Get the expiration time according to the parameter.
        long grsForceExpireTime = networkKitCfg.getGrsForceExpireIntervalTime();
        BrowserPreferenceManager.getInstance()
                .setGrsForceExpireIntervalTime(grsForceExpireTime);
        // Get the default switch value
        int defaultSwitch = networkKitCfg.getGrsForceExpireEnable();
        BrowserPreferenceManager.getInstance()
                .setGrsForceExpireEnable(defaultSwitch);
    }
}
