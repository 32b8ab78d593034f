/*
 * Provides one shared executor, built once when the class loads and handed out by getInstance,
 * since the constructor is private.
 */
package com.huawei.hicloud.download.thread;

import com.huawei.hicloud.concurrent.ThreadExecutor;

/**
 * 全局池，负责执行所有任务.
 *
 */
public class GlobalExecutor extends ThreadExecutor {
    private static final GlobalExecutor INSTANCE = new GlobalExecutor();

    private GlobalExecutor() {
        super(15, 20, 100, "global");
    }

    public static GlobalExecutor getInstance() {
        return INSTANCE;
    }
}
