// Stand-in for the unserved mobile-services core SDK: plain stand-in for AbstractClientBuilder.
package com.huawei.hms.common.internal;

public class AbstractClientBuilder<T, U> {
    public java.lang.Object buildClient(android.content.Context context, com.huawei.hms.common.internal.ClientSettings settings, com.huawei.hms.common.internal.BaseHmsClient.OnConnectionFailedListener failedListener, com.huawei.hms.common.internal.BaseHmsClient.ConnectionCallbacks callbacks) {
        return null;
    }
}
