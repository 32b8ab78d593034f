/*
 * An eagerly created singleton: initGrsClient does nothing, and synGetGrsUrl returns null for any
 * service name, so callers must handle a null URL.
 */
package com.huawei.hiai.tts.common.grs;
import android.content.Context;

public class GrsClientHelper {
    private static final com.huawei.hiai.tts.common.grs.GrsClientHelper GET_INSTANCE_INSTANCE = new com.huawei.hiai.tts.common.grs.GrsClientHelper();
    public static com.huawei.hiai.tts.common.grs.GrsClientHelper getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public void initGrsClient(Context context, String serCountry) {
    }
    public String synGetGrsUrl(String serviceName, String arg1) {
        return null;
    }
}
