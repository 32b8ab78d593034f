/*
 * Carries only a finish flag, false until something populates it.
 */
package com.huawei.hiassistant.platform.base.bean.recognize.common;
public class DisplayAsr {
    private boolean finish;
    public boolean isFinish() {
        return finish;
    }
}
