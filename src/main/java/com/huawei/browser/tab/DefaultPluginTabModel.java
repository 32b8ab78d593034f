/*
 * A tab manager built for the current activity with a no-op plugin delegate holder and false as
 * its third constructor argument.
 */
package com.huawei.browser.tab;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.plugins.EmptyBrowserPluginDelegateHolder;

/**
 * 使用空插件实现的标签页模型
 */
public class DefaultPluginTabModel extends TabManager {
    /**
     * Constructor
     */
    public DefaultPluginTabModel() {
        super(BrowserActivityManager.getInstance().getCurrentActivity(),
                new EmptyBrowserPluginDelegateHolder(),false);
    }
}
