/*
 * A rule type whose nested LastTurnCondition records the previous turn's decision result and
 * dialog status as two strings, filled through chained setters.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.rule;
public class OnResultRule {

    /**
     * Nothing here reads the two fields back. Each setter stores its argument unchanged, null
     * included, and returns this, so calls can be chained in any order.
     */
    public static class LastTurnCondition {
        private String lastDecisionResult;
        private String lastDialogStatus;
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.rule.OnResultRule.LastTurnCondition setLastDecisionResult(String lastDecisionResult) {
            this.lastDecisionResult = lastDecisionResult;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.rule.OnResultRule.LastTurnCondition setLastDialogStatus(String lastDialogStatus) {
            this.lastDialogStatus = lastDialogStatus;
            return this;
        }
    }
}
