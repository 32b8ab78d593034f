/*
 * Holds one SecureRandom per process, created eagerly when the class loads and shared by every
 * caller of getSecureRandom.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;

import java.security.SecureRandom;

/**
 * 安全随机数管理
 */
public class SecureRandomHolder {
    private static final SecureRandomHolder INSTANCE = new SecureRandomHolder();

    private final SecureRandom secureRandom;

    private SecureRandomHolder() {
        secureRandom = createSecureRandom();
    }

    /**
     * 创建安全随机数
     *
     * @return SecureRandom
     */
    private SecureRandom createSecureRandom() {
        // Uses the EncryptUtil generator and falls back to a default SecureRandom when it returns
        // null, so the stored instance is never null.
        SecureRandom random = EncryptUtil.genSecureRandom();
        if (random == null) {
            return new SecureRandom();
        }
        return random;
    }

    /**
     * 获取安全随机数
     *
     * @return 安全随机数
     */
    public static SecureRandom getSecureRandom() {
        return INSTANCE.secureRandom;
    }
}
