/*
 * Pairs a delay value with a payload of any type; both fields are public and mutable.
 */
package com.huawei.hiassistant.platform.base.module;
public class TimerInfo<T> {
    public long delay;
    public T content;
    public TimerInfo(long delay, T content) {
        this.delay = delay;
        this.content = content;
    }
}
