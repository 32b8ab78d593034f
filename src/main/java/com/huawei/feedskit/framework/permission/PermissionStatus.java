package com.huawei.feedskit.framework.permission;

import androidx.annotation.Keep;

/**
 * permission status constants
 */
@Keep
public interface PermissionStatus {
    /**
     * permission state is not granted
     */
    int PERMISSION_DEFAULT = 0;
    /**
     * permission state is granted
     */
    int PERMISSION_ALLOW = 1;
    /**
     * permission state is denied
     */
    int PERMISSION_BLOCK = 2;
    /**
     * the logical state is query, which means it is not a validate state.
     */
    int PERMISSION_QUERY = 3;
}
