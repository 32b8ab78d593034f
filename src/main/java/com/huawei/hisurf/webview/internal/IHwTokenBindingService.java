package com.huawei.hisurf.webview.internal;

import android.net.Uri;

import com.huawei.hisurf.webview.ValueCallback;

import java.security.KeyPair;

/**
 * Token Binding 服务接口
 */
public interface IHwTokenBindingService {
    // rsa加密
    String KEY_ALGORITHM_RSA2048_PSS = "RSA2048PSS";

    // 椭圆曲线
    String KEY_ALGORITHM_ECDSAP256 = "ECDSAP256";

    // RSA PKCS#1 v1.5
    String KEY_ALGORITHM_RSA2048_PKCS_1_5 = "RSA2048_PKCS_1.5";

    /**
     * 启用TokenBinding服务
     */
    void enableTokenBinding();

    /**
     * 删除所有密钥
     *
     * @param callback
     *         回调函数
     */
    void deleteAllKeys(ValueCallback<Boolean> callback);

    /**
     * 删除指定Url的密钥
     */
    void deleteKey(Uri uri, ValueCallback<Boolean> callback);

    /**
     * 获取密钥
     */
    void getKey(Uri uri, String[] algorithms, ValueCallback<TokenBindingKey> callback);

    /**
     * TokenBindingKey
     */
    interface TokenBindingKey {
        /**
         * 所属算法
         */
        String getAlgorithm();

        /**
         * 密钥对
         */
        KeyPair getKeyPair();
    }
}
