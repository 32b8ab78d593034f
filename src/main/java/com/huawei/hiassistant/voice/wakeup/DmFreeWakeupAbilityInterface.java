package com.huawei.hiassistant.voice.wakeup;
import android.content.Intent;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;

public interface DmFreeWakeupAbilityInterface {
    void destroy();
    void init();
    void startDialogProcess(Session arg0, String arg1, Intent arg2);
    boolean isInitEngineFinished();
}
