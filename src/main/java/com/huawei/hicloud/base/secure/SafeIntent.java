package com.huawei.hicloud.base.secure;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * The base library's safe intent: {@link com.huawei.secure.android.common.intent.SafeIntent}.
 */
public class SafeIntent extends com.huawei.secure.android.common.intent.SafeIntent {
    public SafeIntent(@Nullable Intent intent) {
        super(intent);
    }
}
