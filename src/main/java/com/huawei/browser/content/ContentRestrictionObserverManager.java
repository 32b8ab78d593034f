/*
 * Keeps two observer lists, one for restriction status and one for site data, behind a lazily
 * created singleton. Components register and unregister through the add and remove methods.
 * Whoever changes the stored status or sites calls the matching notify method, and it calls every
 * registered observer in turn on the caller's thread. This class stores no status or site data of
 * its own.
 */
package com.huawei.browser.content;

import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.common.observer.ObserverList;

import java.util.List;

/**
 * 内容限制观察者管理器
 *
 */
public class ContentRestrictionObserverManager {

    private static final String TAG = "ContentRestrictionsObserverManager";

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    @Nullable
    private static volatile ContentRestrictionObserverManager instance;

    /**
     * Filled and drained by ContentRestrictionsClientImpl's register and unregister methods.
     */
    private final ObserverList<ContentRestrictionStatusObserver> statusObservers =
            new ObserverList<>();

    private final ObserverList<ContentRestrictionDataObserver> dataObservers =
            new ObserverList<>();

    private ContentRestrictionObserverManager() {
    }

    /**
     * 获取实例
     *
     * @return 本类实例
     */
    public static ContentRestrictionObserverManager getInstance() {
        if (instance == null) {
            synchronized (ContentRestrictionObserverManager.class) {
                if (instance == null) {
                    instance = new ContentRestrictionObserverManager();
                }
            }
        }
        return instance;
    }

    /**
     * 增加数据观察者
     *
     * @param dataObserver 增加数据观察者
     */
    public void addDataObserver(ContentRestrictionDataObserver dataObserver) {
        dataObservers.addObserver(dataObserver);
    }

    /**
     * 增加状态观察者
     *
     * @param statusObserver 状态观察者
     */
    public void addStatusObserver(ContentRestrictionStatusObserver statusObserver) {
        statusObservers.addObserver(statusObserver);
    }

    /**
     * 通知内容限制数据观察者
     *
     * @param restrictType 限制类型（黑名单或白名单）
     */
    public void notifyDataChanged(int restrictType) {
        // Hands each observer only the type, so an observer has to reload its own data, as
        // ContentRestrictionsClientImpl does with repository.init.
        for (ContentRestrictionDataObserver observer : dataObservers) {
            observer.onDataChanged(restrictType);
        }
    }

    /**
     * 通知内容限制状态观察者
     *
     * @param newStatus 状态
     */
    public void notifyStatusChanged(int newStatus) {
        // The observer in ContentRestrictionsClientImpl ignores newStatus and rereads the stored
        // status, so the preference should be written before this is called.
        for (ContentRestrictionStatusObserver observer : statusObservers) {
            observer.onStatusChanged(newStatus);
        }
    }

    /**
     * 通知内容限制网站观察者
     *
     * @param webSites 网站数据
     * @param restrictType 限制类型(1 黑名单, 2 白名单)
     */
    public void notifyWebSitesChanged(List<ContentAccessControlWebSite> webSites,
            int restrictType) {
        Logger.infoLog(TAG, "webSitesChanged, restrictType " + restrictType);
        for (ContentRestrictionDataObserver observer : dataObservers) {
            // Only 1 (black list) and 2 (white list) are dispatched; any other type reaches no
            // observer, but it is still logged.
            if (restrictType == 1) {
                observer.onBlackWebSiteListChanged(webSites);
            }
            if (restrictType == 2) {
                observer.onWhiteWebSiteListChanged(webSites);
            }
        }
    }

    /**
     * 移除内容限制数据观察者
     *
     * @param dataObserver 观察者
     */
    public void removeDataObserver(ContentRestrictionDataObserver dataObserver) {
        // Pairs with addDataObserver; unregistering stops later notify calls from reaching this
        // observer.
        dataObservers.removeObserver(dataObserver);
    }

    /**
     * 移除内容限制状态观察者
     *
     * @param statusObserver 状态观察者
     */
    public void removeStatusObserver(ContentRestrictionStatusObserver statusObserver) {
        statusObservers.removeObserver(statusObserver);
    }
}
