package com.huawei.hicloud.sharebase;

/**
 * Share menu theme. A new ShareEntity starts with LIGHT_GRAY.
 */
public enum ShareTheme {
    /**
     * light gray theme, default
     */
    LIGHT_GRAY,
    GRAY,
    LIGHT,
    ONLY_LIGHT,
    LIGHT_DARK,
    DARK
}
