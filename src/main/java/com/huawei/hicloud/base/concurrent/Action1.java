package com.huawei.hicloud.base.concurrent;

/**
 * An action with one argument (base library form; {@link com.huawei.hicloud.concurrent.Action1}
 * is one of these).
 *
 * @param <T> type of the argument
 */
public interface Action1<T> {
    void call(T param);
}
