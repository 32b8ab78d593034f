/*
 * Contract for handling a tap on a home-page site item, implemented by SitesItemClickDispatcher.
 */
package com.huawei.browser.shortcut;

import androidx.annotation.Nullable;

import com.huawei.browser.model.SiteItem;
import com.huawei.browser.shortcut.urlhandler.UrlHandlerListener;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;

public interface SitesItemClickHandler {

    /**
     * homePageListener may be null, in which case the dispatcher ignores the click.
     */
    void onClick(SiteItem sitesItem, @Nullable HomePageListener homePageListener,
                 UrlHandlerListener urlHandlerListener,
                 FastAppInfo.SceneType fastAppSceneType, boolean loadSiteUrlDelay);
}
