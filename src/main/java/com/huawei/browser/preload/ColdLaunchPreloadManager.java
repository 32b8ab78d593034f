/*
 * Loads saved tab state early during a cold launch through a PreloadTaskManager, so a later caller
 * can pick up the result instead of loading it again. preloadTabState registers loadTabStateInfo
 * under TAB_STATE_KEY only when isNotLeftForeground returns true. getTabStateResult takes the
 * result registered under that key, and clearPreloads drops every task. Loading reads the key list
 * stored under "tab_keys", then parses each key's JSON string into a TabState.
 */
package com.huawei.browser.preload;

import androidx.annotation.NonNull;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.tab.TabState;
import com.huawei.browser.tab.TabStatePreferences;
import com.huawei.browser.tab.TabStateStore;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.preload.PreloadTaskManager;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.List;

/**
 * Launch cold boot preloading of tasks.
 *
 */
public class ColdLaunchPreloadManager {
    private static final String TAG = "ColdLaunchPreloadManager";
    private static final String TAB_STATE_KEY = "preload_tab_state";
    @NonNull
    private final PreloadTaskManager taskManager = new PreloadTaskManager();

    /**
     * The constructor is private, so the only instance is the one held in InstanceHolder.
     */
    private ColdLaunchPreloadManager() { }

    /**
     * Gets the cold-launch preload management singleton
     *
     * @return the cold-launch preload management singleton
     */
    public static ColdLaunchPreloadManager getInstance() {
        // The holder class is initialized on the first call here, and JVM class initialization
        // creates the instance exactly once, even across threads.
        return InstanceHolder.INSTANCE;
    }

    private static void putTabStateEntry(TabStateStore tabStateStore, BaseSpManager baseSpManager, String key) {
        // A key with no stored value yields "", which is what gets passed to TabState.fromJson.
        String value = baseSpManager.getString(key, "");
        tabStateStore.putTabState(key, TabState.fromJson(value));
    }

    private static TabStateStore loadTabStateInfo() {
        BaseSpManager spManager = TabStatePreferences.getInstance().getSpManager();
        List<String> savedTabList = spManager.getListData("tab_keys", String.class);
        // Both a null list and an empty list return null rather than an empty store.
        if (savedTabList == null || ListUtil.isEmpty(savedTabList)) {
            Logger.i(TAG, "TabStateInfo is null");
            return null;
        }

        TabStateStore tabStateStore = new TabStateStore();
        savedTabList.forEach(key -> putTabStateEntry(tabStateStore, spManager, key));
        return tabStateStore;
    }

    /**
     * Clear the preloaded task.
     */
    public void clearPreloads() {
        taskManager.clearAllPreloadTasks();
    }

    /**
     * Gets the preloaded {@link TabStateStore}.
     *
     * @return Returns the preloaded {@link TabStateStore}.
     */
    public TabStateStore getTabStateResult() {
        return taskManager.getTaskResultAndConsume(TAB_STATE_KEY, TabStateStore.class, 0L);
    }

    /**
     * Schedule a default "pre-load {@link TabState}" task to preload {@link TabState}.
     */
    public void preloadTabState() {
        // A false result is logged as "not cold launch", and no task is scheduled.
        if (!BrowserApplication.isNotLeftForeground()) {
            Logger.i(TAG, "is not cold launch");
            return;
        }
        taskManager.preload(TAB_STATE_KEY, ColdLaunchPreloadManager::loadTabStateInfo, null);
    }

    private static class InstanceHolder {
        private static final ColdLaunchPreloadManager INSTANCE = new ColdLaunchPreloadManager();
    }
}
