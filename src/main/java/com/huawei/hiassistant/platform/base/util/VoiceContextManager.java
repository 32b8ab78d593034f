/*
 * Process-wide singleton reached through getInstance; its updateClientContext takes no arguments
 * and does nothing.
 */
package com.huawei.hiassistant.platform.base.util;
public class VoiceContextManager {
    /**
     * Created eagerly at class load, so getInstance returns this same object.
     */
    private static final com.huawei.hiassistant.platform.base.util.VoiceContextManager GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.util.VoiceContextManager();
    public static com.huawei.hiassistant.platform.base.util.VoiceContextManager getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public void updateClientContext() {
    }
}
