/*
 * A read-only bean exposing one string, onPartialResult, which no code in this class assigns.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.strategy;
public class DecisionStrategy {
    private String onPartialResult;
    public String getOnPartialResult() {
        return onPartialResult;
    }
}
