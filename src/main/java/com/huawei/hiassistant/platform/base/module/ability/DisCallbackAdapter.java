package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.dis.DisCallback;
import com.huawei.hiassistant.platform.base.bean.recognize.CommandData;
import com.huawei.hiassistant.platform.base.util.KitLog;

public abstract class DisCallbackAdapter extends DisCallback {
    public void onResult(int arg0, int arg1, String arg2) {
    }
    public void fullSceneReport(long arg0, CommandData arg1, int arg2) {
    }
    public void onTimeout() {
        KitLog.warn("DisCallbackAdapter", "dis call timeout");
    }
}
