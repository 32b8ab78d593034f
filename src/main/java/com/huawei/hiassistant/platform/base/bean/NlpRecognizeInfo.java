/*
 * Slot list of a recognition result, raw-typed; a fresh instance returns null.
 */
package com.huawei.hiassistant.platform.base.bean;
import java.util.List;

public class NlpRecognizeInfo {
    private List slots;
    public List getSlots() {
        return slots;
    }
}
