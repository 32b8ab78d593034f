/*
 * Holds a wait time and an id used by interruption handling, read through getters; they default to
 * 0 and null.
 */
package com.huawei.hiassistant.platform.base.interrupt;
public class InterruptTtsInfo {
    private int interruptWaitTime;
    private String ttsId;
    public int getInterruptWaitTime() {
        return interruptWaitTime;
    }
    public String getTtsId() {
        return ttsId;
    }
}
