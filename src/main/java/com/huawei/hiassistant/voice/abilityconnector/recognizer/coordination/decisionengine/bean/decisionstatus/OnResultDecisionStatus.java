package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus;
public class OnResultDecisionStatus extends AbstractDecisionStatus {

    public static class ConditionFact {
        private String currentDmResult;
        private String currentNluResult;
        private boolean reject;
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.OnResultDecisionStatus.ConditionFact setCurrentNluResult(String arg0) {
            currentNluResult = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.OnResultDecisionStatus.ConditionFact setCurrentDmResult(String arg0) {
            currentDmResult = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.OnResultDecisionStatus.ConditionFact setReject(boolean arg0) {
            reject = arg0;
            return this;
        }
    }
}
