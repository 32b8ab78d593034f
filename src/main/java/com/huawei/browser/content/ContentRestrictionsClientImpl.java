/*
 * Connects the stored restriction state to a ContentRestrictionsChangeListener. A
 * ContentRestrictionRepository holds the current domain set, and each of its changes is forwarded
 * as onContentRestrictionsUrlChange. The status observer registers the data observer when
 * restrictions turn on, and clears the URL set and unregisters it when they turn off. The data
 * observer reloads or replaces the set only for the list type currently stored as the mode.
 * Observers are created lazily, at most one of each per client, and are removed through the
 * unRegister methods.
 */
package com.huawei.browser.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.browser.log.Logger;

import java.util.List;
import java.util.Set;

/**
 * 内容限制相关接口实现类
 *
 */
public class ContentRestrictionsClientImpl implements ContentRestrictionsClient {
    private static final String TAG = "ContentRestrictionsClientImpl";

    /**
     * Called from the repository's observer and from the status observer.
     */
    @NonNull
    private ContentRestrictionsChangeListener listener;

    @NonNull
    private final ContentRestrictionRepository repository;

    /**
     * Null means unregistered; the register methods use this to stay idempotent.
     */
    @Nullable
    private ContentRestrictionStatusObserver statusObserver;

    @Nullable
    private ContentRestrictionDataObserver dataObserver;

    /**
     * 实例化内容限制相关接口实现类
     *
     * @param listener 监听器
     */
    public ContentRestrictionsClientImpl(@NonNull ContentRestrictionsChangeListener listener) {
        // The repository only stores this callback, so assigning listener on the next line is
        // still done before any URL change can be reported.
        repository = new ContentRestrictionRepository(this::notifyUrlChange);
        this.listener = listener;
    }

    private void notifyUrlChange() {
        listener.onContentRestrictionsUrlChange();
    }

    /**
     * 获取prefs中内容限制状态
     *
     * @return 内容限制状态
     */
    private int getRestrictionsStatus() {
        return ContentRestrictionPreferences.getInstance().getStatus();
    }

    /**
     * 根据类型获取不同的网站数据
     *
     * @param restrictType 类型
     * @return 网站数据
     */
    @Override
    public Set<String> getWebSiteListByType(int restrictType) {
        // Returns the repository's live set, filled for the type last passed to init or pushed by
        // the data observer.
        return repository.getUrls();
    }

    /**
     * 初始化内容限制repository
     */
    @Override
    public void initContentRestrictionsClient() {
        // Loads asynchronously; listener.onContentRestrictionsUrlChange fires once the query
        // finishes.
        repository.init(queryContentRestrictionsType());
    }

    /**
     * 判断内容限制的开关
     *
     * @return 内容限制的开关
     */
    @Override
    public boolean isContentRestrictionsMode() {
        // Compares with OPEN (1); the preferences default of 0 reads as off.
        return getRestrictionsStatus() == ContentRestrictionsModeStatus.OPEN;
    }

    /**
     * 目前限制类型（白名单或黑名单）
     *
     * @return 目前限制类型（白名单或黑名单）
     */
    @Override
    public int queryContentRestrictionsType() {
        return ContentRestrictionPreferences.getInstance().getMode();
    }

    /**
     * 注册内容限制个性网站数据改变事件
     */
    @Override
    public void registerContentRestrictDataObserver() {
        // A second call while registered does nothing, so the status observer can call this on
        // every OPEN switch.
        if (dataObserver != null) {
            Logger.infoLog(TAG, "mDataObserver isn't null");
            return;
        }

        dataObserver = new ContentRestrictionDataObserver() {
            @Override
            public void onDataChanged(int restrictType) {
                Logger.infoLog(TAG, "onDataChanged type: " + restrictType);
                // Reloads from the database, which briefly empties the set until the query
                // returns.
                repository.init(restrictType);
            }
            // The pushed list is applied only if the stored mode is white list (2); otherwise it
            // is ignored.
            @Override
            public void onWhiteWebSiteListChanged(List<ContentAccessControlWebSite> webSites) {
                // 2 表示白名单模式
                boolean needUpdate = queryContentRestrictionsType() == 2;
                Logger.infoLog(TAG, "onWhiteWebSiteListChanged, needUpdate " + needUpdate);
                if (needUpdate) {
                    repository.replaceUrlList(webSites);
                }
            }
            // The same rule for the black list: applied only when the stored mode is 1.
            @Override
            public void onBlackWebSiteListChanged(List<ContentAccessControlWebSite> webSites) {
                // 1 表示黑名单模式
                boolean needUpdate = queryContentRestrictionsType() == 1;
                Logger.infoLog(TAG, "onBlackWebSiteListChanged, needUpdate " + needUpdate);
                if (needUpdate) {
                    repository.replaceUrlList(webSites);
                }
            }
        };

        Logger.debugLog(TAG, "addDataObserver");
        ContentRestrictionObserverManager.getInstance()
                .addDataObserver(dataObserver);
    }

    /**
     * 注册内容限制开关监听事件
     */
    @Override
    public void registerContentRestrictStatusObserver() {
        if (statusObserver != null) {
            Logger.infoLog(TAG, "mStatusObserver isn't null");
            return;
        }

        statusObserver = new ContentRestrictionStatusObserver() {
            @Override
            public void onStatusChanged(int newStatus) {
                super.onStatusChanged(newStatus);
                // Rereads the stored status instead of using newStatus, so it reflects whatever
                // was persisted before notification.
                boolean isContentRestrictionsMode = isContentRestrictionsMode();
                Logger.infoLog(TAG,
                        "contentRestrictionsStatusObserver isContentRestrictionsMode: "
                                + isContentRestrictionsMode);
                if (isContentRestrictionsMode) {
                    registerContentRestrictDataObserver();
                } else {
                    // Cleared before unregistering so listeners see an empty set while
                    // restrictions are off.
                    repository.clearUrlList();
                    unRegisterContentRestrictDataObserver();
                }
                // Called after the data observer and URL set have been adjusted, so the listener
                // sees the new state.
                listener.onContentRestrictionsStatusChange(
                        isContentRestrictionsMode);
            }
        };

        Logger.debugLog(TAG, "addStatusObserver");
        ContentRestrictionObserverManager.getInstance().addStatusObserver(statusObserver);
    }

    /**
     * 注销监听内容限制个性网站数据改变事件
     */
    @Override
    public void unRegisterContentRestrictDataObserver() {
        if (dataObserver == null) {
            return;
        }
        ContentRestrictionObserverManager.getInstance().removeDataObserver(dataObserver);
        // Nulled so that a later registerContentRestrictDataObserver creates and adds a fresh
        // observer.
        dataObserver = null;
    }

    /**
     * 注销监听内容限制开关事件
     */
    @Override
    public void unRegisterContentRestrictStatusObserver() {
        if (statusObserver == null) {
            return;
        }
        ContentRestrictionObserverManager.getInstance().removeStatusObserver(statusObserver);
        // Nulled so that registration can happen again; repeated calls return early at the null
        // check.
        statusObserver = null;
    }
}
