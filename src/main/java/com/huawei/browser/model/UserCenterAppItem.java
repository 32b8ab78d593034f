/*
 * Wraps one non-null user-center app with a divider flag; the wrapped app is final, and only the
 * flag can change after construction.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;

import com.huawei.browser.configserver.model.homepagetab.UserCenterApp;

public class UserCenterAppItem {
    @NonNull
    private final UserCenterApp appInfo;

    private boolean showDivider;

    public UserCenterAppItem(@NonNull UserCenterApp appInfo) {
        this.appInfo = appInfo;
        // Every item starts with a divider; callers turn it off per item.
        this.showDivider = true;
    }

    @NonNull
    public UserCenterApp getAppInfo() {
        return appInfo;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
