/*
 * Holds one trust-list entry: an optional scheme filter, an optional current-host filter, and the
 * hosts it allows. TrustListDelegate orders its rules with compareRules and matches them against
 * the current page in collectHosts.
 */
package com.huawei.browser.jsbridge.secure;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;

class TrustListRule {
    @Nullable
    private final String scheme;

    @Nullable
    private final String host;

    private final List<String> hosts;

    /**
     * TrustListRule
     * @param hosts hosts
     */
    public TrustListRule(List<String> hosts) {
        this(null, hosts);
    }

    /**
     * Null rules sort first. Otherwise rules compare by scheme, and by host when the schemes are
     * equal, using compareStrings for both.
     */
    public static int compareRules(TrustListRule rule1, TrustListRule rule2) {
        if (rule1 == null) {
            return rule2 == null ? 0 : -1;
        }

        if (rule2 == null) {
            return 1;
        }

        int result = compareStrings(rule1.getScheme(), rule2.getScheme());
        if (result != 0) {
            return result;
        }

        return compareStrings(rule1.getHost(), rule2.getHost());
    }

    @VisibleForTesting
    static int compareStrings(@Nullable String str1, @Nullable String str2) {
        if (str1 == null) {
            return str2 == null ? 0 : -1;
        }

        if (str2 == null) {
            return 1;
        }

        return str1.equals(str2) ? 0 : str1.compareTo(str2);
    }

    /**
     * getHost
     *
     * @return host string
     */
    @Nullable
    public String getHost() {
        return host;
    }

    /**
     * getScheme
     *
     * @return scheme string
     */
    @Nullable
    public String getScheme() {
        return scheme;
    }

    /**
     * hosts
     * @return hosts
     */
    public List<String> getHosts() {
        return hosts;
    }

    /**
     * TrustListRule
     * @param scheme scheme
     * @param hosts hosts
     */
    public TrustListRule(@Nullable String scheme, List<String> hosts) {
        this(scheme, null, hosts);
    }

    /**
     * TrustListRule
     * @param scheme scheme
     * @param host host
     * @param hosts hosts
     */
    public TrustListRule(@Nullable String scheme, @Nullable String host, List<String> hosts) {
        this.scheme = scheme;
        this.host = host;
        // The list reference is kept as given, so later changes to the caller's list show up in
        // getHosts.
        this.hosts = hosts;
    }
}
