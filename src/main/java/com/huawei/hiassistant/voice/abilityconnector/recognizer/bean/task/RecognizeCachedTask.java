package com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;

public class RecognizeCachedTask {
    private RecognizeAbilityInterface recognizeAbilityInterface;
    private Session session;
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task.RecognizeCachedTask setSession(Session arg0) {
        session = arg0;
        return this;
    }
    public void setRecognizeAbilityInterface(RecognizeAbilityInterface arg0) {
        recognizeAbilityInterface = arg0;
    }
}
