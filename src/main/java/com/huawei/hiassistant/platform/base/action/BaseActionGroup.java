/*
 * Base for action groups that handle directives, offering channels to the UI, the executor and
 * speech. Every send method returns without effect, and getSharedDataInDialog gives an empty
 * Optional for any key and type, so subclasses must cope with no shared data.
 */
package com.huawei.hiassistant.platform.base.action;
import android.content.Intent;
import com.huawei.hiassistant.platform.base.bean.UiConversationCard;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import java.util.Optional;

public class BaseActionGroup {
    public void sendCardMsgToUi(UiConversationCard conversationCard) {
    }
    public void sendControlMessage(String controlType, Intent intent) {
    }
    public void sendDataMsgToUi(String data) {
    }
    public void sendMessageToExecutor(VoiceKitMessage voiceKitMessage) {
    }
    public void sendRobotContentToUi(String content) {
    }
    public void sendTextToSpeak(String code, String speak) {
    }
    public <B> Optional<B> getSharedDataInDialog(String arg0, Class<B> arg1) {
        return Optional.empty();
    }
}
