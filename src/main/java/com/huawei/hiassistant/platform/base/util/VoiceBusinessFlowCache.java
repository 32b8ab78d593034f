package com.huawei.hiassistant.platform.base.util;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public class VoiceBusinessFlowCache {
    private Object latestIdsData;
    private static final com.huawei.hiassistant.platform.base.util.VoiceBusinessFlowCache GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.util.VoiceBusinessFlowCache();
    public static com.huawei.hiassistant.platform.base.util.VoiceBusinessFlowCache getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public Object getLatestIdsData() {
        return latestIdsData;
    }
    public void cache(VoiceKitMessage arg0) {
    }
}
