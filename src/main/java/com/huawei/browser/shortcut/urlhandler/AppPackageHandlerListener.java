/*
 * Extra callback a UrlHandlerListener may implement to learn that launching an app by its package
 * name succeeded.
 */
package com.huawei.browser.shortcut.urlhandler;

import com.huawei.browser.model.SiteItem;

public interface AppPackageHandlerListener {

    /**
     * 根据包名拉起app成功
     *
     * @param sitesItem sitesItem
     */
    void onOpenAppByPackageName(SiteItem sitesItem);
}
