// Stand-in for the unserved secure-component library: plain stand-in for SecureX509SingleInstance.
package com.huawei.secure.android.common.ssl;

public class SecureX509SingleInstance {
    public static com.huawei.secure.android.common.ssl.SecureX509TrustManager getInstance(android.content.Context p0) {
        return null;
    }
}
