/*
 * Pairs an Intent with the VoicekitCallback that answers it; both fields are public and mutable,
 * so any holder can read or replace either.
 */
package com.huawei.hiassistant.platform.framework.msg;
import android.content.Intent;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;

public class IntentCallbackMessage {
    public Intent intent;
    public VoicekitCallback callback;
    public IntentCallbackMessage(Intent intent, VoicekitCallback callback) {
        this.intent = intent;
        this.callback = callback;
    }
}
