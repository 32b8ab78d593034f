package com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;

public class DefaultCachedTask {
    private RecognizeAbilityInterface recognizeAbilityInterface;
    private Session session;
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task.DefaultCachedTask setSession(Session arg0) {
        session = arg0;
        return this;
    }
    public void setRecognizeAbilityInterface(RecognizeAbilityInterface arg0) {
        recognizeAbilityInterface = arg0;
    }
}
