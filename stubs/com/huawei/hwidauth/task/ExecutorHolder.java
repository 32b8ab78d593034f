// Stand-in for the unserved account SDK: plain stand-in for ExecutorHolder.
package com.huawei.hwidauth.task;

public class ExecutorHolder {
    public static java.util.concurrent.Executor getExecutor() {
        return null;
    }
}
