/*
 * The lifecycle of a wakeup ability: init and destroy, a check for engine init completion, and
 * starting a dialog from a session, a context JSON string and an intent.
 */
package com.huawei.hiassistant.voice.wakeup;
import android.content.Intent;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;

public interface DmFreeWakeupAbilityInterface {
    void destroy();
    void init();
    void startDialogProcess(Session session, String contextJson, Intent intent);
    boolean isInitEngineFinished();
}
