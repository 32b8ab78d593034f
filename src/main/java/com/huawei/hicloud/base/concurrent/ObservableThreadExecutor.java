package com.huawei.hicloud.base.concurrent;

/**
 * An observable thread pool as the base library sees it;
 * {@link com.huawei.hicloud.concurrent.ObservableThreadExecutor} is the implementation.
 */
public interface ObservableThreadExecutor extends ThreadExecutor {
}
