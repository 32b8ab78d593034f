package com.huawei.hicloud.base.concurrent;

/**
 * An action without arguments (base library form; {@link com.huawei.hicloud.concurrent.Action0}
 * is one of these).
 */
public interface Action0 {
    void call();
}
