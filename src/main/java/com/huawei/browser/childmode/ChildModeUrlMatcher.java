/*
 * A black/white-list matcher whose base-class logic checks URLs against the restricted websites
 * that ChildModeManager returns each time getUrlList is called.
 */
package com.huawei.browser.childmode;

import com.huawei.browser.matcher.BaseBlackOrWhiteListMatcher;

import java.util.Set;

/**
 * The class for Child Mode URL matcher.
 *
 */
public class ChildModeUrlMatcher extends BaseBlackOrWhiteListMatcher {
    public ChildModeUrlMatcher() {
        mMatcher = new com.huawei.browser.matcher.ChildModeUrlMatcher();
    }

    @Override
    protected Set<String> getUrlList() {
        return ChildModeManager.getInstance().getRestrictedWebSites();
    }
}
