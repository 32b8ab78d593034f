/*
 * Records whether a BaseActivity is currently between onResume and onPause. It registers itself as
 * a status listener in its constructor, and it reports false until the first onResume.
 */
package com.huawei.browser.base;

import androidx.annotation.NonNull;

import com.huawei.hicloud.framework.ui.BaseActivity;

/**
 * Activity可见性追踪
 */
class ActivityResumeTracker extends BaseActivity.OnActivityStatusListener {
    private boolean resumed = false;  // 默认不可见

    public ActivityResumeTracker(@NonNull BaseActivity activity) {
        activity.addStatusListener(this);
    }

    /**
     * 判断是否可见
     *
     * @return if visible
     */
    public boolean isResumed() {
        return resumed;
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    @Override
    public void onResume() {
        resumed = true;
    }
}
