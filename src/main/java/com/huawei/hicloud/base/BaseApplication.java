package com.huawei.hicloud.base;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * An application that knows its activity in front.
 */
public interface BaseApplication {
    /**
     * @return the activity currently in front, null when none
     */
    @Nullable
    Activity getCurrentActivity();
}
