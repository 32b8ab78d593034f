package com.huawei.browser.hbid;

import androidx.annotation.Nullable;

import account.hbid.HbIdMapping;

import java.util.List;

/**
 * Interface HbIdDataChangeListener
 */
public interface HbIdDataChangeListener {
    /**
     * Values for the state argument of onReceivedIdData. keys and cloudToken are nullable whatever
     * the state.
     */
    int STATE_CLOUD_SUCCEED = 1;

    int STATE_CLOUD_EMPTY = 2;

    int STATE_CLOUD_FAILED = 3;

    /**
     * On received id data.
     *
     * @param state      data change state
     * @param keys       key value list
     * @param cloudToken the cloud token
     */
    void onReceivedIdData(int state, @Nullable List<HbIdMapping> keys, @Nullable String cloudToken);
}
