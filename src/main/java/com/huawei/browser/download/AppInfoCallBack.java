/*
 * Reports either a non-null package name on success or a failure with no detail.
 */
package com.huawei.browser.download;

import androidx.annotation.NonNull;

public interface AppInfoCallBack {
    void onSuccess(@NonNull String packageName);

    void onFail();
}
