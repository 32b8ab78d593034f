/*
 * Base for dis command callbacks: it extends DisCallback with empty result and full-scene report
 * hooks for subclasses to override, and onTimeout logs a warning unless it is overridden.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.dis.DisCallback;
import com.huawei.hiassistant.platform.base.bean.recognize.CommandData;
import com.huawei.hiassistant.platform.base.util.KitLog;

public abstract class DisCallbackAdapter extends DisCallback {
    public void onResult(int reqId, int resultCode, String resultData) {
    }
    public void fullSceneReport(long begin, CommandData commandData, int resultCode) {
    }
    public void onTimeout() {
        KitLog.warn("DisCallbackAdapter", "dis call timeout");
    }
}
