/*
 * Base callbacks for changes to the black- or white-list site data; each one only logs. Subclasses
 * registered with ContentRestrictionObserverManager override them to react.
 */
package com.huawei.browser.content;

import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.browser.log.Logger;

import java.util.List;

/**
 * 内容限制数据观察者
 *
 */
class ContentRestrictionDataObserver {
    private static final String TAG = "ContentRestrictionsDataObserver";

    /**
     * 黑名单数据发生改变时回调
     *
     * @param webSites 新的黑名单数据
     */
    public void onBlackWebSiteListChanged(List<ContentAccessControlWebSite> webSites) {
        Logger.infoLog(TAG, "onBlackWebSiteListChanged");
    }

    /**
     * 数据发生改变时回调
     *
     * @param restrictType 类型（黑名单或白名单）
     */
    public void onDataChanged(int restrictType) {
        // The subclass in ContentRestrictionsClientImpl replaces this log-only body and reloads
        // its repository for the given type.
        Logger.infoLog(TAG, "onDataChanged");
    }

    /**
     * 白名单数据发生改变时回调
     *
     * @param webSites 新的白名单数据
     */
    public void onWhiteWebSiteListChanged(List<ContentAccessControlWebSite> webSites) {
        Logger.infoLog(TAG, "onWhiteWebSiteListChanged");
    }
}
