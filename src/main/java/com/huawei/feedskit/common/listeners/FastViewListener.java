package com.huawei.feedskit.common.listeners;

import com.huawei.feedskit.common.base.entity.FastAppInfo;

/**
 * fast view listener.
 */
public interface FastViewListener {
    /**
     * called when fast view pop up successfully.
     *
     * @param resultType result of pop fast view
     * @param requestCode request code
     * @param data fast view info
     */
    void onFastViewStartSuccess(int resultType, int requestCode, FastAppInfo data);

    /**
     * called when fast view start pop up failed.
     *
     * @param resultType result of pop fast view
     * @param requestCode request code
     * @param data fast view info
     */
    void onFastViewStartFailed(int resultType, int requestCode, FastAppInfo data);
}
