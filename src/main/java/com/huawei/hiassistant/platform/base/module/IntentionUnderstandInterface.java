/*
 * Contract for intention understanding: init with a callback, start on a message and handle its
 * result. The callback reports the start and the AssistantMessage result.
 */
package com.huawei.hiassistant.platform.base.module;
import com.huawei.hiassistant.platform.base.msg.AssistantMessage;

public interface IntentionUnderstandInterface {
    void startIntentionUnderstand(Object message);
    void handleIntentionUnderstandResult(Object message);
    void init(CallBack callback);

    public interface CallBack {
        void onResult(AssistantMessage<?> message);
        void onStart();
    }
}
