/*
 * Keeps WebSiteCacheManager's per-site ad filter statuses in step with the cloud policy flow of
 * its parent visitor. Each handler first writes what it already knows into the cache, keyed by
 * scheme and domain, and then defers to the parent, which may store the policy and start a server
 * fetch. The parent's hooks then copy the fetch result into the cache, or mark both filters off
 * when the fetch fails.
 */
package com.huawei.browser.adblock;

import androidx.annotation.NonNull;

/**
 * class for visitor mode
 *
 */
public class CachePolicyVisitor extends CloudPolicyVisitor {
    public CachePolicyVisitor(String domain, int protocol, String scheme) {
        super(domain, protocol, scheme);
    }

    @Override
    protected void onCloudPolicyFailed() {
        WebSiteCacheManager.getInstance().updateByServerPolicy(scheme, domain, false, false);
    }

    @Override
    protected void onPolicyApplied(boolean adFilterEnable, boolean fixedAdFilterEnable) {
        WebSiteCacheManager.getInstance().updateByServerPolicy(scheme,
                domain,
                adFilterEnable,
                fixedAdFilterEnable);
    }

    @Override
    public void handleNoPolicy() {
        // The reset runs before the parent submits the background fetch, so the result later
        // written by onPolicyApplied or onCloudPolicyFailed lands on top of it.
        WebSiteCacheManager.getInstance().resetPolicy(scheme, domain);
        super.handleNoPolicy();
    }

    @Override
    public void handleNotQueried(@NonNull WebSitePolicy webSitePolicy) {
        // Only AD_FILTER_ON counts as enabled; OFF and UNSET (-1) both become false, so a policy
        // with both flags UNSET is cached as both filters disabled until the parent's fetch calls
        // onPolicyApplied.
        boolean adFilterEnable =
                webSitePolicy.getAdFilterEnable() == WebSitePolicy.AD_FILTER_ON
                        ? true
                        : false;
        boolean fixedAdFilterEnable =
                webSitePolicy.getFixedAdFilterEnable() == WebSitePolicy.FIXED_AD_FILTER_ON
                        ? true
                        : false;

        WebSiteCacheManager.getInstance().updateByServerPolicy(scheme,
                domain,
                adFilterEnable,
                fixedAdFilterEnable);
        super.handleNotQueried(webSitePolicy);
    }

    @Override
    public void handleQueried(@NonNull WebSitePolicy webSitePolicy) {
        // Same conversion as for unqueried policies; the parent does nothing more here, so this
        // cache write is the only effect.
        boolean adFilterEnable =
                webSitePolicy.getAdFilterEnable() == WebSitePolicy.AD_FILTER_ON
                        ? true
                        : false;
        boolean fixedAdFilterEnable =
                webSitePolicy.getFixedAdFilterEnable() == WebSitePolicy.FIXED_AD_FILTER_ON
                        ? true
                        : false;

        WebSiteCacheManager.getInstance().updateByServerPolicy(scheme,
                domain,
                adFilterEnable,
                fixedAdFilterEnable);
        super.handleQueried(webSitePolicy);
    }
}
