/*
 * An eagerly created singleton: init does nothing, and grsSyncQueryUrl returns null for any
 * context, service name and key.
 */
package com.huawei.hiai.tts.common.grs;
import android.content.Context;

public class GrsManager {
    private static final com.huawei.hiai.tts.common.grs.GrsManager GET_INSTANCE_INSTANCE = new com.huawei.hiai.tts.common.grs.GrsManager();
    public static com.huawei.hiai.tts.common.grs.GrsManager getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public void init(Context context) {
    }
    public String grsSyncQueryUrl(Context context, String serviceName, String serviceKey) {
        return null;
    }
}
