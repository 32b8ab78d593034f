package com.huawei.hiassistant.platform.base.util;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IassistantThreadPool {
    public static final com.huawei.hiassistant.platform.base.util.IassistantThreadPool INSTANCE = new IassistantThreadPool();
    public ExecutorService executor = Executors.newCachedThreadPool();
    public static com.huawei.hiassistant.platform.base.util.IassistantThreadPool getInstance() {
        return INSTANCE;
    }
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
