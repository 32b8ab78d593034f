/*
 * Base callback for restriction status switches that only logs; ContentRestrictionsClientImpl
 * overrides it.
 */
package com.huawei.browser.content;

import com.huawei.browser.log.Logger;

/**
 * 内容限制状态观察者
 *
 */
class ContentRestrictionStatusObserver {
    private static final String TAG = "ContentRestrictionsStatusObserver";

    /**
     * 内容限制开关切换回调
     *
     * @param newStatus 状态
     */
    public void onStatusChanged(int newStatus) {
        Logger.infoLog(TAG, "onStatusChanged");
    }
}
