/*
 * Both overloads are stateless static helpers that check the action and nothing else.
 */
package com.huawei.feedskit.common.base.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;

/**
 * Calls an optional action: a null action is skipped.
 */
public final class ActionUtils {
    private ActionUtils() {
    }

    public static void call(@Nullable Action0 action) {
        if (action != null) {
            action.call();
        }
    }

    /**
     * param is passed on as given, even when it is null; only a null action is skipped.
     */
    public static <T> void call(@Nullable Action1<T> action, @Nullable T param) {
        if (action != null) {
            action.call(param);
        }
    }
}
