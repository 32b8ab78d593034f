package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

/**
 * The base library's key store encryption: {@link com.huawei.hicloud.secure.KeyStoreEncryptUtils}
 * with the key alias first.
 */
public final class KeyStoreEncryptUtils {
    private KeyStoreEncryptUtils() {
    }

    public static String encrypt(@Nullable String alias, String content) {
        return com.huawei.hicloud.secure.KeyStoreEncryptUtils.encrypt(content, alias);
    }

    public static String decrypt(@Nullable String alias, String content) {
        return com.huawei.hicloud.secure.KeyStoreEncryptUtils.decrypt(content, alias);
    }
}
