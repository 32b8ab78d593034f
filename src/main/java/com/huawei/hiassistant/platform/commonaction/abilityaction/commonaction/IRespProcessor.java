package com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction;
import android.content.Intent;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.CommandContextType;
import com.huawei.hiassistant.platform.base.bean.UiConversationCard;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public interface IRespProcessor {
    default void init(CommandContextType arg0, ActionCallback arg1, Object arg2) {
    }
    int processRspResult(Bundle arg0);

    public interface ActionCallback {
        void onSendCardMsgToUi(UiConversationCard arg0);
        void onSendControlMessage(String arg0, Intent arg1);
        void onSendDataMsgToUi(String arg0);
        void onSendMessageToExecutor(VoiceKitMessage arg0);
        void onSendRobotContentToUi(String arg0);
        void onSendTextToSpeak(String arg0, String arg1);
        void onUpdateVoiceContext(String arg0);

        public static class CallbackContext {
        }
    }
}
