/*
 * Maps unique tab ids to their TabState in a HashMap. Writes with a null or empty id, or a null
 * state, are logged and dropped. A repeated id replaces the earlier state.
 */
package com.huawei.browser.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * TabStateInfo
 *
 */
public class TabStateStore {
    private static final String TAG = "TabStateInfo";
    /**
     * Package-private and backed by a plain HashMap created in the constructor.
     */
    @NonNull
    final Map<String, TabState> tabStates;

    public TabStateStore() {
        tabStates = new HashMap<>();
    }

    /**
     * init the mapping between uniqueid and tabstate
     *
     * @param uniqueId the uniqueid
     * @param tabState the tabstate
     */
    public void putTabState(@Nullable String uniqueId, @Nullable TabState tabState) {
        if (uniqueId == null || StringUtils.isEmpty(uniqueId) || tabState == null) {
            Logger.w(TAG, "key or tabState is null");
            return;
        }
        tabStates.put(uniqueId, tabState);
    }

    public @Nullable TabState getTabState(@Nullable String uniqueId) {
        // Returns null for an unknown id or a null id.
        return tabStates.get(uniqueId);
    }
}
