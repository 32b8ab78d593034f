/*
 * Decides whether a URL may use the JS bridge by matching its host against host lists held in
 * TrustListRule objects. Each add method creates a rule and sorts the rule list under a lock,
 * while inTrustList reads the list without the lock. inTrustList first asks an optional pre-check
 * callback, then lets the chrome-error scheme through, and otherwise requires an https URL whose
 * host equals, ignoring case, a host from a rule whose scheme and host filters fit the current
 * page. A separate optional BlockResult supplies the result returned for blocked plugin calls.
 */
package com.huawei.browser.jsbridge.secure;

import android.net.Uri;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustList;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TrustListDelegate
 */
public class TrustListDelegate implements TrustListChecker {
    private static final String TAG = "TrustListDelegate";

    private static final List<String> SAFE_SCHEMES = Collections.singletonList("chrome-error");

    /**
     * Copy-on-write, so inTrustList and collectHosts can iterate without taking the lock while
     * rules are added.
     */
    private final List<TrustListRule> rules = new CopyOnWriteArrayList<>();

    private final Object lock = new Object();

    @Nullable
    private TrustList.BlockResult blockResult;

    @Nullable
    private TrustList.PreCheckCallback preCheckCallback;

    /**
     * After sorting ascending with compareRules and reversing, rules with a scheme come before
     * rules with a null scheme. Within one scheme, rules with a host come before rules with a null
     * host. sortRules takes the same lock again, which Java allows because the lock is reentrant.
     */
    private void addRule(TrustListRule rule) {
        synchronized (lock) {
            rules.add(rule);
            sortRules(rules);
            Collections.reverse(rules);
        }
    }

    // Check if url and current host is in trustlist
    private boolean checkHostInList(
            @NonNull String url, @Nullable String currentScheme, @Nullable String currentHost) {
        // Asset URLs pass before the host and https checks.
        if (URLUtil.isAssetUrl(url)) {
            return true;
        }
        String urlHost = UriUtil.getHostByURI(url);

        if (StringUtils.isEmpty(urlHost)) {
            Logger.w(TAG, "url host is empty!");
            return false;
        }

        // A host match alone is not enough: an http URL with a listed host returns false.
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.w(TAG, "checkTrustListByHost, url is not https.");
            return false;
        }

        List<String> trustList = collectHosts(currentScheme, currentHost);
        if (ListUtil.isEmpty(trustList)) {
            Logger.w(TAG, "trustList is empty, check fail.");
            return false;
        }

        for (String whiteHost : trustList) {
            if (urlHost.equalsIgnoreCase(whiteHost)) {
                Logger.i(TAG, "host in whitelist");
                return true;
            }
        }
        return false;
    }

    @NonNull
    private List<String> collectHosts(@Nullable String currentScheme, @Nullable String currentHost) {
        List<String> trustList = new ArrayList<>();
        for (TrustListRule rule : rules) {
            boolean passScheme =
                    StringUtils.isEmpty(rule.getScheme())
                            || StringUtils.equal(rule.getScheme(), currentScheme);
            boolean passHost =
                    StringUtils.isEmpty(rule.getHost()) || StringUtils.equal(rule.getHost(), currentHost);
            if (passScheme && passHost) {
                trustList.addAll(rule.getHosts());
            }
        }
        return trustList;
    }

    private void sortRules(List<TrustListRule> rules) {
        // On API 25 and below, sort a copy under the lock and write it back.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            synchronized (lock) {
                List<TrustListRule> sortedRules = new ArrayList<>(rules);
                Collections.sort(sortedRules, TrustListRule::compareRules);
                rules.clear();
                rules.addAll(sortedRules);
            }
        } else {
            Collections.sort(rules, TrustListRule::compareRules);
        }
    }

    boolean isSafeScheme(@NonNull String url) {
        // The scheme must equal an entry of SAFE_SCHEMES exactly; the comparison is
        // case-sensitive.
        final String scheme = UriUtils.getScheme(Uri.parse(url));
        if (StringUtils.isEmpty(scheme)) {
            return false;
        }

        for (String safeScheme : SAFE_SCHEMES) {
            if (safeScheme.equals(scheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * clear rules list
     */
    public void clearRules() {
        rules.clear();
    }

    /**
     * set BlockResult
     *
     * @param blockResult BlockResult
     */
    public void setBlockResult(@Nullable TrustList.BlockResult blockResult) {
        this.blockResult = blockResult;
    }

    /**
     * set PreCheckCallback
     *
     * @param callback PreCheckCallback
     */
    public void setPreCheckCallback(@Nullable TrustList.PreCheckCallback callback) {
        this.preCheckCallback = callback;
    }

    /**
     * get blocked plugin result
     *
     * @param service service name
     * @param action action name
     * @return PluginResult
     */
    @Override
    @Nullable
    public PluginResult getBlockPluginResult(String service, String action) {
        // The field is read once into a local so that the null check and the call use the same
        // reference.
        TrustList.BlockResult result = blockResult;
        return result == null ? null : result.getBlockPluginResult(service, action);
    }

    /**
     * append hosts to rules list.
     *
     * @param hostList host list
     */
    public void addGlobalHosts(@NonNull List<String> hostList) {
        addRule(new TrustListRule(hostList));
    }

    public void addHostsForScheme(@NonNull List<String> hostList, @NonNull String scheme) {
        addRule(new TrustListRule(scheme, hostList));
    }

    @Override
    public boolean inTrustList(
            @Nullable String url, @Nullable String currentScheme, @Nullable String currentHost) {
        // A null or empty URL is rejected before the pre-check callback runs.
        if (StringUtils.isEmpty(url)) {
            Logger.w(TAG, "url  is empty.");
            return false;
        }
        TrustList.PreCheckCallback callback = preCheckCallback;
        // 0: intercept, 1: check by rules, 2: bypass
        int preCheckResultCode =
                callback == null ? 1 : callback.preCheck();
        if (preCheckResultCode == 0) {
            Logger.i(TAG, "pre-check result is intercepted.");
            return false;
        }
        // Bypass returns before the safe-scheme, asset, https and host checks.
        if (preCheckResultCode == 2) {
            Logger.i(TAG, "pre-check result is by pass.");
            return true;
        }
        if (isSafeScheme(url)) {
            Logger.i(TAG, "safe scheme is bypassed");
            return true;
        }

        return checkHostInList(url, currentScheme, currentHost);
    }

    /**
     * Adds a new TrustListRule for the given scheme and current host.
     *
     * @param hostList  host list
     * @param scheme    scheme
     * @param currHost  currHost
     */
    public void addHostsForSchemeAndHost(
            @NonNull List<String> hostList, @NonNull String scheme, @NonNull String currHost) {
        addRule(new TrustListRule(scheme, currHost, hostList));
    }
}
