package com.huawei.hms.ads.tcf;

import com.huawei.hms.ads.tcf.util.CryptoUtil;
import com.huawei.hms.ads.tcf.util.EncodeUtil;

/**
 * Signing of request keys.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /**
     * HmacSHA256 of the key under the secret, as lower-case hex; without a secret the SHA-256 of
     * the key.
     */
    public static String sign(String key, String secret) {
        if (secret == null || secret.isEmpty()) {
            return EncodeUtil.encode(key);
        }
        return CryptoUtil.hmacSha256(secret, key == null ? "" : key);
    }
}
