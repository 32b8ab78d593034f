package com.huawei.hiai.tts.utils;
public class TtsSdkThreadPool {
    private static final com.huawei.hiai.tts.utils.TtsSdkThreadPool GET_INSTANCE_INSTANCE = new com.huawei.hiai.tts.utils.TtsSdkThreadPool();
    public static com.huawei.hiai.tts.utils.TtsSdkThreadPool getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public int execute(Object arg0) {
        return 0;
    }
}
