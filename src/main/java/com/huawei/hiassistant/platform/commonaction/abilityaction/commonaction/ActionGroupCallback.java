/*
 * Adapts processor callbacks to a BaseActionGroup. Each UI, control, executor and speech callback
 * is passed unchanged to the matching method on the stored group. Voice-context updates go to the
 * recognize ability instead, paired with the session that the group keeps in its dialog data.
 */
package com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hiassistant.platform.base.action.BaseActionGroup;
import com.huawei.hiassistant.platform.base.bean.UiConversationCard;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;

/**
 * Forwards processor callbacks to the owning action group.
 */
public class ActionGroupCallback implements IRespProcessor.ActionCallback {
    BaseActionGroup actionGroup;

    public ActionGroupCallback(@NonNull BaseActionGroup actionGroup) {
        this.actionGroup = actionGroup;
    }

    @Override
    public void onSendCardMsgToUi(UiConversationCard conversationCard) {
        actionGroup.sendCardMsgToUi(conversationCard);
    }

    @Override
    public void onSendControlMessage(String controlType, Intent intent) {
        actionGroup.sendControlMessage(controlType, intent);
    }

    @Override
    public void onSendDataMsgToUi(String data) {
        actionGroup.sendDataMsgToUi(data);
    }

    @Override
    public void onSendMessageToExecutor(VoiceKitMessage voiceKitMessage) {
        actionGroup.sendMessageToExecutor(voiceKitMessage);
    }

    @Override
    public void onSendRobotContentToUi(String content) {
        actionGroup.sendRobotContentToUi(content);
    }

    @Override
    public void onSendTextToSpeak(String code, String speak) {
        actionGroup.sendTextToSpeak(code, speak);
    }

    @Override
    public void onUpdateVoiceContext(String voiceContext) {
        // When no Session is shared under "recognize_session", orElse(null) passes null as the
        // session alongside the context JSON.
        ModuleInstanceFactory.Ability.recognize().updateVoiceContext((Session) actionGroup.getSharedDataInDialog(
                "recognize_session", Session.class).orElse(null), voiceContext);
    }
}
