/*
 * Sets the contract between a response processor and its owner: init hands over the command
 * context, an ActionCallback and one more object, and its default body ignores them;
 * processRspResult handles a result bundle and returns an int. Through the callback the processor
 * sends its outputs back as cards, control intents, UI data, executor messages, robot text, speech
 * and voice-context updates.
 */
package com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction;
import android.content.Intent;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.CommandContextType;
import com.huawei.hiassistant.platform.base.bean.UiConversationCard;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public interface IRespProcessor {
    default void init(CommandContextType context, ActionCallback callback, Object arg2) {
    }
    int processRspResult(Bundle bundle);

    public interface ActionCallback {
        void onSendCardMsgToUi(UiConversationCard conversationCard);
        void onSendControlMessage(String controlType, Intent intent);
        void onSendDataMsgToUi(String data);
        void onSendMessageToExecutor(VoiceKitMessage voiceKitMessage);
        void onSendRobotContentToUi(String content);
        void onSendTextToSpeak(String code, String speak);
        void onUpdateVoiceContext(String voiceContext);

        public static class CallbackContext {
        }
    }
}
