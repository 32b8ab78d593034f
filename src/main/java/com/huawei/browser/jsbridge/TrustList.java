/*
 * Builds a trust list for JavaScript bridge calls by forwarding every rule and setting to a single
 * TrustListDelegate, which also answers the TrustListChecker queries. Rules come in three scopes:
 * a plugin and action pair, a whole plugin, or global domains. The setters return this, so a list
 * can be configured in one chained expression.
 */
package com.huawei.browser.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.secure.TrustListDelegate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TrustList implements TrustListChecker {
    private final TrustListDelegate trustChecker = new TrustListDelegate();

    /**
     * Clears only the rules; any block result or pre-check callback set earlier is left as it is.
     */
    public void reset() {
        trustChecker.clearRules();
    }

    public TrustList setBlockResult(@Nullable BlockResult blockResult) {
        trustChecker.setBlockResult(blockResult);
        return this;
    }

    public TrustList setPreCheckCallback(@Nullable PreCheckCallback callback) {
        trustChecker.setPreCheckCallback(callback);
        return this;
    }

    /**
     * The argument order changes when forwarding: the host list comes first, then the plugin and
     * action tags.
     */
    public TrustList addTrustedRule(@NonNull String pluginTag, @NonNull String actionTag,
                                    @NonNull List<String> trustedHosts) {
        trustChecker.addHostsForSchemeAndHost(trustedHosts, pluginTag, actionTag);
        return this;
    }

    public TrustList addTrustedSources(@NonNull String pluginTag, @NonNull List<String> trustedHosts) {
        trustChecker.addHostsForScheme(trustedHosts, pluginTag);
        return this;
    }

    public TrustList addTrustedDomains(@NonNull List<String> trustedHosts) {
        trustChecker.addGlobalHosts(trustedHosts);
        return this;
    }

    @Override
    public boolean inTrustList(@Nullable String urlString, @NonNull String pluginTag,
                               @Nullable String actionTag) {
        return trustChecker.inTrustList(urlString, pluginTag, actionTag);
    }

    @Nullable
    @Override
    public PluginResult getBlockPluginResult(String pluginTag, String actionTag) {
        return trustChecker.getBlockPluginResult(pluginTag, actionTag);
    }

    public interface BlockResult {
        PluginResult getBlockPluginResult(String pluginTag, String actionTag);
    }

    /**
     * preCheck returns one of the three constants below, as marked by the PreCheckResult
     * annotation.
     */
    public interface PreCheckCallback {
        int PRE_CHECK_INTERCEPTED = 0;
        int PRE_CHECK_NOT_INTERCEPTED = 1;
        int PRE_CHECK_BY_PASS = 2;

        @Retention(RetentionPolicy.RUNTIME)
        @interface PreCheckResult {}

        @PreCheckResult
        int preCheck();
    }
}
