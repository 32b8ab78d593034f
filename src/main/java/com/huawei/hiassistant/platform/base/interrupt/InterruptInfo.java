/*
 * Describes an interruption by its status code, its speech end time and its InterruptTtsInfo
 * details. setInterruptStatus returns this for chaining.
 */
package com.huawei.hiassistant.platform.base.interrupt;
public class InterruptInfo {
    /**
     * Public as well as behind accessors, so it can also be written directly.
     */
    public int interruptStatus;
    private InterruptTtsInfo interruptTtsInfo;
    private int speechEndTime;
    public com.huawei.hiassistant.platform.base.interrupt.InterruptInfo setInterruptStatus(int interruptStatus) {
        this.interruptStatus = interruptStatus;
        return this;
    }
    public int getSpeechEndTime() {
        return speechEndTime;
    }
    public InterruptTtsInfo getInterruptTtsInfo() {
        return interruptTtsInfo;
    }
    public int getInterruptStatus() {
        return interruptStatus;
    }
}
