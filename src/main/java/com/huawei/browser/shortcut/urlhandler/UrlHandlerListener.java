package com.huawei.browser.shortcut.urlhandler;

import androidx.annotation.NonNull;

import com.huawei.browser.model.SiteItem;

/**
 * homeItem事件监听
 */
public interface UrlHandlerListener {

    /**
     * 加载应用url
     *
     * @param sitesItem sitesItem
     */
    void onLoadAppUrl(SiteItem sitesItem);

    /**
     * 加载快应用
     *
     * @param sitesItem sitesItem
     */
    void onLoadFastAppUrl(SiteItem sitesItem);

    /**
     * 加载页面
     *
     * @param sitesItem sitesItem
     */
    void onLoadSiteUrl(SiteItem sitesItem);

    /**
     * 即将加载页面
     *
     * @param sitesItem sitesItem
     */
    void onBeforeLoadSiteUrl(SiteItem sitesItem);

    /**
     * on download pps apk
     *
     * @param sitesItem       sitesItem
     * @param interactionType interactionType
     */
    void onDownloadPpsApk(SiteItem sitesItem, @NonNull String interactionType);

    /**
     * 点击PPS站点项
     *
     * @param sitesItem       sitesItem
     * @param interactionType interactionType
     * @param intent          intent
     * @param supportStatus   supportStatus
     */
    void onClickPpsSitesItem(SiteItem sitesItem,
                             @NonNull String interactionType, @NonNull String intent,
                             @NonNull String supportStatus);
}
