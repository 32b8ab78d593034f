/*
 * A decision status subtype that holds a nested ConditionFact. The fact records the current turn's
 * DM result and NLU result as strings, plus a reject flag, and is filled through chained setters.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus;
public class OnResultDecisionStatus extends AbstractDecisionStatus {

    /**
     * Each setter stores its value as given, null included, and returns this same instance, so a
     * fact can be built in one expression. Fields never set stay null, and reject stays false.
     */
    public static class ConditionFact {
        private String currentDmResult;
        private String currentNluResult;
        private boolean reject;
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.OnResultDecisionStatus.ConditionFact setCurrentNluResult(String currentNluResult) {
            this.currentNluResult = currentNluResult;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.OnResultDecisionStatus.ConditionFact setCurrentDmResult(String currentDmResult) {
            this.currentDmResult = currentDmResult;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.OnResultDecisionStatus.ConditionFact setReject(boolean reject) {
            this.reject = reject;
            return this;
        }
    }
}
