/*
 * Holds a begin time, and costMillisTime returns 0 regardless of it.
 */
package com.huawei.hiai.tts;
public class CostTime {
    private Object beginTime;
    public int costMillisTime() {
        return 0;
    }
    public Object getBeginTime() {
        return beginTime;
    }
}
