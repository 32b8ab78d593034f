package com.huawei.browser.adblock;

import androidx.annotation.NonNull;

/**
 * Visitor for processing policy under different cases
 *
 */
public interface PolicyVisitor {

    /**
     * Process policy when no policy exists yet.
     */
    void handleNoPolicy();

    /**
     * Process policy when the policy status is not queried.
     * @param webSitePolicy Current policy.
     */
    void handleNotQueried(@NonNull WebSitePolicy webSitePolicy);

    /**
     * Process policy when the policy status is have been queried
     * @param webSitePolicy Current policy.
     */
    void handleQueried(@NonNull WebSitePolicy webSitePolicy);

    /**
     * Process policy when the policy status is querying
     * @param webSitePolicy Current policy.
     */
    void handleQuerying(@NonNull WebSitePolicy webSitePolicy);
}
