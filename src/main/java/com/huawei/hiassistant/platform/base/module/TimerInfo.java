package com.huawei.hiassistant.platform.base.module;
public class TimerInfo<T> {
    public long delay;
    public T content;
    public TimerInfo(long arg0, T arg1) {
        this.delay = arg0;
        this.content = arg1;
    }
}
