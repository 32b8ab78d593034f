package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.hiassistant.platform.base.bean.recognize.CommandData;

public class DisCallbackAdapter {
    public void onResult(int arg0, int arg1, String arg2) {
    }
    public void onTimeout() {
    }
    public void fullSceneReport(long arg0, CommandData arg1, int arg2) {
    }
}
