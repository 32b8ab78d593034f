/*
 * Gives the first decision status for a recognize result; it returns null for every input,
 * including null.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.RecognizeResultInfo;

public class DecisionStatusFactory {
    public static AbstractDecisionStatus getInitialDecisionStatus(RecognizeResultInfo recognizeResultInfo) {
        return null;
    }
}
