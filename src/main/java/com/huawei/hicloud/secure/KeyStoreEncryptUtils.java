package com.huawei.hicloud.secure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.secure.android.common.encrypt.keystore.aes.AesCbcKS;

/**
 * android 存储密钥工具类
 *
 */
public class KeyStoreEncryptUtils {
    /**
     * 加密
     *
     * @param content 待加密的字段
     * @param alias 别名
     * @return 密文
     */
    @NonNull
    public static String encrypt(String content, @Nullable String alias) {
        // Passes content and alias straight to AesCbcKS, with no checks of its own; a null alias
        // is forwarded as is.
        return AesCbcKS.encrypt(content, alias);
    }

    /**
     * 解密
     *
     * @param content 密文
     * @param alias 别名
     * @return  明文
     */
    @NonNull
    public static String decrypt(String content, @Nullable String alias){
        return AesCbcKS.decrypt(content, alias);
    }
}
