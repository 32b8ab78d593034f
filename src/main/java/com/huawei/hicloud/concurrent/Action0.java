package com.huawei.hicloud.concurrent;

/**
 * An action without arguments.
 */
public interface Action0 extends com.huawei.hicloud.base.concurrent.Action0 {
}
