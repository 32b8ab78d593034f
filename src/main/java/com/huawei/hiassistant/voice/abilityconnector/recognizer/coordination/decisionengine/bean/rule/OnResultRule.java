package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.rule;
public class OnResultRule {

    public static class LastTurnCondition {
        private String lastDecisionResult;
        private String lastDialogStatus;
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.rule.OnResultRule.LastTurnCondition setLastDecisionResult(String arg0) {
            lastDecisionResult = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.rule.OnResultRule.LastTurnCondition setLastDialogStatus(String arg0) {
            lastDialogStatus = arg0;
            return this;
        }
    }
}
