/*
 * Kids-mode URL matcher: it plugs a ChildModeUrlMatcher into the shared black/white-list matching
 * base and supplies the kids-mode manager's restricted websites as its URL list.
 */
package com.huawei.browser.kidsmode;

import androidx.annotation.NonNull;

import com.huawei.browser.matcher.BaseBlackOrWhiteListMatcher;
import com.huawei.browser.matcher.ChildModeUrlMatcher;

import java.util.Set;

public class KidsModeUrlMatcher extends BaseBlackOrWhiteListMatcher {
    public KidsModeUrlMatcher() {
        mMatcher = new ChildModeUrlMatcher();
    }

    @Override
    @NonNull
    protected Set<String> getUrlList() {
        return KidsModeManager.getInstance().getRestrictWebsites();
    }
}
