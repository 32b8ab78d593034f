package com.huawei.hicloud.concurrent;

/**
 * An action with one argument.
 *
 * @param <T> type of the argument
 */
public interface Action1<T> extends com.huawei.hicloud.base.concurrent.Action1<T> {
}
