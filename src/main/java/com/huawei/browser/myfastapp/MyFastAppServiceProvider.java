/*
 * Returns a new MyFastAppServiceImpl on every call; callers do not share an instance.
 */
package com.huawei.browser.myfastapp;

import androidx.annotation.NonNull;

public final class MyFastAppServiceProvider {
    private MyFastAppServiceProvider() {
    }

    @NonNull
    public static MyFastAppService createService() {
        return new MyFastAppServiceImpl();
    }
}
