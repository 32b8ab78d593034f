package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.RecognizeDecisionEngine;

public class RecognizeListenerImpl {
    public RecognizeListenerImpl(int arg0, RecognizeDecisionEngine arg1) {
    }
}
