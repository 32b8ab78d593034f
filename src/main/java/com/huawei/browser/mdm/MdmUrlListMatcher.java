/*
 * Matcher over the MDM policy list: it sets ChildModeUrlMatcher as the base class matcher and
 * reads the list from the manager singleton on each getUrlList call.
 */
package com.huawei.browser.mdm;

import androidx.annotation.Nullable;

import com.huawei.browser.matcher.BaseBlackOrWhiteListMatcher;
import com.huawei.browser.matcher.ChildModeUrlMatcher;

import java.util.Set;

/**
 * mdm名单匹配类
 */
public class MdmUrlListMatcher extends BaseBlackOrWhiteListMatcher {
    public MdmUrlListMatcher() {
        mMatcher = new ChildModeUrlMatcher();
    }

    @Nullable
    @Override
    protected Set<String> getUrlList() {
        return MdmUrlListManager.getInstance().getMdmUrlList();
    }
}
