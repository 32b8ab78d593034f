package com.huawei.hiassistant.platform.base.action;
import android.content.Intent;
import com.huawei.hiassistant.platform.base.bean.UiConversationCard;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public class BaseActionGroup {
    public void sendCardMsgToUi(UiConversationCard arg0) {
    }
    public void sendControlMessage(String arg0, Intent arg1) {
    }
    public void sendDataMsgToUi(String arg0) {
    }
    public void sendMessageToExecutor(VoiceKitMessage arg0) {
    }
    public void sendRobotContentToUi(String arg0) {
    }
    public void sendTextToSpeak(String arg0, String arg1) {
    }
    public int getSharedDataInDialog(String arg0, Class<Session> arg1) {
        return 0;
    }
}
