package com.huawei.hiai.torvedor.utils;
public class ThreadUtils2 {
    private static final com.huawei.hiai.torvedor.utils.ThreadUtils2 GET_INSTANCE_INSTANCE = new com.huawei.hiai.torvedor.utils.ThreadUtils2();
    public static com.huawei.hiai.torvedor.utils.ThreadUtils2 getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public void execute(Object arg0) {
    }
}
