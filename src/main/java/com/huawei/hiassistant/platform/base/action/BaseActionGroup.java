package com.huawei.hiassistant.platform.base.action;
import android.content.Intent;
import com.huawei.hiassistant.platform.base.bean.UiConversationCard;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import java.util.Optional;

public class BaseActionGroup {
    public void sendCardMsgToUi(UiConversationCard arg0) {
    }
    public void sendControlMessage(String arg0, Intent intent) {
    }
    public void sendDataMsgToUi(String arg0) {
    }
    public void sendMessageToExecutor(VoiceKitMessage arg0) {
    }
    public void sendRobotContentToUi(String arg0) {
    }
    public void sendTextToSpeak(String arg0, String arg1) {
    }
    public <B> Optional<B> getSharedDataInDialog(String arg0, Class<B> arg1) {
        return Optional.empty();
    }
}
